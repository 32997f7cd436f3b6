package me.calrotia.owleaf_playback.client.interfaces;

/**
 * Added to every entity by EntityMixin: a disabled entity is left out of rendering.
 */
public interface IEntity {
    void owleaf_Playback$setDisableRender(boolean disableRender);

    boolean owleaf_Playback$isDisableRender();
}
