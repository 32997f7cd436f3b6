package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Stand-in for Forge's EventBus: posts an event to each listener of its class or a superclass.
 */
public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> eventType, Consumer<Event> consumer) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        this.listeners.add(new Listener(priority, eventType, (Consumer<Event>) consumer));
        this.listeners.sort(Comparator.comparing(Listener::priority));
    }

    /**
     * Always answers false and ignores receiveCancelled, as events here are never cancelled; Forge
     * returns whether the event was cancelled.
     */
    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(this.listeners))
            if (listener.eventType().isInstance(event)) listener.consumer().accept(event);
        return false;
    }
}
