/*
 * Lists pivot positions; fromOrdinal maps an index back to a constant, and an index outside 0 to 4
 * throws ArrayIndexOutOfBoundsException.
 */
package me.calrotia.owleaf_playback.common.constants;

public enum PivotType {
    CENTER_BOTTOM,
    CENTER_CENTER,
    CENTER_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM;

    public static PivotType fromOrdinal(int ordinal) {
        return PivotType.values()[ordinal];
    }
}
