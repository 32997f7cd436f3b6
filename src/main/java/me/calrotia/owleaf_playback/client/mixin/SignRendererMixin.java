/*
 * Extends the vanilla sign block-entity renderer so that, once its own drawing is done, each sign
 * also draws the render and stickers attached to it through IRenderSign. Both receive the same
 * signTranslate callback, so each can move the pose onto the sign when it draws.
 */
package me.calrotia.owleaf_playback.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import me.calrotia.owleaf_playback.client.interfaces.IRenderSign;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SignRenderer.class)
public abstract class SignRendererMixin {
    /**
     * Injecting at TAIL runs after vanilla has finished drawing the sign and its text.
     */
    @Inject(method = "m_6922_", at = @At("TAIL"))
    private void render(SignBlockEntity signBlockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, CallbackInfo ci) {
        IRenderSign renderSign = (IRenderSign) signBlockEntity;
        BlockState blockState = signBlockEntity.m_58900_();

        // Moves the pose to the sign's centre and turns it to the sign's facing, as vanilla places the text.
        Consumer<Void> signTranslate = unused -> {
            poseStack.m_252880_(0.5F, 0.5F, 0.5F);
            // The cast assumes the block of this state is a SignBlock; the negated angle is in
            // degrees and is converted to radians on the next line.
            float yRot = -((SignBlock) blockState.m_60734_()).m_276903_(blockState);
            poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(yRot)));
        };

        // Only the main render is null-checked; the sticker renderer is called for every sign.
        if (renderSign.owleaf_Playback$getRender() != null)
            renderSign.owleaf_Playback$getRender().render(poseStack, buffer, partialTick, packedLight, packedOverlay, signTranslate);
        renderSign.owleaf_Playback$getStickerRenderer().render(poseStack, buffer, partialTick, packedLight, packedOverlay, signTranslate);
    }
}
