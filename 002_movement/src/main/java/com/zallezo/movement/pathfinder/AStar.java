package com.zallezo.movement.pathfinder;

import com.zallezo.movement.digitalmap.BaseNode;
import com.zallezo.movement.digitalmap.DigitalMap;
import com.zallezo.movement.digitalmap.INode;
import com.zallezo.movement.pathfinder.heuristic.IHeuristic;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Search state lives in the instance lists and on the nodes themselves. Calls on one instance must
 * not overlap, and the map must be reset before each search.
 */
@Component
public class AStar {

	private IHeuristic heuristic;
	private DigitalMap dMap;
	
	//the set of nodes already evaluated
	private List<INode> closedList = new ArrayList<>();
	
	//the set of nodes already discovered but not yet evaluated
	private SortedNodeList openList = new SortedNodeList();
	
	public AStar() {
		
	}
	
	public AStar(DigitalMap map, IHeuristic heuristic) {	
		setdMap(map);
		this.heuristic = heuristic;
	}
	
	/**
	 * Returns null when the goal is blocked or no path reaches it.
	 */
	public Path calculatePath(INode start, INode goal) {
		//if goal is blocked, a path doesn't exist
		if(goal.getObstacle()) {
			log("FAILED to find a path goal "+goal.toString()+" is blocked !");
			return null;
		}
		
		//initialize start node
		start.setTempTotalCost(0);
		start.setHeuristicValue(heuristic.getHeuristicValue(start, goal));
		start.setStart(true);
		
		//reset the closed list
		closedList.clear();		
		
		//reset open list and add the start node
		openList.clear();
		openList.add(start);
		
		while(!openList.isEmpty()) {
			//get the node with lowest f score as current node's
			INode current = openList.getFirst();
			log("Current node is "+current.toString()+", its f score is :"+current.getFScore());
			
			//remove it from openlist and add it to close list
			openList.remove(current);
			closedList.add(current);
			
			//get its successor nodes 
			List<INode> outletNodes = new ArrayList<>();
			// Only the start node lists outlets without a predecessor. Every other node's
			// successors depend on the node it was entered from.
			if(current.getStart()) {
				outletNodes = current.getOutletList();
			}else {
				outletNodes = current.getOutletList(current.getTempPreNode());
			}
			
			// The search ends as soon as the goal shows up as a successor. This is before the goal
			// is scored or taken from the open list, so the goal's own cost is never added.
			if(outletNodes.contains(goal)) {
				log("A path from "+start.toString()
						+" to "+goal.toString()
						+" has been found!");
				
				
				
				//set goal's temporary predecessor node as current node
				goal.setTempPreNode(current);
				//reconstruct the path and return it
				return reconstructPath(goal);
			}else {
				//loop through all the successor nodes
				for(INode nextNode : outletNodes) {
					boolean isBetter = false;
					//tentative total cost from start node to next node
					//passing through current node
					//which is g score of successor 
					int tentativeTotalCost = 
							current.getTempTotalCost() 
							+ nextNode.getNodeCost();
					
					
					//the successor node in closed list has better score than node
					if(closedList.contains(nextNode) 
							&& tentativeTotalCost >= nextNode.getTempTotalCost()) {
						continue;
					}
					
					//if next node is blocked
					if(nextNode.getObstacle()) {
						continue;
					}
					
					//if open list doesn't contain next node
					//merge next node into open list
					if(!openList.contains(nextNode)) {
						//get heuristic value fro next node to goal
						nextNode.setHeuristicValue(
								heuristic.getHeuristicValue(
										nextNode, goal)
									);
						nextNode.setStart(false);
						
						//add it to open list
						openList.add(nextNode);
						// On first discovery the new cost is always taken, overwriting any value
						// left on the node.
						isBetter = true;
					}
					//else if open list contains the next node
					else if(tentativeTotalCost < nextNode.getTempTotalCost()) {
						isBetter = true;
					}else {
						isBetter = false;
					}
					
					//if current node has better score than next node
					//change next node's pre node to current node
					if(isBetter) {
						nextNode.setTempPreNode(current);
						// g is the cost of entering each node. For example, current g 12 plus a
						// next node cost of 3 stores 15.
						nextNode.setTempTotalCost(tentativeTotalCost);
					}					
				}
			}
		}		
		log("FAILED to find a path from "+start.toString()
				+" to "+goal.toString());
		return null;
	}
	
	//retrace the steps to build and return a path
	private Path reconstructPath(INode node) {
		Path path = new Path();
		
		//trace back to the node which has no predecessor (start node)
		while(node != null) {
			//add node to the beginning of the list
			path.prependWayPoint(node); 
			INode tempPreNode = node.getTempPreNode();
			
			
			//if current node is a rail or a lift channel and has a predecessor,
			//      set direction of current node based on its
			//      location relationship to its predecessor
			if((node.getNodeType() == BaseNode.NodeType.Rail 
					|| node.getNodeType() == BaseNode.NodeType.LiftChannel)
					&& tempPreNode != null) {
			
				// Entering through end A means travel A to B, and entering through B means travel
				// B to A. Any other outlet string sets no direction.
				String outletString = node.getOutletStringByNode(tempPreNode);
				switch(outletString) {
					case "A":
						path.setDirectionByNode(node, "AB");
						break;
					case "B":
						path.setDirectionByNode(node, "BA");
						break;
				}
			}

			// The walk stops at the first node without a predecessor, so the start must have none.
			node = tempPreNode;
		}
		return path;
	}
	
	//write a log message
	private void log(String str) {
		System.out.println(str);
	}

	public DigitalMap getdMap() {
		return dMap;
	}

	public void setdMap(DigitalMap dMap) {
		this.dMap = dMap;
	}
	
}
