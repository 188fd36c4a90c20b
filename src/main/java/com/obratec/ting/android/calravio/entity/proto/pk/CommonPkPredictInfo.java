/*
 * Models one PK prediction round as a plain holder. It carries a unique id, a status taken from
 * the nested PredictStatus codes, and a TimeCalibration2 borrowed from CommonPkPropPanelNotify;
 * toString prints all three.
 */
package com.obratec.ting.android.calravio.entity.proto.pk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Pk 预言项
 */
public class CommonPkPredictInfo {

    /**
     * With source-only retention nothing checks these codes at runtime. An int status left unset
     * defaults to 0, which reads as STATUS_PREDICT_ING, not as waiting.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PredictStatus {
        /**
         * 预言进行中
         */
        int STATUS_PREDICT_ING = 0;
        /**
         * 预言等待开始
         */
        int STATUS_PREDICT_WAITING = 1;
        /**
         * 预言取消
         */
        int STATUS_PREDICT_CANCEL = 2;
        /**
         * 本轮预言已结束
         */
        int STATUS_PREDICT_END = 3;
    }

    /**
     * 预言唯一id
     */
    public long predictionId;

    /**
     * 预言状态
     */
    public @PredictStatus
    int status;

    /**
     * 时间校准
     */
    public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;

    @Override
    public String toString() {
        return "CommonPkPredictInfo{" +
                "predictionId=" + predictionId +
                ", status=" + status +
                ", timeCalibration=" + timeCalibration +
                '}';
    }
}
