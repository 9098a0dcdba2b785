/*
 * Estimate of the cost from a node to the goal, used by AStar.
 */
package com.zallezo.movement.pathfinder.heuristic;

import com.zallezo.movement.digitalmap.INode;

public interface IHeuristic
{
	int getHeuristicValue(INode node, INode goal);
}
