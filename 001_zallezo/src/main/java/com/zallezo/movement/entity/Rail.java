/*
 * Models a track segment as a path node: straight segments are built from end points A and B, arcs
 * from a center with start and end angles and a direction. Its cost for path search comes from
 * length divided by speed limit, and its id is the rail sequence string used as the map key.
 */
package com.zallezo.movement.entity;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.digitalmap.PathNode;

import java.util.ArrayList;
import java.util.List;

public class Rail extends PathNode {

    private String railSeq;

    /**
     * Together with speedLimit, feeds setNodeCost; both must be set before it runs.
     */
    private int length;

    /**
     * Stays 0 unless set, unlike the fixed -1 that the point nodes report.
     */
    private int radius;

    private int speedLimit;

    private Point pointA;

    private Point pointB;

    private String pointANeighborNodeSeq;

    private String poingBNeighborNodeSeq;

    private String logicUnitSeq;

    private String logicUnitType;

    //  arc only
    private Point center;

    // angle is the path rotation angle for the rail
    private int startAngle;

    private int endAngle;

    // true if the direction is A -> B , false if the direction is opposite (for arcs)
    private boolean clockwise = false;

    public Rail() {
    }

    public Rail(String railSeq) {
        this.railSeq = railSeq;
    }

    public Rail(String railSeq, Point pointA, Point pointB) {
        this(railSeq);
        this.pointA = pointA;
        this.pointB = pointB;
    }

    /**
     * Arc constructor: pointA and pointB stay null here, so set them before calling getLocation,
     * which dereferences pointA.
     */
    public Rail(String railSeq, Point center, int startAngle, int endAngle, boolean clockwise) {
        this(railSeq);
        this.center = center;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.clockwise = clockwise;
    }

    @Override
    public void setNodeCost() {
        // Integer division truncates, e.g. length 250 at speedLimit 100 gives cost 2, and length
        // 90 at speedLimit 100 gives 0; speedLimit 0 throws ArithmeticException. Until this runs,
        // getNodeCost returns 0.
        this.defaultCost = length / speedLimit;
    }

    public String getRailSeq() {
        return railSeq;
    }

    public void setRailSeq(String railSeq) {
        this.railSeq = railSeq;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    public Point getPointA() {
        return pointA;
    }

    public void setPointA(Point pointA) {
        this.pointA = pointA;
    }

    public Point getPointB() {
        return pointB;
    }

    public void setPointB(Point pointB) {
        this.pointB = pointB;
    }

    public String getPointANeighborNodeSeq() {
        return pointANeighborNodeSeq;
    }

    public void setPointANeighborNodeSeq(String pointANeighborNodeSeq) {
        this.pointANeighborNodeSeq = pointANeighborNodeSeq;
    }

    public String getPoingBNeighborNodeSeq() {
        return poingBNeighborNodeSeq;
    }

    public void setPoingBNeighborNodeSeq(String poingBNeighborNodeSeq) {
        this.poingBNeighborNodeSeq = poingBNeighborNodeSeq;
    }

    public String getLogicUnitSeq() {
        return logicUnitSeq;
    }

    public void setLogicUnitSeq(String logicUnitSeq) {
        this.logicUnitSeq = logicUnitSeq;
    }

    public String getLogicUnitType() {
        return logicUnitType;
    }

    public void setLogicUnitType(String logicUnitType) {
        this.logicUnitType = logicUnitType;
    }

    @Override
    public String getId() {
        // Same value as toString, so a rail prints as its id.
        return this.railSeq;
    }

    @Override
    public String toString() {
        return this.railSeq;
    }

    /**
     * Fixed Rail type, so BaseNode.getOutletList() picks outlets from the AB, BA, AC and CA
     * entries of allowedDirections rather than the single B outlet used for docks and storage
     * units.
     */
    public NodeType getNodeType() {
        return NodeType.Rail;
    }

    @Override
    public Location getLocation() {
        return this.pointA.getLocation();
    }

    public Point getCenter() {
        return center;
    }

    public void setCenter(Point center) {
        this.center = center;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(int endAngle) {
        this.endAngle = endAngle;
    }

    public boolean isClockwise() {
        return clockwise;
    }

    public void setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
    }

    /**
     * Always adds A then B, even when null, and appends the center only for arcs, so the list has
     * two or three entries.
     */
    public List<Point> getPoints() {

        List<Point> neighborPoints = new ArrayList<>();
        neighborPoints.add(pointA);
        neighborPoints.add(pointB);
        if (center != null) {
            neighborPoints.add(center);
        }

        return neighborPoints;
    }

    /**
     * Returns the same field as isClockwise; this form satisfies INode.
     */
    @Override
    public boolean getClockwise() {
        return this.clockwise;
    }
}
