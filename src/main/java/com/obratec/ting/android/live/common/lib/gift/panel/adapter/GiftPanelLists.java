/*
 * A plain holder for three gift lists shown in the gift and package panels: the panel's gifts, the
 * package items, and a second set of package items. It has no logic and only public fields that
 * callers set and read.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.adapter;

import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;

import java.util.List;

/**
 * 礼物面板和背包面板里的礼物列表
 */
public class GiftPanelLists {
    public List<GiftInfoCombine.GiftInfo> giftInfos;
    public List<PackageInfo.Item> packageItems;
    public List<PackageInfo.Item> otherPackageItems;
}
