/*
 * SQLite helper that keeps two tables in one database file: a component table with each
 * component's id and two JSON texts, and a records table with id, download status, card flag and a
 * millisecond timestamp. onCreate builds both tables, and an upgrade from version 1 to 2 adds the
 * records table and back-fills a record for each readable stored component. readComponent and
 * toContentValues convert between cursor rows and Component objects. hasRecord and saveRecord work
 * on a database handle the caller already holds, so they can run inside the caller's transaction.
 */
package app.component.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.compmanager.utils.CompUtils;
import com.obratec.ting.android.hybridview.component.Component;

import org.json.JSONException;
import org.json.JSONObject;

class ComponentDbHelper extends SQLiteOpenHelper {

    private String dbName;
    private String tableName;
    private String recordTableName;

    public ComponentDbHelper(String dbName, Context context, int version) {
        // For dbName "comps" the file is comps.db and the component table is also named comps,
        // while the records table is always comps_records.
        super(context, dbName + ".db", null, version);
        this.dbName = dbName;
        this.tableName = dbName;
        this.recordTableName = "comps_records";
    }

    /**
     * IF NOT EXISTS lets both onCreate and onUpgrade call this without failing on a table that
     * already exists.
     */
    private void createRecordTable(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ")
               .append(recordTableName)
               .append(" (")
               .append("id TEXT PRIMARY KEY NOT NULL, ")
               .append("down INT(3) NOT NULL, ")
               .append("isCard INT(3) NOT NULL, ")
               .append("time INT(10) NOT NULL")
               .append(")");
        db.execSQL(builder.toString());
    }

    /**
     * 从游标读取组件对象
     * @param cursor 数据库游标
     * @return 组件对象
     */
    public Component readComponent(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        int columnCount = cursor.getColumnCount();
        int rowCount = cursor.getCount();
        // An empty result set gives null, which is how a lookup for an unknown id ends up
        // returning null.
        if (columnCount <= 0 || rowCount <= 0) {
            return null;
        }

        // Reads by column position on the current row, so it relies on the column order id,
        // objectJson, configJson set in onCreate and on queries that select all columns; the
        // caller must already have moved the cursor onto a row.
        String json1 = cursor.getString(1);
        String json2 = cursor.getString(2);

        // Column 1 has to be a JSON object; malformed text is logged and gives null instead of an
        // exception.
        try {
            JSONObject compObj = new JSONObject(json1);
            return CompUtils.parseToComponent(compObj, json2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将组件转换为内容值
     * @param component 需要转换的组件
     * @return 内容值
     */
    public ContentValues toContentValues(Component component) {
        if (component == null) {
            return null;
        }

        String configJson = component.getConfigJson();
        // A component without config JSON gives null, which add treats as nothing to write.
        if (TextUtils.isEmpty(configJson)) {
            return null;
        }

        ContentValues values = new ContentValues();
        values.put("id", component.getCompId());
        // The config JSON goes into objectJson and the config text into configJson, the columns
        // that readComponent reads back at positions 1 and 2.
        values.put("objectJson", component.getConfigJson());
        values.put("configJson", component.getConfigText());
        return values;
    }

    /**
     * 判断记录表中是否已有该组件的记录
     */
    public boolean hasRecord(SQLiteDatabase db, Component component) {
        if (component == null) {
            return false;
        }
        Cursor cursor = null;

        try {
            // Counts rows with this id; id is the primary key, so the count is 0 or 1.
            cursor = db.query(recordTableName, new String[]{"count(id)"}, "id=?",
                new String[]{component.getCompId()}, null, null, null);
            if (cursor.moveToNext()) {
                return cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            // A failed query is logged and reported as no record, so add then writes a record.
            e.printStackTrace();
        } finally {
            // Runs on the early return too, so the cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    public void saveRecord(SQLiteDatabase db, Component component) {
        if (component == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("id", component.getCompId());
        values.put("down", component.getDownloadStatus());
        values.put("isCard", component.getCard());
        // Wall-clock milliseconds at the moment of writing.
        values.put("time", System.currentTimeMillis());

        // Replace is keyed on the primary key id, so an existing record for the component is
        // overwritten; SQLite errors are thrown to the caller.
        db.replaceOrThrow(recordTableName, null, values);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ")
               .append(tableName)
               .append(" (")
               .append("id TEXT PRIMARY KEY NOT NULL, ")
               .append("objectJson TEXT NOT NULL, ")
               .append("configJson TEXT NOT NULL")
               .append(")");
        db.execSQL(builder.toString());

        createRecordTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is handled; any other version pair leaves the schema as it is.
        if (oldVersion == 1 && newVersion == 2) {
            // 创建记录表
            createRecordTable(db);

            Cursor cursor = null;
            try {
                // 为已有的组件补写记录
                cursor = db.rawQuery("SELECT * FROM " + tableName , null);
                // Rows that readComponent cannot parse give null, and saveRecord ignores null, so
                // they get no record; an exception ends the back-fill but is only logged, and
                // onUpgrade returns normally.
                while (cursor.moveToNext()) {
                    Component component = readComponent(cursor);
                    saveRecord(db, component);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
