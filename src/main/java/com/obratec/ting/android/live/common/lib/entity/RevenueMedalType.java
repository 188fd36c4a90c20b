/*
 * Source-only int codes for revenue medal kinds, numbered 1 to 7 from noble to intimacy.
 */
package com.obratec.ting.android.live.common.lib.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RevenueMedalType {
    int NOBLE = 1;
    int FANS_CLUB = 2;
    int GUARD = 3;
    int PET = 4;
    int CP = 5;
    int PK = 6;
    int INTIMACY = 7;
}
