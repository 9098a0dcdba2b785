/*
 * Holds the ordered list of message nodes, of any IMessageObject kind, that form one message; add
 * appends to whichever list is current.
 */
package com.zallezo.movement.socketserver.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Top hierarchical node for message passing
 */
public class MessageObject {

  private List<IMessageObject> nodes = new ArrayList<IMessageObject>();

  public MessageObject(){
  }

  public MessageObject(List<IMessageObject> nodes){
    // Keeps the caller's list itself, so later add calls also change that list.
    this.nodes = nodes;
  }

  public List<IMessageObject> getNodes() {
    return nodes;
  }

  public void setNodes(List<IMessageObject> nodes) {
    this.nodes = nodes;
  }

  public void add(IMessageObject rail){
    this.nodes.add(rail);
  }
}
