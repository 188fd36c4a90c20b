/*
 * Defines a presenter that, given an anchor view and a host fragment, shows a popup menu for the
 * live feature. Its two implementations share a base that records the anchor, the fragment and the
 * activity that was on top at construction. LiveOptionPopup builds a fixed two-row popup and uses
 * the static currentPopup reference so a second one cannot open until the first is dismissed.
 * MineCenterPopup builds its popup once and requires login first. It fills a list from shared menu
 * LiveData, and when that data is empty it loads it and observes the result. Both send row clicks
 * through a login check before opening the create-live dialog or the lives record screen through
 * the live action router.
 */
package live.home.popup;

import app.chat.message.LoginCallback;
import app.core.ListenerRegistry;
import app.resources4.LiveViewIds;
import app.router.BundleRouter;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.PopupPositioner;
import com.obratec.ting.android.calravio.adapter.home.MineCenterAdapter;
import com.obratec.ting.android.calravio.data.model.home.MineCenterModel;
import com.obratec.ting.android.calravio.data.model.home.MineCenterModelManager;
import com.obratec.ting.android.calravio.fragment.homepage.LiveHomePageFragment;
import com.obratec.ting.android.calravio.view.dialog.CustomPopupWindow;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import login.UserInfoManager;
import callback.ResultCallback;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import java.lang.ref.WeakReference;
import java.util.List;

public interface PopupPresenter {

    void show(View anchorView, Fragment fragment);

    /**
     * 弹窗的基类，保存锚控件、Fragment 和 Activity
     */
    abstract class BasePopup implements PopupPresenter {

        /**
         * Shared by every BasePopup subclass: LiveOptionPopup sets it when it opens, and both
         * subclasses null it on dismiss. Because the reference is weak, a popup that has been
         * garbage-collected also stops blocking a new one.
         */
        static WeakReference<PopupPresenter> currentPopup;

        /**
         * Activity
         */
        Activity activity;

        /**
         * 对主 Fragment 的引用
         */
        Fragment fragment;

        /**
         * 点击时，在点击控件上弹出
         */
        View anchorView;

        /**
         * Captures whichever activity is on top when the popup object is created. Later
         * positioning, toasts and navigation use this activity rather than the anchor's context.
         */
        BasePopup() {
            activity = BaseApplication.getTopActivity();
        }

        @Override
        public void show(View anchorView, Fragment fragment) {
            // Subclasses call this first, so their own show logic can read anchorView and fragment
            // from these fields.
            this.anchorView = anchorView;
            this.fragment = fragment;
        }

    }

    /**
     * 展示“开始直播”和“我的直播”选项
     */
    class LiveOptionPopup extends BasePopup implements View.OnClickListener, PopupWindow.OnDismissListener {

        /**
         * 自定义 PopupWindow，封装构造和显示操作
         */
        private CustomPopupWindow dialog;

        private View startLiveView;
        private View redDotView;
        private View myLiveView;

        private void dismissPopup() {
            if (dialog != null) dialog.dismiss();
        }

        private void showPopup(View anchorView) {
            // Only one LiveOptionPopup is shown at a time: a live reference means one is still
            // open, so this call does nothing until onDismiss clears it.
            if (currentPopup != null && currentPopup.get() != null) {
                return;
            }
            currentPopup = new WeakReference<>(this);

            // The popup is 113dp wide and 100dp high. The width is kept in a variable because the
            // x offset below needs it.
            int width = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 113);
            dialog = new CustomPopupWindow
                    .PopupWindowBuilder(R.layout.calravio_layout_home_page_live_option)
                    .setWidth(width)
                    .setHeight(DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 100))
                    .getPopupWindow();

            //添加点击事件
            startLiveView = dialog.bindClickListener(LiveViewIds.live_home_start_live, this);

            //添加点击事件，暂不做点击处理
            redDotView = dialog.bindClickListener(LiveViewIds.live_iv_red_dot, null);

            myLiveView = dialog.bindClickListener(LiveViewIds.live_home_mine_live, this);

            dialog.setOnDismissListener(this);

            //直播消息红点提示是否可见
            boolean isRedDotVisible = ListenerRegistry.getInstance().isEnabled();
            // The red dot is shown only when the registry reports that it is enabled; otherwise it
            // is GONE, so it takes no space.
            redDotView.setVisibility(isRedDotVisible ? View.VISIBLE : View.GONE);

            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // anchorX is the distance from the anchor's left edge to the screen's right edge, so
            // offsetX reduces to the anchor's left edge minus the popup width. Adding the anchor
            // width and subtracting 3dp then puts the popup's right edge 3dp inside the anchor's
            // right edge. Example at density 3 on a 1080px screen, with the anchor at x=900 and
            // 120px wide: width 339, anchorX 180, offsetX 561, then 681, then 672. The popup spans
            // 672 to 1011, and the anchor ends at 1020.
            int anchorX = DensityUtils.getScreenWidth(activity) - location[0];
            int offsetX = DensityUtils.getScreenWidth(activity) - width - anchorX;

            offsetX += this.anchorView.getWidth();
            offsetX -= DensityUtils.dp2px(activity, 3);

            // The y value is the anchor's bottom edge on screen minus 6dp.
            PopupPositioner.showPopupWindow(dialog, this.anchorView,
                    0,
                    offsetX,
                    location[1] + this.anchorView.getMeasuredHeight() - DensityUtils.dp2px(activity, 6));

        }

        /**
         * 打开主播记录界面
         */
        private void openMyLives() {
            // Any failure, such as a missing live router or a top activity that is not a
            // MainActivity, is caught and only printed; the user sees nothing.
            try {
                LiveActionRouter actionRouter = (LiveActionRouter) BundleRouter.getActionRouter("live");
                actionRouter.getFragmentAction().startMyLivesFragment((MainActivity) activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 打开创建直播弹窗
         */
        private void openCreateLiveDialog() {
            try {
                LiveActionRouter actionRouter = (LiveActionRouter) BundleRouter.getActionRouter("live");
                // A missing router is skipped silently. Only an exception thrown while loading or
                // opening shows the retry toast.
                if (actionRouter != null) {
                    actionRouter.getLiveFunctionAction().openCreateLiveSelectTypeDialog(activity, new ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(@Nullable Integer integer) {

                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("加载直播模块出现异常，请稍后重试");
            }
        }

        @Override
        public void show(View anchorView, Fragment fragment) {
            // Stores the anchor and fragment first, because showPopup reads this.anchorView for
            // its width and height.
            super.show(anchorView, fragment);
            showPopup(this.anchorView);
        }

        @Override
        public void onClick(View v) {
            // The popup closes on every click, before the login check, so a logged-out user sees
            // only the login screen.
            dismissPopup();
            if (!UserInfoManager.isLoggedIn()) {
                //未登录时弹出登录界面
                UserInfoManager.loginWithDefault(activity);
                return;
            }

            // Views are compared by identity with those bound in showPopup. The red dot was bound
            // with no listener, so only these two rows reach this point.
            if (v == startLiveView) {
                //点击开始直播
                openCreateLiveDialog();

            } else if (v == myLiveView) {
                //点击直播记录
                openMyLives();
            }
        }

        @Override
        public void onDismiss() {
            // Releases the single-popup guard so that the next show call can build a new popup.
            currentPopup = null;
        }
    }

    /**
     * 直播PopupWindow的一种实现，实现了对{@link PopupWindow} 的使用
     */
    class MineCenterPopup extends BasePopup implements
            PopupWindow.OnDismissListener,
            MineCenterAdapter.OnItemClickListener,
            Observer<List<MineCenterModel>>,
            View.OnClickListener {

        /**
         * 自定义 PopupWindow，封装构造和显示操作
         */
        private CustomPopupWindow dialog;

        /**
         * listView 加载列表项
         */
        private ListView listView;

        private View startLiveView;
        private View myLiveView;
        private View redDotView;

        /**
         * Registered for every instance in the constructor. Only onLoginInfoLoaded acts, and only
         * while the host fragment is a LiveHomePageFragment.
         */
        protected LoginCallback loginListener = new LoginCallback() {
            @Override
            public void onLoginInfoLoaded(LoginInfoModelNew loginInfo) {
                if (fragment != null && fragment instanceof LiveHomePageFragment) {
                    //清空菜单数据
                    MineCenterModelManager.getMineCenterData().postValue(null);
                }
            }

            @Override
            public void onLoginInfoUpdated(LoginInfoModelNew loginInfo) {

            }
        };

        public MineCenterPopup() {
            UserInfoManager.getCurrentInstance().addListener(loginListener);
        }

        /**
         * 隐藏
         */
        private void dismissPopup() {
            if (dialog != null) dialog.dismiss();
        }

        /**
         * 请求获取数据
         */
        private void loadMineCenterData() {
            // The observer is attached before the request starts, so a list posted to the LiveData
            // during the request reaches onChanged, which draws the menu. The callbacks below
            // detach it again when a fragment is set.
            MineCenterModelManager.getMineCenterData().observeForever(this);
            MineCenterModelManager.getInstance().getMineCenterModelList(new MineCenterModelManager.OnMineCenterDataCallback() {
                @Override
                public void onError() {
                    // With no fragment, the callback stops here and skips the toast and the
                    // observer removal.
                    if (fragment == null) return;

                    if (fragment instanceof LiveHomePageFragment) {
                        ((LiveHomePageFragment) fragment).hideLoadingView();
                    }

                    ToastUtil.showToast(activity.getString(R.string.live_mine_center_popwindow_get_data_fail));

                    MineCenterModelManager.getMineCenterData().removeObserver(MineCenterPopup.this);
                }

                @Override
                public void onSuccess() {
                    if (fragment == null) return;
                    if (fragment instanceof LiveHomePageFragment) {
                        ((LiveHomePageFragment) fragment).hideLoadingView();
                    }

                    MineCenterModelManager.getMineCenterData().removeObserver(MineCenterPopup.this);
                }
            });
        }

        /**
         * 显示
         */
        private void showPopup() {
            // The popup and its views are built once and reused by later show calls; only the data
            // step at the end runs on every call.
            if (dialog == null) {
                dialog = new CustomPopupWindow
                        .PopupWindowBuilder(R.layout.calravio_layout_home_pop_page_my_center)
                        .getPopupWindow();
                dialog.setOnDismissListener(this);

                //菜单列表内容
                listView = (ListView) dialog.findContentView(LiveViewIds.live_listview);

                //添加点击事件
                startLiveView = dialog.bindClickListener(LiveViewIds.live_home_start_live, this);

                //添加点击事件，暂不做点击处理
                redDotView = dialog.bindClickListener(LiveViewIds.live_iv_red_dot, null);

                myLiveView = dialog.bindClickListener(LiveViewIds.live_home_mine_live, this);

                // Row text colour follows the dark-mode flag at the moment the popup is first
                // built and is not updated on later shows.
                if (BaseFragmentActivity.sIsDarkMode) {
                    dialog.setTextViewColor(LiveViewIds.live_home_start_live, Color.parseColor("#999999"));
                    dialog.setTextViewColor(LiveViewIds.live_home_mine_live, Color.parseColor("#999999"));
                } else {
                    dialog.setTextViewColor(LiveViewIds.live_home_start_live, Color.parseColor("#FF333333"));
                    dialog.setTextViewColor(LiveViewIds.live_home_mine_live, Color.parseColor("#FF333333"));
                }

                dialog.setOnDismissListener(this);

                //直播消息红点提示是否可见
                boolean isRedDotVisible = ListenerRegistry.getInstance().isEnabled();
                // Red dot visibility is also read only once, when the popup is built.
                redDotView.setVisibility(isRedDotVisible ? View.VISIBLE : View.GONE);
                if (startLiveView != null) {
                    // setOnClickListener replaces any click listener already on the view, so these
                    // handlers, not this class's empty onClick, take clicks on the two rows.
                    startLiveView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each row closes the popup, records the click and then checks login
                            // before acting, so the trace is recorded even for logged-out users.
                            dismissPopup();

                            trackClick("我要直播");

                            if (!UserInfoManager.isLoggedIn()) {
                                //未登录时弹出登录界面
                                UserInfoManager.loginWithDefault(activity);
                                return;
                            }

                            openCreateLiveDialog();
                        }
                    });
                }

                if (myLiveView != null) {
                    myLiveView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissPopup();

                            trackClick("直播数据");

                            if (!UserInfoManager.isLoggedIn()) {
                                //未登录时弹出登录界面
                                UserInfoManager.loginWithDefault(activity);
                                return;
                            }

                            openMyLives();
                        }
                    });
                }
            }

            // With no cached data, the loading view is shown and onChanged draws the menu later.
            // Otherwise the menu is drawn now from the LiveData's current value.
            if (MineCenterModelManager.isMineCenterDataEmpty()) {
                if (fragment != null && fragment instanceof LiveHomePageFragment) {
                    ((LiveHomePageFragment) fragment).showLoadingView();
                }

                loadMineCenterData();
            } else {
                showMineCenterMenu(MineCenterModelManager.getMineCenterData().getValue());
            }
        }

        /**
         * 打开主播记录界面
         */
        private void openMyLives() {
            try {
                // As in LiveOptionPopup, failures here are caught and only printed.
                LiveActionRouter actionRouter = (LiveActionRouter) BundleRouter.getActionRouter("live");
                actionRouter.getFragmentAction().startMyLivesFragment((MainActivity) activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 打开创建直播弹窗
         */
        private void openCreateLiveDialog() {
            try {
                LiveActionRouter actionRouter = (LiveActionRouter) BundleRouter.getActionRouter("live");
                // A null router is skipped silently, while an exception shows the retry toast.
                if (actionRouter != null) {
                    actionRouter.getLiveFunctionAction().openCreateLiveSelectTypeDialog(activity, new ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(@Nullable Integer integer) {

                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("加载直播模块出现异常，请稍后重试");
            }
        }

        private void trackClick(String name) {
            // Every click trace uses the same fixed event id and page. Only the Item value
            // changes: either a row label or the clicked model's name.
            new ZalviDorManager.TraceBuilder().click(37577)
                    .put("Item", name)
                    .put("currPage", "liveAudio")
                    .createTrace();
        }

        /**
         * 显示 popupWindow 菜单项
         *
         * @param list 菜单数据（直播，我要直播...）
         */
        private void showMineCenterMenu(@Nullable List<MineCenterModel> list) {
            if (listView == null || activity == null || anchorView == null || dialog == null) {
                return;
            }

            // An empty menu list shows a toast, and the popup stays closed.
            if (CommonUtils.isCollectionEmpty(list)) {
                ToastUtil.showToast(activity.getString(R.string.live_mine_center_popwindow_get_data_empty));
                return;
            }

            //listView 的适配器
            MineCenterAdapter adapter = new MineCenterAdapter(activity, list);

            //实现的是对 item 的监听
            adapter.setOnItemClickListener(this);

            //将适配器添加给 listView
            listView.setAdapter(adapter);

            //获取锚控件（anchorView） 左侧距离屏幕左侧的距离
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int anchorX = DensityUtils.getScreenWidth(activity) - location[0];
            // Uses the content view's measured width, unlike LiveOptionPopup's fixed 113dp. The
            // same formula again reduces to the anchor's left edge minus the popup width, then
            // aligns the popup's right edge 5dp inside the anchor's right edge. Example at density
            // 3 on a 1080px screen, with the anchor at x=900 and 120px wide and content 400px
            // wide: anchorX 180, offsetX 500, then 620, then 605.
            int popupWindowWidth = dialog.getContentView().getMeasuredWidth();

            int offsetX = DensityUtils.getScreenWidth(activity) - popupWindowWidth - anchorX;
            offsetX += anchorView.getWidth();
            offsetX -= DensityUtils.dp2px(activity, 5);
            // y is the anchor's bottom edge on screen minus 10dp.
            dialog.showAtLocation(anchorView, 0, offsetX, location[1] + anchorView.getMeasuredHeight() - DensityUtils.dp2px(activity, 10));
        }


        @Override
        public void show(View anchorView, Fragment fragment) {
            super.show(anchorView, fragment);

            // Unlike LiveOptionPopup, login is needed before anything opens. A logged-out user
            // gets the login screen, started from the anchor's context rather than the captured
            // activity, and no popup.
            if (!UserInfoManager.isLoggedIn()) {
                //未登录时弹出登录界面
                UserInfoManager.loginWithDefault(anchorView.getContext());
                return;
            }

            showPopup();
        }

        @Override
        public void onItemClick(int position, MineCenterModel viewHolder) {
            // Closes the popup, then records the clicked model's name when a model is given.
            if (dialog != null) {
                dialog.dismiss();
            }

            if (viewHolder != null) {
                trackClick(viewHolder.name);
            }
        }

        @Override
        public void onChanged(@Nullable List<MineCenterModel> list) {
            // Called for values posted while loadMineCenterData is observing, and redraws the menu
            // from them once the dialog exists.
            if (dialog == null) return;
            showMineCenterMenu(list);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onDismiss() {
            // Clears the shared reference that LiveOptionPopup checks before opening.
            currentPopup = null;

        }
    }
}
