/*
 * Tests sticker messages. A scripted run draws a PNG and an animated GIF sized and placed by their
 * messages, drops the PNG after its duration and refuses a path that leaves the media folder.
 * Direct handler calls check which paths are accepted, and directly built Sticker objects check
 * when unload() reports expiry.
 */
package me.calrotia.owleaf_playback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import me.calrotia.owleaf_playback.client.OwleafPlaybackClient;
import me.calrotia.owleaf_playback.client.models.Sticker;
import me.calrotia.owleaf_playback.client.network.messages.StickerMessage;

import org.junit.jupiter.api.Test;

class StickerMessageTest {
    /**
     * 64×32 centred at 50%, 50% of 854×480 gives x 427±32 = 395..459 and y 240±16 = 224..256.
     */
    private static final String PNG = "  draw texture 1 [395 256 500] [459 256 500] [459 224 500] [395 224 500]";
    /**
     * 40×40 centred at 25%, 75% is centred on 213.5, 360, drawn as x 193..233 and y 340..380.
     */
    private static final String GIF = " [193 380 500] [233 380 500] [233 340 500] [193 340 500]";

    @Test
    void drawsPngAndAnimatedGifCentredUntilTheirDuration() throws Exception {
        // The PNG lasts 1500 ms and the GIF has -1, so after the 1600 ms wait only the GIF
        // remains.
        String output = ClientRun.run(
                "packet owleaf_playback:sticker byte:1 utf:pic.png long:1500 varint:64 varint:32 float:50 float:50",
                "packet owleaf_playback:sticker byte:1 utf:anim.gif long:-1 varint:40 varint:40 float:25 float:75",
                "packet owleaf_playback:sticker byte:1 utf:../pic.png long:1000 varint:16 varint:8 float:50 float:50",
                "frames 1", "frames 2", "wait 1600", "frames 3");

        assertTrue(output.contains("ruta no válida ../pic.png"), output);
        // The PNG keeps texture 1 while the GIF's texture changes from 3 to 4 and then 2 as frames
        // pass.
        assertTrue(output.contains("> frames 1\n" + PNG + "\n  draw texture 3" + GIF + "\n> frames 2\n"
                + PNG + "\n  draw texture 4" + GIF + "\n> wait 1600\n> frames 3\n  draw texture 2" + GIF + "\nscript done"), output);
    }

    @Test
    void refusesLocalPathsThatLeaveTheMediaFolder() {
        int before = OwleafPlaybackClient.getStickerHandler().getStickers().size();
        // Absolute paths and paths whose ../ climbs above the folder add nothing.
        for (String path : new String[] {"../x.png", "/tmp/x.png", "a/../../x.png"})
            new StickerMessage(path, 1000L, false, 1, 1, 0, 0).handler(null);
        assertEquals(before, OwleafPlaybackClient.getStickerHandler().getStickers().size());

        // a/../x.png stays inside the folder and an http URL is not a local path, so both are
        // added.
        for (String path : new String[] {"a/../x.png", "http://localhost/x.png"})
            new StickerMessage(path, 1000L, false, 1, 1, 0, 0).handler(null);
        assertEquals(before + 2, OwleafPlaybackClient.getStickerHandler().getStickers().size());
    }

    @Test
    void expiresAfterItsDurationOrTheGifsOwnOrNever() throws Exception {
        String media = Path.of("example", "owleaf_playback").toAbsolutePath() + "/";
        Sticker forever = new Sticker(media + "pic.png", -1L, false, 1, 1, 0, 0);
        Sticker timed = new Sticker(media + "pic.png", 300L, false, 1, 1, 0, 0);
        Sticker ownDuration = new Sticker(media + "anim.gif", 0L, true, 1, 1, 0, 0);
        while (forever.isUnload() || timed.isUnload() || ownDuration.isUnload()) Thread.sleep(5);

        // Right after loading, neither the 300 ms sticker nor the GIF with its own duration has
        // expired.
        assertFalse(timed.unload());
        assertFalse(ownDuration.unload());
        Thread.sleep(450);
        // 450 ms later both have expired, timed reports true only once, and a -1 duration never
        // expires.
        assertTrue(timed.unload());
        assertFalse(timed.unload());
        assertTrue(ownDuration.unload());
        assertFalse(forever.unload());
    }
}
