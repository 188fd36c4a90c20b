/*
 * Makes a normal fragment page look like a bottom dialog. A shared container layout holds a shadow
 * view, a guideline and a ViewStub, and initUi inflates the subclass layout into the stub, places
 * the guideline, sizes a spacer and then calls setupContentViews. The shadow becomes visible after
 * the enter animation on resume and is hidden on pause; a debounced tap on it finishes the page.
 */
package com.obratec.ting.android.host.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.Guideline;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

public abstract class DialogLikeFragment extends BaseFragment2 {
  private View shadowView;
  private Guideline guideline;

  @Override
  public int getContainerLayoutId() {
    return R.layout.host_fra_dialog_like;
  }

  @Override
  protected void initUi(Bundle savedInstanceState) {
    shadowView = findViewById(HostResourceIds.host_v_shadow);
    guideline = (Guideline) findViewById(HostResourceIds.host_guide_line);
    shadowView.setOnClickListener(this::onShadowClicked);
    //使用 ViewStub 避免两次加载布局
    ViewStub stub = (ViewStub) findViewById(HostResourceIds.host_vs_layout);
    if (stub != null) {
      stub.setLayoutResource(getLayoutId());
      // The stub loses its parent once inflated, so the subclass layout is inflated at most once.
      if (stub.getParent() != null) {
        View inflate = stub.inflate();
        if (guideline != null) {
          float guidelinePercent = getGuidelinePercent();
          if (guidelinePercent == 0) {
            //0 代表需要自行计算
            inflate.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
            try {
              // The guideline marks where the content starts from the top. For example, a 2000 px
              // screen with 600 px of content gives (2000 - 600) / 2000 = 0.7. Any exception keeps
              // the XML percent.
              guideline.setGuidelinePercent((BaseDeviceUtil.getScreenHeight(mContext) - inflate.getMeasuredHeight()) * 1f / BaseDeviceUtil.getScreenHeight(mContext));
            }catch (Exception e){
              // 计算失败时忽略
            }
            guideline.requestLayout();
          } else if (guidelinePercent > 0 && guidelinePercent < 1) {
            guideline.setGuidelinePercent(1 - guidelinePercent);
            guideline.requestLayout();
          }
        }

      }
    }
    View guide = findViewById(HostResourceIds.host_guide_space);
    if (guide != null) {
      int height = getGuideSpaceHeight();
      // Clamped to at least 1 dp; the default of 10 becomes dp2px(10) pixels.
      if (height < 1) {
        height = 1;
      }
      guide.getLayoutParams().height = DensityUtils.dp2px(mContext,height);
    }
    setupContentViews();

    setPreFragmentShow(true);
  }

  protected int getGuideSpaceHeight() {
    return 10;
  }

  protected abstract int getLayoutId();

  protected abstract void setupContentViews();


  private void onShadowClicked(View view) {
    if (!ClickDebouncer.getInstance().onClick(view)) {
      return;
    }
    dismiss();
  }


  @Override
  protected String getPageLogicName() {
    return null;
  }

  @Override
  protected void loadData() {

  }

  @Override
  public void onMyResume() {
    super.onMyResume();
    // The shadow is shown only after the enter animation, so it does not appear while the page is
    // still sliding in.
    doAfterAnimation(this::showShadow);
  }

  private void showShadow() {
    if (shadowView != null) {
      shadowView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (shadowView != null) {
      shadowView.setVisibility(View.INVISIBLE);
    }
  }

  protected void dismiss() {
    finish();
  }

  /**
   * 内容区域在竖向上所占的百分比，0 表示按内容高度自行计算
   */
  protected float getGuidelinePercent() {
    return 0.7f;
  }

}
