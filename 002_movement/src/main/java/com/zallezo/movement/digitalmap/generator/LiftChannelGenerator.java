/*
 * Builds the channel that joins a lift point on one floor to a lift point on the floor above. Both
 * points are looked up in a static map that SetPoints fills beforehand. The channel id and both
 * point keys are assembled from the floor and lift numbers, and the channel's length is the
 * distance between the two points' locations.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.entity.LiftChannel;
import com.zallezo.movement.entity.Point;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiftChannelGenerator {

	private static final String channelSeqBase = "channel";
	private static final String liftSeqBase = "lift";
	private static final String floorSeqBase = "floor";
	private static final String pointSeqBase = "point";

	/**
	 * Speed limit given to every channel built here.
	 */
	private static final int liftSpeedLimit = 5000;

	/**
	 * Shared by all calls. SetPoints only adds entries, a later map replaces values under the same
	 * key, and nothing here clears it.
	 */
	private static Map<String, Point> Points = new HashMap<>();

	public static LiftChannel GenerateChannel(int floorNum, int lNum, int pointANum, int pointBNum, List<String> directions) {
		/* Initial */
		String cStr = new StringBuilder().append(channelSeqBase).append("-").append(floorSeqBase).append("-").append(floorNum).append("-")
				.append(lNum).toString();

		// Point A is keyed on floorNum and point B on floorNum + 1. For example, floorNum 1, lNum
		// 0, pointANum 9 and pointBNum 8 give point-floor-1-lift-0-09 and point-floor-2-lift-0-08;
		// %02d pads indices below 10 to two digits.
		String pointASeq = new StringBuilder().append(pointSeqBase).append("-").append(floorSeqBase).append("-").append(floorNum).append("-")
				.append(liftSeqBase).append("-").append(lNum).append("-").append(String.format("%02d", pointANum)).toString();

		String pointBSeq = new StringBuilder().append(pointSeqBase).append("-").append(floorSeqBase).append("-").append(floorNum + 1)
				.append("-").append(liftSeqBase).append("-").append(lNum).append("-").append(String.format("%02d", pointBNum)).toString();

		// A key not yet loaded yields null here, and pointA.getLocation() or pointB.getLocation()
		// below then throws NullPointerException.
		Point pointA = Points.get(pointASeq);
		Point pointB = Points.get(pointBSeq);

		// Build
		LiftChannel c = new LiftChannel(cStr, pointA, pointB);

		c.setSpeedLimit(liftSpeedLimit);
		c.setLength(Location.calculateDistance(pointA.getLocation(), pointB.getLocation()));
		c.setNodeCost();
		c.setAllowedDirections(directions);

		return c;
	}

	public static void SetPoints(Map<String, Point> points) {
		LiftChannelGenerator.Points.putAll(points);
	}

}
