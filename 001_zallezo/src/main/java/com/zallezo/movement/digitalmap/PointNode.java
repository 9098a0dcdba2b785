package com.zallezo.movement.digitalmap;

/**
 * Point Node
 * eg. switchs, stationDock, storageUnit
 * allowDirections will be character string (eg. "AB", "AC")
 */
public abstract class PointNode extends BaseNode {
}
