/*
 * Models a lift channel as a path node joining two points, so the path search can cost it and the
 * map server can draw it as a straight segment. Its cost comes from the stored length and speed
 * limit. Its location and point list are read from pointA and pointB, so both must be set before
 * those calls.
 */
package com.zallezo.movement.entity;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.digitalmap.BaseNode;
import com.zallezo.movement.digitalmap.PathNode;

import java.util.ArrayList;
import java.util.List;

public class LiftChannel extends PathNode{

	private String channelSeq;
	private int length;
	private int speedLimit;
	private Point pointA;
	private Point pointB;
	
	public LiftChannel() {
		
	}
	
	public LiftChannel(String channelSeq) {
		this.channelSeq = channelSeq;
	}
	
	public LiftChannel(String channelSeq, Point pointA, Point pointB) {
		this.channelSeq = channelSeq;
		this.pointA = pointA;
		this.pointB = pointB;
	}

	@Override
	public void setNodeCost() {
		// Integer division, so a length of 25 with a speed limit of 10 gives a cost of 2; a speed
		// limit of 0 throws ArithmeticException.
		defaultCost = length/speedLimit;
		
	}

	@Override
	public String getId() {
		return channelSeq;
	}
	
	@Override
	public String toString() {
		return channelSeq;
	}

	@Override
	public BaseNode.NodeType getNodeType() {
		return BaseNode.NodeType.LiftChannel;
	}

	@Override
	public Location getLocation() {
		// Only pointA is used; when it is unset, as after the first two constructors, this throws
		// NullPointerException.
		return pointA.getLocation();
	}

	@Override
	public List<Point> getPoints() {
		List<Point> neighborPoints = new ArrayList<Point>();
		// The order is relied on: MapServer.generateMsgObj reads index 0 and index 1 as the two
		// ends of the segment.
		neighborPoints.add(pointA);
		neighborPoints.add(pointB);
		return neighborPoints;
	}

	@Override
	public int getRadius() {
		// The value -1 sends this node down the straight-segment branch of
		// MapServer.generateMsgObj, so the angle and direction getters below are not read there.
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
	
	public String getChannelSeq() {
		return channelSeq;
	}

	public void setChannelSeq(String channelSeq) {
		this.channelSeq = channelSeq;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	@Override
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

}
