package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's BlockEntity: its position, state and removal.
 */
public class BlockEntity {
    protected final BlockPos f_58858_;
    protected final BlockState f_58856_;
    protected boolean f_58859_;

    /**
     * The type is ignored here, while Minecraft's BlockEntity keeps it.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.f_58858_ = pos;
        this.f_58856_ = state;
    }

    public BlockPos m_58899_() { return this.f_58858_; }
    public BlockState m_58900_() { return this.f_58856_; }
    public void m_7651_() { this.f_58859_ = true; }
}
