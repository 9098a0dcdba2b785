/*
 * Contract shared by rails, switches, docks and storage units: fixed geometry and cost accessors,
 * neighbor wiring through lettered outlets, and per-search fields that a path search writes and
 * reads. Comparable orders nodes by F score, which BaseNode computes as heuristic value plus
 * temporary total cost.
 */
package com.zallezo.movement.digitalmap;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.entity.Point;

import java.util.List;
import java.util.Map;

public interface INode extends Comparable<INode> {
    public String getId();

    public BaseNode.NodeType getNodeType();

    public int getRadius();

    public Location getLocation();

    public int getSpeedLimit();

    /**
     * @return: the cost of current node
     * @Param: []
     */
    public int getNodeCost();

    /**
     * @return: the category of outlet string (eg."A","B","C")
     * @Param: [preNode] - preNode is one of the neighboring nodes of current node
     */
    public String getOutletStringByNode(INode preNode);

    /**
     * Returns the neighbors reachable when arriving from preNode; in BaseNode a direction such as
     * "AC" adds the neighbor on outlet C when preNode sits on outlet A.
     */
    public List<INode> getOutletList(INode preNode);

    public List<INode> getOutletList();

    public int getTempTotalCost();

    public INode getTempPreNode();

    public boolean getObstacle();

    public boolean getStart();

    public boolean getGoal();

    public int getFScore();

    public List<String> getAllowedDirections();

    public List<Point> getPoints();

    public void setTempTotalCost(int cost);

    public void setTempPreNode(INode preNode);

    public void setHeuristicValue(int cost);

    public int getStartAngle();

    public int getEndAngle();

    public boolean getClockwise();

    public void setNodeCost();

    public void setAllowedDirections(List<String> allowedDirections);

    public void setNeighborNodes(Map<String, INode> nodeMap);

    public void setStart(boolean isStart);

    public void resetProperty();

}
