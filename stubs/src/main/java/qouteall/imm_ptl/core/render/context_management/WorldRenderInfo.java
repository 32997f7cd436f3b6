/*
 * Keeps only the level and camera position of a render request; the builder accepts the
 * transformation, render distance, hand, sky, fog and other settings but drops them, unlike
 * Immersive Portals, which keeps them.
 */
package qouteall.imm_ptl.core.render.context_management;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Stand-in for Immersive Portals' WorldRenderInfo: which level to render and from where.
 */
public class WorldRenderInfo {
    public final ClientLevel world;
    public final Vec3 cameraPos;

    private WorldRenderInfo(ClientLevel world, Vec3 cameraPos) {
        this.world = world;
        this.cameraPos = cameraPos;
    }

    public static class Builder {
        private ClientLevel world;
        private Vec3 cameraPos;

        public Builder setWorld(ClientLevel world) { this.world = world; return this; }
        public Builder setCameraPos(Vec3 cameraPos) { this.cameraPos = cameraPos; return this; }
        public Builder setCameraTransformation(Matrix4f transformation) { return this; }
        public Builder setOverwriteCameraTransformation(boolean overwrite) { return this; }
        public Builder setDescription(Object description) { return this; }
        public Builder setRenderDistance(int renderDistance) { return this; }
        public Builder setDoRenderHand(boolean doRenderHand) { return this; }
        public Builder setEnableViewBobbing(boolean enableViewBobbing) { return this; }
        public Builder setDoRenderSky(boolean doRenderSky) { return this; }
        public Builder setHasFog(boolean hasFog) { return this; }

        public WorldRenderInfo build() {
            return new WorldRenderInfo(this.world, this.cameraPos);
        }
    }
}
