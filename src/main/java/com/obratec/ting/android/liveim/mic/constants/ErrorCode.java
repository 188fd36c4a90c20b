/*
 * Defines integer error codes that signal a missing audio or camera permission.
 */
package com.obratec.ting.android.liveim.mic.constants;

/**
 * 错误码
 */
public class ErrorCode {
    public static final int NEED_AUDIO_PERMISSION = 0xA;
    public static final int NEED_CAMERA_PERMISSION = 0xB;
}
