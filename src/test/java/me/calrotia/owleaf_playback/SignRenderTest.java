/*
 * Tests owpb: signs, both through scripted runs and in process. The runs check that a video sign
 * draws on the sign at its fixed volume until the sign is unloaded, that malformed lines are
 * logged and leave the sign drawing nothing, that a GIF sticker sign keeps animating after a
 * reload, and that a camera sign renders its entity's view and frees the framebuffer on reload and
 * unload. The last test loads NBT into a sign directly to see how the fourth line's render type
 * decides whether a second load keeps, resumes or replaces the video.
 */
package me.calrotia.owleaf_playback;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;

import me.calrotia.owleaf_playback.client.interfaces.IRenderSign;
import me.calrotia.owleaf_playback.client.renderer.VideoRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class SignRenderTest {
    @Test
    void videoSignDrawsOnTheSignWithItsVolumeUntilUnloaded() throws Exception {
        // Each sign command gives a position and four lines separated by " | ". The second line
        // carries the file, optionally followed by a fixed volume after a bar, and the fourth line
        // carries pivot and render type.
        String output = ClientRun.run("sign 0 64 0 owpb:0 | clip.mp4|40 | 3x2 | 0|0", "frames 17", "unload 0 64 0",
                "sign 4 64 0 owpb:0 | clip.mp4 | 3by2 | 0|0", "sign 5 64 0 owpb:x | clip.mp4 | 3x2 | 0|0", "frames 1");

        // The fixed volume 40 is applied while the video is still paused, and it starts playing
        // during the 17 frames.
        assertTrue(output.contains("video clip.mp4: paused\nvideo clip.mp4: volume 40\n> frames 17\nvideo clip.mp4: playing\n"), output);
        // The quad spans x -1 to 2, three blocks centred on the sign's x 0 plus 0.5, at z 0.5.
        // Unloading stops the player and then releases it.
        assertTrue(output.matches("(?s).*  sign 0 64 0\n  draw texture \\d+ \\[-1 64.5 0.5] \\[2 64.5 0.5] \\[2 66.188 0.5] \\[-1 66.188 0.5]\n"
                + "> unload 0 64 0\nvideo clip.mp4: stopped\nvideo clip.mp4: released\n.*"), output);
        // "3by2" and "x" fail integer parsing, so the error is logged and both signs are still
        // listed with no texture drawn.
        assertTrue(output.contains("Error al crear RenderWorld: For input string: \"3by2\"\n> sign 5 64 0 owpb:x | clip.mp4 | 3x2 | 0|0\n"
                + "ERROR owleaf_playback - Error al crear RenderWorld: For input string: \"x\"\n> frames 1\n  sign 4 64 0\n  sign 5 64 0\nscript done"), output);
    }

    @Test
    void stickerSignStaysAndAnimates() throws Exception {
        String output = ClientRun.run("sign 6 64 0 owpb:1 | anim.gif|-1 | 2x2 | 1|0", "sign 6 64 0 owpb:1 | anim.gif|-1 | 2x2 | 1|0",
                "frames 1", "wait 100", "frames 2");

        // The 2x2 sticker spans x 5.5..7.5 around the sign's x 6 plus 0.5, at z 0.6, in front of
        // the 0.5 used by the video quad.
        String corners = " [5.5 63.5 0.6] [7.5 63.5 0.6] [7.5 65.5 0.6] [5.5 65.5 0.6]\n";
        // Loading the same sign twice still draws one texture, and after the 100 ms wait the GIF
        // shows texture 3 instead of 2.
        assertTrue(output.contains("  draw texture 2" + corners + "> wait 100\n> frames 2\n  sign 6 64 0\n  draw texture 3" + corners), output);
    }

    @Test
    void cameraSignShowsTheEntitysViewWithoutItself() throws Exception {
        String sign = "sign 8 64 0 owpb:2 | 9 | 4x3 | 0|0";
        String output = ClientRun.run(sign, "frames 1", "entity 9 10 64 10", "entity 10 12 64 10", "frames 2", sign, "unload 8 64 0", "frames 2");

        // The 4x3 quad uses the camera's framebuffer texture. The view comes from entity 9 at y
        // 65.62 and draws entities 0 and 10 but not entity 9. Reloading the sign logs CAMERA - 9
        // and destroys that framebuffer, and unloading destroys a different one, which the
        // lookahead (?!\1) asserts.
        assertTrue(output.matches("(?s).*> frames 2\n  sign 8 64 0\n  draw texture (\\d+) \\[6.5 67.5 0.5] \\[10.5 67.5 0.5] \\[10.5 64.5 0.5] \\[6.5 64.5 0.5]\n"
                + "  portal render from 10 65.62 10 into texture \\1, entities drawn \\[0, 10]\n"
                + "> sign 8 64 0 owpb:2 \\| 9 \\| 4x3 \\| 0\\|0\n[^\n]* CAMERA - 9\nframebuffer texture \\1 destroyed\n"
                + "> unload 8 64 0\nframebuffer texture (?!\\1)\\d+ destroyed\n> frames 2\nscript done\n"), output);
    }

    @Test
    void aSecondLoadKeepsResumesOrRestartsTheVideoByItsRenderType() {
        // Points FMLPaths at the example folder so getPath finds clip.mp4 under
        // example/owleaf_playback without a scripted client.
        FMLPaths.loadAbsolutePaths(Path.of("example"));
        new Minecraft();
        SignBlockEntity sign = new SignBlockEntity(new BlockPos(0, 64, 0), new BlockState(new SignBlock()));
        IRenderSign renderSign = (IRenderSign) sign;

        sign.load(videoSign("0|0"));
        VideoRenderer first = (VideoRenderer) renderSign.owleaf_Playback$getRender();
        // With render type 0, a reload keeps the same renderer, both before and after 17 rendered
        // frames.
        sign.load(videoSign("0|0"));
        assertSame(first, renderSign.owleaf_Playback$getRender());
        for (int frame = 0; frame < 17; frame++) first.render(new PoseStack(), null, 1.0F, 0, 0, unused -> {});
        sign.load(videoSign("0|0"));
        assertSame(first, renderSign.owleaf_Playback$getRender());

        first.pause();
        // Render type 1 keeps the renderer and resumes it from pause.
        sign.load(videoSign("0|1"));
        assertSame(first, renderSign.owleaf_Playback$getRender());
        assertFalse(first.isPaused());

        // Render type 2 replaces the renderer and finishes the old one.
        sign.load(videoSign("0|2"));
        assertNotSame(first, renderSign.owleaf_Playback$getRender());
        assertTrue(first.isFinish());
    }

    private static CompoundTag videoSign(String pivotAndRenderType) {
        CompoundTag tag = new CompoundTag();
        // The four sign lines go under the Text1 to Text4 tags that sign.load reads.
        tag.m_128359_("Text1", "owpb:0");
        tag.m_128359_("Text2", "clip.mp4");
        tag.m_128359_("Text3", "3x2");
        tag.m_128359_("Text4", pivotAndRenderType);
        return tag;
    }
}
