/*
 * Holds a single image used as a PK background, showing either the matching icon or a user's
 * avatar; the image is tagged with blur settings at construction.
 */
package com.obratec.ting.android.calravio.view.pk;

import app.live.ids2.DrawableIds;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;


import app.resources4.LiveViewIds;

public class PrileTecVideoAudioContainerView extends RelativeLayout {
    private ImageView audioBgView;//PK头像背景view

    public PrileTecVideoAudioContainerView(Context context) {
        this(context, null);
    }

    public PrileTecVideoAudioContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrileTecVideoAudioContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.calravio_layout_audio_pk_bg, this, true);
        audioBgView = (ImageView) findViewById(LiveViewIds.iv_audience_audio_pk_bg);
        // Blur settings are stored as view tags keyed by framework ids (enabled, lightness 70,
        // radius 10) rather than applied here.
        audioBgView.setTag(ViewIds.framework_blur_image, true);
        audioBgView.setTag(ViewIds.framework_blur_lightness,70);
        audioBgView.setTag(ViewIds.framework_blur_radius,10);

    }

    /**
     * 显示PK匹配中的图标
     */
    public void showMatchingIcon() {
        // Does nothing if the layout had no such image.
        if (audioBgView == null) {
            return;
        }
        audioBgView.setImageResource(DrawableIds.live_ic_pk_matching);
    }

    /**
     * Uses the cached avatar URL when there is one and loads it through ImageManager; with no
     * cached URL, the avatar cache displays the avatar by uid. Both paths use the matching icon as
     * the default image, and nothing happens if the image view is missing.
     */
    public void setVideoPkAvatarBg(long uid) {
        if (audioBgView == null) {
            return;
        }
        String avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(uid);
        if (TextUtils.isEmpty(avatarUrl)) {
            ChatUserAvatarCache.self().displayMiddleAvatar(audioBgView,uid,DrawableIds.live_ic_pk_matching);
        } else {
            ImageManager.getInstance(getContext()).displayImageDefault(audioBgView,avatarUrl,DrawableIds.live_ic_pk_matching);
        }
    }

}
