/*
 * Holds one string resource id, app_name, as a mutable static int.
 */
package com.obratec.ting.android.liveim.micmessage;

public final class R$string {

    public static int app_name = 2131886112;

    private R$string() {
    }
}
