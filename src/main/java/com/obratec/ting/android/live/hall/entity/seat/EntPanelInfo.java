/*
 * Groups one panel's state: the sound mode, the preside and guest seats, the ordinary seat list
 * and PK data.
 */
package com.obratec.ting.android.live.hall.entity.seat;

import java.util.List;

/**
 * 线上麦控制信息
 */
public class EntPanelInfo {
    public int mEntMode; // 声音模式
    public EntSeatInfo mPresideSeatInfo; // 主持人位信息
    public EntSeatInfo mGuestSeatInfo; // 嘉宾位信息
    public List<EntSeatInfo> mCommonSeatInfoList; // 普通麦位
    public EntBattleInfo mPkInfo;
}
