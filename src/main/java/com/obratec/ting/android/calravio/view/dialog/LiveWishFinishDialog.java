/*
 * Shows a fixed-width popup with a wish count and a single gradient button that closes it.
 * setWishCount must be called before the view is created. onCreateView copies the count into the
 * text view once, and later calls do not refresh it. onCreateDialog sizes the window and makes it
 * transparent before any content is attached.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import app.resources4.LiveViewIds;
import app.stats2.DensityUtils;

public class LiveWishFinishDialog extends BaseDialogFragment {

	private TextView wishCountTv;
	/**
	 * Read only in onCreateView; a null value leaves the text view empty.
	 */
	private String wishCount;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (dialog == null) {
			return null;
		}

		// Touching outside closes the dialog, in addition to the button.
		dialog.setCanceledOnTouchOutside(true);
		// requestWindowFeature has to run before content is set, which is why it sits here rather
		// than in onCreateView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// Width is 260 dp converted to pixels, e.g. 780 px at density 3; height follows the
			// content.
			params.width = DensityUtils.dp2px(getContext(), 260);
			window.setAttributes(params);
			// A transparent window background lets the layout's own shape show without the default
			// frame.
			window.setBackgroundDrawableResource(HostColorIds.host_transparent);
		}

		return dialog;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Inflating with a null root means the layout root's layout_ attributes are not applied;
		// the window width set above governs instead.
		View view = inflater.inflate(R.layout.calravio_dialog_layout_wish_finish, null);

		wishCountTv = view.findViewById(LiveViewIds.live_tv_wish_count);
		wishCountTv.setText(wishCount);

		View knowTv = view.findViewById(LiveViewIds.live_tv_know);
		// Builds a two-color gradient with 20 dp rounded corners in code rather than from a
		// drawable resource.
		knowTv.setBackground(new ViewUtils.GradientDrawableBuilder().setColors(
				new int[]{Color.parseColor("#FF5858"), Color.parseColor("#FF7D97")}
		).setCornerRadius(DensityUtils.dp2px(getContext(), 20)).build());
		knowTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return view;
	}

	public void setWishCount(String wishCount) {
		this.wishCount = wishCount;
	}
}
