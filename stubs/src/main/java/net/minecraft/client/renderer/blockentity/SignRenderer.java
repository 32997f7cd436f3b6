package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.SignBlockEntity;

/**
 * Stand-in for Minecraft's SignRenderer: the sign's board and text are recorded as one draw.
 */
public class SignRenderer {
    public void m_6922_(SignBlockEntity sign, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        RenderSystem.FRAME.add("sign " + sign.m_58899_().x() + " " + sign.m_58899_().y() + " " + sign.m_58899_().z());
    }
}
