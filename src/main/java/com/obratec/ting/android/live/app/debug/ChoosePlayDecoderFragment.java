/*
 * Screen for choosing the audio track decoder strategy (default, hard or soft), saved as
 * "item_track_decoder_strategy" in the default MmkvUtil store. The strategy number is also the
 * position of its check image, so setSelectedDecoder needs no mapping. Loading shows the saved
 * choice without touching the player. A tap saves the new choice and then asks PlayerManager to
 * reset the player.
 */
package com.obratec.ting.android.live.app.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.live.res3.LiveViewIds;
import player.PlayerManager;
import app.storage2.MmkvUtil;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.xmliveappmyspace.R;

import java.util.ArrayList;
import java.util.List;

public class ChoosePlayDecoderFragment extends BaseFragment2 implements View.OnClickListener {
    //默认
    //硬解
    //软解
    private final List<ImageView> imageViews = new ArrayList<>();

    public ChoosePlayDecoderFragment() {
        super(true, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_choose_track_decoder;
    }

    @Override
    protected String getPageLogicName() {
        return "音频解码模式";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("音频解码模式");
        findViewById(LiveViewIds.main_rl_play_track_decoder_choose_default).setOnClickListener(this);
        findViewById(LiveViewIds.main_rl_play_track_decoder_choose_hard).setOnClickListener(this);
        findViewById(LiveViewIds.main_rl_play_track_decoder_choose_soft).setOnClickListener(this);

        ImageView choose_default = (ImageView) findViewById(LiveViewIds.main_choose_decoder_default);
        ImageView choose_hard = (ImageView) findViewById(LiveViewIds.main_choose_decoder_hard);
        ImageView choose_soft = (ImageView) findViewById(LiveViewIds.main_choose_decoder_soft);
        imageViews.add(choose_default);
        imageViews.add(choose_hard);
        imageViews.add(choose_soft);
    }

    @Override
    protected void loadData() {
        // Passes isReset false, so opening the page does not reset playback.
        int mode = MmkvUtil.getDefaultStore().getInt("item_track_decoder_strategy", 0);
        setSelectedDecoder(mode, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Row ids map straight to strategies 0, 1 and 2, matching the order in which initUi adds
        // the images.
        if (id == LiveViewIds.main_rl_play_track_decoder_choose_default) {
            setSelectedDecoder(0, true);
        } else if (id == LiveViewIds.main_rl_play_track_decoder_choose_hard) {
            setSelectedDecoder(1, true);
        } else if (id == LiveViewIds.main_rl_play_track_decoder_choose_soft) {
            setSelectedDecoder(2, true);
        }

    }

    /**
     * decoder must be 0, 1 or 2 to match a row. Any other value hides all three checks, yet it is
     * written back unchanged.
     */
    private void setSelectedDecoder(int decoder, boolean isReset) {
        if (imageViews == null)
            return;

        for (int i = 0; i < imageViews.size(); i++) {
            if (i == decoder) {
                imageViews.get(i).setVisibility(View.VISIBLE);
            } else {
                imageViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
        MmkvUtil.getDefaultStore().putInt("item_track_decoder_strategy", decoder);
        // Only taps reach this branch, and the new value is stored before the reset is requested.
        if (isReset) {
            PlayerManager.getInstance(getContext()).resetPlayer();
        }
    }
}
