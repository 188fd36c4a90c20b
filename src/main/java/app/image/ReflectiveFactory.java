/*
 * Builds instances of a given class by reflection, choosing the constructor by whether a
 * Bitmap.Config was supplied.
 */
package app.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public  class ReflectiveFactory<T> implements InstanceFactory<T> {

    private final Class<? extends T> type;
    private final Bitmap.Config config;

    public ReflectiveFactory(@NonNull Class<? extends T> type) {
        this(type, null);
    }

    public ReflectiveFactory(@NonNull Class<? extends T> type, Bitmap.Config config) {
        this.type = type;
        this.config = config;
    }

    @NonNull
    @Override
    public T create()
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // A null config uses the no-argument constructor; otherwise the class needs a public
        // constructor taking exactly one Bitmap.Config, or NoSuchMethodException is thrown.
        if (config == null) {
            return type.newInstance();
        } else {
            return type.getConstructor(new Class[] {Bitmap.Config.class}).newInstance(config);
        }
    }
}
