/*
 * Creates StationDock objects, looking up both end points in a static table that SetPoints must
 * fill first. The dock id is dock-floor-F-N, while its points are read under the fixed part string
 * "station" plus the dock number. Dock 2 on floor 1 with points 0 and 1 therefore uses
 * point-floor-1-station-2-00 and point-floor-1-station-2-01. Each dock gets its node cost and
 * allows only "AB".
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.StationDock;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Generator station dock
 * seq= dock-floor-[floorNum]-[dockNum]
 */
public class StationDockGenerator {
    private final static String dockSeqBase = "dock";    
    private final static String stationSeqBase = "station";    
    private final static String floorSeqBase = "floor";    
    private final static String pointSeqBase = "point";       
    
    /**
     * Static and shared by every call and run; SetPoints only adds or overwrites entries.
     */
    private static Map<String,Point> Points = new HashMap<String, Point>();
    
    public static StationDock GenerateDock(int floorNum, int dNum, int pointANum, int pointBNum)
    {
        String dStr = new StringBuilder(dockSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(dNum).toString();        
        String pointASeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(stationSeqBase).append("-")
                .append(dNum).append("-")
                .append(String.format("%02d",pointANum)).toString();        
        String pointBSeq = new StringBuilder(pointSeqBase).append("-")
            .append(floorSeqBase).append("-").append(floorNum).append("-")
            .append(stationSeqBase).append("-")
                .append(dNum).append("-")
                .append(String.format("%02d",pointBNum)).toString();  
        
        // A missing key yields null, and that null is passed unchecked to the StationDock
        // constructor.
        Point pointA = Points.get(pointASeq);
        Point pointB = Points.get(pointBSeq);
        StationDock d = new StationDock(dStr, pointA, pointB);
        d.setNodeCost();
        d.setAllowedDirections(Arrays.asList("AB"));
        return d;
    }
    
    /**
     * Merges into the shared table; an existing key is overwritten by the new point.
     */
    public static void SetPoints(Map<String,Point> points) {
        Points.putAll(points);
    }
}
