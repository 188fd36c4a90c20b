/*
 * Child-side page for accepting a binding to a parent account. It reads the parent's device id,
 * uid and nickname from the fragment arguments, shows the nickname, and shows a consent line whose
 * bracketed title opens the agreement web page. Tapping accept first needs the agreement icon
 * selected, then a logged-in user. Only then are the child and parent identities sent to the bind
 * request. On success it refreshes the protection status and opens ChildPlatformFragment in
 * first-visit mode with the parent's nickname.
 */
package com.obratec.live.xmchildprotection;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.live.android.xmchildprotection.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import app.resources.ResourceIds;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import app.child.ChildProtectManager;
import app.child.ChildProtectRequest;
import login.UserInfoManager;
import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定页
 *
 **/
public class ChildPlatformAcceptFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * The parent identity comes from the arguments and is sent unchanged with the bind request;
     * the nickname is also shown here and passed on to the next page.
     */
    private String parentDeviceId;
    private String parentNickname;
    /**
     * Stays 0 when the parent_uid argument is absent, because Bundle.getLong defaults to 0.
     */
    private long parentUid;

    /**
     * Its selected state acts as the agreement checkbox: a tap toggles it, and accept checks it
     * before anything else.
     */
    private ImageView agreementIcon;
    private TextView acceptButton;
    private TextView parentNameView;

    public ChildPlatformAcceptFragment() {
        super(true, null);
    }

    @Override
    protected String getPageLogicName() {
        return ChildPlatformAcceptFragment.class.getSimpleName();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_child_platform_accept;
    }

    @Override
    public int getTitleBarResourceId() {
        return ResourceIds.main_child_platform_accept_title;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // Without arguments, the parent fields stay null or 0 and are still sent as they are in
        // the bind request.
        if (getArguments() != null) {
            parentDeviceId = getArguments().getString("parent_device_id");
            parentUid = getArguments().getLong("parent_uid");
            parentNickname = getArguments().getString("parent_name");
        }

        setTitle("亲子平台");

        agreementIcon = (ImageView) findViewById(ResourceIds.main_iv_child_platform_hint);
        acceptButton = (TextView) findViewById(ResourceIds.main_tv_child_platform_accept);
        parentNameView = (TextView) findViewById(ResourceIds.main_tv_parent_name);

        parentNameView.setText(parentNickname);

        setupAgreementText();

        // Both views route to onClick below, which tells them apart by view id.
        agreementIcon.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
    }

    private void setupAgreementText() {
        TextView hintText = (TextView) findViewById(ResourceIds.main_tv_child_platform_hint);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("我已阅读并接受《声屿亲子平台服务协议》");
        // The span starts at index 7, just past the seven-character leading phrase, so only the
        // bracketed agreement title through the end of the text is tappable.
        stringBuilder.setSpan(new AgreementSpan(), 7, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(stringBuilder);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the pressed background.
        hintText.setMovementMethod(LinkMovementMethod.getInstance());
        hintText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View view) {
        // Taps the debouncer rejects are dropped before any id check.
        if (!ClickDebouncer.getInstance().onClick(view))
            return;
        int id = view.getId();
        if(id == ResourceIds.main_iv_child_platform_hint){
            agreementIcon.setSelected(!agreementIcon.isSelected());
            return;
        }

        if(id == ResourceIds.main_tv_child_platform_accept){
            // The agreement check comes before the login check, so an unchecked box shows the
            // toast even for logged-out users.
            if(!agreementIcon.isSelected()){
                ToastUtil.showToast("请先勾选服务协议");
                return;
            }

            if(!UserInfoManager.isLoggedIn()){
                //未登录
                UserInfoManager.loginWithDefault(mContext);
                return;
            }

            submitBinding();
            return;
        }
    }

    private void submitBinding() {
        String childDeviceId = DeviceUtil.getDeviceId2(mContext);
        // A null login info gives an empty child nickname rather than a failure.
        String childNickname = UserInfoManager.getCurrentInstance().awaitLoginInfo()  !=null ? UserInfoManager.getCurrentInstance().awaitLoginInfo().getNickname() : "";
        long childUid = UserInfoManager.getUid2();
        // The request map holds only strings, so both uids are converted with String.valueOf; for
        // example, a missing parent uid is sent as "0".
        Map<String,String> maps = new HashMap<String, String>();
        maps.put("childDeviceId",childDeviceId);

        maps.put("childNickname",childNickname);
        maps.put("childUid",String.valueOf(childUid));

        maps.put("parentDeviceId",parentDeviceId);
        maps.put("parentUid",String.valueOf(parentUid));
        maps.put("parentNickname",parentNickname);
        ChildProtectRequest.bindWithParent(maps, new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(@Nullable BaseResponse simpleResponse) {
                // If the page can no longer update its UI, the status refresh and the navigation
                // are both skipped.
                if (!canUpdateUi()) return;
                ChildProtectManager.fetchStatus(null);
                // isFirst true makes ChildPlatformFragment show this parent nickname directly and
                // skip its own status query.
                startFragment(ChildPlatformFragment.newInstance(true,parentNickname));

            }

            @Override
            public void onError(int code, String message) {
                // Shows the server's message as a failure toast; the page stays open for another
                // try.
                ToastUtil.showFailToast(message);
            }
        });
    }

    class AgreementSpan extends ClickableSpan{

        @Override
        public void onClick(@NonNull View widget) {
            // A timestamp is appended to the agreement URL before it opens; the cast requires the
            // hosting activity to be a MainActivity.
            String bindUrl = CommonUtils.appendTimestamp(ServerUrlConfig.getInstanse().getChildPlatformAgreement());
            NativeHybridFragment.start((MainActivity)getActivity(),bindUrl,true);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Because super is not called, the default link color and underline are not applied,
            // and the text is drawn only in this fixed opaque color.
            ds.setColor(0xFFF86442);
        }
    }
}
