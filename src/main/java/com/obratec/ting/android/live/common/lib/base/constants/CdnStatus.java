/*
 * Source-retained int codes for the CDN start and stop states.
 */
package com.obratec.ting.android.live.common.lib.base.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CdnStatus {
    int CDN_STATUS_START = 1;
    int CDN_STATUS_STOP = 2;
}
