package com.obratec.ting.android.hybridview.nest;

import android.content.Context;

import com.obratec.ting.android.hybridview.ScrollWebView;

/**
 * A ScrollWebView that takes part in nested scrolling with the views around it.
 */
public class NestedScrollWebView extends ScrollWebView {

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }
}
