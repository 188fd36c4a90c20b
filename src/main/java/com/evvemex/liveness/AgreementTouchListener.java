/*
 * Styles a link-like text view on the grant screen while it is pressed and opens the user
 * agreement screen when it is released. On press, the text view gets the "after click" color and
 * an underline. On release, it gets the "before click" color back, loses the underline, and an
 * intent starts UserAgreementActivity with link type 0 and the activity's language.
 */
package com.evvemex.liveness;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.evvemex.lv5.sdk.R;
import com.evvemex.lv5.sdk.detect.guide.GrantActivity;
import com.evvemex.lv5.sdk.detect.guide.UserAgreementActivity;

public class AgreementTouchListener implements View.OnTouchListener {

	public final GrantActivity activity;

	public AgreementTouchListener(GrantActivity  activity){
		this.activity=activity;
	}


	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// The color key string is turned into a color resource id by name through
				// ResourceHelper, and that id is then read as a color value.
				activity.container.setTextColor(activity.getResources().getColor(ResourceHelper
						.getInstance(activity).getColorId(activity.getResources().getString(R.string.key_liveness_home_agreementpage_bottom_button_after_click_color))));
				activity.container.getPaint().setUnderlineText(true);
				break;
			}
			case MotionEvent.ACTION_UP: {

				activity.container.setTextColor(activity.getResources().getColor(ResourceHelper
						.getInstance(activity).getColorId(activity.getResources().getString(R.string.key_liveness_home_agreementpage_bottom_button_before_click_color))));
				activity.container.getPaint().setUnderlineText(false);
				String language = activity.language;
				Intent intent = new Intent(activity, UserAgreementActivity.class);
				intent.putExtra("link_type", 0);
				intent.putExtra("language", language);
				activity.startActivity(intent);

				break;
			}
		}
		// Returning true consumes the gesture, which is what lets the later ACTION_UP reach this
		// listener; any other action, including cancel, leaves the current styling unchanged.
		return true;
	}
}
