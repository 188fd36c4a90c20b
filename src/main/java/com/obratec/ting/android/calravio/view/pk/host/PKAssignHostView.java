/*
 * Shows a card for one searched host and lets the user start a PK with them. setData fills in the
 * name, FM number, avatar and business icon, and builds one radio button per time config, spaced
 * across the width with the first one checked; setMediaType stores the media type. A debounced
 * click on the start button sends an invite built from the host info, the checked time config, the
 * media type and the app id. It then removes the attached search view if there is one and logs a
 * click trace.
 */
package com.obratec.ting.android.calravio.view.pk.host;

import app.live.ids2.DrawableIds;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.playback.NetworkUtils2;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.base.bean.PkCrossSearchModel;
import com.obratec.ting.android.live.common.lib.base.bean.PkCrossSearchTimeConfig;
import com.obratec.ting.android.live.common.lib.base.bean.PkCrossSearchUserInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.stats2.ClickDebouncer;

import app.ui.util.ImageHelper;


import app.resources4.LiveViewIds;

import live.pk.PrileTecHelper;

public class PKAssignHostView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private RadioGroup timeRadioGroup;
    private TextView startButton;
    private PkCrossSearchModel searchModel;
    private ImageView avatarView;
    private TextView nameText;
    private TextView fmNumberText;
    private TextView onlineText;
    /***媒体类型*/
    private int mediaType;
    /**
     * Set by setAttachParent; after an invite it is removed from its parent only when it is a
     * PKSearchHostView.
     */
    private View attachParent;
    private ImageView bizTypeIcon;


    public PKAssignHostView(Context context) {
        this(context, null);
    }

    public PKAssignHostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKAssignHostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        setBackground(ContextCompat.getDrawable(context, DrawableIds.live_bg_pk_host_card));
        View userInfoView = LayoutInflater.from(context).inflate(R.layout.calravio_view_pk_host_userinfo, this);
        avatarView = userInfoView.findViewById(LiveViewIds.live_iv_host_avatar);
        nameText = findViewById(LiveViewIds.live_tv_host_name);
        fmNumberText = findViewById(LiveViewIds.live_tv_host_fm_number);
        onlineText = findViewById(LiveViewIds.live_tv_host_online);
        bizTypeIcon = findViewById(LiveViewIds.biz_type_iv);
        // The online-count label is hidden at start, and nothing here shows it again.
        ViewUtils.hideViews(onlineText);
        timeRadioGroup = findViewById(LiveViewIds.live_rg_pk_time);
        startButton = findViewById(LiveViewIds.live_tv_start_assign_pk);
        startButton.setOnClickListener(this);
    }

    public int getMediaType() {
        return mediaType;
    }

    @Override
    public void onClick(View v) {
        // The debouncer gates the whole handler, so rapid repeat taps are dropped before any
        // invite is sent.
        if (ClickDebouncer.getInstance().onClick(v)) {
            if (v.getId() == LiveViewIds.live_tv_start_assign_pk) {
                if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                    ToastUtil.showToast("网络不可用，请检查网络设置");
                    // Without network the method returns before both the invite and the trace.
                    return;
                }
                int checkedRadioButtonId = timeRadioGroup.getCheckedRadioButtonId();
                // Radio ids are index + 1 (see setData), so the -1 of an empty selection fails the
                // >= 1 test, and id 2 maps to time config 1 below. The invite also needs a model
                // with user info and at least one time config.
                if (checkedRadioButtonId >= 1 && searchModel != null && searchModel.getUserInfo() != null && !CommonUtils.isCollectionEmpty(searchModel.getTimeConfigs())) {
                    PkCrossSearchUserInfo userInfo = searchModel.getUserInfo();
                    PkCrossSearchTimeConfig timeConfig = searchModel.getTimeConfigs().get(checkedRadioButtonId - 1);
                    int appId = searchModel.getAppId();
                    PrileTecHelper.getInstance().invitePk(userInfo.getRoomId(), userInfo.getUid(), userInfo.getNickName(),
                            timeConfig.getMinutes(),
                            getMediaType(), appId);
                    if (attachParent instanceof PKSearchHostView) {
                        ScreenUtil.removeFromParent(attachParent);
                    }
                }
                // The trace is sent on every debounced start click that gets past the network
                // check, whether or not an invite went out.
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(33508)
                        .setServiceId("dialogClick")
                        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();
            }
        }
    }

    public void setAttachParent(View attachParent) {
        this.attachParent = attachParent;
    }

    @SuppressLint("SetTextI18n")
    public void setData(PkCrossSearchModel searchModel) {
        // The model is kept for onClick, so it must be set before the start button is used.
        this.searchModel = searchModel;
        if (searchModel.getUserInfo() != null) {
            PkCrossSearchUserInfo userInfo = searchModel.getUserInfo();
            int defaultAvatarRes = ImageHelper.getAvatarResId(userInfo.getUid());
            nameText.setText(userInfo.getNickName());
            fmNumberText.setText("FM " + userInfo.getFmId());

            // App id 1 loads the avatar through the chat avatar cache by uid; app id 5 loads the
            // avatar URL with a pink default. Any other app id leaves the avatar and business icon
            // as they were.
            if (searchModel.getAppId() == 1) {
                ChatUserAvatarCache.self().displayImage(avatarView, userInfo.getUid(), defaultAvatarRes);
                bizTypeIcon.setImageResource(DrawableIds.live_audience_iv);

            } else if (searchModel.getAppId() == 5) {
                ImageManager.getInstance(context).displayImageDefault(avatarView, userInfo.getAvatar(), DrawableIds.host_common_default_avatar_pink);
                bizTypeIcon.setImageResource(DrawableIds.live_pgc_iv);
            }
        }
        if (!CommonUtils.isCollectionEmpty(searchModel.getTimeConfigs())) {
            // Clearing the check first resets the group's checked id, because the rebuilt buttons
            // reuse the same ids 1..n.
            timeRadioGroup.clearCheck();
            timeRadioGroup.removeAllViews();
            final int itemWidth = DensityUtils.dp2px(context, 90);
            int itemCount = searchModel.getTimeConfigs().size();
            // The available width is the screen width minus the group's horizontal padding, not
            // the group's own measured width.
            int screenWidth = DensityUtils.getScreenWidth(context) - timeRadioGroup.getPaddingLeft() - timeRadioGroup.getPaddingRight();
            int minMargin = DensityUtils.dp2px(context, 8);
            //布局平分计算：右边距= (总宽度-所有格子宽度之和)/(个数-1)
            int rightMargin = itemCount > 1 ? (screenWidth - itemWidth * itemCount) / (itemCount - 1) : 0;
            // Gaps below 8dp are raised to 8dp, so with many items the row can run wider than the
            // screen instead of the items shrinking.
            rightMargin = rightMargin < minMargin ? minMargin : rightMargin;
            for (int i = 0; i < itemCount; i++) {
                PkCrossSearchTimeConfig timeConfig = searchModel.getTimeConfigs().get(i);
                RadioButton radioButton = new RadioButton(context);
                radioButton.setButtonDrawable(null);
                radioButton.setText(timeConfig.getTitle());
                radioButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.live_selector_assign_pk_time));
                radioButton.setTextColor(Color.WHITE);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                radioButton.setGravity(Gravity.CENTER);
                // Ids start at 1 so that onClick can tell a real selection from the group's -1
                // "none checked" value and map the id back to index id - 1.
                radioButton.setId(i + 1);
                radioButton.setPadding(0, DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10));
                RadioGroup.LayoutParams rllp = new RadioGroup.LayoutParams(itemWidth, RadioGroup.LayoutParams.WRAP_CONTENT);
                // The gap goes to the left of every item except the first, so n items get n - 1
                // gaps.
                if (i != 0) {
                    rllp.leftMargin = rightMargin;
                }
                timeRadioGroup.addView(radioButton, rllp);
            }
            // The first duration is preselected, so when configs exist a start click always has a
            // choice.
            if (timeRadioGroup.getChildCount() > 0) {
                ((RadioButton) timeRadioGroup.getChildAt(0)).setChecked(true);
            }
        }
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
