/*
 * Starts the socket server and sends a "test" event. The reply's time must be at or after the
 * test's start, which the sent 12345 could never reach.
 */
package com.zallezo.socketio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallezo.ServerClient;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class SocketServerLauncherTest {

    @Test
    void answersTestWithTheCurrentTime() throws Exception {
        long started = System.currentTimeMillis();
        ServerClient client = new ServerClient(() -> SocketServerLauncher.main(new String[0]));

        client.emit("test", new JSONObject().put("time", 12345L));

        assertTrue(client.next("test").getLong("time") >= started);
    }
}
