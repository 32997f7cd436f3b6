/*
 * Plays clip.mp4 from a video packet in one scripted run. The screen opens over a dark fill while
 * the video is paused, then the video plays across the whole screen. Keys 265 and 264, the GLFW up
 * and down arrows, step the volume by one, and after the video ends the fill fades out before the
 * screen closes. A later packet with utf:null leaves no screen open.
 */
package me.calrotia.owleaf_playback;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VideoMessageTest {
    @Test
    void fadesInPlaysLetterboxedChangesVolumeThenFadesOutAndCloses() throws Exception {
        String output = ClientRun.run(
                "packet owleaf_playback:video byte:0 utf:clip.mp4",
                "frames 15", "frames 1", "frames 1",
                "key 265", "key 265", "key 264",
                "video-end", "frames 7", "frames 1",
                "packet owleaf_playback:video byte:0 utf:clip.mp4", "frames 1",
                "packet owleaf_playback:video byte:0 utf:null", "frames 1");

        assertTrue(output.contains("video clip.mp4: paused\nscreen: VideoScreen\n  fill 0 0 854 480 #ef000000\n"
                + "> frames 1\nvideo clip.mp4: playing\n"), output);
        // The video texture covers x 0..853 and y 0..480 of the 854×480 screen.
        assertTrue(output.matches("(?s).*  draw texture \\d+ \\[0 480 0] \\[853 480 0] \\[853 0 0] \\[0 0 0]\n> key 265.*"), output);
        // Each key press changes the volume by exactly one: 101, then 102, then back to 101.
        assertTrue(output.contains("volume 101\n> key 265\nvideo clip.mp4: volume 102\n> key 264\nvideo clip.mp4: volume 101\n"), output);
        // After the end, the fill's alpha drops from ef to 1f over 7 frames, and the next frame
        // closes the screen.
        assertTrue(output.contains("ended\n> frames 7\n  fill 0 0 854 480 #1f000000\n> frames 1\nscreen: none\n"), output);
        assertTrue(output.contains("> packet owleaf_playback:video byte:0 utf:null\n> frames 1\nscreen: none\n"), output);
    }
}
