/*
 * Extends the seat view with a pick icon for choosing a partner. The icon's look depends on
 * pickMode and on whether the logged-in user is the host, on a mic, or neither. onSeatUpdated
 * picks the icon and records its drawable id in the icon's tag, and the click handler reads that
 * tag to decide whether to report a like, an unlike or nothing, so the two must stay in step.
 * While the icon shows that the current user picked this seat, a pulse animator runs on it, and
 * its listener eases the icon's scale back to 1 when the pulse ends or is cancelled.
 */
package com.obratec.ting.android.live.hall.view.seat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.resources7.LiveDrawableIds;

import login.UserInfoManager;

import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;

public class LoveSeatView extends SeatView {

    /**
     * Created on the first update of an occupied seat; its listener is removed on detach and added
     * again on attach.
     */
    private SeatPulseAnimator pickAnimHelper;

    /**
     * 选择模式，正常情况下没有选择情人的逻辑，设置此参数后启动选择逻辑
     */
    private int pickMode = 0;
    /** 当前登录用户是否在嘉宾麦上 */
    private boolean currentUserOnMic;
    /** 当前登录用户是否为主持人 */
    private boolean currentUserIsPreside;
    /** 选择情人的监听器 */
    private OnChooseLoverListener chooseLoverListener;

    public LoveSeatView(Context context) {
        super(context);
    }

    public LoveSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 设置选择CP的模式 */
    public void setPickMode(int pickMode) {
        // Takes effect on the next onSeatUpdated; it does not refresh the icon by itself.
        this.pickMode = pickMode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pickAnimHelper != null) {
            pickAnimHelper.addListener2(animatorListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pickAnimHelper != null) {
            pickAnimHelper.removeListener(animatorListener);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        pickCpContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 注意这里的状态处理，和UI的保持一致
                if (currentUserOnMic && chooseLoverListener != null) {
                    // Only users on a mic can act. Tag be_picked reports isLike false, choose_ta
                    // reports true, any other integer tag reports nothing, and a missing or
                    // non-integer tag reports false.
                    boolean chooseTa = false;
                    boolean displayCancelChoose = false;
                    if (pickCpIcon.getTag() != null && pickCpIcon.getTag() instanceof Integer) {
                        int iconId = (int) pickCpIcon.getTag();
                        if (iconId == LiveDrawableIds.live_ent_ic_love_be_picked) {
                            // 被选中的
                            chooseTa = false;
                            displayCancelChoose = false;
                        } else if (iconId == LiveDrawableIds.live_ent_ic_love_pick_choose_ta) {
                            // 可选择的
                            chooseTa = true;
                            displayCancelChoose = false;
                        } else {
                            // 已选的
                            chooseTa = false;
                            displayCancelChoose = true;
                        }
                    }
                    if (!displayCancelChoose && chooseLoverListener != null) {
                        chooseLoverListener.onChooseLover(v, seatData, chooseTa);
                    }
                }
            }
        });

    }

    /** 当前登录用户是否在麦上 */
    public void setCurrentLoginUserOnMic(boolean onMic) {
        // Read at the next seat update and on each click.
        this.currentUserOnMic = onMic;
    }

    /** 当前登录用户是否为主持人 */
    public void setCurrentLoginUserPreside(boolean isPreside) {
        // Read at the next seat update; in mode 1 it takes priority over being on a mic.
        this.currentUserIsPreside = isPreside;
    }

    public void setOnClickChooseLover(OnChooseLoverListener chooseLoverListener) {
        this.chooseLoverListener = chooseLoverListener;
    }

    private void updatePickIcon() {
        if (currentUserIsPreside) {
            // Host view: the number of the mic this seat picked, or the still-choosing icon.
            if (seatData.isPickOther()) {
                setPickIconViewImageResource(seatData.mIPickOtherLoveSelect.mPeerMicNo);
            } else {
                pickCpIcon.setImageResource(LiveDrawableIds.live_ent_ic_love_pick_choosing);
                pickCpIcon.setTag(LiveDrawableIds.live_ent_ic_love_pick_choosing);
            }
            ViewUtils.showViews(pickCpContainer);
        } else if (currentUserOnMic) {
            // 注意这里的状态处理，和UI的保持一致
            if (UserInfoManager.getUid2() == seatData.mUid) {
                ViewUtils.hideViews(pickCpContainer);
                pickCpIcon.setImageDrawable(null);
                pickCpIcon.setTag(0);
            } else {
                // be_picked means the logged-in user already picked this seat, so a click unpicks
                // it; choose_ta offers a pick.
                if (seatData.isPickByCurrentLoginUser()) {
                    pickCpIcon.setImageResource(LiveDrawableIds.live_ent_ic_love_be_picked);
                    pickCpIcon.setTag(LiveDrawableIds.live_ent_ic_love_be_picked);
                } else {
                    pickCpIcon.setImageResource(LiveDrawableIds.live_ent_ic_love_pick_choose_ta);
                    pickCpIcon.setTag(LiveDrawableIds.live_ent_ic_love_pick_choose_ta);
                }
                ViewUtils.showViews(pickCpContainer);
            }
        } else {
            // Other viewers only see whether this seat has picked someone.
            if (seatData.isPickOther()) {
                pickCpIcon.setImageResource(LiveDrawableIds.live_ent_ic_love_pick_chosen);
                pickCpIcon.setTag(LiveDrawableIds.live_ent_ic_love_pick_chosen);
            } else {
                pickCpIcon.setImageResource(LiveDrawableIds.live_ent_ic_love_pick_choosing);
                pickCpIcon.setTag(LiveDrawableIds.live_ent_ic_love_pick_choosing);
            }
            ViewUtils.showViews(pickCpContainer);
        }
    }

    private void setPickIconViewImageResource(int number) {
        // Maps mic numbers 1 to 8 to numbered icons, e.g. 3 gives pick_3. Any other number keeps
        // the current image and sets tag 0, which makes clicks report nothing.
        int resId = 0;
        switch (number) {
            case 1:
                resId = LiveDrawableIds.live_ent_ic_love_pick_1;
                break;
            case 2:
                resId = LiveDrawableIds.live_ent_ic_love_pick_2;
                break;
            case 3:
                resId = LiveDrawableIds.live_ent_ic_love_pick_3;
                break;
            case 4:
                resId = LiveDrawableIds.live_ent_ic_love_pick_4;
                break;
            case 5:
                resId = LiveDrawableIds.live_ent_ic_love_pick_5;
                break;
            case 6:
                resId = LiveDrawableIds.live_ent_ic_love_pick_6;
                break;
            case 7:
                resId = LiveDrawableIds.live_ent_ic_love_pick_7;
                break;
            case 8:
                resId = LiveDrawableIds.live_ent_ic_love_pick_8;
                break;
            default:
                break;
        }
        if (resId > 0) {
            pickCpIcon.setImageResource(resId);
        }
        pickCpIcon.setTag(resId);
    }

    @Override
    protected void onSeatUpdated() {
        // An empty seat hides and clears the icon and returns before the animator logic.
        if (seatData.mUid > 0) {
            switch (pickMode) {
                case 1:
                    updatePickIcon();
                    break;
                case 2:
                case 3:
                    if (seatData.isPickOther()) {
                        setPickIconViewImageResource(seatData.mIPickOtherLoveSelect.mPeerMicNo);
                    } else {
                        pickCpIcon.setImageResource(LiveDrawableIds.live_ent_ic_love_pick_not_choose);
                        pickCpIcon.setTag(LiveDrawableIds.live_ent_ic_love_pick_not_choose);
                    }
                    ViewUtils.showViews(pickCpContainer);
                    break;
                default:
                    ViewUtils.hideViews(pickCpContainer);
                    pickCpIcon.setImageDrawable(null);
                    pickCpIcon.setTag(0);
                    break;
            }
        } else {
            ViewUtils.hideViews(pickCpContainer);
            pickCpIcon.setImageDrawable(null);
            pickCpIcon.setTag(0);
            return;
        }
        // Created once per view and given the scale-restoring listener.
        if (pickAnimHelper == null) {
            pickAnimHelper = new SeatPulseAnimator();
            pickAnimHelper.addListener2(animatorListener);
        }
        // The pulse runs only while the tag is be_picked, which only mode 1 sets, and only for a
        // user on a mic; any other state cancels it, and a running pulse is not restarted.
        if (pickCpIcon.getTag() != null && pickCpIcon.getTag() instanceof Integer) {
            int id = (int) pickCpIcon.getTag();
            if (id == LiveDrawableIds.live_ent_ic_love_be_picked) {
                if (!pickAnimHelper.isRunning()) {
                    pickAnimHelper.start(pickCpIcon);
                }
            } else {
                pickAnimHelper.cancel();
            }
        } else {
            pickAnimHelper.cancel();
        }
    }

    public interface OnChooseLoverListener {

        /**
         * 注意这里会有状态，状态和UI是保持一致的，切记不要改一边另外一边不变，不然UI会乱
         * 选择情侣的回调，isLike标志是否为喜欢他
         */
        void onChooseLover(View view, EntSeatInfo seatInfo, boolean isLike);

    }

    /**
     * Restores full scale over 500ms on both end and cancel, so a stopped pulse does not leave the
     * icon scaled.
     */
    private final AnimatorListenerAdapter animatorListener =
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (pickCpIcon != null) {
                        pickCpIcon.animate()
                                .scaleX(1)
                                .scaleY(1)
                                .setDuration(500)
                                .start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if (pickCpIcon != null) {
                        pickCpIcon.animate()
                                .scaleX(1)
                                .scaleY(1)
                                .setDuration(500)
                                .start();
                    }
                }
            };

}
