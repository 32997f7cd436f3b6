package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

/**
 * Stand-in for Minecraft's GuiGraphics: a pose stack, and fills recorded with their colour.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return this.pose;
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        RenderSystem.FRAME.add(String.format("fill %d %d %d %d #%08x", minX, minY, maxX, maxY, color));
    }
}
