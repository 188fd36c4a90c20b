/*
 * Configures the live-room gift panel: send type 1, batch sending, and both the package and
 * brocade tabs enabled. Request parameters come from shared singletons. Preload adds the anchor
 * uid from AnchorLiveData, and each send adds the room's chat id from LiveRoomInfoManager. The
 * show type is worked out from the room's live type each time it is asked for. FriendsGiftLoader
 * and the PK states fetch this loader through GiftPanelLoader.getInstance to reuse its gift data
 * and lookups.
 */
package com.obratec.ting.android.calravio.giftModule.loader;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.calravio.data.model.liveplay.AnchorLiveData;
import com.obratec.ting.android.calravio.giftModule.dialog.LiveGiftDialog;

import java.util.HashMap;

import live.setting.LiveSettingManager;

public class LiveGiftLoader extends GiftPanelLoader<LiveGiftDialog> {

    @Override
    public int getSendType() {
        return 1;
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public String getShowType() {
        // A live type of 4 gives show type "6", and every other live type, for example 1, gives
        // "1". The check is made on each call, so it follows the room as its type changes.
        if (LiveRoomInfoManager.getInstance().getLiveType() == 4) {
            return "6";
        } else {
            return "1";
        }
    }

    @Override
    public boolean isPackageSupported() {
        return true;
    }

    @Override
    public boolean isBatchSendEnabled() {
        return true;
    }

    @Override
    public boolean hasPackageTab() {
        return true;
    }

    @Override
    public boolean hasBrocadeTab() {
        return true;
    }

    @Override
    public int getGiftTabType() {
        return 1;
    }

    @Override
    protected HashMap<String, String> buildPreloadParams() {
        HashMap<String, String> paramMap = super.buildPreloadParams();
        // The anchor uid is read from the AnchorLiveData singleton when the preload request is
        // built, so it reflects whatever that singleton holds at that moment.
        paramMap.put("anchorUid", AnchorLiveData.getInstance().anchorUid + "");
        return paramMap;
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
        // The base builder may return null; in that case no chatId is added and null is passed
        // back. The chat id is turned into text with String.valueOf.
        if (paramMap != null) {
            paramMap.put("chatId", String.valueOf(LiveRoomInfoManager.getInstance().getChatId()));
        }
        return paramMap;
    }

    @Override
    public boolean isCustomPanel() {
        return LiveSettingManager.isBatchConsecutiveGiftEnabled();
    }
}
