/*
 * Shows a finished broadcast's sales figures and opens a web detail page for them. setData fills
 * the amount, count and items figures, makes the view visible and keeps the jump URL. The detail
 * text is shown only when that URL is non-empty. A click on it opens the URL in a
 * NativeHybridFragment on a MainActivity.
 */
package com.obratec.ting.android.calravio.view.offbroadcast;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.host.data.stop.LiveStopReport;

import app.ui.util.ViewUtils;

import app.resources4.LiveViewIds;

/**
 * 交易数据
 */
public class LiveAnchorDealDataView extends ConstraintLayout implements View.OnClickListener {
    private TextView amountTv, countTv, itemsTv ;
    private TextView detailTv;
    private String dealDataJumpUrl;

    /**
     * Kept from construction so onClick can start the fragment from the hosting activity.
     */
    private Context context;

    public LiveAnchorDealDataView(Context context) {
        this(context, null);
    }

    public LiveAnchorDealDataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAnchorDealDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.liveaudie_layout_deal_data, this);

        amountTv = findViewById(LiveViewIds.live_anchor_finish_tv_amount);
        countTv = findViewById(LiveViewIds.live_anchor_finish_tv_count);
        itemsTv = findViewById(LiveViewIds.live_anchor_finish_tv_items);
        detailTv = findViewById(LiveViewIds.live_anchor_finish_sale_data_detail);

        detailTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == LiveViewIds.live_anchor_finish_sale_data_detail) {
            if (!TextUtils.isEmpty(dealDataJumpUrl)) {
                // Prefers the view's own context when it is a MainActivity, and otherwise falls
                // back to the current top activity. If neither is a MainActivity, the click does
                // nothing.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).startFragment(NativeHybridFragment.newInstance(dealDataJumpUrl, true));
                } else {
                    if (BaseApplication.getTopActivity() instanceof MainActivity) {
                        ((MainActivity) BaseApplication.getTopActivity()).startFragment(NativeHybridFragment.newInstance(dealDataJumpUrl, true));
                    }
                }
            }
        }
    }

    public void setData(LiveStopReport.DealOverview dealOverview) {
        // A null overview leaves the view untouched, including its visibility.
        if (null == dealOverview) return;

        if (amountTv != null) {
            // Zero is formatted like any other value, and only negative values become a plain "0".
            // The amount goes through formatCountWithWan, while count and items use
            // formatCountCompact.
            if (dealOverview.amount >= 0) {
                amountTv.setText(UnitSpanFormatter.format(TextFormatUtil.formatCountWithWan(dealOverview.amount)));
            } else {
                amountTv.setText("0");
            }
        }

        if (countTv != null) {
            if (dealOverview.count >= 0) {
                countTv.setText(UnitSpanFormatter.format(TextFormatUtil.formatCountCompact(dealOverview.count)));
            } else {
                countTv.setText("0");
            }
        }

        if (itemsTv != null) {
            if (dealOverview.items >= 0) {
                itemsTv.setText(UnitSpanFormatter.format(TextFormatUtil.formatCountCompact(dealOverview.items)));
            } else {
                itemsTv.setText("0");
            }
        }

        // Visibility is set only here, so the view becomes visible once a non-null overview is
        // bound.
        setVisibility(View.VISIBLE);

        this.dealDataJumpUrl = dealOverview.dealDataJumpUrl;
        // The detail text is hidden when the URL is empty, so a visible detail text always has a
        // URL for onClick to open.
        ViewUtils.setVisibilityAll(TextUtils.isEmpty(this.dealDataJumpUrl) ? View.GONE : View.VISIBLE, detailTv);
    }
}
