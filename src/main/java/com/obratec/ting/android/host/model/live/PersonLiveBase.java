/*
 * Declares the allowed live-status integers and an annotation that lets lint check values against
 * them.
 */
package com.obratec.ting.android.host.model.live;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PersonLiveBase {
    /**
     * Source retention drops the annotation after compiling; lint accepts only the four listed
     * constants.
     */
    @IntDef(value = {
            LIVE_STATUS_UNSPECIFIED,
            LIVE_STATUS_END,
            LIVE_STATUS_NOTICE,
            LIVE_STATUS_ING
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface LiveStatus {
    }

    int LIVE_STATUS_UNSPECIFIED = 0;
    int LIVE_STATUS_END = 1;
    int LIVE_STATUS_NOTICE = 5;
    int LIVE_STATUS_ING = 9;
}
