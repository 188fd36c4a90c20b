/*
 * Shows one chat bullet that scrolls across the screen and reports its progress to a listener.
 * showBullet resets the view to the right screen edge, resolves the bullet's template from the
 * local cache or requests it, then posts a task that binds avatar, text, colors and background and
 * starts the scroll. startScroll measures the text width and animates translationX linearly from
 * the screen width to minus 1.5 times that width over a fixed ten seconds. While it runs, a
 * throttled check reports state 3 once the right edge passes a threshold near the right side; the
 * animation's end reports state 1. The view's tag holds the template id of the current bullet, so
 * a late template response for an earlier bullet is ignored.
 */
package com.obratec.ting.android.live.common.danmaku.view;

import RM.Base.NameColor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import live.render.LiveNameFormatter;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.input.util.DanmuNinePatchUtil;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import app.async.TaskScheduler;
import com.obratec.ting.android.live.common.view.widget.DefendRelativeLayout;
import com.obratec.ting.android.live.common.view.widget.FakeFocusedTextView;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.ui.util.ImageHelper;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import app.chat.message.AnimatorEndListener;

import anim.preload.LiveTemplateManager;

import callback.ResultCallback;

public class LiveBulletView extends DefendRelativeLayout {
    private static final String TAG = "LiveBulletView";
    /**
     * Pixels per millisecond. It only feeds the fixed-speed duration that startAnimation logs; the
     * real duration is always fixedDuration.
     */
    private final float speed = 0.281F;
    private final int fixedDuration = 10 * 1000;

    private View rootView;
    private ImageView avatarIv;
    private ImageView avatarDecorateIv;
    private ImageView tagIv;
    private FakeFocusedTextView infoTv;

    private int screenWidth;
    private int marginRight;
    private long lastCheckTime;
    private int scrollDuration = 4 * 1000;
    private int shortDelay = 1000;
    /**
     * Minimum gap between two crossing checks in checkIfAlmostGoOut.
     */
    private int checkIntervalMs = 100;
    private int stepSize = checkIntervalMs / 20;
    private ObjectAnimator animator;
    /**
     * Set to true by checkIfAlmostGoOut once the bullet crosses the threshold and reset to false
     * by showBullet for each new bullet.
     */
    public boolean almostGoneOut;
    private boolean attachedToWindow = true;
    /**
     * Width measured when the scroll starts; both the end position and the crossing check use it.
     */
    private int contentWidth;
    private int textLeftPadding;
    private int textRightPadding;
    private int textLeftMargin;

    private int textRightMargin;

    /**
     * Padding handed to the nine-patch background so that templated backgrounds keep the text
     * inset.
     */
    private Rect textPadding;

    private BulletStateListener stateListener;

    /**
     * True between animation start and end or cancel. It makes startScroll refuse a second start
     * and gates late template responses.
     */
    private boolean animating;

    private Context context;

    private Handler getMainHandler() {
        return TaskScheduler.mainHandler();
    }

    /**
     * State 2 is sent by showBullet, state 1 by a null bullet or the animation's end, and state 3
     * by checkIfAlmostGoOut.
     */
    public interface BulletStateListener {
        /**
         * @param state 1 - 消失  2 - 显示中  3 - 即将消失
         */
        void onStateChanged(int state);
    }

    public LiveBulletView(Context context) {
        super(context);
        init(context);
    }

    public LiveBulletView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveBulletView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public LiveBulletView setStateListener(BulletStateListener l) {
        stateListener = l;
        return this;
    }

    private void init(Context context) {
        this.context = context;
        // inflate with a non-null root returns that root, so rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.livecomm_layout_bullet, this);

        avatarIv = rootView.findViewById(ViewIds.live_bullet_avatar_iv);
        avatarDecorateIv = rootView.findViewById(ViewIds.live_bullet_avatar_decorate_iv);
        tagIv = rootView.findViewById(ViewIds.live_bullet_tag_iv);
        infoTv = rootView.findViewById(ViewIds.live_bullet_info_tv);
        infoTv.setFocused(false);  
        // Parks the view just past the right screen edge before any bullet is shown.
        // getScreenWidth works here because context was set just above.
        setTranslationX(getScreenWidth()); 
        textLeftPadding = getResources().getDimensionPixelOffset(R.dimen.livecomm_view_bullet_text_left_padding);
        textRightPadding = getResources().getDimensionPixelOffset(R.dimen.livecomm_view_bullet_text_right_padding);
        int topBottom = getResources().getDimensionPixelOffset(R.dimen.livecomm_view_bullet_text_top_padding);
        textPadding = new Rect(textLeftPadding, topBottom, textRightPadding, topBottom);
        textLeftMargin = getResources().getDimensionPixelOffset(R.dimen.livecomm_view_bullet_text_left_margin);
        textRightMargin = getResources().getDimensionPixelOffset(R.dimen.livecomm_view_bullet_text_right_margin);
    }

    /**
     * Only type "1" templates change the text color; other templates affect only background and
     * icon.
     */
    private boolean isTextTemplate(LiveTemplateModel.TemplateDetail template) {
        return template != null && "1".equals(template.getType());
    }

    private void dispatchState(boolean show) {
        if (stateListener != null) {
            stateListener.onStateChanged(show ? 2 : 1);
        }
    }

    /**
     * 更新整个View的宽度，把文字、Padding、Margin都算上
     */
    private void updateWidth() {
        // getRealWidth falls back to the current width when there is no text, which is 0 before
        // layout, so nothing is resized then.
        int realWidth = getRealWidth();
        if (realWidth > 0) {
            ViewGroup.LayoutParams rootViewParams = rootView.getLayoutParams();
            rootViewParams.width = realWidth;
            rootView.setLayoutParams(rootViewParams);
            // The outer params are widened only when the content is wider than the screen, so long
            // bullets are not clipped to screen width.
            if (rootViewParams.width > getScreenWidth()) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = rootViewParams.width;
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 应用模版
     */
    private void applyTemplate(LiveTemplateModel.TemplateDetail template) {
        // Used only by the late template callback. Unlike bindBullet, it leaves text, fans tag and
        // bold untouched and restyles color, icon and background.
        if (isTextTemplate(template)) {
            setTextColor(template);
        } else {
            resetTextColor();
        }
        // A null template gives an empty path, which hides the decoration image.
        String iconPath = template != null ? template.getIconPath() : "";
        ViewUtils.setViewsVisibleOrGone(!TextUtils.isEmpty(iconPath), avatarDecorateIv);
        setBulletBg(template);

        if (!TextUtils.isEmpty(iconPath)) {
            ImageManager.getInstance(getContext()).displayImageDefault(avatarDecorateIv, iconPath, -1);
        }
    }

    /**
     * @param pendingTemplate 请求中的模板
     */
    private void bindBullet(CommonChatBullet commonBullet, LiveTemplateModel.TemplateDetail pendingTemplate, String senderName, String content) {
        if (commonBullet == null) return;
        // Text goes in first, because setBulletBg ends in updateWidth, which measures the text
        // that is set now.
        bindText(commonBullet, pendingTemplate, senderName, content);
        boolean isFansBullet = commonBullet.isFansBulletMsg();
        boolean isNobleBullet = commonBullet.isNobleBulletMsg();

        String iconPath = pendingTemplate != null ? pendingTemplate.getIconPath() : "";
        ViewUtils.setViewsVisibleOrGone(isFansBullet, tagIv);
        ViewUtils.setViewsVisibleOrGone(!TextUtils.isEmpty(iconPath), avatarDecorateIv);


        setTextBold(isNobleBullet);
        setBulletBg(pendingTemplate);

        if (!TextUtils.isEmpty(iconPath)) {
            ImageManager.getInstance(getContext()).displayImageDefault(avatarDecorateIv, iconPath, -1);
        }
        // The same ImageView is reused for each bullet, so both branches set the filter: active
        // fans clear any gray filter left from an earlier bullet, and inactive fans get saturation
        // 0 to gray the badge.
        if (isFansBullet) {
            if (commonBullet.isActive) {
                tagIv.setColorFilter(null);
                tagIv.setImageResource(DrawableIds.livecomm_ic_fans_grade_default);
            } else {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);//饱和度 0 为灰色
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                tagIv.setColorFilter(filter);//设置灰色
                tagIv.setImageResource(DrawableIds.livecomm_ic_fans_grade_default);
            }
        }
    }

    private final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (infoTv != null) {
                infoTv.handleWindowFocus(true);
            }
        }
    };


    private void resetFocus() {
        if (infoTv != null) {
            infoTv.handleWindowFocus(false);
        }
    }

    private void startAnimation(final int startX, final int endX, final boolean isBullet) {
        // v and vctl are only logged. With screen 1080 and content 400, the scroll runs from 1080
        // to -600, or 1680 px; v is 1680 / 0.281 = 5978 ms, and vctl is 1680 / 10000 = 0.168
        // px/ms.
        int v = (int) ((startX - endX) / speed);
        float vctl = ((startX - endX) * 1.0f) / fixedDuration;
        Logger.i(TAG, "animation," + " 当前模式是固定时间" + (fixedDuration / 1000) + "s,"
                + " startX: " + startX
                + ", endX: " + endX
                + ", 固定速度的时间duration: " + v
                + ", 固定时间时的速度v：" + vctl);
        // ObjectAnimator drives the "translationX" property through setTranslationX on this view.
        animator = ObjectAnimator.ofFloat(this, "translationX", new float[]{startX, endX});
        animator.setDuration(fixedDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Called on every frame, but checkIfAlmostGoOut itself drops calls that come
                // within checkIntervalMs of the last check.
                checkIfAlmostGoOut();
            }
        });
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator.cancel() also calls onAnimationEnd after onAnimationCancel, so dismiss
                // still ends here and reports state 1.
                animating = false;
                dispatchState(false);
                resetFocus();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }
        });
        // Linear motion keeps the speed constant, so the threshold is crossed at a steady point in
        // time.
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }


    private int getScreenWidth() {
        // Cached after the first positive read; with no context it returns 0 and is retried on the
        // next call.
        if (screenWidth <= 0 && context != null) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    private int getMarginRight() {
        if (marginRight <= 0) {
            // Threshold at 60dp left of the right edge. For a 1080 px screen at density 3, that is
            // 1080 - 180 = 900.
            marginRight = getScreenWidth() - DensityUtils.dp2px(context, 60);
        }
        return marginRight;
    }

    // View的右边缘越过右侧阈值时，认为该条即将消失，设为almostGoneOut = true并通知监听器
    private void checkIfAlmostGoOut() {
        if (System.currentTimeMillis() - lastCheckTime < checkIntervalMs) return;

        float x = getX();
        int width = contentWidth;
        int marginRight = getMarginRight();

        // lastCheckTime is not updated on this return, so the check is retried on the next frame
        // until a width is known.
        if (width <= 0 || marginRight == 0) return;

        // getX includes translationX. With a threshold of 900 and a width of 400, state 3 fires
        // once x drops below 500, and it fires again on each later throttled check.
        if (x + width < marginRight) {
            almostGoneOut = true;
            if (stateListener != null) {
                stateListener.onStateChanged(3);
            }
        }
        Logger.i(TAG, "checkIfAlmostGoOut: x: " + x
                + " width: " + width
                + " (x+width): " + (x + width)
                + "\n marginRight: " + marginRight
                + ", is-visible: " + (getVisibility() == View.VISIBLE));
        lastCheckTime = System.currentTimeMillis();
    }


    /**
     * 测量文字宽度，并加上文字的Padding和Margin
     */
    private int getRealWidth() {
        // Falls back to the view's own width when there is no text to measure.
        if (infoTv == null ||
                TextUtils.isEmpty(infoTv.getText())) {
            return getWidth();
        }
        int textWidth = 0;
        Paint p = infoTv.getPaint();
        if( p != null){
            // Measures the plain string, so spans do not change the result. Example: text 200 with
            // paddings and margins summing to 40 gives 240.
            textWidth = (int) infoTv.getPaint().measureText(infoTv.getText().toString());
        }else{
            textWidth = getWidth();
        }
        int realWidth = textWidth + textLeftPadding + textRightPadding + textLeftMargin + textRightMargin;
        Logger.i(TAG, "getRealWidth, textWidth" + realWidth);
        return realWidth;
    }

    private int getDefaultAvatarRes(long uid) {
        return ImageHelper.getAvatarResId(uid);
    }

    private void loadAvatar(ImageView imageView, CommonChatBullet commonBullet) {
        if (commonBullet == null) return;
        // The cache draws the sender's avatar, with the uid-based default drawable as the
        // fallback.
        ChatUserAvatarCache.self().displayImage(imageView, commonBullet.getSenderUid(), getDefaultAvatarRes(commonBullet.getSenderUid()));
    }

    private void setBulletBg(LiveTemplateModel.TemplateDetail template) {
        // A missing template or empty style picture gives the default background. Both branches
        // end in a width update, through applyDefaultBg or updateWidth below.
        if (template == null || TextUtils.isEmpty(template.getStylePic())) {
            infoTv.setTag(null);
            applyDefaultBg();
            return;
        }
        String bg = template.getStylePic();
        DanmuNinePatchUtil.setSpecifiedViewGroupBackground(BaseApplication.getMyApplicationContext(),
                infoTv,
                bg,
                DrawableIds.livecomm_bg_bullet_view_default,
                textPadding);
        updateWidth();
    }

    private void setTextBold(boolean bold) {
        if (infoTv != null && infoTv.getPaint() != null) {
            infoTv.getPaint().setFakeBoldText(bold);
        }
    }

    private void setTextColor(LiveTemplateModel.TemplateDetail template) {
        if (template == null || TextUtils.isEmpty(template.getTextColor())) {
            resetTextColor();
            return;
        }
        String color = template.getTextColor();
        // Color.parseColor throws IllegalArgumentException on strings it cannot parse; the text
        // then falls back to white.
        try {
            infoTv.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
            resetTextColor();
        }
    }

    private void applyDefaultBg() {
        // A failed drawable load is only logged, and the width is still updated afterwards.
        try {
            infoTv.setBackground(
                    ResourcesCompat.getDrawable(getContext().getResources(), DrawableIds.livecomm_bg_bullet_view_default, null)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateWidth();
    }

    private void resetTextColor() {
        if (infoTv == null) return;
        infoTv.setTextColor(Color.WHITE);
    }

    public void showBullet(final CommonChatBullet bullet) {
        Logger.i(TAG, "showWithData, message = " + bullet);
        // A null bullet hides the view and reports state 1 without starting any animation.
        if (bullet == null) {
            this.setVisibility(GONE);
            dispatchState(false);
            return;
        }

        dispatchState(true);
        almostGoneOut = false;
        // Moves the view back to the right edge, so a bullet shown after a dismiss does not start
        // mid-screen.
        setTranslationX(getScreenWidth());

        final String senderName = bullet.getSenderName();
        final int templateId = bullet.mTemplateId;

        if (avatarIv != null) {
            // Placeholder set at once; bindText later loads the real avatar through the cache.
            avatarIv.setImageResource(getDefaultAvatarRes(bullet.getSenderUid()));
        }

        final LiveTemplateModel.TemplateDetail template = LiveTemplateManager.getInstance().findTemplate(String.valueOf(templateId));
        // Newlines become spaces so that the bullet renders as one line.
        final String content = TextUtils.isEmpty(bullet.mMsgContent) ? "" : bullet.mMsgContent.replaceAll("\n", " ");

        //如果当前模板本地没有，立刻请求当前模板
        setTag(templateId);
        if (templateId > 0 && template == null) {
            LiveTemplateManager.getInstance().fetchSingleTemplateWithCallback(templateId, new ResultCallback<LiveTemplateModel>() {
                private void applyDetail(LiveTemplateModel.TemplateDetail template) {
                    applyTemplate(template);
                }

                @Override
                public void onSuccess(@Nullable LiveTemplateModel templateModel) {
                    try {
                        // getTag returns an Integer here, which the cast unboxes; any other tag
                        // throws and is caught below.
                        final int reqId = (int) getTag();
                        if (templateModel == null || reqId != templateId) return;

                        final LiveTemplateModel.TemplateDetail templateDetail = templateModel.mIdTemplateMap.get(String.valueOf(templateId));
                        // Applied only while scrolling, through post on the view's queue. A
                        // response that arrives before the scroll starts, or after it ends, is
                        // dropped.
                        if (animating) {
                            post(() -> applyDetail(templateDetail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    Logger.e(TAG, "getBulletTemplateError(" + code + "): " + message);
                }
            });
        }

        // Binding and starting the scroll are queued, so they run after showBullet returns and use
        // the template found in the local lookup.
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE);
                bindBullet(bullet, template, senderName, content);
                startScroll();
            }
        });
    }

    private void bindText(CommonChatBullet commonBullet, LiveTemplateModel.TemplateDetail pendingTemplate, String senderName, String content) {
        loadAvatar(avatarIv, commonBullet);
        // A null or empty sender name becomes empty, and then no name prefix or colon is added.
        final String string = TextUtils.isEmpty(senderName) ? "" : senderName;
        String name = "";
        String truncatedName = LiveNameFormatter.truncateNickname(string);
        if (!TextUtils.isEmpty(truncatedName)) {
            name = truncatedName + "：";
        }
        // Only the message part is shortened, with a limit of 15 passed to the formatter; the name
        // part is shortened separately above.
        content = LiveNameFormatter.truncateWithEllipsis(content, 15);
        //如果存在模板，并且该模板是文字模板，那么久用模版的字体颜色
        String fullMessageContent = name + content;
        if (isTextTemplate(pendingTemplate)) {
            setTextColor(pendingTemplate);
        } else {
            resetTextColor();
        }

        // Wealth-level senders get the name prefix colored. For "Ann：" the span covers indexes 0
        // to 3, and the message keeps the base color.
        if(commonBullet.mSender != null && commonBullet.mSender.mNameColor == NameColor.COLOR_WEALTH_LEVEL.getValue()){
            int color = ContextCompat.getColor(context, ColorResources.live_color_ffdc7c);
            FontUtils.setColoredText(infoTv, fullMessageContent, color, 0 ,name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            // Other senders go through the same helper with a zero-length range.
            FontUtils.setColoredText(infoTv, fullMessageContent, 0, 0, 0, 0);
        }
    }

    /**
     * 开启滚动
     */
    public void startScroll() {
        // A second start during a running scroll is refused and shown only as a debug toast.
        if (animating) {
            ToastUtil.showDebug("enter failed, isAnimating: " + animating + ", attachToWindow: " + attachedToWindow);
            return;
        }
        // Measured here, after bindBullet has set text and background, and fixed for the rest of
        // the scroll.
        contentWidth = getRealWidth();
        // The end point lies 1.5 widths left of the origin, so the bullet is fully off-screen
        // before the animation ends.
        startAnimation(getScreenWidth(), (int) (contentWidth * -1.5), true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attachedToWindow is read only for the debug toast in startScroll.
        attachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }


    public void dismiss() {
        // cancel() runs the end callback, which reports state 1. animating is also cleared here
        // for the case where no animator is running.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animating = false;
        setVisibility(View.GONE);
    }
}
