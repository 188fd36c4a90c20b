/*
 * Shows a borderless, transparent dialog for choosing live-video stickers. It has two tabs ("已收藏"
 * and "热门") that drive a ViewPager2 whose swiping is turned off. While the dialog is resumed it
 * listens to the shared LiveBeautifyManager, and each "STICKER" result refreshes the star
 * (collect) control. Three actions push material through the BeautifyManager singleton:
 * re-applying the stored sticker on resume, clearing it from the reset row, and re-applying it
 * after a star toggle. The first two are skipped or refused while an AI gift is playing. In
 * onStart the window is sized, placed and animated according to the host activity's orientation.
 */
package com.obratec.ting.android.live.host.fragment.beautify;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.host.live.video_beautify.BeautifyMaterialUtils;
import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.live.video_beautify.MaterialSelectListener;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.view.widget.LiveTabIndicator;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.BeautifySelectionListener;
import com.obratec.ting.android.live.host.adapter.StickerPagerAdapter;

import live.aigift.AiGiftManager;

import live.beautify.bridge.BeautifyManager;

import callback.ResultCallback;

import toolbar.ToolbarCallback;

import app.live.res.ColorIds;
import app.live.res.DrawableIds;
import app.live.res.ViewIds;

import app.resource.StyleIds;
import app.ui.util.ViewUtils;

import app.mediapath.DialogTraceHelper;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

public class VideoHostStickerDialogFragment extends BaseLoadDialogFragment implements MaterialSelectListener {

    /**
     * Page sources that open this dialog. Only LIVE_ANCHOR_FRAGMENT enables the usage report in
     * onPause and the click trace on the star row. The value is also handed to the pager adapter.
     */
    public @interface IPageSource {
        int LIVE_ANCHOR_FRAGMENT = 0;
        int CREATE_XIMA_LIVE_FRAGMENT = 1;
    }

    /**
     * Host activity captured in newInstance and used for the orientation check and the system UI
     * flags in onStart. It stays null unless the given context, or else the top activity, is a
     * MainActivity.
     */
    private Activity activity7;
    /**
     * Null until initContentView assigns the BeautifyManager singleton, which is why onResume and
     * the reset click check it first.
     */
    private BeautifyManager stickerPresenter;
    private LinearLayout resetLayout;
    private LiveTabIndicator tabIndicator;
    private ViewPager2 viewPager;
    private StickerPagerAdapter adapter;
    private ToolbarCallback pageListener;
    @IPageSource
    private int pageSource = IPageSource.LIVE_ANCHOR_FRAGMENT;

    private LinearLayout starLayout;
    private ImageView starIcon;
    private TextView starText;
    /**
     * Set true only at the end of initContentView. Because initTabsAndPager runs before that, its
     * initial tab and page selection happens during that first setup.
     */
    private boolean uiReady = false;

    @Override
    protected void loadData() {

    }

    /**
     * The arguments bundle is empty. The activity is taken from the context when it is a
     * MainActivity. Otherwise it is taken from the top activity, but only when that one is a
     * MainActivity.
     */
    public static VideoHostStickerDialogFragment newInstance(@NonNull Context context) {
        VideoHostStickerDialogFragment fragment = new VideoHostStickerDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        if(context instanceof MainActivity){
            fragment.activity7 = (MainActivity) context;
        } else {
            // 获取当前 App 中处于栈顶的 Activity
            if(BaseApplication.getTopActivity() instanceof MainActivity){
                fragment.activity7 = BaseApplication.getTopActivity();
            }
        }
        return fragment;
    }



    @Override
    public int getContainerLayoutId() {
        return R.layout.live_host_dialog_host_stickers_setting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCommonBackground = false;
        this.setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.live_more_action_dialog);

    }

    @Override
    public void onDestroyView() {
        // Removal is repeated here, besides onPause, so the listener is not left on the shared
        // manager once the view is gone.
        LiveBeautifyManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {

        Window window  = getDialog().getWindow();
        if(window != null) {

            WindowManager.LayoutParams params = window.getAttributes();
            // No dimming behind the dialog.
            params.dimAmount = 0.f;

            // Landscape: a full-height panel 232dp wide, docked to the right edge and sliding in
            // from the right. Portrait: full width at the bottom, sliding up, with the height left
            // at the window's current value.
            if(ViewUtils.isLandscape(activity7)){
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = DensityUtils.dp2px(getContext(), 232f);
                params.gravity = Gravity.RIGHT;
                params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_right_animation;
            } else {

                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
                params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
            }
            window.setAttributes(params);
        }

        getDialog().getWindow().setBackgroundDrawableResource(ColorIds.live_transparent_00000000);  //设置背景透明色
        // This runs before super.onStart shows the dialog. Focus is only restored after the
        // activity's system UI flags have been copied onto the dialog's decor view, so the dialog
        // never takes focus without the same fullscreen look as the activity.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); //全屏，并在显示前暂不获取焦点
        super.onStart();
        //设置全屏沉浸模式
        getDialog().getWindow().getDecorView().setSystemUiVisibility(activity7.getWindow().getDecorView()
                .getSystemUiVisibility());

        // Clearing FLAG_NOT_FOCUSABLE lets the dialog receive key input again now that its decor
        // view matches the activity.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    @Override
    public void onPause() {
        // Material results stop arriving while the dialog is not in the foreground. onResume adds
        // the listener back.
        LiveBeautifyManager.getInstance().removeListener(this);
        if (pageSource == IPageSource.LIVE_ANCHOR_FRAGMENT) {
            // This report is sent on every pause, not only on dismissal, and only for the anchor
            // page source.
            LiveBeautifyManager.getInstance().reportBeautifyUsage(false, "使用道具", LiveRoomInfoManager.getInstance().getLiveId());
        }
        if (pageListener != null) {
            // The toolbar owner gets false here and true in onResume, so the two calls stay
            // paired.
            pageListener.onToolbarVisibilityChanged(false);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LiveBeautifyManager.getInstance().addListener(this);
        // The stored sticker, which may be null, is re-applied on every resume. This is skipped
        // while an AI gift plays, or when initContentView has not yet set stickerPresenter.
        MaterialInfo materialInfo = LiveBeautifyManager.getInstance().getStickerMaterial();

        boolean isShow = AiGiftManager.getInstance().isShowing();
        if (stickerPresenter != null && !isShow) {
            stickerPresenter.applyMaterial(materialInfo);
        }
        if (pageListener != null) {
            pageListener.onToolbarVisibilityChanged(true);
        }
    }

    @Override
    public void onMaterialResult(@NonNull String tab, MaterialInfo item) {
        // Results for other tabs are ignored; only sticker changes affect the star row.
        if ("STICKER".equals(tab)) {
            updateStarView();
        }
    }



    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        stickerPresenter = BeautifyManager.getInstance();
        starLayout = (LinearLayout) findViewById(ViewIds.live_ll_star_show);
        starIcon = (ImageView) findViewById(ViewIds.live_iv_star_show);
        starText = (TextView) findViewById(ViewIds.live_tv_star_show);
        resetLayout = (LinearLayout) findViewById(ViewIds.live_ll_setting_reset);
        tabIndicator = (LiveTabIndicator) findViewById(ViewIds.live_type_beautify_fuctions);
        viewPager = (ViewPager2) findViewById(ViewIds.live_vp_beautify);
        // With swiping off, pages change only through the tab click listener set in
        // initTabsAndPager.
        viewPager.setUserInputEnabled(false);
        // This has to follow the view lookups above, since it uses tabIndicator, viewPager and
        // starLayout.
        initTabsAndPager();
        //初始化重置按钮
        initResetClick();
        uiReady = true;
    }


    private void initResetClick() {
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickDebouncer filters repeated taps. The reset is refused with a toast while an
                // AI gift plays.
                if (ClickDebouncer.getInstance().onClick(v)) {
                    if (getActivity() == null) {
                        return;
                    }

                    boolean isShowing = AiGiftManager.getInstance().isShowing();
                    if (isShowing) {
                        ToastUtil.showToast("AI礼物播放期间，无法进行设置");
                        return;
                    }

                    if (stickerPresenter != null) {
                        // A null material is how the reset is expressed to BeautifyManager.
                        stickerPresenter.applyMaterial(null);
                    }

                }
            }
        });
    }





    private void initTabsAndPager() {

        //设置Tab的属性
        tabIndicator.setSelectedTextColor(0xFFFFFFFF);
        tabIndicator.setIndicatorColor(ContextCompat.getColor(getContext(), ColorIds.live_white));
        String[] titles = {
                "已收藏",
                "热门"};

        tabIndicator.setTitles(titles);
        tabIndicator.resetToFirstTab();
        tabIndicator.setVisibility(View.VISIBLE);
        tabIndicator.setHideIndicator(false);
        tabIndicator.setCurrentTab(0, false);

        //设置Tab的点击事件
        tabIndicator.setOnTabClickListener(new LiveTabIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(int oldTab, int newTab) {
                // The check keeps any index outside 0..1, the range of the two titles, away from
                // the pager.
                if (newTab >= 0 && newTab < titles.length && viewPager != null) {
                    viewPager.setCurrentItem(newTab);
                }
            }
        });

        //设置ViewPager
        adapter = new StickerPagerAdapter((FragmentActivity) activity,2, true, new BeautifySelectionListener() {
            @Override
            public void onSelectedChanged(int position, boolean applyNone) {
            }

            @Override
            public void onMaterialChosen(int id, MaterialInfo itm) {

            }
        });
        // pageSource is handed over only once, here, so setPageSource must be called before the
        // view is built for the pages to see it.
        adapter.setPageSource(pageSource);

        viewPager.setAdapter(adapter);
        // Only onPageSelected does work: it moves the tab strip to the shown page. The scroll
        // callbacks just call super.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabIndicator.setCurrentTab(position, true);
            }
        });

        // This always runs on the call from initContentView, selecting the first tab and page.
        if (!uiReady) {
            tabIndicator.setCurrentTab(0, true);
            viewPager.setCurrentItem(0);
        }

        // Star toggling is not blocked during AI gift playback. Its click trace is sent only for
        // the anchor page source.
        starLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.getInstance().onClick(v)) {
                    toggleStar();
                    if (pageSource == IPageSource.LIVE_ANCHOR_FRAGMENT) {
                        DialogTraceHelper.traceDialogClick(33574);
                    }
                }
            }
        });
    }

    /**
     * The listener receives true on every resume and false on every pause.
     */
    public void setPageListener(ToolbarCallback pageListener) {
        this.pageListener = pageListener;
    }

    public void setPageSource(@IPageSource int pageSource) {
        this.pageSource = pageSource;
    }



    /**
     * Does nothing when no sticker is selected. Otherwise it asks the server for the negated star
     * state, and on success flips the flag on the same object and re-applies it. Example: hasStar
     * false → request with true → success → hasStar true. In this class the star row itself is
     * redrawn only from onMaterialResult.
     */
    private void toggleStar() {
        MaterialInfo material = LiveBeautifyManager.getInstance().getStickerMaterial();
        if (material == null) {
            return;
        }
        BeautifyMaterialUtils.setMaterialStarred(material.id, !material.hasStar, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String o) {
                material.hasStar = !material.hasStar;
                BeautifyManager.getInstance().applyMaterial(material);
            }

            @Override
            public void onError(int code, String message) {
                // On failure the local star flag is left unchanged.
                ToastUtil.showFailToast("服务异常！" + message);
            }
        });
    }

    /**
     * With no current sticker the row becomes INVISIBLE, so it keeps its space in the layout.
     * Otherwise the text and icon follow hasStar, e.g. true shows "已收藏" with the collected icon.
     */
    public void updateStarView() {
        if (!canUpdateUi()) {
            return;
        }
        MaterialInfo material = LiveBeautifyManager.getInstance().getStickerMaterial();
        if (material == null) {
            starLayout.setVisibility(View.INVISIBLE);
        } else {
            starLayout.setVisibility(View.VISIBLE);
            starText.setText(material.hasStar ? "已收藏" : "收藏");
            starIcon.setImageResource(material.hasStar ? DrawableIds.live_icon_collect_star : DrawableIds.live_icon_collect_unstar);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }
}
