package me.calrotia.owleaf_playback.client.interfaces;

import me.calrotia.owleaf_playback.client.renderer.AbstractRender;
import me.calrotia.owleaf_playback.client.renderer.StickerRenderer;

/**
 * Added to sign block entities by SignBlockEntityMixin: what an owpb: sign shows.
 */
public interface IRenderSign {
    AbstractRender owleaf_Playback$getRender();

    StickerRenderer owleaf_Playback$getStickerRenderer();
}
