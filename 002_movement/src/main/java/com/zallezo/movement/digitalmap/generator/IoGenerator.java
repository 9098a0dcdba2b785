/*
 * Lays out the rail network of one io module on a floor as points, rails, switches and a storage
 * unit, all placed relative to a datum corner given through setData. generatePoints creates
 * nineteen numbered points, and generateRails and generateSwitches name their ends and addresses
 * by those same numbers, so renumbering a point means changing every rail or switch that uses it.
 * setData should run before generatePoints, because the datum fields stay zero until it does.
 * floorNum and ioNum are passed to every generator call alongside each index.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.Point.PointType;
import com.zallezo.movement.entity.Rail;
import com.zallezo.movement.entity.StorageUnit;
import com.zallezo.movement.entity.Switch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IoGenerator {
	/**
	 * Module size in the same units as Location: length runs along y, width along x, and radius is
	 * the distance from each arc's centre point to both of its ends.
	 */
	private final int length = 10000;
	private final int width = 1280;
	private final int radius = 140;
	/**
	 * Passed as the sequence base to every point, rail and switch generator call in this class.
	 */
	private final String ioSeqBase = "io";

	private int floorNum;
	private int ioNum;
	private int datum_x;
	private int datum_y;
	private int datum_z;

	public IoGenerator(int floorNum, int ioNum) {
		this.floorNum = floorNum;
		this.ioNum = ioNum;
	}

	/**
	 * Read only when generatePoints builds its locations, so changing the datum later does not
	 * move points already returned.
	 */
	public void setData(int datum_x, int datum_y, int datum_z) {
		this.datum_x = datum_x;
		this.datum_y = datum_y;
		this.datum_z = datum_z;
	}

	public List<Point> generatePoints() {
		// initial
		List<Point> pList = new ArrayList<Point>();

		// Same direction
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 0, PointType.RailStorage,
				new Location(datum_x + width, datum_y + length, datum_z)));
		// Indices 1 to 3 share one location at x + 1280, y + 5000, where they serve as the three
		// addresses of switch 0 in generateSwitches.
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 1, PointType.RailSwitch, new Location(datum_x + width, datum_y + length / 2, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 2, PointType.RailSwitch, new Location(datum_x + width, datum_y + length / 2, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 3, PointType.RailSwitch, new Location(datum_x + width, datum_y + length / 2, datum_z)));
		// Point 4 sits one radius left of and below points 1 to 3, at x + 1140, y + 4860. Centre
		// point 15 at x + 1140, y + 5000 is one radius from both, which gives the quarter arc of
		// rail 1.
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 4, PointType.RailRail,
				new Location(datum_x + width - radius, datum_y + length / 2 - radius, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 5, PointType.RailRail,
				new Location(datum_x + radius, datum_y + length / 2 - radius, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 6, PointType.RailRail,
				new Location(datum_x, datum_y + length / 2 - 2 * radius, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 7, PointType.RailRail,
				new Location(datum_x, datum_y + radius, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 8, PointType.RailRail, new Location(datum_x + width, datum_y + radius, datum_z)));

		// Indices 9 to 11 share one location one radius left of the datum corner, at x - 140, y,
		// as the three addresses of switch 1.
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 9, PointType.RailSwitch,
				new Location(datum_x - radius, datum_y, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 10, PointType.RailSwitch,
				new Location(datum_x - radius, datum_y, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 11, PointType.RailSwitch,
				new Location(datum_x - radius, datum_y, datum_z)));

		// Opposite direction
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 12, PointType.RailSwitch,
				new Location(datum_x + width + radius, datum_y, datum_z)));
		// Together with index 12 above, indices 13 and 14 share the location x + 1420, y, one
		// radius past the right edge, as the three addresses of switch 2.
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 13, PointType.RailSwitch,
				new Location(datum_x + width + radius, datum_y, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 14, PointType.RailSwitch,
				new Location(datum_x + width + radius, datum_y, datum_z)));


		// Centre points 15 to 18 are the pivots of the four arcs in generateRails. Each lies
		// exactly one radius from both ends of its arc; for example, centre 17 at x - 140, y + 140
		// is 140 from point 7 at x, y + 140 and from point 11 at x - 140, y.
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 15, PointType.Center,
				new Location(datum_x + width - radius, datum_y + length / 2, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 16, PointType.Center,
				new Location(datum_x + radius, datum_y + length / 2 - 2 * radius, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 17, PointType.Center, new Location(datum_x - radius, datum_y + radius, datum_z)));
		pList.add(PointGenerator.GeneratePoint(floorNum, ioSeqBase, ioNum, 18, PointType.Center,
				new Location(datum_x + width + radius, datum_y + radius, datum_z)));


		return pList;
	}

	public List<Rail> generateRails() {
		// initial
		List<Rail> rList = new ArrayList<Rail>();

		// id, start, end, directions
		rList.add(RailGenerator.GenerateRail(floorNum, ioSeqBase, ioNum, 0, 0, 1, Arrays.asList(new String[] { "AB", "BA" })));
		// Arc rails take an extra centre point index, a start and end angle in degrees and a flag
		// before the directions. For rail 1, start point 3 lies one radius toward +x from centre
		// 15 (360) and end point 4 one radius toward -y (270). Rail 0 above is the only rail
		// allowed both AB and BA.
		rList.add(RailGenerator.GenerateRail(floorNum, ioSeqBase, ioNum, 1, 15, 3, 4, 360, 270, true, Arrays.asList(new String[] { "AB" })));
		rList.add(RailGenerator.GenerateRail(floorNum, ioSeqBase, ioNum, 2, 4, 5, Arrays.asList(new String[] { "AB" })));
		rList.add(RailGenerator.GenerateRail(floorNum, ioSeqBase, ioNum, 3, 16, 5, 6, 90, 180, false, Arrays.asList(new String[] { "AB" })));
		rList.add(RailGenerator.GenerateRail(floorNum, ioSeqBase, ioNum, 4, 6, 7, Arrays.asList(new String[] { "AB" })));
		// Rail 5 runs straight along x + 1280 from point 8 at y + 140 to switch point 2 at y +
		// 5000, a length of 4860.
		rList.add(RailGenerator.GenerateRail(floorNum, ioSeqBase, ioNum, 5, 8, 2, Arrays.asList(new String[] { "AB" })));
		// Rail 6 ends on point 11 and rail 7 starts on point 14, the shared locations of switches
		// 1 and 2. No rail here uses points 9, 10, 12 or 13, which appear only as switch
		// addresses.
		rList.add(RailGenerator.GenerateRail(floorNum, ioSeqBase, ioNum, 6, 17, 7, 11, 360, 270, true, Arrays.asList(new String[] { "AB" })));
		rList.add(RailGenerator.GenerateRail(floorNum, ioSeqBase, ioNum, 7, 18, 14, 8, 270, 180, true, Arrays.asList(new String[] { "AB" })));

		return rList;
	}

	public List<Switch> generateSwitches() {
		// init
		List<Switch> sList = new ArrayList<Switch>();
		// id, address_a, address_b, address_c, directions
		sList.add(SwitchGenerator.GenerateSwitch(floorNum, ioSeqBase, ioNum, 0, 1, 2, 3, Arrays.asList(new String[] { "AC", "BA", "BC" })));
		// Switch 0 above uses points 1, 2 and 3, each of which is also a rail end. It is the only
		// switch of the three with three allowed directions.
		sList.add(SwitchGenerator.GenerateSwitch(floorNum, ioSeqBase, ioNum, 1, 9, 10, 11, Arrays.asList(new String[] { "CA", "BA" })));
		sList.add(SwitchGenerator.GenerateSwitch(floorNum, ioSeqBase, ioNum, 2, 12, 13, 14, Arrays.asList(new String[] { "AB", "AC" })));

		return sList;
	}

	public StorageUnit generateStorageUnit() {
		// Builds the module's single storage unit with unit index 0. Unlike the other generator
		// calls, it takes no sequence base and no datum.
		return StorageUnitGenerator.GenerateUnit(floorNum, ioNum, 0);
	}

}
