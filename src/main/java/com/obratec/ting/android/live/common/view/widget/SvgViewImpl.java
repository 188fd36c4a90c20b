package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The SVGA view the live bundle hands to the host (ILiveFunctionAction.getSvgView): an
 * SVGAImageView that keeps the host's play callback.
 */
public class SvgViewImpl extends SVGAImageView implements ILiveFunctionAction.SvgView {

    private ILiveFunctionAction.SvgPlayCallback mSvgPlayCallback;

    public SvgViewImpl(Context context) {
        super(context);
    }

    public SvgViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSvgPlayCallback(ILiveFunctionAction.SvgPlayCallback callback) {
        mSvgPlayCallback = callback;
    }

    public ILiveFunctionAction.SvgPlayCallback getSvgPlayCallback() {
        return mSvgPlayCallback;
    }
}
