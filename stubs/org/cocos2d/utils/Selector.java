// Stand-in for the cocos2d-android engine, which no registry serves (see README): calls a
// selector, a public method named by a string, as the engine's call-funcs, menus and schedules do.
package org.cocos2d.utils;

import java.lang.reflect.InvocationTargetException;

public final class Selector {
    private Selector() {
    }

    public static void call(Object owner, String name, Class<?>[] types, Object... args) {
        try {
            owner.getClass().getMethod(name, types).invoke(owner, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No selector " + name + " on " + owner.getClass().getName(), e);
        }
    }
}
