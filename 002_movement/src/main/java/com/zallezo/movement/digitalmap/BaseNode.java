/*
 * Holds the shared state of a map node: ports leading to neighbour nodes, the allowed pass-through
 * directions between those ports, an obstacle flag and a replaceable NodeProperty holding
 * per-search values. setNeighborNodes fills the ports. The outlet methods combine the port map
 * with the direction strings to decide which neighbours a path may continue to. Search code writes
 * cost, heuristic and predecessor through the setters and orders nodes with compareTo on
 * getFScore. Those values stay on the node until resetProperty replaces them.
 */
package com.zallezo.movement.digitalmap;

import com.zallezo.movement.entity.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseNode extends BaseEntity<String> implements INode
{

    /**
     * Returned by getNodeCost; nothing in this class assigns it, so it stays 0 unless a subclass
     * sets it.
     */
    protected int defaultCost;

    public enum NodeType{
        Rail,
        Switch,
        LiftPort,
        LiftChannel,
        StorageUnit,
        StationDock
    }

    /**
     * NodeMap includes all the neighbor nodes of this node.
     * <Port, NextNode>
     * Port, example "A", "B", "C", "D"
     */
    private Map<String, INode> neighborNodeMap = new HashMap<>();


    /**
     * Each entry is an incoming port followed by an outgoing port; "AB" lets a path that entered
     * at A leave through B, so entries need at least two characters.
     */
    private List<String> allowedDirections = new ArrayList<>();

    private NodeProperty property = new NodeProperty();

    /**
     * Kept outside NodeProperty, so resetProperty leaves it unchanged.
     */
    private boolean isObstacle = false;

    /**
     * Orders by getFScore; for scores 12 and 7 the difference is 5, so this node sorts after the
     * other and 1 is returned.
     */
    public int compareTo(INode that){
        int flag = this.getFScore() - that.getFScore();
        if(flag > 0){
            return 1;
        }else if(flag < 0){
            return -1;
        }else{
            return 0;
        }
    }

    /**
     * Scans the port map and returns the first port whose neighbour equals preNode, or null when
     * preNode is not a neighbour; if one node sits on two ports, which port comes back follows
     * HashMap iteration order.
     */
    @Override
    public String getOutletStringByNode(INode preNode) {
        Iterator<Map.Entry<String, INode>> iterator = neighborNodeMap.entrySet().iterator();
        Map.Entry<String, INode> entry;
        do{
            if(!iterator.hasNext()){
                return null;
            }
            entry = iterator.next();
        } while(!entry.getValue().equals(preNode));
        return entry.getKey();
    }

    /**
     * Finds the port preNode is attached to, then collects the neighbour at the second character
     * of every direction starting with that port. If preNode is not a neighbour the port stays
     * null, no direction matches and the list is empty; a direction naming an unfilled port adds
     * null.
     */
    public List<INode> getOutletList(INode preNode){
        List<INode> outletNodes = new ArrayList<>();
        String incomingStr = null;
        for(Map.Entry<String, INode> entry : neighborNodeMap.entrySet()){
            if(entry.getValue().equals(preNode)){
                incomingStr = entry.getKey();
                break;
            }
        }
        for(String direction : allowedDirections)
        {
            if(Character.toString(direction.charAt(0)).equals(incomingStr)){
                String outletString = Character.toString(direction.charAt(1));
                outletNodes.add(neighborNodeMap.get(outletString));
            }
        }
        return outletNodes;
    }

    /**
     * Without a predecessor only the fixed directions AB, BA, AC and CA are consulted, and the A
     * neighbour appears twice when both BA and CA are allowed. Storage units and station docks
     * skip them and always offer their B neighbour, which is null if no B was connected.
     */
    public List<INode> getOutletList(){
        List<INode> outletNodes = new ArrayList<>();
        if(this.getNodeType() != NodeType.StorageUnit && this.getNodeType() != NodeType.StationDock){
            if(allowedDirections.contains("AB"))
                outletNodes.add(neighborNodeMap.get("B"));
            if(allowedDirections.contains("BA"))
                outletNodes.add(neighborNodeMap.get("A"));
            if(allowedDirections.contains("AC"))
                outletNodes.add(neighborNodeMap.get("C"));
            if(allowedDirections.contains("CA"))
                outletNodes.add(neighborNodeMap.get("A"));
        }else {
            outletNodes.add(neighborNodeMap.get("B"));
        }
        return outletNodes;
    }

    /**
     * Estimated total used for ordering, heuristic plus accumulated cost; heuristic 4 and cost 10
     * give 14.
     */
    public int getFScore(){
        return property.getHeuristicValue() + property.getTempTotalCost();
    }

    public int getNodeCost(){
        return this.defaultCost;
    }

    public int getTempTotalCost() {
        return property.getTempTotalCost();
    }

    public INode getTempPreNode() { return property.getTempPreNode(); }

    public boolean getObstacle(){
        return isObstacle;
    }

    public boolean getStart(){
        return property.getIsStart();
    }

    public boolean getGoal(){
        return property.getIsGoal();
    }

    public void setTempTotalCost(int cost){
        property.setTempTotalCost(cost);
    }

    public void setTempPreNode(INode node) { property.setTempPreNode(node); }

    public void setHeuristicValue(int value) { property.setHeuristicValue(value); }

    public List<String> getAllowedDirections(){
        return allowedDirections;
    }

    /**
     * Stores the caller's list itself, so later changes to that list change this node's
     * directions.
     */
    public void setAllowedDirections(List<String> allowedDirections){
        this.allowedDirections = allowedDirections;
    }

    /**
     * Merges into the existing ports: a port already present is overwritten, the others stay.
     */
    public void setNeighborNodes(Map<String, INode> nodeMap){
        this.neighborNodeMap.putAll(nodeMap);
    }

    public void setStart(boolean isStart){
        property.setIsStart(isStart);
    }

    /**
     * Replaces all search values at once, so start and goal flags, predecessor, cost and heuristic
     * return to NodeProperty's initial values; defaultCost, ports, directions and the obstacle
     * flag are kept.
     */
    public void resetProperty(){
        property = new NodeProperty();
    }
}
