package com.obratec.ting.android.im.core.constants.frame;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only retention, so the values travel as plain ints. Heartbeat and control frames use 1 to
 * 4, and message frames use 17 to 22.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IMFrameType {

    /**
     * Client Heartbeat Request.
     */
    int TYPE_HB_PING = 1;

    /**
     * Heartbeat Response.
     */
    int TYPE_HB_PONG = 2;

    /**
     * Kick Message.
     */
    int TYPE_KICKOUT = 3;

    /**
     * Exception Message.
     */
    int TYPE_EXCEPTION = 4;

    /**
     * Request.
     */
    int TYPE_REQUEST = 17;

    /**
     * Response.
     */
    int TYPE_RESPONSE = 18;

    /**
     * Notification Message.
     */
    int TYPE_CLIENT_NOTIFY = 19;

    /**
     * Server Push Message
     */
    int TYPE_REMOTE_PUSH = 20;

    /**
     * Remote Request
     */
    int TYPE_REMOTE_REQ = 21;

    /**
     * Remote Request Response
     */
    int TYPE_RSP_REMOTE_REQ = 22;
}
