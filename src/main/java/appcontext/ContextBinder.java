package appcontext;

import android.content.Context;

/**
 * Holds the process's base Context from the moment the Application is attached, before the
 * Application object itself can serve as a Context.
 */
public final class ContextBinder {
    private static volatile Context sBaseContext;

    private ContextBinder() {
    }

    public static void init(Context base) {
        if (base != null) {
            sBaseContext = base;
        }
    }
}
