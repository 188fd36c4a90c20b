/*
 * Business modes with package-private type codes 0 to 3.
 */
package com.obratec.ting.android.cylenia.lib.constant;

public enum  XmBusinessMode {

    Default(0),
    PiaXi(1),
    MyClub(2),
    KTV(3),;

    int type;

    XmBusinessMode(int type) {
        this.type = type;
    }
}
