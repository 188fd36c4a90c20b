/*
 * Shows a join banner for a chat room user: the fans card plus a "nickname content" line, on a
 * background built from a template's gradient colors. The banner slides in from the right edge,
 * then straight back out to the left. setData binds the message and calls enter, which sets
 * animating and runs one AnimatorSet of slide and fade. When the enter ends or is cancelled,
 * hideRunnable is posted without delay, so exit begins at once. The end of exit clears animating
 * and reports onLoading to the callback, and detaching from the window resets everything and hides
 * the view.
 */
package com.obratec.ting.android.live.common.enterroom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import anim.preload.LiveTemplateManager;
import app.chat.callback2.ChatCallback;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import com.obratec.ting.android.live.common.lib.utils.ListUtil;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.chatlist.view.FansCardView;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;

import java.util.List;
import java.util.Locale;

public class HighCommonEnterRoomView extends LinearLayout {

    /**
     * Fixed pixel sizes converted from dp once in the constructor, used for padding and the
     * background's corner radii.
     */
    private final int smallGap;
    private final int tinyGap;
    private final int sidePadding;
    private final int leftPadding;
    private final int rightPadding;
    private final int cornerRadius;


    /**
     * The 3dp resting offset reached at the end of enter and used as the start of exit.
     * initialTranslationX is the screen width, so before entering the banner sits past the right
     * edge.
     */
    private int slideInset;
    private int initialTranslationX;
    private boolean attachedToWindow;

    private FansCardView fansCardView;
    private TextView contentView;
    private ChatCallback enterAnimCallback;
    private AnimatorSet animatorSet;

    private final Context context;

    private long enterDuration = 3000;
    private long exitDuration = 1500;

    /**
     * True from enter until the exit ends or the view resets; enter does nothing while it is set.
     */
    private boolean animating;

    public HighCommonEnterRoomView(Context context) {
        this(context, null);
    }

    public HighCommonEnterRoomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighCommonEnterRoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context.getApplicationContext();

        smallGap = DensityUtils.dipToPx(this.context, 1);
        tinyGap = DensityUtils.dipToPx(this.context, 2);
        sidePadding = DensityUtils.dipToPx(this.context, 12);
        leftPadding = DensityUtils.dipToPx(this.context, 8);
        rightPadding = DensityUtils.dipToPx(this.context, 40);

        cornerRadius = DensityUtils.dipToPx(this.context, 100);

        slideInset = DensityUtils.dipToPx(this.context, 3);

        this.initView();
    }

    private void enter() {
        // Sets animating before the animation starts, so a second setData during the slide binds
        // new data but does not restart the motion.
        if (!animating && attachedToWindow) {
            animating = true;
            animateTranslation(initialTranslationX, slideInset, true);
        }
    }


    private final Runnable hideRunnable = () -> HighCommonEnterRoomView.this.exit();

    private void scheduleHide() {
        removeCallbacks(hideRunnable);
        // Posted with no delay, so the banner starts leaving as soon as it arrives. On a cancelled
        // enter both the cancel and end callbacks call this, and removing first leaves only one
        // pending exit.
        post(hideRunnable);
    }


    private String getTemplateIconPath(String templateId) {
        LiveTemplateModel.TemplateDetail detail = LiveTemplateManager.getInstance().
                findTemplate(templateId);
        // Returns an empty string when no template or icon is found.
        return detail != null && detail.getIconPath() != null ? detail.getIconPath() : "";
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.live_common_view_fans_enter_room, this,
                true);

        LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = smallGap * 20;

        // Padding before data arrives is 8dp left, 1dp top and bottom and 40dp right;
        // setDataToView later changes it to 8, 2, 12 and 2 dp.
        setPadding(leftPadding, smallGap, rightPadding, smallGap);
        this.applyDefaultBackground();
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        this.fansCardView = findViewById(ViewIds.live_common_fans_card);
        this.contentView = findViewById(ViewIds.live_common_tv_content);

        // The view starts translated by one screen width, out of sight past the right edge.
        this.initialTranslationX = DensityUtils.getScreenWidth(context);
        setTranslationX(initialTranslationX);
    }


    private void animateTranslation(int fromX, int toX, boolean isEnter) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", fromX, toX);
        animator.setDuration(isEnter ? this.enterDuration : exitDuration);

        animator.addListener(new AnimatorListenerAdapter(){
            // A cancel is also followed by end, so both handlers use the animating guard: on exit
            // only the first to run clears the flag and reports onLoading.
            public void onAnimationCancel(@Nullable Animator animation) {
                if (isEnter) {
                    HighCommonEnterRoomView.this.scheduleHide();
                } else if (HighCommonEnterRoomView.this.animating) {
                    HighCommonEnterRoomView.this.animating = false;
                    if (HighCommonEnterRoomView.this.enterAnimCallback != null) {
                        HighCommonEnterRoomView.this.enterAnimCallback.onLoading();
                    }
                }
            }

            public void onAnimationEnd(@Nullable Animator animation) {
                if (isEnter) {
                    HighCommonEnterRoomView.this.scheduleHide();
                } else if (HighCommonEnterRoomView.this.animating) {
                    HighCommonEnterRoomView.this.animating = false;
                    if (HighCommonEnterRoomView.this.enterAnimCallback != null) {
                        HighCommonEnterRoomView.this.enterAnimCallback.onLoading();
                    }
                }
            }

            public void onAnimationStart(@Nullable Animator animation) {
                // Only the start of enter reports onSuccess.
                if (isEnter && HighCommonEnterRoomView.this.enterAnimCallback != null) {
                    HighCommonEnterRoomView.this.enterAnimCallback.onSuccess();
                }
            }
        });

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha",
                isEnter ? new float[] { 0.0F, 0.3F, 1.0F } : new float[] { 1.0F, 1.0F });
        alphaAnimator.setDuration(isEnter ? this.enterDuration : this.exitDuration);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(animator, alphaAnimator);
        if (isEnter) {
            // The path maps time to progress: 90% of the slide and fade happen in the first 20% of
            // the time (600 ms of 3000), and the last 10% spreads over the remaining 2400 ms.
            Path path = new Path();
            path.lineTo(0.2F, 0.9F);
            path.lineTo(1.0F, 1.0F);
            Interpolator interpolator = PathInterpolatorCompat.create(path);
            // Set on the AnimatorSet, so it is applied to both child animators.
            animatorSet.setInterpolator(interpolator);
        } else {
            this.animatorSet.setInterpolator(new DecelerateInterpolator());
        }
        this.animatorSet.start();
    }

    private void exit() {
        // Always starts from the resting offset, e.g. 3dp to minus the screen width, so the banner
        // ends off screen to the left.
        animateTranslation(slideInset, -this.initialTranslationX, false);
    }

    private void applyDefaultBackground() {
        // Load failures are only printed, and the view keeps its current background.
        try {
            setBackground(getResources().
                    getDrawable(DrawableIds.live_common_bg_fans_enter_room));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setDataToView(CommonChatUserJoinMessage message) {
        BaseCommonChatUser userInfo = message.mUserInfo;
        // Writes the default text into the message object itself, so the caller's message changes
        // too.
        if (TextUtils.isEmpty(message.mContent)) {
            message.mContent = "进入直播间";
        }

        contentView.setText(String.format(Locale.CHINA, "%s %s",
                FontUtils.defaultIfEmpty(userInfo.mNickname, ""),
                message.mContent));

        // The style type, not the template id, picks the background template; the template id
        // below only supplies the fans card icon.
        this.setEnterBackground(String.valueOf(message.mStyleType));

        this.setPadding(this.leftPadding, this.tinyGap, this.sidePadding, this.tinyGap);
        String tagName = message.mName;
        int fansLevel = message.mGrade;
        String templateIconPath = this.getTemplateIconPath(String.valueOf(message.mTemplateId));
        this.fansCardView.setVisibility(VISIBLE);
        this.fansCardView.bindGradeCard(true, tagName, fansLevel, templateIconPath, userInfo.mUid,
                null);
        // Clears any compound drawables left on the text view.
        this.contentView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void setEnterBackground(String templateId) {
        LiveTemplateModel.TemplateDetail templateDetail = LiveTemplateManager.
                getInstance().findTemplate(templateId);
        // Any unparseable color shows a toast with the parse error and falls back to the default
        // background.
        if (templateDetail != null && !ListUtil.isEmpty(templateDetail.getGradientColor())) {

            try {
                List<String> result = templateDetail.getGradientColor();
                int[] mColors = new int[result.size()];
                for (int i = 0; i < result.size(); i++) {
                        mColors[i] = Color.parseColor(result.get(i));
                }

                ViewUtils.GradientDrawableBuilder gradientBuilder = new
                        ViewUtils.GradientDrawableBuilder()
                        .setCornerRadii(cornerRadius, cornerRadius,
                                cornerRadius, cornerRadius)
                        .setColors(mColors);
                setBackground(gradientBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(e.getMessage());
                this.applyDefaultBackground();
            }
        } else {
            this.applyDefaultBackground();
        }
    }

    public void reset() {
        if (this.animatorSet != null) {
            // Cancelling runs the enter listener, which posts hideRunnable, or the exit listener,
            // which reports onLoading. removeCallbacks then drops any posted exit, so it must come
            // after the cancel.
            this.animatorSet.cancel();
        }
        this.animating = false;
        removeCallbacks(this.hideRunnable);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedToWindow = false;
        // Clears animation state and any pending exit, then hides the view.
        this.reset();
        setVisibility(GONE);
    }

    public  void setData(@Nullable CommonChatUserJoinMessage data) {
        // A missing message or user reports onError and hides the view instead of animating.
        if (data == null || data.mUserInfo == null) {
            this.setVisibility(GONE);
            if (this.enterAnimCallback != null) {
                this.enterAnimCallback.onError();
            }
        } else {
            this.setDataToView(data);
            this.enter();
        }
    }


    public void setEnterAnimCallback(ChatCallback chatCallback) {
        this.enterAnimCallback = chatCallback;
    }
}
