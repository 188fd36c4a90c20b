/*
 * Lets the user turn the app's minors mode on from a settings page, or go to the password page
 * when the mode is already on. Views are looked up once in initViews. Each resume then repaints
 * them from ChildProtectManager.isOpen, so the page reflects changes made on the password page.
 * Turning the mode on needs the privacy box ticked and a stored password, and the password page is
 * opened first when none exists. openTeenMode enables the mode, stops disallowed playback, removes
 * live pages and leaves the page, and destruction posts a delayed sync of the home page's minors
 * state.
 */
package com.obratec.live.xmchildprotection;

import app.core.RuntimeFlags;
import app.core.SkinManager;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.async.TaskScheduler;
import app.child.ChildProtectManager;
import app.child.ChildProtectStats;
import app.ui.util.TitleBar;
import app.ui.util.ViewUtils;
import player.PlayerManager;
import app.playback.LivePlayHelper;
import app.resources.ColorRes2;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.router.BundleRouter;
import privacy.PrivacyRuleSpan;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

import com.obratec.live.android.xmchildprotection.R;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.FragmentMarker;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.model.childprotect.ChildProtectInfo;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

public class ChildProtectionSettingFragment extends BaseFragment2 implements FragmentMarker {

    /**
     * Result value handed to setFinishCallBackData once the mode has been turned on.
     */
    public static int finishResult = 1;

    //大图标
    private ImageView protectIcon;
    //提示信息
    private TextView protectInfoText;
    //设置按钮
    private TextView protectSetButton;
    //勾选框
    private ImageView checkIcon;
    //隐私协议勾选布局
    private View privacyLayout;
    //传递过来的未成年人模式信息
    private ChildProtectInfo protectInfo;
    //选中隐私协议
    private boolean agreed = false;

    public ChildProtectionSettingFragment() {
        super(true, 0, null);
    }

    /**
     * Looks up the views that updateProtectStatus and the click handlers use, records a page view
     * and wires the set button and privacy row. updateProtectStatus dereferences these views, so
     * it relies on this having run first.
     */
    private void initViews() {
        protectIcon = (ImageView) findViewById(ResourceIds.main_iv_protect);
        protectInfoText = (TextView) findViewById(ResourceIds.main_tv_protect_info);
        protectSetButton = (TextView) findViewById(ResourceIds.main_tv_protect_set);
        trackPageView();

        protectSetButton.setOnClickListener(this::onProtectSetClick);

        String orangeString = "若您发现有不适合未成年人收听的内容，可在专辑页及播放页举报该内容";
        SpannableString spannableString = new SpannableString(orangeString);
        spannableString.setSpan(
                new ForegroundColorSpan(getResourcesSafe().getColor(ColorRes2.livechild_orange_FF4444)), 27, 32,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new UnderlineSpan(), 27, 32,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkIcon = (ImageView) findViewById(ResourceIds.main_iv_check);
        // Mirrors agreed, which is false on a fresh instance, so the box starts unticked.
        checkIcon.setSelected(agreed);
        privacyLayout = findViewById(ResourceIds.main_layout_privacy);
        privacyLayout.setOnClickListener(this::onPrivacyClick);

        TextView textView = (TextView) findViewById(ResourceIds.main_tv_privacy);
        String string = mContext.getString(R.string.livechild_child_protect_privacy);
        SpannableStringBuilder ssb = new SpannableStringBuilder(string);
        // Characters 9 to 14 of the localised text become a tappable privacy link, and the span is
        // set only when the string is non-empty.
        if (ssb.length() != 0) {
            ssb.setSpan(new PrivacyRuleSpan(getActivity()), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ssb);
            // LinkMovementMethod makes the clickable span respond to taps, and a highlight colour
            // of 0 stops the tapped text being painted with a highlight.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(0);
        }
    }

    private void onProtectSetClick(View v) {

        // Clicks the debouncer rejects are dropped, so a quick double tap cannot start the
        // password page or enable the mode twice.
        if(!ClickDebouncer.getInstance().onClick(v)){
            return;
        }

        // When the mode is already on, the button leads to the password page. Otherwise enabling
        // requires the privacy box to be ticked first.
        if (ChildProtectManager.isOpen(getContext())) {
            startFragment(ChildProtectionPassWordFragment.newInstance());
        } else {
            if (agreed) {
                tryEnableTeenMode();
            } else {
                ToastUtil.showFailToast("请先勾选\"阅读并接受《隐私保护政策》\"");
            }
        }
    }

    private void onPrivacyClick(View v) {
        // Each tap on the row flips the agreement and the tick icon together.
        agreed = !agreed;
        checkIcon.setSelected(agreed);
    }

    private void onDestroyDelayed() {
        syncHomePageTeenMode();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.livechild_fra_child_protection_setting;
    }

    @Override
    public int getTitleBarResourceId() {
        return ResourceIds.main_title_bar;
    }

    public static ChildProtectionSettingFragment newInstance() {
        return new ChildProtectionSettingFragment();
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        // With the mode on, the back item is removed and relayout applies the change, so the title
        // bar offers no way back.
        if (titleBar != null) {
            setTitle("未成年人模式");
            if (ChildProtectManager.isOpen(getContext())) {
                titleBar.removeItem("back");
                titleBar.relayout();
            }
        }
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        //根据固定值取出传递过来的未成年人模式设置页面信息。若没有传递过来，则初始化一个空的提供默认信息
        Bundle arguments = getArguments();
        if (arguments != null) {
            protectInfo = arguments.getParcelable("key_arguments_child_protect_info");
        }
        // Falls back to a default info object so that onMyResume can read form without a null
        // check.
        if (protectInfo == null) {
            protectInfo = new ChildProtectInfo();
        }
        initViews();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 100050;
        super.onMyResume();

        // Repaints the icon, text and button on every resume, so a change made on the password
        // page shows on return.
        updateProtectStatus();
        ChildProtectManager.isOpen(mContext);
        // When the passed info's form equals 4, the page closes itself on resume unless the mode
        // is now on.
        if (protectInfo.form == 4) {
            if (!ChildProtectManager.isOpen(getContext())) {
                finishFragment();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the mode is on, back from MainActivity closes the app through finishMy and
        // consumes the event. In every other case the default handling applies.
        if (ChildProtectManager.isOpen(getContext()) && getActivity() instanceof MainActivity) {
            //设置完密码后关闭App
            ((MainActivity) getActivity()).finishMy();
            return true;
        }

        return super.onBackPressed();
    }

    private void openTeenMode() {
        // Runs in this order: enable the mode, report, toast and set the finish result, pause or
        // tear down disallowed playback, set the runtime flag, leave the page, and finally notify
        // the live bundle.
        ChildProtectManager.enable();
        onPageLoadingCompleted(BaseFragment.PageState2.OK);
        ChildProtectStats.INSTANCE.report("进入", "家长App内切换");
        ToastUtil.showSuccessToast("开启成功");
        setFinishCallBackData(finishResult);

        //未成年人模式下暂停受限内容的播放
        if (PlayerManager.getInstance(getContext()).isPlaying()) {
            PlayableModel currModel = PlayerManager.getInstance(getContext()).getPlayableModel(false);
            if (currModel instanceof Track) {
                final Track track = (Track) currModel;
                if (ChildProtectManager.isTrackRestricted(getContext(),track) || LivePlayHelper.getLiveRoomIdIfLive(currModel) > 0) {
                    PlayerManager.getInstance(getContext()).pauseWithReason(60075);
                }
            }
        }

        // A current live model is paused, stopped and released outright. Any exception here or in
        // the live bundle calls is only logged, so the remaining enabling steps still run.
        try {
            if (LivePlayHelper.isLiveModel(PlayerManager.getInstance(
                    mActivity).getCurrentModel())) {
                PlayerManager.getInstance(mActivity).pause();
                PlayerManager.getInstance(mActivity).stop();
                PlayerManager.getInstance(mActivity).release();
            }

            ILiveFunctionAction liveAction = ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFunctionAction();
            liveAction.pauseLiveVideo();
            liveAction.removeLiveListenOrLiveVideoPageFragment((MainActivity) mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RuntimeFlags.INSTANCE.setEnabled(true);

        // Inside MainActivity the user is sent home and the skin is refreshed. Elsewhere the
        // fragment just finishes.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).goHome();
            SkinManager.INSTANCE.refresh();
        } else {
            finishFragment();
        }

        // The notification has its own try, so a failure here cannot undo or skip the steps
        // already done.
        try {
            ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFunctionAction().onOpenChildProtectNotify();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 尝试进行开启，若已经有密码，则直接开启，没有密码则打开输入密码页面。
     */
    private void tryEnableTeenMode() {
        if (ChildProtectManager.hasPassword(mContext)) {
            openTeenMode();
        } else {
            this.startFragment(ChildProtectionPassWordFragment.newInstance(""));
        }
    }

    private void syncHomePageTeenMode() {
        Activity activity = BaseApplication.getMainActivity();
        // The main activity may be gone by the time this delayed task runs, so the sync is skipped
        // when it is finishing or destroyed. Failures from switchHomePageTeenMode are only logged.
        if (activity instanceof MainActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                boolean isOpen = ChildProtectManager.isOpen(getContext());
                ((MainActivity) activity).switchHomePageTeenMode(isOpen);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void trackPageView() {
        // Sends one page-view trace each time initViews runs, built from fixed field values.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(58323)
                .setServiceId("slipPage")
                .put("isDuplicateView", "2")
                .put("source", "TeenagerModePage")
                .put("currPage", "TeenagerModePage")
                .createTrace();
    }

    private void updateProtectStatus() {
        // When the mode is on, the privacy row is hidden, because agreement is only checked when
        // turning the mode on.
        if (ChildProtectManager.isOpen(getContext())) {
            protectIcon.setImageResource(DrawableIds.main_icon_child_protest_set_orange);
            protectInfoText.setText("未成年人模式已开启");
            protectSetButton.setText("关闭未成年人模式");
            ViewUtils.setVisibilityAll(View.GONE, privacyLayout);
        } else {
            protectIcon.setImageResource(app.resource.DrawableIds.host_img_child_protect_not_open);
            protectInfoText.setText("未成年人模式未开启");
            protectSetButton.setText("开启未成年人模式");
            ViewUtils.setVisibilityAll(View.VISIBLE, privacyLayout);
        }
    }

    @Override
    public void onDestroy() {
        // The home-page sync is posted 100 ms ahead on the main thread, so it runs after this
        // fragment's destruction has completed.
        TaskScheduler.postMainDelayed(this::onDestroyDelayed, 100L);
        super.onDestroy();
    }

    @Override
    protected String getPageLogicName() {
        return this.getClass().getSimpleName();
    }

}
