package qouteall.imm_ptl.core;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Immersive Portals' ClientWorldLoader: the client has its one level loaded.
 */
public class ClientWorldLoader {
    public static ClientLevel getWorld(ResourceKey<Level> dimension) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (!level.m_46472_().equals(dimension)) throw new IllegalArgumentException("Dimension not loaded: " + dimension);
        return level;
    }
}
