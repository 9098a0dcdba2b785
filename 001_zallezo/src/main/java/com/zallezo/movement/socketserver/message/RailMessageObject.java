/*
 * Describes one rail for a message in one of two shapes: a segment between point A and point B, or
 * an arc given by a radius, a center, start and end angles and a clockwise flag. Each constructor
 * fills only its own shape's fields and leaves the rest at null, zero or false. The speed limit is
 * set only through its setter.
 */
package com.zallezo.movement.socketserver.message;

import com.zallezo.movement.common.Location;

/**
 * Message object for a single rail
 */
public class RailMessageObject implements IMessageObject {

  private String railSeq;

  /**
   * The two-point constructor sets this to -1, so -1 marks a rail built from points A and B, with
   * no center or angles.
   */
  private int radius;

  /**
   * Neither constructor sets this, so it reads 0 until setSpeedLimit is called.
   */
  private int speedLimit;

  private Location pointALocation;
  private Location pointBLocation;
  private Location centerLocation;

  private int startAngle;
  private int endAngle;

  private boolean clockwise;

  /**
   * In the two-point form the center stays null, both angles stay 0 and clockwise stays false.
   */
  public RailMessageObject(
      String railSeq,
      Location pointALocation,
      Location pointBLocation){

    this.railSeq = railSeq;
    this.radius = -1;
    this.pointALocation = pointALocation;
    this.pointBLocation = pointBLocation;
  }

  /**
   * In the arc form points A and B stay null, so readers must use the center, radius and angles
   * instead.
   */
  public RailMessageObject(
      String railSeq,
      int radius,
      Location centerLocation,
      int startAngle,
      int endAngle,
      boolean clockwise){

    this.railSeq = railSeq;
    this.radius = radius;
    this.centerLocation = centerLocation;
    this.startAngle = startAngle;
    this.endAngle = endAngle;
    this.clockwise = clockwise;
  }

  public String getRailSeq() {
    return railSeq;
  }

  public void setRailSeq(String railSeq) {
    this.railSeq = railSeq;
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

  public Location getPointALocation() {
    return pointALocation;
  }

  public void setPointALocation(Location pointALocation) {
    this.pointALocation = pointALocation;
  }

  public Location getPointBLocation() {
    return pointBLocation;
  }

  public void setPointBLocation(Location pointBLocation) {
    this.pointBLocation = pointBLocation;
  }

  public Location getCenterLocation() {
    return centerLocation;
  }

  public void setCenterLocation(Location centerLocation) {
    this.centerLocation = centerLocation;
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
}
