package qouteall.imm_ptl.core.render;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;

import qouteall.imm_ptl.core.render.context_management.WorldRenderInfo;

/**
 * Stand-in for Immersive Portals' GuiPortalRendering: a submitted view is rendered when the frame's
 * game render ends, to be drawn next frame; the render asks each entity of the level whether it is
 * drawn and records the answer.
 */
public class GuiPortalRendering {
    private static final Map<RenderTarget, WorldRenderInfo> PENDING = new LinkedHashMap<>();
    private static boolean rendering;

    public static void submitNextFrameRendering(WorldRenderInfo worldRenderInfo, RenderTarget renderTarget) {
        PENDING.put(renderTarget, worldRenderInfo);
    }

    public static boolean isRendering() {
        return rendering;
    }

    public static void renderPending() {
        Map<RenderTarget, WorldRenderInfo> pending = new LinkedHashMap<>(PENDING);
        PENDING.clear();
        rendering = true;
        try {
            pending.forEach((target, info) -> renderWorldIntoFrameBuffer(info, target));
        } finally {
            rendering = false;
        }
    }

    private static void renderWorldIntoFrameBuffer(WorldRenderInfo worldRenderInfo, RenderTarget frameBuffer) {
        PortalRenderer.prepareRendering();
        List<Integer> drawn = new ArrayList<>();
        for (Entity entity : worldRenderInfo.world.m_104735_()) {
            if (entity.shouldRender(worldRenderInfo.cameraPos.f_82479_, worldRenderInfo.cameraPos.f_82480_, worldRenderInfo.cameraPos.f_82481_))
                drawn.add(entity.m_19879_());
        }
        RenderSystem.FRAME.add("portal render from " + worldRenderInfo.cameraPos + " into texture " + frameBuffer.m_83975_() + ", entities drawn " + drawn);
        PortalRenderer.finishRendering();
    }
}
