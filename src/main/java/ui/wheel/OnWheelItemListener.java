package ui.wheel;

import com.obratec.ting.android.host.view.datepicker.WheelView;

/**
 * Interface definition for a callback to be invoked when the current
 * item changed
 */
public interface OnWheelItemListener {
	/**
	 * 当前选中数据  newValue 
	 *
	 * @param wheel     the wheel view whose state has changed
	 * @param newValue  the new value of current item
	 */
	void onItemSelected(WheelView wheel, int newValue);
}
