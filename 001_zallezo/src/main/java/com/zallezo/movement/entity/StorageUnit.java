/*
 * Point node for a storage unit attached through one point; its id is the unit sequence, and its
 * location and point list both come from that single point.
 */
package com.zallezo.movement.entity;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.digitalmap.PointNode;

import java.util.ArrayList;
import java.util.List;

public class StorageUnit extends PointNode {
    private String unitSeq;

    private Point point;

    /**
     * Stored as text only; the outlet lookups in BaseNode read the neighbor map filled by
     * setNeighborNodes, not this field.
     */
    private String neighborNodeSeq;

    public StorageUnit() {
    }

    public StorageUnit(String unitSeq, Point point) {
        this.unitSeq = unitSeq;
        this.point = point;
    }

    @Override
    public void setNodeCost() {
        // Same fixed cost as StationDock; it applies only once setNodeCost has been called.
        this.defaultCost = 100000;
    }

    public String getUnitSeq() {
        return unitSeq;
    }

    public void setUnitSeq(String unitSeq) {
        this.unitSeq = unitSeq;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public String getNeighborNodeSeq() {
        return neighborNodeSeq;
    }

    public void setNeighborNodeSeq(String neighborNodeSeq) {
        this.neighborNodeSeq = neighborNodeSeq;
    }

    @Override
    public String getId() {
        return this.unitSeq;
    }

    @Override
    public String toString() {
        return this.unitSeq;
    }

    /**
     * Makes BaseNode.getOutletList() return just the neighbor under outlet B, ignoring
     * allowedDirections.
     */
    public NodeType getNodeType() {
        return NodeType.StorageUnit;
    }

    public int getPassCost() {
        return 0;
    }

    public Location getLocation() {
        return this.point.getLocation();
    }

    /**
     * Always one element, unlike the two or three that a dock, switch or rail returns.
     */
    public List<Point> getPoints() {
        List<Point> neighborPoints = new ArrayList<>();
        neighborPoints.add(point);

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

    /**
     * Constant speed limit, the same as StationDock.
     */
    @Override
    public int getSpeedLimit() {
        return 1000;
    }
}
