/*
 * Builds a popup that cannot take focus and wraps its content. It inflates a layout, then fills
 * its container with one centered TextView per string, with a 1dp divider between neighbours.
 * Tapping an item passes its text to the listener, if one is set, and then closes the popup. All
 * views are built in the constructor, so later changes to the items list or to the listener field
 * do not add or remove views.
 */
package app.ui.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obratec.ting.android.chat.R;

import app.stats2.DensityUtils;

import java.util.List;

import app.resources6.HostColorIds;
import app.resources6.ViewIds;

/**
 * 横向排列的文本菜单弹窗，各项之间以分隔线隔开
 */
public class ActionPopupWindow extends PopupWindow {

	protected List<String> items;
	public ActionListener listener;
	private Activity activity;
	private LinearLayout container;

	public ActionPopupWindow(Activity activity, List<String> items, ActionListener listener) {
		// The content view starts as null and is set after inflation; the final false makes the
		// popup non-focusable.
		super(null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		this.activity = activity;
		this.items = items;
		this.listener = listener;
		View v = LayoutInflater.from(activity).inflate(R.layout.chat_popup_window_menu, null);
		setContentView(v);
		container = (LinearLayout) v.findViewById(ViewIds.chat_ll_container);
		// A null or empty list leaves the container with no children.
		if (items != null && items.size() != 0) {
			for (int i = 0; i < items.size(); i++) {
				container.addView(createItemView(items.get(i)));
				// Dividers go only between items; for three items the order is item, divider,
				// item, divider, item.
				if (i < (items.size() - 1)) {
					container.addView(createDivider());
				}
			}
		}
	}


	public View createDivider() {
		View v = new View(activity);
		// The divider is 1dp wide and as tall as the container.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity,
				1.0f), ViewGroup.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(params);
		v.setBackgroundColor(activity.getResources().getColor(HostColorIds.chat_color_666666_414141));
		return v;
	}

	public TextView createItemView(final String text) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView item = new TextView(activity);
		item.setText(text);
		item.setTextSize(14);
		item.setTextColor(activity.getResources().getColor(HostColorIds.chat_white_ffffff_cfcfcf));
		item.setPadding(DensityUtils.dp2px(activity, 16), 0, DensityUtils.dp2px(activity, 16), 0);
		item.setGravity(Gravity.CENTER);
		item.setLayoutParams(params);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// listener is read on each click, so reassigning the public field changes who gets
				// later taps.
				if (listener != null) {
					listener.onItemClick(text);
				}
				// dismiss runs even when there is no listener, so every tap closes the popup.
				dismiss();
			}
		});
		return item;
	}

	public interface ActionListener{
		void onItemClick(String content);
	}
}
