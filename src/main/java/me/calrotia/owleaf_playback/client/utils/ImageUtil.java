/*
 * Loads still images and GIFs from file paths and draws animated image textures in 3D or at a
 * screen position. renderImage converts percentage coordinates to a pixel origin, then passes the
 * texture and origin to a consumer. The GUI overload's consumer draws a textured quad of the given
 * size. tickTime and partialTicks are static state set from outside, and getSmoothCycles reads
 * them to give a fractional animation phase.
 */
package me.calrotia.owleaf_playback.client.utils;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import me.calrotia.owleaf_playback.common.constants.PivotType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;
import org.watermedia.api.image.ImageRenderer;
import org.watermedia.api.image.decoders.GifDecoder;

public class ImageUtil {

    public record ImageData(int texture, int x, int y) {}

    /**
     * Never changed in the code shown, so x and y are always treated as percentages of the window
     * size.
     */
    private static boolean percent = true;
    public static long tickTime;
    public static float partialTicks;

    public static void renderImage3D(PoseStack stack, ImageRenderer imageRenderer, int tick, float width, float height, PivotType pivotType) {
        // The texture is fetched with the same arguments as renderImage uses, then drawn with no
        // player, so the quad fills width x height exactly.
        int texture = imageRenderer.texture(tick, 1L, true);
        ContextUtil.renderVideoQuadDirect(stack, null, texture, width, height, pivotType);
    }

    public static void renderImage(GuiGraphics context, ImageRenderer imageRenderer, int tick, float x, float y, int width, int height) {
        ImageUtil.renderImage(context.m_280168_(), imageRenderer, tick, x, y, width, height, (imageData) -> drawTexture(context, imageData.texture(), imageData.x(), imageData.y(), width, height));
    }

    public static void renderImage(PoseStack poseStack, ImageRenderer imageRenderer, int tick, float x, float y, int width, int height, Consumer<ImageData> consumer) {
        final Minecraft client = Minecraft.m_91087_();
        final int screenWidth = client.m_91268_().m_85445_();
        final int screenHeight = client.m_91268_().m_85446_();
        // In percent mode x and y give the image centre. On a 400-wide window, x=50 and width 100
        // give left = 200 - 50 = 150. The other branch reduces to x itself.
        final int left = (int) (percent ? ((screenWidth * x) / 100f) - (width / 2f) : screenWidth - (screenWidth - x));
        final int top = (int) (percent ? ((screenHeight * y) / 100f) - (height / 2f) : screenHeight - (screenHeight - y));


        final int texture = imageRenderer.texture(tick, 1L, true);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // The z shift by 500 is applied only between m_85836_ and m_85849_, so it affects only
        // what the consumer draws.
        poseStack.m_85836_();

        poseStack.m_252880_(0.0F, 0.0F, 500.0F);

        consumer.accept(new ImageData(texture, left, top));

        poseStack.m_85849_();

    }

    private static void drawTexture(GuiGraphics drawContext, int texture, int x, int y, int width, int height) {
        drawTexture(drawContext.m_280168_(), texture, x, y, width, height);
    }

    /**
     * Sets linear filtering on the bound 2D texture, so scaled images are smoothed. Blend, enabled
     * in renderImage, is turned off after the upload.
     */
    private static void drawTexture(PoseStack poseStack, int texture, int x, int y, int width, int height) {

        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);

        // GL_TEXTURE_2D min/mag filter = GL_LINEAR
        RenderSystem.texParameter(3553, 10241, 9729);
        RenderSystem.texParameter(3553, 10240, 9729);

        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        bufferBuilder.m_252986_(matrix4f, x, y + height, 0).m_7421_(0, 1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y + height, 0).m_7421_(1, 1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y, 0).m_7421_(1, 0).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x, y, 0).m_7421_(0, 0).m_5752_();
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        RenderSystem.disableBlend();
    }

    public static BufferedImage getImage(String path) {
        // Any failure, including a missing file, is rethrown as IllegalStateException.
        // ImageIO.read returns null rather than throwing when no reader accepts the format.
        try (final InputStream inputStream = new FileInputStream(path)) {
            return ImageIO.read(inputStream);
        } catch (final Exception exception) {
            throw new IllegalStateException("Failed loading image from resources", exception);
        }
    }



    public static GifDecoder getGifDecoder(String path) {
        try (final InputStream inputStream = new FileInputStream(path)) {
            try (final BufferedInputStream in = new BufferedInputStream(inputStream)) {
                GifDecoder gif = new GifDecoder();
                final int status = gif.read(in);
                // A nonzero decoder status is turned into an IOException, which the outer catch
                // wraps like any other failure.
                if (status != 0) {
                    throw new IOException("Failed to process GIF - Decoder status: " + status);
                }
                return gif;
            }
        } catch (final Exception exception) {
            throw new IllegalStateException("Failed loading GIF from resources", exception);
        }
    }

    /**
     * Returns progress from partial cycles based on delta for seamless animation syncing.
     *
     * @param unitTicks Interval between cycle steps (1 == every tick)
     * @return Cycle progress from the boundary of the previous cycle to the next cycle. Use modulo to select an option.
     */
    public static double getSmoothCycles(long unitTicks) {
        // With tickTime 7, unitTicks 4 and partialTicks 0.5, the result is (3 + 0.5) / 4 = 0.875.
        // A unitTicks of 0 throws ArithmeticException from the long modulo.
        return (double) (tickTime % unitTicks + partialTicks) / unitTicks;
    }
}
