/*
 * Creates and versions the SQLite file behind the hybrid cache. cache_table holds blob values
 * keyed by the pair (Domain, Key), and domain_table keeps one byte total per domain.
 */
package hybrid.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HybridCacheDbHelper extends SQLiteOpenHelper {

    public HybridCacheDbHelper(Context context) {
        // Database version 1. Raising it makes SQLite call onUpgrade on the next open.
        super(context, "hybrid_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and then recreating cache_table means an upgrade keeps no cached values.
        db.execSQL("DROP TABLE IF EXISTS cache_table");
        db.execSQL("DROP TABLE IF EXISTS cache_table");

        // 删表之后 重新建表
        createTables(db);
    }

    /**
     * IF NOT EXISTS turns each statement into a no-op for a table that already exists, so this is
     * safe to run on upgrade.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "cache_table" + " ("
                + "Domain TEXT NOT NULL, " + "Key TEXT NOT NULL," + "Value BLOB, "
                + " PRIMARY KEY (Domain, Key))");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "domain_table"
                + " (Domain TEXT NOT NULL PRIMARY KEY," + "Size INTEGER)");
    }
}
