/*
 * Point node for a three-way switch with connection points A, B and C. Its cost is a fixed 10 set
 * by setNodeCost, its speed limit is settable, and its geometry accessors return the non-arc
 * constants. Which branch a path may take is not stored here but in allowedDirections, which
 * BaseNode reads.
 */
package com.zallezo.movement.entity;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.digitalmap.PointNode;

import java.util.ArrayList;
import java.util.List;

public class Switch extends PointNode {
    private String switchSeq;

    /**
     * Unlike docks and storage units, which report a fixed 1000, this stays 0 until setSpeedLimit
     * is called.
     */
    private int speedLimit;

    private Point pointA;

    private Point pointB;

    private Point pointC;

    /**
     * Sequence strings of the nodes at each point, kept only as data; BaseNode's outlet lookups
     * use the neighbor map instead.
     */
    private String pointANeighborNodeSeq;

    private String poingBNeighborNodeSeq;

    private String poingCNeighborNodeSeq;

    public Switch() {
    }

    public Switch(String switchSeq) {
        this.switchSeq = switchSeq;
    }

    public Switch(String switchSeq, Point pointA, Point pointB, Point pointC) {
        this(switchSeq);
        this.pointA = pointA;
        this.pointB = pointB;
        this.pointC = pointC;
    }

    @Override
    public void setNodeCost() {
        // Fixed cost, small next to the 100000 of docks and storage units; getNodeCost returns 0
        // until this runs.
        this.defaultCost = 10;
    }

    public String getSwitchSeq() {
        return switchSeq;
    }

    public void setSwitchSeq(String switchSeq) {
        this.switchSeq = switchSeq;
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

    public Point getPointC() {
        return pointC;
    }

    public void setPointC(Point pointC) {
        this.pointC = pointC;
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

    public String getPoingCNeighborNodeSeq() {
        return poingCNeighborNodeSeq;
    }

    public void setPoingCNeighborNodeSeq(String poingCNeighborNodeSeq) {
        this.poingCNeighborNodeSeq = poingCNeighborNodeSeq;
    }

    @Override
    public String getId() {
        return this.switchSeq;
    }

    @Override
    public String toString() {
        return this.switchSeq;
    }

    /**
     * Not StorageUnit or StationDock, so BaseNode.getOutletList() adds the A, B or C neighbor for
     * each of AB, BA, AC and CA that is present, e.g. allowedDirections [AB, CA] yields the B
     * neighbor and then the A neighbor.
     */
    public NodeType getNodeType() {
        return NodeType.Switch;
    }

    @Override
    public Location getLocation() {
        return this.pointA.getLocation();
    }

    /**
     * The order is always A, B, C, and an entry is null if that point was never set.
     */
    @Override
    public List<Point> getPoints() {

        List<Point> neighborPoints = new ArrayList<>();
        neighborPoints.add(pointA);
        neighborPoints.add(pointB);
        neighborPoints.add(pointC);

        return neighborPoints;
    }

    @Override
    public int getRadius() {
        return -1;
    }

    @Override
    public int getStartAngle() {
        return 0;
    }

    @Override
    public int getEndAngle() {
        return 0;
    }

    @Override
    public boolean getClockwise() {
        return false;
    }
}
