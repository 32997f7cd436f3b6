package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's Entity: id, level, position, rotation, and whether it is rendered.
 */
public class Entity {
    private final Level level;
    private final int id;
    private final double x;
    private final double y;
    private final double z;

    public Entity(Level level, int id, double x, double y, double z) {
        this.level = level;
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_19879_() { return this.id; }
    public Level m_9236_() { return this.level; }
    public boolean m_6084_() { return true; }
    /**
     * Rotation stays 0 and the eye 1.62 above y, with the partial tick ignored, where Minecraft's
     * follow the entity.
     */
    public float m_146909_() { return 0.0F; }
    public float m_146908_() { return 0.0F; }
    public Vec3 m_146892_() { return new Vec3(this.x, this.y + 1.62D, this.z); }
    public Vec3 m_20299_(float partialTick) { return m_146892_(); }

    public boolean shouldRender(double cameraX, double cameraY, double cameraZ) {
        return true;
    }
}
