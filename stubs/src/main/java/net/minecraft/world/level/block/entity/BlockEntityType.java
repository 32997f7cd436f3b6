package net.minecraft.world.level.block.entity;

/**
 * Stand-in for Minecraft's BlockEntityType.
 */
public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<SignBlockEntity> f_58924_ = new BlockEntityType<>();
}
