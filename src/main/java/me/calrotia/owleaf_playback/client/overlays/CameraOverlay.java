/*
 * HUD overlay that renders every camera held by the camera handler each frame, passing the partial
 * tick through and ignoring the screen size. It reads the handler's map directly, so it draws
 * whatever cameras the map holds at render time.
 */
package me.calrotia.owleaf_playback.client.overlays;

import me.calrotia.owleaf_playback.client.handlers.CameraHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class CameraOverlay implements IGuiOverlay {

    private final CameraHandler cameraHandler;

    public CameraOverlay(CameraHandler cameraHandler) {
        this.cameraHandler = cameraHandler;
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTicks, int screenWidth, int screenHeight) {
        this.cameraHandler.getCameras().forEach((entityId, cameraRenderer) -> {
            cameraRenderer.render(guiGraphics, partialTicks);
        });
    }
}
