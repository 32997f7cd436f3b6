/*
 * Tests the camera message and its HUD renderer. A scripted client run checks that a started
 * camera renders an entity's view into a framebuffer, and that the framebuffer is destroyed when
 * the camera is stopped or its entity is absent. An encode-decode round trip checks that every
 * written byte is read back and that the handler adds or removes the camera. Direct renders check
 * how the rectangle is cropped at the edges of an 854 by 480 screen.
 */
package me.calrotia.owleaf_playback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;

import io.netty.buffer.Unpooled;

import me.calrotia.owleaf_playback.client.OwleafPlaybackClient;
import me.calrotia.owleaf_playback.client.network.messages.CameraMessage;
import me.calrotia.owleaf_playback.client.renderer.CameraRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

class CameraMessageTest {
    @Test
    void showsTheEntitysViewUntilStoppedOrItsEntityIsGone() throws Exception {
        // Entity 7 stands at 1 64 3. The first camera is 320 by 180 at 50%, 50% with scale 0.5.
        // After it is stopped, a camera for entity 8 is sent before "entity 8 0 64 0" creates that
        // entity.
        String output = ClientRun.run("entity 7 1 64 3",
                "packet owleaf_playback:camera byte:2 varint:7 bool:true varint:320 varint:180 float:50 float:50 float:0.5",
                "frames 2",
                "packet owleaf_playback:camera byte:2 varint:7 bool:false", "frames 2",
                "packet owleaf_playback:camera byte:2 varint:8 bool:true varint:320 varint:180 float:50 float:50 float:1",
                "frames 1", "entity 8 0 64 0", "frames 1");

        // Scale 0.5 turns 320×180 into 160×90, and centring it on 427, 240 gives x 347..507 and y
        // 195..285. The view is rendered from y 65.62, above the entity's y 64, and the
        // backreference ties the portal render to the same texture id.
        assertTrue(output.matches("(?s).*> frames 2\n  framebuffer texture (\\d+) x 347..507 y 195..285\n"
                + "  portal render from 1 65.62 3 into texture \\1, entities drawn \\[0, 7]\n> packet.*"), output);
        // Stopping the camera destroys its framebuffer during the next frames.
        assertTrue(output.matches("(?s).*bool:false\n> frames 2\nframebuffer texture \\d+ destroyed\n> packet.*"), output);
        // The camera for entity 8 is created before that entity exists, so its framebuffer is
        // destroyed on the first frame, and the later spawn brings nothing back.
        assertTrue(output.matches("(?s).*float:1\n> frames 1\nframebuffer texture \\d+ destroyed\n> entity 8 0 64 0\n> frames 1\nscript done\n"), output);
    }

    @Test
    void encodesWhatItsDecoderReads() {
        new Minecraft();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        new CameraMessage(5, true, 320, 180, 50, 50, 0.5F).encode(buf);
        new CameraMessage().decode(buf).handler(null);
        // The camera only shows up in the map after the queued render calls are replayed; the
        // removal below needs no replay.
        RenderSystem.replayQueue();
        // Zero readable bytes means decode consumed exactly what encode wrote.
        assertEquals(0, buf.source().readableBytes());
        assertEquals(0.5F, OwleafPlaybackClient.getCameraHandler().getCameras().get(5).getScaleFactor());

        new CameraMessage(5, false).encode(buf);
        new CameraMessage().decode(buf).handler(null);
        assertEquals(0, buf.source().readableBytes());
        assertFalse(OwleafPlaybackClient.getCameraHandler().getCameras().containsKey(5));
    }

    @Test
    void cropsTheHudRectangleAtTheScreensEdges() {
        // Sets up the level, a player at 0 64 0 and entity 7 directly, without the scripted
        // client.
        Minecraft minecraft = new Minecraft();
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91074_ = new net.minecraft.client.player.LocalPlayer(minecraft.f_91073_, 0, 0, 64, 0);
        minecraft.f_91073_.addEntity(new Entity(minecraft.f_91073_, 7, 1, 64, 3));
        // Clears earlier draw records so the assertion sees only these two renders.
        RenderSystem.FRAME.clear();

        // At scale 1, 1280×720 centred on 0, 0 would span x -640..640 and y -360..360, so it is
        // cropped to 0..640 and 0..360.
        new CameraRenderer(7, 1280, 720, 1.0F, 0, 0).render(new GuiGraphics(), 1.0F);
        // At scale 0.5, 640×360 centred on 854, 480 would span x 534..1174 and y 300..660, so it
        // is cropped to 534..854 and 300..480.
        new CameraRenderer(7, 1280, 720, 0.5F, 100, 100).render(new GuiGraphics(), 1.0F);

        String drawn = String.join("\n", RenderSystem.FRAME);
        assertTrue(drawn.matches("framebuffer texture \\d+ x 0..640 y 0..360\nframebuffer texture \\d+ x 534..854 y 300..480"), drawn);
    }
}
