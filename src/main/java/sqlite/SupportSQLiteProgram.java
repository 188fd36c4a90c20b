package sqlite;

import java.io.Closeable;

/**
 * Binds values to the parameters of a compiled SQL program.
 * <p>
 * Shared by {@link SupportSQLiteStatement} and {@link SupportSQLiteQuery}.
 */
public interface SupportSQLiteProgram extends Closeable {
    /**
     * Bind a NULL value to this statement.
     *
     * @param index The 1-based index to bind at
     */
    void bindNull(int index);

    /**
     * Bind a long value to this statement.
     *
     * @param index The 1-based index to bind at
     * @param value The value to bind
     */
    void bindLong(int index, long value);

    /**
     * Bind a double value to this statement.
     *
     * @param index The 1-based index to bind at
     * @param value The value to bind
     */
    void bindDouble(int index, double value);

    /**
     * Bind a String value to this statement.
     *
     * @param index The 1-based index to bind at
     * @param value The value to bind
     */
    void bindString(int index, String value);

    /**
     * Bind a byte array value to this statement.
     *
     * @param index The 1-based index to bind at
     * @param value The value to bind
     */
    void bindBlob(int index, byte[] value);

}
