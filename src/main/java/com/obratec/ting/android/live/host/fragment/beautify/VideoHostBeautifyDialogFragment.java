/*
 * Shows a bottom or side panel where a video live host tunes beauty and filter effects: two tabs
 * switch a ViewPager2 between a beauty page and a filter page, and one shared slider edits the
 * strength of whichever effect is current. The fields mode and selectedId are the shared state;
 * page selections and tab clicks set them, the slider callback uses them to decide what to write
 * through BeautifyManager, and refreshProgressBar uses them to read the stored value back from
 * LiveBeautifyManager. Callers create it with newInstance and then set the page source, preview
 * controller and selection listener. initContentView builds tabs, listeners and the initial slider
 * state. The slider listener is attached only between onResume and onPause.
 */
package com.obratec.ting.android.live.host.fragment.beautify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.host.live.video_beautify.BeautifyMaterialUtils;
import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.live.video_beautify.VideoLiveBeautifySetting;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.view.widget.LiveTabIndicator;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.BeautifyPagerAdapter;
import com.obratec.ting.android.live.host.adapter.BeautifySelectionListener;
import com.obratec.ting.android.live.host.view.LiveTextProgressBar;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.live.res.ColorIds;
import app.live.res.ViewIds;

import app.resource.StyleIds;
import app.ui.util.ViewUtils;

import app.mediapath.DialogTraceHelper;

import live.beautify.bridge.BeautifyManager;

import toolbar.ToolbarCallback;

import livedialog.ErrorDialog;

public class VideoHostBeautifyDialogFragment extends BaseLoadDialogFragment {
    /**
     * Log tag, used only by the slider and reset callbacks when mode holds an unexpected value.
     */
    public static final String TAG = VideoHostBeautifyDialogFragment.class.getName();
    private LinearLayout textProgressLayout;
    private LiveTextProgressBar progressBar;
    private ImageButton resetProgressButton;
    private ImageButton compareButton;
    private LinearLayout resetLayout;
    private View backTouchView;
    private LiveTabIndicator tabIndicator;
    private ErrorDialog resetDialog;
    private Activity mainActivity;
    private ToolbarCallback previewController;
    private ViewPager2 viewPager;
    private VideoLiveBeautifySetting beautifySetting;
    private BeautifyPagerAdapter adapter;
    private BeautifySelectionListener selectionListener;
    /**
     * 0 means the beauty page and 1 means the filter page. Tab clicks and material choices set it,
     * and the slider, reset and refresh logic branch on it.
     */
    private int mode = 0;
    /**
     * Id of the beauty item the slider edits, or -1 when none is chosen. refreshProgressBar shows
     * the slider in beauty mode only when this is above 0.
     */
    private int selectedId = -1;
    /**
     * Only LIVE_ANCHOR_FRAGMENT turns on click and view tracing, and it also keeps the compare
     * button hidden.
     */
    @IPageSource
    private int pageSource = IPageSource.LIVE_ANCHOR_FRAGMENT;
    /**
     * Set as the last step of initContentView. initTabs forces the first tab only while this is
     * still false.
     */
    private boolean initialized = false;

    /**
     * Nothing is loaded here; the views are filled from LiveBeautifyManager state in
     * initContentView and refreshProgressBar.
     */
    @Override
    protected void loadData() {

    }

    /**
     * The slider reports a fraction from 0 to 1, which is truncated to a whole percent before it
     * is applied. For example, 0.37 becomes 37 and 0.999 becomes 99. Beauty mode writes to
     * selectedId, and filter mode writes to the current filter material.
     */
    private LiveTextProgressBar.ProgressChangeListener progressChangeListener = new LiveTextProgressBar.ProgressChangeListener() {
        @Override
        public void onProgressChanged(LiveTextProgressBar bar, float progress, boolean fromUser) {
            if (mode == 0) {
                applyBeautify(selectedId, (int) (progress * 100));
            } else if (mode == 1) {
                applyFilter((int) (progress * 100));
            } else {
                Logger.d(TAG, "美颜设置出现seekbar设置异常");
            }
        }
    };

    /**
     * Limits pageSource and setPageSource to the two constants below.
     */
    @IntDef(value = {
        IPageSource.LIVE_ANCHOR_FRAGMENT,
        IPageSource.CREATE_XIMA_LIVE_FRAGMENT,
    })
    public @interface IPageSource {
        int LIVE_ANCHOR_FRAGMENT = 0;
        int CREATE_XIMA_LIVE_FRAGMENT = 1;
    }

    /**
     * The dialog needs an Activity for its window setup. It takes MainActivity from the given
     * context, or else from the top activity. If neither is a MainActivity, mainActivity stays
     * null and onStart falls back to getActivity().
     */
    public static VideoHostBeautifyDialogFragment newInstance(@NonNull Context context) {
        VideoHostBeautifyDialogFragment videoDialog = new VideoHostBeautifyDialogFragment();
        videoDialog.setArguments(new android.os.Bundle());
        if (context instanceof MainActivity) {
            videoDialog.mainActivity = (MainActivity) context;
        } else {
            if (BaseApplication.getTopActivity() instanceof MainActivity) {
                videoDialog.mainActivity = (MainActivity) BaseApplication.getTopActivity();
            }
        }
        // Read once at creation. initTabs passes its isOpenBeautify flag to the pager adapter, so
        // instances must be built through this method.
        videoDialog.beautifySetting = LiveBeautifyManager.getInstance().getSetting();
        return videoDialog;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_host_dialog_host_beautify_setting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the base class's common background so that the transparent window set in
        // onStart shows through.
        showCommonBackground = false;
        setStyle(STYLE_NO_TITLE, StyleIds.live_more_action_dialog);
    }

    @Override
    public void onPause() {
        // Detaching here, with reattaching in onResume, means slider changes reach the beauty
        // engine only while the dialog is resumed.
        if (progressBar != null) {
            progressBar.setOnProgressChangedListener(null);
        }

        // Paired with the true call in onResume, so the preview controller always sees the toolbar
        // state follow this dialog's visibility.
        if (previewController != null) {
            previewController.onToolbarVisibilityChanged(false);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressBar != null) {
            progressBar.setOnProgressChangedListener(progressChangeListener);
        }

        if (previewController != null) {
            previewController.onToolbarVisibilityChanged(true);
        }

        // View tracing is sent only when the dialog is opened from the live anchor page.
        if(pageSource == IPageSource.LIVE_ANCHOR_FRAGMENT){
            DialogTraceHelper.traceDialogView(33566);
        }

    }

    @Override
    public void onStart() {
        if (mainActivity == null) {
            mainActivity = getActivity();
        }
        // The window is sized before super.onStart shows it, with dimming turned off. Landscape
        // gives a full-height panel 232dp wide on the right. Portrait gives a full-width sheet at
        // the bottom.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = 0f;
            if (ViewUtils.isLandscape(mainActivity)) {
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.width = DensityUtils.dp2px(getContext(), 232.0F);
                lp.gravity = Gravity.RIGHT;
                lp.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_right_animation;
            } else {
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                lp.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
            }
            dialogWindow.setAttributes(lp);

        }
        // 给 window 设置透明background 和 fullscreen
        getDialog().getWindow().setBackgroundDrawableResource(ColorIds.live_transparent_00000000);
        // The window is added while it is not focusable. The activity's system UI visibility is
        // then copied, and only after that is the flag cleared. This way the dialog inherits the
        // activity's fullscreen UI state before it can take focus.
        getDialog().getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.onStart();
        // 修改 window 的系统 UI 可见性
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
            mainActivity.getWindow().getDecorView().getSystemUiVisibility());
        // 取消 window 的 FLAG_NOT_FOCUSABLE 标志
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * The order matters here. Views must be found before initTabs and bindListeners use them, and
     * the slider and compare button are refreshed only after the tabs have set mode.
     */
    @Override
    protected void initContentView(View v, Bundle savedInstanceState) {
        // 美颜控制单例
        beautifyManager = BeautifyManager.getInstance();
        textProgressLayout = (LinearLayout) findViewById(ViewIds.live_ll_text_progress);
        progressBar = (LiveTextProgressBar) findViewById(ViewIds.live_beauty_setting_seekbar);
        resetProgressButton = (ImageButton) findViewById(ViewIds.live_btn_reset_progress);
        compareButton = (ImageButton) findViewById(ViewIds.live_btn_compare_effect);
        resetLayout = (LinearLayout) findViewById(ViewIds.live_ll_setting_reset);
        tabIndicator = (LiveTabIndicator) findViewById(ViewIds.live_type_beautify_fuctions);
        viewPager = (ViewPager2) findViewById(ViewIds.live_vp_beautify);
        backTouchView = findViewById(ViewIds.live_back_touch_view);
        // Swiping is disabled, so pages change only through tab clicks, which call setCurrentItem.
        viewPager.setUserInputEnabled(false);
        // 初始化 TabLayout & ViewPager2
        initTabs();
        // 绑定各种监听器
        bindListeners();
        // 初始化数据回显
        refreshProgressBar();
        updateCompareButton();
        initialized = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // 重置按钮
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps that the shared debouncer rejects.
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }

                if (getActivity() == null) {
                    return;
                }

                // 美颜未开启时，不允许重置美颜
                if (mode == 0 && !LiveBeautifyManager.getInstance().isBeautifyOpen()) {
                    return;
                }

                // The dialog is built once and reused. onConfirm checks mode when the user
                // confirms, so the action always matches the tab that is showing at that moment.
                if (resetDialog == null) {
                    resetDialog = new ErrorDialog(getActivity(), "",
                        new ErrorDialog.ActionListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                if (mode == 0) {
                                    onResetBeautifyConfirmed();
                                } else {
                                    onResetFilterConfirmed();
                                }
                            }
                        });
                }
                String tips = mode == 0 ?
                    "是否将全部美颜效果的数值恢复到系统默认值" :
                    "是否将全部滤镜效果的数值恢复到系统默认值";
                resetDialog.setMessage(tips);

                resetDialog.show();
                if (pageSource == IPageSource.LIVE_ANCHOR_FRAGMENT) {
                    trackClick(33572);
                }
            }
        });

        // 强度重置按钮（与滑动条联动）
        resetProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }

                if (getActivity() == null) {
                    return;
                }
                if (mode == 0) {
                    // A negative default means the item has no default value, so nothing is
                    // applied. The refresh below then simply redisplays the stored value.
                    int defValue = BeautifyMaterialUtils.getDefaultBeautyValue(selectedId);
                    if (defValue >= 0) {
                        applyBeautify(selectedId, defValue);
                    }
                } else if (mode == 1) {
                    // The filter strength resets to 50, which the slider shows as 0.5.
                    applyFilter(50);
                } else {
                    Logger.d(TAG, "美颜设置滑动异常");
                }
                // The slider is reloaded from LiveBeautifyManager rather than set directly. If
                // applyBeautify refused the change because beauty is closed, the old stored value
                // stays visible.
                refreshProgressBar();
            }
        });

        // 对比按钮
        compareButton.setOnTouchListener((v, event) -> {
            // Holding the button turns beauty off so the host can compare; releasing it, or a
            // cancel, turns it back on. Returning true consumes the down event, which is needed so
            // that the up event reaches this listener.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按住对比
                    BeautifyManager.getInstance().setBeautyEnabled(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    BeautifyManager.getInstance().setBeautyEnabled(true);
                    break;
            }
            return true;
        });

        // A tap on the area outside the panel closes the dialog.
        backTouchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        //拦截触摸
        textProgressLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    /**
     * Sets up the two tab titles and the pager adapter, and keeps the tab indicator and ViewPager2
     * in sync in both directions.
     */
    private void initTabs() {
        // 设置字体颜色
        tabIndicator.setSelectedTextColor(Color.WHITE);
        tabIndicator.setIndicatorColor(ContextCompat.getColor(getContext(), ColorIds.live_white));
        String titles[] = {"美颜", "滤镜"};
        tabIndicator.setTitles(titles);

        tabIndicator.resetToFirstTab();
        tabIndicator.setVisibility(View.VISIBLE);
        tabIndicator.setHideIndicator(false);
        resetLayout.setVisibility(View.VISIBLE);
        tabIndicator.setOnTabClickListener(new LiveTabIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(int previousIndex, int index) {
                // The page switch and tracing are guarded by the title bounds. mode takes the
                // clicked index in any case, and then the slider and compare button are refreshed
                // for it.
                if(index>=0&&index<titles.length){
                    if(viewPager!=null){
                        viewPager.setCurrentItem(index);
                    }
                    if(pageSource == IPageSource.LIVE_ANCHOR_FRAGMENT){
                        trackClickWithItem(33567, titles[index]);
                    }

                }
                mode = index;
                refreshProgressBar();
                updateCompareButton();
            }
        });
        // The first tab is forced only on the first build, so that a later rebuild does not jump
        // back to the beauty page.
        if (!initialized) {
            tabIndicator.setCurrentTab(0, true);
        }

        // The adapter is given two pages and the initial beauty-open flag, and reports material
        // choices back through the listener.
        adapter = new BeautifyPagerAdapter((FragmentActivity) activity, 2, beautifySetting.isOpenBeautify,
            new BeautifySelectionListener() {
                @Override
                public void onSelectedChanged(int pageId, boolean checked) {

                    // Any change to the checked state clears the edited beauty item, which hides
                    // the slider until a new item is chosen.
                    selectedId = -1;
                    refreshProgressBar();
                    updateCompareButton();
                }

                @Override
                public void onMaterialChosen(int pageId, MaterialInfo material) {
                    ToastUtil.showToast("点击" + pageId + " " + (material == null ? "关闭" : material.displayName));
                    // Page 1 switches to beauty mode and makes the chosen material's id the edited
                    // item, or -1 when the material is null. Every other page switches to filter
                    // mode. The external listener is told only after this dialog's own UI has been
                    // updated.
                    if (pageId == 1) {
                        mode = 0;
                        selectedId = material == null ? -1 : material.id;
                    } else {
                        mode = 1;
                    }
                    refreshProgressBar();
                    updateCompareButton();
                    if (selectionListener != null) {
                        selectionListener.onMaterialChosen(pageId, material);
                    }
                }
            });
        adapter.setPageSource(pageSource);
        viewPager.setAdapter(adapter);
        // Only onPageSelected does work here: it moves the tab indicator to match the page that
        // setCurrentItem selected.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabIndicator.setCurrentTab(position, true);

            }
        });
    }

    // 应用美颜滤镜
    private BeautifyManager beautifyManager;


    /**
     * Returns false without applying anything if initContentView has not yet set the manager, or
     * if beauty is switched off. In either case the stored value stays as it was.
     */
    private boolean applyBeautify(int newSelectedId, int progress) {
        if (beautifyManager == null) {
            return false;
        }

        if (!LiveBeautifyManager.getInstance().isBeautifyOpen()) {
            return false;
        }

        beautifyManager.applyParam(newSelectedId, progress);
        return true;
    }

    /**
     * If no filter is chosen, or the filter id is 0 or below, the filter is cleared with a null
     * material and -1, and progress is ignored. Otherwise the current filter is applied at the
     * given strength.
     */
    private boolean applyFilter(int progress) {
        if (beautifyManager == null) {
            return false;
        }

        MaterialInfo material = LiveBeautifyManager.getInstance().getFilterMaterial();
        if (material == null || material.id <= 0) {
            beautifyManager.applyMaterialWithIntensity(null, -1);
        } else {
            beautifyManager.applyMaterialWithIntensity(material, progress);
        }
        return true;
    }

    /**
     * The button is always hidden for the live anchor source. Otherwise it is shown when beauty is
     * on, or when a filter with an id other than -1 is selected.
     */
    private void updateCompareButton() {
        if (!canUpdateUi()) {
            return;
        }
        if (pageSource == IPageSource.LIVE_ANCHOR_FRAGMENT) {
            compareButton.setVisibility(View.GONE);
            return;
        }

        boolean beautyFlagOn = LiveBeautifyManager.getInstance().isBeautifyOpen();
        MaterialInfo material = LiveBeautifyManager.getInstance().getFilterMaterial();
        boolean materialTestPassed = material != null && material.id != -1;
        boolean conditionA = beautyFlagOn || materialTestPassed;
        compareButton.setVisibility(conditionA ? View.VISIBLE : View.GONE);
    }

    // 刷新进度条展示
    private void refreshProgressBar() {
        // The local variable is LiveBeautifyManager, and it shadows the BeautifyManager field of
        // the same name. Stored values run from 0 to 100 and are divided by 100 for the slider;
        // for example, 65 becomes 0.65. In beauty mode the value is read even when the slider is
        // hidden.
        if (!canUpdateUi()) {
            return;
        }
        LiveBeautifyManager beautifyManager = LiveBeautifyManager.getInstance();

        int value;
        boolean show;
        if (mode == 0) {
            show = beautifyManager.isBeautifyOpen() && selectedId > 0;
            value = beautifyManager.getBeautyValue(selectedId);
        } else {
            MaterialInfo material = beautifyManager.getFilterMaterial();
            if (material == null || material.id == -1) {
                value = 0;
                show = false;
            } else {
                show = true;
                value = beautifyManager.getFilterLevel(material.id);
            }
        }

        textProgressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        progressBar.setProgress(value / 100f);
    }

    // 确定重置美颜按钮
    private void onResetBeautifyConfirmed() {
        // Resets every beauty value, then reloads the slider so that it shows the restored
        // default.
        BeautifyManager.getInstance().resetBeauty();
        refreshProgressBar();
    }

    // 确定重置滤镜按钮
    private void onResetFilterConfirmed() {
        // Restores the default filter intensity, then reloads the slider.
        BeautifyManager.getInstance().applyDefaultIntensity();
        refreshProgressBar();
    }

    /**
     * Sends a click trace with the given element id, carrying the current live room parameters.
     */
    protected void trackClick(int elementId) {
        new ZalviDorManager.TraceBuilder()
            .click(elementId)
            .setServiceId("dialogClick")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
    }

    /**
     * Does the same as trackClick, and also adds the clicked tab title under the key Item.
     */
    protected void trackClickWithItem(int elementId, String item) {
        new ZalviDorManager.TraceBuilder()
            .click(elementId)
            .setServiceId("dialogClick")
            .put("Item", item)
            .put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
    }

    /**
     * The controller is notified on each resume and pause. A value set while the dialog is already
     * resumed takes effect from the next pause.
     */
    public void setPreviewController(ToolbarCallback controller) {
        previewController = controller;
    }

    /**
     * Receives each material choice after this dialog has updated its own mode and slider.
     */
    public void setSelectionListener(BeautifySelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Passes straight through to the base class.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    /**
     * Should be set before the view is built, because initTabs hands it to the adapter then.
     * Tracing and the compare button read it on every use.
     */
    public void setPageSource(@IPageSource int pageSource) {
        this.pageSource = pageSource;
    }
}
