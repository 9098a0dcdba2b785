/*
 * Builds a storage unit for one io module, names it unit-floor-<floor>-<io>, and attaches the
 * point registered under point-floor-<floor>-io-<io>-<NN>. For example, floor 1, io 2 and point 5
 * give unit-floor-1-2 and point-floor-1-io-2-05.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.StorageUnit;

import java.util.HashMap;
import java.util.Map;

public class StorageUnitGenerator {
    private static final String unitSeqBase = "unit";
    private static final String ioSeqBase = "io";
    private static final String floorSeqBase = "floor";
    private static final String pointSeqBase = "point";

    /**
     * Shared by every call, so SetPoints must fill it first; for an unregistered key, get returns
     * null and the unit is built with that null.
     */
    private static Map<String, Point> Points = new HashMap<>();
    
    public static StorageUnit GenerateUnit(int floorNum, int ioNum, int pointNum) {
        String uStr = unitSeqBase 
                    + "-" + floorSeqBase + "-" + floorNum
                    + "-" + ioNum;
        String pointStr = pointSeqBase 
                        + "-" + floorSeqBase + "-" + floorNum
                        + "-" + ioSeqBase
                        + "-" + ioNum
                        + "-" + String.format("%02d", pointNum);
        Point p = Points.get(pointStr);
        StorageUnit u = new StorageUnit(uStr, p);
        u.setNodeCost();
        return u;
    }

    public static void SetPoints(Map<String, Point> points) {
        Points.putAll(points);
    }


}
