/*
 * Lays out the lift area of one floor as two mirrored lift bays, each with switch, rail and lift
 * points, the rails and switches between them, a lift port over the four lift points, and a
 * channel to the next floor up. Each method loops i over 0 and 1, and the factor (i * 2 - 1)
 * becomes -1 or +1, so bay 0 lies on the -x side of datum_x and bay 1 is its mirror. Rails,
 * switches, ports and channels name points by the indices used in generatePoints. The port and
 * channel generators read points from their own static maps, so those maps must be filled before
 * the port methods or generateChannels run.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.entity.LiftChannel;
import com.zallezo.movement.entity.LiftPort;
import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.Point.PointType;
import com.zallezo.movement.entity.Rail;
import com.zallezo.movement.entity.Switch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiftGenerator {

	/**
	 * floor_length spans both bays, so each bay's outer switch points sit floor_length / 2 = 22500
	 * from datum_x. length is how far the lift points sit inward from there, at 17500, and radius
	 * is the distance from each arc centre to its ends.
	 */
	private final int length = 5000;
	private final int width = 5000;
	private final int floor_length = 45000;
	private final int radius = 140;

	private final String liftSeqBase = "lift";

	private int floorNum;

	private int datum_x;
	private int datum_y;
	private int datum_z;

	/**
	 * Leaves floorNum at 0.
	 */
	public LiftGenerator() {

	}

	public LiftGenerator(int floorNum) {
		this.floorNum = floorNum;
	}

	/**
	 * Read only when generatePoints builds its locations, so later changes do not move points
	 * already returned.
	 */
	public void setData(int datum_x, int datum_y, int datum_z) {
		this.datum_x = datum_x;
		this.datum_y = datum_y;
		this.datum_z = datum_z;
	}

	public List<Point> generatePoints() {
		// initial
		List<Point> pList = new ArrayList<Point>();

		// For i = 0 the factor (i * 2 - 1) is -1, and for i = 1 it is +1, so every x offset below
		// is reflected across datum_x. The multiplication happens before the division, as in -1 *
		// 45000 / 2 = -22500, which stays exact because 45000 is even.
		for (int i = 0; i < 2; i++) {
			// Indices 0 to 2 share one location at x - 22500, y + 2640 for bay 0, as the three
			// addresses of switch 0.
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 0, PointType.RailSwitch,
					new Location(datum_x + (i * 2 - 1) * floor_length / 2, datum_y + width / 2 + radius, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 1, PointType.RailSwitch,
					new Location(datum_x + (i * 2 - 1) * floor_length / 2, datum_y + width / 2 + radius, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 2, PointType.RailSwitch,
					new Location(datum_x + (i * 2 - 1) * floor_length / 2, datum_y + width / 2 + radius, datum_z)));

			// For bay 0, point 3 is at x - 22360, y + 2500, one radius from switch point 2 on both
			// axes. Centre 16 at x - 22360, y + 2640 is one radius from each, which gives the arc
			// of rail 0.
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 3, PointType.RailRail,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - radius), datum_y + width / 2, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 4, PointType.RailRail,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - length + radius), datum_y + width / 2, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 5, PointType.RailRail,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - length), datum_y + width / 2 - radius, datum_z)));

			// Indices 6 to 9 share one location at x - 17500, datum_y for bay 0 and become the
			// four points of the lift port. Point 9 is the A end of the channel to the floor
			// above, and point 8 is the B end of the channel from the floor below.
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 6, PointType.RailLift,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - length), datum_y, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 7, PointType.RailLift,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - length), datum_y, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 8, PointType.RailLift,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - length), datum_y, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 9, PointType.RailLift,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - length), datum_y, datum_z)));

			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 10, PointType.RailRail,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - length), datum_y - width / 2 + radius, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 11, PointType.RailRail,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - length + radius), datum_y - width / 2, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 12, PointType.RailRail,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - radius), datum_y - width / 2, datum_z)));

			// Indices 13 to 15 share the location of switch 1 at x - 22500, y - 2640 for bay 0,
			// mirroring points 0 to 2 across datum_y.
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 13, PointType.RailSwitch,
					new Location(datum_x + (i * 2 - 1) * floor_length / 2, datum_y - width / 2 - radius, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 14, PointType.RailSwitch,
					new Location(datum_x + (i * 2 - 1) * floor_length / 2, datum_y - width / 2 - radius, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 15, PointType.RailSwitch,
					new Location(datum_x + (i * 2 - 1) * floor_length / 2, datum_y - width / 2 - radius, datum_z)));

			// Centre points 16 to 19 are the pivots of the four arcs, each one radius from both
			// arc ends. For bay 0, centre 19 at x - 22360, y - 2640 is 140 from point 12 and from
			// point 15.
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 16, PointType.Center,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - radius), datum_y + width / 2 + radius, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 17, PointType.Center,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - length + radius), datum_y + width / 2 - radius, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 18, PointType.Center,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - length + radius), datum_y - width / 2 + radius, datum_z)));
			pList.add(PointGenerator.GeneratePoint(floorNum, liftSeqBase, i, 19, PointType.Center,
					new Location(datum_x + (i * 2 - 1) * (floor_length / 2 - radius), datum_y - width / 2 - radius, datum_z)));

		}

		return pList;
	}

	public List<Rail> generateRails() {
		// initial
		List<Rail> rList = new ArrayList<Rail>();

		for (int i = 0; i < 2; i++) {
			// id, start, end, directions
			if (i == 0) {
				// Bay 0's rails chain from switch point 2 to lift point 6, then from lift point 7
				// to switch point 15. Arc rails add a centre point, start and end angles in
				// degrees, and a flag. Rail 0 starts on point 2, one radius toward -x from centre
				// 16 (180), and ends on point 3, one radius toward -y (270).
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 0, 16, 2, 3, 180, 270, false, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 1, 3, 4, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 2, 17, 4, 5, 90, 360, true, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 3, 5, 6, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 4, 7, 10, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 5, 18, 10, 11, 360, 270, true, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 6, 11, 12, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 7, 19, 12, 15, 90, 180, false, Arrays.asList(new String[] { "AB" })));
			} else {
				// Bay 1 keeps the same rail ids, centres and flags but swaps each start and end
				// and its angles. With only AB allowed, its chain runs from switch point 15
				// through lift points 7 and 6 to switch point 2, the reverse order of bay 0.
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 0, 16, 3, 2, 270, 360, false, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 1, 4, 3, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 2, 17, 5, 4, 180, 90,true, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 3, 6, 5, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 4, 10, 7, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 5, 18, 11, 10, 270, 180,true, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 6, 12, 11, Arrays.asList(new String[] { "AB" })));
				rList.add(RailGenerator.GenerateRail(floorNum, liftSeqBase, i, 7, 19, 15, 12, 360, 90, false, Arrays.asList(new String[] { "AB" })));
			}

		}

		return rList;
	}

	public List<Switch> generateSwitches() {
		// init
		List<Switch> sList = new ArrayList<Switch>();
		// id, address_a, address_b, address_c, directions

		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				// In bay 1, every allowed pair of each switch is bay 0's pair reversed (AB becomes
				// BA, CA becomes AC), following the reversed rail order.
				sList.add(SwitchGenerator.GenerateSwitch(floorNum, liftSeqBase, i, 0, 0, 1, 2, Arrays.asList(new String[] { "AB", "AC" })));
				sList.add(SwitchGenerator.GenerateSwitch(floorNum, liftSeqBase, i, 1, 13, 14, 15, Arrays.asList(new String[] { "CA", "BA" })));
			} else {
				sList.add(SwitchGenerator.GenerateSwitch(floorNum, liftSeqBase, i, 0, 0, 1, 2, Arrays.asList(new String[] { "BA", "CA" })));
				sList.add(SwitchGenerator.GenerateSwitch(floorNum, liftSeqBase, i, 1, 13, 14, 15, Arrays.asList(new String[] { "AB", "AC" })));
			}

		}

		return sList;
	}

	public List<LiftPort> generatePorts() {
		// initial
		List<LiftPort> pList = new ArrayList<LiftPort>();

		for (int i = 0; i < 2; i++) {

			if (i == 0) {
				// Points 6 to 9 are passed as the port's A to D in argument order. Bay 1's four
				// pairs are bay 0's four reversed.
				pList.add(LiftPortGenerator.GeneratePort(floorNum, i, 6, 7, 8, 9, Arrays.asList(new String[] { "AB", "AD", "CB", "CD" })));
			} else {
				pList.add(LiftPortGenerator.GeneratePort(floorNum, i, 6, 7, 8, 9, Arrays.asList(new String[] { "BA", "BC", "DA", "DC" })));
			}

		}

		return pList;
	}

	public List<LiftPort> generateTopPorts() {
		// initial
		List<LiftPort> pList = new ArrayList<LiftPort>();

		for (int i = 0; i < 2; i++) {

			if (i == 0) {
				// This variant drops every pair from generatePorts that involves D, point 9, which
				// the channel to the floor above uses.
				pList.add(LiftPortGenerator.GeneratePort(floorNum, i, 6, 7, 8, 9, Arrays.asList(new String[] { "AB", "CB" })));
			} else {
				pList.add(LiftPortGenerator.GeneratePort(floorNum, i, 6, 7, 8, 9, Arrays.asList(new String[] { "BA", "BC" })));
			}

		}

		return pList;
	}

	public List<LiftPort> generateBottomPorts() {
		// initial
		List<LiftPort> pList = new ArrayList<LiftPort>();

		for (int i = 0; i < 2; i++) {

			if (i == 0) {
				// This variant drops every pair from generatePorts that involves C, point 8, which
				// the channel from the floor below uses.
				pList.add(LiftPortGenerator.GeneratePort(floorNum, i, 6, 7, 8, 9, Arrays.asList(new String[] { "AB", "AD" })));
			} else {
				pList.add(LiftPortGenerator.GeneratePort(floorNum, i, 6, 7, 8, 9, Arrays.asList(new String[] { "BA", "DA" })));
			}

		}

		return pList;
	}

	public List<LiftChannel> generateChannels() {
		// initial
		List<LiftChannel> cList = new ArrayList<LiftChannel>();

		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				// Each channel joins point 9 on this floor (A) with point 8 on floorNum + 1 (B).
				// Bay 0 allows only AB and bay 1 only BA. Both floors' points must already be in
				// LiftChannelGenerator's map.
				cList.add(LiftChannelGenerator.GenerateChannel(floorNum, i, 9, 8, Arrays.asList(new String[] { "AB" })));
			} else {
				cList.add(LiftChannelGenerator.GenerateChannel(floorNum, i, 9, 8, Arrays.asList(new String[] { "BA" })));
			}

		}
		return cList;
	}
}
