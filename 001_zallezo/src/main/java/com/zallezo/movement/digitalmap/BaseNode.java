package com.zallezo.movement.digitalmap;

import com.zallezo.movement.entity.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础Node类
 */
public abstract class BaseNode extends BaseEntity<String> implements INode {

    /**
     * Keyed by outlet letter ("A", "B", "C"), each mapping to the neighbor attached at that
     * outlet.
     */
    private Map<String, INode> neighborNodeMap = new HashMap<>();

    /**
     * Two-letter strings: the first letter is the entry outlet and the second is the exit outlet.
     */
    private List<String> allowedDirections = new ArrayList<>();

    private NodeProperty property = new NodeProperty();

    /**
     * whether the node is an obstacle
     */
    private boolean isObstacle = false;

    protected int defaultCost;

    public enum NodeType {
        Rail,
        Switch,
        StorageUnit,
        StationDock
    }

    /**
     * Orders nodes by ascending F score, so a sorted open set yields the cheapest estimate first.
     */
    public int compareTo(INode that) {
        int flag = this.getFScore() - that.getFScore();

        if (flag > 0) {
            return 1;
        } else if (flag < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * @Title: getOutletStringByNode
     * @Description: get category character by preNode (A,B,C)
     * @Param: [preNode]
     * @return: java.lang.String
     */
    @Override
    public String getOutletStringByNode(INode preNode) {

        // Reverse lookup, linear in the number of neighbors; returns null when preNode is not a
        // neighbor.
        for (Map.Entry<String, INode> entry : neighborNodeMap.entrySet()) {
            if (entry.getValue().equals(preNode)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public List<INode> getOutletList(INode preNode) {
        List<INode> outletNodes = new ArrayList<>();

        String incomingStr = null;
        // If preNode is not a neighbor, incomingStr stays null, no direction matches, and the
        // result is empty.
        for (Map.Entry<String, INode> entry : neighborNodeMap.entrySet()) {
            if (entry.getValue().equals(preNode)) {
                incomingStr = entry.getKey();
                break;
            }
        }

        // Each direction must have at least two characters. The exit letter is looked up in the
        // neighbor map, so it must be a key there.
        for (String direction : allowedDirections) {
            if (Character.toString(direction.charAt(0)).equals(incomingStr)) {
                String outletString = Character.toString(direction.charAt(1));
                outletNodes.add(neighborNodeMap.get(outletString));
            }
        }
        return outletNodes;
    }

    @Override
    public List<INode> getOutletList() {
        List<INode> outletNodes = new ArrayList<>();

        // Storage units and station docks always exit through B, whatever their allowed directions
        // are.
        if (this.getNodeType() == NodeType.StorageUnit || this.getNodeType() == NodeType.StationDock) {
            outletNodes.add(neighborNodeMap.get("B"));
        } else {
            // Only AB, BA, AC and CA are checked, in that order. If both BA and CA are allowed,
            // neighbor A appears twice.
            if (allowedDirections.contains("AB")) {
                outletNodes.add(neighborNodeMap.get("B"));
            }
            if (allowedDirections.contains("BA")) {
                outletNodes.add(neighborNodeMap.get("A"));
            }
            if (allowedDirections.contains("AC")) {
                outletNodes.add(neighborNodeMap.get("C"));
            }
            if (allowedDirections.contains("CA")) {
                outletNodes.add(neighborNodeMap.get("A"));
            }
        }

        return outletNodes;
    }

    @Override
    public int getFScore() {
        // Both values must already be set on the calling thread, because NodeProperty unboxes a
        // ThreadLocal Integer.
        return property.getHeuristicValue() + property.getTempTotalCost();
    }

    /**
     * @Title: getNodeCost
     * @Description: get cost
     * @Param: []
     * @return: int
     */
    @Override
    public int getNodeCost() {
        // Stays 0 until the subclass's setNodeCost has run.
        return defaultCost;
    }

    /**
     * @Title: getTempTotalCost
     * @Description: get the total cost from start node temporarily
     * @Param: []
     * @return: int
     */
    @Override
    public int getTempTotalCost() {
        return property.getTempTotalCost();
    }

    /**
     * @Title: getTempPreNode
     * @Description: get the prev node in shortest path temporarily
     * @Param: []
     * @return: com.zallezo.movement.digitalmap.INode
     */
    @Override
    public INode getTempPreNode() {
        return property.getTempPreNode();
    }

    /**
     * @Title: getObstacle
     * @Description: get whether the node is an obstacle
     * @Param: []
     * @return: boolean
     */
    @Override
    public boolean getObstacle() {
        return isObstacle;
    }

    /**
     * @Title: getStart
     * @Description: get whether the node is start
     * @Param: []
     * @return: boolean
     */
    @Override
    public boolean getStart() {
        return property.getIsStart();
    }

    /**
     * @Title: getGoal
     * @Description: get whether the node is goal
     * @Param: []
     * @return: boolean
     */
    @Override
    public boolean getGoal() {
        return property.getIsGoal();
    }

    /**
     * @Title: setTempTotalCost
     * @Description: set the total cost from start node temporarily
     * @Param: [cost]
     * @return: void
     */
    @Override
    public void setTempTotalCost(int cost) {
        property.setTempTotalCost(cost);
    }

    /**
     * @Title: setTempPreNode
     * @Description: set the prev node in shortest path temporarily
     * @Param: [preNode]
     * @return: void
     */
    @Override
    public void setTempPreNode(INode preNode) {
        property.setTempPreNode(preNode);
    }

    /**
     * @Title: setHeuristicValue
     * @Description: set heuristic value
     * @Param: [cost]
     * @return: void
     */
    @Override
    public void setHeuristicValue(int cost) {
        property.setHeuristicValue(cost);
    }

    @Override
    public List<String> getAllowedDirections() {
        // Returns the live list, so changes to it change this node's directions.
        return allowedDirections;
    }

    /**
     * @Title: setAllowedDirections
     * @Description: set allowed directions
     * @Param: [allowedDirections]
     * @return: void
     */
    @Override
    public void setAllowedDirections(List<String> allowedDirections) {
        // Keeps the caller's list by reference; no copy is made.
        this.allowedDirections = allowedDirections;
    }

    /**
     * @Title: setNeighborNodes
     * @Description: connect permitted neighbor nodes
     * @Param: [nodeMap]
     * @return: void
     */
    @Override
    public void setNeighborNodes(Map<String, INode> nodeMap) {
        // Merges into the existing map: keys present in nodeMap are overwritten and other keys are
        // kept.
        neighborNodeMap.putAll(nodeMap);
    }

    /**
     * @Title: setStart
     * @Description: set start node
     * @Param: [isStart]
     * @return: void
     */
    @Override
    public void setStart(boolean isStart) {
        property.setIsStart(isStart);
    }

    /**
     * @Title: resetProperty
     * @Description: reset property to default values
     * @Param: []
     * @return: void
     */
    @Override
    public void resetProperty() {
        // Replaces the whole property object, which drops the search state of every thread.
        property = new NodeProperty();
    }
}
