/*
 * Holds the source-only codes that tell whether the current side is the anchor (0) or an ordinary
 * user (1).
 */
package com.obratec.ting.android.live.common.lib.base.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PreferenceConstantsInLive {

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveAnchorType {
        int TYPE_ANCHOR = 0;//主播
        int TYPE_USER = 1;//用户
    }
}
