/*
 * Models a lift port as a point node with four attached points and a fixed cost. Its location is
 * taken from pointA, and its point list gives all four points in A, B, C, D order. The points
 * should be set, through the five-argument constructor or the setters, before those calls. Like a
 * lift channel, it reports no radius or arc.
 */
package com.zallezo.movement.entity;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.digitalmap.BaseNode;
import com.zallezo.movement.digitalmap.PointNode;

import java.util.ArrayList;
import java.util.List;

public class LiftPort extends PointNode{

	private String portSeq;
	private int speedLimit;
	private Point pointA;
	private Point pointB;
	private Point pointC;
	private Point pointD;
	
	
	public LiftPort() {
		
	}
	
	public LiftPort(String portSeq) {
		this.portSeq = portSeq;
	}
	
	public LiftPort(String portSeq, Point pointA, Point pointB, Point pointC, Point pointD) {
		this.portSeq = portSeq;
		this.pointA = pointA;
		this.pointB = pointB;
		this.pointC = pointC;
		this.pointD = pointD;
	}

	@Override
	public void setNodeCost() {
		// Fixed cost: unlike a lift channel, neither the speed limit nor any length changes it.
		defaultCost = 10;
		
	}

	@Override
	public String getId() {
		return portSeq;
	}
	
	@Override
	public String toString() {
		return portSeq;
	}

	@Override
	public BaseNode.NodeType getNodeType() {
		return BaseNode.NodeType.LiftPort;
	}

	@Override
	public Location getLocation() {
		// Only pointA is used; if it is unset, as after the no-argument or one-argument
		// constructor, this throws NullPointerException.
		return pointA.getLocation();
	}

	@Override
	public List<Point> getPoints() {
		// A new list is built on each call, so callers that change it do not alter this port;
		// unset points appear as null entries.
		List<Point> neighborPoints = new ArrayList<Point>();
		neighborPoints.add(pointA);
		neighborPoints.add(pointB);
		neighborPoints.add(pointC);
		neighborPoints.add(pointD);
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

	public String getPortSeq() {
		return portSeq;
	}

	public void setPortSeq(String portSeq) {
		this.portSeq = portSeq;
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

	public Point getPointC() {
		return pointC;
	}

	public void setPointC(Point pointC) {
		this.pointC = pointC;
	}

	public Point getPointD() {
		return pointD;
	}

	public void setPointD(Point pointD) {
		this.pointD = pointD;
	}
	
}
