package com.zallezo.movement.digitalmap;

/**
 * Path Node
 * eg. rails
 * allowDirections will be character string (eg. "AB", "CA")
 */
public abstract class PathNode extends BaseNode {
}
