// Stand-in for the Umeng analytics SDK event class (com.umeng.analytics.MobclickAgent), which no
// public registry serves. Only the members the app calls; nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onProfileSignIn(String userId) {
    }

    public static void reportError(Context context, String error) {
    }
}
