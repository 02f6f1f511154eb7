// Stand-in for Forge 47's event bus: listeners by event type, from @SubscribeEvent methods or added directly.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private record Listener(Class<?> type, Consumer<Event> handler) { }

    private final List<Listener> listeners = new ArrayList<>();

    public <T extends Event> void addListener(Class<T> type, Consumer<T> handler) {
        listeners.add(new Listener(type, event -> handler.accept(type.cast(event))));
    }

    public void register(Object target) {
        Class<?> owner = target instanceof Class<?> type ? type : target.getClass();
        for (Method method : owner.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == (target instanceof Class)) {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, target, event)));
            }
        }
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target instanceof Class ? null : target, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void post(Event event) {
        // Listeners run in the order they were added, with no priorities, unlike Forge's bus,
        // which orders them by priority first.
        List.copyOf(listeners).stream().filter(listener -> listener.type.isInstance(event)).forEach(listener -> listener.handler.accept(event));
    }
}
