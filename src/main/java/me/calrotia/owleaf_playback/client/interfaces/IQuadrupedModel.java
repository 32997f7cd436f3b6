package me.calrotia.owleaf_playback.client.interfaces;

/**
 * Added to quadruped models by QuadrupedModelMixin.
 */
public interface IQuadrupedModel {
    void owleaf_Playback$setAllVisible(boolean visible);
}
