/*
 * Package-private unchecked exception on the Android runtime exception base, carrying only a
 * message.
 */
package com.obratec.ting.android.live.lifecycle;

import android.util.AndroidRuntimeException;

final class ComponentRuntimeException extends AndroidRuntimeException {

    public ComponentRuntimeException(String name) {
        super(name);
    }
}
