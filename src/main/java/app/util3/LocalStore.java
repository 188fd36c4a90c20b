/*
 * Named PrefsStore subclass that adds nothing beyond its constructor.
 */
package app.util3;

import android.content.Context;

public class LocalStore extends PrefsStore {
    public LocalStore(Context context, String prefsName) {
        super(context, prefsName);
    }
}
