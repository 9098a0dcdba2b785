/*
 * Builds the whole digital map in a fixed order. setNumOfFloor creates one FloorGenerator per
 * floor. generateMap then creates every floor's points and adds them to the injected DigitalMap,
 * and hands the map's point table to the six static part generators. Next it builds each floor's
 * parts and lift channels, adds all nodes to the map, and lets the connection generator link them.
 * Points must exist on every floor before any part is built, because the part generators find
 * their end points by key in those static tables.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.digitalmap.DigitalMap;
import com.zallezo.movement.digitalmap.INode;
import com.zallezo.movement.entity.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MapGenerator {
    
    @Autowired
    private DigitalMap dMap;
    @Autowired 
    private ConnectionGenerator connGen;
    private int numOfFloors;
    private Map<String,Point> points = new HashMap<String,Point>();
    private Map<String,INode> nodes = new HashMap<String, INode>();
    
    public MapGenerator() {  
    }
    
    /**
     * Call this before generateMap. With zero or a negative count the generator list stays empty,
     * and generateMap then produces no points or nodes.
     */
    public void setNumOfFloor(int numOfFloors) {
        this.numOfFloors = numOfFloors;
        intialize();
    }
    
    public void generateMap() {
        generatePoints();
        generateFloor();
        connGen.connectNodes();
    }
    
    private List<FloorGenerator> fGenList = new ArrayList<FloorGenerator>();
    
    private void intialize() {
        for(int i=0;i<this.numOfFloors;i++)
            fGenList.add(new FloorGenerator(i));
    }
    
    private void generatePoints() {
        for(FloorGenerator fGen:fGenList) {
            fGen.generatePoints();
            dMap.addPoints(fGen.getPoints());
        }
        
        // All six part generators receive the same table, so each can resolve any point key
        // created on any floor.
        Map<String, Point> points = dMap.getPoints();
        RailGenerator.SetPoints(points);
        StationDockGenerator.SetPoints(points);
        SwitchGenerator.SetPoints(points);
        StorageUnitGenerator.SetPoints(points);
        LiftPortGenerator.SetPoints(points);
        LiftChannelGenerator.SetPoints(points);

    }
    
    private void generateFloor() {
        for(FloorGenerator fGen:fGenList) {
            fGen.generateRails();
            fGen.generateSwitches();
            fGen.generateStorageUnits();
            fGen.generateStationDocks();
            // The first floor gets bottom lift ports, the last gets top ports, and the floors
            // between get ordinary ones. For 3 floors: floor 0 bottom, 1 ordinary, 2 top. With one
            // floor only the bottom branch runs.
            if(fGenList.indexOf(fGen)==0)
                fGen.generateBottomLiftPorts();
            else if(fGenList.indexOf(fGen)==(this.numOfFloors-1))
                fGen.generateTopLiftPorts();
            else
                fGen.generateLiftPorts();
        }
        
        // Runs one short of the floor count, so 3 floors yield channels from floors 0 and 1 only
        // and a single floor yields none.
        for(int i=0;i<this.numOfFloors-1;i++)
            fGenList.get(i).generateLiftChannel();
        
        // Nodes reach the map only after every floor and channel is built, so connectNodes in
        // generateMap runs on the complete set.
        for(FloorGenerator fGen:fGenList)
            dMap.addNodes(fGen.getNodes());
    }
}
