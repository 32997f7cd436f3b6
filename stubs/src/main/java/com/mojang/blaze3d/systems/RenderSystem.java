package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

/**
 * Stand-in for Minecraft's RenderSystem: state calls are accepted and dropped, the shader texture
 * is kept for the draw record, and render calls are queued until the frame replays them. FRAME
 * holds what the current frame drew, for the runner to print.
 */
public class RenderSystem {
    public static final List<String> FRAME = new ArrayList<>();
    private static final Queue<Runnable> RENDER_CALLS = new ConcurrentLinkedQueue<>();
    private static final int[] SHADER_TEXTURES = new int[12];

    public static void recordRenderCall(Runnable renderCall) { RENDER_CALLS.add(renderCall); }

    public static void replayQueue() {
        for (Runnable renderCall; (renderCall = RENDER_CALLS.poll()) != null; ) renderCall.run();
    }

    public static void setShaderTexture(int unit, int texture) { SHADER_TEXTURES[unit] = texture; }
    public static int getShaderTexture(int unit) { return SHADER_TEXTURES[unit]; }
    public static void bindTexture(int texture) { SHADER_TEXTURES[0] = texture; }
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {}
    public static void texParameter(int target, int name, int value) {}
    public static void enableDepthTest() {}
    public static void clear(int mask, boolean checkError) {}
    public static void disableCull() {}
    public static void enableCull() {}
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
