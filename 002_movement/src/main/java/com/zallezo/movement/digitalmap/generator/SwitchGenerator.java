/*
 * Builds a three-legged switch whose legs are points registered earlier through SetPoints, and
 * names the switch and looks up each leg with the same floor, prefix-number and two-digit layout.
 * For example, floor 1, prefix station, number 0 and switch 1 with legs 11, 12 and 13 give
 * switch-floor-1-station-0-01, and the legs are looked up as point-floor-1-station-0-11 through
 * point-floor-1-station-0-13.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.Switch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchGenerator {
    private static final String switchSeqBase = "switch";
    private static final String floorSeqBase = "floor";
    private static final String pointSeqBase = "point";

    /**
     * Static and shared across calls; SetPoints merges into it, so a later map replaces entries
     * with equal keys, and no key is ever removed here.
     */
    private static Map<String, Point> Points = new HashMap<>();
    
    public static Switch GenerateSwitch(int fNum, 
            String switchStartStr, int switchStartNum, int switchNum,
            int pointANum, int pointBNum, int pointCNum,
            List<String> directions) {
        String sStr = switchSeqBase
                    + "-" + floorSeqBase + "-" + fNum
                    + "-" + switchStartStr + "-" + switchStartNum
                    + "-" + String.format("%02d", switchNum);
        
        String pointASeq = pointSeqBase
                    + "-" + floorSeqBase + "-" + fNum
                    + "-" + switchStartStr + "-" + switchStartNum
                    + "-" + String.format("%02d", pointANum);

        String pointBSeq = pointSeqBase
                    + "-" + floorSeqBase + "-" + fNum
                    + "-" + switchStartStr + "-" + switchStartNum
                    + "-" + String.format("%02d", pointBNum);
        
        String pointCSeq = pointSeqBase
                    + "-" + floorSeqBase + "-" + fNum
                    + "-" + switchStartStr + "-" + switchStartNum
                    + "-" + String.format("%02d", pointCNum);
        Point pointA = Points.get(pointASeq);
        Point pointB = Points.get(pointBSeq);
        Point pointC = Points.get(pointCSeq);
        
        // A leg whose key was never registered comes back from the map as null and is passed to
        // Switch as it is.
        Switch s = new Switch(sStr, pointA, pointB, pointC);
        s.setNodeCost();
        s.setAllowedDirections(directions);
        return s;
    }

    public static void SetPoints(Map<String, Point> points) {
        Points.putAll(points);
    }


}
