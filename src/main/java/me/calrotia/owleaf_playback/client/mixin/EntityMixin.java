/*
 * Adds a per-entity render switch to Entity through IEntity. Callers set the flag, and the
 * shouldRender hook then forces false so the entity is skipped. The flag starts false, so entities
 * keep their normal render check until something sets it.
 */
package me.calrotia.owleaf_playback.client.mixin;

import me.calrotia.owleaf_playback.client.interfaces.IEntity;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityMixin implements IEntity {
    @Unique
    private boolean owleaf_Playback$disableRender;

    @Override
    public void owleaf_Playback$setDisableRender(boolean disableRender) {
        this.owleaf_Playback$disableRender = disableRender;
    }

    @Override
    public boolean owleaf_Playback$isDisableRender() {
        return this.owleaf_Playback$disableRender;
    }

    /**
     * Runs at the head of shouldRender. When the flag is set it returns false without running the
     * original test; otherwise the original method continues.
     */
    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    private void shouldRender(double p_20297_, double p_20298_, double p_20299_, CallbackInfoReturnable<Boolean> cir) {
        if (this.owleaf_Playback$isDisableRender()) cir.setReturnValue(false);
    }
}
