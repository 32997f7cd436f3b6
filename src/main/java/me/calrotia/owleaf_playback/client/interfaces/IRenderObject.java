package me.calrotia.owleaf_playback.client.interfaces;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import me.calrotia.owleaf_playback.common.constants.PivotType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

/**
 * Something drawn on the HUD or in the world, placed by its pivot. signTranslate moves the pose
 * onto the sign the world render belongs to.
 */
public interface IRenderObject {
    void render(GuiGraphics guiGraphics, float partialTick);

    void render(PoseStack poseStack, MultiBufferSource buffer, float partialTick, int packedLight, int packedOverlay, Consumer<Void> signTranslate);

    void remove();

    boolean isFinish();

    PivotType getPivotType();
}
