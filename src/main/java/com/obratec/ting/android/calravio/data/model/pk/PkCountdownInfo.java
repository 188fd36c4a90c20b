/*
 * Builds the countdown row for a PK task from one of three hint messages. Each overload stamps a
 * fixed title and copies the countdown text, an extra text and a time calibration. Only
 * killRealTimeData can change after construction.
 */
package com.obratec.ting.android.calravio.data.model.pk;

import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;

/**
 * Pk实时数据首行任务倒计时
 */
public class PkCountdownInfo {

    public final String title;
    public final String countDownContent;
    public final String additionContent;
    public final CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;
    /**
     * The only mutable field. No constructor or factory sets it, so it starts at 0.
     */
    public int killRealTimeData;

    public PkCountdownInfo(String title,String countDownContent, String additionContent, CommonPkPropPanelNotify.TimeCalibration2 timeCalibration) {
        this.title = title;
        this.countDownContent = countDownContent;
        this.additionContent = additionContent;
        this.timeCalibration = timeCalibration;
    }


    public static PkCountdownInfo create(CommonPkPropPanelNotify.PropTaskCollectHint2 propTaskCollectHint2) {
        // A null hint gives a null result in every overload, so callers must check before use.
        if (propTaskCollectHint2 == null) {
            return null;
        }

        return new PkCountdownInfo("礼物任务",propTaskCollectHint2.countDownContent, propTaskCollectHint2.additionContent, propTaskCollectHint2.timeCalibration);
    }

    public static PkCountdownInfo create(CommonPkPropPanelNotify.PropEggCollectHint2 propEggCollectHint2) {
        if (propEggCollectHint2 == null) {
            return null;
        }

        return new PkCountdownInfo("彩蛋任务",propEggCollectHint2.countDownContent, propEggCollectHint2.additionContent, propEggCollectHint2.timeCalibration);
    }

    public static PkCountdownInfo create(CommonPkPropPanelNotify.PropKillHint2 propKillHint2) {
        if (propKillHint2 == null) {
            return null;
        }

        // The kill hint supplies killValueContent in the slot the other hints fill with
        // additionContent.
        return new PkCountdownInfo("斩杀模式",propKillHint2.countDownContent, propKillHint2.killValueContent, propKillHint2.timeCalibration);
    }

    @Override
    public String toString() {
        // title is left out of this text.
        return "PkCountdownInfo{" +
                "countDownContent='" + countDownContent + '\'' +
                ", additionContent='" + additionContent + '\'' +
                ", timeCalibration=" + timeCalibration +
                ", killRealTimeData=" + killRealTimeData +
                '}';
    }
}
