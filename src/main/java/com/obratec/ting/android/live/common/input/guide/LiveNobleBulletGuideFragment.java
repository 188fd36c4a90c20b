/*
 * Shows a small centered dialog with a message about noble bullet comments, a close icon and a
 * button that opens noble status. Callers use the static show method. It replaces any copy already
 * shown under the class-name tag and passes in the callback that the open button forwards to.
 * Showing the dialog and clicking the open button each send a trace event that carries the live
 * room params and the screen direction.
 */
package com.obratec.ting.android.live.common.input.guide;

import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.view.dialog.FireworkBaseDialogFragment;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

import app.resources2.StyleIds;
import app.resources2.ViewIds;

public class LiveNobleBulletGuideFragment extends LiveBaseDialogFragment implements View.OnClickListener {
    /**
     * Callback supplied through newInstance. onClick forwards the open-button view to it before
     * dismissing, and a null value just skips that step.
     */
    private View.OnClickListener mOpenNobleClickListener;

    public static LiveNobleBulletGuideFragment newInstance(View.OnClickListener mOpenNobleClickListener) {
        LiveNobleBulletGuideFragment listFragment = new LiveNobleBulletGuideFragment();
        listFragment.mOpenNobleClickListener = mOpenNobleClickListener;
        return listFragment;
    }

    /**
     * Does nothing when fm is null. Removing an earlier instance and showing the new one happen in
     * one transaction, so only one copy stays under the tag.
     */
    public static void show(FragmentManager fm, View.OnClickListener mOpenNobleClickListener) {
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            LiveNobleBulletGuideFragment prev = (LiveNobleBulletGuideFragment) fm.findFragmentByTag(LiveNobleBulletGuideFragment.class.getSimpleName());
            if (prev != null) {
                ft.remove(prev);
            }

            FireworkBaseDialogFragment dialogFragment = LiveNobleBulletGuideFragment.newInstance(mOpenNobleClickListener);
            if (dialogFragment != null) {
                dialogFragment.show(ft, LiveNobleBulletGuideFragment.class.getSimpleName());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_common_dialog_noble_bullet_guide;
    }

    @Override
    public void init() {
        // These lookups depend on the layout returned by getLayoutId holding all three views.
        TextView textView = (TextView) findViewById(ViewIds.live_tv_noble_guide_msg);
        ImageView imageView = (ImageView) findViewById(ViewIds.live_fans_guide_close);
        ImageButton imageButton = (ImageButton) findViewById(ViewIds.live_btn_open_noble);

        // The message is parsed as HTML so a line break and a colored font span can sit in one
        // string.
        Spanned message = Html.fromHtml("贵族专属特权<br/>成为贵族即可<font color='#CBAB7E'>免费</font>发送贵族弹幕～");
        textView.setText(message);

        imageView.setOnClickListener(this);
        imageButton.setOnClickListener(this);
    }

    @Override
    public void load() {

    }

    @Override
    public void onClick(View view) {
        // Null views and clicks that the debouncer rejects, such as quick repeats, are dropped
        // before any branch runs.
        if (view == null || !ClickDebouncer.getInstance().onClick(view)) {
            return;
        }

        if (view.getId() == ViewIds.live_fans_guide_close) {
            dismiss();
        } else if (view.getId() == ViewIds.live_btn_open_noble) {
            // The callback and the click trace both run before dismiss is called.
            if (mOpenNobleClickListener != null) {
                mOpenNobleClickListener.onClick(view);
            }
            traceClickEvent();
            dismiss();
        }
    }

    @Override
    public DialogParams getCustomLayoutParams() {
        DialogParams params = new DialogParams();
        params.style = StyleIds.LiveCommonTransparentDialog;
        params.gravity = Gravity.CENTER;
        // Size is fixed at 274 by 264 dp, converted to pixels for the current activity, and a
        // touch outside the dialog cancels it.
        params.width = DensityUtils.dp2px(getActivity(), 274.0F);
        params.height = DensityUtils.dp2px(getActivity(), 264.0F);
        params.cancelOnTouchOutside = true;
        return params;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        // The show trace runs only after the base class has handled the show.
        traceShowEvent();
    }

    private void traceClickEvent() {
        // screenDirection is "1" when the top activity is in portrait rotation and "2" otherwise.
        // The click id 52184 and the "Item" value tag which button fired.
        boolean portraitRotation = DeviceUtil.isPortraitRotation(BaseApplication.getTopActivity());
        new ZalviDorManager.TraceBuilder()
                .click(52184)
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("currPage", "liveRoom")
                .put("screenDirection", portraitRotation ? "1" : "2")
                .put("Item", "开通贵族")
                .createTrace();
    }

    private void traceShowEvent() {
        boolean portraitRotation = DeviceUtil.isPortraitRotation(BaseApplication.getTopActivity());
        // Unlike the click trace, this one is keyed by meta id 52185 with service id "slipPage"
        // and carries no Item field.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(52185)
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("screenDirection", portraitRotation ? "1" : "2")
                .createTrace();
    }


}
