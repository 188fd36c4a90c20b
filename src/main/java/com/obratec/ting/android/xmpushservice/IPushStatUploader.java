/*
 * Uploads push statistics for pass-through receipt and notification clicks, from a PushStat or a
 * raw parameter map, each returning a boolean.
 */
package com.obratec.ting.android.xmpushservice;

import com.obratec.ting.android.xmpushservice.model.PushStat;

import java.util.Map;

public interface IPushStatUploader {

    /**
     * 透传统计。
     */

    boolean uploadPushReceive(PushStat pushStat);

    /**
     * 点击上报
     */
    boolean uploadPushClick(PushStat pushStat);

    /**
     * 点击上报
     */
    boolean uploadPushClickWithParams(Map<String, String> params);
}
