/*
 * Stand-in for Firebase's component runtime: ComponentRuntime, handing out one instance of each
 * component class that takes the app's Context.
 */
package com.google.firebase.components;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {
    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(Context context) {
        this.context = context;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalArgumentException("No component for " + type, ex);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
