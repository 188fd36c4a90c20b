/*
 * Source-retained int app id codes; 0 and 2 are the only values defined.
 */
package com.obratec.ting.android.live.common.lib.base.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IXmAppIdConstants {
    int XMLY = 0;
    int LITE = 2;
}
