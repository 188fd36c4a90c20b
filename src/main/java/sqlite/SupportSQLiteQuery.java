package sqlite;

/**
 * A query with typed bindings, run through {@link SupportSQLiteDatabase#query(SupportSQLiteQuery)}.
 */
public interface SupportSQLiteQuery {

    /**
     * The SQL query, which may hold ? placeholders for the bound arguments.
     */
    String getSql();

    /**
     * Binds the arguments of the query to the given program.
     */
    void bind(SupportSQLiteProgram statement);
}
