/*
 * Shows an emoji or sticker chat message as an image, and animates GIFs through
 * FrameSequenceDrawable. bindContent sizes the image from the emoji's aspect ratio and picks the
 * GIF or static URL. Through checkMyEmoji it also decides whether the side badge shows an add icon
 * or a description hint, then loads either a static or an animated image. bindExtra wires the
 * badge click to onEmojiClick, which opens a description popup or reports a double click, using
 * the emojiItem and isMyEmoji state set during binding. For random GIFs, the message's
 * giftPlayFinished flag survives rebinding, so a GIF that already played is parked on its last
 * frame instead of replaying. resetItemState detaches any GIF when the row is recycled.
 */
package app.chat.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatImageItemView2;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.input.manager.LiveCommonEmojiManager;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.NumberUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.xmutil.Logger;

import android.support.rastermill.FrameSequenceDrawable;

import anim.preload.AnimPreloadManager;
import app.async.TaskScheduler;
import app.config3.SchemeConfig;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import jx.LiveAnchorTrace;
import density.DensityUtil;

public class EmojiChatItemView extends ChatImageItemView2<CommonChatMessage> {

    private static final String TAG = "p0";

    /**
     * Both fields are rewritten on every emoji bind and read later by onEmojiClick, so they always
     * describe the last bound message.
     */
    protected boolean isMyEmoji = true;
    protected IEmojiItem emojiItem;
    /**
     * Chooses loadStaticImage over loadImage; set once from the constructor unless changed through
     * setStaticMode.
     */
    protected boolean staticMode = false;

    public EmojiChatItemView(ViewGroup parent, int viewType, boolean staticMode) {
        super(parent, viewType);
        setStaticMode(staticMode);
    }

    /**
     * The finish listener removes itself and marks the message finished. A later bind of the same
     * message then takes the release path in handleGifDrawState instead of playing again.
     */
    private void playGifOnce(FrameSequenceDrawable gifDrawable, CommonChatMessage extendMsg) {
        if (extendMsg == null || gifDrawable == null) {
            return;
        }
        Logger.i(TAG, "showEmoticonGif: initGiftDrawableAddFinishListener" + extendMsg.mUniqueId);
        gifDrawable.setOnFinishedListener(finishedDrawable -> {
            Logger.i(TAG, "showEmoticonGif: onFinished" + extendMsg.mUniqueId);
            gifDrawable.setOnFinishedListener(null);
            extendMsg.giftPlayFinished = true;
        });
        gifDrawable.start();
    }

    @Nullable
    private FrameSequenceDrawable getGifDrawable() {
        if (contentView == null) {
            return null;
        }
        if (contentView.getDrawable() instanceof FrameSequenceDrawable) {
            return (FrameSequenceDrawable) contentView.getDrawable();
        } else {
            return null;
        }
    }


    private void handleGifDrawState(CommonChatMessage extendMsg, FrameSequenceDrawable gifDrawable) {
        // Both loop settings are applied before either branch, so they hold for the play that
        // follows.
        gifDrawable.setLoopBehavior(1);
        gifDrawable.setLoopCount(1);
        gifDrawable.setHandleSetVisible(false);
        // For a GIF that has already played, the release runs 100 ms later on the main thread and
        // stops the drawable on its final frame.
        if (extendMsg.giftPlayFinished) {
            Logger.i(TAG, "showEmoticonGif: handleGifDrawState stop , isRunning? " + gifDrawable.isRunning());
            TaskScheduler.postMainDelayed(() -> {
                Logger.i(TAG, "showEmoticonGif: handleGifDrawState post stop");
                releaseGif(gifDrawable);
            }, 100);
        } else {
            playGifOnce(gifDrawable, extendMsg);
        }
    }

    private void openReferUrl(String referUrl) {
        try {
            LiveRouterUtil.openWebPage((MainActivity) BaseApplication.getMainActivity(), referUrl, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindContent(CommonChatMessage data) {
        if (data== null){
            return;
        }
        applyImageSize(data);
        String gifUrl;
        String defaultUrl = String.valueOf(data.mUniqueId); // used as the drawable cache key
        boolean isRandomGif = false;
        if (data.extendInfo instanceof IEmojiItem) {
            IEmojiItem item = (IEmojiItem) data.extendInfo;
            // The GIF URL is preferred; the static picture URL is used only when no GIF URL is
            // given.
            if (!TextUtils.isEmpty(item.getEmotionGifUrl())) {
                gifUrl = item.getEmotionGifUrl();
            } else {
                gifUrl = item.getEmotionStaticPicUrl();
            }
            isRandomGif = item.isRandomGif();
            // checkMyEmoji has already replaced emojiItem with the lookup result. For the user's
            // own emoji the badge shows the add icon, visible only when isShowAdd is set.
            if (checkMyEmoji(item.getGroupId(), item.getEmotionId())) {
                if (contentExtView != null) {
                    contentExtView.setBackgroundResource(DrawableIds.livecomm_icon_add_one);
                    if (data.isShowAdd) {
                        contentExtView.setVisibility(View.VISIBLE);
                    } else {
                        contentExtView.setVisibility(View.GONE);
                    }
                }
            } else {
                // The lookup left emojiItem null here, so it is reset to the message's own item
                // for the description popup to use.
                emojiItem = item;
                // Bubble style 2 hides the badge whatever the description says.
                if (getBubbleStyle() == 2) {
                    if (contentExtView != null) {
                        contentExtView.setVisibility(View.GONE);
                    }
                } else {
                    if (contentExtView != null) {
                        //如果没有gif文字编码，则隐藏文字图标;
                        if (TextUtils.isEmpty(item.getEmotionDescription())) {
                            contentExtView.setVisibility(View.GONE);
                        } else {
                            contentExtView.setVisibility(View.VISIBLE);
                        }
                        contentExtView.setBackgroundResource(DrawableIds.livecomm_emotion_remind);
                    }
                }
                LiveAnchorTrace.trackLiveStateSlip();
            }
        } else {
            // Non-emoji messages use the small picture URL, and isRandomGif stays false, so no
            // play-once handling applies.
            gifUrl = data.getSmallPicUrl();
        }

        // A unique id of 0 turns into "0", which is not a usable key, so the image URL becomes the
        // cache key instead.
        if (TextUtils.isEmpty(defaultUrl) || TextUtils.equals(defaultUrl, "0")) {
            defaultUrl = gifUrl;
        }

        if (contentView != null) {
            final boolean finalIsRandomGif = isRandomGif;
            // The diagnostic long press is attached only in debug mode.
            if (SchemeConfig.debugMode) {
                contentView.setOnLongClickListener(v -> onEmojiLongClick(finalIsRandomGif, data, v));
            }
            String finalDefaultUrl = defaultUrl;
            String finalGifUrl1 = gifUrl;
            if (staticMode) {
                loadStaticImage(finalDefaultUrl, finalGifUrl1);
            } else {
                loadImage(data, finalDefaultUrl, finalGifUrl1, finalIsRandomGif);
            }
            contentView.setContentDescription("表情消息");
        }
    }

    /**
     * ClickDebouncer filters out repeated taps. Emoji that are not the user's own open the popup
     * anchored at the badge; the user's own are reported to the listener as a double click with
     * the row position.
     */
    private void onEmojiClick(CommonChatMessage extendMsg, View view) {
        if (ClickDebouncer.getInstance().onClick(view)) {
            if (!isMyEmoji) {
                showDescriptionPopup(contentExtView, emojiItem);
                LiveAnchorTrace.trackLiveStateClick();
            } else {
                if (getChatListener() != null) {
                    getChatListener().onMessageDoubleClick(extendMsg, getItemPosition());
                }
            }
        }
    }

    /**
     * Always returns true, which consumes the long press. In debug mode it shows the flags as a
     * toast and restarts any GIF.
     */
    private boolean onEmojiLongClick(boolean isRandomGemoj, CommonChatMessage data, View v) {
        if (SchemeConfig.debugMode) {
            ToastUtil.showToast("isRandomGif? " + isRandomGemoj + ", " + data.mUniqueId);
            if (getGifDrawable() != null) {
                getGifDrawable().start();
            }
        }
        return true;
    }

    @Override
    protected void bindExtra(CommonChatMessage data) {
        if (contentExtView != null) {
            contentExtView.setOnClickListener(view -> onEmojiClick(data, view));
        }
    }

    /**
     * Side effect: emojiItem and isMyEmoji are overwritten, and emojiItem becomes null when the
     * emoji is not in the user's own set.
     */
    protected boolean checkMyEmoji(int groupId, int emojiId) {
        emojiItem = LiveCommonEmojiManager.getInstance().getMyEmojiItem(groupId, emojiId);
        isMyEmoji = emojiItem != null;
        return isMyEmoji;
    }


    @Override
    protected String describeItem(CommonChatMessage extendMsg) {
        if (extendMsg == null) {
            return super.describeItem(null);
        } else {
            // Accessibility text for the row, using a fallback name when the sender name is empty.
            return "聊天消息 " + (TextUtils.isEmpty(extendMsg.getSenderName()) ? "未知用户" : extendMsg.getSenderName()) + "发了一个表情包";
        }
    }

    @Override
    protected void resetItemState() {
        super.resetItemState();
        // Stopping the GIF, removing its finish listener and callback, and clearing the image keep
        // a recycled row from animating an old drawable or marking the wrong message as finished.
        FrameSequenceDrawable gifDrawable = getGifDrawable();
        if (gifDrawable != null) {
            gifDrawable.stop();
            gifDrawable.setOnFinishedListener(null);
            gifDrawable.setCallback(null);
            if (contentView != null) {
                contentView.setImageDrawable(null);
                contentView.setImageBitmap(null);
            }
        }
    }

    public void setStaticMode(boolean staticMode) {
        this.staticMode = staticMode;
    }

    private void onPopupDismissed() {
        notifyPopupState(false);
    }

    private void onReferClick(IEmojiItem emotionItem, PopupWindow popupWindow, View v) {
        openReferUrl(emotionItem.getReferUrl());
        popupWindow.dismiss();
    }

    /**
     * The popup sits left of the anchor's center by 54dp and is raised 1.5 anchor heights, or 2
     * when the link row is shown. Example: anchor at (300, 1000), 40x40, density 3: x = 300 + 20 -
     * 162 = 158, and y = 940 without the link or 920 with it.
     */
    protected void showDescriptionPopup(View parent, IEmojiItem emotionItem) {
        if (getContext() == null || emotionItem == null) return;
        View popupWindowView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.livecomm_layout_emoji_pop_window, null);
        TextView emotionNameTv = popupWindowView.findViewById(ViewIds.live_emotion_description_tv);
        CharSequence sequence = buildDescriptionSpan(emotionItem.getEmotionDescription());
        emotionNameTv.setText(sequence);
        TextView referUrlTv = popupWindowView.findViewById(ViewIds.live_refer_url_tv);
        if (TextUtils.isEmpty(emotionItem.getReferUrl())) {
            referUrlTv.setVisibility(View.GONE);
        }
        popupWindowView.setFocusable(true);
        popupWindowView.setFocusableInTouchMode(true);
        PopupWindow popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The dismiss path reports false, which pairs with the true reported after showAtLocation,
        // so the listener sees both the show and the dismiss.
        popupWindow.setOnDismissListener(this::onPopupDismissed);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int measuredWidth = parent.getWidth();
        int measuredHeight = parent.getHeight();
        int x = location[0] + measuredWidth / 2 - DensityUtils.dp2px(getContext(), 54f);
        int y;
        //没有小百科入口的时候
        if (TextUtils.isEmpty(emotionItem.getReferUrl())) {
            y = (int) (location[1] - measuredHeight * 1.5F);
        } else {
            y = location[1] - measuredHeight * 2;
        }
        referUrlTv.setOnClickListener((view) -> onReferClick(emotionItem, popupWindow, view));
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
        notifyPopupState(true);
    }

    /**
     * Removes the first opening and first closing brace and colors the text between them. Example:
     * "Say {hi} now" gives start 4 and end 7. The output is "Say hi now", start1 is 6, and
     * characters 4 to 6 are colored.
     */
    private CharSequence buildDescriptionSpan(String description) {
        if (getContext() == null || TextUtils.isEmpty(description)) return "";
        SpannableStringBuilder sequence = new SpannableStringBuilder();

        int start = description.contains("{") ? description.indexOf("{") : 0;
        int end = description.contains("}") ? description.indexOf("}") : 0;
        // Without a valid brace pair, including no braces at all where both indices are 0, the
        // raw text is shown.
        if (start >= end) return sequence.append(description);
        int length = description.length();
        sequence.append(description.substring(0, start));
        sequence.append(description.substring(start + 1, end));
        int start1 = sequence.length();
        // Steps past the closing brace. When the brace is the last character, nothing follows it
        // and no tail is appended.
        end = end + 1;
        if (end < length) {
            sequence.append(description.substring(end, length));
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.live_color_FF8B20));
        // The span starts at start because the prefix copied first is exactly start characters
        // long.
        sequence.setSpan(foregroundColorSpan, start, start1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sequence;
    }

    private void notifyPopupState(boolean show) {
        if (getChatListener() != null) {
            getChatListener().onScrollStateChanged(show);
        }
    }

    /**
     * On a failed load the placeholder is shown, and the listener is still notified, just as on
     * success.
     */
    private void showDefaultImage() {
        Resources res = getContext().getResources();
        Drawable defaultDrawable = ResourcesCompat.getDrawable(res, DrawableIds.host_image_default_202, null);
        contentView.setImageDrawable(defaultDrawable);
        if (getChatListener() != null) {
            getChatListener().onLoadMore();
        }
    }

    /**
     * A null bitmap posts the placeholder to the main thread and logs the URL. Otherwise an
     * animated result is cached under defaultUrl, and play-once handling runs only for random
     * GIFs.
     */
    private void onImageLoaded(String defaultUrl, CommonChatMessage extendMsg, boolean isRandomGif, String lastUrl, Bitmap bitmap) {
        if (bitmap == null) {
            TaskScheduler.postMain(this::showDefaultImage);
            LiveXdcsReporter.postXdcsLog(TAG, "displayImage error, lastUrl=" + lastUrl);
        } else {
            Drawable drawable = contentView.getDrawable();
            if (drawable instanceof FrameSequenceDrawable) {
                AnimPreloadManager.getInstance().putDrawable(defaultUrl, drawable);
                FrameSequenceDrawable gifDrawable = (FrameSequenceDrawable) drawable;
                Logger.i(TAG, "showEmoticonGif: onCompleteDisplay giftPlayFinished? " + extendMsg.giftPlayFinished + ", " + extendMsg.mUniqueId);
                if (isRandomGif) {
                    handleGifDrawState(extendMsg, gifDrawable);
                }
            }
            if (getChatListener() != null) {
                getChatListener().onLoadMore();
            }
        }
        Logger.i(TAG, "showEmoticonGif, onCompleteDisplay, position = " + position);
    }

    /**
     * The URL and bitmap are not used; the only effect is notifying the listener.
     */
    private void onStaticImageLoaded(String url, Bitmap bitmap) {
        if (getChatListener() != null) {
            getChatListener().onLoadMore();
        }
    }

    /**
     * Width is 64dp when the ratio is exactly 1 and 76dp otherwise. Height is ratio times width,
     * kept within 29 to 400dp. Example: ratio 1.5 gives 76 x 114dp, and ratio 0.2 gives 15.2dp,
     * raised to 29dp.
     */
    private void applyImageSize(CommonChatMessage extendMsg) {
        if (extendMsg == null || !(extendMsg.extendInfo instanceof IEmojiItem)) return;
        if (contentView == null) return;
        contentView.setScaleType(ImageView.ScaleType.FIT_XY);
        contentView.setAdjustViewBounds(true);
        IEmojiItem emojiItem = (IEmojiItem) extendMsg.extendInfo;
        int defaultWidth = DensityUtil.dpToPx(emojiItem.getBgImageAspectRatio() == 1 ? 64 : 76);
        int height = (int) (emojiItem.getBgImageAspectRatio() * defaultWidth);
        int defaultHeight = NumberUtil.coerceInRange(height, DensityUtil.dpToPx(29), DensityUtil.dpToPx(400));

        ViewUtilsKt.updateLayoutParams(contentView, lp -> {
            lp.width = defaultWidth;
            lp.height = defaultHeight;
            return null;
        });
    }

    private void loadImage(CommonChatMessage extendMsg, String defaultUrl, String gifUrl, final boolean isRandomGif) {
        if (contentView == null) return;
        // The load requests an 80 x 80dp target, with the loading drawable shown until the result
        // arrives.
        ImageManager.getInstance(getContext()).displayImageWithListener(contentView, gifUrl, DrawableIds.livecomm_bg_chat_img_loading,
                DensityUtil.dpToPx(80), DensityUtil.dpToPx(80),
                (lastUrl, bitmap) -> onImageLoaded(defaultUrl, extendMsg, isRandomGif, lastUrl, bitmap));
    }


    private void loadStaticImage(String defaultUrl, String gifUrl) {
        if (contentView == null) return;
        // If the cache holds an animated drawable under this key, the view is cleared before the
        // placeholder is set.
        Drawable drawable = AnimPreloadManager.getInstance().getDrawable(defaultUrl);
        if (drawable instanceof FrameSequenceDrawable) {
            contentView.setImageDrawable(null);
            contentView.setImageBitmap(null);
        }

        contentView.setImageResource(DrawableIds.livecomm_bg_chat_img_loading);
        ImageManager.getInstance(getContext()).displayImageFitView(contentView, gifUrl, DrawableIds.livecomm_bg_chat_img_loading,
                (url, bitmap) -> onStaticImageLoaded(url, bitmap));
    }


    private void releaseGif(FrameSequenceDrawable gifDrawable) {
        if (gifDrawable != null) {
            gifDrawable.setOnFinishedListener(null);
            gifDrawable.stop();
            // Seeking to the last frame leaves the stopped GIF resting on its final image instead
            // of the frame where it stopped.
            gifDrawable.seekTo(gifDrawable.getFrameCount() - 1);
        }
    }
}
