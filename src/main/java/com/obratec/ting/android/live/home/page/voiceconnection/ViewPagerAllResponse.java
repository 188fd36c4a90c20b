/*
 * A ViewPager that turns short taps into page selection: tapping a side page scrolls to that page,
 * and a tap outside every page is swallowed. dispatchTouchEvent records the down point and, on an
 * up within 10 pixels of it on both axes, calls findTouchedChild to match the raw x against the
 * on-screen bounds of children whose tag holds their page index. onInterceptTouchEvent and
 * onTouchEvent share the downY and upY fields with dispatch, and the intercept path claims an up
 * that moved more than 10 pixels vertically.
 */
package com.obratec.ting.android.live.home.page.voiceconnection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerAllResponse extends ViewPager {
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    public ViewPagerAllResponse(Context c) {
        this(c, null);
    }

    public ViewPagerAllResponse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Children must carry their page index as an Integer tag, and untagged children are skipped.
     * Pages before the current item have their bounds moved left by PageOffsetHolder's default
     * offset before the hit test. Example: a child at screen x 0..300 with a lower position and an
     * offset of 50 matches raw x strictly between -50 and 250.
     */
    private View findTouchedChild(MotionEvent ee) {
        int childCount = getChildCount();
        int curPos = getCurrentItem();
        View view = null;
        int[] locationOnScreen = new int[2];
        float curEventX = ee.getRawX();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);

            Object tag = childAt.getTag();
            if (!(tag instanceof Integer)) {
                continue;
            }

            int childPos = (int) tag;
            childAt.getLocationOnScreen(locationOnScreen);
            int left = locationOnScreen[0];
            int right = left + childAt.getWidth();

            if (childPos < curPos) {
                right -= (int) PageOffsetHolder.getDefaultOffset();
                left -= (int) PageOffsetHolder.getDefaultOffset();
            }

            if (curEventX > left && curEventX < right) {
                view = childAt;
                break;
            }
        }

        return view;
    }

    /**
     * Sends a cancel copy of the event through the normal dispatch so the pager and its children
     * reset their pressed and touch state.
     */
    private void dispatchCancel(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = ev.getX();
            upY = ev.getY();
            // Movement of more than 10 px on either axis is a swipe, and it is left entirely to
            // the pager.
            if (Math.abs(upX - downX) > 10 || Math.abs(upY - downY) > 10) {
                return super.dispatchTouchEvent(ev);
            }

            View touchedChild = findTouchedChild(ev);
            // A tap outside every tagged child is consumed and the gesture cancelled, so nothing
            // underneath receives a click.
            if(touchedChild == null) {
                dispatchCancel(ev);
                return true;
            }

            int childPos = (int) touchedChild.getTag();
            int currentItem = getCurrentItem();
            // A tap on a different page cancels the gesture so no child gets a click, then scrolls
            // to that page; a tap on the current page passes through as normal.
            if(currentItem != childPos) {
                dispatchCancel(ev);
                setCurrentItem(childPos);
                return true;
            }
            return super.dispatchTouchEvent(ev);

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                if (Math.abs(upY - downY) > 10)
                    return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                if (Math.abs(upY - downY) > 10) {
                    return super.onTouchEvent(ev);
                }
        }

        return super.onTouchEvent(ev);
    }
}
