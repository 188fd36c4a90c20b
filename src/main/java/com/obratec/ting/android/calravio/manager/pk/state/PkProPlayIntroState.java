/*
 * Shows the pro-play intro panel, whose only dynamic part is the VS image. initViews finds that
 * image, and bindData sets it to the revenge artwork when the shared revenge manager reports a
 * revenge round, or to the normal VS artwork otherwise.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

import app.live.ids2.DrawableIds;
import android.widget.ImageView;

import androidx.annotation.NonNull;


import app.resources4.LiveViewIds;

import live.pk.PrileTecRevengeManager;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkRevengeInfo;

public class PkProPlayIntroState extends BasePkState {
    private ImageView vsImage;
    public PkProPlayIntroState(@NonNull PkState.PkStateParams params) {
        super(params);
    }

    @Override
    public void bindData(Object data) {

        CommonPkRevengeInfo pkRevengeInfo = PrileTecRevengeManager.getInstance().getRevengeInfo();
        if (pkRevengeInfo == null || !pkRevengeInfo.revenge) {
            vsImage.setImageResource(DrawableIds.live_img_vs);
        } else {
            vsImage.setImageResource(DrawableIds.live_pk_panel_vs_revenge);
        }
    }
    @Override
    public void initViews() {
        super.initViews();
        vsImage = (ImageView) findView(LiveViewIds.live_pk_vs);
    }

    @Override
    int getLayoutId() {
        return R.layout.calravio_pk_state_pro_play_intro;
    }
}
