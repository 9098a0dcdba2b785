/*
 * Point node for a station dock with two connection points; apart from its sequence id and points,
 * every geometry and speed value it reports is a constant.
 */
package com.zallezo.movement.entity;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.digitalmap.PointNode;

import java.util.ArrayList;
import java.util.List;

public class StationDock extends PointNode {
    private String dockSeq;

    private Point pointA;

    private Point pointB;

    public StationDock() {
    }

    public StationDock(String dockSeq) {
        this.dockSeq = dockSeq;
    }

    public StationDock(String dockSeq, Point pointA, Point pointB) {
        this.dockSeq = dockSeq;
        this.pointA = pointA;
        this.pointB = pointB;
    }

    @Override
    public void setNodeCost() {
        // Fixed cost, far above a switch's 10; it takes effect only once setNodeCost is called,
        // since defaultCost starts at 0.
        this.defaultCost = 100000;
    }

    public String getDockSeq() {
        return dockSeq;
    }

    public void setDockSeq(String dockSeq) {
        this.dockSeq = dockSeq;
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

    @Override
    public String getId() {
        return this.dockSeq;
    }

    @Override
    public String toString() {
        return this.dockSeq;
    }

    /**
     * With this type, BaseNode.getOutletList() without a previous node returns only the neighbor
     * stored under outlet B, ignoring allowedDirections.
     */
    public NodeType getNodeType() {
        return NodeType.StationDock;
    }

    /**
     * Location is taken from pointA; pointB's location is not consulted.
     */
    @Override
    public Location getLocation() {
        return this.pointA.getLocation();
    }

    @Override
    public List<Point> getPoints() {

        List<Point> neighborPoints = new ArrayList<>();
        neighborPoints.add(pointA);
        neighborPoints.add(pointB);

        return neighborPoints;
    }

    /**
     * A dock has no arc: radius -1, both angles 0 and clockwise false, the same values as Switch
     * and StorageUnit.
     */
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

    @Override
    public int getSpeedLimit() {
        return 1000;
    }
}
