/*
 * A draggable image view kept near the side edges of its parent. After the first layout, and after
 * each release, sorbToEdge queues a delayed slide that moves the view half off a side edge if it
 * already sits at that edge. onTouchEvent moves the view with the finger. On release it snaps the
 * view to the nearer side and back inside the top and bottom. A quick tap on a half-hidden view
 * first slides it fully into view. viewRect holds the current or target rectangle and parentBounds
 * the area it is kept within, and the touch handler and sorbToEdge share both.
 */
package com.obratec.ting.android.host.view.other;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import app.stats2.DensityUtils;

/**
 *
 * 自动贴边的ImageView
 *
 */
public class AutoSorbImageView extends AppCompatImageView {

    private ObjectAnimator sorbAnimator;

    private int touchSlop;

    /**
     * Time of the last ACTION_DOWN; a release less than 200 ms later counts as a reveal tap.
     */
    private long touchDownTime;
    //首次toucn到view时，view是否越出父边界
    private int outOfBounds;

    int lastRawX, lastRawY;
    /**
     * Raw down position, compared with the up position against touchSlop to tell a click from a
     * drag.
     */
    int downRawX, downRawY;

    Rect viewRect = new Rect();
    /**
     * Starts as the screen size and is replaced by the parent's hit rectangle in the first post;
     * widths are taken as right minus left.
     */
    private Rect parentBounds;

    public AutoSorbImageView(Context context) {
        super(context);
        init();
    }

    public AutoSorbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoSorbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        parentBounds = new Rect(0, 0, DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));

        setClickable(true);
        // Start and end values are placeholders, since sorbToEdge sets the real values before each
        // start.
        sorbAnimator = ObjectAnimator.ofFloat(this, "x", 0, 0);
        sorbAnimator.setDuration(500);

        // Because of this delay the view stays fully visible for two seconds before sliding half
        // away, and any touch in that window cancels the slide.
        sorbAnimator.setStartDelay(2000);

        // Deferred until after layout so getHitRect and getWidth have real values; sorbToEdge runs
        // before parentBounds is replaced, so this first check uses the screen size.
        post(new Runnable() {
            @Override
            public void run() {
                getHitRect(viewRect);
                sorbToEdge();

                if (getParent() instanceof View) {
                    ((View) getParent()).getHitRect(parentBounds);
                }
            }
        });

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * A left of 0 or less targets minus half the width, and a left at or past parent width minus
     * view width targets parent right minus half the width. Otherwise the animation targets the
     * current left and nothing visibly moves. Example: parent 0..1080 with a view 100 wide at left
     * 980 targets 1030, leaving 50 px showing.
     */
    private void sorbToEdge() {
        if (sorbAnimator == null) return;

        if (viewRect.left <= 0) {//如果越出左边界
            this.viewRect.offsetTo(-getWidth() / 2, viewRect.top);
        } else if (viewRect.left >= parentBounds.right - parentBounds.left - getWidth()) {//如果越出右边界
            this.viewRect.offsetTo(parentBounds.right - getWidth() / 2, viewRect.top);
        }
        //启动吸边动画
            sorbAnimator.setFloatValues(getX(), viewRect.left);
            sorbAnimator.start();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refreshed from the view's real position on every event, so moves build on where the view
        // actually is.
        getHitRect(viewRect);

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                // Flags a view that starts this gesture partly beyond the left or right side; the
                // up handler needs this flag for the reveal.
                outOfBounds = (viewRect.left < 0 || viewRect.right > parentBounds.right) ? 1 : 0;

                if (sorbAnimator != null && sorbAnimator.isStarted()) {
                    sorbAnimator.cancel();
                }

                this.setX(viewRect.left);
                this.setY(viewRect.top);
                break;
            case MotionEvent.ACTION_MOVE:
                if (sorbAnimator != null && sorbAnimator.isStarted()) {
                    sorbAnimator.cancel();
                }

                // 计算偏移量, 刷新视图
                int offsetX = (int) event.getRawX() - lastRawX;
                int offsetY = (int) event.getRawY() - lastRawY;

                viewRect.offset(offsetX, offsetY);

                this.setX(viewRect.left);
                this.setY(viewRect.top);

                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap shorter than 200 ms on a partly hidden view slides it fully in: with a
                // right overhang it goes to parent width minus view width, otherwise to 0.
                if (System.currentTimeMillis() - touchDownTime < 200 && outOfBounds == 1) {//点击事件
                    //变成全部显示
                    int targetX = viewRect.right > parentBounds.right ? parentBounds.right - parentBounds.left - getWidth() : 0;
                    float startX = this.getX();
                    ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", startX, targetX);
                    oa.setDuration(500);
                    oa.start();
                    this.setX(targetX);
                    this.setY(viewRect.top);
                    sorbToEdge();
                    return true;
                }

                // Movement under touchSlop on both axes is a click, so the view stays put and
                // super handles the up so click listeners fire.
                if (Math.abs(downRawX - event.getRawX()) < touchSlop &&
                        Math.abs(downRawY - event.getRawY()) < touchSlop) {
                    sorbToEdge();

                    return super.onTouchEvent(event);
                }

                // The view goes to whichever side is nearer its centre; e.g. parent 1080 wide and
                // centre 400 give 400 - 540 < 0, so left becomes 0.
                if (viewRect.centerX() - (parentBounds.right - parentBounds.left) / 2 < 0) {//如果在左半边，贴左边
                    this.viewRect.offsetTo(0, viewRect.top);
                } else {//否则贴右边
                    this.viewRect.offsetTo(parentBounds.right - parentBounds.left - getWidth(), viewRect.top);
                }

                // A negative top becomes 0, and a bottom past the parent height moves the top to
                // parent height minus view height.
                if (viewRect.top < 0) {//如果超出上边界
                    this.viewRect.offsetTo(viewRect.left, 0);
                } else if (viewRect.bottom - (parentBounds.bottom - parentBounds.top) > 0) {//如果超出下边界
                    this.viewRect.offsetTo(viewRect.left, parentBounds.bottom - parentBounds.top - getHeight());
                }

                //回滚效果
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(this, "x", this.getX(),
                        viewRect.left);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(this, "y", this.getY(),
                        viewRect.top);
                animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
                animatorSet.start();

                setX(viewRect.left);
                setY(viewRect.top);

                // The view now touches a side, so this queues the two-second-delayed half tuck on
                // that side.
                sorbToEdge();

                return true;
            case MotionEvent.ACTION_CANCEL:
                sorbToEdge();
                break;
        }

        return super.onTouchEvent(event);
    }

}
