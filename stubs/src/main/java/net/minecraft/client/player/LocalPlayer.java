package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's LocalPlayer: the client's own entity.
 */
public class LocalPlayer extends Entity {
    public LocalPlayer(Level level, int id, double x, double y, double z) {
        super(level, id, x, y, z);
    }
}
