/*
 * Shows rank labels as TextViews cycled by a LiveCycleScrollTagView and reports the type of the
 * visible label on click. Types 1, 2 and 3 each have one reusable TextView, and every other type
 * shares rankOtherTv, so at most four label views exist; each view's tag holds its type.
 * mRankViews maps types to the views shown after the latest update. updateCarouselRank and
 * updateRank both evict stale views, reset the map and width, and re-add labels through
 * addRankText. With no usable data both fall back to the type 1 label "主播榜".
 */
package com.obratec.ting.android.calravio.view.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.entity.Content;
import com.obratec.ting.android.live.common.lib.entity.LiveCarouselRankNotify;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.view.LiveCycleScrollTagView;

import java.util.List;

import app.resources4.LiveViewIds;

import display.DensityUtil;

public class LiveRankView extends LinearLayout {

    private OnRankClickListener mRankClickListener;
    /**
     * Maps each type to its view in the rotation after the latest update; both update methods
     * clear and refill it.
     */
    private final SparseArray<TextView> mRankViews = new SparseArray<>(3);
    protected LiveCycleScrollTagView<TextView> tagView;
    private TextView rank1Tv;
    private TextView rank2Tv;
    private TextView rank3Tv;
    /**
     * Shared by every type other than 1, 2 and 3, so if two such types arrive in one update, only
     * the last text shows.
     */
    private TextView rankOtherTv;
    /**
     * Widest label text in pixels measured since the last reset; both update methods reset it to
     * 45.
     */
    private float maxTextWidth;

    /**
     * Builds a label in white 12sp text, 16dp high, that accessibility services skip.
     */
    private TextView createRankTextView() {
        TextView tv = new TextView(getContext());
        tv.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12f);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setHeight(DensityUtil.dp2px(16));
        tv.setVisibility(View.VISIBLE);
        return tv;
    }

    public LiveRankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    /**
     * This constructor also calls initView, so tagView is set up as with the two-argument one.
     */
    public LiveRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.liveaudi_layout_rank, this, true);
        tagView = v.findViewById(LiveViewIds.live_header_st_rank);
        // The shown view's tag is its rank type. With no shown view the listener gets 0, and a tag
        // that is not an Integer produces no callback.
        tagView.setTagViewClickListener(v1 -> {
            if (mRankClickListener != null) {
                if (tagView.getCurrentTagView() == null) {
                    mRankClickListener.onRankClick(0);
                } else if (tagView.getCurrentTagView().getTag() instanceof Integer) {
                    mRankClickListener.onRankClick((Integer) (tagView.getCurrentTagView().getTag()));
                }
            }
            return null;
        });
    }

    /**
     * 添加榜单
     * @param s 内容
     * @param type 榜单类型，1 为主播榜
     * @return 对应的 TextView
     */
    public TextView addRankText(String s, int type) {
        // Reuses or creates the view for the type, stores the type as its tag, then sets its width
        // from the widest text so far.
        TextView rankTv = null;
        if (type == 1) {
            if (rank1Tv == null) {
                rank1Tv = createRankTextView();
            }
            rank1Tv.setTag(type);
            rankTv = rank1Tv;
        } else if (type == 2) {
            if (rank2Tv == null) {
                rank2Tv = createRankTextView();
            }
            rank2Tv.setTag(type);
            rankTv = rank2Tv;
        } else if (type == 3) {
            if (rank3Tv == null) {
                rank3Tv = createRankTextView();
            }
            rank3Tv.setTag(type);
            rankTv = rank3Tv;
        } else {
            if (rankOtherTv == null) {
                rankOtherTv = createRankTextView();
            }
            rankOtherTv.setTag(type);
            rankTv = rankOtherTv;
        }
        rankTv.setText(s);
        Paint paint = new Paint();
        paint.setTextSize(rankTv.getTextSize());
        // The width only grows. With maxTextWidth at 45, a 60px text raises it to 60 and gets 60
        // plus 2dp, and a later 50px text also gets 60 plus 2dp. Views added earlier keep the
        // width they were given.
        float mTextWidth = paint.measureText(s);
        if (maxTextWidth > mTextWidth) {
            rankTv.setWidth((int) maxTextWidth + DensityUtil.dp2px(2));
        } else {
            maxTextWidth = mTextWidth;
            rankTv.setWidth((int) maxTextWidth + DensityUtil.dp2px(2));
        }
        // The view is registered with the rotation only once, but fixTagViewLayout is called for
        // new and reused views alike.
        if (!tagView.isTagViewRegistered(rankTv)) {
            tagView.showTagView(rankTv, false);
        }
        tagView.fixTagViewLayout(rankTv);
        LiveCommonUtils2.LiveLog.logInfoWithTag("updateRankView", "mRanksTv add TV:" + rankTv.getText() + ", tv mMaxWidth:" + maxTextWidth);

        return rankTv;
    }

    /**
     * 更新轮播榜单
     * @param notify 消息事件
     */
    public void updateCarouselRank(LiveCarouselRankNotify notify) {
        if (tagView == null || mRankViews == null || notify == null) {
            return;
        }
        // The shared view for other types is taken out before each carousel update, so it
        // reappears only if the new content lists such a type.
        if (rankOtherTv != null && tagView.isTagViewRegistered(rankOtherTv)) {
            tagView.removeTagViewAndRefresh(rankOtherTv);
        }
        if (notify.getContent() != null) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("updateCarouselRankMsg", "message:" + notify.getContent());
            // Evicts from the rotation's cache each tracked view whose type is absent from the new
            // content. For example, with tracked types 1 and 2 and content types 1 and 3, only the
            // type 2 view is removed.
            for (int i = 0; i < mRankViews.size(); i++) {
                // addRankText set these tags, so the cast to int holds for every tracked view.
                int tag = (int)mRankViews.valueAt(i).getTag();
                TextView tv = mRankViews.valueAt(i);
                boolean shouldRemove = true;
                for (int j = 0; j < notify.getContent().size(); j++) {
                    if (tag == notify.getContent().get(j).getType()) {
                        shouldRemove = false;
                    }
                }
                if (shouldRemove) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("updateCarouselRankMsg", "removeTextView:" + tv.getText().toString());
                    tagView.removeFromCache(tv);
                }
            }
        } else {
            LiveCommonUtils2.LiveLog.logInfoWithTag("updateCarouselRankMsg", "message:" + notify);
        }

        // Rebuilt from scratch: entries with an empty message are skipped, and a repeated type
        // overwrites both the map entry and the reused view's text.
        mRankViews.clear();
        maxTextWidth = 45;
        if (notify.getContent() != null && !CommonUtils.isCollectionEmpty(notify.getContent())) {
            for (Content info : notify.getContent()) {
                if (!TextUtils.isEmpty(info.getMessage())) {
                    mRankViews.put(info.getType(), addRankText(info.getMessage(), info.getType()));
                }
            }
        } else {
            // Null or empty content falls back to the type 1 default label.
            mRankViews.put(1, addRankText("主播榜", 1));
        }
    }

    /**
     * 更新 排行榜，如果为空就设置为 默认的 主播榜
     */
    public void updateRank(List<PersonLiveDetail.RankInfoBean> rankInfosBeans) {
        // Logging runs before the empty check and tolerates a null list, which then falls back to
        // the default label.
        LiveCommonUtils2.LiveLog.logInfoWithTag("updateRank", String.valueOf(rankInfosBeans));

        tagView.setVisibility(VISIBLE);

        for (int i = 0; i < mRankViews.size(); i++) {
            int type = mRankViews.keyAt(i);
            // With an empty or null list only the type 1 view is kept, since it is reused for the
            // default label. With a non-empty list a view survives only if some non-null entry
            // with text has its type. For example, with tracked types 1 and 2 and a list holding
            // only type 2, the type 1 view is removed.
            boolean shouldRemove = type != 1 || !CommonUtils.isCollectionEmpty(rankInfosBeans);
            if (!CommonUtils.isCollectionEmpty(rankInfosBeans)) {
                for (PersonLiveDetail.RankInfoBean info : rankInfosBeans) {
                    if (info != null && !TextUtils.isEmpty(info.getMsg()) && info.getType() == type) {
                        shouldRemove = false;
                    }
                }
            }
            if (shouldRemove) {
                tagView.removeFromCache(mRankViews.valueAt(i));
            }
        }
        mRankViews.clear();
        maxTextWidth = 45;
        if (CommonUtils.isCollectionEmpty(rankInfosBeans)) {
            mRankViews.put(1, addRankText("主播榜", 1));
            return;
        }
        // Here the shared view is removed only when real data arrives; the default-label path
        // above returns before reaching this.
        if (rankOtherTv != null && tagView.isTagViewRegistered(rankOtherTv)) {
            tagView.removeTagViewAndRefresh(rankOtherTv);
        }
        for (PersonLiveDetail.RankInfoBean info : rankInfosBeans) {
            // Null entries and entries without text are skipped and never reach mRankViews.
            if (info == null || TextUtils.isEmpty(info.getMsg())) {
                continue;
            }
            mRankViews.put(info.getType(), addRankText(info.getMsg(), info.getType()));
            LiveCommonUtils2.LiveLog.logInfoWithTag("updateRank", "rankInfos:" + info.getMsg());
        }
    }

    public void setOnRankClickListener(OnRankClickListener listener) {
        this.mRankClickListener = listener;
    }

    /**
     * Receives label clicks once registered through setOnRankClickListener.
     */
    public interface OnRankClickListener {
        /**
         * @param type 榜单类型，没有当前标签时为 0
         */
        void onRankClick(int type);
    }
}
