package net.minecraft.client.sounds;

/**
 * Stand-in for Minecraft's SoundManager: no game sound plays here, so stopping them does nothing.
 */
public class SoundManager {
    public void m_120405_() {}
}
