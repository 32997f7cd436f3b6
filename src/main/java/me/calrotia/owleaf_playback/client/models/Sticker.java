/*
 * Holds one still or animated sticker with a fixed size, position and lifetime, and loads its
 * renderer on a pool thread when constructed. Callers advance the animation with updateTick and
 * draw it either in world space through a pose stack or on screen through GuiGraphics. Both draws
 * do nothing until loading finishes. Expiry is decided by unload, which compares the clock with a
 * deadline that is reset when loading completes. forceUnload frees the renderer and deletes its
 * textures regardless of time.
 */
package me.calrotia.owleaf_playback.client.models;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.concurrent.CompletableFuture;

import me.calrotia.owleaf_playback.client.utils.ImageUtil;
import me.calrotia.owleaf_playback.common.OwleafPlaybackCommon;
import me.calrotia.owleaf_playback.common.constants.PivotType;

import net.minecraft.client.gui.GuiGraphics;

import org.watermedia.api.image.ImageAPI;
import org.watermedia.api.image.ImageRenderer;

public class Sticker {

    private final String path;
    private final boolean moving;
    private final long duration;
    /**
     * Not final: it is first set from construction time and moved forward when the image finishes
     * loading, so a slow load does not use up the display time.
     */
    private long deadline;
    private final int width;
    private final int height;
    private final float x;
    private final float y;
    /**
     * Volatile because the loader thread writes it while other threads read it; null means either
     * not loaded yet or already released.
     */
    private volatile ImageRenderer imageRenderer;
    /**
     * Accumulated delta; for moving stickers its integer part is passed as the frame, while still
     * stickers always pass frame 0.
     */
    private float tick;

    public Sticker(String path, long duration, boolean moving, int width, int height, float x, float y) {
        this.path = path;
        this.duration = duration;
        this.deadline = System.currentTimeMillis() + duration;
        this.moving = moving;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;

        // Loading starts last, so every field the loader reads is already assigned.
        this.loadAsync();
    }

    public String getPath() {
        return path;
    }

    public boolean isMoving() {
        return moving;
    }

    public long getDeadline() {
        return deadline;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    private void loadAsync() {
        CompletableFuture.runAsync(() -> {
            // This runs on a pool thread. Until the renderer is assigned, draw and updateTick
            // return early and isUnload reports true. It is assigned last, once reset.
            ImageRenderer imageRenderer;
            if (moving) imageRenderer = ImageAPI.renderer(ImageUtil.getGifDecoder(path));
            else imageRenderer = ImageAPI.renderer(ImageUtil.getImage(path));
            imageRenderer.reset();
            this.deadline = System.currentTimeMillis() + this.duration;
            this.imageRenderer = imageRenderer;
        }).exceptionally(exception -> {
            OwleafPlaybackCommon.LOGGER.error("Error al cargar el sticker {}: {}", path, exception.getMessage());
            return null;
        });
    }


    public boolean isUnload() {
        return this.imageRenderer == null;
    }

    public void updateTick(float delta) {
        if (imageRenderer == null) return;
        tick += delta;
    }

    public ImageRenderer getImageRenderer() {
        return this.imageRenderer;
    }

    public void draw(PoseStack poseStack, PivotType pivotType) {
        if (this.imageRenderer == null) return;

        ImageUtil.renderImage3D(poseStack, this.imageRenderer, moving ? (int) this.tick : 0, this.width, this.height, pivotType);
    }

    public void draw(GuiGraphics drawContext) {
        if (imageRenderer == null) return;

        ImageUtil.renderImage(drawContext, this.imageRenderer, moving ? (int) tick : 0, x, y, width, height);
    }

    public void forceUnload() {
        if (imageRenderer == null) return;
        // Unlike unload, this also deletes the GL textures before releasing the renderer.
        GlStateManager._deleteTextures(this.imageRenderer.textures);
        this.imageRenderer.release();
        this.imageRenderer = null;
    }


    /**
     * Returns true only when this call released the renderer. A duration of -1 never expires, and
     * 0 falls back to the renderer's own duration, counted from when the image loaded.
     */
    public boolean unload() {
        if (this.duration == -1L) return false;
        // Example: with duration 0, a renderer duration of 3000 and a load finishing at time t,
        // the sticker expires after t + 3000; before loading, the plain deadline is used, but the
        // null check below still keeps the sticker.
        long deadline = (this.duration == 0L && this.imageRenderer != null ? this.deadline + this.imageRenderer.duration : this.deadline);

        boolean unload = ((System.currentTimeMillis() > deadline) && this.imageRenderer != null);
        if (unload) {
            this.imageRenderer.release();
            this.imageRenderer = null;
        }
        return unload;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

}
