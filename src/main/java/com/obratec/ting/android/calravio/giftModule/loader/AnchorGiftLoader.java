/*
 * Configures the anchor-side gift panel by overriding the base loader's hooks with fixed values:
 * send type, category, show type, tab flags and the common send-gift URL. The preload request also
 * carries the logged-in user's uid as anchorUid. The custom-panel flag is read from the batch
 * consecutive gift setting on each call, so it can differ between calls.
 */
package com.obratec.ting.android.calravio.giftModule.loader;

import login.UserInfoManager;

import app.liveurl.LiveUrls;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.calravio.giftModule.dialog.AnchorGiftDialog;

import java.util.HashMap;

import live.setting.LiveSettingManager;

/**
 * 主播礼物面板信息获取
 */
public class AnchorGiftLoader extends GiftPanelLoader<AnchorGiftDialog> {
    @Override
    public int getSendType() {
        return 0;
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public String getShowType() {
        return "1";
    }

    @Override
    public boolean isPackageSupported() {
        return true;
    }

    @Override
    public boolean isBatchSendEnabled() {
        return false;
    }

    @Override
    public boolean hasPackageTab() {
        return true;
    }

    @Override
    public boolean hasBrocadeTab() {
        return false;
    }

    @Override
    protected String getSendGiftUrl(int sendType) {
        return LiveUrls.sharedInstance().commonSendGiftUrl();
    }


    @Override
    public int getGiftTabType() {
        return 1;
    }

    @Override
    protected HashMap<String, String> buildPreloadParams() {
        HashMap<String, String> paramMap = super.buildPreloadParams();
        // The uid from UserInfoManager.getUid2 is stored under anchorUid. Appending "" turns it
        // into a String for the parameter map, which is why this runs after the base map is built.
        paramMap.put("anchorUid", UserInfoManager.getUid2()+"");
        return paramMap;
    }

    @Override
    public boolean isCustomPanel() {
        return LiveSettingManager.isBatchConsecutiveGiftEnabled();
    }
}
