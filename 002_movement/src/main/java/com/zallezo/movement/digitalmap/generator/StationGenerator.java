/*
 * Lays out one station loop on one floor, relative to a datum set by setData, and turns it into
 * points, rails, two switches and a dock. generatePoints places 18 numbered points: a three-point
 * switch cluster on each side of the datum line, a rounded rectangle that drops width below that
 * line, and a pair of coincident dock points at the middle of its bottom run. generateRails,
 * generateSwitches and generateDock refer to those points only by number, so the numbering in
 * generatePoints ties the four methods together. setData must be called before generatePoints,
 * because the datum fields otherwise stay 0.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.Rail;
import com.zallezo.movement.entity.StationDock;
import com.zallezo.movement.entity.Switch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StationGenerator {
    /**
     * Straight span in x between the two side legs; each side sits length/2 = 7500 from datum_x,
     * and since 15000 is even the int division loses nothing.
     */
    private final int length = 15000;
    /**
     * Depth of the loop below the datum line: the bottom run lies at datum_y - 5000.
     */
    private final int width = 5000;
    /**
     * Corner arc radius: straight runs stop 140 short of each corner, and each arc centre sits 140
     * in from both of its sides.
     */
    private final int radius = 140;
    /**
     * Prefix that, together with stationNum, names this station's points, rails and switches; for
     * floor 1 and station 0, SwitchGenerator looks up keys such as point-floor-1-station-0-02.
     */
    private final String stationSeqBase = "station";
    private int floorNum;
    private int stationNum;
    private int datum_x, datum_y, datum_z;

    /**
     * Only the floor and station number are stored here; the datum stays 0 until setData is
     * called.
     */
    public StationGenerator(int _floorNum, int _stationNum) {
        floorNum = _floorNum;
        stationNum = _stationNum;
    }

    public void setData(int x, int y, int z) {
        datum_x = x;
        datum_y = y;
        datum_z = z;
    }

    public List<Point> generatePoints() {
        // With datum (0, 0, 0), points 0-2 all sit at (-7640, 0) as the three legs of the entry
        // switch, and point 3 sits at (-7500, -140); centre 14 at (-7640, -140) is 140 from both,
        // which makes rail 0 an arc of radius 140.
        List<Point> pList = new ArrayList<>();
/** A: Code(0-2, Point.PointType.RailSwitch), (3, Point.PointType.RailRail) -->*/
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 0, Point.PointType.RailSwitch, 
                new Location(datum_x - length/2 - radius, datum_y, datum_z)));
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 1, Point.PointType.RailSwitch, 
                new Location(datum_x - length/2 - radius, datum_y, datum_z)));
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 2, Point.PointType.RailSwitch, 
                new Location(datum_x - length/2 - radius, datum_y, datum_z)));
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 3, Point.PointType.RailRail, 
                new Location(datum_x - length/2, datum_y - radius, datum_z)));
/** B: Code(4, Point.PointType.RailRail), (5, Point.PointType.RailRail) -->*/
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 4, Point.PointType.RailRail, 
                new Location(datum_x - length/2, datum_y - width + radius, datum_z)));
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 5, Point.PointType.RailRail, 
                new Location(datum_x - length/2 + radius, datum_y - width, datum_z)));
/** C: Code(6, Point.PointType.RailStation), (7, Point.PointType.RailStation) -->*/
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 6, Point.PointType.RailStation, 
                new Location(datum_x, datum_y - width, datum_z)));
        // Points 6 and 7 share one location, (0, -5000) for a zero datum; rail 3 ends at 6 and
        // rail 4 starts at 7, so the two halves of the bottom run are joined only through the dock
        // built from these points.
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 7, Point.PointType.RailStation, 
                new Location(datum_x, datum_y - width, datum_z)));
/** D: Code(8, Point.PointType.RailRail), (9, Point.PointType.RailRail) -->*/
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 8, Point.PointType.RailRail, 
                new Location(datum_x + length/2 - radius, datum_y - width, datum_z)));
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 9, Point.PointType.RailRail, 
                new Location(datum_x + length/2, datum_y - width + radius, datum_z)));
/** E: Code(10, Point.PointType.RailRail), (11, Point.PointType.RailSwitch), (12, Point.PointType.RailSwitch), 
            (13, Point.PointType.RailSwitch) -->*/
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 10, Point.PointType.RailRail, 
                new Location(datum_x + length/2, datum_y - radius, datum_z)));
        // Points 11-13 mirror points 0-2 at (7640, 0) and form the exit switch; rail 7 reaches
        // that switch through point 13.
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 11, Point.PointType.RailSwitch, 
                new Location(datum_x + length/2 + radius, datum_y, datum_z)));
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 12, Point.PointType.RailSwitch, 
                new Location(datum_x + length/2 + radius, datum_y, datum_z)));
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 13, Point.PointType.RailSwitch, 
                new Location(datum_x + length/2 + radius, datum_y, datum_z)));
/** F: Code(14-17, Point.PointType.Center), arc centers of the corners -->*/
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 14, Point.PointType.Center, 
                new Location(datum_x - length/2 - radius, datum_y - radius, datum_z)));
        // Each centre is offset by radius from both points of its corner; for example, centre 15
        // at (-7360, -4860) lies 140 from point 4 at (-7500, -4860) and 140 from point 5 at
        // (-7360, -5000).
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 15, Point.PointType.Center, 
                new Location(datum_x - length/2 + radius, datum_y - width + radius, datum_z)));
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 16, Point.PointType.Center, 
                new Location(datum_x + length/2 - radius, datum_y - width + radius, datum_z)));
        pList.add(PointGenerator.GeneratePoint(floorNum, stationSeqBase, stationNum, 17, Point.PointType.Center, 
                new Location(datum_x + length/2 + radius, datum_y - radius, datum_z)));
        return pList;
    }

    /**
     * Builds eight rails, numbered 0-7 in path order from the entry switch round the loop to the
     * exit switch. The long form takes a centre, a start point, an end point, two angles and a
     * flag for the corner arcs, and the short form takes a start point and an end point for
     * straight runs.
     */
    public List<Rail> generateRails() {
        List<Rail> rList = new ArrayList<>();
/*** A ***/
        rList.add(RailGenerator.GenerateRail(floorNum, stationSeqBase, stationNum, 0, 14, 2, 3,
                        90, 360, true, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, stationSeqBase, stationNum, 1, 3, 4, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, stationSeqBase, stationNum, 2, 15, 4, 5,
                        180, 270, false, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, stationSeqBase, stationNum, 3, 5, 6, Arrays.asList("AB")));

/*** C ***/
        rList.add(RailGenerator.GenerateRail(floorNum, stationSeqBase, stationNum, 4, 7, 8, Arrays.asList("AB")));

/*** D ***/
        rList.add(RailGenerator.GenerateRail(floorNum, stationSeqBase, stationNum, 5, 16, 8, 9,
                        270, 360, false, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, stationSeqBase, stationNum, 6, 9, 10, Arrays.asList("AB")));

/*** E ***/
        rList.add(RailGenerator.GenerateRail(floorNum, stationSeqBase, stationNum, 7, 17, 10, 13,
                        180, 90, true, Arrays.asList("AB")));

        return rList;
    }

    /**
     * Points 0 and 11 are the A legs and points 1 and 12 the B legs of the two switches; the
     * loop's own rails use only the C legs, 2 and 13, so the A and B legs are left for
     * TrafficGenerator's rails.
     */
    public List<Switch> generateSwitches() {
        List<Switch> sList = new ArrayList<>();

        sList.add(SwitchGenerator.GenerateSwitch(floorNum, stationSeqBase, stationNum, 0, 0, 1, 2, Arrays.asList("AB", "AC")));
        // Directions are given as leg pairs; here both pairs end in A, the reverse of the entry
        // switch's AB and AC.
        sList.add(SwitchGenerator.GenerateSwitch(floorNum, stationSeqBase, stationNum, 1, 11, 12, 13, Arrays.asList("CA", "BA")));

        return sList;
    }

    /**
     * Hands the two coincident bottom points 6 and 7 to the dock, which links the two halves of
     * the bottom run.
     */
    public StationDock generateDock() {
        return StationDockGenerator.GenerateDock(floorNum, stationNum, 6, 7);
    }
}
