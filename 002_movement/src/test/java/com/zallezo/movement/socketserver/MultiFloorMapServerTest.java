/*
 * Starts the map server on a multi-floor map and checks several things. The rails and channels
 * arrive as two events, and every channel rises straight up 5000 mm. Paths between floors pass
 * through channels, going up through channels travelled forward and down through channels
 * travelled reversed. Concurrent clients get the same path as a lone one.
 */
package com.zallezo.movement.socketserver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallezo.ServerClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * Runs the launcher on this module's classpath, where it finds this module's
 * ApplicationContextMapServer.xml and so starts the multi-floor server.
 */
class MultiFloorMapServerTest {

    /**
     * The path's pathways in order, each followed by " reversed" where it is travelled B to A.
     */
    private static List<String> pathways(JSONArray path) throws Exception {
        // Folding the reversed flag into each string lets a whole route be compared as one ordered
        // list.
        List<String> pathways = new ArrayList<>();
        for (int i = 0; i < path.length(); i++) {
            JSONObject step = path.getJSONObject(i);
            pathways.add(step.getString("pathwaySeq") + (step.getBoolean("reversed") ? " reversed" : ""));
        }
        return pathways;
    }

    /**
     * Keeps only the channel pathways, in the order the path travels them.
     */
    private static List<String> channels(List<String> pathways) {
        return pathways.stream().filter(p -> p.startsWith("channel")).toList();
    }

    @Test
    void servesTheFloorsAndRoutesBetweenThem() throws Exception {
        ServerClient client = new ServerClient(() -> MapServerLauncher.main(new String[0]));

        client.emit("request_map", new JSONObject());
        // The map comes as send_rails and then send_channels, the order next expects.
        assertEquals(294, client.next("send_rails").getJSONArray("nodes").length());
        JSONArray channels = client.next("send_channels").getJSONArray("nodes");
        assertEquals(4, channels.length());
        for (int i = 0; i < channels.length(); i++) {
            JSONObject a = channels.getJSONObject(i).getJSONObject("pointALocation");
            JSONObject b = channels.getJSONObject(i).getJSONObject("pointBLocation");
            // A channel keeps x and y fixed, and its B end lies 5000 mm above its A end.
            assertEquals(a.getInt("x"), b.getInt("x"));
            assertEquals(a.getInt("y"), b.getInt("y"));
            assertEquals(a.getInt("z") + 5000, b.getInt("z"));
        }

        // Climbs from floor 0 to floor 2, so the path must pass two channels.
        client.requestPath("unit-floor-0-0", "dock-floor-2-1");
        JSONArray path = client.next("send_path").getJSONArray("nodes");
        List<String> up = pathways(path);
        assertEquals("rail-floor-0-io-0-00", up.get(0));
        assertEquals("rail-floor-2-station-1-03", up.get(up.size() - 1));
        // Going up uses the channels ending in 0, and neither is marked reversed.
        assertEquals(List.of("channel-floor-0-0", "channel-floor-1-0"), channels(up));
        JSONArray endpoints = client.next("send_endpoints").getJSONArray("nodes");
        assertEquals("unit-floor-0-0", endpoints.getJSONObject(0).getString("nodeSeq"));
        assertEquals("dock-floor-2-1", endpoints.getJSONObject(1).getString("nodeSeq"));
        // Uses the path just received as the answer a lone client gets.
        ServerClient.assertSamePathsAtOnce("unit-floor-0-0", "dock-floor-2-1", path);

        // Drops one floor, so exactly one channel is used.
        client.requestPath("unit-floor-1-0", "unit-floor-0-0");
        List<String> down = pathways(client.next("send_path").getJSONArray("nodes"));
        assertEquals("rail-floor-1-io-0-00", down.get(0));
        assertEquals("rail-floor-0-io-0-00 reversed", down.get(down.size() - 1));
        // Going down uses a channel ending in 1, travelled reversed.
        assertEquals(List.of("channel-floor-0-1 reversed"), channels(down));
        // The second endpoint is the goal of the request.
        assertEquals("unit-floor-0-0", client.next("send_endpoints").getJSONArray("nodes")
                .getJSONObject(1).getString("nodeSeq"));
    }
}
