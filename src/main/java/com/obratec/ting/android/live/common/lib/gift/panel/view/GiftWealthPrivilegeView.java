/*
 * Wraps the wealth level view in the gift panel, together with a fallback description and a link
 * to the wealth privilege page. Which of the two is visible is first set from login state at
 * construction. Each successful loadProgress response then sets it again: a grade of zero or below
 * shows the description, and a positive grade shows the level view and passes the model down. Item
 * selections are forwarded to the level view, which keeps them until progress arrives. The
 * privilege link uses the dialog and activity given through the setters and the URL from the
 * latest model.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import login.UserInfoManager;

import app.liveurl.LiveRequestApi;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftWealthProgressModel;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ClickDebouncer;

import app.resources2.ViewIds;

import callback.ResultCallback;

public class GiftWealthPrivilegeView extends RelativeLayout {

    private GiftWealthLevelView levelView;
    private TextView descView;
    private View privilegeView;

    /**
     * Last model that loaded successfully; the privilege link opens nothing until one has arrived.
     */
    private GiftWealthProgressModel progressModel;
    private BaseGiftPanelDialog dialog;
    private MainActivity activity;

    public GiftWealthPrivilegeView(Context context) {
        super(context);
        initView(context);
    }

    public GiftWealthPrivilegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftWealthPrivilegeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.livecomm_layout_gift_wealth_privilege, this);

        descView = view.findViewById(ViewIds.live_tv_wealth_desc);
        levelView = view.findViewById(ViewIds.live_view_wealth_level);
        privilegeView = view.findViewById(ViewIds.live_tv_wealth_privilege);

        // Debounced; it dismisses the panel, then opens the privilege index page as a hybrid web
        // page hosted by activity.
        privilegeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.getInstance().onClick(v)) {
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                    if(progressModel != null) {
                        NativeHybridFragment.startPage(activity, progressModel.privilegeIndexUrl, true);
                    }
                }
            }
        });

        // Initial state only; loadProgress overrides it once a response arrives.
        if (!UserInfoManager.isLoggedIn()) {
            ViewUtils.hideViews(levelView);
            ViewUtils.showViews(descView);
            return;
        }
        ViewUtils.hideViews(descView);
        ViewUtils.showViews(levelView);
    }

    public void loadProgress(final boolean isRefresh) {
        // Asynchronous request; the result sets visibility and is forwarded with isRefresh, so the
        // level view knows whether to draw its current selection again.
        LiveRequestApi.getWealthProgress(new ResultCallback<GiftWealthProgressModel>() {
            @Override
            public void onSuccess(@Nullable GiftWealthProgressModel progress) {
                // A null result leaves the earlier model and views unchanged.
                if (progress == null) {
                    return;
                }
                progressModel = progress;
                // Grade 0 also shows the description here, so a model that reaches levelView
                // through this path always has a positive grade.
                if(progress.grade <= 0) {
                    ViewUtils.hideViews(levelView);
                    ViewUtils.showViews(descView);
                    return;
                }
                ViewUtils.hideViews(descView);
                ViewUtils.showViews(levelView);
                levelView.updateProgress(progress, isRefresh);
            }

            @Override
            public void onError(int code, String message) {
                // Failures are only logged; the view keeps whatever state it had.
                Logger.d("GiftWealthPrivilegeView", "礼物财富等级信息请求失败..." );
            }
        });
    }

    public GiftWealthPrivilegeView setDialog(BaseGiftPanelDialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public GiftWealthPrivilegeView setActivity(MainActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * levelView stores the selection even without progress, so calling this before loadProgress
     * completes still draws once the first data arrives.
     */
    public void bindItem(BaseItem item, int count) {
        if(levelView != null) {
            levelView.bindItem(item, count);
        }
    }

}
