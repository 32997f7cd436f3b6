package me.calrotia.owleaf_playback.client.handlers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.calrotia.owleaf_playback.client.models.Sticker;

/**
 * Stickers on show. They are added from the network thread while the render thread iterates them.
 */
public class StickerHandler {
    private final List<Sticker> stickers = new CopyOnWriteArrayList<>();

    public void addSticker(Sticker sticker) {
        this.stickers.add(sticker);
    }

    public List<Sticker> getStickers() {
        return this.stickers;
    }

    public boolean isEmpty() {
        return this.stickers.isEmpty();
    }

    /**
     * Drops each sticker whose unload() reports that it expired.
     */
    public void checkRemoveStickers() {
        this.stickers.removeIf(Sticker::unload);
    }
}
