/*
 * Settings screen for picking one of five live audio device modes, saved as
 * "key_live_audio_device_mode" in the default MmkvUtil store. initUi wires the five rows to
 * onClick and collects their check images in row order. loadData reads the saved mode, and both it
 * and onClick end in setSelectedMode, which shows one check and writes the mode back. Stored mode
 * numbers differ from row positions, so setSelectedMode translates between them.
 */
package com.obratec.ting.android.live.app.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.storage2.MmkvUtil;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class ChooseLiveAudioDeviceModeFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Check images in screen order: default, auto, general, com, com2. setSelectedMode indexes
     * into this list, so the order of the adds in initUi matters.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    public ChooseLiveAudioDeviceModeFragment() {
        super(true, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_audio_device_mode;
    }

    @Override
    protected String getPageLogicName() {
        return "直播音频设备模式";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("直播音频设备模式");
        findViewById(HostResourceIds.main_rl_live_device_mode_choose_default).setOnClickListener(this);
        findViewById(HostResourceIds.main_rl_live_device_mode_choose_auto).setOnClickListener(this);
        findViewById(HostResourceIds.main_rl_live_device_mode_choose_general).setOnClickListener(this);
        findViewById(HostResourceIds.main_rl_live_device_mode_choose_com).setOnClickListener(this);
        findViewById(HostResourceIds.main_rl_live_device_mode_choose_com2).setOnClickListener(this);

        ImageView choose_default = (ImageView) findViewById(HostResourceIds.main_choose_default);
        ImageView choose_auto = (ImageView) findViewById(HostResourceIds.main_choose_auto);
        ImageView choose_general = (ImageView) findViewById(HostResourceIds.main_choose_general);
        ImageView choose_com = (ImageView) findViewById(HostResourceIds.main_choose_com);
        ImageView choose_com2 = (ImageView) findViewById(HostResourceIds.main_choose_com2);
        imageViews.add(choose_default);
        imageViews.add(choose_auto);
        imageViews.add(choose_general);
        imageViews.add(choose_com);
        imageViews.add(choose_com2);
    }

    @Override
    protected void loadData() {
        // Falls back to 0, the default row, when nothing is saved. setSelectedMode stores on every
        // call, so loading also writes the value back.
        int mode = MmkvUtil.getDefaultStore().getInt("key_live_audio_device_mode", 0);
        setSelectedMode(mode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each row stores a mode number, not its position: auto stores 3, general 2 and com 1.
        if (id == HostResourceIds.main_rl_live_device_mode_choose_default) {
            setSelectedMode(0);
        } else if (id == HostResourceIds.main_rl_live_device_mode_choose_auto) {
            setSelectedMode(3);
        } else if (id == HostResourceIds.main_rl_live_device_mode_choose_general) {
            setSelectedMode(2);
        } else if (id == HostResourceIds.main_rl_live_device_mode_choose_com) {
            setSelectedMode(1);
        } else if (id == HostResourceIds.main_rl_live_device_mode_choose_com2) {
            setSelectedMode(4);
        }

    }

    private void setSelectedMode(int mode) {
        if (imageViews == null)
            return;

        int selectIndex = 0;
        // Turns a stored mode into a row index. For example, mode 3 lands on index 1 (auto) and
        // mode 1 on index 3 (com). An unknown mode keeps index 0, so the default row is checked
        // while the unknown number is still saved.
        switch (mode) {
            case 0:
                selectIndex = 0;
                break;
            case 2:
                selectIndex = 2;
                break;
            case 3:
                selectIndex = 1;
                break;
            case 1:
                selectIndex = 3;
                break;
            case 4:
                selectIndex = 4;
                break;
            default:
                break;
        }
        // If the list is empty, no check changes, but the mode is still saved below.
        for (int i = 0; i < imageViews.size(); i++) {
            if (i == selectIndex) {
                imageViews.get(i).setVisibility(View.VISIBLE);
            } else {
                imageViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
        MmkvUtil.getDefaultStore().putInt("key_live_audio_device_mode", mode);
    }
}
