/*
 * Estimates the remaining cost as the int that Location.calculateDistance gives between a node's
 * location and the goal's location.
 */
package com.zallezo.movement.pathfinder.heuristic;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.digitalmap.INode;

public class GaussianHeuristic implements IHeuristic
{

	@Override
	public int getHeuristicValue(INode node, INode goal)
	{
		Location nodeLocation = node.getLocation();
		Location goalLocation = goal.getLocation();
		
		return Location.calculateDistance(nodeLocation, goalLocation);
	}
}
