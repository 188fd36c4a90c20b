/*
 * Lets the user pull this layout's content downward with a vertical drag, and reports a close
 * through OnSlideListener once the content has moved further down than the first child's height.
 * onInterceptTouchEvent decides whether a gesture belongs to the layout, using the touch slop, a
 * top strip sized by setInterceptHeight and the downwardDragAllowed flag that the
 * ScrollPositionListener callbacks switch. onTouchEvent then moves scrollY, which is kept at zero
 * or below, with the finger. On release, velocity and distance choose between snapping back to
 * zero and animating past the child height. computeScroll drives that Scroller animation, and its
 * scrolling flag makes both touch methods ignore input until the animation ends.
 */
package com.obratec.ting.android.host.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;

import app.chat.message.ScrollPositionListener;

public class VerticalSlideRelativeLayout extends RelativeLayout implements ScrollPositionListener {
    /**
     * Runs the release animations; computeScroll reads each step back from it.
     */
    private Scroller scroller;
    /**
     * Set in onMeasure to childHeight plus 10 px, so a close animation ends just past -childHeight
     * and the crossing check in computeScroll fires.
     */
    private int contentHeight;
    private int childHeight;
    private int touchSlop;
    private float lastX;
    private float lastY;
    private int interceptHeight;
    /**
     * Becomes true once a move in onTouchEvent passes 10 px, after which every move scrolls; up
     * and cancel reset it.
     */
    boolean dragging=false;
    /**
     * True while computeScroll applies Scroller steps; both touch handlers return false while it
     * is set.
     */
    private boolean scrolling;
    private OnSlideListener slideListener;
    private boolean touchEnabled=true;
    private boolean slideFromTop;
    private VelocityTracker velocityTracker;
    private boolean lockBottom=false;
    private boolean lockTop=false;
    public VerticalSlideRelativeLayout(Context context) {
        super(context);
        initView();
    }
    private void initView(){
        scroller=new Scroller(getContext());
        velocityTracker=VelocityTracker.obtain();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop =  configuration.getScaledTouchSlop();
    }

    private void notifySlideListener(){
        if(slideListener !=null){
            slideListener.onSlideClose();
        }
    }
    /**
     * startScroll takes a distance, not a target: yOffset is added to the current scrollY, so
     * callers pass a difference, e.g. 200 to go from -200 back to 0. invalidate() starts the
     * computeScroll cycle for the 500 ms run.
     */
    private void animateScrollTo(int yOffset) {
        scroller.startScroll(getScrollX(), getScrollY(), getScrollX(), yOffset, 500);
        invalidate();
    }

    private boolean slideEnabled =true;

    public VerticalSlideRelativeLayout setSlideEnabled(boolean enable) {
        slideEnabled =enable;
        return this;
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            if (oldX != x || oldY != y) {
                scrollTo(x, y);
                scrolling=true;
                // y below oldY means the content is moving further down; past -childHeight the
                // listener fires and the animation stops there, so one animation notifies at most
                // once.
                if(y<oldY&&y< -childHeight){
                    notifySlideListener();
                    scroller.abortAnimation();
                }
            }
            // Requests the next frame so computeScroll keeps running until the scroller finishes.
            postInvalidate();
        } else {
            this.scrolling=false;
        }
    }

    public VerticalSlideRelativeLayout setSlideFromTop(boolean isFromTop) {
        slideFromTop=isFromTop;
        return this;
    }

    public VerticalSlideRelativeLayout setInterceptHeight( int height) {
        this.interceptHeight=height;
        return this;
    }

    @Override
    public void onScrolledToMiddle() {
        // A pull-down is only intercepted after onScrolledToTop; a middle or bottom position
        // blocks it.
        downwardDragAllowed=false;
    }

    @Override
    public void onScrolledToTop() {
        downwardDragAllowed=true;

    }

    @Override
    public void onScrolledToBottom() {
        downwardDragAllowed=false;
    }

    public VerticalSlideRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerticalSlideRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private boolean downwardDragAllowed =true;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled||this.scrolling)
            return false;
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                dragging=false;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY are not updated on moves here, so both diffs are measured from
                // the down point; e.g. slop 8 and a finger going from y=100 to y=112 with little
                // sideways travel gives yDiff 12, and the gesture is intercepted.
                final float xDiff = Math.abs(x - lastX);
                final float yDiff = Math.abs(y - lastY);
                Logger.d("dev","move, xDiff: "+xDiff+", yDiff: "+yDiff+", mTouchSlop: "+touchSlop);
                // Moves that are mostly horizontal and beyond the slop are left to the children.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    return false;
                }
                // Touches inside the top strip of interceptHeight pixels are taken at once, before
                // slideEnabled and the direction are checked.
                if(slideFromTop&&y<=interceptHeight){
                    return true;
                }
                if (!slideEnabled) { // 不支持滑动
                    return false;
                }
                // only downward drags are intercepted
                if(!downwardDragAllowed||!(y>lastY)){
                    return false;
                }
                if(lockTop&&getScrollY()==0&&lastY -y>0){
                    return false;
                }
                if(getScrollY()+ lastY -y>0&&lockBottom){
                    return false;
                }
                if(yDiff>touchSlop)
                    return true;
                break;
        }
        return dragging||super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(getChildCount()>0){
            // Only the first child's height counts; with no children the previous value, initially
            // 0, stays.
            childHeight=getChildAt(0).getMeasuredHeight();
            contentHeight=childHeight+10;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!touchEnabled ||this.scrolling){
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int action = ev.getAction();
        boolean handle=false;
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; lastY is updated on every handled move, so
                // each step scrolls only by the latest distance.
                float deltaY = lastY - y;
                if(Math.abs(deltaY)>10||dragging){
                    handle=true;
                    dragging=true;
                    lastY=y;
                    int oldY=getScrollY();
                    float newY=oldY+deltaY;
                    // Clamping to 0 means the content can only move down from its rest position,
                    // never up.
                    if(newY>0){
                        newY=0;
                    }
                    // Once the content is already beyond the child height, further moves no longer
                    // scroll it.
                    if(oldY<-childHeight){
                        scroller.abortAnimation();
                    }else{
                        scrollTo(getScrollX(),(int)newY);
                        if(getScrollY()<-childHeight){
                            notifySlideListener();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(dragging){
                    handle=true;
                    VelocityTracker velocityTracker = this.velocityTracker;
                    // Units of 100 give pixels per 100 ms, so the threshold of 50 is 500 px per
                    // second; a positive value means the finger moved down.
                    velocityTracker.computeCurrentVelocity(100);
                    float yVelocity=velocityTracker.getYVelocity();
                    int currentY = getScrollY();
                    int scrollToY=0;
                    if(currentY<=0){
                        if (yVelocity > 50) {
                            // Example: child 600 gives contentHeight 610; at currentY -200 a fast
                            // downward fling gives a delta of -410. The animation heads for -610
                            // and fires the close on crossing -600.
                            scrollToY=-(contentHeight-Math.abs(currentY));
                        }else if(yVelocity < -50) {
                            scrollToY=Math.abs(currentY);
                        }else{
                            // A slow release snaps back while less than half of contentHeight is
                            // pulled, otherwise it finishes the close.
                            if(Math.abs(currentY)<contentHeight/2){
                                scrollToY=Math.abs(currentY);
                            }else{
                                scrollToY=-(contentHeight-Math.abs(currentY));
                            }
                        }
                    }
                    // Nothing animates if the content is already past the child height, since the
                    // move handler has notified the listener by then.
                    if(currentY>-childHeight){
                       animateScrollTo(scrollToY);
                    }
                }
                dragging=false;
                break;
        }
        return handle||super.onTouchEvent(ev);
    }



    public interface OnSlideListener {
        void onSlideClose();
    }

    public void setSlideListen(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

}
