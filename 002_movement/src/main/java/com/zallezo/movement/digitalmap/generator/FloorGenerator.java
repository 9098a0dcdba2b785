/*
 * Builds the points and nodes of one floor. Sub-generators for IO areas, stations, one lift, shunt
 * areas and traffic are placed at coordinates derived from the datum point and the floor size, and
 * their output is collected. The int constructor computes the floor height and creates those
 * sub-generators. The public generate methods each ask them for one kind of element and merge the
 * results into two maps, points by sequence and nodes by id, where a repeated key replaces the
 * earlier entry. getPoints and getNodes return those maps live, in the map form that DigitalMap's
 * addPoints and addNodes accept.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.digitalmap.INode;
import com.zallezo.movement.entity.LiftChannel;
import com.zallezo.movement.entity.LiftPort;
import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.Rail;
import com.zallezo.movement.entity.StationDock;
import com.zallezo.movement.entity.StorageUnit;
import com.zallezo.movement.entity.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloorGenerator
{
    private Map<String, Point> points = new HashMap<>();
    private Map<String, INode> nodes = new HashMap<>();

    /*----- Configurations -----*/
    // Floor number
    private int floorNum = 0;

    // Number of IO areas
    private int numOfIOs = 3;
    // Number of production stations
    private int numOfStations = 2;
    // Number of shunt areas
    private int numOfShunt = 2;

    // Floor size (mm)
    private final int length = 45000;
    private final int width = 10000;
    private final int height = 5000;

    private final int radius = 140;

    // Datum point of the floor
    private final int datum_x = 2500;
    private final int datum_y = 10000;
    /**
     * Evaluated at construction while floorNum is still 0, giving 5000; the int constructor
     * recomputes it after setting floorNum.
     */
    private int datum_z = (height) * (floorNum + 1);

    private final String floorSeqBase = "floor";

    /**
     * Leaves the sub-generator lists empty; the generate methods index those lists up to the
     * configured counts, so they need the int constructor.
     */
    public FloorGenerator(){

    }

    /**
     * Floor n sits at z = height * (n + 1), so floor 2 gives 5000 * 3 = 15000. The list fields
     * declared below are already initialised when initialize runs, because Java runs field
     * initialisers before the constructor body.
     */
    public FloorGenerator(int floorNum)
    {
        this.floorNum = floorNum;
        this.datum_z = height * (floorNum + 1);
        this.initialize();
    }

    private List<IoGenerator> ioGenList = new ArrayList<>();
    private List<StationGenerator> stationGenList = new ArrayList<>();
    private LiftGenerator liftGen = new LiftGenerator();
    private List<ShuntGenerator> shuntGenList = new ArrayList<>();

    private TrafficGenerator trafficGen = new TrafficGenerator();

    /**
     * New generator for each components
     */
    private void initialize(){
        // IO x positions step by length / numOfIOs, with the multiplication done first: i = 1
        // gives 2500 + 45000/3 + 7500 = 25000. The three IO areas sit at x = 10000, 25000 and
        // 40000, all at y = 2 * width = 20000.
        for(int i = 0; i < numOfIOs; i++){
            IoGenerator ioGen = new IoGenerator(floorNum, i);
            ioGen.setData(datum_x + (i * length/ numOfIOs) + 7500, 2*width, datum_z);
            ioGenList.add(ioGen);
        }
        // Stations step by length / numOfStations = 22500, giving x = 13750 and 36250 at y =
        // datum_y = 10000.
        for(int i = 0; i < numOfStations; i++){
            StationGenerator stationGen = new StationGenerator(floorNum, i);
            stationGen.setData(datum_x + (i * (length/ numOfStations)) + 11250, datum_y, datum_z);
            stationGenList.add(stationGen);
        }
        liftGen = new LiftGenerator(floorNum);
        // Lift and traffic share the floor centre, x = 2500 + 22500 = 25000 and y = 10000 + 5000 =
        // 15000.
        liftGen.setData(datum_x + length/2, datum_y + width/2, datum_z);
        // Shunt x steps by length / numOfIOs = 15000, giving x = 17500 and 32500 at y = 20000.
        for(int i = 0; i < numOfShunt; i++){
            ShuntGenerator shuntGen = new ShuntGenerator(floorNum, i);
            shuntGen.setData(datum_x + (i * (length/ numOfIOs)) + 15000, 2*width, datum_z);
            shuntGenList.add(shuntGen);
        }
        trafficGen = new TrafficGenerator(floorNum);
        trafficGen.setData(datum_x + length/2, datum_y + width/2, datum_z);
    }

    /**
     * Points merge in the order IO, station, lift, shunt, traffic, so for a repeated sequence the
     * later kind's point is kept.
     */
    public void generatePoints(){
        this.generateIoPoints();
        this.generateStationPoints();
        this.generateLiftPoints();
        this.generateShuntPoints();
        this.generateTrafficPoints();
    }

    private void generateIoPoints(){
        for(int i = 0; i < numOfIOs; i++) {
            this.addPoints(ioGenList.get(i).generatePoints());
        }
    }

    private void generateStationPoints(){
        for(int i = 0; i < numOfStations; i++) {
            this.addPoints(stationGenList.get(i).generatePoints());
        }
    }

    private void generateLiftPoints(){
        this.addPoints(liftGen.generatePoints());
    }

    private void generateShuntPoints(){
        for(int i = 0; i < numOfShunt; i++){
            this.addPoints(shuntGenList.get(i).generatePoints());
        }
    }

    private void generateTrafficPoints(){
        this.addPoints(trafficGen.generatePoints());
    }

    public void generateRails(){
        this.generateIoRails();
        this.generateStationRails();
        this.generateLiftRails();
        this.generateShuntRails();
        this.generateTrafficRails();
    }

    private void generateIoRails(){
        for(int i = 0; i < numOfIOs; i++){
            this.addRails(ioGenList.get(i).generateRails());
        }
    }

    private void generateStationRails(){
        for(int i = 0; i < numOfStations; i++){
            this.addRails(stationGenList.get(i).generateRails());
        }
    }

    private void generateLiftRails(){
        this.addRails(liftGen.generateRails());
    }

    private void generateShuntRails(){
        for(int i = 0; i < numOfShunt; i++){
            this.addRails(shuntGenList.get(i).generateRails());
        }
    }

    private void generateTrafficRails(){
        this.addRails(trafficGen.generateRails());
    }

    /**
     * Only the IO, station, lift and shunt generators supply switches; traffic contributes none
     * here.
     */
    public void generateSwitches(){
        this.generateIoSwitches();
        this.generateStationSwitches();
        this.generateLiftSwitches();
        this.generateShuntSwitches();
    }

    private void generateIoSwitches(){
        for(int i = 0; i < numOfIOs; i++){
            this.addSwitches(ioGenList.get(i).generateSwitches());
        }
    }

    private void generateStationSwitches(){
        for(int i = 0; i < numOfStations; i++){
            this.addSwitches(stationGenList.get(i).generateSwitches());
        }
    }

    private void generateLiftSwitches(){
        this.addSwitches(liftGen.generateSwitches());
    }

    private void generateShuntSwitches(){
        for(int i = 0; i < numOfShunt; i++){
            this.addSwitches(shuntGenList.get(i).generateSwitches());
        }
    }

    /**
     * Each IO generator yields one storage unit, added singly.
     */
    public void generateStorageUnits(){
        for(int i = 0; i < numOfIOs; i++){
            this.addUnits(ioGenList.get(i).generateStorageUnit());
        }
    }

    /**
     * Each station generator yields one dock, added singly.
     */
    public void generateStationDocks(){
        for(int i = 0; i < numOfStations; i++){
            this.addDock(stationGenList.get(i).generateDock());
        }
    }

    /**
     * All three lift port methods draw on the same lift generator, and a port whose id is already
     * present replaces the earlier one.
     */
    public void generateLiftPorts(){
        this.addPort(liftGen.generatePorts());
    }
    public void generateTopLiftPorts(){
        this.addPort(liftGen.generateTopPorts());
    }
    public void generateBottomLiftPorts(){
        this.addPort(liftGen.generateBottomPorts());
    }

    public void generateLiftChannel(){
        this.addChannel(liftGen.generateChannels());
    }

    private void addPoints(List<Point> pList){
        for(Point p : pList){
            this.points.put(p.getPointSeq(), p);
        }
    }

    private void addRails(List<Rail> rails){
        for(Rail rail : rails){
            this.nodes.put(rail.getId(), rail);
        }
    }

    private void addSwitches(List<Switch> switches){
        for(Switch s : switches){
            this.nodes.put(s.getId(), s);
        }
    }

    private void addDock(StationDock d){
        nodes.put(d.getId(), d);
    }

    private void addUnits(StorageUnit unit){
        nodes.put(unit.getId(), unit);
    }

    private void addPort(List<LiftPort> ports){
        for(LiftPort port : ports){
            nodes.put(port.getId(), port);
        }
    }

    private void addChannel(List<LiftChannel> channels){
        for (LiftChannel c : channels){
            nodes.put(c.getId(), c);
        }
    }

    public Map<String, Point> getPoints(){

        return points;
    }

    public Map<String, INode> getNodes(){
        return nodes;
    }

}
