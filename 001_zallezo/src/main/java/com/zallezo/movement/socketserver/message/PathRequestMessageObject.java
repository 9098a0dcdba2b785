/*
 * Carries two node sequence strings, one where a route should begin and one where it should end.
 */
package com.zallezo.movement.socketserver.message;

/**
 * Path Request message based on start and goal Node Seq
 */
public class PathRequestMessageObject {
  private String startNodeSeq;
  private String goalNodeSeq;

  /**
   * Leaves both fields null until the setters are called.
   */
  public PathRequestMessageObject(){}

  public PathRequestMessageObject(String startNodeSeq, String goalNodeSeq){
    this.startNodeSeq = startNodeSeq;
    this.goalNodeSeq = goalNodeSeq;
  }

  public String getStartNodeSeq() {
    return startNodeSeq;
  }

  public void setStartNodeSeq(String startNodeSeq) {
    this.startNodeSeq = startNodeSeq;
  }

  public String getGoalNodeSeq() {
    return goalNodeSeq;
  }

  public void setGoalNodeSeq(String goalNodeSeq) {
    this.goalNodeSeq = goalNodeSeq;
  }

}
