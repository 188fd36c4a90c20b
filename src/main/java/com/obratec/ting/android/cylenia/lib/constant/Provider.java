/*
 * Enum with a single provider constant whose package-private type code is 1.
 */
package com.obratec.ting.android.cylenia.lib.constant;

public enum Provider {

    ZEGO(1);

    int type;

    Provider(int type) {
        this.type = type;
    }
}
