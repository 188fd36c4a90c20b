/*
 * A grid view that measures tall enough to lay out all of its rows, so it can sit inside a
 * scrolling parent, and that reports no focus.
 */
package com.obratec.ting.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView{

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits; with AT_MOST the grid sizes
        // itself to the total height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    @Override
    public boolean hasFocus() {
    	// Callers asking hasFocus always get false, even while a child holds focus.
    	return false;
    }
}
