package ui.wheel;

import com.obratec.ting.android.host.view.datepicker.WheelView;

/**
 * Interface definition for a callback to be invoked when the current
 * item changed
 */
public interface OnWheelChangedListener {
	/**
	 * Called when the current item has changed.
	 *
	 * @param wheel     the wheel view whose state has changed
	 * @param oldValue  the old value of current item
	 * @param newValue  the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
