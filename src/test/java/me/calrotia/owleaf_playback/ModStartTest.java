/*
 * Starts the client with one sticker packet whose path climbs out of the media folder and checks
 * the startup output. It expects every listed mixin to be applied, one channel per message, both
 * HUD overlays registered, the bad path refused with its message, and the script run to its end.
 */
package me.calrotia.owleaf_playback;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void startsWithMixinsChannelsAndOverlays() throws Exception {
        String output = ClientRun.run(
                "packet owleaf_playback:sticker byte:1 utf:../x.png long:1000 varint:16 varint:8 float:50 float:50",
                "frames 1");

        for (String mixin : new String[] {"EntityMixin", "GuiPortalRenderingMixin", "NetworkFiltersMixin",
                "QuadrupedModelMixin", "SignBlockEntityMixin", "SignRendererMixin", "SoundScreenMixin"})
            assertTrue(output.contains("[mixin] " + mixin + " applied"), mixin + "\n" + output);
        for (String channel : new String[] {"video", "sticker", "camera"})
            assertTrue(output.contains("channel registered owleaf_playback:" + channel), output);
        assertTrue(output.contains("overlay registered owleaf_playback:stickers"), output);
        assertTrue(output.contains("overlay registered owleaf_playback:cameras"), output);
        // This exact text is printed for the rejected ../x.png instead of loading it.
        assertTrue(output.contains("ruta no válida ../x.png"), output);
        assertTrue(output.endsWith("script done\n"), output);
    }
}
