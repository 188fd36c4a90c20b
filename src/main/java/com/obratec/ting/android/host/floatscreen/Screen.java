/*
 * Wraps a source-only annotation that the compiler discards, so it has no runtime presence.
 */
package com.obratec.ting.android.host.floatscreen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Screen {

    @Retention(RetentionPolicy.SOURCE)
    @interface screenType {
    }

}
