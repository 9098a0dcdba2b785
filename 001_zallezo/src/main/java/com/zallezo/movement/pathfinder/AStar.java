/*
 * Finds a route between two map nodes with an A* search whose open and closed lists are instance
 * fields, so each calculatePath call clears them first and one instance must not run two searches
 * at once. Costs, heuristic values, start flags and predecessors are written onto the nodes
 * themselves. reconstructPath then follows those predecessors back from the goal to build a Path
 * and tags each rail node with a travel direction.
 */
package com.zallezo.movement.pathfinder;

import com.zallezo.movement.digitalmap.BaseNode;
import com.zallezo.movement.digitalmap.DigitalMap;
import com.zallezo.movement.digitalmap.INode;
import com.zallezo.movement.pathfinder.heuristic.IHeuristic;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AStar
{

	private IHeuristic heuristic;
	private DigitalMap dMap;
	
	/**
	 * Nodes already expanded; membership is tested with contains, so each lookup scans the whole
	 * list.
	 */
	private List<INode> closedList = new ArrayList<>();
	private SortedNodeList openList = new SortedNodeList();

	public AStar()
	{
		
	}
	public AStar(DigitalMap map, IHeuristic heuristic)
	{
		this.setdMap(map);
		this.heuristic = heuristic;
	}
	
	public Path calculatePath(INode start, INode goal)
	{		
		if (goal.getObstacle())
		{
			log("FAILED to find a path goal " + goal.toString() + " is blocked !");
			return null;
		}
		
		start.setTempTotalCost(0);
		start.setHeuristicValue(heuristic.getHeuristicValue(start, goal));
		start.setStart(true);
		closedList.clear();
		openList.clear();
		openList.add(start);
		
		 while(!openList.isEmpty()) {  
			  
			  // Expansion order follows the nodes' own compareTo, since SortedNodeList sorts on it
			  // before picking the first node.
			  INode current = openList.getFirst();
			  log("Current node is " + current.toString() + ", its f score is :" + current.getFScore());
			  openList.remove(current);
			  closedList.add(current);
			  
			  List<INode> outletNodes = new ArrayList<>();
			  
			  // The start node has no predecessor; every other node asks for its outlets relative
			  // to the node it was reached from.
			  if(current.getStart())
				  outletNodes = current.getOutletList();
			  else
				  outletNodes = (current.getOutletList(current.getTempPreNode()));

			  if(outletNodes.contains(goal)) // if one of outlets of current node is goal, search ends.
			  {
				  log("A path from " + start.toString() + " to " + goal.toString() + " has been found!");
				  // Linking the goal to current lets reconstructPath walk back from it, even
				  // though the goal itself is never expanded.
				  goal.setTempPreNode(current);
				  return reconstructPath(goal);
			  }
			  
			  for(INode nextNode : outletNodes) 
			  {
				  if (closedList.contains(nextNode) || nextNode.getObstacle())
					  continue;
				  boolean isBetter = false;
				  // Example: current cost 10 and next node cost 5 give 15; a node already open at
				  // 18 is relinked to current at 15, while one already at 15 keeps its old link.
				  int tentativeTotalCost = current.getTempTotalCost()
											+ nextNode.getNodeCost();
				  if (!openList.contains(nextNode)) 
				  {    
					  nextNode.setHeuristicValue(heuristic.getHeuristicValue(nextNode, goal));
					  nextNode.setStart(false);
					  openList.add(nextNode);
					  isBetter = true;
				  } 
				  else if (tentativeTotalCost < nextNode.getTempTotalCost())  
				  { 
					  isBetter = true;
				  } 
				  else 
				  {
					  isBetter = false;
				  }
				  if (isBetter) 
				  {
					  nextNode.setTempPreNode(current);
					  nextNode.setTempTotalCost(tentativeTotalCost);
				  }
			  }
		 }
		 
		 log("FAILED to find a path from " + start.toString() + " to " + goal.toString());
		 return null;
	}
	
	private Path reconstructPath(INode node)
	{
		Path path = new Path();
		
		INode temp = node;
		
		while(temp != null)
		{
			
			path.prependWayPoint(temp);
			INode tempPreNode = temp.getTempPreNode();
			
			// A rail's direction comes from the outlet label of its predecessor: reached through A
			// gives AB, through B gives BA, and any other label sets none.
			if(temp.getNodeType() == BaseNode.NodeType.Rail)
			{
				if (tempPreNode != null)
				{
					String directionId = temp.getOutletStringByNode(tempPreNode);
					
					switch(directionId)
					{
					case "A":
					{
						path.setDirectionByNode(temp, "AB");
						break;
					}
					
					case "B":
					{
						path.setDirectionByNode(temp, "BA");
						break;
					}
					}
				}
			}

			temp = temp.getTempPreNode();
		}

		return path;
	}
	
	
	private void log(String str)
	{
		System.out.println(str);
	}
	
	/**
	 * @return the dMap
	 */
	public DigitalMap getdMap() {
		return dMap;
	}
	/**
	 * @param dMap the dMap to set
	 */
	public void setdMap(DigitalMap dMap) {
		this.dMap = dMap;
	}
}
