/*
 * Turns a sign into a media display. After the sign's data loads, its four text lines are parsed
 * and a video, camera or sticker render is created for that block. Video and camera renders are
 * kept in currentRender and registered in the shared OwleafPlaybackClient.RENDERS list, and any
 * earlier render is taken out before a new one is added. Stickers go through a renderer that each
 * sign owns. m_7651_ releases both, and the getters expose them through IRenderSign.
 */
package me.calrotia.owleaf_playback.client.mixin;

import me.calrotia.owleaf_playback.client.OwleafPlaybackClient;
import me.calrotia.owleaf_playback.client.interfaces.IRenderAnimation;
import me.calrotia.owleaf_playback.client.interfaces.IRenderSign;
import me.calrotia.owleaf_playback.client.models.Sticker;
import me.calrotia.owleaf_playback.client.renderer.AbstractRender;
import me.calrotia.owleaf_playback.client.renderer.CameraRenderer;
import me.calrotia.owleaf_playback.client.renderer.StickerRenderer;
import me.calrotia.owleaf_playback.client.renderer.VideoRenderer;
import me.calrotia.owleaf_playback.common.OwleafPlaybackCommon;
import me.calrotia.owleaf_playback.common.constants.PivotType;
import me.calrotia.owleaf_playback.common.constants.RenderType;
import me.calrotia.owleaf_playback.common.constants.RenderWorldType;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SignBlockEntity.class)
public abstract class SignBlockEntityMixin extends BlockEntity implements IRenderSign {
    @Shadow private SignText f_276598_;

    @Unique
    private AbstractRender owleaf_Playback$currentRender;

    /**
     * Created once with the sign and reused: each sticker line resets it and adds a new Sticker
     * instead of building another renderer.
     */
    @Unique
    private final StickerRenderer owleaf_Playback$stickerRenderer = new StickerRenderer();

    public SignBlockEntityMixin(BlockEntityType<?> p_155228_, BlockPos p_155229_, BlockState p_155230_) {
        super(p_155228_, p_155229_, p_155230_);
    }

    /**
     * Injected at TAIL so that f_276598_ already holds the text just loaded. Each load re-runs
     * detection and may replace the render.
     */
    @Inject(method = "load", at = @At("TAIL"))
    private void load(CompoundTag p_155245_, CallbackInfo ci) {
        this.owleaf_Playback$detectRender(this.f_276598_);
    }

    @Unique
    private void owleaf_Playback$detectRender(SignText signText) {
        String firstLine = signText.m_277138_(0, false).getString();

        if (!firstLine.startsWith("owpb:")) return;

        String secondLine = signText.m_277138_(1, false).getString();
        try {
            // substring(5) drops the five-character owpb: prefix, so owpb:2 yields 2, which is
            // looked up as a RenderWorldType ordinal.
            int type = Integer.parseInt(firstLine.substring(5));
            RenderWorldType renderWorldType = RenderWorldType.fromOrdinal(type);

            OwleafPlaybackCommon.LOGGER.info("Rendering world type {} - {}", renderWorldType, secondLine);

            if (renderWorldType == null) return;

            String[] thirdLine = signText.m_277138_(2, false).getString().split("x");
            String[] fourthLine = signText.m_277138_(3, false).getString().split("\\|");
            int width = Integer.parseInt(thirdLine[0]), height = Integer.parseInt(thirdLine[1]);
            PivotType pivotType = PivotType.fromOrdinal(Integer.parseInt(fourthLine[0]));
            RenderType renderType = RenderType.fromOrdinal(Integer.parseInt(fourthLine[1]));

            switch (renderWorldType) {
                case VIDEO:
                    this.owleaf_Playback$setByRenderType(secondLine, width, height, pivotType, renderType);
                    break;
                case CAMERA:
                    CameraRenderer cameraRenderer = new CameraRenderer(Integer.parseInt(secondLine),  width, height, pivotType);

                    // The old render leaves RENDERS and is shut down before the new one is added,
                    // so the shared list does not keep a stale render for this sign.
                    if (this.owleaf_Playback$currentRender != null) {
                        OwleafPlaybackClient.RENDERS.remove(this.owleaf_Playback$currentRender);
                        this.owleaf_Playback$currentRender.remove();
                    }
                    OwleafPlaybackClient.RENDERS.add(cameraRenderer);

                    this.owleaf_Playback$currentRender = cameraRenderer;
                    break;
                case STICKER:
                    String[] data = secondLine.split("\\|");
                    String url = data[0].startsWith("http") ? data[0] : OwleafPlaybackClient.getPath(data[0]);
                    long duration = Long.parseLong(data[1]);

                    this.owleaf_Playback$stickerRenderer.remove();
                    this.owleaf_Playback$stickerRenderer.getStickerHandler().addSticker(new Sticker(
                            url, duration, url.endsWith(".gif"), width, height,0.0f, 0.0f
                    ));
                    break;
            }

            this.owleaf_Playback$stickerRenderer.setPivotType(pivotType);
        } catch (Exception e) {
            OwleafPlaybackCommon.LOGGER.error("Error al crear RenderWorld: {}", e.getMessage());
        }
    }

    @Unique
    private void owleaf_Playback$setByRenderType(String videoUrl, int width, int height, PivotType pivotType, RenderType renderType) throws Exception {
        // PERSIST_ON_HIDE keeps an unfinished current render instead of restarting it, and
        // PAUSE_ON_HIDE resumes a paused animation instead of recreating it. Every other case
        // falls through to a rebuild.
        if (renderType.equals(RenderType.PERSIST_ON_HIDE) && this.owleaf_Playback$currentRender != null && !this.owleaf_Playback$currentRender.isFinish()) return;
        else if (renderType.equals(RenderType.PAUSE_ON_HIDE) && this.owleaf_Playback$currentRender instanceof IRenderAnimation renderAnimation && renderAnimation.isPaused()) {
            renderAnimation.resume();
            return;
        }

        if (this.owleaf_Playback$currentRender != null) {
            OwleafPlaybackClient.RENDERS.remove(this.owleaf_Playback$currentRender);
            this.owleaf_Playback$currentRender.remove();
        }

        VideoRenderer videoRenderer;

        // A source of url|N passes N as an extra int, so clip.mp4|30 gives the url clip.mp4 and
        // 30.
        if (videoUrl.contains("|")) {
            String[] data = videoUrl.split("\\|");
            videoRenderer = new VideoRenderer(data[0], width, height, pivotType, renderType, Integer.parseInt(data[1]));
        } else {
            videoRenderer = new VideoRenderer(videoUrl, width, height, pivotType, renderType);
        }

        OwleafPlaybackClient.RENDERS.add(videoRenderer);

        this.owleaf_Playback$currentRender = videoRenderer;
    }

    @Override
    public void m_7651_() {
        if (this.owleaf_Playback$currentRender != null) {
            OwleafPlaybackClient.RENDERS.remove(this.owleaf_Playback$currentRender);
            this.owleaf_Playback$currentRender.remove();
        }

        this.owleaf_Playback$currentRender = null;
        this.owleaf_Playback$stickerRenderer.remove();

        super.m_7651_();
    }

    @Override
    public AbstractRender owleaf_Playback$getRender() {
        return this.owleaf_Playback$currentRender;
    }

    @Override
    public StickerRenderer owleaf_Playback$getStickerRenderer() {
        return this.owleaf_Playback$stickerRenderer;
    }
}
