package com.obratec.ting.android.host.activity;

import app.core.CacheStore;
import app.core.EventManager;
import app.core.NoReadStateHolder;
import app.core.SkinListener;
import app.core.SkinTabManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import login.NoReadManager;
import com.obratec.ting.android.framework.fragment.BaseActivityLikeFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.model.share.ShareCommand;
import com.obratec.ting.android.host.model.skin.SkinBottomIcon;
import com.obratec.ting.android.host.model.user.NoReadModel;
import com.obratec.ting.android.host.view.TipsPopupWindow;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.navigation2.ItingIntentHandler;
import app.support2.GrowthContentTracker;
import app.support2.UrlUtil;
import app.stats2.DensityUtils;
import app.ui.util.ViewUtils;
import app.fragment2.TabFragmentManager;
import app.player.PlayerManager;
import app.activity.MainTabManager;
import app.async.TaskScheduler;
import app.router.BundleRouter;
import app.chat.message.DialogDismissListener;
import app.chat.message.DialogShower;
import app.chat.message.SimpleAction;
import app.child.ChildProtectManager;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class MainActivity extends BaseFragmentActivity2 implements RadioGroup.OnCheckedChangeListener,
        NoReadManager.NoReadUpdateListener, View.OnClickListener, DialogShower,
        app.playerservice.PlayerManager.PlayerStateListener, BundleRouter.RouterListener, DialogDismissListener {

    private RadioGroup mRadioGroup;
    @Nullable
    private TabFragmentManager tabFragmentManager;
    private MainTabManager mActivityTabManager;

    private boolean mHasCatchManageFragmentError = false;
    @Nullable
    private ManageFragment mManageFragment;

    private RadioButton mRbMakeFriend;

    public PlayerManager mPlayerManager;

    boolean isDestroyed = false;

    public void switchHomePageTeenMode(boolean child){
        if(!canUpdateUi() || isFinishing() || isDestroyed()){
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        if(child) {
            try {
                BaseFragment2 fragment = ((ILiveAppFragmentAction) ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFragmentAction()).newChildProtectionSettingFragment();

                if (fragment != null) {
                    if (mManageFragment != null && (mManageFragment.getCurrentFragment() == null || mManageFragment.getCurrentFragment().getClass() != fragment.getClass())) {
                        startFragment(fragment);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (tabFragmentManager != null) {
                int childProtectTabId = TabFragmentManager.homePageTabId;
                if (childProtectTabId == tabFragmentManager.getCurrentTabId() && tabFragmentManager.getCurrentFragment() != null) {
                    if (getMangeFragmentSize() > 0) {
                        return;
                    }
                    tabFragmentManager.showTab(childProtectTabId, null);
                }
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Deprecated
    public void switchMySpace() {
        gotoMySpacePage(null);
    }

    @Override
    protected boolean transparencyBar() {
        return false;
    }

    static class DialogShowListener implements ViewUtil.DialogStateListener {

        public WeakReference<MainActivity> activityRef;

        public DialogShowListener(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean onDialogStateChanged(boolean hasDialogShow) {
            Logger.log("MainActivity : hasDialogShow " + hasDialogShow);
            if (activityRef == null || activityRef.get() == null) {
                return false;
            }
            MainActivity.updateCanShowTips(activityRef.get(), !hasDialogShow);
            MainActivity.updateCanShowGuide(activityRef.get(), !hasDialogShow);
            return false;
        }
    }

    static class ManageFragmentCallback implements SkinListener {
        public WeakReference<MainActivity> activityRef;
        public ManageFragmentCallback(MainActivity activity) {
            activityRef =  new WeakReference<>(activity);
        }

        @Override
        public void onColorChanged() {}

        @Override
        public void onTextChanged() {
            MainActivity mainActivity;
            if (activityRef != null && (mainActivity = activityRef.get()) != null) {
                if (mainActivity.canUpdateUi()) {
                    MainActivity.updateSkinTexts(mainActivity);
                }
            }
        }

        /*
         * 更新底部模块图标
         */
        @Override
        public void onBottomIconsChanged() {
            MainActivity mainActivity;
            if (activityRef != null && (mainActivity = activityRef.get()) != null) {
                if (mainActivity.canUpdateUi()) {
                    MainActivity.updateSkinBottomIcons(mainActivity);
                }
            }
        }

        @Override
        public void onAtmosphereChanged() {
        }

    }

    @Override
    public void update(NoReadModel noReadModel) {
        if (isFinishing() || noReadModel == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NoReadStateHolder holder = NoReadStateHolder.INSTANCE;
                holder.updateNoReadModel(noReadModel);
                if (!holder.isNoReadPending()) {
                    EventManager.getInstance().postEvent(new EventManager.Event2("tab_image_tip_dismiss"));
                }
            }
        });
    }

    public void updateMessageTabRedDot(int count) {
        if (!canUpdateUi() || this.mRadioGroup == null) {
            return;
        }
        TextView tvTip = mActivityTabManager.getMessageBadgeText();
        ImageView ivTip = mActivityTabManager.getMessageBadgeIcon();
        RadioGroup rg = this.mRadioGroup;
        rg.findViewById(rg.getCheckedRadioButtonId());
        if (isFinishing()) {
            return;
        }
        if (tvTip == null || ivTip == null) {
            return;
        }
        if (count > 0) {
            if (count >= 100) {
                tvTip.setText("99+");
                ViewUtils.setVisibilityAll(View.VISIBLE, tvTip);
                ViewUtils.setVisibilityAll(View.GONE, ivTip);
            } else if (count > 0) {
                tvTip.setText(String.valueOf(count));
                ViewUtils.setVisibilityAll(View.VISIBLE, tvTip);
                ViewUtils.setVisibilityAll(View.GONE, ivTip);
            }
        } else {
            ViewUtils.setVisibilityAll(View.GONE, tvTip, ivTip);
        }
    }

    private void showChildProtectDialog(@Nullable SimpleAction action,boolean allowEmptyDialog) {
        if(ViewUtil.haveDialogShowing(this)){
            callShowOtherDialog(action);
            return;
        }
        if(CacheStore.getInstance().getBoolean("start_dialog_shown")){
            callShowOtherDialog(action);
            return;
        }
        boolean isChildProtect = ChildProtectManager.isProtectionEnabled(this);
        if (isChildProtect ) {
            callShowOtherDialog(action);
        }
    }

    public void closeWebFragment(boolean isFinishActivity){
        if(mManageFragment != null){
            Fragment fragment = mManageFragment.getCurrentFragment();
            if (fragment instanceof NativeHybridFragment) {
                if(isFinishActivity){
                    ((NativeHybridFragment)fragment).setUnderThisHasPlayFragment(false);
                }
                mManageFragment.showPreFragment(((BaseActivityLikeFragment)fragment).getUnderThisHasPlayFragment(), false);
                ((NativeHybridFragment)fragment).closePage();
            }
        }
    }

    public void showPlayFragment(final View thisView, int enterFrom) {
        showPlayFragment(thisView, 0, null, enterFrom);
    }

    public void startFragment(Fragment fragment, View thisView, int enterAnim, int exitAnim) {
        if (mManageFragment != null) {
            forceAddManageFragment();
            hidePlayFragment(fragment);
            mManageFragment.startFragment(fragment, thisView, enterAnim, exitAnim);
        }
    }

    public void showPlayFragment(final View thisView, @Nullable Bundle bundle, int enterFrom) {
        int chatRoomType = 0;
        showPlayFragment(thisView, chatRoomType, bundle, enterFrom);
    }

    public void showPlayFragment(final View thisView, int channelPlayFragment, @Nullable Bundle bundle, int enterFrom) {
        if(mPlayerManager == null || isFinishing() || isDestroyed()){
            return;
        }
        if(bundle == null){
            bundle = new Bundle();
        }
        if (mPlayerManager.getCurrentFragment2() == null && thisView != null) {
            bundle.putParcelable("buried_points", (Parcelable) thisView.getTag(R.id.host_buried_points));
        }

        bundle.putInt("channel_play_fragment", channelPlayFragment);
        mPlayerManager.play(true, enterFrom, bundle);// 播放播放器
        Logger.e("BaseFragment","start play fragment");
        boolean isPlaying = app.playerservice.PlayerManager.getInstance(this).isPlaying();
        refreshPlayBarPlaying(isPlaying);
    }

    public void setFriendTabVisibility(int showTypeTabVisibility, boolean isShowRed) {
        setFriendTabVisibility(showTypeTabVisibility);
        if (!isShowRed || showTypeTabVisibility != View.VISIBLE || mRbMakeFriend == null) {
            return;
        }
        boolean isChecked = this.mRbMakeFriend.isChecked();
        if (!isChecked) {
            // 交友tab没选中
            loadBottomTabResource(mRbMakeFriend, TabFragmentManager.makeFriendTabId, true);
            this.setRadioButtonCheckedSafe(mRbMakeFriend, true);
        }

    }

    @Deprecated
    public Fragment startFragment(Class<?> clazz, @Nullable Bundle bundle, View thisView) {
        checkAndInitManageAndPlayFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        Fragment f = null;
        Bundle argsBundle = bundle;
        if (mManageFragment != null) {
            forceAddManageFragment();
            try {
                if (!Fragment.class.isAssignableFrom(clazz)) {
                    return null;
                }
                if (clazz == NativeHybridFragment.class) {
                    f = NativeHybridFragment.newInstance(argsBundle);
                }
                if (f == null) {
                    f = (Fragment) clazz.newInstance();
                    hidePlayFragment(f);
                }
            } catch (Exception e) {
                return null;
            }
            return mManageFragment.startFragment(f, bundle, thisView);
        }
        return null;
    }

    @Override
    public void showFragment(Fragment fragment) {
        super.showFragment(fragment);
    }

    public static void statOuterIting(String itingUrl) {
        statOuterIting(itingUrl, false);
    }

    private static void statOuterIting(String itingUrl, boolean isRecordPushId) {
        if (TextUtils.isEmpty(itingUrl) || !UrlUtil.isItingUrl(itingUrl)) {
            return;
        }
        new ZalviDorManager.TraceBuilder().setMetaId(39799).setServiceId("others").put("itingUrl", itingUrl).isUbtSource().clearPrevSource().createTrace();
        String xbsource = null;
        try {
            PushModel pushModel = ItingIntentHandler.buildPushModel(Uri.parse(itingUrl), "");
            xbsource = pushModel.deliveryChannelid;
            if (isRecordPushId && !TextUtils.isEmpty(pushModel.growthContentId)) {
                GrowthContentTracker.recordGrowthContentId(pushModel.growthContentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(xbsource)) {
            new ZalviDorManager.TraceBuilder().setMetaId(44739).setServiceId("others").put("itingUrl", itingUrl).put("status", "success").put("error", "").put("xbsource", xbsource).createTrace();
        }
    }

    @Deprecated
    public Fragment startFragment(Class<?> clazz, @Nullable Bundle bundle, View thisView, int enterAnim, int exitAnim) {
        checkAndInitManageAndPlayFragment();// 检查
        bundle = (bundle == null) ? new Bundle() : bundle;
        Fragment f = null;
        Bundle argsBundle = bundle;
        if (mManageFragment != null) {
            forceAddManageFragment();//强制加一次
            try {
                if (!Fragment.class.isAssignableFrom(clazz)) {
                    return null;
                }
                if (clazz == NativeHybridFragment.class) {
                    f = NativeHybridFragment.newInstance(argsBundle);// h5
                }
                if (f == null) {
                    f = (Fragment) clazz.newInstance();
                    hidePlayFragment(f);
                }
            } catch (Exception e) {
                return null;
            }
            return mManageFragment.startFragment(f, bundle, thisView, enterAnim, exitAnim);
        }
        return null;
    }

    public Fragment startFragment(Class<?> clazz, @Nullable Bundle bundle) {
        checkAndInitManageAndPlayFragment();
        Fragment f = null;
        if (mManageFragment != null) {
            forceAddManageFragment();
            try {
                if (!Fragment.class.isAssignableFrom(clazz)) {
                    return null;
                }
                if (clazz == NativeHybridFragment.class) {
                    f = NativeHybridFragment.newInstance(bundle);
                }
                if (f == null) {
                    f = (Fragment) clazz.newInstance();
                    hidePlayFragment(f);
                }
            } catch (Exception e) {
                return null;
            }
            return mManageFragment.startFragment(f, bundle);
        }
        return null;
    }

    public Fragment startFragment(Class<?> clazz, String tag, @Nullable Bundle bundle, int enterAnim, int exitAnim) {
        checkAndInitManageAndPlayFragment();
        Fragment f = null;
        if (mManageFragment != null) {
            forceAddManageFragment();
            try {
                if (!Fragment.class.isAssignableFrom(clazz)) {
                    return null;
                }
                if (clazz == NativeHybridFragment.class) {
                    f = NativeHybridFragment.newInstance(bundle);
                }
                if (f == null) {
                    f = (Fragment) clazz.newInstance();
                    hidePlayFragment(f);
                }
            } catch (Exception e) {
                return null;
            }
            return this.mManageFragment.startFragment(f, bundle, tag, enterAnim, exitAnim);
        }
        return null;
    }

    public void startFragment(Fragment fragment, int enterAnim, int exitAnim) {
        startFragment(fragment, "", enterAnim, exitAnim);
    }

    public void startFragment(Fragment fragment, String tag, int enterAnim, int exitAnim) {
        startFragment(fragment, tag, enterAnim, exitAnim, false);
    }

    public void startFragment(final Fragment fragment, final String tag,
                              final int enterAnim, final int exitAnim, boolean isHideCurrent) {
        if (Looper.getMainLooper() != Looper.myLooper()) {//拿的当前线程消息队列的Looper对象。
            runOnUiThread(() -> startFragmentOnUi(fragment, tag, enterAnim, exitAnim));
            return;
        }
        checkAndInitManageAndPlayFragment();
        String finalTag = TextUtils.isEmpty(tag) ? null : tag;
        Logger.log("MainActivity ActivityLife: startFragment " + mManageFragment);
        if (mManageFragment != null) {
            forceAddManageFragment();
            TipsPopupWindow.dismissAll();
            if (!isHideCurrent) {
                hidePlayFragment(fragment);
            }
            try {
                mManageFragment.startFragment(fragment, finalTag, enterAnim, exitAnim);
            } catch (Exception e) {
                if (mHasCatchManageFragmentError) {
                    XDCSCollectUtil.statErrorToXDCS("ManageFragment", "manageFragmentError____" + android.util.Log.getStackTraceString(e));
                    throw new RuntimeException(e);
                }
                mHasCatchManageFragmentError = true;
                // 100ms后手动再次尝试一次。
                TaskScheduler.postMainDelayed(() -> startFragmentRetry(fragment, finalTag, enterAnim, exitAnim), 100L);
            }
        }
    }

    public void startFragment(Fragment fragment) {
        startFragment(fragment, 0, 0);
        if(Logger.isDebug){
            Logger.logToSd("startfragment " + android.util.Log.getStackTraceString(new Throwable()));
        }
    }

    private class SkinIconForceLoader {
        private SkinBottomIcon skinIcon;
        private RadioButton tabButton;
        private Bitmap checkedBitmap;
        private Bitmap uncheckedBitmap;
        private int loadedCount;

        SkinIconForceLoader(SkinBottomIcon skinIcon, RadioButton tabButton) {
            this.skinIcon = skinIcon;
            this.tabButton = tabButton;
        }

        void loadIconsForce() {
            if (skinIcon == null || tabButton == null) {
                return;
            }
            int width = DensityUtils.dpToPx(getContext(), 30.0F);
            int height = DensityUtils.dpToPx(getContext(), 30.0F);
            /* 两个都回来才显示combineDrawable。 */
            Runnable combineDrawable = this::applyCheckedIcon;
            ImageManager.DisplayOptions options = new ImageManager.DisplayOptions();
            options.width =  width;
            options.height =  height;
            ImageManager.getInstance(MainActivity.this).display(skinIcon.getCheckUrlForce(SkinTabManager.INSTANCE.isSkinActive()), options, (url, bitmap) -> {
                onCheckedBitmapForceLoaded(combineDrawable, url, bitmap);
            });
            ImageManager.getInstance(MainActivity.this).display(skinIcon.getUnCheckUrlForce(SkinTabManager.INSTANCE.isSkinActive()), options, (url, bitmap) -> {
                onUncheckedBitmapForceLoaded(combineDrawable, url, bitmap);
            });
        }

        private void onCheckedBitmapForceLoaded(Runnable combineDrawable, String uri, Bitmap bitmap) {
            checkedBitmap = bitmap;
            loadedCount++;
            combineDrawable.run();
        }

        private void onUncheckedBitmapForceLoaded(Runnable combineDrawable, String uri, Bitmap bitmap) {
            uncheckedBitmap = bitmap;
            loadedCount++;
            combineDrawable.run();
        }

        private void applyCheckedIcon() {
            if (loadedCount < 2) {
                return;
            }
            if (checkedBitmap == null || uncheckedBitmap == null) {
                return;
            }
            // 如果加载后，当前tab已切换
            if(!MainActivity.dispatchIsBottomTabCurResourceOf(MainActivity.this, tabButton, skinIcon.toString()+ SkinTabManager.INSTANCE.isSkinActive())) {
                return;
            }
            StateListDrawable bg = new StateListDrawable();
            BitmapDrawable bdChecked = new BitmapDrawable(getResources(), checkedBitmap);
            BitmapDrawable bdUnChecked = new BitmapDrawable(getResources(), uncheckedBitmap);
            bg.addState(new int[]{android.R.attr.state_checked}, bdChecked);
            bg.addState(new int[]{}, bdUnChecked);
            if (tabButton == MainActivity.getRbHomePage(MainActivity.this)) {
                MainActivity.setBottomHomePageTabDrawable(MainActivity.this, bg);
            }
            if (tabButton == MainActivity.getRbHomePage(MainActivity.this)) {
                MainActivity.setBottomHomePageTabDrawable(MainActivity.this, null);
            }
            tabButton.setCompoundDrawablesWithIntrinsicBounds(null, bg, null, null);
            tabButton.setTag(R.id.host_load_success, true);
        }
    }

    private class SkinIconLoader {
        private SkinBottomIcon skinIcon;
        private RadioButton tabButton;
        private Bitmap checkedBitmap;
        private Bitmap uncheckedBitmap;
        private int loadedCount;

        SkinIconLoader(SkinBottomIcon skinIcon, RadioButton tabButton) {
            this.skinIcon = skinIcon;
            this.tabButton = tabButton;
        }

        void loadIcons() {
            if (skinIcon == null || tabButton == null) {
                return;
            }
            int width = DensityUtils.dpToPx(getContext(), 30.0F);
            int height = DensityUtils.dpToPx(getContext(), 30.0F);
            /* 两个都回来才显示combineDrawable, 全部显示了才设置底部背景。 */
            Runnable combineDrawable = this::applyStateIcons;
            ImageManager.DisplayOptions options = new ImageManager.DisplayOptions();
            options.width =  width;
            options.height =  height;
            ImageManager.getInstance(MainActivity.this).display(skinIcon.getCheckedUrl(), options, (url, bitmap) -> {
                onCheckedBitmapLoaded(combineDrawable, url, bitmap);
            });
            ImageManager.getInstance(MainActivity.this).display(skinIcon.getUnCheckedUrl(), options, (url, bitmap) -> {
                onUncheckedBitmapLoaded(combineDrawable, url, bitmap);
            });
        }

        private void onCheckedBitmapLoaded(Runnable combineDrawable, String uri, Bitmap bitmap) {
            checkedBitmap = bitmap;
            loadedCount++;
            combineDrawable.run();
        }

        private void onUncheckedBitmapLoaded(Runnable combineDrawable, String uri, Bitmap bitmap) {
            uncheckedBitmap = bitmap;
            loadedCount++;
            combineDrawable.run();
        }

        // 所有底部tab图标是否都已加载成功
        private boolean areAllTabsLoaded() {
            for (Boolean isLoadSuccess : (Collection<Boolean>) MainActivity.getRadioButtonLoadStatus(MainActivity.this).values()) {
                if (!isLoadSuccess) {
                    return false;
                }
            }
            return true;
        }

        private void applyStateIcons() {
            if (loadedCount < 2) {
                return;
            }
            if (checkedBitmap == null || uncheckedBitmap == null) {
                return;
            }
            // 如果加载后，当前tab已切换
            if(!MainActivity.dispatchIsBottomTabCurResourceOf(MainActivity.this, tabButton, skinIcon)) {
                return;
            }

            StateListDrawable bg = new StateListDrawable();

            BitmapDrawable bdChecked = new BitmapDrawable(getResources(), checkedBitmap);
            BitmapDrawable bdUnChecked = new BitmapDrawable(getResources(), uncheckedBitmap);
            bg.addState(new int[]{android.R.attr.state_checked}, bdChecked);
            bg.addState(new int[]{}, bdUnChecked);
            MainActivity.getDrawableMap(MainActivity.this).put(tabButton, bg);
            MainActivity.getRadioButtonLoadStatus(MainActivity.this).put(tabButton, Boolean.TRUE);
            if (tabButton == MainActivity.getRbHomePage(MainActivity.this)) {
                MainActivity.setBottomHomePageTabDrawable(MainActivity.this, bg);
            }

            tabButton.setTag(R.id.host_load_success, Boolean.TRUE);
            boolean showBg = areAllTabsLoaded();
            if (MainActivity.getDrawableMap(MainActivity.this).size() >= 4 && showBg) {
                for (Map.Entry entry : (Set<Map.Entry>) MainActivity.getDrawableMap(MainActivity.this).entrySet()) {
                    ((RadioButton) entry.getKey()).setCompoundDrawablesWithIntrinsicBounds(null, (StateListDrawable) entry.getValue(), null, null);
                }
                MainActivity.setBottomAtmosphere(MainActivity.this, true);
            }
        }
    }

    public interface OnShareListener {
        void onShare(String imagePath, ShareCommand command);
    }

    public interface BackPressInterceptor {
    }
}
