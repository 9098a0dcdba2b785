/*
 * Spring-managed registry of the map's nodes keyed by id and its points keyed by sequence string.
 * It is filled through the add methods and read through lookups and type filters. Adding an id or
 * sequence that is already present replaces the earlier entry. resetProperty walks every node so
 * that per-search state can be cleared between path searches.
 */
package com.zallezo.movement.digitalmap;

import com.zallezo.movement.entity.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class DigitalMap
{
    private Map<String, INode> nodes = new HashMap<>();
    private Map<String, Point> points = new HashMap<>();

    public void addNode(INode n){
        this.nodes.put(n.getId(), n);
    }

    public void addNodes(Set<INode> nodes){
        for(INode node : nodes)
            this.addNode(node);
    }

    public void addNodes(List<INode> nodes){
        for(INode node : nodes)
            this.addNode(node);
    }

    public void addNodes(Map<String, INode> nodes){
        this.nodes.putAll(nodes);
    }

    public INode getNodeById(String id){
        return this.nodes.get(id);
    }

    /**
     * Scans all nodes on every call and returns a new list in HashMap order, empty if no node has
     * that type.
     */
    public List<INode> getNodesByType(BaseNode.NodeType type){
        List<INode> nodeList = new ArrayList<>();
        for(Map.Entry<String, INode> entry : nodes.entrySet()){
            INode node  = entry.getValue();
            if(node.getNodeType() == type){
                nodeList.add(node);
            }
        }
        return nodeList;
    }

    /**
     * The list is new, so changing it leaves the map untouched, but the node objects themselves
     * are shared.
     */
    public List<INode> getAllNodes(){
        List<INode> nodeList = new ArrayList<>();
        for(Map.Entry<String, INode> entry : nodes.entrySet()){
            nodeList.add(entry.getValue());
        }
        return nodeList;
    }

    /**
     * Delegates to each node's resetProperty; search values otherwise stay on the nodes, so run
     * this before reusing the map for another search.
     */
    public void resetProperty(){
        for(Map.Entry<String, INode> entry : nodes.entrySet()){
            entry.getValue().resetProperty();
        }
    }

    public void printMap(){
        for(Map.Entry<String, INode> entry : nodes.entrySet()){
            System.out.println(entry.getValue().getId());
        }
    }

    public void addPoint(Point p){
        this.points.put(p.getPointSeq(), p);
    }

    public void addPoints(List<Point> points){
        for(Point p : points){
            this.addPoint(p);
        }
    }

    public void addPoints(Map<String, Point> points){
        this.points.putAll(points);
    }

    public Point getPointBySeq(String seq){
        return points.get(seq);
    }

    public List<Point> getAllPoints(){
        List<Point> pointList = new ArrayList<>();
        for(Map.Entry<String, Point> entry : points.entrySet()){
            pointList.add(entry.getValue());
        }
        return pointList;
    }

    /**
     * Returns the live map, unlike getAllPoints, so changes made by callers alter this registry.
     */
    public Map<String, Point> getPoints(){
        return points;
    }

}
