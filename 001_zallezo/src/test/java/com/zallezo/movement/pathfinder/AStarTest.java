/*
 * Builds the single-floor map once from the program's Spring context, then checks two things on
 * it: which neighbours a node offers for a given entry node, and what the A* search returns,
 * namely its waypoints, the direction each rail is travelled, and null when the goal cannot be
 * reached.
 */
package com.zallezo.movement.pathfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.digitalmap.DigitalMap;
import com.zallezo.movement.digitalmap.INode;
import com.zallezo.movement.digitalmap.MapGenerator;
import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.StorageUnit;
import com.zallezo.movement.pathfinder.heuristic.GaussianHeuristic;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The rules of the single-floor map that the path search rests on, on the map the program wires.
 */
class AStarTest {

    private static DigitalMap map;

    @BeforeAll
    static void generateMap() {
        // The MapGenerator bean fills the DigitalMap bean, so the map is read only after
        // generateMap has run.
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("ApplicationContextMapServer.xml");
        context.getBean(MapGenerator.class).generateMap();
        map = context.getBean(DigitalMap.class);
    }

    private static INode node(String id) {
        return map.getNodeById(id);
    }

    private static Path search(String start, String goal) {
        // Every test shares one map, so its properties are reset before each new search.
        map.resetProperty();
        return new AStar(map, new GaussianHeuristic()).calculatePath(node(start), node(goal));
    }

    @Test
    void outletsFollowTheAllowedDirections() {
        // switch-io-0-00 allows AC, BA and BC: A is rail-io-0-00, B rail-io-0-04, C rail-io-0-01.
        INode sw = node("switch-io-0-00");
        assertEquals(List.of(node("rail-io-0-00"), node("rail-io-0-01")), sw.getOutletList());
        // Entered from B, the allowed BA and BC give A then C, the same as the list with no entry.
        // No allowed direction starts at C, so entering from C gives an empty list.
        assertEquals(List.of(node("rail-io-0-00"), node("rail-io-0-01")), sw.getOutletList(node("rail-io-0-04")));
        assertEquals(List.of(), sw.getOutletList(node("rail-io-0-01")));

        // rail-io-0-00 runs both ways between unit-0 and the switch.
        assertEquals(List.of(sw), node("rail-io-0-00").getOutletList(node("unit-0")));
        // The same rail gives the switch when entered from the unit and the unit when entered from
        // the switch.
        assertEquals(List.of(node("unit-0")), node("rail-io-0-00").getOutletList(sw));

        // Storage units and docks always leave by B.
        assertEquals(List.of(node("rail-io-0-00")), node("unit-0").getOutletList());
        assertEquals(List.of(node("rail-station-0-04")), node("dock-station-0").getOutletList());
        // A dock still leaves only by B when it has been entered from a rail.
        assertEquals(List.of(node("rail-station-0-04")), node("dock-station-0").getOutletList(node("rail-station-0-03")));
    }

    @Test
    void railsGetTheDirectionTheyAreEnteredBy() {
        // Runs from one storage unit to another, so both ends of the waypoint list are units, not
        // rails.
        Path path = search("unit-2", "unit-0");
        List<INode> waypoints = path.getWaypoints();
        assertEquals(node("unit-2"), waypoints.get(0));
        assertEquals(node("unit-0"), waypoints.get(waypoints.size() - 1));
        // Each rail on the route is labelled by the ends it is entered and left by, while the
        // start unit carries no direction at all.
        assertEquals("AB", path.getDirectionByNode(node("rail-io-2-00")));
        assertEquals("BA", path.getDirectionByNode(node("rail-io-0-00")));
        assertNull(path.getDirectionByNode(node("unit-2")));
    }

    @Test
    void aRailStartHasNoDirectionAndIsRemovedFirst() {
        // Starts the search on a rail itself, so nothing has entered it yet.
        Path path = search("rail-io-0-00", "dock-station-0");
        assertEquals(node("rail-io-0-00"), path.getWaypoints().get(0));
        assertNull(path.getDirectionByNode(node("rail-io-0-00")));

        // After the starting rail is dropped, the switch heads the waypoints and the next rail
        // still has its AB direction.
        path.removeFirstNode();
        assertEquals(node("switch-io-0-00"), path.getWaypoints().get(0));
        assertEquals("AB", path.getDirectionByNode(node("rail-io-0-01")));
    }

    @Test
    void aGoalNothingLeadsToGivesNoPath() {
        // The unit gets its own point outside the generated map, so no outlet of any node leads to
        // it.
        StorageUnit island = new StorageUnit("unit-island",
                new Point("point-island", Point.PointType.RailStorage, new Location(0, 0, 0)));
        map.resetProperty();
        assertNull(new AStar(map, new GaussianHeuristic()).calculatePath(node("unit-0"), island));
    }
}
