package me.calrotia.owleaf_playback.client.interfaces;

import me.calrotia.owleaf_playback.common.constants.RenderType;

/**
 * A render that plays over time and can be paused and resumed.
 */
public interface IRenderAnimation {
    void pause();

    void resume();

    boolean isPaused();

    RenderType getRenderType();
}
