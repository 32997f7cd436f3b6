/*
 * Parts are created empty here, not taken from a model root.
 */
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Stand-in for Minecraft's QuadrupedModel: its head, body and four legs.
 */
public class QuadrupedModel<T extends Entity> {
    protected final ModelPart f_103492_ = new ModelPart();
    protected final ModelPart f_103493_ = new ModelPart();
    protected final ModelPart f_170852_ = new ModelPart();
    protected final ModelPart f_170853_ = new ModelPart();
    protected final ModelPart f_170854_ = new ModelPart();
    protected final ModelPart f_170855_ = new ModelPart();
}
