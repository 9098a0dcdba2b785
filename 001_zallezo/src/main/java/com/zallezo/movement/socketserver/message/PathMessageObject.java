/*
 * A path step in a message: names a rail by its sequence string and flags whether that rail is
 * taken reversed.
 */
package com.zallezo.movement.socketserver.message;

public class PathMessageObject implements IMessageObject {

  private String railSeq;
  private boolean reversed;

  public PathMessageObject(String railSeq, boolean reversed){
    this.railSeq = railSeq;
    this.reversed = reversed;
  }

  public String getRailSeq() {
    return railSeq;
  }

  public void setRailSeq(String railSeq) {
    this.railSeq = railSeq;
  }

  public boolean isReversed() {
    return reversed;
  }

  public void setReversed(boolean reversed) {
    this.reversed = reversed;
  }
}
