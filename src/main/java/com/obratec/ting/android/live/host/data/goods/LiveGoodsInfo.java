/*
 * Holds one live-room product with its display text, links, prices and ranking data. Products sort
 * with hot items first, then by score from highest to lowest.
 */
package com.obratec.ting.android.live.host.data.goods;

import androidx.annotation.Keep;

@Keep
public class LiveGoodsInfo implements Comparable<LiveGoodsInfo> {
    //页面展示的标题
    public String title = "";
    //商品链接
    public String url;

    //商品购买链接
    public String purchaseUrl;
    //商品推荐理由
    public String recommend = "";
    //价格
    public String price;
    //样式
    public LabelView[] labels;
    //是否热推
    public boolean isHot;
    //上下架
    public boolean popState;
    //商品图片
    public String pic = "";
    /* 购券减后价格
     */
    public String couponPrice;
    /* 会员购价格
     */
    public String memberPrice;

    /* 当前活动Banner标题
     */
    public String activityInfo;

    public int channel;
    public long gid;
    public String pidOrAlias;
    //排序积分
    public long score;
    public boolean speaking;
    public long uid;
    public boolean hasStock;

    /**
     * 热推 > 积分
     */
    @Override
    public int compareTo(LiveGoodsInfo o) {
        // Example: a hot item with score 5 sorts before a non-hot item with score 100. Between two
        // non-hot items scored 10 and 30, Long.compare(30, 10) is positive, so the item scored 30
        // comes first.
        if (isHot != o.isHot) {
            return isHot ? -1 : 1;
        }

        if (score == 0 && o.score == 0) {
            return 0;
        }
        //大的在上。
        return Long.compare(o.score, score);
    }

    /**
     * A non-static inner class, so each instance needs an enclosing LiveGoodsInfo.
     */
    public class LabelView {
        //样式
        public int type;
        //描述文字
        public String describe;
    }
}
