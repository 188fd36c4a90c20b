/*
 * Shows an emoji chat message as an image in a chat row. The image is either loaded plain and
 * still, or loaded animated with a play-once state kept on the message. bindContent sizes the view
 * from the emoji's aspect ratio and prefers the GIF URL. It also checks the user's own emoji set
 * through fetchMyEmojiItem and sets the side icon from that result. onEmojiImageLoaded caches
 * animated drawables by key and plays them once, setting giftPlayFinished so later binds park on
 * the last frame. The side-icon click reads the emojiItem and hasEmojiItem fields left by the
 * latest bind: it calls the listener for the user's own emoji and opens a description popup for
 * any other.
 */
package app.chat.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatImageItemView;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.input.manager.LiveCommonEmojiManager;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.NumberUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.config3.SchemeConfig;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import app.async.TaskScheduler;

import anim.preload.AnimPreloadManager;

import jx.LiveAnchorTrace;

import display.DensityUtil;

public class EmojiChatItem extends ChatImageItemView<CommonChatMessage> {
    private static final String TAG = "u";
    /**
     * For the user's own emoji, this holds the set entry found by fetchMyEmojiItem. For any other
     * emoji, bindContent replaces it with the message's emoji, so the popup can show its
     * description.
     */
    protected IEmojiItem emojiItem;
    /**
     * Starts true, so a click before any emoji bind goes to the listener rather than the popup. A
     * message without an emoji extension leaves the last value in place.
     */
    protected boolean hasEmojiItem = true;
    /**
     * Decides the load path for every bind: true skips the animation cache logic and the play-once
     * handling.
     */
    protected boolean staticMode = false;

    public EmojiChatItem(ViewGroup parent, int orientation, boolean isStaticMode) {
        super(parent, orientation);
        setStaticMode(isStaticMode);
    }

    @Override
    protected void bindContent(CommonChatMessage msg) {
        // A null message leaves the recycled row's previous content and listeners untouched.
        if (msg == null) return;

        // The emoji box is sized before the load starts, so the loading placeholder already shows
        // at the final size.
        adjustEmojiSize(msg);

        // The key indexes AnimPreloadManager, which loadEmojiImage writes and loadStaticEmojiImage
        // reads.
        String key = String.valueOf(msg.mUniqueId);
        String url = null;
        boolean isRandomGif = false;
        if (msg.extendInfo instanceof IEmojiItem) {
            IEmojiItem emojiItem = (IEmojiItem) msg.extendInfo;
            // The animated URL wins and the static picture URL is used only when the GIF URL is
            // empty.
            url = !TextUtils.isEmpty(emojiItem.getEmotionGifUrl()) ? emojiItem.getEmotionGifUrl() : emojiItem.getEmotionStaticPicUrl();
            // 是否动态表情
            isRandomGif = emojiItem.isRandomGif();
            // This call also overwrites emojiItem and hasEmojiItem as a side effect. For the
            // user's own emoji, the add icon appears only when msg.isShowAdd is set.
            if (fetchMyEmojiItem(emojiItem.getGroupId(), emojiItem.getEmotionId())) {
                //我的表情
                if (extImageView != null) {
                    extImageView.setBackgroundResource(DrawableIds.livecomm_icon_add_one);
                    if (msg.isShowAdd) {
                        extImageView.setVisibility(View.VISIBLE);
                    } else {
                        extImageView.setVisibility(View.GONE);
                    }
                }
            } else {
                //非我的表情
                this.emojiItem = emojiItem;
                if (extImageView != null) {
                    if (TextUtils.isEmpty(emojiItem.getEmotionDescription())) {
                        extImageView.setVisibility(View.GONE);
                    } else {
                        extImageView.setVisibility(View.VISIBLE);
                    }
                    extImageView.setBackgroundResource(DrawableIds.livecomm_emotion_remind);
                }

                LiveAnchorTrace.trackLiveStateSlip();
            }
        } else {
            // Plain picture messages keep isRandomGif false, so no play-once handling is applied
            // after loading.
            url = msg.getSmallPicUrl();
        }

        // A message without a unique id stringifies to "0", e.g. mUniqueId 0 gives key "0", which
        // is replaced by the URL so cache entries don't collide.
        if (TextUtils.isEmpty(key) || TextUtils.equals(key, "0")) {
            key = url;
        }

        // 将表情包图片加入长按时的处理
        if (foregroundImageView != null) {
            if (SchemeConfig.debugMode) {
                // The lambda needs an effectively final copy because isRandomGif is reassigned
                // above.
                boolean finalIsRandomGif = isRandomGif;
                foregroundImageView.setOnLongClickListener(v -> onEmojiLongPress(finalIsRandomGif, msg, v));
            }
        }

        if (staticMode) {
            loadStaticEmojiImage(key, url);
        } else {
            loadEmojiImage(msg, key, url, isRandomGif);
        }

        if (foregroundImageView != null) {
            // 添加无障碍
            foregroundImageView.setContentDescription("表情消息");

            // Status 0 dims the image with a translucent dark background and alpha 128 of 255.
            // Statuses 1 and 2 restore full opacity. Any other value keeps whatever styling the
            // view already had.
            int sendStatus = msg.mSendStatus;
            if (sendStatus == 0) {//处理发送状态
                foregroundImageView.setBackground(new ColorDrawable(Color.parseColor("#33000000")));
                foregroundImageView.setImageAlpha(128);
            } else if (sendStatus == 1 || sendStatus == 2) {
                foregroundImageView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                foregroundImageView.setImageAlpha(255);
            }
        }
    }

    @Override
    protected void onMessageBound(CommonChatMessage message) {
        if (extImageView != null) {
            // The click handler reads hasEmojiItem and emojiItem at click time, so it acts on the
            // state left by the most recent bindContent.
            extImageView.setOnClickListener(view -> onEmojiClick(message, view));
        }
    }

    /**
     * 按表情背景图的宽高比设置表情图片的大小
     */
    private void adjustEmojiSize(CommonChatMessage message) {
        // Only emoji extensions are resized; other messages keep the view's existing layout params
        // and scale type.
        if (message != null && message.extendInfo instanceof IEmojiItem && foregroundImageView != null) {
            foregroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            foregroundImageView.setAdjustViewBounds(true);
            IEmojiItem emojiItem = (IEmojiItem) message.extendInfo;
            // 默认的宽高
            int defaultWidth = DensityUtil.dp2px(80);
            // Width is fixed at 80dp and height is width times the ratio, clamped to 29–400dp. For
            // example, ratio 1.5 gives 120dp, ratio 0 gives 29dp and ratio 6 (480dp) gives 400dp.
            int defaultHeight = (int) (emojiItem.getBgImageAspectRatio() * defaultWidth);
            // 限制 显示 29 到 400 dp之间
            defaultHeight = NumberUtil.coerceInRange(defaultHeight, DensityUtil.dp2px(29), DensityUtil.dp2px(400));

            int width = defaultWidth;
            int height = defaultHeight;

            // 使用专用方法更新布局参数
            ViewUtils2.updateLayoutParams(foregroundImageView, params -> {
                params.width = width;
                params.height = height;
                return null;
            });
        }
    }

    /**
     * 判断是否是我的表情包
     */
    protected boolean fetchMyEmojiItem(int groupId, int emotionId) {
        // A null result means the emoji is not in the user's set. The return value and
        // hasEmojiItem both reflect that.
        emojiItem = LiveCommonEmojiManager.getInstance().getMyEmojiItem(groupId, emotionId);
        hasEmojiItem = emojiItem != null;
        return hasEmojiItem;
    }

    private void loadEmojiImage(CommonChatMessage msg, final String key, String lastUrl, final boolean isRandomGif) {
        if (foregroundImageView == null)
            return;

        // The image is decoded at an 80×80dp target. The listener receives the bitmap, or null on
        // failure, and continues in onEmojiImageLoaded.
        ImageManager.getInstance(getContext()).displayImageWithListener(foregroundImageView, lastUrl, DrawableIds.livecomm_bg_chat_img_loading, DensityUtil.dp2px(80), DensityUtil.dp2px(80), (imageUrl, response) -> {
            onEmojiImageLoaded(key, msg, isRandomGif, imageUrl, response);
        });
    }

    private void loadStaticEmojiImage(String key, String url) {
        if (foregroundImageView == null)
            return;

        // The current image is cleared before the placeholder is set only when the cache holds an
        // animated drawable for this key.
        Drawable drawable = AnimPreloadManager.getInstance().getDrawable(key);
        if (drawable instanceof FrameSequenceDrawable) {
            foregroundImageView.setImageDrawable(null);
            foregroundImageView.setImageBitmap(null);
        }
        foregroundImageView.setImageResource(DrawableIds.livecomm_bg_chat_img_loading);
        ImageManager.getInstance(getContext()).displayImageDefault(foregroundImageView, url, DrawableIds.livecomm_bg_chat_img_loading);
    }

    @Nullable
    private FrameSequenceDrawable getCurrentGifDrawable() {
        if (foregroundImageView == null)
            return null;

        // Returns null both when there is no view and when the view shows a non-animated drawable.
        FrameSequenceDrawable gifDrawable = null;
        if (foregroundImageView.getDrawable() instanceof FrameSequenceDrawable) {
            gifDrawable = (FrameSequenceDrawable) foregroundImageView.getDrawable();
        }
        return gifDrawable;
    }

    private void stopAndReleaseGif(FrameSequenceDrawable gifDrawable) {
        if (gifDrawable != null) {
            // The finish listener is removed first, so this drawable no longer writes
            // giftPlayFinished on the message.
            gifDrawable.setOnFinishedListener(null);
            gifDrawable.stop();
            // Parks on the final frame, e.g. 20 frames gives index 19, so a finished emoji stays
            // on its end state.
            gifDrawable.seekTo(gifDrawable.getFrameCount() - 1);
        }
    }

    private void playGifWithFinishListener(FrameSequenceDrawable gifDrawable, final CommonChatMessage msg) {
        if (msg == null || gifDrawable == null)
            return;

        Logger.i(TAG, "showEmoticonGif: initGiftDrawableAddFinishListener" + msg.mUniqueId);
        // A one-shot listener: it removes itself and marks the message finished, so rebinding the
        // same message does not replay the animation.
        gifDrawable.setOnFinishedListener(finishedDrawable -> {
            Logger.i(TAG, "showEmoticonGif: onFinished" + msg.mUniqueId);
            gifDrawable.setOnFinishedListener(null);
            msg.giftPlayFinished = true;
        });
        gifDrawable.start();
    }

    private void postStopGif(FrameSequenceDrawable gifDrawable) {
        Logger.i(TAG, "showEmoticonGif: handleGifDrawState post stop");
        stopAndReleaseGif(gifDrawable);
    }

    private void handleGifDrawState(final CommonChatMessage msg, final FrameSequenceDrawable gifDrawable) {
        gifDrawable.setLoopBehavior(1);
        // A loop count of 1 limits playback to a single pass, which is what lets the finish
        // listener fire.
        gifDrawable.setLoopCount(1);
        gifDrawable.setHandleSetVisible(false);
        // giftPlayFinished=true说明动画播放完了,需要停掉动画
        if (msg.giftPlayFinished) {
            Logger.i(TAG, "showEmoticonGif: handleGifDrawState stop , isRunning? " + gifDrawable.isRunning());
            // When playback has already finished, the stop-and-park is posted 100 ms later on the
            // main thread instead of starting playback.
            TaskScheduler.postMainDelayed(() -> postStopGif(gifDrawable), 100);
        } else {
            // 去播放
            playGifWithFinishListener(gifDrawable, msg);
        }
    }

    private void onEmojiImageLoaded(String key, CommonChatMessage msg, boolean isRandomGif, String lastUrl, Bitmap response) {
        if (response == null) {
            // A null bitmap means the load failed. The default image is posted to the main thread
            // and the URL is logged.
            TaskScheduler.postMain(this::setDefaultImage);
            LiveXdcsReporter.postXdcsLog(TAG, "displayImage error, lastUrl=" + lastUrl);
        } else {
            // There is no null check here because loadEmojiImage only registers this callback when
            // the view exists.
            Drawable drawable = foregroundImageView.getDrawable();
            if (drawable instanceof FrameSequenceDrawable) {
                // The animated drawable is cached under the bind key so loadStaticEmojiImage can
                // find it for the same message.
                AnimPreloadManager.getInstance().putDrawable(key, drawable);

                FrameSequenceDrawable gifDrawable = (FrameSequenceDrawable) drawable;
                Logger.i(TAG, "showEmoticonGif: onCompleteDisplay giftPlayFinished? " + msg.giftPlayFinished + ", " + msg.mUniqueId);
                // Animated emoji that are not random GIFs are cached but left with the drawable's
                // own playback settings.
                if (isRandomGif) {
                    handleGifDrawState(msg, gifDrawable);
                }
            } else {
                // A loaded bitmap that did not produce an animated drawable is reported with the
                // drawable for inspection.
                LiveXdcsReporter.postXdcsLog(TAG, "displayImage error, lastUrl=" + lastUrl + ", drawable: " + drawable);
            }
        }
        Logger.i(TAG, "showEmoticonGif, onCompleteDisplay, position = " + position);
    }

    private void setDefaultImage() {
        foregroundImageView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), DrawableIds.host_image_default_202, null));
    }

    // 重置ImageView
    @Override
    protected void resetItemState() {
        super.resetItemState();

        // Only animated content is torn down: it is stopped, its listener and callback are
        // detached and the image is cleared. This keeps a recycled row from driving the old
        // animation.
        FrameSequenceDrawable gifDrawable = getCurrentGifDrawable();
        if (gifDrawable != null) {
            gifDrawable.stop();
            gifDrawable.setOnFinishedListener(null);
            gifDrawable.setCallback(null);

            if (foregroundImageView != null) {
                foregroundImageView.setImageDrawable(null);
                foregroundImageView.setImageBitmap(null);
            }
        }
    }

    @Override
    protected String describeItem(CommonChatMessage message) {
        // Builds the accessibility text, substituting a placeholder name when the sender name is
        // empty.
        return "聊天消息 " + (TextUtils.isEmpty(message.getSenderName()) ? "未知用户" : message.getSenderName()) + "发了一个表情包";
    }

    private boolean onEmojiLongPress(boolean isRandomGif, CommonChatMessage message, View view) {
        if (SchemeConfig.debugMode) {
            ToastUtil.showToast("isRandomGif? " + isRandomGif + ", " + message.mUniqueId);
            // Restarts the current animation so playback can be checked by hand.
            if (getCurrentGifDrawable() != null) {
                getCurrentGifDrawable().start();
            }
        }
        // Returning true consumes the long press.
        return true;
    }

    /**
     * 设置为静态模式
     */
    public void setStaticMode(boolean staticMode) {
        this.staticMode = staticMode;
    }

    private void onEmojiClick(CommonChatMessage message, View view) {
        // Only clicks accepted by the shared debouncer are handled.
        if (ClickDebouncer.getInstance().onClick(view)) {
            // For the user's own emoji, the click becomes a double-click callback on the listener.
            // For any other emoji, it shows the description popup and records a tracking event.
            if (hasEmojiItem) {
                if (getChatListener() != null) {
                    getChatListener().onMessageDoubleClick(message, getItemPosition());
                }
            } else {
                showEmojiPopup(extImageView, emojiItem);
                LiveAnchorTrace.trackLiveStateClick();
            }
        }
    }

    protected void showEmojiPopup(View anchorView, IEmojiItem emojiItem) {
        // Without a context or an emoji item, no popup is shown.
        if (getContext() == null || emojiItem == null) {
            return;
        }

        // 获取布局填充器
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 填充布局
        View popupView = inflater.inflate(R.layout.livecomm_layout_emoji_pop_window, null);

        // 设置文本内容
        TextView descriptionTextView = popupView.findViewById(ViewIds.live_emotion_description_tv);
        descriptionTextView.setText(buildEmojiDescription(emojiItem.getEmotionDescription()));
        TextView referUrlTextView = popupView.findViewById(ViewIds.live_refer_url_tv);
        // The link row is hidden when there is no refer URL. The vertical offset below also
        // depends on this check.
        if (TextUtils.isEmpty(emojiItem.getReferUrl())) {
            referUrlTextView.setVisibility(View.GONE);
        }

        // 设置焦点
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        // 创建 PopupWindow
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获取焦点
        popupWindow.setFocusable(true);
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        // 设置关闭监听
        popupWindow.setOnDismissListener(this::onPopupDismissed);
        // 获取 anchorView 的位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // 计算 PopupWindow 的位置
        int xOffset = location[0] + anchorView.getWidth() / 2 - DensityUtils.dp2px(getContext(), 54.0f);
        // Raises the popup 1.5 anchor heights without a link row, or 2 heights with one. For
        // example, top 1000 and height 40 gives 940 or 920.
        int yOffset = TextUtils.isEmpty(emojiItem.getReferUrl()) ? (int) (location[1] - anchorView.getHeight() * 1.5f) : location[1] - anchorView.getHeight() * 2;

        // Opening the link also dismisses the popup, which fires onPopupDismissed.
        referUrlTextView.setOnClickListener(view -> onReferUrlClick(emojiItem, popupWindow, view));

        // 显示 PopupWindow
        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, xOffset, yOffset);
        // Popup visibility reaches the listener through onScrollStateChanged: true on show, false
        // on dismissal.
        notifyPopupVisible(true);
    }

    private void onPopupDismissed() {
        notifyPopupVisible(false);
    }

    private void onReferUrlClick(IEmojiItem emojiItem, PopupWindow popupWindow, View view) {
        openEmojiUrl(emojiItem.getReferUrl());
        popupWindow.dismiss();
    }

    private CharSequence buildEmojiDescription(String emotionDesc) {
        if (getContext() == null || TextUtils.isEmpty(emotionDesc)) {
            return "";
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        int startI = 0;
        int endI = 0;
        // Text between the first "{" and the first "}" is kept without braces and colored. For
        // "Say {hi} now", startI is 4 and endI is 7, giving "Say hi now" with the span covering
        // 4–6.
        if (emotionDesc.contains("{")) {
            startI = emotionDesc.indexOf("{");
        }
        if (emotionDesc.contains("}")) {
            endI = emotionDesc.indexOf("}");
        }

        // 再次判断
        if (startI < endI) {
            int totalLength = emotionDesc.length();

            stringBuilder.append(emotionDesc.substring(0, startI));
            stringBuilder.append(emotionDesc.substring(startI + 1, endI));

            // Since the braces are dropped, the length at this point is where the colored part
            // ends in the built text.
            int changedStart = stringBuilder.length();
            // The tail is appended only when text follows the "}".
            if (endI + 1 < totalLength) {
                stringBuilder.append(emotionDesc.substring(endI + 1, totalLength));
            }

            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.live_color_FF8B20)), startI, changedStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            stringBuilder.append(emotionDesc);
        }

        return stringBuilder;
    }

    private void notifyPopupVisible(boolean isVisible) {
        if (getChatListener() != null) {
            getChatListener().onScrollStateChanged(isVisible);
        }
    }

    private void openEmojiUrl(String url) {
        try {
            // The main activity is cast for the router. Any exception is caught and printed, so a
            // failed open does not crash the popup click.
            LiveRouterUtil.openWebPage((MainActivity) BaseApplication.getMainActivity(), url, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
