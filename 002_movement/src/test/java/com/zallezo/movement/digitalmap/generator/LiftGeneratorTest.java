package com.zallezo.movement.digitalmap.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallezo.movement.digitalmap.DigitalMap;
import com.zallezo.movement.digitalmap.INode;
import com.zallezo.movement.pathfinder.AStar;
import com.zallezo.movement.pathfinder.Path;
import com.zallezo.movement.pathfinder.heuristic.GaussianHeuristic;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The lift rules of the three-floor map, on the map the program wires. Lift 0 carries vehicles
 * up and lift 1 down; each port's A and B join rails, C the channel from below and D the one
 * above.
 */
class LiftGeneratorTest {

    private static DigitalMap map;

    @BeforeAll
    static void generateMap() {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("ApplicationContextMapServer.xml");
        MapGenerator generator = context.getBean(MapGenerator.class);
        generator.setNumOfFloor(3);
        generator.generateMap();
        map = context.getBean(DigitalMap.class);
    }

    private static List<INode> nodes(String... ids) {
        return List.of(ids).stream().map(map::getNodeById).toList();
    }

    private static List<INode> outlets(String id, String entry) {
        return map.getNodeById(id).getOutletList(map.getNodeById(entry));
    }

    @Test
    void portsLeadUpOrDownByFloor() {
        // Bottom floor: lift 0 goes on or up, lift 1 only lets vehicles off.
        assertEquals(nodes("rail-floor-0-lift-0-04", "channel-floor-0-0"), outlets("port-floor-0-0", "rail-floor-0-lift-0-03"));
        assertEquals(nodes("rail-floor-0-lift-1-03"), outlets("port-floor-0-1", "rail-floor-0-lift-1-04"));
        assertEquals(nodes("rail-floor-0-lift-1-03"), outlets("port-floor-0-1", "channel-floor-0-1"));

        // Middle floor: from a rail or a channel, a vehicle may get off or go on.
        assertEquals(nodes("rail-floor-1-lift-0-04", "channel-floor-1-0"), outlets("port-floor-1-0", "rail-floor-1-lift-0-03"));
        assertEquals(nodes("rail-floor-1-lift-0-04", "channel-floor-1-0"), outlets("port-floor-1-0", "channel-floor-0-0"));
        assertEquals(nodes("rail-floor-1-lift-1-03", "channel-floor-0-1"), outlets("port-floor-1-1", "rail-floor-1-lift-1-04"));
        assertEquals(nodes("rail-floor-1-lift-1-03", "channel-floor-0-1"), outlets("port-floor-1-1", "channel-floor-1-1"));

        // Top floor: lift 0 only lets vehicles off, lift 1 goes on or down.
        assertEquals(nodes("rail-floor-2-lift-0-04"), outlets("port-floor-2-0", "channel-floor-1-0"));
        assertEquals(nodes("rail-floor-2-lift-0-04"), outlets("port-floor-2-0", "rail-floor-2-lift-0-03"));
        assertEquals(nodes("rail-floor-2-lift-1-03", "channel-floor-1-1"), outlets("port-floor-2-1", "rail-floor-2-lift-1-04"));

        // Channels run one way only.
        assertEquals(nodes("port-floor-1-0"), outlets("channel-floor-0-0", "port-floor-0-0"));
        assertEquals(nodes(), outlets("channel-floor-0-0", "port-floor-1-0"));
        assertEquals(nodes("port-floor-0-1"), outlets("channel-floor-0-1", "port-floor-1-1"));
        assertEquals(nodes(), outlets("channel-floor-0-1", "port-floor-0-1"));
    }

    @Test
    void aPathTravelsChannelsUpAsABAndDownAsBA() {
        map.resetProperty();
        Path down = new AStar(map, new GaussianHeuristic())
                .calculatePath(map.getNodeById("unit-floor-2-0"), map.getNodeById("dock-floor-1-0"));
        assertEquals("BA", down.getDirectionByNode(map.getNodeById("channel-floor-1-1")));

        map.resetProperty();
        Path up = new AStar(map, new GaussianHeuristic())
                .calculatePath(map.getNodeById("dock-floor-0-1"), map.getNodeById("unit-floor-1-2"));
        assertEquals("AB", up.getDirectionByNode(map.getNodeById("channel-floor-0-0")));
    }
}
