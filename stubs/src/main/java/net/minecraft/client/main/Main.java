/*
 * Builds the client with a level and player, loads the mods, then runs each script line as a
 * command. Comments are stripped from each line, and any exception is printed instead of stopping
 * the script. Unlike Minecraft's launcher it starts no game loop: frames are ticked and drawn only
 * when the script asks.
 */
package net.minecraft.client.main;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.SoundOptionsScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.filters.NetworkFilters;
import net.minecraftforge.network.simple.SimpleChannel;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.watermedia.api.player.videolan.VideoPlayer;

import qouteall.imm_ptl.core.render.GuiPortalRendering;

/**
 * Stand-in for the game's launcher: {@code Main --gameDir DIR SCRIPT}. It creates the client (an
 * 854x480 window, a level and the player), loads the mods as Forge does, has every mixin target
 * loaded so the mixins apply, then runs the script, one command a line.
 */
public class Main {
    private final Minecraft minecraft = new Minecraft();
    private final ClientLevel level = new ClientLevel();
    private final ForgeGui gui = new ForgeGui(this.minecraft);
    private final Map<BlockPos, SignBlockEntity> signs = new LinkedHashMap<>();
    private final SignRenderer signRenderer = new SignRenderer();
    private final MultiBufferSource buffer = new MultiBufferSource() {};
    private final Connection connection = new Connection(new EmbeddedChannel());

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        List<String> arguments = List.of(args);
        // Only --gameDir is read, with the working directory as its default, and the last argument
        // is always the script path. Minecraft's launcher, by contrast, parses many named options.
        int gameDir = arguments.indexOf("--gameDir");
        FMLPaths.loadAbsolutePaths(Path.of(gameDir < 0 ? "." : arguments.get(gameDir + 1)));
        new Main().run(Files.readAllLines(Path.of(arguments.get(arguments.size() - 1))));
    }

    private void run(List<String> script) throws Exception {
        this.minecraft.f_91073_ = this.level;
        this.minecraft.f_91074_ = new LocalPlayer(this.level, 0, 0.5D, 64.0D, 0.5D);
        this.level.addEntity(this.minecraft.f_91074_);
        ModLoader.loadMods(this.gui);
        MixinEnvironment.getCurrentEnvironment().audit();
        for (String line : script) {
            line = line.replaceFirst("#.*", "").trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                command(line.split("\\s+"));
            } catch (Exception exception) {
                System.out.println("error: " + exception);
            }
        }
        System.out.println("script done");
    }

    private void command(String[] words) throws Exception {
        switch (words[0]) {
            case "entity" -> this.level.addEntity(new Entity(this.level, Integer.parseInt(words[1]),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "packet" -> packet(words);
            case "frames" -> {
                for (int frame = Integer.parseInt(words[1]); frame > 0; frame--) frame();
                RenderSystem.FRAME.forEach(drawn -> System.out.println("  " + drawn));
            }
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            case "key" -> {
                if (this.minecraft.f_91080_ != null) this.minecraft.f_91080_.m_7933_(Integer.parseInt(words[1]), 0, 0);
            }
            case "video-end" -> VideoPlayer.PLAYERS.forEach(VideoPlayer::end);
            case "sign" -> sign(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])),
                    String.join(" ", List.of(words).subList(4, words.length)).split(" \\| ", -1));
            case "unload" -> {
                SignBlockEntity sign = this.signs.remove(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                if (sign != null) sign.m_7651_();
            }
            case "open" -> {
                this.minecraft.m_91152_(new SoundOptionsScreen(this.minecraft.f_91080_, this.minecraft.f_91066_));
                ((SoundOptionsScreen) this.minecraft.f_91080_).options().forEach(option -> System.out.println("  " + option));
            }
            case "set" -> set(String.join(" ", List.of(words).subList(1, words.length - 1)), Double.parseDouble(words[words.length - 1]));
            case "connect" -> {
                NetworkFilters.injectIfNecessary(this.connection);
                System.out.println("connection handlers: " + this.connection.channel().pipeline().toMap().keySet());
            }
            default -> System.out.println("unknown command " + words[0]);
        }
    }

    @SuppressWarnings("unchecked")
    private void set(String caption, double value) {
        if (!(this.minecraft.f_91080_ instanceof SoundOptionsScreen screen)) throw new IllegalStateException("the sound options are not open");
        OptionInstance<Double> option = (OptionInstance<Double>) screen.options().stream()
                .filter(candidate -> candidate.caption().getString().equals(caption)).findFirst().orElseThrow();
        option.m_231514_(value);
        System.out.println("  " + option);
    }

    /** The server sends a sign's front text: its block entity is made if new, then loads it. */
    private void sign(BlockPos pos, String[] lines) {
        CompoundTag tag = new CompoundTag();
        for (int line = 0; line < 4; line++) tag.m_128359_("Text" + (line + 1), line < lines.length ? lines[line] : "");
        this.signs.computeIfAbsent(pos, at -> new SignBlockEntity(at, new BlockState(new SignBlock()))).load(tag);
    }

    private void packet(String[] words) {
        SimpleChannel channel = NetworkRegistry.channel(ResourceLocation.m_135820_(words[1]));
        if (channel == null) {
            System.out.println("no channel " + words[1]);
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        for (int index = 2; index < words.length; index++) {
            String value = words[index].substring(words[index].indexOf(':') + 1);
            switch (words[index].substring(0, words[index].indexOf(':'))) {
                case "byte" -> buf.writeByte(Integer.parseInt(value));
                case "bool" -> buf.writeBoolean(Boolean.parseBoolean(value));
                case "varint" -> buf.m_130130_(Integer.parseInt(value));
                case "long" -> buf.writeLong(Long.parseLong(value));
                case "float" -> buf.writeFloat(Float.parseFloat(value));
                case "utf" -> buf.m_130070_(value);
                default -> throw new IllegalArgumentException("unknown field " + words[index]);
            }
        }
        channel.receive(buf);
    }

    /**
     * One tick of one frame: background loads finish, then the tick, queued work and render calls,
     * the HUD overlays, the open screen, each loaded sign, then the portal views submitted this frame.
     */
    private void frame() throws InterruptedException {
        // Background loads run in the common pool, or on a thread each where its parallelism is 1.
        ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread != Thread.currentThread() && !thread.isDaemon()) thread.join(10_000);
        RenderSystem.FRAME.clear();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (this.minecraft.f_91080_ != null) this.minecraft.f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        this.minecraft.runQueuedWork();
        RenderSystem.replayQueue();
        GuiGraphics graphics = new GuiGraphics();
        this.gui.render(graphics, 1.0F);
        // The screen always gets the mouse at 0,0 and a partial tick of 1, not the live cursor and
        // frame time that Minecraft passes.
        if (this.minecraft.f_91080_ != null) this.minecraft.f_91080_.m_88315_(graphics, 0, 0, 1.0F);
        this.signs.forEach((pos, sign) -> {
            // The camera stands at the world's origin.
            PoseStack poseStack = new PoseStack();
            poseStack.m_252880_(pos.x(), pos.y(), pos.z());
            this.signRenderer.m_6922_(sign, 1.0F, poseStack, this.buffer, 15728880, 655360);
        });
        GuiPortalRendering.renderPending();
    }
}
