/*
 * Starts the map server and drives it as a Socket.IO client. First it checks the rails sent for
 * the map, both straight ones and arcs. Then it checks the path and endpoints sent for a request,
 * that concurrent clients get identical answers, that bad requests get empty replies, and that a
 * rail travelled the other way is flagged as reversed.
 */
package com.zallezo.movement.socketserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallezo.ServerClient;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class MapServerLauncherTest {

    private static List<Integer> xyz(JSONObject location) throws Exception {
        return List.of(location.getInt("x"), location.getInt("y"), location.getInt("z"));
    }

    @Test
    void servesTheMapAndPaths() throws Exception {
        ServerClient client = new ServerClient(() -> MapServerLauncher.main(new String[0]));

        client.emit("request_map", new JSONObject());
        JSONArray rails = client.next("send_map").getJSONArray("nodes");
        // The single-floor map sends all 75 rails in one send_map event.
        assertEquals(75, rails.length());
        JSONObject straight = null;
        JSONObject arc = null;
        for (int i = 0; i < rails.length(); i++) {
            JSONObject rail = rails.getJSONObject(i);
            // A radius of -1 marks a straight rail, which carries a point B. An arc carries its
            // centre instead.
            assertTrue(rail.has(rail.getInt("radius") == -1 ? "pointBLocation" : "centerLocation"), rail.toString());
            if (rail.getString("railSeq").equals("rail-io-0-00")) {
                straight = rail;
            } else if (rail.getString("railSeq").equals("rail-station-0-00")) {
                arc = rail;
            }
        }
        assertEquals(-1, straight.getInt("radius"));
        assertEquals(10000, straight.getInt("speedLimit"));
        // Both ends share x and z and differ by 5000 in y, so this rail is 5000 mm long.
        assertEquals(List.of(11400, 30000, 2000), xyz(straight.getJSONObject("pointALocation")));
        assertEquals(List.of(11400, 25000, 2000), xyz(straight.getJSONObject("pointBLocation")));
        // The arc has a 1400 mm radius and runs clockwise from 90 to 360 degrees, three quarters
        // of a circle, at half the straight rail's speed limit.
        assertEquals(1400, arc.getInt("radius"));
        assertEquals(5000, arc.getInt("speedLimit"));
        assertEquals(List.of(6250, 8600, 2000), xyz(arc.getJSONObject("centerLocation")));
        assertEquals(90, arc.getInt("startAngle"));
        assertEquals(360, arc.getInt("endAngle"));
        assertTrue(arc.getBoolean("clockwise"));

        // Each path request is answered by send_path followed by send_endpoints, and next reads
        // them in that order.
        client.requestPath("unit-0", "dock-station-0");
        JSONArray path = client.next("send_path").getJSONArray("nodes");
        assertEquals("rail-io-0-00", path.getJSONObject(0).getString("railSeq"));
        assertEquals("rail-station-0-03", path.getJSONObject(path.length() - 1).getString("railSeq"));
        // The first rail leaves unit-0 in its own A to B direction, so it is not reversed.
        assertFalse(path.getJSONObject(0).getBoolean("reversed"));
        JSONArray endpoints = client.next("send_endpoints").getJSONArray("nodes");
        assertEquals("unit-0", endpoints.getJSONObject(0).getString("nodeSeq"));
        assertEquals("dock-station-0", endpoints.getJSONObject(1).getString("nodeSeq"));
        // Uses the path just received as the answer a lone client gets.
        ServerClient.assertSamePathsAtOnce("unit-0", "dock-station-0", path);

        // An unknown id and a goal that cannot be reached get an empty path and empty endpoints.
        client.requestPath("unit-9", "unit-0");
        client.requestPath("unit-0", "unit-0");
        // Each of the two requests is answered with its own pair of empty events, read here as two
        // pairs.
        for (int i = 0; i < 2; i++) {
            assertEquals(0, client.next("send_path").getJSONArray("nodes").length());
            assertEquals(0, client.next("send_endpoints").getJSONArray("nodes").length());
        }
        // Travelling back into unit-0, the route ends on that unit's rail in the reverse
        // direction.
        client.requestPath("dock-station-1", "unit-0");
        path = client.next("send_path").getJSONArray("nodes");
        JSONObject last = path.getJSONObject(path.length() - 1);
        assertEquals("rail-io-0-00", last.getString("railSeq"));
        assertTrue(last.getBoolean("reversed"));
        assertEquals("dock-station-1", client.next("send_endpoints").getJSONArray("nodes")
                .getJSONObject(0).getString("nodeSeq"));
    }
}
