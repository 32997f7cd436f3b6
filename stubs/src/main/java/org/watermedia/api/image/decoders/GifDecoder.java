package org.watermedia.api.image.decoders;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.w3c.dom.NodeList;

/**
 * Small working replacement for WaterMedia's GifDecoder: decodes each frame and its delay with
 * javax.imageio. read answers 0 on success, 1 for data that is not a GIF.
 */
public class GifDecoder {
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;

    private final List<BufferedImage> frames = new ArrayList<>();
    private final List<Long> delays = new ArrayList<>();

    /**
     * Every failure, an unopenable stream included, answers STATUS_FORMAT_ERROR; WaterMedia's
     * decoder has a separate open-error status.
     */
    public int read(InputStream in) {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream stream = ImageIO.createImageInputStream(in)) {
            reader.setInput(stream);
            for (int index = 0; index < reader.getNumImages(true); index++) {
                this.frames.add(reader.read(index));
                IIOMetadataNode metadata = (IIOMetadataNode) reader.getImageMetadata(index).getAsTree("javax_imageio_gif_image_1.0");
                NodeList control = metadata.getElementsByTagName("GraphicControlExtension");
                long hundredths = control.getLength() == 0 ? 0 : Long.parseLong(((IIOMetadataNode) control.item(0)).getAttribute("delayTime"));
                this.delays.add(hundredths * 10L);
            }
            return this.frames.isEmpty() ? STATUS_FORMAT_ERROR : STATUS_OK;
        } catch (IOException | RuntimeException exception) {
            return STATUS_FORMAT_ERROR;
        } finally {
            reader.dispose();
        }
    }

    public int getFrameCount() {
        return this.frames.size();
    }

    public long getDelay(int frame) {
        return this.delays.get(frame);
    }
}
