package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's Camera: takes the rotation of the entity it is set up on.
 */
public class Camera {
    private float xRot;
    private float yRot;

    public void m_90575_(Level level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.xRot = entity.m_146909_();
        this.yRot = entity.m_146908_();
    }

    public float m_90589_() { return this.xRot; }
    public float m_90590_() { return this.yRot; }
}
