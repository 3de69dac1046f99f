// Stand-in for Forge's event bus, one plain class here: a lambda listener's event type is found
// with typetools, and post() runs the listeners of the posted event's type, highest priority first.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    public <T extends Event> void addListener(Consumer<T> listener) {
        addListener(EventPriority.NORMAL, listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        final Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.add(new Listener(priority, eventType, (Consumer<Event>) listener));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /**
     * Ignores cancellation; Forge's post returns whether the event was cancelled.
     */
    public void post(Event event) {
        for (final Listener listener : List.copyOf(listeners)) {
            if (listener.eventType().isInstance(event)) {
                listener.consumer().accept(event);
            }
        }
    }

    public void clear() {
        listeners.clear();
    }

    private record Listener(EventPriority priority, Class<?> eventType, Consumer<Event> consumer) {
    }
}
