package com.zallezo.movement.common;

/**
 * A position in the plant, in millimetres.
 */
public class Location {
    private int x;
    private int y;
    private int z;

    public Location(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    /**
     * Straight-line distance between a and b in mm, rounded to the nearest mm.
     */
    public static int calculateDistance(Location a, Location b) {
        double dx = a.x - b.x;
        double dy = a.y - b.y;
        double dz = a.z - b.z;
        return (int) Math.round(Math.sqrt(dx * dx + dy * dy + dz * dz));
    }
}
