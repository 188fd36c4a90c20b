/*
 * Lets callers open the couples panel and pass pair-list results to it.
 */
package ent.lovepair;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;

/**
 * <p>情侣列表入口组件</p>
 */
public interface LovePairPanelView {
    public void showPanel();
    public void onPairResult(CommonEntLovePairRsp result);
}
