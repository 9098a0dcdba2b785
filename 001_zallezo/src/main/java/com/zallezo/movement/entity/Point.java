/*
 * Plain holder for a connection point of a node: a sequence string, a PointType and an optional
 * Location.
 */
package com.zallezo.movement.entity;

import com.zallezo.movement.common.Location;

public class Point {
    private String pointSeq;
    private PointType pointType;
    private Location location;

    /**
     * Four fixed kinds; the constant chosen is only stored here and read back through
     * getPointType.
     */
    public enum PointType {
        RailRail,
        RailSwitch,
        RailStorage,
        RailStation
    }

    public Point() {
    }

    /**
     * Leaves location null; the nodes' getLocation methods return the Location of one of their
     * points, so they return null for points built this way.
     */
    public Point(String pointSeq, PointType pointType) {
        this.pointSeq = pointSeq;
        this.pointType = pointType;
    }

    public Point(String pointSeq, PointType pointType, Location location) {
        this(pointSeq, pointType);
        this.location = location;
    }

    public String getPointSeq() {
        return pointSeq;
    }

    public void setPointSeq(String pointSeq) {
        this.pointSeq = pointSeq;
    }

    public PointType getPointType() {
        return pointType;
    }

    public void setPointType(PointType pointType) {
        this.pointType = pointType;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
