/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.invoke;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reads fields (private ones too) and calls no-argument methods; each step wraps its result. */
public class Reflect {

    private final Class<?> type;
    private final Object object;

    private Reflect(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    /** The static members of a class. */
    public static Reflect on(Class<?> type) {
        return new Reflect(type, null);
    }

    public static Reflect on(Object object) {
        return new Reflect(object == null ? null : object.getClass(), object);
    }

    public Reflect field(String name) {
        try {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getName().equals(name)) {
                        field.setAccessible(true);
                        return on(field.get(object));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("No field " + name + " in " + type);
    }

    public Reflect call(String name) {
        try {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getName().equals(name) && method.getParameterTypes().length == 0) {
                        method.setAccessible(true);
                        return on(method.invoke(object));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("No method " + name + "() in " + type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }
}
