/*
 * Two roles, anchor and audience, with package-private type codes 1 and 2.
 */
package com.obratec.ting.android.cylenia.lib.constant;

public enum Role {

    ANCHOR(1),
    AUDIENCE(2);

    int type;

    Role(int type) {
        this.type = type;
    }

}
