package me.calrotia.owleaf_playback.client.handlers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.calrotia.owleaf_playback.client.renderer.CameraRenderer;

/**
 * The HUD cameras by entity id. The map is changed from network handling and by a camera removing
 * itself while the render thread iterates it.
 */
public class CameraHandler {
    private final Map<Integer, CameraRenderer> cameras = new ConcurrentHashMap<>();

    public Map<Integer, CameraRenderer> getCameras() {
        return this.cameras;
    }

    public void addCamera(CameraRenderer cameraRenderer) {
        this.cameras.put(cameraRenderer.getEntityId(), cameraRenderer);
    }
}
