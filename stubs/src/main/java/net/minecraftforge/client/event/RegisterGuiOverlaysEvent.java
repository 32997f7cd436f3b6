package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for Forge's RegisterGuiOverlaysEvent: overlays are named in the posting mod's namespace.
 */
public class RegisterGuiOverlaysEvent extends Event {
    private final String namespace;
    private final Map<ResourceLocation, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(String namespace, Map<ResourceLocation, IGuiOverlay> overlays) {
        this.namespace = namespace;
        this.overlays = overlays;
    }

    /**
     * The namespace is the one given to the constructor, not Forge's active mod namespace, and a
     * repeated id throws.
     */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        ResourceLocation name = new ResourceLocation(this.namespace, id);
        if (this.overlays.putIfAbsent(name, overlay) != null) throw new IllegalStateException("Overlay already registered: " + name);
        System.out.println("overlay registered " + name);
    }
}
