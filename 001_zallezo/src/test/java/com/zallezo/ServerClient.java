package com.zallezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.function.Executable;

/**
 * Starts a server program's main in a daemon thread and talks to it as a Socket.IO client on
 * localhost:9002, the port the programs bind.
 */
public class ServerClient {

    private final BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
    private final Socket socket;

    public ServerClient(Executable main) throws Exception {
        awaitFreePort();
        Thread server = new Thread(() -> {
            try {
                main.execute();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });
        server.setDaemon(true);
        server.start();
        socket = connect();
    }

    /**
     * Another client of the server that is already running.
     */
    public ServerClient() throws Exception {
        socket = connect();
    }

    private Socket connect() throws Exception {
        // WebSocket from the start: a message sent while polling upgrades to WebSocket can be lost.
        IO.Options options = new IO.Options();
        options.transports = new String[] {"websocket"};
        Socket socket = IO.socket("http://localhost:9002", options);
        CountDownLatch connected = new CountDownLatch(1);
        socket.on(Socket.EVENT_CONNECT, args -> connected.countDown());
        socket.onAnyIncoming(received::add);
        socket.connect();
        assertTrue(connected.await(60, TimeUnit.SECONDS), "the server did not start");
        return socket;
    }

    /**
     * The server of an earlier test class leaves its connections on the port in TIME_WAIT for up
     * to a minute, and the programs bind the port without SO_REUSEADDR.
     */
    private static void awaitFreePort() throws Exception {
        for (int second = 0; ; second++) {
            try (ServerSocket probe = new ServerSocket()) {
                probe.setReuseAddress(false);
                probe.bind(new InetSocketAddress("localhost", 9002));
                return;
            } catch (BindException e) {
                if (second == 120) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    public void emit(String event, Object data) {
        socket.emit(event, data);
    }

    public void requestPath(String startNodeSeq, String goalNodeSeq) throws Exception {
        emit("request_path", new JSONObject().put("startNodeSeq", startNodeSeq).put("goalNodeSeq", goalNodeSeq));
    }

    /**
     * Three more clients ask for the same path twenty times each, all at once, and every answer
     * must be the path that a client asking alone got.
     */
    public static void assertSamePathsAtOnce(String startNodeSeq, String goalNodeSeq, JSONArray alone)
            throws Exception {
        List<ServerClient> clients = List.of(new ServerClient(), new ServerClient(), new ServerClient());
        for (int i = 0; i < 20; i++) {
            for (ServerClient client : clients) {
                client.requestPath(startNodeSeq, goalNodeSeq);
            }
        }
        for (ServerClient client : clients) {
            for (int i = 0; i < 20; i++) {
                assertEquals(alone.toString(), client.next("send_path").getJSONArray("nodes").toString());
                client.next("send_endpoints");
            }
        }
    }

    /**
     * The next event the server sends, which must be the named one.
     */
    public JSONObject next(String event) throws InterruptedException {
        Object[] args = received.poll(20, TimeUnit.SECONDS);
        assertNotNull(args, "no " + event + " arrived");
        assertEquals(event, args[0]);
        return (JSONObject) args[1];
    }
}
