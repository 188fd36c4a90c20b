/*
 * Control panel for a friends PK mode, with buttons to start and end the PK, a countdown with an
 * add-time button, and a description page that swaps places with the panel. Each constructor
 * inflates the layout and binds the views, wiring clicks to the subclass hooks setPkMode and
 * addTime after a network check. The subclass reports mode changes through onPkModeStateChanged,
 * which shows the matching buttons and attaches or clears a countdown listener whose ticks reach
 * onCountDownTick. Adding time is throttled by a 5 second cooldown held in addTimeCooldown, which
 * is restored from a stored timestamp when the views are bound.
 */
package com.obratec.ting.android.live.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.async.TaskScheduler;

import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.host.R;

import app.live.res.ViewIds;
import vellerio.EmptySimpleConfirmListener;
import vellerio.SimpleConfirmDialog;
import vellerio.SimpleConfirmParams;

import app.playback.NetworkUtils2;
import app.util3.TingDataStore;


import listener.TimeListener;

import app.stats2.ToastUtil;

/**
 * 好友PK模式切换View
 */
public abstract class AbsLovePkModeView extends FrameLayout {
    /**
     * While true, countdown ticks leave the add-time button disabled. It is set by
     * onAddTimeClicked and updateAddPkTimeState and cleared only by enableAddTime.
     */
    protected boolean addTimeCooldown;//是否在增加时间冷却时间段内

    protected TextView openPkText;//开启PK TextView
    protected TextView closePkText;//关闭PK TextView
    protected TextView timeDescText;//时间说明 TextView
    protected TextView beginTimeText;
    protected TextView addTimeText;//加时间 TextView
    protected View panelLayout;//控制面板
    protected View descView;//说明
    protected View descLayout;//说明面板
    protected View addTimeTip;//加时间说明

    public AbsLovePkModeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AbsLovePkModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsLovePkModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected abstract void setCountDownTimeListener(TimeListener listener);

    protected abstract void register();

    protected abstract void unregister();

    protected abstract void addTime();

    protected abstract void setPkMode(boolean open);

    /**
     * Leaves the countdown by showing the time description again and removing the tick listener
     * with null.
     */
    protected void hideCountDown() {
        ViewUtils.showViews(timeDescText);
        setCountDownTimeListener(null);
    }

    /**
     * Hides the start button and description views, then routes every tick from the subclass's
     * timer to onCountDownTick.
     */
    protected void showCountDown() {
        ViewUtils.hideViews(openPkText, descLayout, descView, timeDescText);
        setCountDownTimeListener(new TimeListener() {
            @Override
            public void onTick(CharSequence s, long remain) {
                onCountDownTick(s, remain);
            }
        });
    }

    /**
     * Starts the add-time cooldown: the button is disabled now and re-enabled 5000 ms later
     * through delayEnableAddTime.
     */
    protected void onAddTimeClicked() {
        addTimeCooldown = true;
        addTimeText.setEnabled(false);
        long interval = 5 * 1000;
        delayEnableAddTime(interval);
    }

    protected void enableAddTime() {
        addTimeText.setEnabled(true);
        addTimeCooldown = false;
    }

    /**
     * Runs enableAddTime on the main thread after interval milliseconds, which ends the cooldown.
     */
    protected void delayEnableAddTime(long interval) {
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                enableAddTime();
            }
        }, interval);
    }

    public void showPanel() {
        ViewUtils.hideViews(descLayout);
        ViewUtils.showViews(panelLayout);
    }

    /**
     * Called from every constructor, so the layout and listeners exist before any public method
     * runs. bindViews also calls the abstract register and refreshView here, before any subclass
     * field initializers have run.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_host_layout_friends_pk_mode, this);
        bindViews();
    }

    /**
     * 获取布局并且初始化
     */
    protected void bindViews() {
        panelLayout = findViewById(ViewIds.live_friends_pk_panel_layout);
        addTimeText = findViewById(ViewIds.live_friends_pk_add_time);
        // Must follow the lookup of addTimeText, because updateAddPkTimeState enables or disables
        // that view.
        updateAddPkTimeState();
        beginTimeText = findViewById(ViewIds.live_friends_pk_begin_time);
        addTimeTip = findViewById(ViewIds.live_friends_add_pk_time_tip);
        descView = findViewById(ViewIds.live_friends_pk_desc);
        descLayout = findViewById(ViewIds.live_friends_pk_desc_layout);
        //说明文字点击事件
        descView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideViews(panelLayout);
                ViewUtils.showViews(descLayout);
            }
        });
        timeDescText = findViewById(ViewIds.live_friends_pk_time_desc);
        openPkText = findViewById(ViewIds.live_open_friends_pk_tv);
        //开启PK
        openPkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin returns true when the network is unavailable, so the click stops
                // after its toast.
                if (checkLogin()) {
                    return;
                }
                setPkMode(true);
            }
        });
        closePkText = findViewById(ViewIds.live_close_friends_pk_tv);
        //关闭PK TextView
        closePkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    return;
                }
                // Ending the PK needs a fragment manager for the confirm dialog, so without a
                // parent fragment the click does nothing. setPkMode(false) runs only after the
                // user confirms.
                if (parentFragment != null) {
                    SimpleConfirmDialog.create(getContext(), parentFragment.getChildFragmentManager(), new EmptySimpleConfirmListener() {
                        @Override
                        public void onConfirm() {
                            setPkMode(false);
                        }

                        @Override
                        public void configure(@NonNull SimpleConfirmParams params) {
                            params.setContent("比赛时间未结束，是否提前结束团战并公布结果？");
                            params.setPositiveBtnContent("立即结束");
                        }
                    });
                }
            }
        });
        addTimeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    return;
                }
                addTime();
            }
        });
        View descEsc = findViewById(ViewIds.live_friends_pk_desc_esc);
        descEsc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel();
            }
        });
        // register runs here during construction and again from each onAttachedToWindow, so it is
        // called once more than the number of attaches.
        register();
        refreshView();
    }

    public abstract void refreshView();

    public boolean isDescShown(){
        return ViewUtils.areViewsVisible(this, descLayout);
    }

    /**
     * Checks only network availability: it shows a network-error toast and returns true when
     * offline, so callers return early on true.
     */
    protected boolean checkLogin() {
        boolean isLogin = NetworkUtils2.isNetworkAvailable(getContext());
        if (!isLogin) {
            ToastUtil.showShortRes(com.obratec.ting.android.R.string.host_network_error);
        }
        return !isLogin;
    }

    /**
     * 倒计时
     */
    public void onCountDownTick(CharSequence s, long remain) {
        //设置倒计时时间
        beginTimeText.setText(s);
        // During a cooldown the tick still updates the time text but leaves the button disabled.
        if (addTimeCooldown) {
            return;
        }
        // Otherwise adding time is allowed only while remain is at least 60: remain 60 enables the
        // button, and remain 59 disables it.
        addTimeText.setEnabled(remain >= 60);
    }

    public void onPkModeStateChanged(boolean open) {
        LiveCommonUtils2.LiveLog.logInfo("onPkModeStateChanged: " + open);
        // When closed, the start button and time note show. When open, the add-time button, end
        // button and add-time tip show instead.
        ViewUtils.setViewsVisibleOrGone(!open, openPkText, timeDescText);
        ViewUtils.setViewsVisibleOrGone(open, addTimeText, closePkText, addTimeTip);
        if (open) {
            showCountDown();
        } else {
            hideCountDown();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregister();
    }
    /**
     * Restores the cooldown from the timestamp saved under live_pk_add_time. If that was 2000 ms
     * ago, interval is 2000, so the button is disabled and re-enabled after 5000 - 2000 = 3000 ms.
     * At 5000 ms or more it is enabled at once.
     */
    protected void updateAddPkTimeState() {
        TingDataStore prefsStore = TingDataStore.getInstance(getContext());
        long lastAddTime = prefsStore.getLong("live_pk_add_time");
        long current = System.currentTimeMillis();
        long interval = current - lastAddTime;
        LiveCommonUtils2.LiveLog.logInfo("updateAddPkTimeState: " + lastAddTime + ", " + interval);
        if (interval < 5 * 1000) {
            this.addTimeCooldown = true;
            addTimeText.setEnabled(false);
            long delay = 5 * 1000 - interval;
            delayEnableAddTime(delay);
        } else {
            addTimeText.setEnabled(true);
        }
    }

    /**
     * Supplies the child fragment manager for the end-PK confirm dialog. It must be set before the
     * end button can do anything.
     */
    protected Fragment parentFragment;

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }


}
