/*
 * A base for dialog fragments that capture their animated container when they close. About 100 ms
 * after the view is built, it keeps a bitmap of the container plus the container's measured size
 * and on-screen position. On dismiss, when mOnDestroyHandle is an
 * IMainFunctionAction.BitmapCallback, it takes a fresh drawing-cache snapshot and passes it along
 * with the earlier bitmap, position and size. Subclasses supply the layout and may override the
 * container id.
 */
package com.obratec.ting.android.host.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;

public abstract class CommonAnimDismissDialogFragment extends BaseDialogFragment {
    private View mAnimTargetView;
    private Bitmap mCachedBitmap;
    /**
     * mTargetSize holds width and height in pixels. mTargetLocation holds the x and y screen
     * coordinates filled by getLocationOnScreen. Both stay zero if the dialog closes before the
     * delayed capture runs.
     */
    private int[] mTargetSize = new int[2];
    private int[] mTargetLocation = new int[2];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setWindowAnimations(StyleIds.host_recommend_subscribe_dialog_anim);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        mAnimTargetView = view.findViewById(getContainerId());
        // Delaying the capture lets the view be laid out first, so the measured size and screen
        // position are set when they are read.
        mAnimTargetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnimTargetView.setDrawingCacheEnabled(true);
                mAnimTargetView.buildDrawingCache();
                Bitmap cache = mAnimTargetView.getDrawingCache();
                if (cache != null) {
                    // Keeps a bitmap made from the cache at this moment, separate from the
                    // snapshot taken again in onDismiss.
                    mCachedBitmap = Bitmap.createBitmap(cache);
                }
                mTargetSize[0] = mAnimTargetView.getMeasuredWidth();
                mTargetSize[1] = mAnimTargetView.getMeasuredHeight();
                mAnimTargetView.getLocationOnScreen(mTargetLocation);
            }
        }, 100);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The instanceof test also rules out null, so the callback runs only when the handle
        // implements BitmapCallback.
        if (mAnimTargetView != null
                && mOnDestroyHandle != null
                && mOnDestroyHandle instanceof IMainFunctionAction.BitmapCallback) {
            mAnimTargetView.setDrawingCacheEnabled(true);
            mAnimTargetView.buildDrawingCache();
            ((IMainFunctionAction.BitmapCallback) mOnDestroyHandle).onBitmapsReady(
                    mAnimTargetView.getDrawingCache(),
                    mCachedBitmap,
                    mTargetLocation,
                    mTargetSize
            );
        }
        // The parent's dismiss handling runs only after the callback has received the snapshots.
        super.onDismiss(dialog);
    }

    protected abstract int getLayoutId();

    protected int getContainerId() {
        return HostResourceIds.host_container;
    }
}
