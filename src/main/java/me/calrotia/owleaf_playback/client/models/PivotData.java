/*
 * Immutable value holding start and end floats for an x range and a y range.
 */
package me.calrotia.owleaf_playback.client.models;

public record PivotData(float xStart, float xEnd, float yStart, float yEnd) {}
