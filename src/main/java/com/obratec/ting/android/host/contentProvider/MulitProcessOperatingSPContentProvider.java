/*
 * Lets other processes read, write and remove typed preference values kept by TingDataHelper, with
 * the type given as text such as int, long or boolean. query takes type, key and default-value
 * text in selectionArgs and parses the default to that type. It then looks the key up and returns
 * a single row with one column, cursor_value. update writes from ContentValues through the
 * matching put method, and delete removes the key named first in selectionArgs. The static read
 * and write helpers are also used by SaveValueOnPlayProcessToSPContentProvider.
 */
package com.obratec.ting.android.host.contentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataHelper;

import java.util.Locale;

import app.config3.SchemeConfig;

public class MulitProcessOperatingSPContentProvider extends ContentProvider {
    /**
     * Callers address the provider through this URI. No method here checks the path.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.obratec.live.mulitprocessoperatingsp");
    public MulitProcessOperatingSPContentProvider() {
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {

        // Only the first argument is used as the key, and null arguments leave the store
        // untouched. The return is 0 either way, so callers cannot tell whether a key was removed.
        if (selectionArgs != null){
            String key = selectionArgs[0];
            TingDataHelper.getInstance(getContext()).remove2(key);
        }
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Nothing is set up here because each call looks TingDataHelper up again.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, String[] selectionArgs, @Nullable String sortOrder) {
        // selectionArgs must hold at least three entries, in the order type, key, default. Fewer
        // entries, or null, throw before the try block.
        String type = selectionArgs[0];
        String key = selectionArgs[1];
        String value = selectionArgs[2];
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"cursor_value"});
        Object o = null;
        try{
            // For string the default stays null, so a missing string key yields a null cell.
            if ("string".equals(type)){
            }else if ("int".equals(type) || "integer".equals(type)){
                o = Integer.parseInt(value);
            }else if ("boolean".equals(type)){
                o = Boolean.parseBoolean(value);
            }else if ("long".equals(type)){
                o = Long.parseLong(value);
            }else if ("float".equals(type)){
                o = Float.parseFloat(value);
            }
        }catch (Exception e){
            // A default that fails to parse, such as "abc" for int, is printed, and the lookup
            // goes on with a null default.
            e.printStackTrace();
        }
        // The type is matched case-sensitively above but lowercased in the helper. So "INT" skips
        // parsing and is then read with a default of 0.
        Object valueFromSharePre = getValueFromSharePre(getContext(),type,key,o);
        matrixCursor.addRow(new Object[]{valueFromSharePre});
        return matrixCursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Always 0 whatever was written, since putValueToSharePre never reports a count.
        int i = putValueToSharePre(getContext(),values);
        return i;
    }

    /**
     * Empty type or key, an unknown type, or a missing string or float key all return defaultValue
     * unchanged. Int falls back to 0 when the default is not an Integer. Boolean and long use the
     * store's plain getter when no default of their own type is given.
     */
    @Nullable
    static <T> T getValueFromSharePre(Context context,String valueType,String key ,@Nullable T defaultValue){
        if (!TextUtils.isEmpty(valueType) &&!TextUtils.isEmpty(key)){
            try{
                String type = valueType.toLowerCase(Locale.getDefault());
                if ("int".equals(type) || "integer".equals(type)){
                    int intDefaultValue = defaultValue instanceof Integer ? (Integer) defaultValue : 0;
                    // The cast to T is unchecked, so a caller expecting another type fails only
                    // where it uses the result.
                    return (T) Integer.valueOf(TingDataHelper.getInstance(context).getIntWithDefault(key,intDefaultValue));
                }else if ("string".equals(type)){
                    if (TingDataHelper.getInstance(context).contains(key)){
                        return (T) TingDataHelper.getInstance(context).getString(key);
                    }
                }else if ("boolean".equals(type)){
                    if (defaultValue instanceof Boolean){
                        return (T)Boolean.valueOf(((TingDataHelper.getInstance(context).getBooleanWithDefault(key,(Boolean) defaultValue))));
                    }else {
                        return (T)Boolean.valueOf(TingDataHelper.getInstance(context).getBoolean(key));
                    }
                }else if ("long".equals(type)){
                    if (defaultValue instanceof Long){
                        return (T)Long.valueOf(TingDataHelper.getInstance(context).getLongWithDefault(key,(Long) defaultValue));
                    }else {
                        return (T)Long.valueOf(TingDataHelper.getInstance(context).getLong(key));
                    }
                }else if ("float".equals(type)){
                    if (TingDataHelper.getInstance(context).contains(key)){
                        return (T) Float.valueOf(TingDataHelper.getInstance(context).getFloat(key));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                // In debug mode a read failure is logged with key, type and default and then
                // rethrown. Otherwise it is swallowed and the default is returned.
                if (SchemeConfig.debugMode){
                    Logger.log("MulitProcessOperatingSPContentProvider : getValueFormSharePre "+ key + "   "+ valueType + "   "+ defaultValue);
                    throw new RuntimeException(e);
                }
            }
        }
        return defaultValue;
    }

    /**
     * Writes one value from the keys type, name and value. A null map or a null value writes
     * nothing. Type is compared case-sensitively, so an unknown type also writes nothing, and the
     * result is 0 in every case.
     */
    static int putValueToSharePre(Context context,@Nullable ContentValues values){
        if (values == null){
            return 0;
        }
        String type = values.getAsString("type");
        String key = values.getAsString("name");
        Object value = values.get("value");
        if (value == null){
            return 0;
        }
        try{
            if ("string".equals(type)){
                // Each branch reads value again with a typed ContentValues getter, which converts
                // the stored form, so the string "7" under type int becomes 7. A value that cannot
                // be converted yields null.
                TingDataHelper.getInstance(context).putString2(key,values.getAsString("value"));
            }else if ("int".equals(type) || "integer".equals(type)){
                TingDataHelper.getInstance(context).putInt2(key,values.getAsInteger("value"));
            }else if ("boolean".equals(type)){
                TingDataHelper.getInstance(context).putBoolean2(key,values.getAsBoolean("value"));
            }else if ("long".equals(type)){
                TingDataHelper.getInstance(context).putLong2(key,values.getAsLong("value"));
            }else if ("float".equals(type)){
                TingDataHelper.getInstance(context).putFloat2(key,values.getAsFloat("value"));
            }
        }catch (Exception e){
            // A failure in any put is printed and dropped, and the caller still gets 0.
            e.printStackTrace();
        }
        return  0;
    }
}
