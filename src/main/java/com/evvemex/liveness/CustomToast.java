/*
 * A Toast subclass with only a context constructor and a shared static currentToast field.
 */
package com.evvemex.liveness;

import android.content.Context;
import android.widget.Toast;

public class CustomToast extends Toast {

    public static Toast currentToast;
    public CustomToast(Context context) {
        super(context);

    }


}
