/*
 * Relative layout that fills itself with a fixed video-status layout on construction. The one- and
 * two-argument constructors delegate to the three-argument one, so inflation happens exactly once
 * per instance.
 */
package com.obratec.ting.android.calravio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.obratec.ting.android.live.R;

public class LiveVideoStatusContainerView extends RelativeLayout {

    public LiveVideoStatusContainerView(Context context) {
        this(context, null);
    }

    public LiveVideoStatusContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoStatusContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.liveaudi_video_status, this,true);
    }

}
