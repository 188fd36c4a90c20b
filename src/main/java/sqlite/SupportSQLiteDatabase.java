package sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import java.io.Closeable;
import java.util.List;

/**
 * A sqlite database abstraction.
 */
public interface SupportSQLiteDatabase extends Closeable {


    /**
     * Compiles an SQL statement into a reusable pre-compiled statement object.
     *
     * @param sql The query to compile
     * @return The compiled query
     */
    SupportSQLiteStatement compileStatement(String sql);

    /**
     * Marks the current transaction as successful.
     */
    void setTransactionSuccessful();


    /**
     * Begins a transaction.
     */
    void beginTransaction();

    /**
     * Ends a transaction.
     */
    void endTransaction();

    /**
     * Executes the given sql as a statement on the database.
     *
     * @param sql The sql to execute
     * @throws SQLException if sql is incorrect
     */
    void execSql(String sql) throws SQLException;

    /**
     * Runs the given query on the database.
     *
     * @param query The SQL query
     * @return The cursor that iterates on results
     */
    Cursor query(SupportSQLiteQuery query);


    /**
     * Runs the given query on the database.
     *
     * @param query              The SQL query
     * @param cancellationSignal a signal to cancel the operation in progress
     * @return The cursor that iterates on results
     */
    @RequiresApi(api = 16)
    Cursor queryWithSignal(SupportSQLiteQuery query,
                           CancellationSignal cancellationSignal);

    /**
     * Runs the given query on the database.
     *
     * @param sql The query to run
     * @return The cursor that iterates on results
     */
    Cursor rawQuery(String sql);

    /**
     * Returns the path to the database.
     *
     * @return The path to the database.
     */
    String getPath();

    /**
     * Reports whether the database is locked. What counts as locked is up to the implementation.
     */
    boolean isDatabaseLocked();

    /**
     * Returns whether the database is currently open or not.
     *
     * @return True if the database is open.
     */
    boolean isOpen();


    /**
     * Returns the attached databases as pairs of (database name, database file path).
     *
     * @return List of Pairs. The first one is database name, the second one is file name.
     */
    List<Pair<String, String>> getAttachedDbs();
}
