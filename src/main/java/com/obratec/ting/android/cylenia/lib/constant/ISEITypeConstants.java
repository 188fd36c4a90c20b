/*
 * Declares a single SEI type constant, SEI_TYPE_DELAY, equal to 1000.
 */
package com.obratec.ting.android.cylenia.lib.constant;

public interface ISEITypeConstants {

    int SEI_TYPE_DELAY = 1000;
}
