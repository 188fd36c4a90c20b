/*
 * SQLite-backed component repository built on the in-memory cache of its base class. Writes go
 * through add, which replaces the component row and, in the same transaction, writes a record row
 * if none exists yet, then caches the component. Reads check the cache first and fall back to the
 * database, caching what they load. The interface getters wrap these read methods and turn any
 * exception into null.
 */
package app.component.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obratec.ting.android.hybridview.component.Component;

import java.util.ArrayList;
import java.util.List;

public class DatabaseComponentStore extends AbstractComponentStore {

    private String tableName = "comps";
    private ComponentDbHelper helper;

    public DatabaseComponentStore(Context context) {
        // Version 2 makes the helper create, or upgrade to, the schema that includes the records
        // table; "comps" is both the file stem and the table name.
        this.helper = new ComponentDbHelper(tableName, context, 2);
    }

    @Override
    public boolean contains(String compId) {
        SQLiteDatabase database = helper.getReadableDatabase();
        int count = database.delete(tableName, "id=?", new String[] {compId});
        boolean deleted = count > 0;
        if (deleted) {
            this.removeComponent(compId);
        }
        return deleted;
    }

    @Override
    public List<Component> getAll() {
        // A failed load comes back as null instead of an exception.
        try {
            return loadAllFromDb();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean saveAll(List<Component> components) {
        return false;
    }

    @Override
    public boolean remove(Component component) {
        try {
            return add(component);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public Component get(String compId) {
        try {
            return queryComponent(compId);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public synchronized boolean add(Component component)
        throws ComponentWriteException {
        if (component == null) {
            return false;
        }
        ContentValues values = helper.toContentValues(component);
        // Null or empty values mean the component has no config JSON; nothing is written and false
        // is returned.
        if (values == null || values.size() == 0) {
            return false;
        }

        SQLiteDatabase database = null;
        try {
            try {
                database = helper.getWritableDatabase();
                // The component row and the record row are written in one transaction, so if
                // either write fails, neither is kept.
                database.beginTransaction();
                long result = database.replaceOrThrow(tableName, null, values);

                // The record is written only when it is missing, so a re-added component keeps its
                // first timestamp and download status in the records table.
                boolean hasRecord = helper.hasRecord(database, component);
                if (!hasRecord) {
                    helper.saveRecord(database, component);
                }

                if (result == -1) {
                    throw new ComponentWriteException();
                }
                // The cache is updated only after both writes have gone through.
                this.addComponent(component);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                throw new ComponentWriteException(e);
            } finally {
                if (database != null) {
                    // If setTransactionSuccessful has not run, endTransaction rolls back every
                    // write made in this call.
                    database.endTransaction();
                }
            }
            return true;
        } catch (Throwable e) {
            // An exception from the inner block reaches the caller wrapped twice in
            // ComponentWriteException, first by the inner catch and then here.
            throw new ComponentWriteException(e);
        }
    }

    // -----------------------下面是公开的方法----------------------------

    public List<Component> loadAllFromDb() throws ComponentReadException {
        // A non-empty cache is returned as it is, without touching the database.
        List<Component> comps = this.getComponents();
        if (comps != null && !comps.isEmpty()) {
            return comps;
        }

        comps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + tableName, null);
            // On an empty table moveToFirst fails and readComponent sees zero rows and returns
            // null, so nothing is added and an empty list is returned.
            cursor.moveToFirst();
            do {
                Component item = helper.readComponent(cursor);
                // Rows that cannot be parsed are skipped instead of failing the whole load.
                if (item != null) {
                    comps.add(item);
                }
            } while (cursor.moveToNext());
            // Loaded components fill the cache, so the next call skips the query.
            this.addComponents(comps);
        } catch (Exception e) {
            throw new ComponentReadException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return comps;
    }

    public Component queryComponent(String compId) throws ComponentReadException {
        Component component = this.getComponent(compId);
        if (component != null) {
            return component;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // The id is passed as a bound parameter, and only the first matching row is read.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE id=?", new String[] {compId});
            cursor.moveToFirst();
            // For an unknown id the cursor is empty, readComponent returns null, addComponent
            // ignores it, and null is returned.
            component = helper.readComponent(cursor);
            this.addComponent(component);
        } catch (Exception e) {
            throw new ComponentReadException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return component;
    }

    /**
     * Unlike add, this always overwrites the record and refreshes its timestamp and status; errors
     * are only logged.
     */
    public synchronized void saveRecord(Component component) {
        if (component == null) {
            return;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            helper.saveRecord(db, component);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
