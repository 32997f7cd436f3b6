/*
 * Checks the mod's volume slider in the sound options screen. It must be listed right after
 * Voice/Speech and start at 100%. Each change must reach a video sign that has no fixed volume,
 * while a sign with a fixed volume of 40 gets no volume updates.
 */
package me.calrotia.owleaf_playback;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SoundOptionsTest {
    @Test
    void sliderEndsTheListAndSetsTheVolumeOfVideosWithoutAFixedOne() throws Exception {
        String output = ClientRun.run("sign 0 64 0 owpb:0 | clip.mp4 | 3x2 | 0|0", "sign 2 64 0 owpb:0 | intro.mp4|40 | 3x2 | 0|0",
                "open sounds", "set Owleaf Playback 0.4", "frames 1", "set Owleaf Playback 0", "frames 1");

        assertTrue(output.contains("  Voice/Speech: 100%\n  Owleaf Playback: 100%\n> set"), output);
        // A slider value of 0.4 becomes video volume 40, and 0 shows as OFF and gives volume 0.
        assertTrue(output.contains("  Owleaf Playback: 40%\n> frames 1\nvideo clip.mp4: volume 40\n"), output);
        assertTrue(output.contains("  Owleaf Playback: OFF\n> frames 1\nvideo clip.mp4: volume 0\n"), output);
        // Searching only after "open sounds" ignores the volume intro.mp4 received when its sign
        // loaded.
        assertFalse(output.substring(output.indexOf("open sounds")).contains("intro.mp4: volume"), output);
    }
}
