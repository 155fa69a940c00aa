package com.obvalia.testing;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app posts on EventBus while this is registered (a test registers it first and
 * unregisters it at its end)
 */
public class Events {

    private final List<Object> posted = new ArrayList<>();

    public static Events listen() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        return events;
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(Object event) {
        posted.add(event);
    }

    public <T> List<T> of(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object event : posted) {
            if (type.isInstance(event)) {
                found.add(type.cast(event));
            }
        }
        return found;
    }

    /**
     * The simple names of the given types, one for each posted event of them, in the order posted
     */
    public List<String> names(Class<?>... types) {
        List<String> found = new ArrayList<>();
        for (Object event : posted) {
            for (Class<?> type : types) {
                if (type.isInstance(event)) {
                    found.add(type.getSimpleName());
                }
            }
        }
        return found;
    }
}
