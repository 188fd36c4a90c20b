/*
 * Declares a factory whose create returns a new non-null T, letting reflective construction
 * failures propagate as checked exceptions.
 */
package app.image;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public interface InstanceFactory<T> {
    @NonNull
    T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
