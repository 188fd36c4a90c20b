/*
 * Named storage of long and string values with apply and commit to persist them, opened by name
 * through a factory.
 */
package app.storage5;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyValueStore {
    void apply();

    /**
     * The default does nothing, so a store that does not override it keeps its data.
     */
    default void clear() {
    }

    void commit();

    @Nullable
    String[] getAllKeys();

    long getLong(@NotNull String key, long defaultValue);

    String getString(@NotNull String key, String defaultValue);

    void putLong(@NotNull String key, long value);

    void putString(@NotNull String key, String value);

    void remove(@NotNull String key);

    public interface KeyValueStoreFactory {
        KeyValueStore open(String name);
    }
}
