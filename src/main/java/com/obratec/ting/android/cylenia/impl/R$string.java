/*
 * Holds one app_name resource id as a public static int that is not final.
 */
package com.obratec.ting.android.cylenia.impl;

public final class R$string {

    public static  int app_name = 2131886112;

    private R$string() {
    }
}
