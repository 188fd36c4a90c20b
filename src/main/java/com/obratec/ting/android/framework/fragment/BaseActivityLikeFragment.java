package com.obratec.ting.android.framework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.view.SlideView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.callback7.ReadyListener;

/**
 * A page that behaves like an activity inside the host's ManageFragment: it may sit in a
 * SlideView that closes it on a swipe, knows whether its enter animation still runs, and holds
 * work back until that animation ends.
 */
public abstract class BaseActivityLikeFragment extends BaseFragment {

    private boolean mCanSlided = false;
    private int mSlideDirection = 0;
    private int mBackgroundColorId = 0;
    private boolean mHasProgressBar = false;
    private SlideView.OnFinishListener mOnFinishListener;
    private SlideView.OnSlideListener mSlideListener;
    private Object mSlideMoveXChangeListener;

    // onCreateAnimation has run for the last transaction of this page
    protected boolean isOnCreateAnimationCalled = false;
    protected boolean hasEnterAnimation = false;
    // The enter animation is running
    protected boolean isAnimationShowing = false;
    // Work waiting for the enter animation to end
    protected Set<ReadyListener> showEndCallback = new CopyOnWriteArraySet<>();

    public BaseActivityLikeFragment() {
    }

    public BaseActivityLikeFragment(boolean canSlided, @Nullable SlideView.OnFinishListener onFinishListener) {
        this(canSlided, 0, onFinishListener);
    }

    public BaseActivityLikeFragment(boolean canSlided, int slideDirection, @Nullable SlideView.OnFinishListener onFinishListener) {
        mCanSlided = canSlided;
        mSlideDirection = slideDirection;
        mOnFinishListener = onFinishListener;
    }

    public BaseActivityLikeFragment(boolean canSlided, int slideDirection, @Nullable SlideView.OnFinishListener onFinishListener, @ColorRes int colorId) {
        this(canSlided, slideDirection, onFinishListener);
        mBackgroundColorId = colorId;
    }

    public BaseActivityLikeFragment(boolean canSlided, int slideDirection, @Nullable SlideView.OnFinishListener onFinishListener, boolean hasProgressBar) {
        this(canSlided, slideDirection, onFinishListener);
        mHasProgressBar = hasProgressBar;
    }

    @Override
    protected ViewGroup createRootView(LayoutInflater inflater) {
        if (!mCanSlided) {
            return super.createRootView(inflater);
        }
        SlideView slideView = new SlideView(inflater.getContext());
        if (mBackgroundColorId != 0) {
            slideView.getContentView().setBackgroundColor(ContextCompat.getColor(inflater.getContext(), mBackgroundColorId));
        }
        return slideView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view instanceof SlideView) {
            SlideView slideView = (SlideView) view;
            slideView.setSlideListener(mSlideListener);
            // A swipe closes this page; the page's own listener may take over the closing
            slideView.setOnFinishListener(new SlideView.OnFinishListener() {
                @Override
                public boolean onFinish() {
                    if (mOnFinishListener != null && mOnFinishListener.onFinish()) {
                        return true;
                    }
                    finishFragment();
                    return true;
                }
            });
        }
        return view;
    }

    @Override
    protected ViewGroup getStateViewHolder() {
        if (mContainerView instanceof SlideView) {
            return ((SlideView) mContainerView).getContentView();
        }
        return super.getStateViewHolder();
    }

    public boolean isSlideAble() {
        return mCanSlided;
    }

    /**
     * Whether the page is built in a SlideView; takes effect when set before the view is made.
     */
    public void setCanSlided(boolean canSlided) {
        mCanSlided = canSlided;
    }

    /**
     * Turns the swipe-to-close gesture of the page's SlideView on or off.
     */
    public void setSlideAble(boolean slideAble) {
        SlideView slideView = getSlideView();
        if (slideView != null) {
            slideView.setSlide(slideAble);
        }
    }

    @Nullable
    /** Lets a drag anywhere on the page, not only from the left edge, slide it closed. */
    public void setFullSlideAble(boolean fullSlideAble) {
        SlideView slideView = getSlideView();
        if (slideView != null) {
            slideView.setFullSlide(fullSlideAble);
        }
    }

    public SlideView getSlideView() {
        return mContainerView instanceof SlideView ? (SlideView) mContainerView : null;
    }

    public int getSlideDirection() {
        return mSlideDirection;
    }

    public void setSlideListener(SlideView.OnSlideListener listener) {
        mSlideListener = listener;
        if (mContainerView instanceof SlideView) {
            ((SlideView) mContainerView).setSlideListener(listener);
        }
    }

    public void removeSlideListener() {
        setSlideListener(null);
    }

    public void removeSlideMoveXChangeListener() {
        mSlideMoveXChangeListener = null;
    }

    public void setOnFinishListener(SlideView.OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    public SlideView.OnFinishListener getFinishListener() {
        return mOnFinishListener;
    }

    public void removeFinishListener() {
        mOnFinishListener = null;
    }

    /**
     * Runs the work now, or when the enter animation ends if it still runs.
     */
    public void doAfterAnimation(ReadyListener listener) {
        if (listener == null) {
            return;
        }
        if (isAnimationShowing) {
            showEndCallback.add(listener);
        } else {
            listener.onReady();
        }
    }

    public Window getWindow() {
        Activity activity = getActivity();
        return activity != null ? activity.getWindow() : null;
    }

    /**
     * Whether more than one page of this class may stand on the ManageFragment stack.
     */
    public boolean canRepeatInActivity() {
        return false;
    }

    /**
     * The page above this one was taken off the stack; this page is on top again.
     */
    public void onPreFragmentPopFromStack(@Nullable Fragment fragment) {
    }

    /**
     * The activity holding this page got a new intent (WebActivity hands it on); pages that read
     * their intent override this.
     */
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showEndCallback.clear();
    }
}
