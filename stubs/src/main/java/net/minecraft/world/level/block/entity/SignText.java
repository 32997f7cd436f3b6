package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's SignText: the four lines of one side of a sign.
 */
public class SignText {
    private final Component[] messages;

    public SignText(Component[] messages) {
        this.messages = messages;
    }

    public Component m_277138_(int line, boolean filtered) {
        return this.messages[line];
    }
}
