/*
 * Wraps the content built by the base onCreateView in a VerticalSlideRelativeLayout at full width
 * and content height, and returns that wrapper as the fragment's root. The fragment registers
 * itself as the wrapper's slide listener. onSlideClose does nothing here, so subclasses override
 * it to react when the slide layout reports a close.
 */
package com.obratec.ting.android.live.common.dialog.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.view.layout.VerticalSlideRelativeLayout;

public abstract class LiveBottomSheetDialogFragment extends LiveBaseDialogFragment implements VerticalSlideRelativeLayout.OnSlideListener {

    protected VerticalSlideRelativeLayout slideLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // mActivity is set in onAttach, which runs before the view is created, so it is available
        // here as the context.
        slideLayout = new VerticalSlideRelativeLayout(mActivity);
        slideLayout.setSlideListen(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slideLayout.addView(v, params);
        return slideLayout;
    }

    @Override
    public void onSlideClose() {
    }

}
