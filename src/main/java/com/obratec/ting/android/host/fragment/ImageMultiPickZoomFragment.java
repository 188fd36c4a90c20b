/*
 * Shows the images passed in as a full-screen zoomable pager and lets the user mark or unmark the
 * current one, up to a fixed limit. newInstance packs the list, start position, counts and label
 * into arguments, which initUi reads before it builds the pager. Each page is a PhotoView whose
 * zoom levels are set once its bitmap loads. Selection state lives in the shared ImgItem objects
 * and selectedCount, and updateSelectState redraws the tag and the finish button from them. When
 * the fragment is destroyed, the list goes back through the finish callback.
 */
package com.obratec.ting.android.host.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import app.ui.util.TitleBar;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.view.photoview.PhotoView;
import com.obratec.ting.android.xmutil.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class ImageMultiPickZoomFragment extends BaseFragment2 {
    /**
     * Replaces the "完成 n/m" counter text on the finish button when it is non-empty.
     */
    private String confirmLabel;
    private TextView finishButton;
    /**
     * Set only by onFinishClick, before the fragment closes, so onDestroy can tell a finish tap
     * from any other exit.
     */
    private boolean finishClicked;
    private int currentPosition;
    private List<ImgItem> imgList = new ArrayList();
    private final float minScale = 0.75f;
    private boolean shouldFinishInZoom = false;
    private ImageView selectedTagView;
    /**
     * Starts from the caller's count, not from the flags in imgList, and moves by one on each
     * toggle.
     */
    private int selectedCount;
    private int canAddCount;
    /**
     * Static, so one EGL query serves every instance. -1 means not yet queried, and a failed query
     * leaves it at -1 so the next bitmap tries again.
     */
    private static int maxTextureSize = -1;

    public ImageMultiPickZoomFragment() {
        super(true, 0, null, HostColorIds.host_transparent);
    }

    class PhotoPagerAdapter extends PagerAdapter {
        PhotoPagerAdapter() {
        }

        /**
         * Runs when the page's bitmap has loaded. A null bitmap keeps PhotoView's default scales.
         */
        private void applyInitialScale(PhotoView photoView, String path, Bitmap bitmap) {
            ImageMultiPickZoomFragment.this.checkImageSize(bitmap, photoView);
            if (bitmap != null) {
                float screenWidth = ImageMultiPickZoomFragment.this.mContext.getResources().getDisplayMetrics().widthPixels;
                float screenHeight = ImageMultiPickZoomFragment.this.mContext.getResources().getDisplayMetrics().heightPixels;
                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = bitmap.getHeight();
                // Tall images: let the medium zoom level fill the screen width
                if (bitmapHeight / bitmapWidth > screenHeight / screenWidth) {
                    float mediumScale = screenWidth / (bitmapWidth * (screenHeight / bitmapHeight));
                    float maxScale = 1.5f * mediumScale;
                    // Setting the larger bound first keeps the medium value below the maximum
                    // after each of the two calls, whichever way the values move.
                    if (maxScale > photoView.getMediumScale()) {
                        photoView.setMaximumScale(maxScale);
                        photoView.setMediumScale(mediumScale);
                    } else {
                        photoView.setMediumScale(mediumScale);
                        photoView.setMaximumScale(maxScale);
                    }
                    photoView.setNeedToFitScreen(true);
                }
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object obj) {
            viewGroup.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return ImageMultiPickZoomFragment.this.imgList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object obj) {
            // Returns PagerAdapter.POSITION_NONE, so notifyDataSetChanged rebuilds every page
            // instead of reusing ones it has.
            return -2;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
            PhotoView photoView = new PhotoView(ImageMultiPickZoomFragment.this.mContext);
            photoView.setMinimumScale(0.75f);
            // Every page starts on a software layer, before checkImageSize runs.
            photoView.setLayerType(1, null);
            String picFullPath = ImageMultiPickZoomFragment.this.imgList.get(position).getPath();
            // The scale setup waits for this load callback because it needs the decoded bitmap's
            // size.
            ImageManager.getInstance(ImageMultiPickZoomFragment.this.mContext).displayImageWithListener(photoView, picFullPath, -1, -1, -1, (path, bitmap) -> applyInitialScale(photoView, path, bitmap));
            viewGroup.addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }
    }

    // Falls back to a software layer when the bitmap exceeds the texture size limit
    private void checkImageSize(Bitmap bitmap, View view) {
        if (bitmap == null || view == null) {
            return;
        }
        if (maxTextureSize < 0) {
            try {
                maxTextureSize = queryMaxTextureSize();
            } catch (Throwable th) {
                Logger.e("ImageMultiPickZoomFragment", "checkImageSize exception, maximumTextureSize = " + maxTextureSize + ", errorMessage = " + th.getMessage());
            }
        }
        // Returns only when both sides fit within the cached size. Otherwise the view is put on a
        // software layer.
        if (bitmap.getWidth() <= maxTextureSize) {
            if (bitmap.getHeight() <= maxTextureSize) {
                return;
            }
        }
        view.setLayerType(1, null);
    }

    /**
     * Reads an integer attribute from every EGL config on the default display and returns the
     * largest, or 0 if there are none.
     */
    private int queryMaxTextureSize() {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl10.eglInitialize(display, new int[2]);
        int[] configCount = new int[1];
        // The first call passes no array and only fills configCount. The second fills an array of
        // that size.
        egl10.eglGetConfigs(display, null, 0, configCount);
        EGLConfig[] configs = new EGLConfig[configCount[0]];
        egl10.eglGetConfigs(display, configs, configCount[0], configCount);
        int[] attribValue = new int[1];
        int maxSize = 0;
        for (int index = 0; index < configCount[0]; index++) {
            egl10.eglGetConfigAttrib(display, configs[index], 12332, attribValue);
            int value = attribValue[0];
            if (maxSize < value) {
                maxSize = value;
            }
        }
        // Releases the display this method initialized.
        egl10.eglTerminate(display);
        return maxSize;
    }

    private void bindSelectListener() {
        this.selectedTagView.setOnClickListener(new SelectClickListener());
    }

    class SelectClickListener implements View.OnClickListener {
        SelectClickListener() {
        }

        @Override
        public void onClick(View view) {
            // The index guard stops the handler from reading past the end when currentPosition is
            // out of range.
            if (ClickDebouncer.getInstance().onClick(view) && ImageMultiPickZoomFragment.this.currentPosition + 1 <= ImageMultiPickZoomFragment.this.imgList.size()) {
                ImgItem imgItem = ImageMultiPickZoomFragment.this.imgList.get(ImageMultiPickZoomFragment.this.currentPosition);
                if (imgItem.isSelected()) {
                    imgItem.setSelected(false);
                    ImageMultiPickZoomFragment.this.selectedCount = ImageMultiPickZoomFragment.this.selectedCount - 1;
                    ImageMultiPickZoomFragment.this.updateSelectState();
                } else if (ImageMultiPickZoomFragment.this.selectedCount >= ImageMultiPickZoomFragment.this.canAddCount) {
                    ToastUtil.showToast("最多选择" + ImageMultiPickZoomFragment.this.canAddCount + "张图片");
                } else {
                    imgItem.setSelected(true);
                    ImageMultiPickZoomFragment.this.selectedCount = ImageMultiPickZoomFragment.this.selectedCount + 1;
                    ImageMultiPickZoomFragment.this.updateSelectState();
                }
            }
        }
    }

    private void onBackClick(View view) {
        // Does nothing while no finish callback is set. MainActivity hosts close through finish(),
        // and any other host closes through finishFragment().
        if (ClickDebouncer.getInstance().onClick(view) && this.mCallbackFinish != null) {
            if (getActivity() instanceof MainActivity) {
                finish();
            } else {
                finishFragment();
            }
        }
    }

    private void onFinishClick(View view) {
        if (ClickDebouncer.getInstance().onClick(view) && this.mCallbackFinish != null) {
            this.finishClicked = true;
            if (getActivity() instanceof MainActivity) {
                finish();
            } else {
                finishFragment();
            }
        }
    }

    /**
     * Copies the list into arguments as a Serializable, so the caller's List must be serializable.
     * When shouldFinish is true, both animation keys are also set to -1.
     */
    public static ImageMultiPickZoomFragment newInstance(boolean shouldFinish, int position, int selectedSize, int canAddSize, List<ImgItem> imageList, String confirmLabel) {
        Bundle bundle = new Bundle();
        if (shouldFinish) {
            bundle.putInt("out_anim", -1);
            bundle.putInt("in_anim", -1);
        }
        bundle.putBoolean("should_finish_in_zoom_fragment", shouldFinish);
        bundle.putInt("current_img_position", position);
        bundle.putInt("selected_size", selectedSize);
        bundle.putInt("can_add_size", canAddSize);
        bundle.putSerializable("image_list", (Serializable) imageList);
        bundle.putString("confirm_action_label", confirmLabel);
        ImageMultiPickZoomFragment imageMultiPickZoomFragment = new ImageMultiPickZoomFragment();
        imageMultiPickZoomFragment.setArguments(bundle);
        return imageMultiPickZoomFragment;
    }

    /**
     * Dereferences finishButton, which only setTitleBar assigns, so the title bar must be set up
     * before this first runs.
     */
    private void updateSelectState() {
        if (this.currentPosition + 1 <= this.imgList.size()) {
            if (this.imgList.get(this.currentPosition).isSelected()) {
                this.selectedTagView.setContentDescription("已选择");
                this.selectedTagView.setImageResource(DrawableIds.host_img_selected);
            } else {
                this.selectedTagView.setContentDescription("未选择");
                this.selectedTagView.setImageResource(DrawableIds.host_img_unselected);
            }
        }
        if (TextUtils.isEmpty(this.confirmLabel)) {
            TextView textView = this.finishButton;
            Locale locale = Locale.getDefault();
            textView.setText(String.format(locale, "完成 %d/%d", Integer.valueOf(this.selectedCount), Integer.valueOf(this.canAddCount)));
        } else {
            this.finishButton.setText(this.confirmLabel);
        }
        // With nothing selected, the finish button is disabled and greyed, with one colour for
        // dark mode and one for light.
        if (this.selectedCount == 0) {
            this.finishButton.setEnabled(false);
            this.finishButton.setTextColor(Color.parseColor(BaseFragmentActivity.sIsDarkMode ? "#888888" : "#bdc6d6"));
            return;
        }
        this.finishButton.setEnabled(true);
        this.finishButton.setTextColor(Color.parseColor(BaseFragmentActivity.sIsDarkMode ? "#cfcfcf" : "#000000"));
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_fra_image_zoom_picker;
    }

    @Override
    protected String getPageLogicName() {
        return "图片缩放页面";
    }

    @Override
    public int getTitleBarResourceId() {
        return HostResourceIds.host_rl_top_bar;
    }

    @Override
    protected void initUi(Bundle bundle) {
        if (getArguments() != null) {
            this.shouldFinishInZoom = getArguments().getBoolean("should_finish_in_zoom_fragment", false);
            this.currentPosition = getArguments().getInt("current_img_position");
            List list = (List) getArguments().getSerializable("image_list");
            if (list != null) {
                // Copies the list, so adding or removing items here does not change the caller's
                // list. The ImgItem objects themselves are shared.
                this.imgList = new ArrayList(list);
            } else {
                this.imgList = new ArrayList();
            }
            this.selectedCount = getArguments().getInt("selected_size");
            this.canAddCount = getArguments().getInt("can_add_size");
            this.confirmLabel = getArguments().getString("confirm_action_label", "");
        }
        this.selectedTagView = (ImageView) findViewById(HostResourceIds.host_selected_tag);
        // Draws the initial tag and button state from the unclamped start position.
        updateSelectState();
        ViewPager viewPager = (ViewPager) findViewById(HostResourceIds.host_viewpager);
        viewPager.setBackgroundColor(getResources().getColor(HostColorIds.host_black));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ImageMultiPickZoomFragment.this.currentPosition = position;
                ImageMultiPickZoomFragment.this.updateSelectState();
                if (ImageMultiPickZoomFragment.this.getSlideView() != null) {
                    // Turns on the slide view's sliding only while the first page is shown.
                    ImageMultiPickZoomFragment.this.getSlideView().setSlide(position == 0);
                }
            }
        });
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(photoPagerAdapter);
        photoPagerAdapter.notifyDataSetChanged();
        // Clamps a bad start position to the last index, or to 0 for an empty list. For example, 7
        // with five images becomes 4.
        if (this.currentPosition < 0 || this.currentPosition >= this.imgList.size()) {
            Logger.d("ImageMultiPickZoomFragment", "clamp mCurrentPosition: " + this.currentPosition + ", size = " + this.imgList.size());
            this.currentPosition = Math.max(0, this.imgList.size() - 1);
        }
        viewPager.setCurrentItem(this.currentPosition);
        viewPager.measure(0, 0);
        bindSelectListener();
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onDestroy() {
        // The list always goes back to the caller. The extra true flag is added only when the
        // fragment was opened with shouldFinish and closed by the finish button.
        if (this.shouldFinishInZoom && this.finishClicked) {
            setFinishCallBackData(this.imgList, true);
        } else {
            setFinishCallBackData(this.imgList);
        }
        super.onDestroy();
    }

    @Override
    public void onMyResume() {
        this.tabIdInBugly = 38389;
        super.onMyResume();
    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.removeItem("back");
        titleBar.addAction(TitleBar.TitleAction.createBack(), view -> onBackClick(view));
        // The "tagFinish" key is what findItemView uses below to get the finish button.
        TitleBar.TitleAction titleAction = new TitleBar.TitleAction("tagFinish", 1, R.string.host_imge_picker_finish, 0, DrawableIds.host_titlebar_send_btn_text_color, TextView.class);
        titleAction.setTextSize(16);
        titleBar.addAction(titleAction, view -> onFinishClick(view));
        titleBar.relayout();
        if (titleBar.getBackButton() != null) {
            titleBar.getBackButton().setContentDescription("返回");
        }
        this.finishButton = (TextView) titleBar.findItemView("tagFinish");
        this.finishButton.setTextSize(16.0f);
    }
}
