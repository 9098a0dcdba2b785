/*
 * Holds a route as an ordered list of waypoint nodes plus a separate map from node to direction
 * string. AStar fills both while rebuilding a route, and MapServer reads them when building
 * messages.
 */
package com.zallezo.movement.pathfinder;

import com.zallezo.movement.digitalmap.BaseNode;
import com.zallezo.movement.digitalmap.INode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* 
 * Path Class
 * 
 *  Store WayPoints and their corresponding directions of the shortest path
 *  
 */
public class Path
{
	private List<INode> waypoints = new ArrayList<INode>();	
	private Map<INode, String> directions = new HashMap<INode, String>();
	
	public void appendWayPoint(INode n)
	{
		this.waypoints.add(n);
	}
	
	public void prependWayPoint(INode n)
	{
		this.waypoints.add(0, n);
	}

	public List<INode> getWaypoints()
	{
		// Returns the internal list itself, so a caller's changes alter this path.
		return this.waypoints;
	}
	
	
	public List<INode> getNodesByType(BaseNode.NodeType type)
	{
		List<INode> nodeList = new ArrayList<>();

		for (INode waypoint : this.waypoints)
		{
			if(waypoint.getNodeType() == type)
			{
				nodeList.add(waypoint);
			}
		}
		
		return nodeList;
	}
	
	public int getIndexOfNode(INode node)
	{
		return waypoints.indexOf(node); 
	}
	
	public void setDirectionByNode(INode node, String direction)
	{
		directions.put(node, direction);
	}
	
	public String getDirectionByNode(INode node)
	{
		return directions.get(node);
	}
	
	/**
	 * Needs at least one waypoint; it drops the first node's direction too, so the map keeps no
	 * entry for a node that is no longer on the path.
	 */
	public void removeFirstNode()
	{
		directions.remove(this.waypoints.get(0));
		this.waypoints.remove(0);
	}
}
