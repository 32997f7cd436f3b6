package net.minecraft.client.model.geom;

/**
 * Stand-in for Minecraft's ModelPart: whether it is drawn.
 */
public class ModelPart {
    public boolean f_104207_ = true;
}
