/*
 * Extends the Lottie animation view so that an exception thrown while drawing a frame is logged
 * instead of propagating. Each of the three constructors passes its arguments to the matching
 * superclass constructor and then calls init().
 */
package com.obratec.ting.android.hybridview.lootiefix;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.obratec.ting.android.xmutil.Logger;

public class InnerLottieAnimationView extends LottieAnimationView {
  public InnerLottieAnimationView(Context context) {
    super(context);
    init();
  }

  public InnerLottieAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public InnerLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }
  private void init(){

  }

  // 绘制异常只记录日志，不向外抛出
  @Override
  public void draw(Canvas canvas) {
    // Only Exception is caught, so Errors still propagate; a frame whose drawing throws may be
    // left partly drawn until the view redraws.
    try {
      super.draw(canvas);
    } catch (Exception e) {
      Logger.e(e);
    }
  }
}
