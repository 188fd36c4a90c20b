/*
 * Source-only annotation with no members, so nothing of it reaches compiled classes.
 */
package com.obratec.ting.android.live.common.lib.moremenu.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserType$Value {
}
