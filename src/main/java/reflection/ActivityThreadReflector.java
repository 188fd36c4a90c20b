/*
 * Looks up the hidden ActivityThread class by name and calls its static currentActivityThread
 * through reflection, caching the resolved Method in a volatile field so later calls skip the
 * lookup.
 */
package reflection;

import java.lang.reflect.Method;

/**
 * Reflection handle on the hidden android.app.ActivityThread: gives the process's current
 * ActivityThread object.
 */
public final class ActivityThreadReflector {

    private static volatile Method currentActivityThreadMethod;

    private ActivityThreadReflector() {
    }

    public static Class<?> activityThreadClass() throws ClassNotFoundException {
        return Class.forName("android.app.ActivityThread");
    }

    public static Object currentActivityThread() throws Exception {
        // The volatile is read once into a local; threads racing on first use each resolve and
        // store an equal Method.
        Method method = currentActivityThreadMethod;
        if (method == null) {
            method = activityThreadClass().getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            currentActivityThreadMethod = method;
        }
        // The target is null because the method is static.
        return method.invoke(null);
    }
}
