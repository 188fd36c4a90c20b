/*
 * Shows the PK mode menu, which has a back row, a random-match row and an assigned-host row, and
 * forwards each choice to the PkStartMatchFragment supplied through setFragment. Back switches the
 * parent's start-match container visible again and hides this view, so the parent must contain
 * that container. The random and assigned choices each send a click trace labelled with the mode
 * name, and each dismisses the fragment. The assigned choice then asks the fragment's grandparent
 * to prepare for entering, when that grandparent is a LiveRoomBaseFragment.
 */
package com.obratec.ting.android.calravio.view.pk.host;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.live.res.LiveResources;
import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.calravio.fragment.pk.PkStartMatchFragment;
import com.obratec.ting.android.calravio.fragment.room.LiveRoomBaseFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

/**
 * PK模式选择
 * 包含：1、随机PK    2、指定PK
 */
public class PKModeSelectView  extends LinearLayout implements View.OnClickListener {

    private long liveId;
    private Context context;
    private PkStartMatchFragment fragment;

    public PKModeSelectView(Context context) {
        super(context);
        init(context);
    }

    public PKModeSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PKModeSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Without a fragment the random and assigned rows still trace their clicks but start nothing
     * and dismiss nothing.
     */
    public void setFragment(PkStartMatchFragment fragment) {
        this.fragment = fragment;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    /**
     * Inflates the layout into this view and wires all three rows to onClick.
     */
    public void init(Context context){
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(LiveResources.live_host_pk_search_margin);
        setPadding(padding,0,padding,0);
        View layout = LayoutInflater.from(context).inflate(R.layout.calravio_view_pk_common_mode,this);
        View backView =  layout.findViewById(LiveViewIds.live_rl_back);
        backView.setOnClickListener(this);
        TextView titleView = layout.findViewById(LiveViewIds.live_pk_title);
        View randomView = layout.findViewById(LiveViewIds.live_ll_pk_random);
        randomView.setOnClickListener(this);
        View assignView = layout.findViewById(LiveViewIds.live_ll_pk_assign);
        assignView.setOnClickListener(this);
        titleView.setText("模式选择");
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            int id = v.getId();
            // The parent's findViewById searches its whole subtree, so the container may be
            // nested, but a missing container id would make the visibility call fail.
            if (id == LiveViewIds.live_rl_back) {
                // 返回开始匹配界面
                if (getParent() != null && getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).findViewById(
                            LiveViewIds.live_pk_start_match_container).setVisibility(VISIBLE);
                    ViewUtils.hideViews(this);
                }
            } else if (id == LiveViewIds.live_ll_pk_random) {
                // 随机PK
                if(fragment != null) {
                    // Matching is started before dismissal, while the fragment is still showing.
                    fragment.startRandomMatch();
                }
                traceClick("随机PK");
                // Like the null checks above, this call is skipped when no fragment is set,
                // after the trace is sent.
                if(fragment != null) {
                    fragment.dismiss();
                }
            } else if (id == LiveViewIds.live_ll_pk_assign) {
                // 指定PK
                if(fragment != null) {
                    fragment.dismiss();
                    // The grandparent check runs after dismiss, and the hook is called only when
                    // it is a LiveRoomBaseFragment; any other ancestor gets no call.
                    if(fragment.getParentFragment() != null
                            && fragment.getParentFragment().getParentFragment() instanceof LiveRoomBaseFragment) {
                        ((LiveRoomBaseFragment)fragment.getParentFragment().getParentFragment()).onPreEnterHook();
                    }
                }
                traceClick("指定PK");
            }
        }
    }

    /**
     * Sends a click event whose Item field holds the chosen mode label, merged with the current
     * room's live parameters.
     */
    private void traceClick(String trace){
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33507)
                .setServiceId("dialogClick")
                .put("Item",trace)
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

}
