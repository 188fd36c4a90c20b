/*
 * Provides a process-wide PrefsStore named ting_data. getInstance builds it on first use from the
 * given context. resetInstance replaces it with a fresh store built from a new context, and later
 * getInstance calls return that one.
 */
package app.util3;

import android.content.Context;

public class TingDataHelper extends PrefsStore {
    private static TingDataHelper instance = null;

    public TingDataHelper(Context context, String name) {
        super(context, name);
    }
    public static TingDataHelper getInstance(Context appContext) {
        if (instance == null) {
            instance = new TingDataHelper(appContext, "ting_data");
        }
        return instance;
    }
    public static TingDataHelper resetInstance(Context context){
        instance =  new TingDataHelper(context, "ting_data");
        return instance;
    }

    public TingDataHelper(Context context, String name, int mode) {
        super(context, name, mode);
    }
}
