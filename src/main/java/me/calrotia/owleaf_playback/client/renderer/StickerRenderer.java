/*
 * Draws the stickers held by its own StickerHandler, on the HUD or in the world relative to a
 * sign, and advances each sticker's tick on every frame. Both paths first prune through
 * checkRemoveStickers, then update and draw each remaining sticker.
 */
package me.calrotia.owleaf_playback.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import me.calrotia.owleaf_playback.client.handlers.StickerHandler;
import me.calrotia.owleaf_playback.client.models.Sticker;
import me.calrotia.owleaf_playback.common.constants.PivotType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

public class StickerRenderer extends AbstractRender {
    private final StickerHandler stickerHandler = new StickerHandler();
    private PivotType pivotType;

    @Override
    public void render(GuiGraphics guiGraphics, float partialTick) {
        // pivotType starts null, so neither path draws anything until setPivotType is called.
        if(stickerHandler.isEmpty() || pivotType == null) return;

        stickerHandler.checkRemoveStickers();
        stickerHandler.getStickers().forEach(sticker -> {
            sticker.updateTick(mc.m_91297_());
            sticker.draw(guiGraphics);
        });
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, float partialTick, int packedLight, int packedOverlay, Consumer<Void> signTranslate) {
        if(stickerHandler.isEmpty() || pivotType == null) return;

        stickerHandler.checkRemoveStickers();

        poseStack.m_85836_();
        signTranslate.accept(null);
        poseStack.m_85837_(0, 0, 0.1);

        stickerHandler.getStickers().forEach(sticker -> {
            sticker.updateTick(mc.m_91297_());
            sticker.draw(poseStack, pivotType);
        });

        poseStack.m_85849_();
    }

    @Override
    public void remove() {
        // Each sticker is unloaded before the list is cleared, so none is dropped while still
        // loaded.
        stickerHandler.getStickers().forEach(Sticker::forceUnload);
        stickerHandler.getStickers().clear();
    }

    @Override
    public boolean isFinish() {
        // Finished once the handler is empty, so a sticker renderer lasts only while it holds
        // stickers.
        return stickerHandler.isEmpty();
    }

    public StickerHandler getStickerHandler() {
        return stickerHandler;
    }

    @Override
    public PivotType getPivotType() {
        return pivotType;
    }

    public void setPivotType(PivotType pivotType) {
        this.pivotType = pivotType;
    }
}
