/*
 * Hooks Immersive Portals' GUI portal world render so that the entity held in
 * CameraRenderer.currentEntity is passed to cancelEntityRender before the pass prepares, and to
 * returnEntityRender after it finishes. @Pseudo lets the mixin load even when that class is
 * absent, and remap=false keeps the portal mod's method names as written. Both hooks read the same
 * static field, so the two consumers pair up only while currentEntity stays the same across the
 * pass.
 */
package me.calrotia.owleaf_playback.client.mixin;

import com.mojang.blaze3d.pipeline.RenderTarget;

import me.calrotia.owleaf_playback.client.renderer.CameraRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import qouteall.imm_ptl.core.render.context_management.WorldRenderInfo;

@Pseudo
@Mixin(targets = "qouteall.imm_ptl.core.render.GuiPortalRendering", remap = false)
public abstract class GuiPortalRenderingMixin {
    @Inject(
            method = "renderWorldIntoFrameBuffer",
            at = @At(
                    value = "INVOKE",
                    target = "Lqouteall/imm_ptl/core/render/PortalRenderer;prepareRendering()V",
                    shift = At.Shift.BEFORE
            )
    )
    private static void cancelCurrentEntityRender(WorldRenderInfo worldRenderInfo, RenderTarget frameBuffer, CallbackInfo ci) {
        // Null means no camera entity is active, so the consumer is skipped.
        if (CameraRenderer.currentEntity != null)
            CameraRenderer.cancelEntityRender.accept(CameraRenderer.currentEntity);
    }

    @Inject(
            method = "renderWorldIntoFrameBuffer",
            at = @At(
                    value = "INVOKE",
                    target = "Lqouteall/imm_ptl/core/render/PortalRenderer;finishRendering()V",
                    shift = At.Shift.AFTER
            )
    )
    private static void returnCurrentEntityRender(WorldRenderInfo worldRenderInfo, RenderTarget frameBuffer, CallbackInfo ci) {
        if (CameraRenderer.currentEntity != null)
            CameraRenderer.returnEntityRender.accept(CameraRenderer.currentEntity);
    }
}
