/*
 * Draws textures as quads, either flat on a GUI at screen size or in a pose-stack space placed
 * around a pivot. Video callers fit the source aspect ratio inside a target box before drawing.
 * renderVideoQuadDirect sizes the quad and hands it to renderQuad. Both renderQuad and
 * renderCameraQuadDirect get their corner coordinates from getPivotData. Every method sets global
 * render state (blend, depth test, shader, bound texture) on the shared Tesselator buffer, so
 * calls must run on the render thread and not overlap another open buffer.
 */
package me.calrotia.owleaf_playback.client.utils;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.Dimension;

import me.calrotia.owleaf_playback.client.models.PivotData;
import me.calrotia.owleaf_playback.common.constants.PivotType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;
import org.watermedia.api.math.MathAPI;
import org.watermedia.api.player.videolan.VideoPlayer;

public class ContextUtil {
    public static void renderBlackBackground(GuiGraphics context, float fadeLevel, int width, int height) {
        // fadeLevel is scaled to an 8-bit alpha by truncation, so 0.5 gives 127 and 1.0 gives 255.
        // Values outside [0,1] are not clamped here.
        context.m_280509_(0, 0, width, height, MathAPI.argb((int) (fadeLevel * 255), 0, 0, 0));
    }

    public static void renderTexture(GuiGraphics context, VideoPlayer videoPlayer, int videoTexture, int width, int height) {
        // With no known video size yet, nothing is drawn, not even the opaque backdrop below.
        if (videoPlayer.dimension() == null) {
            return;
        }
        RenderSystem.enableBlend();
        context.m_280509_(0, 0, width, height, MathAPI.argb(255, 0, 0, 0));

        Dimension videoDimensions = videoPlayer.dimension();
        double videoWidth = videoDimensions.getWidth();
        double videoHeight = videoDimensions.getHeight();

        float screenAspectRatio = (float) width / height;
        float videoAspectRatio = (float) (videoWidth / videoHeight);

        int renderWidth, renderHeight;
        // Letterboxing keeps the whole video visible. For a 320x240 screen (aspect 1.333) and a
        // 1920x1080 video (aspect 1.777), the video is wider, so it gets 320x180 and yOffset
        // (240-180)/2 = 30 centres it vertically.
        if (videoAspectRatio > screenAspectRatio) {

            renderWidth = width;
            renderHeight = (int) (width / videoAspectRatio);
        } else {

            renderWidth = (int) (height * videoAspectRatio);
            renderHeight = height;
        }

        int xOffset = (width - renderWidth) / 2;
        int yOffset = (height - renderHeight) / 2;

        drawTexture(context, xOffset, yOffset, renderWidth, renderHeight, videoTexture);
    }

    /**
     * Emits a screen-space quad whose bottom edge gets v=1 and top edge v=0. Blend is enabled by
     * renderTexture and turned off here after the upload.
     */
    private static void drawTexture(GuiGraphics guiGraphics, int x, int y, int width, int height, int videoTexture) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, videoTexture);
        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();
        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        bufferBuilder.m_252986_(matrix4f, x, y + height, 0).m_7421_(0, 1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y + height, 0).m_7421_(1, 1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y, 0).m_7421_(1, 0).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x, y, 0).m_7421_(0, 0).m_5752_();
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        RenderSystem.disableBlend(); // Disable blending after rendering
    }

    /**
     * Draws a texture as a quad around a pivot, first clearing the depth buffer so the quad is not
     * hidden by depth written earlier in the frame. Culling is disabled so the quad shows from
     * either side and is re-enabled afterwards. Failures are only printed to stderr, and in that
     * case culling stays disabled.
     */
    public static void renderCameraQuadDirect(PoseStack poseStack, int textureId, float width, float height, PivotType pivotType) {

        PivotData pivotData = getPivotData(width, height, pivotType);

        Matrix4f pose = poseStack.m_85850_().m_252922_();

        try {

            RenderSystem.enableDepthTest();
            RenderSystem.enableBlend();

            // 256 = GL_DEPTH_BUFFER_BIT
            RenderSystem.clear(256, false);

            RenderSystem.disableCull();

            RenderSystem.bindTexture(textureId);
            RenderSystem.setShaderTexture(0, textureId);
            RenderSystem.setShader(GameRenderer::m_172817_);

            BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

            float xStart = pivotData.xStart();
            float xEnd = pivotData.xEnd();
            float yStart = pivotData.yStart();
            float yEnd = pivotData.yEnd();

            bufferBuilder.m_252986_(pose, xStart, yEnd, 0f).m_7421_(0f, 1f).m_5752_();
            bufferBuilder.m_252986_(pose, xEnd, yEnd, 0f).m_7421_(1f, 1f).m_5752_();
            bufferBuilder.m_252986_(pose, xEnd, yStart, 0f).m_7421_(1f, 0f).m_5752_();
            bufferBuilder.m_252986_(pose, xStart, yStart, 0f).m_7421_(0f, 0f).m_5752_();

            BufferUploader.m_231202_(bufferBuilder.m_231175_());

            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.enableCull();

        } catch (Exception e) {
            System.err.println("Error rendering camera quad: " + e.getMessage());
        }
    }

    public static void renderVideoQuadDirect(PoseStack poseStack, VideoPlayer videoPlayer, int videoTexture, float width, float height, PivotType pivotType) {
        // A texture id of -1 means no frame exists yet, so nothing is drawn.
        if (videoTexture == -1) return;


        double videoWidth = width;
        double videoHeight = height;

        // Without a player or a known size, the video aspect equals the quad aspect and the quad
        // is filled exactly.
        if (videoPlayer != null && videoPlayer.dimension() != null) {
            Dimension videoDimensions = videoPlayer.dimension();
            videoWidth = videoDimensions.getWidth();
            videoHeight = videoDimensions.getHeight();
        }

        float quadAspect = width / height;
        float videoAspect = (float) (videoWidth / videoHeight);

        float renderWidth, renderHeight;

        // Fits the video inside width x height. A 2x1 quad with a square video (aspect 1 ≤ 2)
        // becomes 1x1, keeping the full height.
        if (videoAspect > quadAspect) {
            renderWidth = width;
            renderHeight = width / videoAspect;
        } else {
            renderWidth = height * videoAspect;
            renderHeight = height;
        }

        ContextUtil.renderQuad(renderWidth, renderHeight, pivotType, poseStack, videoTexture);
    }

    /**
     * Draws the quad with the pivot's yStart edge at v=1 and yEnd at v=0. Any exception during
     * drawing is swallowed, so a failure draws nothing and leaves the state already set.
     */
    public static void renderQuad(float renderWidth, float renderHeight, PivotType pivotType, PoseStack poseStack, int videoTexture) {

        PivotData pivotData = getPivotData(renderWidth, renderHeight, pivotType);

        Matrix4f pose = poseStack.m_85850_().m_252922_();

        try {


            RenderSystem.enableDepthTest();
            RenderSystem.enableBlend();


            RenderSystem.bindTexture(videoTexture);
            RenderSystem.setShaderTexture(0, videoTexture);
            RenderSystem.setShader(GameRenderer::m_172817_);

            BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

            bufferBuilder.m_252986_(pose, pivotData.xStart(), pivotData.yStart(), 0.0f).m_7421_(0.0f, 1.0f).m_6122_(255, 255, 255, 255).m_5752_();
            bufferBuilder.m_252986_(pose, pivotData.xEnd(), pivotData.yStart(), 0.0f).m_7421_(1.0f, 1.0f).m_6122_(255, 255, 255, 255).m_5752_();
            bufferBuilder.m_252986_(pose, pivotData.xEnd(), pivotData.yEnd(), 0.0f).m_7421_(1.0f, 0.0f).m_6122_(255, 255, 255, 255).m_5752_();
            bufferBuilder.m_252986_(pose, pivotData.xStart(), pivotData.yEnd(), 0.0f).m_7421_(0.0f, 0.0f).m_6122_(255, 255, 255, 255).m_5752_();

            BufferUploader.m_231202_(bufferBuilder.m_231175_());
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        } catch (Exception ignored) {
        }
    }

    /**
     * Maps a size to quad corners relative to the pose origin. With width 4 and height 2,
     * CENTER_CENTER gives x -2..2 and y -1..1, and LEFT_BOTTOM gives x 0..4 and y 0..2. Pivot
     * types not listed fall through to the CENTER_BOTTOM layout, and a null pivotType throws
     * NullPointerException from the switch.
     */
    public static PivotData getPivotData(float renderWidth, float renderHeight, PivotType pivotType) {
        float xStart, xEnd, yStart, yEnd;

        switch (pivotType) {
            case CENTER_CENTER -> {
                xStart = -renderWidth / 2.0f;
                xEnd = renderWidth / 2.0f;
                yStart = -renderHeight / 2.0f;
                yEnd = renderHeight / 2.0f;
            }
            case CENTER_BOTTOM -> {
                xStart = -renderWidth / 2.0f;
                xEnd = renderWidth / 2.0f;
                yStart = 0.0f;
                yEnd = renderHeight;
            }
            case CENTER_TOP -> {
                xStart = -renderWidth / 2.0f;
                xEnd = renderWidth / 2.0f;
                yStart = -renderHeight;
                yEnd = 0.0f;
            }
            case LEFT_BOTTOM -> {
                xStart = 0.0f;
                xEnd = renderWidth;
                yStart = 0.0f;
                yEnd = renderHeight;
            }
            case RIGHT_BOTTOM -> {
                xStart = -renderWidth;
                xEnd = 0.0f;
                yStart = 0.0f;
                yEnd = renderHeight;
            }
            default -> {
                xStart = -renderWidth / 2.0f;
                xEnd = renderWidth / 2.0f;
                yStart = 0.0f;
                yEnd = renderHeight;
            }
        }
        return new PivotData(xStart, xEnd, yStart, yEnd);
    }

    /**
     * Adapter that collects vertex positions and UVs into the shared buffer. Colour, overlay,
     * light and normal calls are accepted and discarded.
     */
    private static class VideoVertexConsumer implements VertexConsumer {
        private final Tesselator tesselator = Tesselator.m_85913_();
        private final BufferBuilder bufferBuilder = tesselator.m_85915_();
        private boolean hasBegun = false;
        private final int videoTexture;

        public VideoVertexConsumer(int videoTexture) {
            this.videoTexture = videoTexture;
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            // Render state is configured lazily on the first vertex, so nothing is touched if no
            // vertex is ever sent.
            if (!hasBegun) {
                RenderSystem.enableDepthTest();
                RenderSystem.enableBlend();
                RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                RenderSystem.bindTexture(this.videoTexture);
                RenderSystem.setShaderTexture(0, this.videoTexture);
                // GL_TEXTURE_2D min/mag filter = GL_NEAREST
                RenderSystem.texParameter(3553, 10241, 9728);
                RenderSystem.texParameter(3553, 10240, 9728);
                RenderSystem.setShader(GameRenderer::m_172820_);

                // Uses format f_85819_ and shader m_172820_, unlike the other draws in this class.
                bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
                hasBegun = true;
            }
            bufferBuilder.m_5483_(x, y, z);
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            bufferBuilder.m_7421_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return this;
        }

        @Override
        public void m_5752_() {
            bufferBuilder.m_5752_();
        }

        @Override
        public void m_7404_(int red, int green, int blue, int alpha) {

        }

        @Override
        public void m_141991_() {

        }

        /**
         * Uploads only if a vertex began the buffer, and resets the flag so the next vertex sets
         * up the state again.
         */
        public void finish() {
            if (hasBegun) {
                BufferUploader.m_231202_(bufferBuilder.m_231175_());
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                hasBegun = false;
            }
        }
    }
}
