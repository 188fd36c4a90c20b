// Stand-in for ByteDance's Ocean Engine (BDConvert) ad-conversion SDK, which no public registry serves.
// Only the calls the app makes: init keeps the config and reports nothing; no event is sent.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {
    public static void init(Context context, BDConvertConfig config) {
    }

    public static void sendLaunchEvent(Context context) {
    }
}
