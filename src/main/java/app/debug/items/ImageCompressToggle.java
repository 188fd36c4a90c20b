/*
 * A webview-category switch for compressing uploaded images. Binding reads "key_allow_compress"
 * from TingDataHelper, with true as the default, copies it into the static
 * FileChooserHandler.compressUploads and shows it on the checkbox. Toggling saves the new value.
 */
package app.debug.items;

import android.widget.CompoundButton;

import app.util3.TingDataHelper;

import com.obratec.ting.android.host.fragment.web.nativeweb.FileChooserHandler;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;

public class ImageCompressToggle extends BaseDebugItem{

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_WEBVIEW;
	}

	@Override
	public void accept(final DebugItemAdapter.BaseDebugItemViewHolder holder) {
		super.accept(holder);
		// Binding also writes the stored value into the static field, so just showing the list
		// re-syncs compressUploads with storage.
		boolean preference = TingDataHelper.getInstance(context).getBooleanWithDefault("key_allow_compress", true);
		FileChooserHandler.compressUploads = preference;
		holder.checkBox.setChecked(preference);
	}

	@Override
	int getIconRes() {
		return 0;
	}

	@Override
	boolean isIconTinted() {
		return false;
	}

	@Override
	public String getName() {
		return "客服图片压缩上传";
	}

	@Override
	boolean hasSwitch() {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		// The stored flag and compressUploads are both updated here, so the change applies at once.
		TingDataHelper.getInstance(context).putBoolean2("key_allow_compress", isChecked);
		FileChooserHandler.compressUploads = isChecked;
	}
}
