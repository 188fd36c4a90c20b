/*
 * Source-retained int annotation declaring a single provider type value, 0.
 */
package com.obratec.ting.android.cylenia.lib.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RtcProviderType {
    int Zego = 0;
}
