/*
 * Centered dialog telling a viewer that fan level 5 lets them send fan-only bullet comments for
 * free, with a close button and a join button. The factory stores the group name, level and join
 * listener before the dialog is shown. init then picks the guide text by level and labels the join
 * button. show records a status label based on the group name before handing off to the base
 * dialog.
 */
package com.obratec.ting.android.live.host.fragment.fansclub;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.host.R;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

import app.live.res.ThemeStyles;
import app.live.res.ViewIds;

import guide.GuideCallback;

public class LiveFansBulletGuideFragment extends LiveBaseDialogFragment {
    private GuideCallback guideCallback;
    private View.OnClickListener joinClickListener;
    private String groupName;
    private String statusText;
    private int fansLevel;

    private final String hostGuideHtml = "<p style=\"color: white\">成为主播的5级粉丝<br/>就可以<b><font color=\"#ffdd00\">免费</font></b>发送粉丝专属弹幕啦~</p>";
    private final String roomGuideHtml = "<p style=\"color: white\">成为房间的5级粉丝<br/>就可以<b><font color=\"#ffdd00\">免费</font></b>发送粉丝专属弹幕啦~</p>";

    /**
     * Sets fields directly on the new instance, so call this before show; init reads these fields
     * when the view is built.
     */
    public static LiveFansBulletGuideFragment newInstance(String groupName, int fansLevel, View.OnClickListener listener) {
        LiveFansBulletGuideFragment fragment = new LiveFansBulletGuideFragment();
        fragment.groupName = groupName;
        fragment.joinClickListener = listener;
        fragment.fansLevel = fansLevel;
        return fragment;
    }

    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        LiveBaseDialogFragment.DialogParams params = new LiveBaseDialogFragment.DialogParams();
        params.style = ThemeStyles.LiveHalfTransparentDialog;
        params.gravity = Gravity.CENTER;
        // Fixed 274 by 264 dp size, converted to pixels using the hosting activity's density.
        params.width = DensityUtils.dp2px(getActivity(), 274.0f);
        params.height = DensityUtils.dp2px(getActivity(), 264.0f);
        params.cancelOnTouchOutside = true;
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_host_dialog_fans_bullet_guide;
    }

    @Override
    public void init() {
        findViewById(ViewIds.live_fans_guide_close).setOnClickListener(v -> dismiss());

        TextView tvMsg = (TextView) findViewById(ViewIds.live_fans_guide_msg);
        // Only a level of exactly 5 selects the room wording; every other level, including 0,
        // selects the host wording.
        Spanned br = fansLevel == 5 ? Html.fromHtml(roomGuideHtml) : Html.fromHtml(hostGuideHtml);
        tvMsg.setText(br);

        TextView tvJoinFans = (TextView) findViewById(ViewIds.live_fans_guide_tv);
        // A null or empty group name falls back to the default join label, the same text that show
        // compares against.
        tvJoinFans.setText(TextUtils.isEmpty(groupName) ? "加入粉丝团" : groupName);
        tvJoinFans.setOnClickListener(v -> {
            // The debouncer drops rapid repeat taps; the dialog closes before the caller's
            // listener runs, and with a null listener the tap only closes it.
            if (ClickDebouncer.getInstance().onClick(v)) {
                dismiss();
                if (joinClickListener != null) joinClickListener.onClick(v);
            }
        });
    }

    @Override
    public void load() {
    }

    @Override
    public int show(FragmentTransaction fragmentTransaction, String tag) {
        // A group name equal to the default join label marks the not-joined case. Any other value,
        // including null, marks the level-too-low case.
        statusText = "加入粉丝团".equals(groupName) ? "未加入粉丝团弹窗" : "粉丝团等级不足5级弹窗";
        return super.show(fragmentTransaction, tag);
    }

    public void setGuideCallback(GuideCallback callback) {
        this.guideCallback = callback;
    }
}
