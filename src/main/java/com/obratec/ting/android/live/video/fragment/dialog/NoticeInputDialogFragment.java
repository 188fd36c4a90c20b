/*
 * Shows a live room's notice in a panel that is either read-only or editable, and in editable mode
 * publishes the edited text. onCreate reads the role, ids, mode and current notice from the
 * arguments. initContentView wires the views, shows either the plain notice or the editor
 * depending on inputMode, and prefills the editor. onStart sizes the window as a bottom sheet in
 * portrait or a right-hand panel in landscape. In editable mode a text watcher keeps a character
 * count against maxLength and enables or disables sending. Send posts the text as the description
 * of liveVideoId and closes the dialog on success.
 */
package com.obratec.ting.android.live.video.fragment.dialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import callback.ResultCallback;
import app.resources2.ColorResources;
import app.ui.util.ViewUtils;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;
import app.resource.StyleIds;

import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

public class NoticeInputDialogFragment extends BaseLoadDialogFragment implements View.OnClickListener {

    /**
     * Captured in onCreate; it supplies the input method service and, in onStart, the requested
     * orientation and system UI flags.
     */
    private Activity activity;
    private TextView sendView;
    private TextView cancelView;
    private TextView countView;
    private EditText inputView;
    private TextView noticeView;
    private InputMethodManager inputMethodManager;
    private int myRole;
    private long liveVideoId;
    private long liveVideoRoomId;
    /**
     * True shows the editor and keyboard; false shows the notice read-only and keeps the window
     * unfocusable while it is shown.
     */
    private boolean inputMode;
    private String noticeText;
    /**
     * Text longer than this is not truncated; it only turns the count red and disables sending.
     */
    private int maxLength = 200;

    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            myRole = arguments.getInt("my_role_in_live", 0);
            liveVideoId = arguments.getLong("live_video_id", 0L);
            liveVideoRoomId = arguments.getLong("live_video_room_id", 0L);

            inputMode = arguments.getBoolean("live_video_notice_input", false);
            // The default covers a missing key, and the next check also replaces a stored empty or
            // null value, so a non-empty notice is shown whenever arguments exist.
            noticeText = arguments.getString("live_video_notice", "今天不限话题，敞开聊");
            if (TextUtils.isEmpty(noticeText)) {
                noticeText = "今天不限话题，敞开聊";
            }
        }
    }

    private void setSendButtonEnabled(boolean enabled) {
        sendView.setEnabled(enabled);
        // Uses full-strength red when enabled and the translucent variant when disabled.
        sendView.setTextColor(getResourcesSafe().getColor(enabled ? ColorResources.live_color_fb5741 : ColorResources.live_color_b3fb5741));
    }

    private void updateCountText(String text) {
        if (text != null && countView != null) {
            // For example, 205 characters displays "205/200".
            countView.setText(text.length() + "/" + maxLength);
            if (text.length() > maxLength) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(countView.getText());
                // Colours only the part before "/", i.e. "205" in "205/200", red.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, countView.getText().toString().indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                countView.setText(spannableStringBuilder);
                // Fires on every edit while the text is over the limit.
                ToastUtil.showToast("字数超过限制");
                setSendButtonEnabled(false);
            } else {
                // Going back within the limit restores grey text; the plain setText above has
                // already dropped the earlier red span.
                countView.setTextColor(getResourcesSafe().getColor(ColorResources.live_color_999999_888888));
                setSendButtonEnabled(true);
            }
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.ixbevex_dialog_notice_input;
    }

    @Override
    protected void loadData() {}

    @Override
    public void onClick(View v) {
        // The debouncer drops rapid repeat taps, so a double tap cannot post twice.
        if (ClickDebouncer.getInstance().onClick(v)) {
            if (v.getId() == LiveViewIds.live_send_tv) {
                // Only a completely empty field is rejected; whitespace-only text is still sent.
                if (TextUtils.isEmpty(inputView.getText())) {
                    ToastUtil.showToast("你还没有输入内容哦~");
                    return;
                }

                // Disabled while the request runs; both callbacks re-enable it.
                setSendButtonEnabled(false);
                // Publishes against liveVideoId; the room id is not part of this request.
                CommonRequestForIxbeVex.updateDescription(liveVideoId, inputView.getText().toString(), new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean object) {
                        ToastUtil.showToast("发布成功");
                        setSendButtonEnabled(true);
                        dismiss();
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.showToast("发布失败");
                        setSendButtonEnabled(true);
                    }
                });


                // The click is traced as soon as the request starts, whatever its outcome.
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(16688)
                        .setServiceId("dialogClick")
                        .put("item", "发布")
                        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();

            } else if (v.getId() == LiveViewIds.live_cancel_tv) {
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, StyleIds.live_more_action_dialog);
        showCommonBackground = false;
        parseArguments();
        activity = getActivity();
        // Assumes the fragment is attached here; a null activity would throw.
        inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Removes the dim behind the dialog.
            params.dimAmount = 0.0F;
            // Only the exact SCREEN_ORIENTATION_LANDSCAPE request counts as landscape; any other
            // requested orientation gets the portrait layout.
            boolean isLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = DensityUtils.dp2px(getContext(), 232);
                params.gravity = Gravity.RIGHT;
                params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_right_animation;
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = DensityUtils.dp2px(getContext(), 320);
                params.gravity = Gravity.BOTTOM;
                params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
            }
            window.setAttributes(params);
            window.setBackgroundDrawableResource(isLandscape ? LiveDrawableIds.live_video_bg_dark_right_land : LiveDrawableIds.live_video_bg_dark_bottom_port);
        }

        if (!inputMode) { // 不可输入模式则不弹出键盘
            // Making the window unfocusable before super.onStart() shows it keeps the keyboard
            // from popping up in read-only mode.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        super.onStart();
        // Input mode keeps the default flags and needs no system UI copying.
        if (inputMode) {
            return;
        }
        // Copies the activity's system UI visibility onto the dialog so the bars keep their
        // current state, then clears FLAG_NOT_FOCUSABLE so the shown window can take focus again.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    protected void initContentView(View contentView, Bundle savedInstanceState) {
        sendView = (TextView) findViewById(LiveViewIds.live_send_tv);
        cancelView = (TextView) findViewById(LiveViewIds.live_cancel_tv);
        countView = (TextView) findViewById(LiveViewIds.live_count_tv);
        inputView  = (EditText) findViewById(LiveViewIds.live_input_et);
        noticeView = (TextView) findViewById(LiveViewIds.live_notice_tv);
        sendView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // Shows the initial count; prefilling the text later fires the watcher, which refreshes
        // it.
        countView.setText(inputView.getText().length() + "/" + maxLength);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 有消息就能发送
                setSendButtonEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Enables first and then lets updateCountText disable the button when over the
                    // limit, so the last call decides the state.
                    setSendButtonEnabled(true);
                    updateCountText(s.toString());
                }
            }
        });
        inputView.requestFocus();

        if (inputMethodManager != null && inputMode) {
            // The keyboard is requested 500 ms later so the dialog window is up before SHOW_FORCED
            // is applied.
            TaskScheduler.postMainDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              inputMethodManager.showSoftInput(inputView, InputMethodManager.SHOW_FORCED);
                                          }
                                      }, 500
            );
        }

        if (inputMode) {
            ViewUtils.setVisibilityAll(View.GONE, noticeView);
            ViewUtils.setVisibilityAll(View.VISIBLE, cancelView, sendView, inputView, countView);
            if (!TextUtils.isEmpty(noticeText)) {
                // setText triggers the watcher, so the count and send state reflect the prefilled
                // notice; the cursor is then placed at its end.
                inputView.setText(noticeText);
                inputView.setSelection(noticeText.length());
            }
        } else {
            ViewUtils.setVisibilityAll(View.VISIBLE, noticeView);
            ViewUtils.setVisibilityAll(View.GONE, cancelView, sendView, inputView, countView);
            // Guards the case where no arguments were passed, in which noticeText stays null.
            if (!TextUtils.isEmpty(noticeText)) {
                noticeView.setText(noticeText);
            }
        }
    }
}
