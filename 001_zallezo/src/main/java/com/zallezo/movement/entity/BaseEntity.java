package com.zallezo.movement.entity;

/**
 * Common base of the map entities, typed by their id.
 */
public abstract class BaseEntity<T> {
}
