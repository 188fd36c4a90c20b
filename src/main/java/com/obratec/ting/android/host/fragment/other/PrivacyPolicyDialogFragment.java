/*
 * Shows a non-cancelable privacy-policy consent dialog whose text links to the user agreement and
 * privacy policy, and runs the app-wide setup that follows consent. Tapping agree dismisses the
 * dialog and starts a first-user-info request plus a 150 ms timer; whichever finishes first runs
 * the one-time consent path, which is the static agreeToPrivacyPolicy sequence followed by the
 * listener's onAgree. Tapping disagree reports the refusal and hands control to the listener.
 * About 100 ms after the view is created, a pass shrinks the scroll area when the window is
 * shorter than the dialog needs. showDialog stores the manager, tag and callback that showTask
 * reads, and onDestroyView clears them and cancels that task.
 */
package com.obratec.ting.android.host.fragment.other;

import app.core.PrivacyPolicyNotice;
import app.core.EventManager;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.manager.request.RequestHelper;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.BackgroundExecutor;
import app.util3.TingDataStore;
import app.util3.TingDataHelper;

import app.stats2.DeviceInfo;
import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.service.ServiceHolder;

import callback.ResultCallback;

import app.support2.OaidHelper;

import app.async.TaskScheduler;

import freeflow.FreeFlowHelper;

public class PrivacyPolicyDialogFragment extends BaseDialogFragment {
    private AgreementListener listener;
    private FragmentManager fragmentManager;
    private String tag;
    private ShowCallback callback;
    /**
     * Read by showTask to choose between showing the dialog and reporting back through callback;
     * no shown code assigns it, so it keeps its default of false.
     */
    private boolean canShow;
    /**
     * Guards agree() so that the request callbacks and the 150 ms fallback together trigger
     * onAgreed only once.
     */
    private boolean agreeHandled = false;
    /**
     * Uses the fragmentManager and tag stored by showDialog; onDestroyView removes it from the
     * main-thread queue so it cannot run after the view is gone.
     */
    private Runnable showTask = new Runnable() {
        @Override
        public void run() {
            if (canShow) {
                PrivacyPolicyDialogFragment.super.show(fragmentManager, tag);
            } else {
                if (callback != null) {
                    callback.onResult(canShow);
                }
            }
        }
    };

    public interface AgreementListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * Static so it can run without a dialog instance; it turns the service holder on, persists the
     * agreed flag and policy version, then starts OAID, device-ID, application and user-agent
     * initialisation. It finally stores the current version name and a flag through TingDataHelper
     * and reports consent to the server.
     */
    public static void agreeToPrivacyPolicy() {
        ServiceHolder.getInstance(BaseApplication.getMyApplicationContext()).setEnabled(true);
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean("key_privacy_policy_agreed_new", true);
        PrivacyPolicyNotice.INSTANCE.recordPolicyVersion();
        // 记录用户最近一次同意隐私政策的时间（毫秒）
        recordAgreeTime();
        // Runs on a background executor so the OAID lookup does not block the caller; the agree
        // time is already set one step earlier.
        BackgroundExecutor.execute(() -> OaidHelper.requestOaidInternal(BaseApplication.getMyApplicationContext(),false,true));
        ZalviDorManager.getInstance().setAppKey(DeviceUtil.getDeviceId2(BaseApplication.getMyApplicationContext()));
        MainApplication.getInstance().init();
        MainApplication.getInstance().applicationManager.initAfterPrivacyAgreed();
        DeviceUtil.initUserAgentAsync(BaseApplication.getMyApplicationContext());
        IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
        // The free-flow service may be absent, so its state is only set when the helper returns
        // one.
        if (freeFlowService != null) {
            freeFlowService.setFlowState(true, 0);
        }
        String versionName = DeviceInfo.getVersionName(BaseApplication.getMyApplicationContext());
        TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2("privacy_policy_last_version", versionName);
        TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putBoolean2("privacy_policy_disabled",true);
        /**
         * 上报同意状态到服务器
         */
        postAgreementRecord();
    }

    /**
     * Runs on the main thread, both from the request callbacks and from the delayed runnable, so
     * the plain boolean check is enough to keep onAgreed to a single run.
     */
    private void agree() {
        if (!agreeHandled) {
            agreeHandled = true;
            onAgreed();
        }
    }

    /**
     * 同意用户政策
     */
    private void requestFirstUserInfoUpdate() {
        // Either outcome of the request leads to agree(); the response value is only logged.
        CommonRequestM.updateFirstUserInfo(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean s) {
                Logger.log("updateFirstUserInfo data " + s);
                agree();
            }

            @Override
            public void onError(int code, String message) {
                Logger.log("updateFirstUserInfo onError  " + message);
                agree();
            }
        });
        // Fallback so consent is applied within 150 ms even if the request is slow; a later
        // callback finds agreeHandled set and does nothing.
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                agree();
            }
        }, 150);//   150ms过后执行agree
    }

    /**
     * Builds the consent text with bold spans first, then adds a clickable, link-coloured,
     * non-underlined span over each known policy name that appears in the text.
     */
    private SpannableString buildPolicyText() {
        String text = "欢迎使用声屿！我们将通过《隐私政策》及《用户注册协议》帮助您了解我们搜集、使用、存储和共享您个人信息的情况。\n" +
                "1. 我们可能会申请系统设备权限收集移动设备识别码及其他设备信息如网络设备硬件地址、日志信息用于设备识别，进行信息推送和安全风控，并申请存储权限，用于下载及缓存相关文件。\n" +
                "2. 为了更好的向您提供语音、注册认证、交流互动等相关服务，我们根据您使用具体功能的需要、申请获取设备的摄像头、麦克风、位置、存储权限。前述权限均不会默认或强制开启收集信息。您有权拒绝开启，拒绝授权不会影响 App 提供基本功能服务。\n" +
                "3. 为实现信息分享、第三方登录、参加相关活动、综合统计分析等目所必须，我们可能会调用剪贴板并使用与功能相关的最小必要信息（口令、链接、统计参数等）。\n" +
                "4. 您可以在相关页面访问、修改、删除您的个人信息或管理的授权，我们也为您提供注销、投诉渠道。\n";
        // The literal is never empty, so this branch is not reached; onCreateView still handles a
        // null result.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Matchers below run on the raw text while spans go on the tag-stripped copy, so their
        // offsets agree only while no <b> tag comes before a matched term.
        SpannableString ss = applyBoldSpans(text);
        //====处理用户注册协议====
        Pattern pattern = Pattern.compile("用户注册协议");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            // Widened by one character on each side so the span covers the surrounding 《 》 marks;
            // the term must have a character on both sides or the span range falls outside the
            // text.
            int clickStart = matcher.start() - 1;
            int clickEnd = matcher.end() + 1;
            // updateDrawState keeps the default link styling but switches the underline off; the
            // ForegroundColorSpan added next sets the colour.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUrl(ServerUrlConfig.getInstanse().getUserAgreement());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(clickableSpan, clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResourcesSafe().getColor(HostColorIds.host_theme_text_link));
            ss.setSpan(foregroundColorSpan, clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //====处理用户注册协议=====
        //====处理隐私协议协议====
        Pattern pattern1 = Pattern.compile("隐私政策");
        Matcher matcher1 = pattern1.matcher(text);
        if (matcher1.find()) {

            // Same widening as above: for 《隐私政策》 the span starts at 《 and ends after 》.
            int clickStart = matcher1.start() - 1;
            int clickEnd = matcher1.end() + 1;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUrl(ServerUrlConfig.getInstanse().getPrivacyRule());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(clickableSpan, clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResourcesSafe().getColor(HostColorIds.host_theme_text_link));
            ss.setSpan(foregroundColorSpan, clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //=====处理隐私协议协议====

        //=====处理《儿童隐私政策》协议
        Pattern pattern2 = Pattern.compile("《儿童隐私政策》");
        Matcher matcher2 = pattern2.matcher(text);
        if (matcher2.find()) {
            // This pattern already includes the 《 》 marks, so its match bounds are used without
            // widening.
            int clickStart = matcher2.start();
            int clickEnd = matcher2.end();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openUrl("https://passport.app.example/page/information_protection");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(clickableSpan, clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResourcesSafe().getColor(HostColorIds.host_theme_text_link));
            ss.setSpan(foregroundColorSpan, clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //=======处理《儿童隐私政策》协议

        return ss;
    }


    /**
     * 处理用户选择了同意操作
     */
    private void onAgreed() {
        // The global consent steps run before the listener, so anything the listener starts
        // already sees the agreed state.
        agreeToPrivacyPolicy();
        if (listener != null) {
            listener.onAgree();
        }
    }

    /**
     * 获取该类的实例
     */
    public static PrivacyPolicyDialogFragment newInstance(AgreementListener listener) {
        PrivacyPolicyDialogFragment instance = new PrivacyPolicyDialogFragment();
        instance.setListener(listener);
        return instance;
    }

    private void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the manager, tag and callback for showTask, then shows the dialog at once through the
     * base class.
     */
    public void showDialog(FragmentManager fr, String tag, ShowCallback callback) {
        this.fragmentManager = fr;
        this.tag = tag;
        this.callback = callback;
        super.show(fr, tag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps cannot dismiss the dialog, so the user has to pick agree or
        // disagree.
        setCancelable(false);
        if (getDialog().getWindow() != null) {
            // A transparent window background lets the inflated layout supply the visible shape of
            // the dialog.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        View v = inflater.inflate(R.layout.host_dialog_privacy_policy, container, false);
        TextView content1 = (TextView) v.findViewById(R.id.host_tv_content_1);
        SpannableString ssContent1 = buildPolicyText();
        if (ssContent1 != null) {
            content1.setText(ssContent1);
        }
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        content1.setMovementMethod(LinkMovementMethod.getInstance());
        v.findViewById(R.id.host_btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so the agree path runs with the
                // dialog already dismissed.
                dismiss();
                ServiceHolder.getInstance(BaseApplication.getMyApplicationContext()).setEnabled(true);
                requestFirstUserInfoUpdate();
            }
        });
        TextView disagreeView = v.findViewById(R.id.host_tv_disagree);
        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the UI is driven by the monkey test tool, so those runs
                // stay on the dialog.
                if (ActivityManager.isUserAMonkey()) {
                    return;
                }
                // Disagree does not dismiss the dialog itself; the listener decides what follows.
                RequestHelper.INSTANCE.reportNotAgreePrivacy();
                if (listener != null) {
                    listener.onDisagree();
                }
                MainActivity.intentForPrivacyIntercept = null;
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        fragmentManager = null;
        callback = null;
        // Removes any pending showTask so it cannot call show or the callback after the view is
        // destroyed.
        TaskScheduler.removeMain(showTask);
        // Posts a "final_dialog_dismiss" event every time the view is torn down, whichever button
        // was used.
        EventManager.getInstance().postEvent(new EventManager.Event2("final_dialog_dismiss"));
        super.onDestroyView();
    }

    /**
     * 打开指定链接
     *
     * @param url 需要打开的链接
     */
    private void openUrl(String url) {
        // If no installed app handles ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException.
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置背景半透明
         if (getDialog()!=null&&getDialog().getWindow()!=null) {
             WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
             // Dims the content behind the dialog to 30 % in onStart, after the window exists.
             layoutParams.dimAmount = 0.3f;
             getDialog().getWindow().setAttributes(layoutParams);
         }
    }

    /**
     * Strips <b>…</b> tags and bolds the enclosed text, shifting each match back by the seven tag
     * characters removed before it. Example: "a<b>xy</b>" matches 1–10, becomes "axy", and 1 to
     * 10−7 gives a bold span of 1–3. The consent text has no tags, so it comes back as plain text.
     */
    private SpannableString applyBoldSpans(String src) {
        //通过这个正则表达式找出所有<b>标签的位置，暂时存在locs中
        List<Point> locs = new ArrayList<>();
        String regex = "<b>(.*)</b>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(src);
        while (matcher.find()) {
            locs.add(new Point(matcher.start(), matcher.end()));
        }
        String replaceString = matcher.replaceAll("$1");
        SpannableString spannableString = new SpannableString(replaceString);
        int size = locs.size();
        for (int i = 0; i < size; i++) {
            Point loc = locs.get(i);
            // Match i has i earlier tag pairs removed before its start and i+1 pairs, counting its
            // own, removed before its end.
            int index = i + 1;
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), loc.x - i * ("<b></b>").length(), loc.y - index * ("<b></b>").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 记录用户最近一次同意隐私政策的时间（毫秒）
     */
    private static void recordAgreeTime() {
        OaidHelper.privacyAgreeTime = System.currentTimeMillis();
    }

    /**
     * 上报用户同意状态到服务器
     */
    private static void postAgreementRecord() {
        Logger.i("PrivacyPolicy", "同意状态记录到服务器");
        Map<String, String> param = new HashMap<>();
        param.put("ts", System.currentTimeMillis() + "");
        CommonRequestM.postPrivacyAgreed(param, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean s) {
                if (s != null && s.equals(true)) {
                    Logger.d("PrivacyPolicy", "同意状态已记录到服务端");
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.d("PrivacyPolicy", "同意状态记录失败");
            }
        });
    }

    public interface ShowCallback {
        void onResult(boolean canShow);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs 100 ms later so that the decor view and title have been laid out and report real
        // heights.
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getDecorView() != null) {
                    //此处获取到的宽高是显示给用户看的小弹窗尺寸
                    View  titleView = findViewById(R.id.host_tv_title);
                    View scrollView = findViewById(R.id.host_scroll_view);
                    if (scrollView!=null){
                        int contentHeight = DensityUtils.dp2px(CommonUtils.getAppContext(),300);
                        // Height the full dialog needs: 24 dp + title height + 15 dp + 300 dp
                        // content + 106 dp. At density 2 with a 40 px title that is
                        // 48+40+30+600+212 = 930 px.
                        int dialogHeight = DensityUtils.dp2px(CommonUtils.getAppContext(),24)+(titleView!=null?titleView.getHeight():0)+DensityUtils.dp2px(CommonUtils.getAppContext(),15)
                                +contentHeight+DensityUtils.dp2px(CommonUtils.getAppContext(),106.00f);

                        // Resizes only when the decor height is above 100 px, which rules out a
                        // window not yet measured, and below the needed height.
                        if (getDialog().getWindow().getDecorView().getHeight()>100 && getDialog().getWindow().getDecorView().getHeight()<dialogHeight) {
                            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                            if (lp!=null) {
                                // Keeps the fixed parts and gives the scroll view what remains.
                                // Example: decor 800 px with dialogHeight 930 and contentHeight
                                // 600 gives 800 − 330 = 470 px.
                                lp.height = getDialog().getWindow().getDecorView().getHeight()-(dialogHeight-contentHeight);
                                scrollView.setLayoutParams(lp);
                            }

                        }
                        Logger.log("PrivacyPolicyDialogFragment : run  height  "+getDialog().getWindow().getDecorView().getHeight()+"  contentHeight="+contentHeight+"   dialogHeight="+dialogHeight);
                    }

                }
            }
        },100l);
    }
}
