package net.minecraft.network.chat;

/**
 * Stand-in for Minecraft's CommonComponents: the option's off value.
 */
public class CommonComponents {
    public static final Component f_130654_ = Component.m_237110_("options.off");
}
