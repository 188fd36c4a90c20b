package com.obratec.ting.android.xmpushservice.model;

import android.content.Context;

/**
 * One push statistic handed to an IPushStatUploader. {@link #init} keeps the application context
 * that the statistics are taken in.
 */
public class PushStat {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
