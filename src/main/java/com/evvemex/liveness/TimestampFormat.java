/*
 * Holds a DEFAULT constant of zero; class loading creates a Date and a timestamp formatter,
 * keeping neither.
 */
package com.evvemex.liveness;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimestampFormat {

    public static final int DEFAULT = 0;

    static {
        new Date();
        new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault());
    }
}
