/*
 * Lays out one shunt on a floor as two mirrored sides around a datum. Each side gets ten points,
 * three rails and two switches, all keyed by floor, shunt number and side. generatePoints creates
 * the Point objects, but generateRails and generateSwitches only refer to points by key through
 * the static generators. Those points must therefore be handed to the generators' SetPoints first.
 * setData must precede generatePoints, or the datum stays 0,0,0.
 */
package com.zallezo.movement.digitalmap.generator;

import com.zallezo.movement.common.Location;
import com.zallezo.movement.entity.Point;
import com.zallezo.movement.entity.Rail;
import com.zallezo.movement.entity.Switch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShuntGenerator {
    /**
     * Length runs along y and width along x. Switch and center points sit 640 from datum_x
     * (width*640/1000) and rail joints sit 500 from it (width/2).
     */
    private final int length = 10000, width=1000;
    private final int radius = 140;
    private final String shuntSeqBase = "shunt";
    private int floorNum, shuntNum;
    private int datum_x;
    private int datum_y;
    private int datum_z;
    
    public ShuntGenerator(int floorNum, int shuntNum) {
        this.floorNum = floorNum;
        this.shuntNum = shuntNum;
    }
    
    public void setData(int datum_x, int datum_y, int datum_z){
        this.datum_x = datum_x;
        this.datum_y = datum_y;
        this.datum_z = datum_z;
    }
    /**
     * Generate 10 points on each side (0 = left, 1 = right) of the shunt:
     * 0-2 switch points at the top, 3-4 rail joints, 5-7 switch points at the bottom,
     * 8-9 centers of the curved rails.
     */
    public List<Point> generatePoints(){
        List<Point> pList = new ArrayList<Point>();
        // i*2-1 maps side 0 to -1 and side 1 to +1, mirroring x about datum_x. With datum_x 5000,
        // side 0's switch points lie at 4360 and side 1's at 5640.
        for(int i=0;i<2;i++) {
            // Points 0-2 share one location at the top edge (datum_y), and points 5-7 share one at
            // the bottom edge (datum_y-10000).
            pList.add(PointGenerator.GeneratePoint(this.floorNum, shuntSeqBase, this.shuntNum, i, 0, Point.PointType.RailSwitch,
                    new Location(this.datum_x+(i*2-1)*width*640/1000, this.datum_y, this.datum_z)));
            pList.add(PointGenerator.GeneratePoint(this.floorNum, shuntSeqBase, this.shuntNum, i, 1, Point.PointType.RailSwitch,
                    new Location(this.datum_x+(i*2-1)*width*640/1000, this.datum_y, this.datum_z)));
            pList.add(PointGenerator.GeneratePoint(this.floorNum, shuntSeqBase, this.shuntNum, i, 2, Point.PointType.RailSwitch,
                    new Location(this.datum_x+(i*2-1)*width*640/1000, this.datum_y, this.datum_z)));
            // Joints are inset by the radius from each end: y = datum_y-140 and datum_y-10000+140
            // = datum_y-9860. These are the same y values as center points 8 and 9, so each curve
            // ends level with its center.
            pList.add(PointGenerator.GeneratePoint(this.floorNum, shuntSeqBase, this.shuntNum, i, 3, Point.PointType.RailRail,
                    new Location(this.datum_x+(i*2-1)*width/2, this.datum_y - radius, this.datum_z)));
            pList.add(PointGenerator.GeneratePoint(this.floorNum, shuntSeqBase, this.shuntNum, i, 4, Point.PointType.RailRail,
                    new Location(this.datum_x+(i*2-1)*width/2, this.datum_y-length+radius, this.datum_z)));
            pList.add(PointGenerator.GeneratePoint(this.floorNum, shuntSeqBase, this.shuntNum, i, 5, Point.PointType.RailSwitch,
                    new Location(this.datum_x+(i*2-1)*width*640/1000, this.datum_y-length, this.datum_z)));
            pList.add(PointGenerator.GeneratePoint(this.floorNum, shuntSeqBase, this.shuntNum, i, 6, Point.PointType.RailSwitch,
                    new Location(this.datum_x+(i*2-1)*width*640/1000, this.datum_y-length, this.datum_z)));
            pList.add(PointGenerator.GeneratePoint(this.floorNum, shuntSeqBase, this.shuntNum, i, 7, Point.PointType.RailSwitch,
                    new Location(this.datum_x+(i*2-1)*width*640/1000, this.datum_y-length, this.datum_z)));
            pList.add(PointGenerator.GeneratePoint(this.floorNum, shuntSeqBase, this.shuntNum, i, 8, Point.PointType.Center,
                    new Location(this.datum_x+(i*2-1)*width*640/1000, this.datum_y-radius, this.datum_z)));
            pList.add(PointGenerator.GeneratePoint(this.floorNum, shuntSeqBase, this.shuntNum, i, 9, Point.PointType.Center,
                    new Location(this.datum_x+(i*2-1)*width*640/1000, this.datum_y-length+radius, this.datum_z)));
        }
        return pList;
    }
    
    /**
     * Generate 3 rails on each side of the shunt: a top curve, a straight rail and a bottom curve.
     */
    public List<Rail> generateRails(){
        List<Rail> rList = new ArrayList<Rail>();
        for(int i=0;i<2;i++) {
            // "shunt-N" is the part string and side i the extra number. RailGenerator's keys then
            // match those PointGenerator built from "shunt", shuntNum and i.
            String shuntSeq = new StringBuilder(shuntSeqBase).append("-").append(shuntNum).toString();
            if(i==0) {
                // Rail 0 curves around center 8 from joint 3 to switch point 2. Rail 1 runs
                // straight from joint 4 to joint 3. Rail 2 curves around center 9 from switch
                // point 7 to joint 4.
                rList.add(RailGenerator.GenerateRail(this.floorNum, shuntSeq, i, 0, 8, 3, 2, 360, 90, false, Arrays.asList("AB")));
                rList.add(RailGenerator.GenerateRail(this.floorNum, shuntSeq, i, 1, 4, 3, Arrays.asList("AB")));
                rList.add(RailGenerator.GenerateRail(this.floorNum, shuntSeq, i, 2, 9, 7, 4, 270, 360, false, Arrays.asList("AB")));
            }
            else {
                // Side 1 uses its own angle pairs, restricts its two curves to "BA", and lists its
                // straight rail's end points as 3 then 4, the reverse of side 0.
                rList.add(RailGenerator.GenerateRail(this.floorNum, shuntSeq, i, 0, 8, 3, 2, 90, 180, false, Arrays.asList("BA")));
                rList.add(RailGenerator.GenerateRail(this.floorNum, shuntSeq, i, 1, 3, 4, Arrays.asList("AB")));
                rList.add(RailGenerator.GenerateRail(this.floorNum, shuntSeq, i, 2, 9, 7, 4, 180, 270, false, Arrays.asList("BA")));
            }
        }
        return rList;
    }
  
    /**
     * Generate 2 switches on each side of the shunt, one at the top and one at the bottom.
     */
    public List<Switch> generateSwitches(){
        List<Switch> sList = new ArrayList<Switch>();
        for(int i=0;i<2;i++) {
            // Each switch takes one switch index and three point numbers of its side: 0-2 for the
            // top switch and 5-7 for the bottom.
            String shuntSeq = new StringBuilder(shuntSeqBase).append("-").append(shuntNum).toString();
            if(i==0) {                
                // Side 0 gives its top switch "CA","BA" and its bottom switch "AB","AC"; side 1
                // swaps these two lists between top and bottom.
                sList.add(SwitchGenerator.GenerateSwitch(this.floorNum, shuntSeq, i, 0, 0, 1, 2, Arrays.asList("CA","BA")));
                sList.add(SwitchGenerator.GenerateSwitch(this.floorNum, shuntSeq, i, 1, 5, 6, 7, Arrays.asList("AB","AC")));
            }
            else {
                sList.add(SwitchGenerator.GenerateSwitch(this.floorNum, shuntSeq, i, 0, 0, 1, 2, Arrays.asList("AB","AC")));
                sList.add(SwitchGenerator.GenerateSwitch(this.floorNum, shuntSeq, i, 1, 5, 6, 7, Arrays.asList("CA","BA")));
            }
        }
        return sList;
    }
}
