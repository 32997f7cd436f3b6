/*
 * Keeps a player's state in memory as play, pause, stop and end calls move it between states, and
 * adds each started player to the shared PLAYERS list until it is released.
 */
package org.watermedia.api.player.videolan;

import com.mojang.blaze3d.platform.GlStateManager;

import java.awt.Dimension;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for WaterMedia's VideoPlayer: nothing is decoded. It keeps the player's state (broken
 * when a file: URI does not exist), its volume, a texture id while it has a frame and a fixed
 * 1280x720 frame size; a playing video ends when the runner says video-end. Changes are printed.
 */
public class VideoPlayer {
    public static final List<VideoPlayer> PLAYERS = new CopyOnWriteArrayList<>();

    private enum State { PAUSED, PLAYING, STOPPED, ENDED, BROKEN }

    private URI uri;
    private State state = State.STOPPED;
    private int volume = 100;
    private int texture = -1;

    /**
     * Both arguments are ignored in this stub, unlike WaterMedia, which builds its player from
     * them.
     */
    public VideoPlayer(Object mediaFactory, Executor renderThread) {
    }

    public void startPaused(URI uri) {
        this.uri = uri;
        PLAYERS.add(this);
        boolean missing = "file".equals(uri.getScheme()) && !Files.exists(Path.of(uri));
        setState(missing ? State.BROKEN : State.PAUSED);
    }

    public void play() { if (this.state == State.PAUSED) setState(State.PLAYING); }
    public void pause() { if (this.state == State.PLAYING) setState(State.PAUSED); }
    public void resume() { play(); }
    public void stop() { if (this.state != State.BROKEN && this.state != State.STOPPED) setState(State.STOPPED); }

    public void end() { if (this.state == State.PLAYING) setState(State.ENDED); }

    public void release() {
        if (PLAYERS.remove(this)) print("released");
    }

    public int preRender() {
        if (!isPlaying() && !isPaused()) return -1;
        if (this.texture == -1) this.texture = GlStateManager._genTexture();
        return this.texture;
    }

    public Dimension dimension() {
        return isPlaying() || isPaused() ? new Dimension(1280, 720) : null;
    }

    public boolean isPlaying() { return this.state == State.PLAYING; }
    public boolean isPaused() { return this.state == State.PAUSED; }
    public boolean isStopped() { return this.state == State.STOPPED; }
    public boolean isEnded() { return this.state == State.ENDED; }
    public boolean isBroken() { return this.state == State.BROKEN; }
    public int getVolume() { return this.volume; }

    public void setVolume(int volume) {
        if (volume == this.volume) return;
        this.volume = volume;
        print("volume " + volume);
    }

    private void setState(State state) {
        this.state = state;
        print(state.name().toLowerCase());
    }

    private void print(String what) {
        String path = this.uri.getPath() == null ? this.uri.toString() : this.uri.getPath();
        System.out.println("video " + path.substring(path.lastIndexOf('/') + 1) + ": " + what);
    }
}
