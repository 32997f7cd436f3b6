package org.watermedia.api.math;

/**
 * Small working replacement for WaterMedia's MathAPI: packs a colour.
 */
public class MathAPI {
    public static int argb(int alpha, int red, int green, int blue) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
    }
}
