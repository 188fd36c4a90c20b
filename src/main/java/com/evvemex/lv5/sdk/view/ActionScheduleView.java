/*
 * A View subclass that adds no drawing or state. It only forwards the attribute-set constructors,
 * so it can be created from layout XML.
 */
package com.evvemex.lv5.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 动作进度View
 */

public class ActionScheduleView extends View {

    public ActionScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
