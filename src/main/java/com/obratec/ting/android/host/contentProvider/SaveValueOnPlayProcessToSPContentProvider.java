/*
 * Applies typed preference writes and key removals from other processes to TingDataHelper. update
 * reuses the write helper of MulitProcessOperatingSPContentProvider. The provider offers no reads:
 * query, getType and insert all return null.
 */
package com.obratec.ting.android.host.contentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.TingDataHelper;

public class SaveValueOnPlayProcessToSPContentProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.obratec.live.savevalueonplayprocesstospcontentprovider");

    public SaveValueOnPlayProcessToSPContentProvider() {
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Only selectionArgs[0] is removed, and the result is 0 whether or not the key existed.
        if (selectionArgs != null) {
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
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Same ContentValues contract as the other provider: keys type, name and value, and the
        // result is always 0.
        return MulitProcessOperatingSPContentProvider.putValueToSharePre(getContext(), values);
    }
}
