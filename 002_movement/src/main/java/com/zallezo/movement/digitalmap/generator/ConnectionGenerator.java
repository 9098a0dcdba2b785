/*
 * Links the nodes already stored in the injected DigitalMap by finding which nodes share a Point,
 * and writes each result into the node's neighbour map under a port letter. The letter a match
 * receives comes from the index of the shared point in the node's own point list, so point order
 * inside each node decides its ports. Each connect step reads only node types and points, never
 * neighbour maps, so the steps do not depend on one another's results. Nodes must already be in
 * the map when connectNodes runs.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.digitalmap.BaseNode;
import com.zallezo.movement.digitalmap.DigitalMap;
import com.zallezo.movement.digitalmap.INode;
import com.zallezo.movement.entity.Point;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConnectionGenerator {

    @Autowired
    private DigitalMap dMap;

    public void  connectNodes(){
        this.connectRails();
        this.connectSwitches();
        this.connectStationDocks();
        this.connectStorageUnits();
        this.connectLiftPorts();
        this.connectLiftChannel();
    }

    /**
     * A rail's first two points are its A and B ends. Any other node of any type containing the
     * first point becomes neighbour A; otherwise a node containing the second becomes B. A node
     * holding both points counts only for A, and when several nodes share an end, the last one
     * iterated takes that port.
     */
    private void connectRails(){

        List<INode> rails = dMap.getNodesByType(BaseNode.NodeType.Rail);
        for(INode rail : rails){
            List<Point> neighborPoints = rail.getPoints();
            Point pointA = neighborPoints.get(0);
            Point pointB = neighborPoints.get(1);
            Map<String, INode> nodeMap = new HashMap<>();
            for(INode node : dMap.getAllNodes()){
                if(!node.equals(rail)) {
                    if (node.getPoints().contains(pointA)) {
                        nodeMap.put("A", node);
                    } else if (node.getPoints().contains(pointB)) {
                        nodeMap.put("B", node);
                    }
                }
            }
            rail.setNeighborNodes(nodeMap);
        }

    }

    /**
     * Switches read three points for ports A, B and C and look only at rails; a rail matching an
     * earlier point is not tested against later ones.
     */
    private void connectSwitches(){
        List<INode> switches = dMap.getNodesByType(BaseNode.NodeType.Switch);
        for (INode sw : switches){
            List<Point> neighborPoints = sw.getPoints();
            Point pointA = neighborPoints.get(0);
            Point pointB = neighborPoints.get(1);
            Point pointC = neighborPoints.get(2);
            Map<String, INode> nodeMap = new HashMap<>();
            for(INode node : dMap.getNodesByType(BaseNode.NodeType.Rail)){
                if(node.getPoints().contains(pointA)){
                    nodeMap.put("A", node);
                }else if (node.getPoints().contains(pointB)){
                    nodeMap.put("B", node);
                }else if (node.getPoints().contains(pointC)){
                    nodeMap.put("C", node);
                }
            }
            sw.setNeighborNodes(nodeMap);
        }
    }

    /**
     * Docks read two points and match rails only, testing A before B.
     */
    private void connectStationDocks(){
        List<INode> docks = dMap.getNodesByType(BaseNode.NodeType.StationDock);
        for (INode dock : docks){
            List<Point> neighborPoints = dock.getPoints();
            Point pointA = neighborPoints.get(0);
            Point pointB = neighborPoints.get(1);
            Map<String, INode> nodeMap = new HashMap<>();
            for(INode rail : dMap.getNodesByType(BaseNode.NodeType.Rail)){
                List<Point> points = rail.getPoints();
                if(points.contains(pointA)){
                    nodeMap.put("A", rail);
                }else if(points.contains(pointB)){
                    nodeMap.put("B", rail);
                }
            }
            dock.setNeighborNodes(nodeMap);
        }
    }

    /**
     * A storage unit gets a single neighbour under B: a rail whose first point equals the unit's
     * first point, matching BaseNode.getOutletList() returning the B neighbour for storage units.
     * A rail touching that point only with its second point is not matched.
     */
    private void connectStorageUnits(){
        List<INode> units = dMap.getNodesByType(BaseNode.NodeType.StorageUnit);
        for(INode unit : units){
            Point dockPoint = unit.getPoints().get(0);
            Map<String, INode> nodeMap = new HashMap<>();
            for(INode rail : dMap.getNodesByType(BaseNode.NodeType.Rail)){
                List<Point> points = rail.getPoints();
                if(points.get(0).equals(dockPoint)){
                    nodeMap.put("B", rail);
                }
            }
            unit.setNeighborNodes(nodeMap);
        }
    }

    /**
     * Lift ports read four points, so a port needs at least four or get(3) throws; A and B are
     * filled from rails, C and D from lift channels.
     */
    private void connectLiftPorts(){
        List<INode> ports = dMap.getNodesByType(BaseNode.NodeType.LiftPort);
        for(INode port : ports){
            List<Point> neighborPoints = port.getPoints();
            Point pointA = neighborPoints.get(0);
            Point pointB = neighborPoints.get(1);
            Point pointC = neighborPoints.get(2);
            Point pointD = neighborPoints.get(3);
            Map<String, INode> nodeMap = new HashMap<>();
            for(INode rail : dMap.getNodesByType(BaseNode.NodeType.Rail)){
                List<Point> points = rail.getPoints();
                if(points.contains(pointA)){
                    nodeMap.put("A", rail);
                }else if(points.contains(pointB)){
                    nodeMap.put("B", rail);
                }
            }
            for(INode channel : dMap.getNodesByType(BaseNode.NodeType.LiftChannel)){
                List<Point> points = channel.getPoints();
                if(points.contains(pointC)){
                    nodeMap.put("C", channel);
                }else if(points.contains(pointD)){
                    nodeMap.put("D", channel);
                }
            }
            port.setNeighborNodes(nodeMap);
        }
    }

    /**
     * Channels connect only to lift ports, giving the reverse of the links that connectLiftPorts
     * sets.
     */
    private void connectLiftChannel(){
        List<INode> channels = dMap.getNodesByType(BaseNode.NodeType.LiftChannel);
        for(INode channel : channels){
            List<Point> neighborPoints = channel.getPoints();
            Point pointA = neighborPoints.get(0);
            Point pointB = neighborPoints.get(1);
            Map<String, INode> nodeMap = new HashMap<>();
            for(INode port : dMap.getNodesByType(BaseNode.NodeType.LiftPort)){
                List<Point> points = port.getPoints();
                if(points.contains(pointA)){
                    nodeMap.put("A", port);
                }else if(points.contains(pointB)){
                    nodeMap.put("B", port);
                }
            }
            channel.setNeighborNodes(nodeMap);
        }
    }

}
