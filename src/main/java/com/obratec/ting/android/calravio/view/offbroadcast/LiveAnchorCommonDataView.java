/*
 * Shows an anchor's end-of-broadcast summary figures and the avatars of up to three top-ranked
 * users from a LiveStopReport. The constructors inflate the layout and cache the child views.
 * bindReport then formats each counter through formatCount and UnitSpanFormatter, stores the
 * statistics link, and finishes by refreshing the rank avatars. Clicks on the detail text and the
 * rank button are debounced, then forwarded to the single OnCommonDataActionListener set through
 * setOnClickRewardRecordBtnListener.
 */
package com.obratec.ting.android.calravio.view.offbroadcast;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.host.data.stop.LiveStopReport;

import java.util.List;

import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

public class LiveAnchorCommonDataView extends ConstraintLayout implements View.OnClickListener {
    private TextView contributionValueTv;
    private TextView participationTv;
    private TextView chatUserCountTv;
    private TextView fansIncreaseTv;
    private LinearLayout exposureLayout;
    private TextView exposureTv;
    private RoundImageView rank1Avatar, rank2Avatar, rank3Avatar;
    private TextView dataDetailTv;
    private View dataDetailNav;

    /**
     * Copied from the last bound report and read by onClick, so a detail click before any
     * bindReport finds it empty and only shows a toast.
     */
    private String statLink;
    private OnCommonDataActionListener listener;

    public LiveAnchorCommonDataView(@NonNull Context context) {
        this(context, null);
    }

    public LiveAnchorCommonDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAnchorCommonDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called at the end of bindReport. The rank button gets its click listener here rather than in
     * initView, so this view only handles rank clicks once a report has been bound.
     */
    private void refreshRankAvatars(LiveStopReport stopReport) {
        View beginRank = findViewById(LiveViewIds.live_btn_finish_live_rank);
        if (beginRank != null) {
            beginRank.setOnClickListener(this);
        }

        // A null or empty list hides all three avatar slots and skips the switch below.
        if (null == stopReport.topList || stopReport.topList.isEmpty()) {
            if (null != rank1Avatar) {
                ViewUtilsKt.gone(rank1Avatar);
            }
            if (null != rank2Avatar) {
                ViewUtilsKt.gone(rank2Avatar);
            }
            if (null != rank3Avatar) {
                ViewUtilsKt.gone(rank3Avatar);
            }
            return;
        }

        List<LiveStopReport.RankUser> topList = stopReport.topList;
        int topSize = topList.size();
        // The list size picks how many slots are shown: 1 shows only the first, 2 shows the first
        // two, and any larger size falls to default, which shows three and ignores entries past
        // index 2.
        switch (topSize) {
            case 1:
                if (null != rank1Avatar) {
                    ViewUtilsKt.showView(rank1Avatar);
                    // Each avatar is loaded by the user's uid through the shared avatar cache,
                    // with the default head drawable passed along.
                    ChatUserAvatarCache.self().displayImage(rank1Avatar,
                            topList.get(0).uid,
                            DrawableIds.host_ic_avatar_cat_default_head);
                }

                if (null != rank2Avatar) {
                    ViewUtilsKt.gone(rank2Avatar);
                }

                if (null != rank3Avatar) {
                    ViewUtilsKt.gone(rank3Avatar);
                }
                break;
            case 2:
                if (null != rank1Avatar) {
                    ViewUtilsKt.showView(rank1Avatar);
                    ChatUserAvatarCache.self().displayImage(rank1Avatar,
                            topList.get(0).uid,
                            DrawableIds.host_ic_avatar_cat_default_head);
                }

                if (null != rank2Avatar) {
                    ViewUtilsKt.showView(rank2Avatar);
                    ChatUserAvatarCache.self().displayImage(rank2Avatar,
                            topList.get(1).uid,
                            DrawableIds.host_ic_avatar_cat_default_head);
                }

                if (null != rank3Avatar) {
                    ViewUtilsKt.gone(rank3Avatar);
                }
                break;
            default:
                if (null != rank1Avatar) {
                    ViewUtilsKt.showView(rank1Avatar);
                    ChatUserAvatarCache.self().displayImage(rank1Avatar,
                            topList.get(0).uid,
                            DrawableIds.host_ic_avatar_cat_default_head);
                }

                if (null != rank2Avatar) {
                    ViewUtilsKt.showView(rank2Avatar);
                    ChatUserAvatarCache.self().displayImage(rank2Avatar,
                            topList.get(1).uid,
                            DrawableIds.host_ic_avatar_cat_default_head);
                }

                if (null != rank3Avatar) {
                    ViewUtilsKt.showView(rank3Avatar);
                    ChatUserAvatarCache.self().displayImage(rank3Avatar,
                            topList.get(2).uid,
                            DrawableIds.host_ic_avatar_cat_default_head);
                }
                break;
        }
    }

    /**
     * Below 10000 the exact number is returned. Up to 99,999,999 the number is shown in 万 with one
     * decimal, and above that in 亿. The decimal is truncated, not rounded: 123456 gives count/1000
     * = 123 and then "12.3万", and 250000000 gives w = 25000, w/1000 = 25 and "2.5亿".
     */
    private String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }

        long w = count / 10000;
        if (w < 10000) {
            return appendUnit(count / 1000, "万");
        }

        return appendUnit(w / 1000, "亿");
    }

    // count is in tenths of the unit; inserts the decimal point before the last digit
    private String appendUnit(long count, String unit) {
        // The value is at least 10 here, because formatCount only calls this once its input is
        // 10000 or more. The string therefore always has a digit before the inserted point. For
        // example, 120 becomes "12.0万" through this branch.
        if (count % 10 == 0) {
            return count / 10 + ".0" + unit;
        }
        String s = String.valueOf(count);

        // For 123 this splits into "12" and "3", giving "12.3" followed by the unit.
        return s.substring(0, s.length() - 1) + "." + s.charAt(s.length() - 1) + unit;
    }

    /**
     * Inflates the layout into this view itself and looks up the children by id. Most later uses
     * check these fields for null, so a layout lacking one of them only leaves that figure unset.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.liveaudie_layout_live_stop_report_data, this);
        contributionValueTv = findViewById(LiveViewIds.live_host_finish_contribution_value);
        participationTv = findViewById(LiveViewIds.live_host_finish_participation_tv);
        chatUserCountTv = findViewById(LiveViewIds.live_host_finish_chat_msg_user_count_tv);
        fansIncreaseTv = findViewById(LiveViewIds.live_host_finish_fans_increase_tv);

        exposureLayout = findViewById(LiveViewIds.live_host_finish_exposure_pv_layout);
        exposureTv = findViewById(LiveViewIds.live_host_finish_exposure_pv);

        dataDetailTv = findViewById(LiveViewIds.live_tv_finish_live_data_detail);
        // Only the detail text gets its click listener here; the rank button's listener is
        // attached in refreshRankAvatars.
        if (null != dataDetailTv) {
            dataDetailTv.setOnClickListener(this);
        }
        dataDetailNav = findViewById(LiveViewIds.live_tv_finish_live_data_detail_nav);

        rank1Avatar = findViewById(LiveViewIds.live_ic_rank_1_avatar);
        rank2Avatar = findViewById(LiveViewIds.live_ic_rank_2_avatar);
        rank3Avatar = findViewById(LiveViewIds.live_ic_rank_3_avatar);
    }

    /**
     * Shows or hides the detail text and its nav view together, so the two never disagree.
     */
    private void setDataDetailVisible(boolean visible) {
        if (null != dataDetailTv) {
            ViewUtilsKt.showOrGone(dataDetailTv, visible);
        }
        if (null != dataDetailNav) {
            ViewUtilsKt.showOrGone(dataDetailNav, visible);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks the debouncer rejects are dropped before any id is checked.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        int id = v.getId();
        if (id == LiveViewIds.live_tv_finish_live_data_detail) {
            // With no link a toast is shown and the listener is not called, even if one is set.
            if (TextUtils.isEmpty(statLink)) {
                ToastUtil.showToast("未获取到更多历史数据");
                return;
            }
            if (listener != null) {
                listener.onDetailClick(statLink);
            }
        } else if (id == LiveViewIds.live_btn_finish_live_rank) {
            if (null != listener) {
                listener.onRankClick();
            }
        }
    }

    /**
     * A null report leaves everything as previously shown.
     */
    public void bindReport(LiveStopReport stopReport) {
        if (null == stopReport) return;

        // Visibility and statLink come from the same field, so the detail text is visible exactly
        // when onClick has a link to pass on.
        setDataDetailVisible(!TextUtils.isEmpty(stopReport.anchorLiveStatLink));
        statLink = stopReport.anchorLiveStatLink;

        // The income arrives as a string. A null or unparsable value is caught, logged and left at
        // 0, which displays "0".
        long totalGiftXiEggIncome = 0;
        try {
            totalGiftXiEggIncome = Long.parseLong(stopReport.totalGiftXiEggIncome);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (totalGiftXiEggIncome > 0) {
            contributionValueTv.setText(UnitSpanFormatter.format(formatCount(totalGiftXiEggIncome)));
        } else {
            contributionValueTv.setText("0");
        }
        if (participationTv != null) {
            if (stopReport.playCount > 0) {
                participationTv.setText(UnitSpanFormatter.format(formatCount(stopReport.playCount)));
            } else {
                participationTv.setText("0");
            }
        }
        if (chatUserCountTv != null) {
            // msgUserCount is boxed, and null is shown as "-" so an unknown count is not confused
            // with a real zero.
            if (stopReport.msgUserCount == null) {
                chatUserCountTv.setText("-");
            } else if (stopReport.msgUserCount > 0) {
                chatUserCountTv.setText(UnitSpanFormatter.format(formatCount(stopReport.msgUserCount)));
            } else {
                chatUserCountTv.setText("0");
            }
        }
        if (fansIncreaseTv != null) {
            if (stopReport.fansIncrCnt > 0) {
                fansIncreaseTv.setText(UnitSpanFormatter.format(formatCount(stopReport.fansIncrCnt)));
            } else {
                fansIncreaseTv.setText("0");
            }
        }

        // When the value is not positive, the exposure row is hidden instead of showing "0".
        if (exposureLayout != null && exposureTv != null) {
            if (stopReport.exposureUp > 0) {
                ViewUtils.showViews(exposureLayout);
                exposureTv.setText(UnitSpanFormatter.format(formatCount(stopReport.exposureUp)));
            } else {
                ViewUtils.hideViews(exposureLayout);
            }
        }

        // Runs last, so the avatars and the rank listener reflect this report.
        refreshRankAvatars(stopReport);
    }

    /**
     * Holds one listener; a later call replaces the earlier one, and passing null stops both
     * callbacks.
     */
    public void setOnClickRewardRecordBtnListener(OnCommonDataActionListener listener) {
        this.listener = listener;
    }

    public interface OnCommonDataActionListener {
        void onDetailClick(String dataDetailUrl);

        void onRankClick();
    }
}
