/*
 * Maps course operation entries onto the OperationInfo model used by live rooms, and sends an ad
 * click report whose outcome is only logged. convertCourseAdsResToComm sorts entries by type and
 * builds each kept item through convertToCommItem.
 */
package com.obratec.ting.android.live.ad.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

public class LiveOperatorDataUtil {

    private static final String TAG = "LiveOperatorDataUtil";

    /**
     * Type 0 entries go to the other group and type 1 entries to the mark group, each group
     * numbered from 0 on its own; entries of other types are dropped. All kept items become little
     * pendants, marks first, with no large pendants and a 3 second roll. Example: types [0, 1, 0]
     * for A, B, C give little pendants B(pos 0), A(pos 0), C(pos 1).
     */
    public static @Nullable
    OperationInfo convertCourseAdsResToComm(List<CourseOperatorItemInfo> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        OperationInfo info = new OperationInfo();

        List<OperationInfo.OperationItemInfo> otherList = new ArrayList<>();
        List<OperationInfo.OperationItemInfo> markList = new ArrayList<>();
        int countOther = 0;
        int countMark = 0;
        for (int i = 0; i < dataList.size(); i++) {
            CourseOperatorItemInfo itemInfo = dataList.get(i);

            // 转化成直播间使用的数据模型
            if (itemInfo.type == 0) {
                otherList.add(convertToCommItem(itemInfo, countOther++));
            }
            if (itemInfo.type == 1) {
                markList.add(convertToCommItem(itemInfo, countMark++));
            }
        }

        // 轮播时间
        info.setRollSecond(3);
        // 大挂件
        info.setLargePendants(null);
        // 小挂件列表
        info.setLittlePendants(null);

        List<OperationInfo.OperationItemInfo> operationList = new ArrayList<>();
        if (!markList.isEmpty()) {
            operationList.addAll(markList);
        }
        if (!otherList.isEmpty()) {
            operationList.addAll(otherList);
        }
        // This list is never null, but it is empty when no entry has type 0 or 1.
        info.setLittlePendants(operationList);

        return info;
    }

    public static OperationInfo.OperationItemInfo convertToCommItem(CourseOperatorItemInfo info,
                                                                    int position) {
        OperationInfo.OperationItemInfo item = new OperationInfo.OperationItemInfo();
        // Course entries carry no id, so every converted item gets -1.
        item.setId(-1);
        item.setImageUrl(info.imageUrl);
        item.setUrlType(info.urlType);
        // A non-empty itingUrl wins; otherwise targetUrl is used.
        item.setTargetUrl(TextUtils.isEmpty(info.itingUrl) ? info.targetUrl : info.itingUrl);
        item.setWebViewUrl(info.webViewUrl);
        item.setPosition(position);
        item.setXmRequestId(info.xmRequestId);

        return item;
    }

    /**
     * 埋点直播广告点击事件
     */
    public static void reportAdPromotionViewClickEvent(String cid, String payload, long liveId, long anchorId) {
        // Results are only logged, and a null success logs false.
        CommonRequestForRoomAd.reportAdPromotionClickEvent(cid, payload, liveId, anchorId, new ResultCallback<Boolean>() {
            @Override
            public void onError(int code, String message) {
                Logger.d(TAG, "reportAdPromotionViewClickEvent code = " + code + " message = " + message);
            }

            @Override
            public void onSuccess(@Nullable Boolean success) {
                Logger.d(TAG, "reportAdPromotionViewClickEvent ret = " + (success != null && success));
            }
        });
    }
    
}
