/*
 * Shows a room's play rule text in a bottom slide panel that covers half the screen and cannot be
 * dragged. The static show method dismisses any panel that is still showing, wraps a new fragment
 * in a slide handle, and keeps that handle in the static field, so only the latest panel is
 * tracked. Each fragment also keeps its own handle, so onDestroyView clears the static field only
 * when that field still points at this fragment. initUi finds the text view and registers the
 * scroll view, and loadData writes the rule content into the text view.
 */
package com.obratec.ting.android.live.hall.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.view.OnEdgeListenerScrollView;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.entity.RoomPlayRuleInfo;

import app.resources2.DrawableIds;

import app.stats2.DensityUtils;

import app.resources7.LiveViewIds;

import uihelper.VerticalSlideHelper;

/**
 * PGC 房间 玩法说明 弹窗
 *
 */
public class PgcRoomPlayRuleDialogFragment extends BaseVerticalSlideContentFragment {

    /**
     * Holds the handle of the most recently shown panel and is shared across all instances.
     */
    private static VerticalSlideHelper.VerticalSlideHandle<PgcRoomPlayRuleDialogFragment> instance;

    private TextView contentView;

    private RoomPlayRuleInfo ruleInfo;

    /**
     * Used in onDestroyView to check whether the static handle still belongs to this fragment.
     */
    private VerticalSlideHelper.VerticalSlideHandle<PgcRoomPlayRuleDialogFragment> ownHandle;

    public static void dismissInstance() {
        // A handle that is no longer showing is left in place here and is not cleared.
        if (instance != null && instance.isShowing2()) {
            instance.dismiss();
            instance = null;
        }
    }

    public static void show(Context context, FragmentManager fm, RoomPlayRuleInfo ruleInfo) {
        // With null rule info nothing is shown, and any panel already showing stays open.
        if (ruleInfo == null) {
            return;
        }
        context = ActivityContextHelper.getContextOrApp(context);
        if (instance != null && instance.isShowing2()) {
            // The old panel is dismissed, but the static field is replaced below, so its
            // onDestroyView sees a different handle and leaves the field alone.
            instance.dismiss();
        }
        // For example, a screen height of 1920 pixels gives a slide offset of 960.
        int slideOffset = DensityUtils.getScreenHeight(context) / 2;

        PgcRoomPlayRuleDialogFragment dialogFragment = new PgcRoomPlayRuleDialogFragment();
        // The rule info is set directly on the field before show, and loadData reads it later.
        dialogFragment.ruleInfo = ruleInfo;
        instance = VerticalSlideHelper.wrapFragment(dialogFragment);
        dialogFragment.ownHandle = instance;
        instance.setSlideOffset(slideOffset).setDraggable(false);
        if (context.getResources() != null) {
            instance.setBackground(ResourcesCompat.getDrawable(context.getResources(), DrawableIds.live_common_bg_white_top_corner_15, null));
        }
        instance.show(fm, "PgcRoomPlayRuleDialogFragment");
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_dialog_pgc_room_play_rule;
    }

    @Override
    protected String getPageLogicName() {
        return "PGC 房间玩法说明弹窗";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        contentView = (TextView) findViewById(LiveViewIds.live_tv_pgc_rule_content);
        // Registering the scroll view lets the slide panel coordinate its drag handling with the
        // scrolling content.
        bindSubScrollerView((OnEdgeListenerScrollView) findViewById(LiveViewIds.live_pgc_room_rule_scroll_view));
        LiveBaseAttributeRecord.getInstance().bindPageData(this);
    }


    @Override
    protected void loadData() {
        // Without rule info the text view is left as it is.
        if (ruleInfo == null) return;
        ViewUtils.setTextSafely(contentView, ruleInfo.content);
    }

    @Override
    public void onDestroyView() {
        // The identity check stops an older panel's teardown from clearing the handle of a newer
        // panel that is showing.
        if (instance != null && instance == ownHandle) {
            instance.dismiss();
            instance = null;
        }
        super.onDestroyView();
    }

}
