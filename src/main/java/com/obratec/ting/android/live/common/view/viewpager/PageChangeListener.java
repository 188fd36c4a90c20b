package com.obratec.ting.android.live.common.view.viewpager;

import androidx.viewpager.widget.ViewPager;

/**
 * 竖向翻页容器的翻页回调，与 ViewPager 的回调相同。
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
