/* Stand-in for Bukkit's SimplePluginManager (stubs/): finds @EventHandler methods and calls them by event type in priority order. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public final class SimplePluginManager implements PluginManager {

    private final List<Object[]> handlers = new ArrayList<>();

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) continue;
            method.setAccessible(true);
            handlers.add(new Object[]{listener, method, annotation.priority()});
        }
        // A stable sort keeps registration order within one priority.
        handlers.sort(Comparator.comparingInt(handler -> ((EventPriority) handler[2]).ordinal()));
    }

    /** A handler of a parent type gets its subtypes too; a failing handler is logged and the rest still run. */
    @Override
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException e) {
                Bukkit.getConsoleSender().sendMessage("Could not pass event " + event.getEventName() + " to " + handler[0].getClass().getName() + ": " + e.getCause());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
