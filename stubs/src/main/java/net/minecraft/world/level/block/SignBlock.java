package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's standing sign block: every sign here stands at rotation 0.
 */
public class SignBlock extends Block {
    public float m_276903_(BlockState state) {
        return 0.0F;
    }
}
