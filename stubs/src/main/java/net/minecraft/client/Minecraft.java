/*
 * Execute always queues work until runQueuedWork drains it, whereas Minecraft's client runs work
 * at once when called from its own thread. A screen that is replaced is not told it was removed.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;

/**
 * Stand-in for Minecraft 1.20.1's client: the screen, level, player, options, window (854x480,
 * GUI scale 1), frame times of one tick, and the queue of work for the main thread.
 */
public class Minecraft implements Executor {
    public static final boolean f_91002_ = false;
    private static Minecraft instance;

    public Screen f_91080_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    private final Window window = new Window(854, 480);
    private final SoundManager soundManager = new SoundManager();
    private final TextureManager textureManager = new TextureManager();
    private final Queue<Runnable> queuedWork = new ConcurrentLinkedQueue<>();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) screen.m_6575_(this, this.window.m_85445_(), this.window.m_85446_());
    }

    public SoundManager m_91106_() { return this.soundManager; }
    public TextureManager m_91097_() { return this.textureManager; }
    public Window m_91268_() { return this.window; }
    public float m_91297_() { return 1.0F; }
    public float m_91296_() { return 1.0F; }
    public boolean m_91104_() { return false; }

    @Override
    public void execute(Runnable work) {
        this.queuedWork.add(work);
    }

    public void runQueuedWork() {
        for (Runnable work; (work = this.queuedWork.poll()) != null; ) work.run();
    }
}
