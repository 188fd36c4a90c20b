/*
 * Integer error codes for a missing audio (10) or camera (11) permission.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

public class ErrorCode {
    public static final int NEED_AUDIO_PERMISSION = 10;
    public static final int NEED_CAMERA_PERMISSION = 11;
}
