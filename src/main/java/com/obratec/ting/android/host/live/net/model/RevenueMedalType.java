/*
 * Source-only int constants naming medal kinds 1 through 9; the annotation is dropped at compile
 * time, so values travel as plain ints.
 */
package com.obratec.ting.android.host.live.net.model;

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
	int FOLLOW = 8;
	int FANS = 9;
}
