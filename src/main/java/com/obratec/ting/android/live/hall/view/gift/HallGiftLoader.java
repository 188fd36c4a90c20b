/*
 * Gift loader for the hall room that turns the host dialog's selected receivers into request
 * parameters. Sending is allowed only when at least one receiver is selected. The send parameters
 * take the shared ones, add owner uid and game type from LiveRoomInfoManager, and replace a single
 * receiverUid with a comma-joined receiverUids list. Package-use parameters are built from a fresh
 * map with a micUids list. A few gift ids use a separate box send URL.
 */
package com.obratec.ting.android.live.hall.view.gift;

import app.liveurl.LiveUrls;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.multireceiver.GiftReceiverItem;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HallGiftLoader extends GiftPanelLoader<HallGiftDialog> {

    /**
     * Stays 0 until setAnchorUid is called, and is read only by buildPreloadParams.
     */
    private long anchorUid;

    @Override
    public int getSendType() {
        return 3;
    }

    @Override
    protected HashMap<String, String> buildPreloadParams() {
        HashMap<String, String> params = super.buildPreloadParams();
        // String concatenation, so uid 12345 is sent as "12345", and an unset uid as "0".
        params.put("anchorUid", anchorUid + "");
        return params;
    }


    @Override
    protected String getSendGiftUrl(int giftId) {
        // these categories are sent through the box gift url
        switch (giftId) {
            // Ids 2, 6, 14 and 27 fall through to the box URL, and any other id, for example 5,
            // leaves the switch and gets the plain hall URL.
            case 2:
            case 6:
            case 14:
            case 27:
                return LiveUrls.sharedInstance().sendGiftHallBoxUrl();
        }
        return LiveUrls.sharedInstance().hallSendGiftUrl();
    }

    @Override
    public int getGiftTabType() {
        return 7;
    }

    @Override
    protected boolean checkSendParams(GiftInfoCombine.GiftInfo giftInfo, int giftId) {
        HallGiftDialog dialog = getHost();
        // Returns false when there is no host or the selection is null or empty, whatever the
        // gift.
        if (dialog != null && dialog.getSelectedReceivers() != null && !dialog.getSelectedReceivers().isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    protected HashMap<String, String> buildSendGiftParams(int giftId, GiftInfoCombine.GiftInfo selectedGift,
                                                          long giftCount, boolean isFree, boolean enableLucky,
                                                          long consumePoint) {
        HashMap<String, String> commonParams = super.buildSendGiftParams(giftId, selectedGift, giftCount, isFree, enableLucky, consumePoint);
        // If the base returns null, no room fields or receivers are added and null is returned.
        if (commonParams != null) {
            commonParams.put("ownerUid", LiveRoomInfoManager.getInstance().getAnchorId() + "");
            commonParams.put("gameType", LiveRoomInfoManager.getInstance().getExtraStateString());
        }

        HallGiftDialog dialog = getHost();
        if (dialog != null && commonParams != null) {
            List<GiftReceiverItem> receiverList = dialog.getSelectedReceivers();
            StringBuilder stringBuilder = new StringBuilder();
            // Joins uids with commas and no trailing separator, so receivers 11, 22 and 33 give
            // "11,22,33".
            for (int i = 0; i < receiverList.size(); i++) {
                stringBuilder.append(receiverList.get(i).uid);
                if (i < receiverList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            commonParams.put("receiverUids", stringBuilder.toString());
            // Removes the single-receiver key so the request carries only the receiverUids list.
            if (commonParams.containsKey("receiverUid")) {
                commonParams.remove("receiverUid");
            }
        }
        return commonParams;
    }

    @Override
    public String getShowType() {
        return "5";
    }

    @Override
    public boolean isPackageSupported() {
        return false;
    }

    @Override
    protected String getUseItemUrl() {
        return LiveUrls.sharedInstance().packageUseHallUrl();
    }

    @Override
    public boolean isCustomPanel() {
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
    public boolean isBatchSendEnabled() {
        return true;
    }

    @Override
    protected Map<String, String> buildPackageUseParams(long giftId, long consumePrice,
                                                        long expireTimestamp,
                                                        int amount,
                                                        int receiverUid, long category,
                                                        boolean hasUnifiedNo,
                                                        long unifiedNo,
                                                        boolean isRoomPackage) {
        // Starts from an empty map rather than the base parameters, so every key the use request
        // needs is put here.
        Map<String, String> map = new HashMap<String, String>();
        map.put("anchorUid", String.valueOf(LiveRoomInfoManager.getInstance().getAnchorId()));
        map.put("roomId", String.valueOf(LiveRoomInfoManager.getInstance().getRoomId()));
        map.put("itemId", String.valueOf(giftId));
        map.put("amount", String.valueOf(amount));
        // A timestamp of 0 or less leaves the expiry key out entirely.
        if (expireTimestamp > 0) {
            map.put("expireAtTimestamp", String.valueOf(expireTimestamp));
        }
        map.put("roomPackage", String.valueOf(isRoomPackage));
        map.put("gameType", LiveRoomInfoManager.getInstance().getExtraStateString());

        HallGiftDialog dialog = getHost();
        if (dialog != null) {
            List<GiftReceiverItem> receiverList = dialog.getSelectedReceivers();
            boolean requiresReceiver = dialog.requiresReceiver();
            StringBuilder stringBuilder = new StringBuilder();
            // micUids is put whenever there is a host, but stays an empty string when the dialog
            // does not require a receiver or none is selected. With no host the key is absent.
            if (requiresReceiver && receiverList != null && receiverList.size() > 0) {
                for (int i = 0; i < receiverList.size(); i++) {
                    stringBuilder.append(receiverList.get(i).uid);
                    if (i < receiverList.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
            }
            map.put("micUids", stringBuilder.toString());
        }
        if (hasUnifiedNo) {
            // 需要连续赠送
            map.put("conseUnifiedNo", String.valueOf(unifiedNo));
        }
        return map;
    }

    @Override
    public String getSendExtra() {
        // An empty selection also yields "", the same as a missing host or list.
        if (getHost() != null && getHost().getSelectedReceivers() != null) {
            List<GiftReceiverItem> receiverList = getHost().getSelectedReceivers();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < receiverList.size(); i++) {
                stringBuilder.append(receiverList.get(i).uid);
                if (i < receiverList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

    @Override
    public int getCategory() {
        return 1;
    }

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }
}
