package com.zallezo.socketio;

/**
 * Message of the "test" event: a time in milliseconds
 */
public class TestObject {

  private long time;

  public TestObject() {
  }

  public TestObject(long time) {
    this.time = time;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }
}
