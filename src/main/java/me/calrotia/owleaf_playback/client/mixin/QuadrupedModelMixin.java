/*
 * Lets callers set one boolean on all six shadowed ModelPart fields of QuadrupedModel at once,
 * through IQuadrupedModel.
 */
package me.calrotia.owleaf_playback.client.mixin;

import me.calrotia.owleaf_playback.client.interfaces.IQuadrupedModel;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(QuadrupedModel.class)
public class QuadrupedModelMixin implements IQuadrupedModel {
    @Shadow @Final protected ModelPart f_103492_;

    @Shadow @Final protected ModelPart f_103493_;

    @Shadow @Final protected ModelPart f_170852_;

    @Shadow @Final protected ModelPart f_170853_;

    @Shadow @Final protected ModelPart f_170854_;

    @Shadow @Final protected ModelPart f_170855_;

    /**
     * Writes the same value to f_104207_ on each part. The shadowed fields are final references,
     * so the parts themselves are changed in place and the value stays until the next call.
     */
    @Override
    public void owleaf_Playback$setAllVisible(boolean visible) {
        this.f_103492_.f_104207_ = visible;
        this.f_103493_.f_104207_ = visible;
        this.f_170852_.f_104207_ = visible;
        this.f_170853_.f_104207_ = visible;
        this.f_170854_.f_104207_ = visible;
        this.f_170855_.f_104207_ = visible;
    }
}
