package org.watermedia.api.image;

import java.awt.image.BufferedImage;
import java.util.Objects;

import org.watermedia.api.image.decoders.GifDecoder;

/**
 * Small working replacement for WaterMedia's ImageAPI: renderers for a still image or a GIF.
 */
public class ImageAPI {
    public static ImageRenderer renderer(BufferedImage image) {
        Objects.requireNonNull(image, "image");
        return new ImageRenderer(new long[] {0L});
    }

    public static ImageRenderer renderer(GifDecoder gif) {
        long[] delay = new long[gif.getFrameCount()];
        for (int frame = 0; frame < delay.length; frame++) delay[frame] = gif.getDelay(frame);
        return new ImageRenderer(delay);
    }
}
