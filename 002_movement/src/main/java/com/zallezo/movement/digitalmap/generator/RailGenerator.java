/*
 * Creates Rail objects by finding each rail's end points, and for curves its center, in a static
 * point table that SetPoints fills. Straight overloads give radius -1, the straight speed limit
 * and a length measured between the end points. Curved overloads give radius 140, the curved
 * limit, a fixed quarter-circle length, and the center with start and end angles and a clockwise
 * flag. The overloads differ only in how the point keys are assembled: one shared part string, an
 * extra part number, or separate part strings per point. SetPoints must run before any
 * GenerateRail call.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.Rail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generator Rail
 * seq= rail-floor-[floorNum]-[partType]-([typeNum]-)[railSequenceNum]
 */
public class RailGenerator {
    private final static String railSeqBase = "rail";    
    private final static String floorSeqBase = "floor";    
    private final static String pointSeqBase = "point";       
    /**
     * Each straight overload sets the first limit and each curved overload the second.
     */
    private final static Integer straightRailSpeedLimit = 10000, curvedRailSpeedLimit = 5000;
    /**
     * Every curve's length derives from this: (int)(Math.PI*140/2) = (int)219.9 = 219, a quarter
     * of the circumference.
     */
    private final static Integer radius = 140;
    
    /**
     * Static, so it is shared by every call and persists across MapGenerator runs. SetPoints only
     * adds or overwrites entries and never removes them.
     */
    private static Map<String,Point> Points = new HashMap<String, Point>();
    
    /**
     * mStr must already hold the part type and number joined, such as "shunt-3". The keys
     * point-floor-1-shunt-3-04 then match points created by PointGenerator's five-field form with
     * "shunt" and 3. The rail number and both point numbers are padded to two digits.
     */
    public static Rail GenerateRail(int floorNum, String mStr, int rNum, int pointANum, int pointBNum, List<String> directions)
    {
        String rSeq = new StringBuilder(railSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(String.format("%02d",rNum)).toString();        
        String pointASeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(String.format("%02d",pointANum)).toString();        
        String pointBSeq = new StringBuilder(pointSeqBase).append("-")
            .append(floorSeqBase).append("-").append(floorNum).append("-")
            .append(mStr).append("-")
            .append(String.format("%02d",pointBNum)).toString();     
        
        // Map.get gives null for a key that was never put, and the getLocation call below then
        // throws NullPointerException. Every point a straight rail names must therefore already be
        // in the table.
        Point pointA = Points.get(pointASeq);
        Point pointB = Points.get(pointBSeq);
        Rail rail = new Rail(rSeq, pointA, pointB);
        // -1 marks a straight rail; every curved overload sets the radius constant instead.
        rail.setRadius(-1);
        rail.setSpeedLimit(straightRailSpeedLimit);
        // Length here is the distance between the two end points' locations, unlike curves, whose
        // length is fixed.
        rail.setLength(Location.calculateDistance(pointA.getLocation(), pointB.getLocation()));
        rail.setNodeCost();
        rail.setAllowedDirections(directions);
        return rail;
    }
    
    /**
     * Inserts the unpadded mNum between the part string and the padded number in all three keys,
     * matching PointGenerator's six-field form. Floor 0, "shunt-2", mNum 1, rail 1 and points 4
     * and 3 give rail-floor-0-shunt-2-1-01 between point-floor-0-shunt-2-1-04 and
     * point-floor-0-shunt-2-1-03.
     */
    public static Rail GenerateRail(int floorNum, String mStr, int mNum, int rNum, int pointANum, int pointBNum, List<String> directions)
    {
        String rSeq = new StringBuilder(railSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(mNum).append("-")
                .append(String.format("%02d",rNum)).toString();        
        String pointASeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(mNum).append("-")
                .append(String.format("%02d",pointANum)).toString();        
        String pointBSeq = new StringBuilder(pointSeqBase).append("-")
            .append(floorSeqBase).append("-").append(floorNum).append("-")
            .append(mStr).append("-")
            .append(mNum).append("-")
            .append(String.format("%02d",pointBNum)).toString();     
        
        // As in the first overload, a missing key makes the distance calculation below throw
        // NullPointerException.
        Point pointA = Points.get(pointASeq);
        Point pointB = Points.get(pointBSeq);
        Rail rail = new Rail(rSeq, pointA, pointB);
        rail.setRadius(-1);
        rail.setSpeedLimit(straightRailSpeedLimit);
        rail.setLength(Location.calculateDistance(pointA.getLocation(), pointB.getLocation()));
        rail.setNodeCost();
        rail.setAllowedDirections(directions);
        return rail;
    }
    
    /**
     * mStr names only the rail. mAStr and mBStr name the parts of the two end points, so one rail
     * can join points of two different parts on the same floor.
     */
    public static Rail GenerateRail(int floorNum, String mStr, int rNum, String mAStr ,int pointANum, String mBStr, int pointBNum, List<String> directions)
    {
        String rSeq = new StringBuilder(railSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(String.format("%02d",rNum)).toString();        
        String pointASeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mAStr).append("-")
                .append(String.format("%02d",pointANum)).toString();        
        String pointBSeq = new StringBuilder(pointSeqBase).append("-")
            .append(floorSeqBase).append("-").append(floorNum).append("-")
            .append(mBStr).append("-")
            .append(String.format("%02d",pointBNum)).toString();     
        
        // Missing end-point keys fail here the same way, in the getLocation calls below.
        Point pointA = Points.get(pointASeq);
        Point pointB = Points.get(pointBSeq);
        Rail rail = new Rail(rSeq, pointA, pointB);
        rail.setRadius(-1);
        rail.setSpeedLimit(straightRailSpeedLimit);
        rail.setLength(Location.calculateDistance(pointA.getLocation(), pointB.getLocation()));
        rail.setNodeCost();
        rail.setAllowedDirections(directions);
        return rail;
    }
        
    /**
     * The center key is built like the end-point keys, and the rail is constructed from the
     * center, the two angles and the clockwise flag. The end points are attached afterwards with
     * setPointA and setPointB.
     */
    public static Rail GenerateRail(int floorNum, String mStr, int rNum, int centerNum, int pointANum, int pointBNum, int startAngle, int engAngle, boolean clockwise, List<String> directions)
    {
        String rSeq = new StringBuilder(railSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(String.format("%02d",rNum)).toString();
        String cSeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(String.format("%02d",centerNum)).toString();
        // Unlike the straight overloads, a missing center key is not dereferenced here; the null
        // is passed straight to the Rail constructor.
        Rail rail = new Rail(rSeq, Points.get(cSeq), startAngle, engAngle, clockwise);
        String pointASeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(String.format("%02d",pointANum)).toString();        
        String pointBSeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
            .append(String.format("%02d",pointBNum)).toString();     
        rail.setRadius(radius);
        rail.setPointA(Points.get(pointASeq));
        rail.setPointB(Points.get(pointBSeq));
        rail.setSpeedLimit(curvedRailSpeedLimit);
        // Every curve gets 219 whatever angles were passed, so a span other than a quarter turn
        // still reports a quarter-circle length.
        rail.setLength((int)((Math.PI*radius)/2));
        rail.setNodeCost();
        rail.setAllowedDirections(directions);
        return rail;
    }
    
    /**
     * Curved form with the extra part number, which ShuntGenerator uses. Floor 0, "shunt-2", side
     * 1, rail 0, center 8 and points 3 and 2 give rail-floor-0-shunt-2-1-00 centered on
     * point-floor-0-shunt-2-1-08.
     */
    public static Rail GenerateRail(int floorNum, String mStr, int mNum, int rNum, int centerNum, int pointANum, int pointBNum, int startAngle, int engAngle, boolean clockwise, List<String> directions)
    {
        String rSeq = new StringBuilder(railSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(mNum).append("-")
                .append(String.format("%02d",rNum)).toString();
        String cSeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(mNum).append("-")
                .append(String.format("%02d",centerNum)).toString();
        Rail rail = new Rail(rSeq, Points.get(cSeq), startAngle, engAngle, clockwise);
        String pointASeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(mNum).append("-")
                .append(String.format("%02d",pointANum)).toString();        
        String pointBSeq = new StringBuilder(pointSeqBase).append("-")
            .append(floorSeqBase).append("-").append(floorNum).append("-")
            .append(mStr).append("-")
            .append(mNum).append("-")
            .append(String.format("%02d",pointBNum)).toString();     
        rail.setRadius(radius);
        rail.setPointA(Points.get(pointASeq));
        rail.setPointB(Points.get(pointBSeq));
        rail.setSpeedLimit(curvedRailSpeedLimit);
        rail.setLength((int)((Math.PI*radius)/2));
        rail.setNodeCost();
        rail.setAllowedDirections(directions);
        return rail;
    }
    
    /**
     * The rail id uses mStr, while the center and both end points are all looked up under
     * centerStr.
     */
    public static Rail GenerateRail(int floorNum, String mStr, int rNum, String centerStr, int centerNum, int pointANum, int pointBNum, int startAngle, int engAngle, boolean clockwise, List<String> directions)
    {
        String rSeq = new StringBuilder(railSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(String.format("%02d",rNum)).toString();
        String cSeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(centerStr).append("-")
                .append(String.format("%02d",centerNum)).toString();
        Rail rail = new Rail(rSeq, Points.get(cSeq), startAngle, engAngle, clockwise);
        String pointASeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(centerStr).append("-")
                .append(String.format("%02d",pointANum)).toString();        
        String pointBSeq = new StringBuilder(pointSeqBase).append("-")
            .append(floorSeqBase).append("-").append(floorNum).append("-")
            .append(centerStr).append("-")
            .append(String.format("%02d", pointBNum)).toString();     
        rail.setRadius(radius);
        rail.setPointA(Points.get(pointASeq));
        rail.setPointB(Points.get(pointBSeq));
        rail.setSpeedLimit(curvedRailSpeedLimit);
        rail.setLength((int)((Math.PI*radius)/2));
        rail.setNodeCost();
        rail.setAllowedDirections(directions);
        return rail;
    }
    
    /**
     * The most general curve: separate part strings for the center, point A and point B, with mStr
     * used only for the rail id.
     */
    public static Rail GenerateRail(int floorNum, String mStr, int rNum, String centerStr, int centerNum, String mAStr, int pointANum, String mBStr, int pointBNum, int startAngle, int engAngle, boolean clockwise, List<String> directions)
    {
        String rSeq = new StringBuilder(railSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mStr).append("-")
                .append(String.format("%02d",rNum)).toString();
        String cSeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(centerStr).append("-")
                .append(String.format("%02d",centerNum)).toString();
        Rail rail = new Rail(rSeq, Points.get(cSeq), startAngle, engAngle, clockwise);
        String pointASeq = new StringBuilder(pointSeqBase).append("-")
                .append(floorSeqBase).append("-").append(floorNum).append("-")
                .append(mAStr).append("-")
                .append(String.format("%02d",pointANum)).toString();        
        String pointBSeq = new StringBuilder(pointSeqBase).append("-")
            .append(floorSeqBase).append("-").append(floorNum).append("-")
            .append(mBStr).append("-")
            .append(String.format("%02d", pointBNum)).toString();     
        rail.setRadius(radius);
        rail.setPointA(Points.get(pointASeq));
        rail.setPointB(Points.get(pointBSeq));
        rail.setSpeedLimit(curvedRailSpeedLimit);
        rail.setLength((int)((Math.PI*radius)/2));
        rail.setNodeCost();
        rail.setAllowedDirections(directions);
        return rail;
    }
    
    /**
     * Merges into the shared table; a key already present is overwritten by the new point.
     */
    public static void SetPoints(Map<String,Point> points) {
        Points.putAll(points);
    }
}
