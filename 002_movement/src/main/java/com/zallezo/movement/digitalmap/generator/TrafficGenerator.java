/*
 * Builds the traffic lanes of one floor: two mirrored sets of corner points on either side of the
 * datum, and a chain of rails that links the io, lift, station and shunt modules through them.
 * generatePoints places the corner points, and generateRails refers to them by number within
 * traffic-0 and traffic-1, alongside point numbers in the other modules. setData sets the datum
 * used for the positions. The floor comes from the constructor, and the no-argument constructor
 * leaves it 0.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.Rail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrafficGenerator {
    /**
     * Overall span in x: the B and C points sit at 22500 either side of datum_x, and the A and D
     * points and both centres sit at 22360, with the radius taken off.
     */
    private final int length = 45000;
    private final int width = 10000;
    private final int radius = 140;
    private final String trafficSeqBase = "traffic";
    private int floorNum;
    private int datum_x, datum_y, datum_z;
    /**
     * Field initialisers run in declaration order, so trafficSeqBase is already set and these
     * fields read traffic-0 and traffic-1. That is the prefix-number form in which the rails name
     * the points generatePoints creates with prefix traffic and number 0 or 1.
     */
    private String traffic0 = trafficSeqBase + "-" + 0;
    private String traffic1 = trafficSeqBase + "-" + 1;

    /**
     * Names of the other modules' point groups, joined with a hyphen as SwitchGenerator joins
     * prefix and number; station-0, for example, refers to the points StationGenerator makes with
     * prefix station and number 0.
     */
    private String io0 = "io-0";
    private String io1 = "io-1";
    private String io2 = "io-2";

    private String lift0 = "lift-0";
    private String lift1 = "lift-1";

    private String station0 = "station-0";
    private String station1 = "station-1";

    private String shunt00 = "shunt-0-0";
    private String shunt01 = "shunt-0-1";
    private String shunt10 = "shunt-1-0";
    private String shunt11 = "shunt-1-1";

    public TrafficGenerator() {}

    public TrafficGenerator(int floorNum) {
        this.floorNum = floorNum;
    }

    public void setData(int datum_x, int datum_y, int datum_z) {
        this.datum_x = datum_x;
        this.datum_y = datum_y;
        this.datum_z = datum_z;
    };

/*************************** METHODS ***********************************/
    public List<Point> generatePoints() {
        // With a zero datum, i = 0 gives A (-22360, 5000), B (-22500, 4860), C (-22500, -4860), D
        // (-22360, -5000) and centres (-22360, 4860) and (-22360, -4860); each centre lies 140
        // from its two corner points, so rails 1 and 5 are arcs of radius 140.
        List<Point> pList = new ArrayList<>();

        // i picks the side: (i*2-1) is -1 for i = 0 and +1 for i = 1, so traffic-0 sits left of
        // datum_x and traffic-1 mirrors it on the right.
        for (int i = 0; i < 2; i++) {
/*** A ***/
            pList.add(PointGenerator.GeneratePoint(floorNum, trafficSeqBase, i, 0, Point.PointType.RailRail, 
                    new Location(datum_x + (i*2-1) * (length/2 - radius), datum_y + 5000, datum_z)));
/*** B ***/
            pList.add(PointGenerator.GeneratePoint(floorNum, trafficSeqBase, i, 1, Point.PointType.RailRail, 
                    new Location(datum_x + (i*2-1) * length/2, datum_y + 5000 - radius, datum_z)));
/*** C ***/
            pList.add(PointGenerator.GeneratePoint(floorNum, trafficSeqBase, i, 2, Point.PointType.RailRail, 
                    new Location(datum_x + (i*2-1) * length/2, datum_y - 5000 + radius, datum_z)));
/*** D ***/
            pList.add(PointGenerator.GeneratePoint(floorNum, trafficSeqBase, i, 3, Point.PointType.RailRail, 
                    new Location(datum_x + (i*2-1) * (length/2 - radius), datum_y - 5000, datum_z)));
/*** AB center ***/
            pList.add(PointGenerator.GeneratePoint(floorNum, trafficSeqBase, i, 4, Point.PointType.Center, 
                    new Location(datum_x + (i*2-1) * (length/2 - radius), datum_y + 5000 - radius, datum_z)));
/*** CD center ***/
            pList.add(PointGenerator.GeneratePoint(floorNum, trafficSeqBase, i, 5, Point.PointType.Center, 
                    new Location(datum_x + (i*2-1) * (length/2 - radius), datum_y - 5000 + radius, datum_z)));
        }
        return pList;
    }

    /**
     * Thirty rails listed in path order: from io-0 to traffic-0 A, along the arc to B, through
     * lift-0, along the C to D arc, then through station-0 and its shunts and station-1 and its
     * shunts, round traffic-1 and lift-1 on the right, and back left through io-2, the shunt pairs
     * and io-1 to io-0. Rails that name two modules link points in different modules, while rails
     * that name one module, a centre and two angles are the corner arcs.
     */
    public List<Rail> generateRails() {
        List<Rail> rList = new ArrayList<>();
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 0, io0, 9, traffic0, 0, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 1, traffic0, 4, 0, 1, 
                        90, 180, false, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 2, traffic0, 1, lift0, 0, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 3, lift0, 1, lift0, 14, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 4, lift0, 13, traffic0, 2, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 5, traffic0, 5, 2, 3, 
                        180, 270, false, Arrays.asList("AB")));
        // Traffic-0's D point feeds station-0 point 0, the A leg of its entry switch; the B leg,
        // point 1, leads into the shunt pair, which returns to point 12, the B leg of the exit
        // switch.
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 6, traffic0, 3, station0, 0, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 7, station0, 1, shunt00, 5, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 8, shunt00, 6, shunt01, 6, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 9, shunt01, 5, station0, 12, Arrays.asList("AB")));
        // Exit leg A (point 11) of station-0 joins entry leg A (point 0) of station-1, so the A
        // legs carry the through line between the two stations.
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 10, station0, 11, station1, 0, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 11, station1, 1, shunt10, 5, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 12, shunt10, 6, shunt11, 6, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 13, shunt11, 5, station1, 12, Arrays.asList("AB")));
        // From traffic-1 point 3 the right side is walked in reverse, D to C, then lift-1, then B
        // to A, mirroring rails 1-6, with lift-1's inner points taken as 14 to 1.
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 14, station1, 11, traffic1, 3, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 15, traffic1, 5, 3, 2, 
                        270, 360, false, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 16, traffic1, 2, lift1, 13, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 17, lift1, 14, lift1, 1, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 18, lift1, 0, traffic1, 1, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 19, traffic1, 4, 1, 0, 
                        360, 90, false, Arrays.asList("AB")));
        // Traffic-1's A point leads into the return path, which links io-2, io-1 and io-0 through
        // shunt points 0 and 1; the station side of the shunts uses points 5 and 6 instead.
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 20, traffic1, 0, io2, 12, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 21, io2, 13, io2, 10, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 22, io2, 9, shunt11, 0, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 23, shunt11, 1, shunt10, 1, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 24, shunt10, 0, io1, 12, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 25, io1, 13, io1, 10, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 26, io1, 9, shunt01, 0, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 27, shunt01, 1, shunt00, 1, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 28, shunt00, 0, io0, 12, Arrays.asList("AB")));
        rList.add(RailGenerator.GenerateRail(floorNum, trafficSeqBase, 29, io0, 13, io0, 10, Arrays.asList("AB")));

        return rList;
    }
}
