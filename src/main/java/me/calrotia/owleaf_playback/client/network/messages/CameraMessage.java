/*
 * Carries a request to start or stop a camera view tied to an entity id. Encoding writes the
 * entity id and the start flag, and only for a start also writes size, position and scale. decode
 * mirrors that layout, so both must change together. On receipt, a stop removes the camera from
 * the handler and frees it on the render thread, while a start builds and registers a new
 * CameraRenderer on the render thread.
 */
package me.calrotia.owleaf_playback.client.network.messages;

import com.mojang.blaze3d.systems.RenderSystem;

import me.calrotia.owleaf_playback.client.OwleafPlaybackClient;
import me.calrotia.owleaf_playback.client.renderer.CameraRenderer;
import me.calrotia.owleaf_playback.common.constants.MessageType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CameraMessage extends AbstractMessage<CameraMessage> {

    private int entityId;
    private boolean start;
    private int width;
    private int height;
    private float x;
    private float y;
    private float scale;

    public CameraMessage() {
        super(MessageType.CAMERA);
    }

    public CameraMessage(int entityId, boolean start) {
        // Defaults used by stop messages, whose remaining fields are never sent: 1280 by 720, at
        // 0,0, scale 1.
        this(entityId, start, 1280, 720, 0, 0, 1);
    }

    public CameraMessage(int entityId, boolean start, int width, int height, float x, float y, float scale) {
        this();
        this.entityId = entityId;
        this.start = start;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.scale = scale;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(this.entityId);
        buf.writeBoolean(this.start);
        // A stop message ends after the flag; decode returns at the same point, so the two stay
        // aligned.
        if (!this.start) return;
        buf.m_130130_(this.width);
        buf.m_130130_(this.height);
        buf.writeFloat(this.x);
        buf.writeFloat(this.y);
        buf.writeFloat(this.scale);
    }

    @Override
    public CameraMessage decode(FriendlyByteBuf buf) {
        int entityId = buf.m_130242_();
        boolean start = buf.readBoolean();
        if (!start) return new CameraMessage(entityId, false);
        int width = buf.m_130242_();
        int height = buf.m_130242_();
        float x = buf.readFloat();
        float y = buf.readFloat();
        float scale = buf.readFloat();
        return new CameraMessage(entityId, true, width, height, x, y, scale);
    }

    @Override
    public void handler(NetworkEvent.Context context) {
        if (!start) {
            // The camera is removed here directly; its framebuffer is freed on the render thread.
            CameraRenderer cameraRenderer = OwleafPlaybackClient.getCameraHandler().getCameras().remove(entityId);
            if (cameraRenderer != null) RenderSystem.recordRenderCall(cameraRenderer::remove);
            return;
        }

        // Construction and registration both run as a queued render call, so a started camera is
        // added only when the render thread processes that call.
        RenderSystem.recordRenderCall(() -> {
            CameraRenderer cameraRenderer = new CameraRenderer(this.entityId, this.width, this.height, this.scale, this.x, this.y);
            OwleafPlaybackClient.getCameraHandler().addCamera(cameraRenderer);
        });
    }

    @Override
    public Class<CameraMessage> getMessageClass() {
        return CameraMessage.class;
    }

}
