/*
 * A message node carrying one node sequence string, one of the kinds a MessageObject list holds.
 */
package com.zallezo.movement.socketserver.message;

public class NodeMessageObject implements IMessageObject {

  private String nodeSeq;

  public NodeMessageObject(String nodeSeq){
    this.nodeSeq = nodeSeq;
  }

  public String getNodeSeq() {
    return nodeSeq;
  }

  public void setNodeSeq(String nodeSeq) {
    this.nodeSeq = nodeSeq;
  }
}
