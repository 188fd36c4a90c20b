/*
 * Relative layout that works out one side from the other using a ratio, which comes from the
 * layout_ratio attribute or from setRatio. Measuring replaces one dimension's spec with an exact
 * size before the parent measures.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.obratec.ting.android.host.HostStyleables;

/**
 * @Description 定义一个layout_width和layout_height有任一属性未wrap_content(-2)的CornerRelativeLayout。在onMeasure时，给未wrap_content的属性计算相对wrap_content属性的值。
 */
public class RatioCornerRelativeLayout extends CornerRelativeLayout {

    /**
     * A value of 0 means no ratio, and onMeasure then passes the specs through unchanged.
     */
    private float ratio = 0f;

  public RatioCornerRelativeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RatioCornerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

	TypedArray a = context.obtainStyledAttributes(attrs, HostStyleables.RatioCornerRelativeLayout , defStyle, 0);
    ratio = a.getFloat(HostStyleables.RatioCornerRelativeLayout_layout_ratio, 0f);
    a.recycle();
  }

  /**
   * This constructor reads no attributes, so the ratio stays 0 until setRatio is called.
   */
  public RatioCornerRelativeLayout(Context context) {
    super(context);
  }

  @Override
 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (ratio != 0f) {
      ViewGroup.LayoutParams lp = getLayoutParams();
      if (lp != null) {
        // Width comes from height only when width is wrap_content and height is match_parent or a
        // fixed size. For example, a height of 300 with ratio 1.5 gives an exact width of 450. Any
        // other case takes height from width: a width of 400 with ratio 2 gives 200. The int cast
        // truncates.
        if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT && lp.height >= ViewGroup.LayoutParams.MATCH_PARENT) {
          int w = (int) (MeasureSpec.getSize(heightMeasureSpec) * ratio);
          widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        } else {
          int h = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
      }
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setRatio(float ratio) {
    // Setting the same ratio again skips the layout request.
    if(this.ratio == ratio) return;
    this.ratio = ratio;
    requestLayout();
  }
}
