/*
 * Lists world render kinds; fromOrdinal maps 0, 1 or 2 back to a constant.
 */
package me.calrotia.owleaf_playback.common.constants;

public enum RenderWorldType {
	VIDEO,
	STICKER,
	CAMERA;

    public static RenderWorldType fromOrdinal(int ordinal) {
        return RenderWorldType.values()[ordinal];
    }
}
