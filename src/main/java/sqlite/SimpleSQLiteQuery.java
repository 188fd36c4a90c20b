package sqlite;

import androidx.annotation.Nullable;

/**
 * An easy to use {@link SupportSQLiteQuery} that takes the query as a simple String.
 */
public final class SimpleSQLiteQuery implements SupportSQLiteQuery {
    private final String sql;

    /**
     * Null when the query has no parameters; bind() then binds nothing.
     */
    @Nullable
    private final Object[] bindArgs;

    /**
     * Creates an SQLite query with the given SQL and bind arguments.
     *
     * @param sql      The sql query
     * @param bindArgs The bind arguments, supported types are null, byte[], float, double, long,
     *                 int, short, byte, string and boolean
     */
    public SimpleSQLiteQuery(String sql, @Nullable Object[] bindArgs) {
        this.sql = sql;
        // The array is kept by reference, so whatever the caller's array holds when bind() runs is
        // what gets bound.
        this.bindArgs = bindArgs;
    }

    /**
     * Creates an SQLite query without any bind arguments.
     *
     * @param query The query to pass to sqlite
     */
    public SimpleSQLiteQuery(String query) {
        this(query, null);
    }

    @Override
    public String getSql() {
        return sql;
    }

    /**
     * Float widens to double; Integer, Short and Byte widen to long; Boolean becomes 1 or 0, so
     * true binds 1. Any other type, Character for example, throws IllegalArgumentException.
     */
    private static void bindArgument(SupportSQLiteProgram program, int index, Object arg) {
        if (arg == null) {
            program.bindNull(index);
        } else if (arg instanceof byte[]) {
            program.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            program.bindDouble(index, (Float) arg);
        } else if (arg instanceof Double) {
            program.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            program.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            program.bindLong(index, (Integer) arg);
        } else if (arg instanceof Short) {
            program.bindLong(index, (Short) arg);
        } else if (arg instanceof Byte) {
            program.bindLong(index, (Byte) arg);
        } else if (arg instanceof String) {
            program.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            Boolean bool = (Boolean) arg;
            program.bindLong(index, bool ? 1 : 0);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                    + " Supported types: null, byte[], float, double, long, int, short, byte,"
                    + " string");
        }
    }

    /**
     * Binds the given arguments into the given sqlite statement.
     *
     * @param program  The SQLite program to bind the arguments.
     * @param bindArgs The list of bind arguments
     */
    public static void bindAll(SupportSQLiteProgram program, Object[] bindArgs) {
        // A null array binds nothing and does not throw. An empty array also binds nothing.
        if (bindArgs == null) {
            return;
        }
        final int limit = bindArgs.length;
        for (int i = 0; i < limit; i++) {
            final Object arg = bindArgs[i];
            // SQLite parameters are 1-based, so element 0 binds to parameter 1.
            bindArgument(program, i + 1, arg);
        }
    }

    @Override
    public void bind(SupportSQLiteProgram statement) {
        bindAll(statement, bindArgs);
    }
}
