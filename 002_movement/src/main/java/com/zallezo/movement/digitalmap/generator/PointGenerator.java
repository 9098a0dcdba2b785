/*
 * Builds Point objects whose id is a hyphen-separated key of floor, part type and numbers, with
 * only the last number zero-padded to two digits. The second overload adds a sub-part number:
 * floor 1, "shunt", 3, side 0, point 8 gives point-floor-1-shunt-3-0-08.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.entity.Point;

/**
 * Generator point
 * seq=point-floor-[floorNum]-[partType]-[typeNum]-([subTypeNum]-)[sequenceNum]
 */
public class PointGenerator {
    private final static String pointSeqBase = "point";    
    private final static String floorSeqBase = "floor";    
    /**
     * mNum is appended unpadded and pNum padded, so any key built elsewhere to find this point
     * must use exactly that shape.
     */
    public static Point GeneratePoint(int floorNum, String mStr, int mNum, int pNum, Point.PointType t, Location l)
    {
        String pSeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(mNum).append("-")
                .append(String.format("%02d", pNum)).toString();
        return new Point(pSeq, t, l);
    }
    public static Point GeneratePoint(int floorNum, String mStr, int mNum, int subMNum, int pNum, Point.PointType t, Location l)
    {
        String pSeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(mNum).append("-")
                .append(subMNum).append("-")
                .append(String.format("%02d", pNum)).toString();
        return new Point(pSeq, t, l);
    }
}
