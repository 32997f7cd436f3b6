/*
 * Shows the live view from one entity, picked by entityId, either as a rectangle on the HUD or as
 * a quad placed by a sign in the world. Both paths read the entity's two camera angles and its
 * position into a WorldRenderInfo and submit it to the portal library, which renders into the
 * renderTarget framebuffer this object creates. If the entity lookup returns null or fails its
 * check, either path calls remove instead of drawing. The static currentEntity and the two
 * consumers are shared by all instances, not kept per camera.
 */
package me.calrotia.owleaf_playback.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import me.calrotia.owleaf_playback.client.OwleafPlaybackClient;
import me.calrotia.owleaf_playback.client.interfaces.IEntity;
import me.calrotia.owleaf_playback.client.utils.ContextUtil;
import me.calrotia.owleaf_playback.common.constants.PivotType;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

import qouteall.imm_ptl.core.ClientWorldLoader;
import qouteall.imm_ptl.core.render.GuiPortalRendering;
import qouteall.imm_ptl.core.render.MyRenderHelper;
import qouteall.imm_ptl.core.render.context_management.WorldRenderInfo;

public class CameraRenderer extends AbstractRender {
    private final int viewWidth;
    private final int viewHeight;
    private final RenderTarget renderTarget;
    /**
     * The only size value that changes after construction; setScaleFactor keeps it in 0.1..5.0,
     * but the constructors store it unclamped.
     */
    private float scaleFactor;
    private final int entityId;
    /**
     * x and y are percentages of the screen width and height that place the centre of the HUD
     * rectangle; 0 puts the centre on the top-left corner.
     */
    private final float x;
    private final float y;
    /**
     * Null unless set by the four-argument constructor or setPivotType; while it is null the world
     * path draws nothing.
     */
    private PivotType pivotType;

    /**
     * Shared helpers that set or clear the disable-render flag on any IEntity passed to them.
     */
    public static Consumer<IEntity> cancelEntityRender = iEntity -> iEntity.owleaf_Playback$setDisableRender(true);
    public static Consumer<IEntity> returnEntityRender = iEntity -> iEntity.owleaf_Playback$setDisableRender(false);

    /**
     * Written by drawToWorld on each world render, so with several cameras it holds whichever
     * entity was rendered most recently.
     */
    public static IEntity currentEntity;

    public CameraRenderer(int entityId) {
        // Defaults to a 1280 by 720 view at scale 1, centred at x = 0, y = 0, with no pivotType.
        this(entityId, 1280, 720, 1.0f, 0, 0);
    }

    public CameraRenderer(int entityId, int viewWidth, int viewHeight, PivotType pivotType) {
        this(entityId, viewWidth, viewHeight, 1.0f, 0, 0);
        this.pivotType = pivotType;
    }

    public CameraRenderer(int entityId, int viewWidth, int viewHeight, float scaleFactor, float x, float y) {
        this.entityId = entityId;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.scaleFactor = scaleFactor;
        this.x = x;
        this.y = y;

        // Sized once to the unscaled view, so scaleFactor changes only the on-screen rectangle,
        // never the rendered resolution.
        this.renderTarget = new TextureTarget(viewWidth, viewHeight, true, Minecraft.f_91002_);
    }

    @Override
    public void render(GuiGraphics guiGraphics, float partialTick) {
        // If either client field is null the call returns without removing the camera, so it can
        // draw again once both are set.
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            return;
        }

        Entity target = mc.f_91073_.m_6815_(entityId);
        if (target != null && target.m_6084_()) {
            // Calculate the onscreen coordinates
            int scaledWidth = (int) (viewWidth * scaleFactor);
            int scaledHeight = (int) (viewHeight * scaleFactor);

            int screenWidth = mc.m_91268_().m_85441_();
            int screenHeight = mc.m_91268_().m_85442_();

            float centerX = (x / 100.0f) * screenWidth; // Interpolation of x on the screen
            float centerY = (y / 100.0f) * screenHeight; // Interpolation of y on the screen

            int minX = (int) (centerX - (scaledWidth / 2.0f));
            int maxX = (int) (centerX + (scaledWidth / 2.0f));
            int minY = (int) (centerY - (scaledHeight / 2.0f));
            int maxY = (int) (centerY + (scaledHeight / 2.0f));

            // Clamping shrinks the rectangle rather than shifting it: with the default x = 0, a
            // 1280-wide view spans -640..640 and becomes 0..640.
            minX = Math.max(0, minX);
            maxX = Math.min(screenWidth, maxX);
            minY = Math.max(0, minY);
            maxY = Math.min(screenHeight, maxY);

            drawToHud(target, partialTick, minX, maxX, minY, maxY);
        } else {
            remove();
        }
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, float partialTick, int packedLight, int packedOverlay, Consumer<Void> signTranslate) {
        if(pivotType == null) return;

        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            return;
        }

        Entity target = mc.f_91073_.m_6815_(entityId);
        if (target != null && target.m_6084_()) {
            drawToWorld(target, partialTick);

            // signTranslate is a Consumer<Void>, so it gets null; it runs before the quad is
            // drawn, so whatever it does to poseStack applies to the quad.
            poseStack.m_85836_();
            signTranslate.accept(null);
            // The quad samples the framebuffer's current contents, which need not be the view
            // submitted just above.
            ContextUtil.renderCameraQuadDirect(poseStack, renderTarget.m_83975_(), viewWidth, viewHeight, pivotType);
            poseStack.m_85849_();
        } else {
            remove();
        }
    }

    @Override
    public void remove() {
        // Only this camera leaves the HUD cameras. Its framebuffer is freed unless a loaded sign
        // still holds it, as a sign keeps its camera while the entity is away.
        OwleafPlaybackClient.getCameraHandler().getCameras().remove(entityId, this);
        if (!OwleafPlaybackClient.RENDERS.contains(this)) renderTarget.m_83930_();
    }

    private void drawToWorld(Entity target, float partialTicks) {
        currentEntity = (IEntity) target;

        Camera camera = new Camera();
        // The Camera serves only to read two angles for this partial tick; its position goes
        // unused, as cameraPos comes from the entity directly.
        camera.m_90575_(target.m_9236_(), target, false, false, partialTicks);

        ResourceKey<Level> viewingDimension = target.m_9236_().m_46472_();

        // X rotation is applied first, then Y with 180 degrees added to the second angle; swapping
        // the two calls would give a different orientation.
        Matrix4f cameraTransformation = new Matrix4f();
        cameraTransformation.rotateX((float) Math.toRadians(camera.m_90589_()));
        cameraTransformation.rotateY((float) Math.toRadians(camera.m_90590_() + 180));

        Vec3 cameraPos = target.m_20299_(partialTicks);

        // The world view keeps sky and fog, unlike the HUD view; neither draws the hand or uses
        // view bobbing.
        WorldRenderInfo worldRenderInfo = new WorldRenderInfo.Builder()
                .setWorld(ClientWorldLoader.getWorld(viewingDimension))
                .setCameraPos(cameraPos)
                .setCameraTransformation(cameraTransformation)
                .setOverwriteCameraTransformation(true)
                .setDescription(null)
                .setRenderDistance(mc.f_91066_.m_193772_())
                .setDoRenderHand(false)
                .setEnableViewBobbing(false)
                .setDoRenderSky(true)
                .setHasFog(true)
                .build();

        // Any exception from submission is swallowed, so the quad is still drawn from whatever the
        // framebuffer already holds.
        try {
            GuiPortalRendering.submitNextFrameRendering(worldRenderInfo, renderTarget);
        } catch (Exception ignored) {
        }
    }

    private void drawToHud(Entity target, float partialTicks, int minX, int maxX, int minY, int maxY) {
        Camera camera = new Camera();
        camera.m_90575_(target.m_9236_(), target, false, false, partialTicks);

        ResourceKey<Level> viewingDimension = target.m_9236_().m_46472_();

        Matrix4f cameraTransformation = new Matrix4f();
        cameraTransformation.rotateX((float) Math.toRadians(camera.m_90589_()));
        cameraTransformation.rotateY((float) Math.toRadians(camera.m_90590_() + 180));
        Vec3 cameraPos = target.m_146892_();

        WorldRenderInfo worldRenderInfo = new WorldRenderInfo.Builder()
                .setWorld(ClientWorldLoader.getWorld(viewingDimension))
                .setCameraPos(cameraPos)
                .setCameraTransformation(cameraTransformation)
                .setOverwriteCameraTransformation(true)
                .setDescription(null)
                .setRenderDistance(mc.f_91066_.m_193772_())
                .setDoRenderHand(false)
                .setEnableViewBobbing(false)
                .setDoRenderSky(false)
                .setHasFog(false)
                .build();

        // Skips both submitting and drawing while the portal library is already rendering; unlike
        // drawToWorld, submission errors here are not caught.
        if(GuiPortalRendering.isRendering()) return;

        GuiPortalRendering.submitNextFrameRendering(worldRenderInfo, renderTarget);
        MyRenderHelper.drawFramebuffer(renderTarget, true,false, minX, maxX, minY, maxY);
    }

    @Override
    public boolean isFinish() {
        // Always false: a camera ends only through remove, which either render path calls when its
        // entity can't be shown.
        return false;
    }

    public void setScaleFactor(float scale) {
        // Worked example: increaseSize at 4.9 gives 5.15, stored as 5.0; decreaseSize at 0.25
        // gives 0.0, stored as 0.1.
        this.scaleFactor = Math.max(0.1f, Math.min(5.0f, scale));
    }

    public void increaseSize() {
        setScaleFactor(scaleFactor + 0.25f);
    }

    public void decreaseSize() {
        setScaleFactor(scaleFactor - 0.25f);
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setPivotType(PivotType pivotType) {
        this.pivotType = pivotType;
    }

    @Override
    public PivotType getPivotType() {
        return pivotType;
    }
}
