/*
 * A four-digit PIN page for minor mode that sets a new password, turns protection off, lifts a
 * time lock, or closes protection on a child's device from the parent side. Each edit in
 * passwordInput goes through the TextWatcher to onPasswordChanged, which redraws the four cells
 * and, at exactly four characters, hands the PIN to handlePasswordInput to pick a path from
 * fromParent, isTipMode and whether protection is open. Server failures all end in
 * handleRequestError and onPasswordWrong, which count wrong tries per day in the default key-value
 * store. Five tries on one day lock the input. initUi must call readArguments before it reads the
 * flags, and initKeys before checkLockState, because the counter keys are null until initKeys
 * runs.
 */
package com.obratec.live.xmchildprotection;

import app.callback7.ReadyListener;
import app.child.ChildProtectManager;
import app.child.ChildProtectRequest;
import app.child.ChildProtectStats;
import app.core.RuntimeFlags;
import app.core.SkinManager;
import callback.ResultCallback;
import player.PlayerManager;
import app.playback.LivePlayHelper;
import app.playback.NetworkUtils2;
import app.resources.ResourceIds;
import app.router.BundleRouter;
import app.share.Md5Util;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.storage2.MmkvUtil;
import app.abtest.ConfigCenterImpl;
import app.ui.util.TitleBar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.live.android.xmchildprotection.R;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.host.model.childprotect.ChildProtectRsp;
import com.obratec.ting.android.host.model.childprotect.ChildProtectRspData;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ChildProtectionPassWordFragment extends BaseFragment2 {
    /**
     * The four digit cells. Their count must match the length-4 check in onPasswordChanged.
     */
    private TextView[] numberViews;
    /**
     * The field that takes the keystrokes. Its text is the only source of the PIN, and clearing it
     * also blanks the cells through the watcher.
     */
    private EditText passwordInput;
    private TextView infoText;
    /**
     * When true, each filled cell shows an asterisk instead of the typed digit.
     */
    private boolean maskPassword = true;
    private String selectedAgeRange;
    /**
     * Parent-side entry that acts on the device named by childDeviceId. It switches the counter
     * keys and takes the open state from isChildProtectOpen instead of the local manager.
     */
    private boolean fromParent = false;
    private String childDeviceId;
    private InputMethodManager inputMethodManager;
    /**
     * Passed to setFinishCallBackData when protection is enabled or disabled, so the opening page
     * can react to the result.
     */
    public static int resultCode = 1;
    /**
     * Read only when fromParent is true. It carries the child device's state from the arguments.
     */
    private boolean isChildProtectOpen;
    /**
     * Time-lock prompt mode: a correct PIN lifts the lock through verifyParentPassword instead of
     * disabling protection.
     */
    private boolean isTipMode;
    private TextView protectTipView;
    /**
     * Set in initUi as "not night time". It decides whether verifyParentPassword sets the continue
     * tip mode or the night tip mode.
     */
    private boolean isOver40Min;
    private TextView tipView;

    //输入的第一个密码
    private String firstInput = "";
    /**
     * Key of the last wrong-try date, and the key of the counter below. Both are set by initKeys,
     * so they depend on fromParent.
     */
    private String lastErrorDayKey;
    private String errorTimesKey;


    public ChildProtectionPassWordFragment() {
        super(true, 0, null);
    }

    public static ChildProtectionPassWordFragment newInstance() {
        return new ChildProtectionPassWordFragment();
    }

    /**
     * Only the age range is passed, so fromParent, tip mode and the open flag read as false and
     * the page runs in local set-or-disable mode.
     */
    public static ChildProtectionPassWordFragment newInstance(String selectedAgeRange) {
        Bundle args = new Bundle();
        args.putString("key_selected_age_range", selectedAgeRange);
        ChildProtectionPassWordFragment fragment = new ChildProtectionPassWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.livechild_fra_child_protection_input_password;
    }

    @Override
    public int getTitleBarResourceId() {
        return ResourceIds.main_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("未成年人模式");
        // Must come before the branches below, which read isTipMode, fromParent and
        // isChildProtectOpen from the arguments.
        readArguments();
        infoText = (TextView) findViewById(ResourceIds.main_tv_info);
        protectTipView = (TextView) findViewById(ResourceIds.main_tv_protect_tip);
        passwordInput = (EditText) findViewById(ResourceIds.main_et_pwd);
        initNumberViews();

        if (isTipMode) {
            // A time-lock prompt is pointless once protection is off, so the page closes at once
            // and skips the rest of the setup.
            if (!ChildProtectManager.isProtectionEnabled(mContext)) {
                finishFragment();//已关闭保护模式，不需要再提醒
                return;
            }
            // Outside night time the lock can only come from the daily limit. The chosen type is
            // saved in the store for today.
            isOver40Min = !ChildProtectManager.isNightTime();
            MmkvUtil.getDefaultStore().putBoolean("key_child_protect_today_has_show_last_type_is_40", isOver40Min);
            protectTipView.setVisibility(View.VISIBLE);
            protectTipView.setText(isOver40Min ? "单日使用时长超过40分钟，根据未成年人模式规则，无法继续使用，需监护人输入密码才能继续使用。输入密码解锁后，当日的使用将不再有40分钟的时间限制。"
                    : "为了保障充足的休息时间，您在每日22时至次日早上6时期间无法使用声屿，或由监护人输入密码后继续使用。输入密码解锁后，当前时间段的使用将不再有时间限制。");
        } else {
            protectTipView.setVisibility(View.GONE);
        }

        // The label follows the same open-state source that handlePasswordInput uses: the passed
        // flag for a parent, the local manager otherwise.
        if (fromParent) {
            infoText.setText(isChildProtectOpen ? "输入密码" : "设置密码");
        } else {
            if (ChildProtectManager.isOpen(getContext())) {
                infoText.setText("输入密码");
            } else {
                infoText.setText("设置密码");
            }
        }

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field on every change rather than the delta. A cleared field
                // therefore arrives as an empty string and blanks all four cells.
                String input = passwordInput.getText().toString();
                onPasswordChanged(input);
            }
        });

        // May stay null when there is no activity; each later use checks for null first.
        if (getActivity() != null) {
            inputMethodManager = SystemServiceManager.getInputMethodManager(getActivity());
        }

        // Must run before checkLockState, which reads the store through the keys set here.
        initKeys();

        checkLockState();

        updateForgetPwdEntry();

        // The keyboard is requested only once the animation callback fires, not right away.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(passwordInput, 0);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onBackPressed() {
        // The keyboard is hidden only while the view still has a window token, then normal back
        // handling goes on.
        if (inputMethodManager != null && getView() != null && getView().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(),
                    0);
        }

        return super.onBackPressed();
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected String getPageLogicName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 100048;
        super.onMyResume();
    }

    private void readArguments() {
        // Without arguments every flag keeps its default and childDeviceId stays null.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        selectedAgeRange = arguments.getString("key_selected_age_range");
        fromParent = arguments.getBoolean("key_from_parent");
        childDeviceId = arguments.getString("key_child_device_id");
        isChildProtectOpen = arguments.getBoolean("key_is_child_protect_open");
        isTipMode = arguments.getBoolean("key_is_child_protect_tip");
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);

        // The action item starts hidden here. updateForgetPwdEntry later decides if it shows, and
        // relayouts the bar.
        View finish = titleBar.findItemView("action");
        if (finish != null) {
            finish.setVisibility(View.GONE);
            finish.setPadding(DensityUtils.dpToPx(getActivity(), 7.0F), 0,
                    DensityUtils.dpToPx(getActivity(), 5.0F), 0);
            Logger.d("未成年人保护", "忘记密码入口GONE");
        }
        Logger.d("未成年人保护", "setTitleBar");
    }

    /**
     * 忘记密码入口
     */
    private void updateForgetPwdEntry() {
        Logger.d("未成年人保护", "dealWithForgetPwdEnter");
        // Without the action item there is nothing to toggle. A parent never sees it. Otherwise it
        // shows only when a remote switch is on and protection is open locally: tip mode reads
        // kid/kid_password_time_lock, the normal page reads toc/cpm_password_switch. Both default
        // to false, so a missing config hides the entry.
        TextView findItemView = (TextView) titleBar.findItemView("action");
        if (findItemView == null) {
            return;
        }
        if (fromParent) {
            findItemView.setVisibility(View.GONE);
            return;
        }

        if (isTipMode) {
            //tip mode配置
            boolean isOpen = ConfigCenterImpl.getInstance().getBoolOrDefault("kid",
                    "kid_password_time_lock", false);
            findItemView.setVisibility(isOpen && ChildProtectManager.isOpen(mContext) ?
                    View.VISIBLE : View.GONE);
            Logger.d("未成年人保护", "mTipMode 配置==" + isOpen + "   是否开启保护"
                    + ChildProtectManager.isOpen(mContext));
        } else {
            boolean isOpen = ConfigCenterImpl.getInstance().getBoolOrDefault("toc",
                    "cpm_password_switch", false);
            findItemView.setVisibility(isOpen && ChildProtectManager.isOpen(mContext) ?
                    View.VISIBLE : View.GONE);
            Logger.d("未成年人保护", "配置==" + isOpen + "   是否开启保护"
                    + ChildProtectManager.isOpen(mContext));
        }
        // Needed because the item's visibility may have just changed.
        titleBar.relayout();
    }

    private void initNumberViews() {
        numberViews = new TextView[4];
        numberViews[0] = (TextView) findViewById(ResourceIds.main_tv_number_1);
        numberViews[1] = (TextView) findViewById(ResourceIds.main_tv_number_2);
        numberViews[2] = (TextView) findViewById(ResourceIds.main_tv_number_3);
        numberViews[3] = (TextView) findViewById(ResourceIds.main_tv_number_4);

        // Runs before initUi attaches the watcher, so this clear does not call onPasswordChanged.
        passwordInput.setText("");
    }

    private void disableProtection(String password) {
        // Disables protection with the typed PIN. On failure, handleRequestError shows the shared
        // wrong-password behaviour.
        ChildProtectManager.disableProtection(mContext, password, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean rsp) {
                if (!canUpdateUi()) {
                    return;
                }

                // This path runs only when fromParent is false, so it resets the local counter
                // key, the same one errorTimesKey holds.
                if (MmkvUtil.getDefaultStore().getInt("password_error_times") != 0) {
                    MmkvUtil.getDefaultStore().putInt("password_error_times", 0);
                }

                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                ChildProtectStats.INSTANCE.report("退出", "家长App内切换");
                ToastUtil.showSuccessToast("关闭成功");

                //设置父Fragment可以回调
                setFinishCallBackData(resultCode);
                // In the main activity the page goes home instead of finishing, and only this
                // branch hides the keyboard. Both branches refresh the skin afterwards.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).goHome();
                    SkinManager.INSTANCE.refresh();
                    if (inputMethodManager != null && getView() != null &&
                            getView().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    }
                } else {
                    finishFragment();
                    SkinManager.INSTANCE.refresh();
                }
                trackPageExit();

            }

            @Override
            public void onError(int code, String message) {
                handleRequestError(code, message);
            }
        });
    }

    private void openProtection(String password) {
        // Runs locally right away with no request or callback. Protection is enabled before the
        // password is stored.
        ChildProtectManager.enable();
        ChildProtectManager.setPassword(mContext, password);

        ChildProtectStats.INSTANCE.report("进入", "家长App内切换");
        ToastUtil.showSuccessToast("开启成功");

        //设置父Fragment可以回调
        setFinishCallBackData(resultCode);
        // A current track is stopped through the player action when the track is restricted or a
        // live room id is positive.
        if (PlayerManager.getInstance(getContext()).hasPlayableContent()) {
            PlayableModel currentModel = PlayerManager.getInstance(getContext()).getCurrentModel(false);
            if (currentModel instanceof Track) {
                Track track = (Track) currentModel;
                if (ChildProtectManager.isTrackRestricted(getContext(), track)
                        || LivePlayHelper.getLiveRoomIdIfLive(currentModel) > 0) {
                    PlayerManager.getInstance(getContext()).performAction(60076);
                }
            }
        }
        //隐藏直播
        try {
            // A playing live model is stopped, released and reset in that order. Any exception in
            // this block, including the router lookup or the cast of mActivity, is printed and
            // enabling goes on.
            if (LivePlayHelper.isLiveModel(PlayerManager.getInstance(mActivity).getCurrentPlayable())) {
                //获取播放对象，检测播放对象的class，如果符合，则执行关闭操作
                PlayerManager.getInstance(mActivity).stopPlayer();
                PlayerManager.getInstance(mActivity).release();
                PlayerManager.getInstance(mActivity).resetPlayer();
            }
            LiveActionRouter liveActionRouter = ((LiveActionRouter) BundleRouter
                    .getActionRouter("live"));
            ILiveFunctionAction liveFunctionAction = liveActionRouter.getFunctionAction();
            liveFunctionAction.pauseLiveVideo();
            liveFunctionAction.removeLiveListenOrLiveVideoPageFragment((MainActivity) mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RuntimeFlags.INSTANCE.setEnabled(true);

        // The same navigation split as in disableProtection, but without a skin refresh in the
        // finishing branch.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).goHome();
            SkinManager.INSTANCE.refresh();
            if (inputMethodManager != null && getView() != null &&
                    getView().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        } else {
            finishFragment();
        }

        // Wrapped on its own so a failing live module cannot undo the enable or the navigation
        // above.
        try {
            ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFunctionAction()
                    .onOpenChildProtectNotify();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void verifyChildDevicePassword(String password) {
        // Offline, it returns after a toast, with no loading state and no change to the wrong-try
        // counter.
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            ToastUtil.showToast("目前网络差，请稍后操作～");
            return;
        }

        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        Map<String, String> params = new HashMap<>();
        params.put("childDeviceId", childDeviceId);
        // The PIN is sent only as its MD5 from Md5Util, together with the target device id.
        params.put("password", Md5Util.md5(password.getBytes()));
        ChildProtectRequest.closeByParent(params, new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(@Nullable BaseResponse rsp) {
                if (!canUpdateUi()) {
                    return;
                }

                // Resets the parent-side counter, the key initKeys picks when fromParent is true.
                if (MmkvUtil.getDefaultStore().getInt("password_error_times_by_parents") != 0) {
                    MmkvUtil.getDefaultStore().putInt("password_error_times_by_parents", 0);
                }

                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                ToastUtil.showSuccessToast("关闭成功");

                // Only a toast and the exit traces run on success; there is no navigation in this
                // callback.
                trackPageExit();
            }

            @Override
            public void onError(int code, String message) {
                handleRequestError(code, message);
            }
        });
    }

    /**
     * Shared failure path for all three server calls. Loading ends at once, and the wrong-password
     * handling runs 200 ms later, after a second canUpdateUi check because the page may have
     * closed by then. Code -100, which verifyParentPassword also uses for a rejected PIN, always
     * gets the generic message. Any other code shows the server's message, so code 500 with "x"
     * shows "x".
     */
    private void handleRequestError(int code, String message) {
        if (!canUpdateUi()) {
            return;
        }

        onPageLoadingCompleted(BaseFragment.PageState2.OK);

        int errorCode = code;
        passwordInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!canUpdateUi()) {
                    return;
                }

                if (errorCode == -100) {
                    onPasswordWrong("密码错误，请重新输入");
                } else {
                    onPasswordWrong(message);
                }
            }
        }, 200);

        // Records a failed attempt whatever the error code.
        trackUnlockAttempt();
    }

    private void verifyParentPassword(String password) {
        // Tip-mode check with no network test first. A null response, null data or isPWCorrect
        // false all count as a wrong PIN.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);

        Map<String, String> params = new HashMap<>();
        params.put("password", Md5Util.md5(password.getBytes()));
        ChildProtectRequest.verifyPassword(params, new ResultCallback<ChildProtectRsp>() {
            @Override
            public void onSuccess(@Nullable ChildProtectRsp rsp) {
                if (!canUpdateUi()) {
                    return;
                }
                if (rsp == null || rsp.data == null || !rsp.data.isPWCorrect) {
                    handleRequestError(-100, "");
                    return;
                }

                if (MmkvUtil.getDefaultStore().getInt("password_error_times") != 0) {
                    MmkvUtil.getDefaultStore().putInt("password_error_times", 0);
                }
                // The unlock matches the lock type chosen in initUi: the daily-limit lock sets
                // continue mode, the night lock sets night mode.
                if (isOver40Min) {
                    ChildProtectManager.setContinueTipMode(true);
                } else {
                    ChildProtectManager.setNightTipMode(true);
                }

                // Clears the store flag that marks the prompt as showing before the page closes.
                MmkvUtil.getDefaultStore().putBoolean("key_child_protect_tip_is_showing", false);

                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                finishFragment();
            }

            @Override
            public void onError(int code, String message) {
                handleRequestError(code, message);
            }
        });
    }

    private void trackLockedPage() {
        // Page-view trace for the locked page, then the failure click trace.
        new ZalviDorManager.TraceBuilder()
                .pageView(37716, "时间锁")
                .put("currPage", "teenagerModel")
                .put("isEnter", "false")
                .createTrace();

        trackUnlockFail();
    }

    private void trackPageExit() {
        // Exit trace, then the success click. Both server success paths call it.
        new ZalviDorManager.TraceBuilder()
                .pageExit2(37717)
                .put("currPage", "teenagerModel")
                .createTrace();

        trackUnlockSuccess();
    }

    private void trackUnlockAttempt() {
        // Attempt trace: isEnter true and isSucceed false, sent from handleRequestError.
        new ZalviDorManager.TraceBuilder()
                .click(37718)
                .put("currPage", "teenagerModel")
                .put("isEnter", "true")
                .put("isSucceed", "false")
                .createTrace();
    }

    private void trackUnlockSuccess() {
        new ZalviDorManager.TraceBuilder()
                .click(37718)
                .put("currPage", "teenagerModel")
                .put("isEnter", "false")
                .put("isSucceed", "true")
                .createTrace();
    }

    private void trackUnlockFail() {
        new ZalviDorManager.TraceBuilder()
                .click(37718)
                .put("currPage", "teenagerModel")
                .put("isEnter", "false")
                .put("isSucceed", "false")
                .createTrace();
    }

    /**
     * 根据输入位数刷新密码格，满4位时处理密码
     */
    private void onPasswordChanged(String input) {
        // Example: input "12" shows "*" in cells 0 and 1 and blanks cells 2 and 3. Characters past
        // the fourth are not drawn, and only a length of exactly 4 starts handling.
        if (input == null) {
            return;
        }

        char[] chars = input.toCharArray();
        for (int i = 0; i < numberViews.length; i++) {
            if (i > chars.length - 1) {
                numberViews[i].setText("");
            } else {
                if (maskPassword) {
                    numberViews[i].setText("*");
                } else {
                    numberViews[i].setText(chars[i] + "");
                }
            }
        }

        if (input.length() == 4) {
            handlePasswordInput(input);
        }
    }

    private void onPasswordWrong(String message) {
        if (!canUpdateUi()) {
            return;
        }

        String msg = message;
        if (passwordInput != null) {
            // Clearing fires the watcher with an empty string, which blanks the cells without
            // reaching handlePasswordInput.
            passwordInput.setText("");
        }
        // The stored count plus this try picks the feedback. Tries 1 and 2 show a toast. A stored
        // 2 gives 3, so "还可以再输入2次" shows, since 5 - 3 = 2. A stored 4 gives 5, which shows the
        // lock tip and calls lockInput.
        int errorTimes = MmkvUtil.getDefaultStore().getInt(errorTimesKey, 0) + 1;
        if (errorTimes < 3) {
            ToastUtil.showToast(msg);
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
        } else if (errorTimes >= 3 && errorTimes < 5) {
            showErrorTip("密码输入错误，还可以再输入" + (5 - errorTimes) + "次");
        } else {
            showErrorTip("连续输错5次，请明日再来");
            lockInput();
        }
        vibrate();

        // If the stored date is not today and this is not already the first try, the count
        // restarts at 1. The date is then stamped as today, so the next check compares against
        // today.
        String lastDay = MmkvUtil.getDefaultStore().getString(lastErrorDayKey);
        String today = getTodayDateKey();
        //lastDay不为空，和当前的天不相等，错误次数也是2次以上
        if (lastDay != null && !lastDay.equals(today) && errorTimes != 1) {
            errorTimes = 1;
        }
        MmkvUtil.getDefaultStore().putString(lastErrorDayKey, today);

        MmkvUtil.getDefaultStore().putInt(errorTimesKey, errorTimes);
    }

    @SuppressLint("MissingPermission")
    private void vibrate() {
        if (!canUpdateUi()) {
            return;
        }
        if (getActivity() != null) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(100);
                }
            }
        }
    }

    /**
     * Gets the current date and formats as yyyy-M-d
     */
    private String getTodayDateKey() {
        // Calendar months count from zero, hence the +1. The third month's fifth day gives
        // "<year>-3-5" with no zero padding. Callers only compare these strings for equality.
        String date = "";
        Calendar calendar = Calendar.getInstance();
        if (calendar != null) {
            date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) +
                    "-" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        return date;
    }

    private void lockInput() {
        if (!canUpdateUi()) {
            return;
        }
        if (passwordInput != null) {
            // TYPE_NULL stops keyboard entry. No code in this class restores the input type, so
            // the lock lasts for this page instance.
            passwordInput.setInputType(InputType.TYPE_NULL);
        }
        if (inputMethodManager != null && getView() != null && getView().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    private void initKeys() {
        // Parent-side tries against a child device are counted apart from local tries, each with
        // its own date key.
        errorTimesKey = fromParent ? "password_error_times_by_parents" :
                "password_error_times";
        lastErrorDayKey = fromParent ? "last_input_error_day_by_parents" :
                "last_input_error_day";
    }

    private void checkLockState() {
        // tipView is bound here, and onPasswordWrong and showErrorTip need it. Same day with 5 or
        // more tries: show the tip, lock, and skip focus. A different stored day: reset the count
        // and stamp today. No stored day: nothing is written.
        tipView = (TextView) findViewById(ResourceIds.main_et_tip);
        String lastDay = MmkvUtil.getDefaultStore().getString(lastErrorDayKey);
        String today = getTodayDateKey();
        //lastDay不为空，且等于当前的日期，说明是同一天，同一天超过5次就不能在输入了，隐藏光标
        if (lastDay != null && lastDay.equals(today) && MmkvUtil.getDefaultStore().getInt
                (errorTimesKey, 0) >= 5) {
            tipView.setVisibility(View.VISIBLE);
            lockInput();
            return;
        } else if (lastDay != null && !lastDay.equals(today)) {
            //lastDay不为空，和当前时间不一样，重置错误次数
            MmkvUtil.getDefaultStore().putInt(errorTimesKey, 0);
            MmkvUtil.getDefaultStore().putString(lastErrorDayKey, today);
        }

        tipView.setVisibility(View.GONE);
        requestInputFocus();
    }

    /**
     * 已开启保护时校验密码，否则设置并确认新密码
     */
    private void handlePasswordInput(String pwd) {
        // The open state comes from the passed flag for a parent and from the local manager
        // otherwise. When open, a parent closes the child device remotely, tip mode lifts the time
        // lock, and the plain page disables protection.
        boolean isOpen = fromParent ? isChildProtectOpen : ChildProtectManager.isOpen(getContext());
        if (isOpen) {
            //已开启保护模式，验证密码（家长入口）
            if (fromParent) {
                verifyChildDevicePassword(pwd);
                return;
            }
            if (isTipMode) {
                verifyParentPassword(pwd);
            } else {
                disableProtection(pwd);
            }
            return;
        }

        //当前是设置密码界面
        if (TextUtils.isEmpty(firstInput)) {
            // First entry of a new PIN. The 200 ms delay keeps the fourth cell filled briefly
            // before the field clears and the label asks for confirmation. The clear sends an
            // empty string, not a fifth PIN.
            firstInput = pwd;
            passwordInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!canUpdateUi()) {
                        return;
                    }
                    passwordInput.setText("");
                    infoText.setText("再次确认");
                }
            }, 200);
        } else {
            // 确认输入
            if (firstInput.equals(pwd)) {
                // A match enables protection with the stored PIN. A mismatch closes the page
                // instead of asking again, and records the locked-page traces.
                openProtection(firstInput);
            } else {
                ToastUtil.showToast("密码不一致，请重新设置");
                finishFragment();
                trackLockedPage();
            }
        }
    }

    private void requestInputFocus() {
        if (!canUpdateUi()) {
            return;
        }
        if (passwordInput != null) {
            // Focusable flags are set before requesting focus, so the field can take focus in
            // touch mode as well.
            passwordInput.setFocusable(true);
            passwordInput.setFocusableInTouchMode(true);
            passwordInput.requestFocus();
        }
    }

    private void showErrorTip(String tip) {
        if (!canUpdateUi()) {
            return;
        }
        // An empty tip, or a missing view or context, shows nothing. Otherwise the tip shakes by 5
        // dp: 0 to -5 in 25 ms, -5 to +5 in 50 ms, +5 back to 0 in 25 ms, run in sequence for 100
        // ms in total.
        if (tipView != null && mContext != null && !TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
            tipView.setVisibility(View.VISIBLE);

            int distance = DensityUtils.dpToPx(mContext, 5.0F);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(tipView, "translationX", new float[]{0,
                    -distance});
            animator1.setDuration(25);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(tipView, "translationX", new float[]{-distance,
                    distance});
            animator2.setDuration(50);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(tipView, "translationX", new float[]{distance,
                    0});
            animator3.setDuration(25);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(animator1, animator2, animator3);
            animatorSet.start();
        }
    }
}
