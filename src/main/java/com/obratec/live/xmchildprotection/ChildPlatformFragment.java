/*
 * Child-side page showing which parent the device is bound to and whether minors' mode is on. With
 * isFirst true, as set just after a bind, it fills the parent name from the arguments and makes no
 * request. Otherwise, loadData queries the bind status by this device's id. A non-empty reply is
 * shown as the parent's nickname; an empty reply or an error hides the content and sets an empty
 * or network-error page state. On every resume it removes the accept page's tag from the managing
 * fragment, and a tappable appeal link opens a web page.
 */
package com.obratec.live.xmchildprotection;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.live.android.xmchildprotection.R;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.child.ChildProtectManager;
import app.child.ChildProtectRequest;
import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 亲子平台
 *
 **/
public class ChildPlatformFragment extends BaseFragment2  {
    /**
     * Set from the is_first argument in initUi; loadData reads it, so it depends on initUi having
     * already run.
     */
    private boolean isFirst = false;
    private String parentNickname;
    private ScrollView contentScroll;
    private ImageView protectIcon;
    private TextView protectStatusView;
    private TextView parentNameView;
    private TextView reportView;
    public ChildPlatformFragment(){
        super(true,null);
    }

    /**
     * Normal mode with an empty nickname, so the shown name comes from the server query.
     */
    public static ChildPlatformFragment newDefaultInstance(){
        return newInstance(false, "");
    }

    public static ChildPlatformFragment newInstance(boolean isFirst,String parentNickName){
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_first",isFirst);
        bundle.putString("parent_nickname",parentNickName);
        // Records the protection state when the page is created, read with the application
        // context.
        bundle.putBoolean("is_child_protect_open",ChildProtectManager.isOpen(BaseApplication.getMyApplicationContext()));
        ChildPlatformFragment fragment = new ChildPlatformFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageLogicName() {
        return ChildPlatformFragment.class.getSimpleName();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_child_platform;
    }

    @Override
    public int getTitleBarResourceId() {
        return  ResourceIds.main_child_platform_title;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {
        if(isFirst) return;
        Map<String,String> map = new HashMap<String, String>();
        String deviceId = DeviceUtil.getDeviceId2(mContext);
        // Only the child device id is sent; the reply string is used as the parent's nickname.
        map.put("childDeviceId", deviceId);
        ChildProtectRequest.queryBindStatus2(map, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String s) {
                if(!canUpdateUi()) return;
                // handleStatus runs through doAfterAnimation rather than at once, and only if the
                // UI can still be updated.
                doAfterAnimation(() -> handleStatus(s));
            }

            @Override
            public void onError(int code, String message) {
                // Hides both the content and the report link, then switches to the network-error
                // page state.
                setContentVisible(false);
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
            }

            private void handleStatus(String s) {
                // TextUtils.isEmpty treats null and "" alike, so either one gives the no-content
                // state.
                if(TextUtils.isEmpty(s)){
                    setContentVisible(false);
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                }else{
                    showProtectStatus(s);
                }
            }
        });
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        if(getArguments()!=null){
            isFirst = getArguments().getBoolean("is_first");
            parentNickname = getArguments().getString("parent_nickname");
        }

        setTitle("亲子平台");
        contentScroll = (ScrollView) findViewById(ResourceIds.main_sv_child_platform_content);
        protectIcon = (ImageView)findViewById(ResourceIds.main_iv_child_protect);
        protectStatusView = (TextView)findViewById(ResourceIds.main_tv_child_protect);
        parentNameView = (TextView)findViewById(ResourceIds.main_tv_parent_name);
        reportView = (TextView)findViewById(ResourceIds.main_tv_child_report);

        setupReportLink();

        // The first-visit path shows a fixed not-open status without reading ChildProtectManager
        // and never calls onPageLoadingCompleted, because loadData skips the query.
        if(isFirst){
            protectIcon.setImageResource(com.obratec.ting.android.host.DrawableIds.host_img_child_protect_not_open);
            protectStatusView.setText("未成年人模式未开启");
            parentNameView.setText(parentNickname);
            setContentVisible(true);
        }
    }

    private void showProtectStatus(String nickName){
        // Reads the protection state live from ChildProtectManager, not from the arguments; for
        // example, open true picks the set icon and the enabled text, and false picks the not-open
        // icon and text.
        boolean open = ChildProtectManager.isOpen(mContext);
        protectIcon.setImageResource(open ? DrawableIds.main_icon_child_protest_set_orange : com.obratec.ting.android.host.DrawableIds.host_img_child_protect_not_open);
        protectStatusView.setText(open ? "未成年人模式已开启" : "未成年人模式未开启");
        parentNameView.setText(nickName);
        setContentVisible(true);
        onPageLoadingCompleted(BaseFragment.PageState2.OK);
    }

    private void setupReportLink() {
        SpannableStringBuilder builder = new SpannableStringBuilder("如被恶意绑定，点此申述");
        // Indices 7 to 11 cover the last four characters, 点此申述, so only that part is the link.
        builder.setSpan(new RepresentationSpan(), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        reportView.setText(builder);
        reportView.setMovementMethod(LinkMovementMethod.getInstance());
        reportView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // Runs on every resume, not only the first, and is deferred through doAfterAnimation.
        doAfterAnimation(() -> removeAcceptFragmentTag());
    }

    private void removeAcceptFragmentTag(){
        // When there is no managing fragment, nothing is removed.
        if(getManageFragment()!=null){
            getManageFragment().removeTag("ChildPlatformAcceptFragment");
        }
    }

    /**
     * The content scroll and the report link always share one visibility.
     */
    private void setContentVisible(boolean visible){
        int visibility = visible ? View.VISIBLE : View.GONE;
        contentScroll.setVisibility(visibility);
        reportView.setVisibility(visibility);
    }
    class RepresentationSpan extends ClickableSpan{

        @Override
        public void onClick(@NonNull View widget) {
            // No timestamp is appended to this URL, unlike the agreement link on the accept page.
            String webUrl = ServerUrlConfig.getInstanse().getChildPlatformRepresentationUrl();
            NativeHybridFragment.start((MainActivity)getActivity(),webUrl,true);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Without super, the default link color and underline are not applied, so the link
            // shows only this fixed opaque color.
            ds.setColor(0xFFF86442);
        }
    }

}
