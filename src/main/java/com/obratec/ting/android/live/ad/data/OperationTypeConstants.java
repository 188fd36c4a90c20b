/*
 * Type codes used as keys of "typedTabs" in OperationInfo.parse, plus a fixed-size list holding
 * the large and little live types.
 */
package com.obratec.ting.android.live.ad.data;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.List;

@Keep
public class OperationTypeConstants {

    public static final int TYPE_LIVE_LARGE = 1; //大挂件
    public static final int TYPE_LIVE_LITTLE = 3; //小挂件
    /**
     * OperationInfo.parse has no case for 21, so tabs under this key are skipped.
     */
    @Deprecated
    public static final int TYPE_UGC_LARGE = 21;//UGC大挂件
    /**
     * Fills the same littlePendants list as type 3.
     */
    public static final int TYPE_VIDEO_LITTLE = 7;//视频小挂件
    public static final int TYPE_LIVE_AD_PROMOTION = 30; //广告位运营小挂件

    /**
     * 直播间的运营位类型
     * 小挂件和大挂件
     */
    public static final List<Integer> ROOM_ALL_RIGHT_OPERATIONS = Arrays.asList(
            OperationTypeConstants.TYPE_LIVE_LARGE,
            OperationTypeConstants.TYPE_LIVE_LITTLE
    );

}
