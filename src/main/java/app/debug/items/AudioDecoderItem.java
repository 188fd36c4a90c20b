/*
 * A debug menu entry with no switch, in the track decoder category. A click opens a
 * ChoosePlayDecoderFragment where the user picks the audio decoding mode used for playback.
 */
package app.debug.items;

import android.view.View;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.app.debug.ChoosePlayDecoderFragment;
import com.obratec.ting.android.live.app.debug.DebugCategory;

public class AudioDecoderItem extends BaseDebugItem {
	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_TRACK_DECODER;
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
		return "音频解码模式";
	}

	@Override
	boolean hasSwitch() {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Precondition: the clicked view's context must be a MainActivity, because the cast below
		// is not checked.
		super.onClick(v);
		// 让用户选择播放解码模式
		ChoosePlayDecoderFragment fragment = new ChoosePlayDecoderFragment();
		((MainActivity)v.getContext()).startFragment(fragment);
	}
}
