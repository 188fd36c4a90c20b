/*
 * Holds a weak reference to the latest Toast passed to setToast, in one lazily created
 * double-checked singleton; each call replaces the previous reference.
 */
package app.toast;

import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastTracker {

    private WeakReference<Toast> toastRef;

    private static volatile ToastTracker instance;
    public static ToastTracker getInstance() {
        if (instance == null) {
            synchronized (ToastTracker.class) {
                if (instance == null) instance = new ToastTracker();
            }
        }
        return instance;
    }

    public void setToast(Toast toast){
        toastRef = new WeakReference<Toast>(toast);
    }


}
