/*
 * A scroll-room container view that moves its own content with scrollTo in response to drags. A
 * rightward drag from near the left edge slides the content toward minus the screen width, while
 * vertical drags shift it within plus or minus noMoreRoomHeight. onInterceptTouchEvent picks the
 * axis and sets isHorizontalDrag or isVerticalDrag. onTouchEvent then follows the finger and, on
 * release, starts a 500 ms Scroller animation that computeScroll plays frame by frame while firing
 * the listener callbacks. Touch fields such as downX2, downY2 and interceptorBlocked are shared by
 * both touch methods and reset on down, up or cancel.
 */
package com.obratec.ting.android.live.host.scrollroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.view.ViewStateListener;

import app.live.res.LiveResources;
import app.mediapath.DrabeVanCommonUtil;
import app.stats2.DensityUtils;

public class RoomLoadLayout extends BaseRoomLoadLayout implements ViewStateListener {

    /**
     * Run on every ACTION_DOWN that reaches dispatchTouchEvent, before interception or children
     * see the event.
     */
    protected Runnable touchDownListener;
    private int touchSlop2;
    /**
     * Set only when the context is an Activity; it is used as the full horizontal travel, as the
     * halfway rule on release and as the alpha scale.
     */
    private int screenWidth;
    /**
     * Vertical limit in pixels, read from a dimension resource; vertical drag moves clamp scrollY
     * to between its negative and itself.
     */
    protected int noMoreRoomHeight;
    /**
     * Set on down; onTouchEvent advances it to the current point on each move of the active axis,
     * so deltas there are per event, while onInterceptTouchEvent measures from the down point.
     */
    private float downY2;
    private float downX2;
    private Scroller scroller;
    private Context context;
    private VelocityTracker velocityTracker2;
    /**
     * Once a move claims the gesture, this stays true until the next ACTION_DOWN, so every later
     * intercept call of that gesture returns true.
     */
    private boolean intercepted = false;

    /**
     * Set while a downward vertical pull is followed with canSlideDown on; cleared on up or
     * cancel, or by a move that takes the plain scroll path.
     */
    protected boolean pulledBeyondLimit;

    private View contentView;

    private HorizonSlideListener horizonSlideListener;
    private boolean isHorizontalDrag = false;
    private boolean isVerticalDrag = false;
    /**
     * allow dragging up
     */
    private boolean
            canSlideUp = true,
    /**
     * allow dragging down
     */
    canSlideDown = true;

    // touch down
    private boolean isTouching = false;

    /**
     * 90 dp in pixels, computed once at class load from the application context; it is the default
     * for minDrawerMargin.
     */
    private static final int DRAG_THRESHOLD = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 90.0F);
    /**
     * Re-armed each time a horizontal drag is intercepted, so onSlideStarted fires once at the
     * first touch event of that drag.
     */
    private boolean shouldNotifyStart = true;
    // touchDown
    private boolean isTouchDown = false;

    /**
     * Touches that go down at an x of this value or more never start a horizontal drag.
     */
    private int minDrawerMargin = DRAG_THRESHOLD;

    private View leftShowView;

    private SlideInterceptor slideInterceptor;
    protected SlideListener slideListener;
    /**
     * Set when the SlideInterceptor vetoes a claim; it keeps this gesture from being claimed until
     * up or cancel.
     */
    private boolean interceptorBlocked = false;
    // horizontal sliding is only handled when enabled
    public boolean slideEnabled = false;
    /**
     * Guards onSlideOpened so it is sent at most once for this instance.
     */
    private boolean hasNotifiedStart = false;

    /**
     * In one horizontal drag, onSlideStarted comes on the first touch event after interception and
     * onSlideReleased on up or cancel; computeScroll then sends onSlideOpened near full open or
     * onSlideSettled back at 0.
     */
    public interface HorizonSlideListener {
        void onSlideStarted();
        void onSlideOpened();
        void onSlideSettled(boolean isTouchDown);
        void onSlideReleased();
    }


    public RoomLoadLayout(Context context) {
        super(context);
        init(context);
    }

    public RoomLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        noMoreRoomHeight = (int) context.getResources().getDimension(LiveResources.live_view_no_more_room_height);
        this.context = context;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop2 = configuration.getScaledTouchSlop();
        scroller = new Scroller(this.context);

        if (this.context instanceof Activity) {
            // Display width in pixels.
            this.screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        }

        // The layout scrolls itself, so scrollTo shifts all its children together.
        contentView = this;
    }


    @Override
    public void onShow() {
        super.onShow();
        // Blocks horizontal interception only until the next ACTION_DOWN, where dispatchTouchEvent
        // clears it.
        disallowHorizontal = true;
    }

    @Override
    public void onHide() {
        super.onHide();
        // Blocks vertical interception only until the next ACTION_DOWN clears it.
        disallowVertical = true;
    }

    @Override
    public void computeScroll() {
        if (contentView == null) return;
        // While a settle animation runs, each frame moves the content to the scroller position,
        // updates the left view alpha and schedules another frame with postInvalidate.
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int oldX, oldY, currX, currY;
                oldX = contentView.getScrollX();
                oldY = contentView.getScrollY();
                currX = scroller.getCurrX();
                currY = scroller.getCurrY();

                if (oldX != currX || oldY != currY) {
                    contentView.scrollTo(currX, currY);
                    updateLeftShowAlpha();

                    // Within 2 px of fully open counts as opened; e.g. with width 1080, scrollX
                    // must be below -1078.
                    if (isHorizontalDrag && contentView.getScrollX() < -screenWidth + 2) {
                        DrabeVanCommonUtil.enabled = false;
                        notifySlideStart();
                    }
                    // Back at 0 means closed; the settled callback fires only for horizontal drags
                    // with sliding enabled, and aborting stops further frames.
                    if (contentView.getScrollX() == 0) {
                        if (horizonSlideListener != null && isHorizontalDrag && slideEnabled) {
                            horizonSlideListener.onSlideSettled(isTouchDown);
                            scroller.abortAnimation();
                        }
                        DrabeVanCommonUtil.enabled = false;
                    }
                }
                postInvalidate();
            }
        } else if (!isTouching) {
            // With no animation running and no finger down, the background is dropped.
            setBackgroundDrawable(null);
        }
    }



    protected boolean disallowHorizontal = false;
    protected boolean disallowVertical = false;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new gesture clears the axis blocks set by onShow and onHide.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchDownListener != null) {
                touchDownListener.run();
            }
            disallowHorizontal = false;
            disallowVertical = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected boolean isSlideUpAllowed() {
        // With no SlideListener set, upward drags are allowed.
        if (slideListener != null) {
            return slideListener.allowsSlideUp();
        }
        return true;
    }

    protected boolean isSlideDownAllowed() {
        // Returns false here, so onInterceptTouchEvent refuses downward vertical drags whatever
        // canSlideDown says.
        return false;
    }

    /**
     * Decides on each move which axis, if any, this view claims; returning true sends the rest of
     * the gesture to onTouchEvent. With equal dx and dy the move goes to the vertical branch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float currentX = event.getX();
        float currentY = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX2 = currentX;
                downY2 = currentY;
                intercepted = false;
                isHorizontalDrag = false;
                isVerticalDrag = false;
                isTouchDown = true;

                if (!slideEnabled) {
                    break;
                }

                // Only when sliding is enabled can the interceptor refuse the gesture at the down
                // event.
                if (slideInterceptor != null && slideInterceptor.canInterceptTouchDown()) {
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                interceptorBlocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx2 = currentX - downX2;
                float dy2 = currentY - downY2;
                float disX2 = Math.abs(dx2);
                float disY2 = Math.abs(dy2);

                // A block applies only when its axis dominates; e.g. dx 5, dy 30 with
                // disallowVertical set returns false.
                if (disY2 > disX2 && disallowVertical) {
                    return false;
                }

                if (disY2 < disX2 && disallowHorizontal) {
                    return false;
                }

                boolean isHorizontal = slideEnabled && (disY2 < disX2);
                if (isHorizontal) {
                    // only touches starting near the left edge open the drawer
                    if (downX2 >= minDrawerMargin) {
                        return super.onInterceptTouchEvent(event);
                    }
                    // Leftward moves past the slop are refused, since the drawer opens only by
                    // dragging right.
                    if (dx2 < 0 && disX2 > touchSlop2) {
                        isHorizontalDrag = false;
                        isVerticalDrag = false;
                        return false;
                    }
                    // A rightward move past touch slop claims the gesture unless the interceptor
                    // vetoes it; the veto is remembered in interceptorBlocked for the rest of the
                    // gesture.
                    if (disX2 > touchSlop2 && disX2 > disY2) {
                        if (interceptorBlocked) {
                            return false;
                        }

                        if (slideInterceptor != null && slideInterceptor.canInterceptHorizontal()) {
                            interceptorBlocked = true;
                            return false;
                        }

                        shouldNotifyStart = true;
                        intercepted = true;
                        isHorizontalDrag = true;
                        isVerticalDrag = false;
                    }
                } else {
                    // With both vertical directions off, vertical moves are left to the
                    // superclass.
                    if (!canSlideDown && !canSlideUp) {
                        return super.onInterceptTouchEvent(event);
                    }
                    // pull down
                    if (dy2 > 0 && disY2 >= disX2 && (!canSlideDown || !isSlideDownAllowed())) {
                        isVerticalDrag = false;
                        isHorizontalDrag = false;
                        return false;
                    }
                    // pull up
                    if (dy2 < 0 && disY2 >= disX2 && (!canSlideUp || !isSlideUpAllowed())) {
                        isVerticalDrag = false;
                        isHorizontalDrag = false;
                        return false;
                    }
                    // The same slop and veto rule as the horizontal branch, applied to the
                    // vertical distance.
                    if (disY2 > touchSlop2 && disY2 >= disX2) {
                        if (interceptorBlocked) {
                            return false;
                        }

                        if (slideInterceptor != null && slideInterceptor.canInterceptVertical()) {
                            interceptorBlocked = true;
                            return false;
                        }

                        intercepted = true;
                        isHorizontalDrag = false;
                        isVerticalDrag = true;
                    }
                }
                break;
        }

        if (intercepted) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    private void notifySlideStart() {
        if (!hasNotifiedStart) {
            hasNotifiedStart = true;
            if (this.context != null && this.horizonSlideListener != null) {
                this.horizonSlideListener.onSlideOpened();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker2 == null) {
            // One tracker is reused across gestures and fed every event, so the release velocity
            // can be read.
            velocityTracker2 = VelocityTracker.obtain();
        }
        /**
         * 将此事件传递到 velocityTracker2 中去.
         */
        velocityTracker2.addMovement(event);
        int action = event.getAction();
        float currentX = event.getX();
        float currentY = event.getY();


        // This is the first event after a horizontal drag was intercepted.
        if (shouldNotifyStart && slideEnabled && isHorizontalDrag) {
            shouldNotifyStart = false;
            if (this.horizonSlideListener != null) {
                horizonSlideListener.onSlideStarted();
            }
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;

                // A new touch stops any running settle animation, so the finger takes over from
                // the current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX2 = currentX;
                downY2 = currentY;
                isTouchDown = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouchDown = false;
                pulledBeyondLimit = false;
                isTouching = false;
                interceptorBlocked = false;

                if (contentView == null) {
                    break;
                }
                if (this.horizonSlideListener != null && slideEnabled && isHorizontalDrag) {
                    horizonSlideListener.onSlideReleased();
                }
                /**
                 * 速度单位为每 100 ms 滑过的像素点.
                 */
                VelocityTracker velocityTracker = velocityTracker2;
                // Velocity is in pixels per 100 ms, so the ±50 thresholds below equal 500 px per
                // second.
                velocityTracker.computeCurrentVelocity(100);
                int dScrool = 0;
                int oldScrollX = contentView.getScrollX();
                int oldScrollY = contentView.getScrollY();
                if (isHorizontalDrag) {
                    float xVelocity = velocityTracker.getXVelocity();
                    // A right fling opens fully, a left fling closes, and otherwise the nearer end
                    // wins. E.g. width 1080, scrollX -600, slow release: -600 < -540, so dScrool =
                    // 600 - 1080 = -480 and the content ends at -1080; from -400 it would be 400,
                    // ending at 0.
                    if (oldScrollX <= 0) {
                        if (xVelocity > 50) { // 向右划
                            dScrool = -contentView.getScrollX() - screenWidth;
                        } else if (xVelocity < -50) { // 向左划
                            dScrool = -contentView.getScrollX();
                        } else if (oldScrollX < -screenWidth / 2) {
                            dScrool = -contentView.getScrollX() - screenWidth;
                        } else if (oldScrollX >= -screenWidth / 2) {
                            dScrool = -contentView.getScrollX();
                        }
                    }
                    // A positive offset always animates back to 0.
                    if (oldScrollX > 0)
                        dScrool = -oldScrollX;
                    // The y distance is 0, so the vertical offset stays where it is during the
                    // horizontal settle.
                    scroller.startScroll(oldScrollX, contentView.getScrollY(), dScrool, 0, 500);
                    invalidate();
                    // A handled release returns true without calling the superclass.
                    return true;
                } else if (isVerticalDrag) {
                    // The vertical settle uses the same halfway rule against screenWidth; positive
                    // offsets return to 0.
                    if (oldScrollY <= 0) {
                        if (oldScrollY < -screenWidth / 2) {
                            dScrool = -contentView.getScrollY() - screenWidth;
                        } else if (oldScrollY >= -screenWidth / 2) {
                            dScrool = -contentView.getScrollY();
                        }
                    }
                    if (oldScrollY > 0)
                        dScrool = -oldScrollY;
                    scroller.startScroll(contentView.getScrollX(), oldScrollY, 0, dScrool, 500);
                    invalidate();

                    if (slideListener != null) {
                        // onVerticalSettled is called when the settle animation starts, not when
                        // it ends.
                        slideListener.onVerticalSettled();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                if (null == contentView) {
                    break;
                }
                // Moves in a disabled vertical direction leave the offset unchanged.
                if (isVerticalDrag && !canSlideUp && !canSlideDown) {
                    break;
                }
                // dY is positive when the finger moves up; e.g. finger up 20 px at scrollY 0 gives
                // 20, then the result is clamped to ±noMoreRoomHeight.
                float dY = downY2 - currentY;
                if (isVerticalDrag && dY <= 0 && !canSlideDown) {
                    break;
                }
                if (isVerticalDrag && dY >= 0 && !canSlideUp) {
                    break;
                }
                if (isVerticalDrag) {
                    downY2 = currentY;
                    float newScrollY = contentView.getScrollY() + dY;
                    if (newScrollY < -noMoreRoomHeight) {
                        newScrollY = -noMoreRoomHeight;
                    }
                    if (newScrollY >= noMoreRoomHeight) {
                        newScrollY = noMoreRoomHeight;
                    }
                    // A downward pull with canSlideDown, or any move once pulledBeyondLimit is
                    // set, scrolls without updating the left view alpha.
                    if (pulledBeyondLimit || dY < 0) {
                        if (canSlideDown) {
                            pulledBeyondLimit = true;
                            DrabeVanCommonUtil.enabled = true;
                            contentView.scrollTo(contentView.getScrollX(), (int) newScrollY);
                            break;
                        }
                    }
                    // The static flag is set true on every drag move and set false again in
                    // computeScroll.
                    DrabeVanCommonUtil.enabled = true;
                    pulledBeyondLimit = false;
                    contentView.scrollTo(contentView.getScrollX(), (int) newScrollY);
                    updateLeftShowAlpha();
                }

                if (isHorizontalDrag) {
                    // dX is positive for leftward finger motion; the new offset is capped at 0, so
                    // the content cannot scroll past its rest position.
                    float dX = downX2 - currentX;
                    downX2 = currentX;

                    float curScrollX = contentView.getScrollX();
                    float newScrollX = dX + curScrollX;
                    if (newScrollX > 0) newScrollX = 0; // 若移动后 比边界还大, 则 mScrollX 值仍然为 0


                    // When dragging right from an already opened offset, the value is also floored
                    // at minus screenWidth; e.g. width 1080, scrollX -1050, dX -60 gives -1110,
                    // kept at -1080.
                    if (dX < 0 && curScrollX < 0) {
                        float maxX = -screenWidth;
                        if (newScrollX >= maxX) { // 如果新的值不小于最大值的话 , 则取新值
                            maxX = newScrollX;
                        }
                        newScrollX = maxX > 0 ? 0 : maxX;
                    }
                    DrabeVanCommonUtil.enabled = true;
                    contentView.scrollTo((int) newScrollX, contentView.getScrollY());
                    updateLeftShowAlpha();
                }
                break;

            default:
                return super.onTouchEvent(event);
        }


        // Handled actions still reach the superclass.
        return super.onTouchEvent(event);
    }


    public void setCanSlideDown(boolean canSlideDown) {
        this.canSlideDown = canSlideDown;
    }

    public void setCanSlideUp(boolean canSlideUp) {
        this.canSlideUp = canSlideUp;
    }

    public void setHorizonSlideListener(HorizonSlideListener horizonSlideListener) {
        this.horizonSlideListener = horizonSlideListener;
    }


    /**
     * @param leftShowView view whose alpha follows the horizontal scroll
     */
    public void setLeftShowView(View leftShowView) {
        this.leftShowView = leftShowView;
    }


    /**
     *
     * @param minDrawerMargin pixel
     */
    public void setMinDrawerMargin(int minDrawerMargin) {
        this.minDrawerMargin = minDrawerMargin;
    }

    /**
     * Fades the left view according to the horizontal scroll offset.
     */
    private void updateLeftShowAlpha() {
        if (leftShowView == null) {
            return;
        }
        float dis = contentView.getScrollX();
        // Alpha is 1 at scrollX 0 and falls linearly to 0 at minus screenWidth; e.g. width 1080
        // and scrollX -540 give 0.5.
        float alphaNum = (1.0f * screenWidth + dis) / screenWidth;
        leftShowView.setAlpha(alphaNum);
    }

    public void setSlideInterceptor(SlideInterceptor slideInterceptor) {
        this.slideInterceptor = slideInterceptor;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * A true result from any method makes this layout refuse the gesture: at down, on a vertical
     * claim or on a horizontal claim.
     */
    public interface SlideInterceptor {

        boolean canInterceptVertical();
        boolean canInterceptHorizontal();
        boolean canInterceptTouchDown();

    }

    /**
     * allowsSlideUp gates upward vertical drags during interception.
     */
    public interface SlideListener {

        void onVerticalSettled();
        boolean allowsSlideUp();

    }

    public void setTouchDownListener(Runnable touchDownListener) {
        this.touchDownListener = touchDownListener;
    }


}
