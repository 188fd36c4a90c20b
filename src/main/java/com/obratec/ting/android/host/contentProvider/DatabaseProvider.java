/*
 * Shares the current login account, user id and a stored login result with callers that run as
 * this app or are signed with the same certificate. Each value comes back through getType rather
 * than through a cursor. The URI path under the com.obratec.live.contentProvider.DatabaseProvider
 * authority picks the value: username, uid or ssocode. Query, insert, update and delete do no work
 * and return null or zero.
 */
package com.obratec.ting.android.host.contentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;

import login.UserInfoManager;

import com.obratec.ting.android.framework.BaseApplication;

import app.util3.PrefsStore;
import app.util3.TingDataStore;
import app.util3.TingDataHelper;

public class DatabaseProvider extends ContentProvider {

    /**
     * Taken from BaseApplication when the provider object is built. getType reads the data stores
     * through this field rather than through getContext().
     */
    public Context context = BaseApplication.getMyApplicationContext();

    /**
     * Match codes 0, 1 and 2 select the branch in getType's switch. Any other path matches as
     * NO_MATCH.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI("com.obratec.live.contentProvider.DatabaseProvider", "username", 0);
        uriMatcher.addURI("com.obratec.live.contentProvider.DatabaseProvider", "uid", 1);
        uriMatcher.addURI("com.obratec.live.contentProvider.DatabaseProvider", "ssocode", 2);
    }

    /**
     * Kept as a field, so a URI that matches no path returns the value left by the previous
     * matched call, or null if none ran yet.
     */
    String mimeType;

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        return null;
    }

    // Returns the requested login value instead of a MIME type
    @Override
    public String getType(Uri uri) {

        // Calls from this app's own uid pass. Any other caller needs a signature match with this
        // app, or null is returned before any store is read.
        int callingUid = Binder.getCallingUid();
        if (callingUid != Process.myUid()
                && getContext().getPackageManager().checkSignatures(callingUid, Process.myUid()) != PackageManager.SIGNATURE_MATCH) {
            return null;
        }

        PrefsStore prefs = TingDataHelper.getInstance(context);

        int code = uriMatcher.match(uri);

        switch (code) {
            case 0:
                // The account name is read in decrypted form from TingDataStore under
                // login_account.
                mimeType = TingDataStore.getInstance(context).getDecryptedString("login_account");
                break;
            case 1:
                // The uid from the current login info is turned into text by concatenation, so
                // 12345 becomes "12345".
                mimeType = UserInfoManager.getCurrentInstance().awaitLoginInfo().getUid() + "";
                break;
            case 2:
                mimeType = prefs.getString("loginforesult_new");
                break;
        }

        return mimeType;
    }



    @Override
    public Uri insert(Uri uri, ContentValues values) {
        uriMatcher.match(uri);
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
