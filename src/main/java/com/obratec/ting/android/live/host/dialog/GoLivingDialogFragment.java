/*
 * Dialog that asks the host to finish or confirm and reports the choice through a listener the
 * caller sets. newInstance stores the live id, room id, device type, media type and course flag in
 * the arguments and remembers a MainActivity; onCreate reads the arguments back before
 * super.onCreate. initContentView shapes the buttons by device type: type 1 shows the close icon,
 * the confirm button and a plain red finish text, while any other type hides close and confirm and
 * shows finish as a filled button. Finish and confirm dismiss first and then call the listener;
 * the close icon only dismisses.
 */
package com.obratec.ting.android.live.host.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.host.R;

import app.stats2.ClickDebouncer;

import app.ui.util.ViewUtils;

import app.live.res.DrawableIds;
import app.live.res.ViewIds;

import app.resources2.ColorResources;

public class GoLivingDialogFragment extends BaseLoadDialogFragment implements View.OnClickListener {
    private ImageView closeIcon;
    private TextView finishButton;
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * Set only by newInstance, from the context or the top activity, whichever is a MainActivity;
     * otherwise null, and not restored from the arguments.
     */
    protected MainActivity mainActivity;

    private long liveId;
    private long liveRoomId;
    private int deviceType;
    private int mediaType;
    private boolean isCourse;

    /**
     * Held only in this field, not in the arguments; when it is null, finish and confirm only
     * dismiss.
     */
    private OnLiveActionListener actionListener;



    public static GoLivingDialogFragment newInstance(Context context, long liveId, long liveRoomId, int deviceType, int mediaType, boolean isCourse) {
        GoLivingDialogFragment fragment = new GoLivingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("live_id", liveId);
        bundle.putLong("live_room_id", liveRoomId);
        bundle.putInt("live_device_type", deviceType);
        bundle.putInt("live_media_type", mediaType);
        bundle.putBoolean("live_is_course", isCourse);
        fragment.setArguments(bundle);

        if (context instanceof MainActivity) {
            fragment.mainActivity = (MainActivity) context;
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            fragment.mainActivity = (MainActivity) BaseApplication.getTopActivity();
        }

        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys read as 0 or false, so a fragment created without newInstance behaves
            // like a device type other than 1.
            deviceType = args.getInt("live_device_type");
            liveId = args.getLong("live_id");
            liveRoomId = args.getLong("live_room_id");
            mediaType = args.getInt("live_media_type");
            isCourse = args.getBoolean("live_is_course");
        }
    }

    public void setActionListener(OnLiveActionListener listener) {
        actionListener = listener;
    }


    @Override
    public int getContainerLayoutId() {
        return R.layout.live_host_dialog_go_living_room;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initContentView(View contentView, Bundle savedInstanceState) {
        closeIcon = (ImageView) findViewById(ViewIds.live_iv_close);
        finishButton = (TextView) findViewById(ViewIds.live_tv_finish);
        confirmButton = (TextView) findViewById(ViewIds.live_tv_confirm);
        cancelButton = (TextView) findViewById(ViewIds.live_tv_cancel);

        // INVISIBLE rather than GONE keeps the close icon's space in the layout for other device
        // types.
        ViewUtils.setVisibilityAll(deviceType == 1 ? View.VISIBLE : View.INVISIBLE, closeIcon);

        if (deviceType == 1) {
            confirmButton.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setTextColor(getResourcesSafe().getColor(ColorResources.live_red_f77254));
            finishButton.setBackgroundResource(0);
        } else {
            confirmButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setTextColor(getResourcesSafe().getColor(ColorResources.live_color_333333_cfcfcf));
            finishButton.setBackgroundResource(DrawableIds.live_bg_go_living_btn);
        }

        // Cancel is hidden in every case, so only the close icon reaches the cancel branch of
        // onClick.
        cancelButton.setVisibility(View.GONE);

        closeIcon.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        // Compares view references rather than ids, so only the views bound in initContentView
        // match.
        if (v == finishButton) {
            // In both the finish and confirm branches the dialog is dismissed before the listener
            // is called.
            dismiss();
            if (actionListener != null) {
                actionListener.onFinish();
            }

        } else if (v == confirmButton) {
            dismiss();
            if (actionListener != null) {
                actionListener.onConfirm();
            }

        } else if (v == cancelButton || v ==  closeIcon) { // 取消
            dismiss();

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, StyleIds.host_share_dialog);
        readArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (getDialog() == null)
            return;

        Window window = getDialog().getWindow();
        if (window != null) {
            // Dims the screen behind the dialog at half strength before super.onStart shows it.
            window.setDimAmount(0.5f);
        }
        super.onStart();
    }


    /**
     * onFinish follows a finish tap and onConfirm a confirm tap; neither is called for the close
     * icon.
     */
    public interface OnLiveActionListener {
        void onFinish();

        void onConfirm();
    }
}
