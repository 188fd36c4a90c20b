/*
 * Defines integer frame status codes as constants inside a source-retained annotation, so the
 * annotation is dropped after compilation while the constants stay usable.
 */
package com.obratec.ting.android.im.core.constants.frame;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IMFrameStatus {
    int OK = 20;

    int BAD_REQUEST = 32;

    int BAD_RESPONSE = 33;

    int SERVICE_NOT_FOUND = 34;

    int SERVICE_ERROR = 35;

    int SERVER_ERROR = 36;

    int CLIENT_ERROR = 37;

    int SERVER_TIMEOUT = 31;

    int CLIENT_TIMEOUT = 30;
}
