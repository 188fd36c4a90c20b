/*
 * Reads one string setting from the config center, using an empty string when it is unset, and
 * stores it in the local data helper under a fixed key for later reads.
 */
package com.obratec.ting.android.host.manager.pay;

import android.content.Context;

import app.abtest.ConfigCenterImpl;
import app.util3.TingDataHelper;

public class BoutiqueVersionStore {
    public static void saveBoutiqueVersion(Context context) {
        String selectVersion = ConfigCenterImpl.getInstance().getStringOrDefault("fufei", "jingpinpage_result_select_Android", "");
        TingDataHelper.getInstance(context).putString2("main_key_boutique_select_version", selectVersion);
    }
}
