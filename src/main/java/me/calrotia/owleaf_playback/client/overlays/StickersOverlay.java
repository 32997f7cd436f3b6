/*
 * HUD overlay that, on each frame where stickers are present, first has the sticker handler check
 * for removals, then advances each sticker's tick and draws it at its screen position.
 */
package me.calrotia.owleaf_playback.client.overlays;

import me.calrotia.owleaf_playback.client.handlers.StickerHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class StickersOverlay implements IGuiOverlay {

    private final StickerHandler stickerHandler;

    public StickersOverlay(StickerHandler stickerHandler) {
        this.stickerHandler = stickerHandler;
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {

        // The early return on an empty handler also skips the removal check.
        if (this.stickerHandler.isEmpty()) return;

        this.stickerHandler.checkRemoveStickers();

        this.stickerHandler.getStickers().forEach((sticker) -> {
            sticker.updateTick(gui.getMinecraft().m_91297_());
            sticker.draw(guiGraphics);
        });
    }
}
