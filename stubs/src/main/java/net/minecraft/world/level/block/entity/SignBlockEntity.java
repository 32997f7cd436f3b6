package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's SignBlockEntity: load reads the front text's four lines.
 */
public class SignBlockEntity extends BlockEntity {
    private SignText f_276598_ = new SignText(new Component[4]);

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58924_, pos, state);
    }

    /**
     * Reads Text1 to Text4 as literal text, unlike Minecraft, which reads front_text and
     * back_text.
     */
    public void load(CompoundTag tag) {
        Component[] messages = new Component[4];
        for (int line = 0; line < 4; line++) messages[line] = Component.m_237113_(tag.m_128461_("Text" + (line + 1)));
        this.f_276598_ = new SignText(messages);
    }
}
