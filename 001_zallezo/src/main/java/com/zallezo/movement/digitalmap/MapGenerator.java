/*
 * Builds a fixed rail layout into the injected DigitalMap. Every Point is first created and kept
 * in the points map under a string key. Straight and quarter-arc rails, switches with three
 * points, two station docks and three storage units are then built from those keys and added to
 * the map. Finally each node's neighbours are found by scanning for nodes that share one of its
 * Points. The layout is a loop: a top line at y 20000 running toward smaller x and a bottom line
 * at y 10000 running toward larger x, joined by arcs, with storage spurs above, station loops
 * below and crossover lanes between.
 */
package com.zallezo.movement.digitalmap;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.Rail;
import com.zallezo.movement.entity.StationDock;
import com.zallezo.movement.entity.StorageUnit;
import com.zallezo.movement.entity.Switch;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring creates this as a component. All state lives in instance fields, so every generateMap
 * call adds to the same points map and the same DigitalMap.
 */
@Component
public class MapGenerator {

	/**
	 * Receives every rail, switch, dock and unit built here. The connect passes read nodes back
	 * from it, so linking works on whatever it holds when connectNodes runs.
	 */
	@Autowired
	private DigitalMap dMap;

	/**
	 * Point key to Point, for example "point-station-1-06". It is filled by generatePoints and
	 * read by every builder; a key that was never generated yields null from get.
	 */
	private Map<String, Point> points = new HashMap<>();

	/**
	 * Layout dimensions in millimetres. length is split into thirds (15000) to place the io and
	 * shunt groups and into halves (22500) to place the stations. radius sets both the arc-centre
	 * offsets and Rail.setRadius. io_width plus shunt_gap (3800), halved, gives the 1900 offset of
	 * a shunt pair's outer points.
	 */
	private final int length = 45000; // mm
	private final int width = 10000; // mm
	private final int radius = 1400; // mm
	private final int io_length = 10000; // mm
	private final int io_width = 2800; // mm
	private final int shunt_gap = 1000; // mm
	private final int station_length = 15000; // mm
	private final int station_width = 5000; // mm
	private final int datum_x = 2500; // mm
	private final int datum_y = 10000; // mm
	private final int datum_z = 2000; // mm

	/**
	 * Each base starts a key, and a group prefix and suffix are appended to it. For example "rail"
	 * + "-io-2" + "-" + "05" gives "rail-io-2-05".
	 */
	private final String pointSeqBase = "point";
	private final String railSeqBase = "rail";
	private final String switchSeqBase = "switch";
	private final String dockSeqBase = "dock";
	private final String unitSeqBase = "unit";

	/**
	 * Group prefixes that generateTrafficRails uses to name points in other groups. They must
	 * match what the point loops build, such as "-io-" + 0 giving "-io-0".
	 */
	String trafficString = "-traffic";
	String ioString1 = "-io-0";
	String ioString2 = "-io-1";
	String ioString3 = "-io-2";
	String stationString1 = "-station-0";
	String stationString2 = "-station-1";
	String shuntString11 = "-shunt-0-0";
	String shuntString12 = "-shunt-0-1";
	String shuntString21 = "-shunt-1-0";
	String shuntString22 = "-shunt-1-1";
	String trafficString1 = "-traffic-0";
	String trafficString2 = "-traffic-1";

	/**
	 * Every straight rail gets the first limit and every arc gets the second, which is half as
	 * high.
	 */
	private Integer straightRailSpeedLimit = 10000;
	private Integer curvedRailSpeedLimit = 5000;

	/**
	 * Points must exist before any node is built, because the builders look them up by key. All
	 * nodes must be in dMap before connectNodes, because each linking pass only finds neighbours
	 * already added. A second call replaces every Point entry with a new object and adds a further
	 * set of nodes.
	 */
	public void generateMap() {
		this.generatePoints();
		this.generateRails();
		this.generateSwitches();
		this.generateStationDocks();
		this.generateStorageUnits();
		this.connectNodes();
	}

	/**
	 * Adds 142 points: 18 for each of the 3 io groups, 18 for each of the 2 stations, 10 for each
	 * of the 4 shunt lanes and 6 for each of the 2 loop ends. Every point gets the same height,
	 * datum_z.
	 */
	private void generatePoints() {
		this.generateIoPoints();
		this.generateStationPoints();
		this.generateShuntPoints();
		this.generateTrafficPoints();
	}

	/**
	 * Adds 75 rails: 7 per io group, 8 per station, 3 per shunt lane, and 26 traffic rails that
	 * join the groups into the loop.
	 */
	private void generateRails() {
		this.generateIoRails();
		this.generateStationRails();
		this.generateShuntRails();
		this.generateTrafficRails();
	}

	/**
	 * Adds 21 switches: 3 per io group, 2 per station and 2 per shunt lane.
	 */
	private void generateSwitches() {
		this.generateIoSwitches();
		this.generateStationSwitches();
		this.generateShuntSwitches();
	}

	/**
	 * Builds "dock-station-0" and "dock-station-1". Each spans that station's points 06 and 07,
	 * which share one location on the station's lower line.
	 */
	private void generateStationDocks() {
		for (int i = 0; i < 2; i++) {
			String stationString = "-station-" + i;
			generateStationDock(stationString, "06", "07");
		}
	}

	/**
	 * Builds unit-0 to unit-2. Each stands on point 00 of the matching io group, which is the far
	 * end of the group's two-way rail at y 30000.
	 */
	private void generateStorageUnits() {
		for (int i = 0; i < 3; i++) {
			String ioString = "-io-" + i;
			generateStorageUnit(i, ioString, "00");
		}
	}

	/**
	 * Stores the Point under the key it reports. A repeated key replaces the earlier Point, so
	 * nodes built afterwards see only the later one.
	 */
	private void generatePoint(String seq, Point.PointType type, Location l) {
		Point p = new Point(seq, type, l);
		points.put(p.getPointSeq(), p);
	}

	/**
	 * Each io group is shifted 15000 mm in x per index (i * length / 3). For i = 0, point 00 sits
	 * at x 4600 + 6800 = 11400, y 30000; for i = 2 it sits at x 41400.
	 */
	private void generateIoPoints() {
		for (int i = 0; i < 3; i++) {
			generatePoint(pointSeqBase + "-io-" + i + "-" + "00", Point.PointType.RailStorage,
					new Location(4600 + i * this.length / 3 + 6800, 30000, datum_z));

			// Points 01, 02 and 03 share one location but are separate keys. io switch 00 is built
			// on these three, so each of its branches has its own Point.
			generatePoint(pointSeqBase + "-io-" + i + "-" + "01", Point.PointType.RailStorage,
					new Location(4600 + i * this.length / 3 + 6800, 25000, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "02", Point.PointType.RailStorage,
					new Location(4600 + i * this.length / 3 + 6800, 25000, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "03", Point.PointType.RailStorage,
					new Location(4600 + i * this.length / 3 + 6800, 25000, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "04", Point.PointType.RailStorage,
					new Location(10000 + i * this.length / 3, 23600, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "05", Point.PointType.RailStorage,
					new Location(8600 + i * this.length / 3, 22200, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "06", Point.PointType.RailStorage,
					new Location(8600 + i * this.length / 3, 21400, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "07", Point.PointType.RailStorage,
					new Location(4600 + i * this.length / 3 + 6800, 21400, datum_z));

			// Points 08 to 10 (x 7200 for i = 0) and points 11 to 13 (x 12800) are the switch
			// triplets where the spur rejoins and leaves the top line at y 20000.
			generatePoint(pointSeqBase + "-io-" + i + "-" + "08", Point.PointType.RailStorage,
					new Location(-2600 + i * this.length / 3 + 9800, 20000, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "09", Point.PointType.RailStorage,
					new Location(-2600 + i * this.length / 3 + 9800, 20000, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "10", Point.PointType.RailStorage,
					new Location(-2600 + i * this.length / 3 + 9800, 20000, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "11", Point.PointType.RailStorage,
					new Location(9400 + i * this.length / 3 + 3400, 20000, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "12", Point.PointType.RailStorage,
					new Location(9400 + i * this.length / 3 + 3400, 20000, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "13", Point.PointType.RailStorage,
					new Location(9400 + i * this.length / 3 + 3400, 20000, datum_z));

			// Points 14 to 17 are arc centres, each 1400 from both ends of its arc. For example,
			// centre 14 at (10000, 25000) lies 1400 from point 03 at (11400, 25000) and from point
			// 04 at (10000, 23600).
			generatePoint(pointSeqBase + "-io-" + i + "-" + "14", Point.PointType.RailStorage,
					new Location(10000 + i * this.length / 3, 25000, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "15", Point.PointType.RailStorage,
					new Location(10000 + i * this.length / 3, 22200, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "16", Point.PointType.RailStorage,
					new Location(-2600 + i * this.length / 3 + 9800, 21400, datum_z));

			generatePoint(pointSeqBase + "-io-" + i + "-" + "17", Point.PointType.RailStorage,
					new Location(9400 + i * this.length / 3 + 3400, 21400, datum_z));
		}
	}

	/**
	 * Stations are spaced by length / 2 = 22500. For i = 0, point 00 is at x 1250 + 5000 = 6250;
	 * for i = 1 it is at x 28750. Both lie on the bottom line, y = width.
	 */
	private void generateStationPoints() {
		for (int i = 0; i < 2; i++) {
			generatePoint(pointSeqBase + "-station-" + i + "-" + "00", Point.PointType.RailStorage,
					new Location(1250 + i * this.length / 2 + 5000, this.width, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "01", Point.PointType.RailStorage,
					new Location(1250 + i * this.length / 2 + 5000, this.width, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "02", Point.PointType.RailStorage,
					new Location(1250 + i * this.length / 2 + 5000, this.width, datum_z));

			// The station loop drops from the bottom line through 03 and 04 to its lower line at
			// width - station_width = 5000, where points 05 to 08 lie. It climbs back through 09
			// and 10, and points 14 to 17 are the centres of its four arcs.
			generatePoint(pointSeqBase + "-station-" + i + "-" + "03", Point.PointType.RailStorage,
					new Location(2650 + i * this.length / 2 + 5000, this.width - this.radius, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "04", Point.PointType.RailStorage,
					new Location(2650 + i * this.length / 2 + 5000, this.width - this.station_width + this.radius, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "05", Point.PointType.RailStorage,
					new Location(4050 + i * this.length / 2 + 5000, this.width - this.station_width, datum_z));

			// For i = 0, points 06 and 07 share x 13750 and form the two ends of the station dock.
			generatePoint(pointSeqBase + "-station-" + i + "-" + "06", Point.PointType.RailStorage,
					new Location(8750 + i * this.length / 2 + 5000, this.width - this.station_width, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "07", Point.PointType.RailStorage,
					new Location(8750 + i * this.length / 2 + 5000, this.width - this.station_width, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "08", Point.PointType.RailStorage,
					new Location(13450 + i * this.length / 2 + 5000, this.width - this.station_width, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "09", Point.PointType.RailStorage,
					new Location(14850 + i * this.length / 2 + 5000, this.width - this.station_width + this.radius, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "10", Point.PointType.RailStorage,
					new Location(14850 + i * this.length / 2 + 5000, this.width - this.radius, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "11", Point.PointType.RailStorage,
					new Location(16250 + i * this.length / 2 + 5000, this.width, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "12", Point.PointType.RailStorage,
					new Location(16250 + i * this.length / 2 + 5000, this.width, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "13", Point.PointType.RailStorage,
					new Location(16250 + i * this.length / 2 + 5000, this.width, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "14", Point.PointType.RailStorage,
					new Location(1250 + i * this.length / 2 + 5000, this.width - this.radius, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "15", Point.PointType.RailStorage,
					new Location(4050 + i * this.length / 2 + 5000, this.width - this.station_width + this.radius, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "16", Point.PointType.RailStorage,
					new Location(13450 + i * this.length / 2 + 5000, this.width - this.station_width + this.radius, datum_z));

			generatePoint(pointSeqBase + "-station-" + i + "-" + "17", Point.PointType.RailStorage,
					new Location(16250 + i * this.length / 2 + 5000, this.width - this.radius, datum_z));
		}
	}

	/**
	 * (2 * j - 1) is -1 for j = 0 and +1 for j = 1, which mirrors the two lanes of pair i about x
	 * 17500 + 15000 i. Evaluated left to right, (2*j-1)*3800/2 is ±1900. For i = 0 this puts the
	 * outer points at x 15600 and 19400, and the lane points 03 and 04 at ±500, that is x 17000
	 * and 18000.
	 */
	private void generateShuntPoints() {
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				// Points 00 to 02 are the top-line switch triplet and 05 to 07 the bottom-line
				// triplet (y = width). Points 03 and 04 are the lane ends at y 18600 and 11400,
				// and 08 and 09 are arc centres.
				generatePoint(pointSeqBase + "-shunt-" + i + "-" + j + "-" + "00", Point.PointType.RailStorage,
						new Location(17500 + (2 * j - 1) * (this.io_width + this.shunt_gap) / 2 + i * this.length / 3,
								20000, datum_z));

				generatePoint(pointSeqBase + "-shunt-" + i + "-" + j + "-" + "01", Point.PointType.RailStorage,
						new Location(17500 + (2 * j - 1) * (this.io_width + this.shunt_gap) / 2 + i * this.length / 3,
								20000, datum_z));

				generatePoint(pointSeqBase + "-shunt-" + i + "-" + j + "-" + "02", Point.PointType.RailStorage,
						new Location(17500 + (2 * j - 1) * (this.io_width + this.shunt_gap) / 2 + i * this.length / 3,
								20000, datum_z));

				generatePoint(pointSeqBase + "-shunt-" + i + "-" + j + "-" + "03", Point.PointType.RailStorage,
						new Location(17500 + (2 * j - 1) * (this.shunt_gap) / 2 + i * this.length / 3,
								18600, datum_z));

				generatePoint(pointSeqBase + "-shunt-" + i + "-" + j + "-" + "04", Point.PointType.RailStorage,
						new Location(17500 + (2 * j - 1) * (this.shunt_gap) / 2 + i * this.length / 3,
								11400, datum_z));

				generatePoint(pointSeqBase + "-shunt-" + i + "-" + j + "-" + "05", Point.PointType.RailStorage,
						new Location(17500 + (2 * j - 1) * (this.io_width + this.shunt_gap) / 2 + i * this.length / 3,
								this.width, datum_z));

				generatePoint(pointSeqBase + "-shunt-" + i + "-" + j + "-" + "06", Point.PointType.RailStorage,
						new Location(17500 + (2 * j - 1) * (this.io_width + this.shunt_gap) / 2 + i * this.length / 3,
								this.width, datum_z));

				generatePoint(pointSeqBase + "-shunt-" + i + "-" + j + "-" + "07", Point.PointType.RailStorage,
						new Location(17500 + (2 * j - 1) * (this.io_width + this.shunt_gap) / 2 + i * this.length / 3,
								this.width, datum_z));

				generatePoint(pointSeqBase + "-shunt-" + i + "-" + j + "-" + "08", Point.PointType.RailStorage,
						new Location(17500 + (2 * j - 1) * (this.io_width + this.shunt_gap) / 2 + i * this.length / 3,
								18600, datum_z));

				generatePoint(pointSeqBase + "-shunt-" + i + "-" + j + "-" + "09", Point.PointType.RailStorage,
						new Location(17500 + (2 * j - 1) * (this.io_width + this.shunt_gap) / 2 + i * this.length / 3,
								11400, datum_z));
			}
		}
	}

	/**
	 * j = 0 builds the left end of the loop and j = 1 the right end.
	 */
	private void generateTrafficPoints() {
		for (int j = 0; j < 2; j++) {
			// (length - 2 * radius) / 2 = 21100, so point 00 is at x 3900 for j = 0 and at x 46100
			// for j = 1. Point 01 uses length / 2 = 22500, one radius further out, giving x 2500
			// or 47500 for the vertical end rail from y 18600 to 11400.
			generatePoint(pointSeqBase + "-traffic-" + j + "-" + "00", Point.PointType.RailStorage, new Location(
					25000 + (2 * j - 1) * (this.length - 2 * this.radius) / 2, 20000, datum_z));

			generatePoint(pointSeqBase + "-traffic-" + j + "-" + "01", Point.PointType.RailStorage, new Location(
					25000 + (2 * j - 1) * this.length / 2, 18600, datum_z));

			generatePoint(pointSeqBase + "-traffic-" + j + "-" + "02", Point.PointType.RailStorage, new Location(
					25000 + (2 * j - 1) * this.length / 2, 11400, datum_z));

			generatePoint(pointSeqBase + "-traffic-" + j + "-" + "03", Point.PointType.RailStorage, new Location(
					25000 + (2 * j - 1) * (this.length - 2 * this.radius) / 2, this.width, datum_z));

			generatePoint(pointSeqBase + "-traffic-" + j + "-" + "04", Point.PointType.RailStorage, new Location(
					25000 + (2 * j - 1) * (this.length - 2 * this.radius) / 2, 18600, datum_z));

			generatePoint(pointSeqBase + "-traffic-" + j + "-" + "05", Point.PointType.RailStorage, new Location(
					25000 + (2 * j - 1) * (this.length - 2 * this.radius) / 2, 11400, datum_z));
		}
	}

	/**
	 * Straight rail whose rail key and both point keys share one group prefix. Its length is the
	 * distance between the two locations; for example, io points 05 (8600, 22200) and 06 (8600,
	 * 21400) are 800 apart.
	 */
	private void generateRail(String str, String railSeq, String pointASeq, String pointBSeq, List<String> directions) {
		String convertedRailSeq = railSeqBase + str + "-" + railSeq;
		String convertedPointASeq = pointSeqBase + str + "-" + pointASeq;
		String convertedPointBSeq = pointSeqBase + str + "-" + pointBSeq;
		// For a key that was never generated, get returns null, and pointA.getLocation() below
		// then throws NullPointerException before anything reaches dMap.
		Point pointA = points.get(convertedPointASeq);
		Point pointB = points.get(convertedPointBSeq);
		Rail rail = new Rail(convertedRailSeq, pointA, pointB);
		// Every straight rail gets -1 as its radius, while arcs get this.radius.
		rail.setRadius(-1);
		rail.setSpeedLimit(this.straightRailSpeedLimit);
		rail.setLength(Location.calculateDistance(pointA.getLocation(), pointB.getLocation()));
		rail.setNodeCost();
		rail.setAllowedDirections(directions);
		dMap.add(rail);
	}
	
	/**
	 * Same as the builder above, but each point has its own group prefix, so one rail can join two
	 * groups. For example, traffic rail 04 runs from "-traffic-0" point 03 to "-station-0" point
	 * 00; the rail key still takes str.
	 */
	private void generateRail(String str, String railSeq, String strA, String pointASeq, String strB, String pointBSeq,
			List<String> directions) {
		String convertedRailSeq = railSeqBase + str + "-" + railSeq;
		String convertedPointASeq = pointSeqBase + strA + "-" + pointASeq;
		String convertedPointBSeq = pointSeqBase + strB + "-" + pointBSeq;
		Point pointA = points.get(convertedPointASeq);
		Point pointB = points.get(convertedPointBSeq);
		Rail rail = new Rail(convertedRailSeq, pointA, pointB);
		rail.setRadius(-1);
		rail.setSpeedLimit(this.straightRailSpeedLimit);
		rail.setLength(Location.calculateDistance(pointA.getLocation(), pointB.getLocation()));
		rail.setNodeCost();
		rail.setAllowedDirections(directions);
		dMap.add(rail);
	}

	/**
	 * Quarter-arc rail whose centre and endpoints share the rail's prefix. The Rail is built from
	 * the centre Point and the two angles, and the endpoints are set afterwards. Unlike the
	 * straight builders, a missing key passes null on here without failing.
	 */
	private void generateRail(String str, String railSeq, String centerSeq, int startAngle, int endAngle, boolean clockwise,
			String pointASeq, String pointBSeq, List<String> directions) {
		String convertedRailSeq = railSeqBase + str + "-" + railSeq;
		String convertedCenterSeq = pointSeqBase + str + "-" + centerSeq;
		Rail rail = new Rail(convertedRailSeq, points.get(convertedCenterSeq), startAngle, endAngle, clockwise);
		String convertedPointASeq = pointSeqBase + str + "-" + pointASeq;
		String convertedPointBSeq = pointSeqBase + str + "-" + pointBSeq;
		// The fixed length below equals π × 1400 / 2 ≈ 2199.1 only for radius 1400 and a 90-degree
		// span. Changing radius does not update it.
		rail.setRadius(this.radius);
		rail.setPointA(points.get(convertedPointASeq));
		rail.setPointB(points.get(convertedPointBSeq));
		rail.setSpeedLimit(this.curvedRailSpeedLimit);
		// arc length of a quarter circle with the curve radius
		rail.setLength(2199);
		rail.setNodeCost();
		rail.setAllowedDirections(directions);
		dMap.add(rail);
	}
	
	/**
	 * Arc variant with separate prefixes for the centre and for each endpoint.
	 * generateTrafficRails uses it for the four corner arcs of the loop.
	 */
	private void generateRail(String str, String railSeq, String strCenter, String centerSeq, int startAngle, int endAngle, boolean clockwise,
			String strA, String pointASeq, String strB, String pointBSeq, List<String> directions) {
		String convertedRailSeq = railSeqBase + str + "-" + railSeq;
		String convertedCenterSeq = pointSeqBase + strCenter + "-" + centerSeq;
		Rail rail = new Rail(convertedRailSeq, points.get(convertedCenterSeq), startAngle, endAngle, clockwise);
		String convertedPointASeq = pointSeqBase + strA + "-" + pointASeq;
		String convertedPointBSeq = pointSeqBase + strB + "-" + pointBSeq;
		rail.setRadius(this.radius);
		rail.setPointA(points.get(convertedPointASeq));
		rail.setPointB(points.get(convertedPointBSeq));
		rail.setSpeedLimit(this.curvedRailSpeedLimit);
		// arc length of a quarter circle with the curve radius
		rail.setLength(2199);
		rail.setNodeCost();
		rail.setAllowedDirections(directions);
		dMap.add(rail);
	}

	/**
	 * Rail 06 leaves the top line at point 13 toward point 07, and rail 04 climbs from 07 to
	 * switch point 02. Rail 00 links switch point 01 with storage point 00. Rails 01, 02, 03 and
	 * 05 lead from switch point 03 back down to top-line point 10.
	 */
	private void generateIoRails() {
		for (int i = 0; i < 3; i++) {
			String str = "-io-" + i;

			// This is the only rail listing both "AB" and "BA", so storage point 00 can be reached
			// and left over it.
			generateRail(str, "00", "00", "01", Arrays.asList(new String[] { "AB", "BA" }));

			generateRail(str, "01", "14", 360, 270, true, "03", "04", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "02", "15", 90, 180, false, "04", "05", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "03", "05", "06", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "04", "07", "02", Arrays.asList(new String[] { "AB" }));

			// Rails 05 and 06 are the arcs that meet the top line at switch points 10 and 13.
			generateRail(str, "05", "16", 360, 270, true, "06", "10", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "06", "17", 270, 180, true, "13", "07", Arrays.asList(new String[] { "AB" }));
		}
	}

	/**
	 * Arc 00 leaves switch point 02 downward, and rails 01 to 03 reach the lower line at point 06.
	 * The dock spans 06 and 07, and rails 04 to 07 climb back to switch point 13.
	 */
	private void generateStationRails() {
		for (int i = 0; i < 2; i++) {
			String str = "-station-" + i;

			generateRail(str, "00", "14", 90, 360, true, "02", "03", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "01", "03", "04", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "02", "15", 180, 270, false, "04", "05", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "03", "05", "06", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "04", "07", "08", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "05", "16", 270, 360, false, "08", "09", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "06", "09", "10", Arrays.asList(new String[] { "AB" }));

			generateRail(str, "07", "17", 180, 90, true, "10", "13", Arrays.asList(new String[] { "AB" }));
		}
	}

	/**
	 * Each lane joins a bottom-line switch (05–07) and a top-line switch (00–02) through points 03
	 * and 04. The j branches reverse endpoint order and angles. For j = 0 the path is 07 → 04 → 03
	 * → 02, bottom to top; for j = 1 it is 02 → 03 → 04 → 07, top to bottom.
	 */
	private void generateShuntRails() {
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				String str = "-shunt-" + i + "-" + j;

				if (j == 0) {
					generateRail(str, "00", "08", 360, 90, false, "03", "02", Arrays.asList(new String[] { "AB" }));
				} else {
					generateRail(str, "00", "08", 90, 180, false, "02", "03", Arrays.asList(new String[] { "AB" }));
				}

				if (j == 0) {
					generateRail(str, "01", "04", "03", Arrays.asList(new String[] { "AB" }));
				} else {
					generateRail(str, "01", "03", "04", Arrays.asList(new String[] { "AB" }));
				}

				if (j == 0) {
					generateRail(str, "02", "09", 270, 360, false, "07", "04", Arrays.asList(new String[] { "AB" }));
				} else {
					generateRail(str, "02", "09", 180, 270, false, "04", "07", Arrays.asList(new String[] { "AB" }));
				}
			}
		}
	}

	/**
	 * Joins the groups into one loop of 26 rails, each listing only "AB". From io-0 point 08 the
	 * loop runs down the left end, then rightward along the bottom through each station's switches
	 * and each shunt bottom switch. It then goes up the right end and leftward along the top
	 * through each io switch pair and each shunt top switch, back to io-0 point 09.
	 */
	private void generateTrafficRails() {
		generateRail(trafficString, "00", ioString1, "08", trafficString1, "00", Arrays.asList(new String[] { "AB" }));

		// Line: top left
		generateRail(trafficString, "01", trafficString1, "04", 90, 180, false, trafficString1, "00", trafficString1, "01",
				Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "02", trafficString1, "01", trafficString1, "02", Arrays.asList(new String[] { "AB" }));

		// Line: bottom left
		generateRail(trafficString, "03", trafficString1, "05", 180, 270, false, trafficString1, "02", trafficString1, "03",
				Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "04", trafficString1, "03", stationString1, "00", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "05", stationString1, "01", shuntString11, "05", Arrays.asList(new String[] { "AB" }));

		// Rails 06 and 10 link the two bottom switches of a shunt pair directly, through their
		// points 06.
		generateRail(trafficString, "06", shuntString11, "06", shuntString12, "06", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "07", shuntString12, "05", stationString1, "12", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "08", stationString1, "11", stationString2, "00", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "09", stationString2, "01", shuntString21, "05", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "10", shuntString21, "06", shuntString22, "06", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "11", shuntString22, "05", stationString2, "12", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "12", stationString2, "11", trafficString2, "03", Arrays.asList(new String[] { "AB" }));

		// Line: bottom right
		generateRail(trafficString, "13", trafficString2, "05", 270, 360, false, trafficString2, "03", trafficString2, "02",
				Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "14", trafficString2, "02", trafficString2, "01", Arrays.asList(new String[] { "AB" }));

		// Line: top right
		generateRail(trafficString, "15", trafficString2, "04", 360, 90, false, trafficString2, "01", trafficString2, "00",
				Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "16", trafficString2, "00", ioString3, "11", Arrays.asList(new String[] { "AB" }));

		// Rails 17, 21 and 25 run inside an io group from switch point 12 to switch point 09, the
		// straight path past the spur.
		generateRail(trafficString, "17", ioString3, "12", ioString3, "09", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "18", ioString3, "08", shuntString22, "00", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "19", shuntString22, "01", shuntString21, "01", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "20", shuntString21, "00", ioString2, "11", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "21", ioString2, "12", ioString2, "09", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "22", ioString2, "08", shuntString12, "00", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "23", shuntString12, "01", shuntString11, "01", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "24", shuntString11, "00", ioString1, "11", Arrays.asList(new String[] { "AB" }));

		generateRail(trafficString, "25", ioString1, "12", ioString1, "09", Arrays.asList(new String[] { "AB" }));
	}

	/**
	 * Builds a switch keyed "switch" + prefix + "-" + seq, keeping the A, B, C order of its
	 * points. Unlike the rail builders, it sets no length or speed limit.
	 */
	private void generateSwitch(String str, String railSeq, String pointASeq, String pointBSeq,
			String pointCSeq, List<String> directions) {
		String convertedRailSeq = switchSeqBase + str + "-" + railSeq;
		String convertedPointASeq = pointSeqBase + str + "-" + pointASeq;
		String convertedPointBSeq = pointSeqBase + str + "-" + pointBSeq;
		String convertedPointCSeq = pointSeqBase + str + "-" + pointCSeq;
		Point pointA = points.get(convertedPointASeq);
		Point pointB = points.get(convertedPointBSeq);
		Point pointC = points.get(convertedPointCSeq);
		Switch s = new Switch(convertedRailSeq, pointA, pointB, pointC);
		s.setNodeCost();
		s.setAllowedDirections(directions);
		dMap.add(s);
	}

	private void generateIoSwitches() {
		for (int i = 0; i < 3; i++) {
			String str = "-io-" + i;
			// The direction lists pair the switch's letters. Switch 00 lets B (from rail 04) lead
			// to storage A or to C, and lets A lead to C. Switch 01 merges B and C into A, and
			// switch 02 splits A into B and C.
			generateSwitch(str, "00", "01", "02", "03", Arrays.asList(new String[] { "AC", "BA", "BC" }));

			generateSwitch(str, "01", "08", "09", "10", Arrays.asList(new String[] { "CA", "BA" }));

			generateSwitch(str, "02", "11", "12", "13", Arrays.asList(new String[] { "AB", "AC" }));
		}
	}

	/**
	 * Switch 00 splits bottom-line point 00 into through-point 01 and loop entry 02. Switch 01
	 * merges through-point 12 and loop exit 13 into 11.
	 */
	private void generateStationSwitches() {
		for (int i = 0; i < 2; i++) {
			String str = "-station-" + i;
			generateSwitch(str, "00", "00", "01", "02", Arrays.asList(new String[] { "AB", "AC" }));

			generateSwitch(str, "01", "11", "12", "13", Arrays.asList(new String[] { "CA", "BA" }));
		}
	}

	private void generateShuntSwitches() {
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				String str = "-shunt-" + i + "-" + j;
				// The switches mirror the lanes' running direction. For j = 0 the top switch
				// merges into 00 and the bottom switch splits at 05; for j = 1 the roles reverse.
				if (j == 0) {
					generateSwitch(str, "00", "00", "01", "02", Arrays.asList(new String[] { "CA", "BA" }));

					generateSwitch(str, "01", "05", "06", "07", Arrays.asList(new String[] { "AB", "AC" }));
				} else {
					generateSwitch(str, "00", "00", "01", "02", Arrays.asList(new String[] { "AB", "AC" }));

					generateSwitch(str, "01", "05", "06", "07", Arrays.asList(new String[] { "CA", "BA" }));
				}
			}
		}
	}

	/**
	 * The dock key is "dock" + prefix with no sequence suffix, so each prefix gets one dock. Both
	 * endpoints are looked up by key, and only "AB" is allowed.
	 */
	private void generateStationDock(String str, String pointASeq, String pointBSeq) {
		String convertedStationSeq = dockSeqBase + str;
		String convertedPointASeq = pointSeqBase + str + "-" + pointASeq;
		String convertedPointBSeq = pointSeqBase + str + "-" + pointBSeq;
		Point pointA = points.get(convertedPointASeq);
		Point pointB = points.get(convertedPointBSeq);
		StationDock dock = new StationDock(convertedStationSeq, pointA, pointB);
		dock.setNodeCost();
		dock.setAllowedDirections(Arrays.asList(new String[] { "AB" }));
		dMap.add(dock);
	}

	/**
	 * The unit key uses the index i rather than the prefix, so "unit-0" stands on "point-io-0-00".
	 * No allowed directions are set for units.
	 */
	private void generateStorageUnit(int i, String str, String pointSeq) {
		String convertedUnitSeq = unitSeqBase + "-" + i;
		String convertedPointSeq = pointSeqBase + str + "-" + pointSeq;
		Point p = points.get(convertedPointSeq);
		StorageUnit unit = new StorageUnit(convertedUnitSeq, p);
		unit.setNodeCost();
		dMap.add(unit);
	}

	/**
	 * Each pass sets the neighbour map of one node type.
	 */
	private void connectNodes() {
		this.connectRails();
		this.connectSwitches();
		this.connectStationDocks();
		this.connectStorageUnits();
	}

	/**
	 * For each rail, another node in dMap that holds the rail's first Point goes under "A";
	 * otherwise one holding its second goes under "B". A later match replaces an earlier one under
	 * the same key, and a node holding both points lands only under "A". For io rail 00, unit-0
	 * (on point 00) becomes "A" and io switch 00 (on point 01) becomes "B".
	 */
	private void connectRails() {
		List<INode> rails = dMap.getNodesByType(BaseNode.NodeType.Rail);
		for (INode rail : rails) {
			List<Point> neighborPoints = rail.getPoints();
			Point pointA = neighborPoints.get(0);
			Point pointB = neighborPoints.get(1);
			Map<String, INode> nodeMap = new HashMap<>();
			for (INode node : dMap.getAll()) {
				// Skips the rail itself, since it holds both of its own points.
				if (!node.equals(rail)) {
					if (node.getPoints().contains(pointA)) {
						nodeMap.put("A", node);
					} else if (node.getPoints().contains(pointB)) {
						nodeMap.put("B", node);
					}
				}
			}
			rail.setNeighborNodes(nodeMap);
		}
	}

	/**
	 * Only rails are scanned, each checked against A, then B, then C. A rail touching two of the
	 * switch's points lands only under the first letter. Switch neighbours are therefore never
	 * docks or units.
	 */
	private void connectSwitches() {
		List<INode> switches = dMap.getNodesByType(BaseNode.NodeType.Switch);
		for (INode sw : switches) {
			List<Point> neighborPoints = sw.getPoints();
			Point pointA = neighborPoints.get(0);
			Point pointB = neighborPoints.get(1);
			Point pointC = neighborPoints.get(2);
			Map<String, INode> nodeMap = new HashMap<>();
			for (INode node : dMap.getNodesByType(BaseNode.NodeType.Rail)) {
				if (node.getPoints().contains(pointA)) {
					nodeMap.put("A", node);
				} else if (node.getPoints().contains(pointB)) {
					nodeMap.put("B", node);
				} else if (node.getPoints().contains(pointC)) {
					nodeMap.put("C", node);
				}
			}
			sw.setNeighborNodes(nodeMap);
		}
	}

	/**
	 * Works like the switch pass but with two ends. For station 0, the rail ending at point 06
	 * (station rail 03) becomes "A" and the rail starting at 07 (station rail 04) becomes "B".
	 */
	private void connectStationDocks() {
		List<INode> docks = dMap.getNodesByType(BaseNode.NodeType.StationDock);
		for (INode dock : docks) {
			List<Point> neighborPoints = dock.getPoints();
			Point pointA = neighborPoints.get(0);
			Point pointB = neighborPoints.get(1);
			Map<String, INode> nodeMap = new HashMap<>();
			for (INode rail : dMap.getNodesByType(BaseNode.NodeType.Rail)) {
				List<Point> points = rail.getPoints();
				if (points.contains(pointA)) {
					nodeMap.put("A", rail);
				} else if (points.contains(pointB)) {
					nodeMap.put("B", rail);
				}
			}
			dock.setNeighborNodes(nodeMap);
		}
	}
	
	/**
	 * A unit's neighbour is the rail whose first point equals the unit's point, stored under "B".
	 * For unit-0 that is io rail 00, which starts at point 00. Rails that only end at that point
	 * are not matched, and with no match the map stays empty.
	 */
	private void connectStorageUnits() {
		List<INode> units = dMap.getNodesByType(BaseNode.NodeType.StorageUnit);	
		for (INode unit : units) {
			Point dockPoint = unit.getPoints().get(0);
			Map<String, INode> nodeMap = new HashMap<>();
			for (INode rail : dMap.getNodesByType(BaseNode.NodeType.Rail)) {
				List<Point> points = rail.getPoints();
				if (points.get(0).equals(dockPoint)) {
					nodeMap.put("B", rail);
				}
			}
			unit.setNeighborNodes(nodeMap);
		}
	}

}
