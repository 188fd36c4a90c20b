/*
 * Gift type codes with their batch options, read from the customBatchInfos key.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import java.util.List;

public class CustomBatchInfo {
    public List<Integer> giftTypes;
    public List<BatchInfo> batchInfos;
}
