/*
 * Holds one connection point of the map: a sequence id shared by every node that meets there, a
 * type, and an optional location, which the two-argument constructor leaves null.
 */
package com.zallezo.movement.entity;

import com.zallezo.movement.common.Location;

public class Point {

	/**
	 * When same point shared by more than one nodes,
	 * They share the same pointSeq
	 */
	private String pointSeq;
	private PointType pointType;
	private Location location;
	
	public enum PointType{
		RailRail,
		RailSwitch,
		RailStorage,
		RailStation,
		RailLift,
		Center
	}
	
	public Point() {
		
	}
	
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

	/**
	 * Lift channels and lift ports return their pointA location as their own, so a point without a
	 * location gives them a null location.
	 */
	public void setLocation(Location location) {
		this.location = location;
	}
	
}
