/*
 * Builds a lift port from four points of one lift on one floor, looked up by key in a static map
 * that SetPoints must fill first. The port id and the four keys are built from the floor number
 * and the lift number pNum, and then the port's node cost and allowed directions are set.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.entity.LiftPort;
import com.zallezo.movement.entity.Point;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiftPortGenerator {

	private static final String portSeqBase = "port";
	private static final String liftSeqBase = "lift";
	private static final String floorSeqBase = "floor";
	private static final String pointSeqBase = "point";

	/**
	 * Shared by all calls. SetPoints adds to it, overwriting any key already present, and nothing
	 * here clears it.
	 */
	private static Map<String, Point> Points = new HashMap<>();

	public static LiftPort GeneratePort(int floorNum, int pNum, int pointANum, int pointBNum, int pointCNum,
			int pointDNum, List<String> directions) {
		// Yields an id such as port-floor-2-1 for floor 2, lift 1.
		String pStr = new StringBuilder().append(portSeqBase).append("-").append(floorSeqBase).append("-")
				.append(floorNum).append("-").append(pNum).toString();

		// Unlike the channel keys, all four keys use the same floorNum. For example, floor 2, pNum
		// 1 and pointANum 6 give point-floor-2-lift-1-06, and %02d pads indices below 10 to two
		// digits.
		String pointASeq = new StringBuilder().append(pointSeqBase).append("-").append(floorSeqBase).append("-")
				.append(floorNum).append("-").append(liftSeqBase).append("-").append(pNum).append("-")
				.append(String.format("%02d", pointANum)).toString();

		String pointBSeq = new StringBuilder().append(pointSeqBase).append("-").append(floorSeqBase).append("-")
				.append(floorNum).append("-").append(liftSeqBase).append("-").append(pNum).append("-")
				.append(String.format("%02d", pointBNum)).toString();

		String pointCSeq = new StringBuilder().append(pointSeqBase).append("-").append(floorSeqBase).append("-")
				.append(floorNum).append("-").append(liftSeqBase).append("-").append(pNum).append("-")
				.append(String.format("%02d", pointCNum)).toString();

		String pointDSeq = new StringBuilder().append(pointSeqBase).append("-").append(floorSeqBase).append("-")
				.append(floorNum).append("-").append(liftSeqBase).append("-").append(pNum).append("-")
				.append(String.format("%02d", pointDNum)).toString();

		// A key not in the map yields null, which is passed to the LiftPort constructor unchanged.
		Point pointA = Points.get(pointASeq);
		Point pointB = Points.get(pointBSeq);
		Point pointC = Points.get(pointCSeq);
		Point pointD = Points.get(pointDSeq);

		LiftPort p = new LiftPort(pStr, pointA, pointB, pointC, pointD);

		p.setNodeCost();
		p.setAllowedDirections(directions);

		return p;
	}

	public static void SetPoints(Map<String, Point> points) {
		LiftPortGenerator.Points.putAll(points);
	}

}
