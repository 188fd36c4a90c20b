package store;

import android.content.Context;

import androidx.annotation.Nullable;

import app.util3.DataStore;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.xmutil.Logger;

/**
 * Told by UserInfoManager when a user signs in (no one was signed in before). Only logs the uid.
 * It is also the live module's small key-value store (flags and timestamps of guides and dialogs),
 * one per process, kept in the "live_preference_store" store.
 */
public class PreferenceStore {
    private static final String TAG = "PreferenceStore";

    private static volatile PreferenceStore instance;
    private DataStore store;

    public static void onUserLogin(LoginInfoModelNew loginInfo) {
        if (loginInfo != null) {
            Logger.i(TAG, "user login uid=" + loginInfo.getUid());
        }
    }

    /**
     * A null context means the application's; the first call opens the store.
     */
    public static PreferenceStore getInstance(@Nullable Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    PreferenceStore created = new PreferenceStore();
                    created.store = new DataStore(context != null ? context : BaseApplication.getMyApplicationContext(), "live_preference_store");
                    instance = created;
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return store.getString(key);
    }

    public String getString(String key, String defValue) {
        return store.getStringWithDefault(key, defValue);
    }

    public void saveString(String key, String value) {
        store.putString(key, value);
    }

    public void putString(String key, String value) {
        store.putString(key, value);
    }

    public boolean getBooleanWithDefault(String key, boolean defValue) {
        return store.getBooleanWithDefault(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }
}
