package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Forge's ForgeGui: the HUD, which draws the registered overlays in order.
 */
public class ForgeGui {
    public final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();
    private final Minecraft minecraft;

    public ForgeGui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Minecraft getMinecraft() {
        return this.minecraft;
    }

    /**
     * Draws only the registered overlays, in registration order; Forge's ForgeGui also draws the
     * vanilla HUD.
     */
    public void render(GuiGraphics guiGraphics, float partialTick) {
        int width = this.minecraft.m_91268_().m_85445_();
        int height = this.minecraft.m_91268_().m_85446_();
        this.overlays.values().forEach(overlay -> overlay.render(this, guiGraphics, partialTick, width, height));
    }
}
