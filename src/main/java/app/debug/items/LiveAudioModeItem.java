/*
 * Live-category entry with no switch that, on tap, runs the base click handling and then opens the
 * fragment for choosing the live audio device mode through MainActivity.startFragment.
 */
package app.debug.items;

import android.view.View;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.app.debug.ChooseLiveAudioDeviceModeFragment;
import com.obratec.ting.android.live.app.debug.DebugCategory;

public class LiveAudioModeItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_LIVE;
    }

    @Override
    int getIconRes() {
        return 0;
    }

    @Override
    boolean isIconTinted() {
        return true;
    }

    @Override
    public String getName() {
        return "直播音频设备模式";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A new fragment is created on every tap.
        ChooseLiveAudioDeviceModeFragment fragment = new ChooseLiveAudioDeviceModeFragment();
        ((MainActivity) v.getContext()).startFragment(fragment);
    }
}
