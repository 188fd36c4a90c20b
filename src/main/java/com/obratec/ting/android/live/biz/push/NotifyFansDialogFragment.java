/*
 * Slide-up panel that pushes a notification to the room's fans. The static show() builds the
 * fragment, stores the room id and wraps it in a single static slide handle, dismissing any panel
 * still showing. loadData then fetches the remaining push count, and showRemainCount fills in the
 * count text, the description and the button state. A debounced tap on the button calls
 * requestNotifyFans, which shows a toast and dismisses the panel on a true result. onDestroyView
 * clears the static handle only when it still belongs to this instance.
 */
package com.obratec.ting.android.live.biz.push;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.ids.DrawableResources;
import app.ids.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.live.biz.push.request.CommonRequestForPush;
import com.obratec.ting.android.live.common.biz.R;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import uihelper.VerticalSlideHelper;

import callback.ResultCallback;

import java.util.Locale;

/**
 * 给fans推送消息dialog
 */

public class NotifyFansDialogFragment extends BaseVerticalSlideContentFragment {
    /**
     * Shared across instances so a new show() can dismiss the panel opened before it. It is null
     * when no panel is tracked.
     */
    private static VerticalSlideHelper.VerticalSlideHandle<NotifyFansDialogFragment> mNotifyFansWrapper;
    /**
     * The handle this instance was shown with. onDestroyView compares it with the static handle.
     */
    private VerticalSlideHelper.VerticalSlideHandle<NotifyFansDialogFragment> mOwnWrapper;
    private TextView mPushRemainCountTv;
    private TextView mPushDescriptionTv;
    private TextView mPushNowTv;
    /**
     * Set by show() before the panel is displayed. Both requests and the click trace use it.
     */
    private long mRoomId;

    @Override
    protected String getPageLogicName() {
        return "推送粉丝弹窗";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_biz_layout_push;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        trackDisplay();
        mPushRemainCountTv = (TextView) findViewById(LiveViewIds.live_biz_push_remain_count_tv);
        mPushDescriptionTv = (TextView) findViewById(LiveViewIds.live_biz_push_description);
        mPushNowTv = (TextView) findViewById(LiveViewIds.live_biz_push_tv);
        FontUtils.setTypefaceFromAsset(mPushNowTv, "XmlyNumberV1.0-Medium");
        mPushNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps the debouncer accepts go on, so a burst of taps sends one request and
                // one set of traces.
                if (ClickDebouncer.getInstance().onClick(v)) {
                    requestNotifyFans();
                    // The trace is logged as soon as the request is sent, before its result is
                    // known.
                    new ZalviDorManager.TraceBuilder()
                            .put("currPage", "live")
                            .put("roomId", String.valueOf(mRoomId))
                            .put("item", "确认通知")
                            .put("dialogTitle", "推送我的粉丝")
                            .setMetaId(6141)
                            .setServiceId("dialogClick")
                            .createTrace();
                    if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
                        LiveBaseAttributeRecord.getInstance().getBaseTrace()
                                .setMetaId(15809)
                                .setServiceId("dialogClick")
                                .put("currPage", "fmMainScreen")
                                .createTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The callback can arrive after the view is gone. showRemainCount checks canUpdateUi
        // before touching any views.
        CommonRequestForPush.getRemainPushCount(mRoomId, new ResultCallback<NotifyFansBean>() {
            @Override
            public void onSuccess(@Nullable NotifyFansBean notifyFansBean) {
                showRemainCount(notifyFansBean);
            }

            @Override
            public void onError(int code, String message) {
                // Any error shows the same state as a null body: a zero count, an empty
                // description and a disabled button.
                showRemainCount(null);
            }
        });
    }

    private void requestNotifyFans() {
        CommonRequestForPush.requestNotifyFans(mRoomId, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean aBoolean) {
                // A null or false result is treated as failure. The panel stays open and no toast
                // is shown.
                if (IdUtils.toBooleanOrFalse(aBoolean)) {
                    ToastUtil.showToast("已发出通知");
                    dismiss();
                }

            }

            @Override
            public void onError(int code, String message) {
                // Falls back to the generic failure text when the server message is empty.
                String tip = FontUtils.defaultIfEmpty(message, "通知发送失败");
                ToastUtil.showFailToast(tip);
            }
        });

    }

    private void showRemainCount(NotifyFansBean notifyFansBean) {
        // Skips all view updates once the fragment can no longer update its UI.
        if (!canUpdateUi()) {
            return;
        }
        if (notifyFansBean == null) {
            String shardNumStr = String.format(Locale.CHINA, "今日剩余 %d 次", 0);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF7777"));
            SpannableString spannableString = new SpannableString(shardNumStr);
            // The span starts at index 5, just after the four-character prefix and its space, and
            // ends before the final character. For 0 the text has length 8, so indices 5 to 7
            // colour the digit and the space after it.
            spannableString.setSpan(foregroundColorSpan, 5, shardNumStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPushRemainCountTv.setText(spannableString);
            mPushDescriptionTv.setText("");
            mPushNowTv.setEnabled(false);
        } else {
            // With 12 pushes left the text has length 9, so the span covers indices 5 to 8: the
            // two digits plus the space.
            String shardNumStr = String.format(Locale.CHINA, "今日剩余 %d 次", notifyFansBean.leftPushCount);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF7777"));
            SpannableString spannableString = new SpannableString(shardNumStr);
            spannableString.setSpan(foregroundColorSpan, 5, shardNumStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPushRemainCountTv.setText(spannableString);
            mPushDescriptionTv.setText(TextUtils.isEmpty(notifyFansBean.description) ? "" : notifyFansBean.description);
            // Sending needs both eligibility and at least one push left. A canPush of true with 0
            // pushes left still disables the button.
            mPushNowTv.setEnabled(notifyFansBean.canPush && notifyFansBean.leftPushCount > 0);
        }
    }

    private void trackDisplay() {
        if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
            LiveBaseAttributeRecord.getInstance().getBaseTrace()
                    .setMetaId(15808)
                    .setServiceId("dialogView")
                    .put("currPage", "fmMainScreen")
                    .createTrace();
        }
    }

    public static void show(Context context, FragmentManager fragmentManager, long mRoomId) {
        // Falls back to the application context when the caller passes null. The context is then
        // used for the screen height and the resources.
        context = context != null ? context : BaseApplication.getMyApplicationContext();
        // Keeps a single panel: any panel still showing is dismissed before a new one replaces the
        // static handle.
        if (mNotifyFansWrapper != null && mNotifyFansWrapper.isShowing2()) {
            mNotifyFansWrapper.dismiss();
        }
        // 按 667 高度设计稿中 189 的比例换算弹窗高度
        int contentHeight = (int) (DensityUtils.getScreenHeight(context) * 1.0f / 667 * 189);
        NotifyFansDialogFragment fragment = new NotifyFansDialogFragment();
        fragment.mRoomId = mRoomId;
        mNotifyFansWrapper = VerticalSlideHelper.wrapFragment(fragment);
        // Recorded so onDestroyView can tell whether the static handle still points at this panel.
        fragment.mOwnWrapper = mNotifyFansWrapper;
        mNotifyFansWrapper.setSlideOffset(contentHeight).setDraggable(false);
        if (context.getResources() != null) {
            mNotifyFansWrapper.setBackground(context.getResources().getDrawable(DrawableResources.live_biz_notify_fans_bg));
        }
        mNotifyFansWrapper.show(fragmentManager, "notify_fans");
    }

    @Override
    public void onDestroyView() {
        // If a newer show() has already replaced the static handle, this older instance leaves it
        // alone instead of dismissing the newer panel.
        if (mNotifyFansWrapper != null && mNotifyFansWrapper == mOwnWrapper) {
            mNotifyFansWrapper.dismiss();
            mNotifyFansWrapper = null;
        }
        super.onDestroyView();
    }
}
