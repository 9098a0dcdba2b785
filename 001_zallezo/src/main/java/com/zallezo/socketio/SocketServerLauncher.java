/*
 * Starts a Socket.IO server on localhost port 9002 that logs each "test" event and replies on the
 * same event with a new TestObject holding the server's current time in milliseconds. The main
 * thread then sleeps to keep the server running.
 */
package com.zallezo.socketio;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;

/**
 * SocketIO server that answers each "test" event with the current time
 */
public class SocketServerLauncher {

  public static void main(String[] args) throws InterruptedException {
    Configuration config = new Configuration();
    config.setHostname("localhost");
    config.setPort(9002);

    SocketIOServer server = new SocketIOServer(config);
    server.addEventListener("test", TestObject.class, new DataListener<TestObject>() {
      @Override
      public void onData(SocketIOClient client, TestObject data, AckRequest ackRequest) throws Exception {
        System.out.println("Message received: " + data.getTime());

        TestObject msgObj = new TestObject(System.currentTimeMillis());
        client.sendEvent("test", msgObj);
        System.out.println("Message sent: " + msgObj.getTime());
      }
    });

    server.start();
    System.out.println("Server running on: 9002");

    // Integer.MAX_VALUE milliseconds is about 24.8 days; an interrupt throws out of main before
    // stop runs.
    Thread.sleep(Integer.MAX_VALUE);

    server.stop();
  }

}
