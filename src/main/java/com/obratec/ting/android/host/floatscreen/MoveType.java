/*
 * Wraps a source-only annotation that the compiler discards, so it has no runtime presence.
 */
package com.obratec.ting.android.host.floatscreen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 移动类型
 */
public class MoveType {

    @Retention(RetentionPolicy.SOURCE)
    @interface MOVE_TYPE {
    }

}
