/*
 * Configures the gift panel opened from a friend page. Batch sending is on, the package and
 * brocade tabs are off, and gifts go to the entertainment send URL. The gift list is not loaded
 * here: getGiftListLiveData hands back the LiveGiftLoader instance's LiveData, so both panels
 * watch one list. The host FriendsGiftDialog supplies the friend id. checkSendParams requires that
 * id to be positive before the base checks run, and buildSendGiftParams adds it as micUid.
 */
package com.obratec.ting.android.calravio.giftModule.loader;

import androidx.lifecycle.MutableLiveData;

import app.liveurl.LiveUrls;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.calravio.giftModule.dialog.FriendsGiftDialog;

import java.util.HashMap;

import live.setting.LiveSettingManager;

public class FriendsGiftLoader extends GiftPanelLoader<FriendsGiftDialog> {

    @Override
    public int getSendType() {
        return 0;
    }

    @Override
    public int getCategory() {
        return -1;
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
        // 支持批量送礼
        return true;
    }

    @Override
    public boolean hasPackageTab() {
        return false;
    }

    @Override
    public boolean hasBrocadeTab() {
        return false;
    }

    @Override
    protected String getSendGiftUrl(int sendType) {
        return LiveUrls.sharedInstance().entertainmentSendGiftUrl();
    }

    @Override
    protected HashMap<String, String> buildSendGiftParams(
            final int sendType,
            final GiftInfoCombine.GiftInfo giftInfo,
            final long number,
            boolean batchEnable,
            boolean isFree,
            long uid
    ) {
        HashMap<String, String> paramMap = super.buildSendGiftParams(sendType, giftInfo, number, batchEnable, isFree, uid);
        FriendsGiftDialog dialog = getHost();
        // If either the host dialog or the base map is null, the map is returned as it is
        // (possibly null) without micUid, so callers must still handle a null result.
        if (dialog != null && paramMap != null) {
            paramMap.put("micUid", dialog.getFriendId() + "");
        }
        return paramMap;
    }

    @Override
    public int getGiftTabType() {
        return 4;
    }

    @Override
    public boolean isCustomPanel() {
        return LiveSettingManager.isBatchConsecutiveGiftEnabled();
    }

    /**
     * Observers of this panel subscribe to the LiveGiftLoader instance's LiveData object. Any
     * update that loader posts reaches this panel too, and this loader never keeps a list of its
     * own.
     */
    @Override
    public MutableLiveData<GiftInfoCombine> getGiftListLiveData() {
        // 好友页面，使用和直播间一样的礼物列表
        return getInstance(LiveGiftLoader.class).getGiftListLiveData();
    }

    @Override
    protected boolean checkSendParams(GiftInfoCombine.GiftInfo giftInfo, int type) {
        FriendsGiftDialog dialog = getHost();
        // A missing host or a friend id of zero or less rejects the send before the base checks
        // run. For example, friendId 0 makes 0L >= 0 true, so false is returned.
        if (dialog == null || 0L >= dialog.getFriendId()) {
            return false;
        }
        return super.checkSendParams(giftInfo, type);
    }
}
