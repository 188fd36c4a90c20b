/*
 * Shows one content fragment inside a bottom-docked dialog whose VerticalSlideRelativeLayout
 * dismisses the dialog when the user slides it closed. The setters store configuration in fields.
 * onCreateDialog sizes and positions the window from those fields. onCreateView inflates the slide
 * layout, applies the fields, and adds the content fragment to the child FragmentManager, then
 * onDestroyView removes every child fragment. Scrollable views inside the content must be passed
 * to bindSubScrollerView after onCreateView, because their scroll edges are wired to the slide
 * layout, which exists only from then on. The back key goes first to the content fragment and then
 * to the child back stack.
 */
package com.obratec.ting.android.host.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.view.OnEdgeListenerScrollView;
import com.obratec.ting.android.host.view.layout.VerticalSlideRelativeLayout;
import com.obratec.ting.android.hybridview.ScrollWebView;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;
import app.stats2.ScreenUtil;

import app.async.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.List;

import app.config3.SchemeConfig;

import app.chat.message.ListScrollListener;
import app.chat.message.RecyclerScrollListener;
import app.chat.message.WebViewScrollListener;

/**
 * 通用竖向上滑关闭容器
 * 可以包含多个嵌套控件，需要手动为哪个控件的滚动设置监听 bindSubScrollerView(view);
 */
public class VerticalSlideWrapperFragment extends BaseDialogFragment implements VerticalSlideRelativeLayout.OnSlideListener {
    /**
     * Applied in onCreateView after backgroundRes, so when both are set this drawable replaces the
     * resource.
     */
    private Drawable background;
    /**
     * Used only when greater than zero; zero leaves the layout's own background.
     */
    @DrawableRes
    private int backgroundRes;
    /**
     * 是否显示关闭拉图标
     */
    private boolean iconVisible = true;
    /**
     * 弹出框高度，没有设置的时候弹出高度自适应
     */
   private int dialogHeight;
   /**
    * When true, which is the default, onStart sets the window dimAmount to 0.
    */
   private boolean dimEnabled = true;

    /**
     * 嵌套在下面的主内容区域
     */
    protected WeakReference<Fragment> contentFragmentRef;

    /**
     * 是否需要销毁 contentFragment
     */
    private boolean clearContentOnDestroy = true;

    /**
     * 竖向上滑控件
     */
    private VerticalSlideRelativeLayout mLiveVerticalSlide;
    /**
     * 设置上滑可是用
     */
    private boolean slideEnabled = true;

   /**
    * Background view behind the content; it takes dialogHeight as its height when that height is
    * set, and receives the configured background.
    */
   private View slideBackgroundView;


    /**
     * 窗口是否需要软键盘输入，显示时自动弹出软键盘
     */
    protected boolean softInputResize = false;

    /**
     * 当前是否正在显示
     */
    private boolean showing;


    /**
     * 设置content背景
     */
    public VerticalSlideWrapperFragment setContentBackground(Drawable background) {
        this.background = background;
        return this;
    }

    /**
     * 设置content背景
     */
    public VerticalSlideWrapperFragment setContentBackgroundRes(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    /**
     * 是否可以使用上滑关闭
     */
    public void setSlideEnabled(boolean slideEnabled) {
        // The value is stored so onCreateView can apply it to the layout it creates; if the layout
        // already exists, it is updated at once.
        this.slideEnabled = slideEnabled;
        if (mLiveVerticalSlide != null) {
            mLiveVerticalSlide.setSlideEnabled(slideEnabled);
        }
    }


    /**
     * Only a weak reference is kept, so the caller has to keep the fragment reachable until
     * onCreateView adds it; otherwise get() returns null there.
     */
    public void setContentFragment(Fragment fragment) {
        contentFragmentRef = new WeakReference<>(fragment);
      if (fragment instanceof DialogFragment) {
//          DialogFragment为面板提供了额外的处理，比如用showsDialog来控制是否加入FragmentManager，
//          如果调用show的时候参数为Dialog，那么DialogFragment.setShowsDialog(false）即可
          ((DialogFragment) fragment).setShowsDialog(false);
      }
    }

    /**
     * 设置主内容 fragment，内容 fragment 可通过 DismissDialogNotify 关闭容器
     */
    public void setDismissableContent(BaseVerticalSlideContentFragment fragment) {
        // Unlike setContentFragment, this does not call setShowsDialog(false); it registers a
        // callback so the content can close this container. Passing null stores a reference to
        // null and registers nothing.
        contentFragmentRef = new WeakReference<>(fragment);
        if (fragment != null) {
            //内容fragment 内部发起dismiss 时回调关闭容器
            fragment.setDismissDialogNotify(new BaseVerticalSlideContentFragment.DismissDialogNotify() {
                @Override
                public void notifyDismiss() {
                    dismiss();
                }
            });
        }
    }

    /**
     * Pixels. Set it before the dialog is created: values of zero or less leave the window at
     * WRAP_CONTENT and skip the background resize in onCreateView.
     */
    public VerticalSlideWrapperFragment setDialogHeight(int height) {
      this.dialogHeight = height;
      return this;
    }

    /**
     * 设置上滑是否需要需要锁死，滑动期间，也需要解锁，渐变过程中可以滑动
     * 外部Fragment，在推出或者入场动画过程中，需要设置 locked
     * 锁死的过程中滑动动画不可用
     */
    public void setSlideLocked(boolean locked) {
        // Changes only the live layout, not slideEnabled, so it has no effect before onCreateView,
        // and a newly created view applies slideEnabled again.
        if (mLiveVerticalSlide != null) {
          mLiveVerticalSlide.setSlideEnabled(!locked);
        }
    }

    /**
     * setContentFragment 之后显示之前调用
     *
     * @param clearContentOnDestroy 视图销毁时是否释放内容界面
     */
    public void setClearContentOnDestroy(boolean clearContentOnDestroy) {
        this.clearContentOnDestroy = clearContentOnDestroy;
    }

    public VerticalSlideWrapperFragment setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        return this;
    }

    /**
     * 设置顶部高度,为透明区域设置的高度
     */
    public void setTopHeight(int height) {
      // Negative heights throw only in debug mode; otherwise they reach the layout unchanged.
      // Before the view exists the value is dropped, and onCreateView then sets its own 40dp
      // height.
      if (height < 0 && SchemeConfig.debugMode) {
            throw new IllegalArgumentException("topHeight 不能小于 0!");
        }
        if (mLiveVerticalSlide != null) {
          mLiveVerticalSlide.setInterceptHeight(height);
        }
    }

    /**
     * 重设顶部高度，不做参数校验，有区别于 setTopHeight
     * 之前已经调过 setTopHeight 使用此方法更新
     */
    public void updateTopHeight(int height) {
      if (mLiveVerticalSlide != null) {
          mLiveVerticalSlide.setInterceptHeight(height);
      }
    }

    /**
     * Invoked by the slide layout, which onCreateView registers through setSlideListen.
     */
    @Override
    public void onSlideClose() {
        dismiss();
    }


    /**
     * 当前容器内部存在的滚动视图,滚动关闭和大部分事件统一处理
     */
    public void bindSubScrollerView(View scrollerView){
        attachScrollListener(scrollerView);
    }
    /**
     * Picks the wiring by concrete view type, and every branch routes scroll or edge events into
     * mLiveVerticalSlide. Views of any other type are ignored without a log; a null view is logged
     * and skipped.
     */
    private void attachScrollListener(View scrollerView) {
        if (null == scrollerView) {
          Logger.e(new NullPointerException("scrollerView must be nonnull"));
            return;
        }

        // setOnScrollListener replaces any scroll listener already set on the ListView, while the
        // RecyclerView branch uses addOnScrollListener, which keeps existing listeners.
        if (scrollerView instanceof ListView) {
            AbsListView listView = (ListView) scrollerView;
            ListScrollListener mScrollListener = new ListScrollListener(listView);
            listView.setOnScrollListener(mScrollListener);
            mScrollListener.setCallback(mLiveVerticalSlide);
        } else if (scrollerView instanceof OnEdgeListenerScrollView) {
            OnEdgeListenerScrollView mScrollView = (OnEdgeListenerScrollView) scrollerView;
            mScrollView.setOnEdgeListener(mLiveVerticalSlide);
        } else if (scrollerView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollerView;
            RecyclerScrollListener recyclerScrollListener = new RecyclerScrollListener(recyclerView);
            recyclerView.addOnScrollListener(recyclerScrollListener);
            recyclerScrollListener.setCallback(mLiveVerticalSlide);
        } else if (scrollerView instanceof ScrollWebView) {
            ScrollWebView webView = (ScrollWebView) scrollerView;
            new WebViewScrollListener(webView).setSubScrollerScrollListener(mLiveVerticalSlide);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to the container are forwarded only while the weakly held content
        // fragment is still alive.
        if (contentFragmentRef != null && contentFragmentRef.get() != null) {
            contentFragmentRef.get().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change while showing closes the container instead of re-laying it out;
        // the window width was fixed to the screen width when the dialog was created.
        if (isShowing()) {
            dismiss();
        }
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog == null) {
            return null;
        }
        // The dialog falls back to its own back handling, which cancels it, whenever
        // backKeyListener returns false.
        dialog.setOnKeyListener(backKeyListener);

        dialog.setCanceledOnTouchOutside(true); // Close dialog on touch outside

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title bar

        Window window = dialog.getWindow();
        if (window != null) {

            // Set the window gravity to bottom
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            //隐藏dialog上多余的区域
            window.setBackgroundDrawableResource(HostColorIds.host_transparent);

            // Get the LayoutParams
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // Set the window width and height
            layoutParams.width = ScreenUtil.getScreenWidth(getActivity());

            // For example, a dialogHeight of 800 gives an 800 px window, while 0 gives
            // WRAP_CONTENT.
            layoutParams.height = dialogHeight > 0 ? dialogHeight : WindowManager.LayoutParams.WRAP_CONTENT;

            // Apply the window changes
            window.setAttributes(layoutParams);
            window.setWindowAnimations(StyleIds.host_dialog_push_in_out);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the window take keyboard input. onResume later
            // posts ALWAYS_HIDDEN without checking this flag.
            if (softInputResize) {
                //允许窗口与输入法交互
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

        }

        setCancelable(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, final Bundle savedInstanceState) {

        // Inflated without a parent, so the root's XML layout params are not applied; the window
        // size comes from onCreateDialog.
        View rootView = layoutInflater.inflate(R.layout.host_vertical_slide_layout, null);
        mLiveVerticalSlide = rootView.findViewById(HostResourceIds.live_vertical_slide);
        mLiveVerticalSlide.setSlideEnabled(slideEnabled);

        //顶部透明区域高度
        int topHeight = DensityUtils.dp2px(getContext(), 40.0F);
        // setTopHeight can run here because mLiveVerticalSlide was assigned just above. For
        // example, 40dp on a density-3.0 screen is about 120 px of transparent top strip.
        setTopHeight(topHeight);




        ImageView iconVisibleView = rootView.findViewById(HostResourceIds.live_iv_vertical_slide);
        slideBackgroundView = rootView.findViewById(HostResourceIds.live_vertical_slide_bg);


        // With a fixed height, the background view takes dialogHeight and the content container
        // fills its parent; otherwise both keep their XML sizes.
        if (dialogHeight > 0) {
            // 指定底部背景的高度
            ViewGroup.LayoutParams contentBgLayoutParams = slideBackgroundView.getLayoutParams();
            contentBgLayoutParams.height = dialogHeight;
            slideBackgroundView.setLayoutParams(contentBgLayoutParams);

            // 设置底部背景内容区域的高度
            View contentContainer = rootView.findViewById(HostResourceIds.live_vertical_slide_content);
            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            contentContainer.setLayoutParams(layoutParams);
        }
        mLiveVerticalSlide.setSlideListen(this);

        // The resource is applied first and the drawable second, so setContentBackground wins when
        // both are given.
        if (backgroundRes > 0) {
            slideBackgroundView.setBackgroundResource(backgroundRes);
        }
        if (background != null) {
            slideBackgroundView.setBackground(background);
        }

        iconVisibleView.setVisibility(iconVisible ? View.VISIBLE : View.GONE);

        //必须在外部设置 内容Fragment
        if ((contentFragmentRef == null || contentFragmentRef.get() == null) && SchemeConfig.debugMode) {
            throw new IllegalStateException("没有设置 mContentFragment!");
        }

        try {
            // The content goes onto the child back stack, so backKeyListener counts it as the
            // first entry. executePendingTransactions runs the add before onCreateView returns.
            // Any exception is printed and swallowed, leaving the container empty.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(HostResourceIds.live_vertical_slide_content, contentFragmentRef.get()).addToBackStack(null).commit();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }




        return rootView;
    }

    @Override
    public void onDestroy() {
        // The key listener is detached before base teardown, so later key events no longer reach
        // backKeyListener.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(null);
        }
        super.onDestroy();
        // When set, the handle is notified only after the base onDestroy has finished.
        if (mOnDestroyHandle != null) {
          mOnDestroyHandle.onReady();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag here stops onConfigurationChanged from dismissing a container that
        // has no view.
        showing = false;

        // When false, the reference survives, so a later view creation adds the same content
        // fragment again.
        if (clearContentOnDestroy) {
          contentFragmentRef = null;
        }
        FragmentManager fragmentManager = getChildManagerSafely();
        if (fragmentManager != null) {
            try {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                //移除所有子 fragment
                List<Fragment> fragmentList = fragmentManager.getFragments();
                for (Fragment fragment : fragmentList) {
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                }
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the main thread so it runs after the current resume pass. It hides the
        // keyboard whatever softInputResize requested in onCreateDialog.
        TaskScheduler.postMain(new Runnable() {
            @Override
            public void run() {
                if (getDialog() != null) {
                    Window window = getDialog().getWindow();
                    if (window != null) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            }
        });

    }

    /**
     * The empty body skips super, so the DialogFragment base saves none of its state here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (dimEnabled) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Get the LayoutParams
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.dimAmount = 0.0f;
                    // Apply the window changes
                    window.setAttributes(layoutParams);
                }
            }
        }

    }

    //获取子 FragmentManager，失败时返回 null
    private FragmentManager getChildManagerSafely() {
        FragmentManager fragmentManager = null;
        try {
            // getChildFragmentManager throws when the fragment is not attached, hence the catch
            // and the null result.
            fragmentManager = getChildFragmentManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentManager;
    }

    DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            // Only ACTION_UP of the back key is handled. If the content is not a BaseFragment2, or
            // declines in onBackPressed, the top child back-stack entry is popped only when more
            // than one entry exists. For example, with 3 entries the top one is popped and the key
            // is consumed; with 1 entry, the content itself, false is returned and the dialog
            // cancels. A cleared content reference also returns false.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                boolean flag = false;
                //首先判断是否发起给content fragment 返回事件
                if (contentFragmentRef != null && contentFragmentRef.get() != null) {
                    if (contentFragmentRef.get() instanceof BaseFragment2) {
                        flag = ((BaseFragment2) contentFragmentRef.get()).onBackPressed();
                        if (flag) {
                            return true;
                        }
                    }

                    FragmentManager fragmentManager = fragmentManagerOf(VerticalSlideWrapperFragment.this);
                    if (fragmentManager == null || fragmentManager.getBackStackEntryCount() <= 1) {
                        return flag;
                    }

                    try {
                        // Pops the top entry by id, including it. On failure flag stays false, so
                        // the dialog handles the key.
                        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        flag = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        flag = false;
                    }
                }
                return flag;

            }
            return false;
        }
    };

    /**
     * Returns null when the child manager cannot be obtained.
     */
    static FragmentManager fragmentManagerOf(VerticalSlideWrapperFragment fragment) {
        return fragment.getChildManagerSafely();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Only this show overload sets the flag; other DialogFragment show paths leave it false.
        showing = true;
    }

    public void resetSlide() {
      // Sets the slide layout's scroll offset back to zero, removing any partial slide.
      if (mLiveVerticalSlide != null) {
          mLiveVerticalSlide.scrollTo(0, 0);
      }
    }
}
