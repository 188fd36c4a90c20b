/*
 * Shows a bottom-anchored list of options described by JSON objects and reports the user's choice
 * to a JS bridge callback. Builder-style setters store the title, cancel text, items, callback and
 * id mode. onCreate runs on first show and reads them to build the views, so they must be set
 * before showing. Tapping an option reports either its "id" or its position. The cancel button
 * reports index -1 only in position mode. Both paths dismiss the dialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.ArrayList;
import java.util.List;

import app.progress.SafeDialog;
import app.stats2.DensityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionSheetDialog extends SafeDialog {

    private String title;
    private String cancelText;
    /**
     * When true, a tap reports the item's "id" value and cancel reports nothing. When false, a tap
     * reports the row position as a string.
     */
    private boolean useIdField;
    /**
     * Each entry may hold "text", "id", "icon" and "color". setItems must have been called before
     * the dialog is shown, because setupViews reads this list's size.
     */
    private List<JSONObject> items;
    private BaseJsSdkAction.ResponseCallback callback;

    public ActionSheetDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.component_actionsheet_dialog);

        Window window = this.getWindow();
        // Makes the window full width and pins it to the bottom of the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation);      // 添加动画

        setupViews();
    }

    private void setupViews() {
        ListView listView = findViewById(HostResourceIds.lv_content_base_dialog);         //展示列表
        TextView cancelTV = findViewById(HostResourceIds.tv_edit_dialog);
        TextView titleTV = findViewById(HostResourceIds.title);

        // Empty or null cancel text keeps the layout's own label.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTV.setText(cancelText);
        }

        // The title view is made visible only when a title was given.
        if (!TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
        }

        if (BaseFragmentActivity.sIsDarkMode) {
            findViewById(HostResourceIds.divider_line).setBackgroundColor(0xFF2A2A2A);
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The row count is fixed here from the list's current size. setItems replaces the field
        // with a new list, so a later setItems call does not change this adapter.
        ActionSheetAdapter adapter = new ActionSheetAdapter(items.size(), items, inflater);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag is the item's "id" read with optString, which yields an empty string
                // when the key is missing. That means every row built by the adapter carries a
                // non-null tag.
                if (view != null) {
                    TextView textView = view.findViewById(HostResourceIds.host_tv_title);
                    if (textView != null && textView.getTag() != null) {
                        String tag = (String) textView.getTag();
                        if (callback != null) {
                            try {
                                JSONObject data = new JSONObject();
                                // Example: tapping the third row sends {"buttonIndex":"2"} in
                                // position mode, or {"id": that item's id} in id mode.
                                if (useIdField) {
                                    data.put("id", tag);
                                } else {
                                    data.put("buttonIndex", String.valueOf(position));
                                }
                                callback.respond(NativeResponse.success(data));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Dismisses even when no callback is set or building the JSON fails.
                ActionSheetDialog.this.dismiss();
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In id mode, cancel only dismisses and sends no response to the callback.
                if (callback != null && !useIdField) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("buttonIndex", "-1");
                        callback.respond(NativeResponse.success(data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ActionSheetDialog.this.dismiss();
            }
        });
    }

    public ActionSheetDialog setCallback(BaseJsSdkAction.ResponseCallback callback) {
        this.callback = callback;
        return this;
    }

    public ActionSheetDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ActionSheetDialog setUseIdField(boolean useIdField) {
        this.useIdField = useIdField;
        return this;
    }

    //添加选项
    public ActionSheetDialog setItems(List<JSONObject> items) throws Exception {
        // A null list throws. Otherwise the entries are copied into a fresh list, so later changes
        // to the caller's list do not reach the dialog.
        this.items = new ArrayList<>();

        if (items == null) {
            throw new Exception("empty data");
        }

        this.items.addAll(items);
        return this;
    }

    //设置标题
    public ActionSheetDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Builds one row per item from the list handed over in setupViews. getItem and getItemId
     * return placeholders, so the click listener reads its data from the row's views instead.
     */
    class ActionSheetAdapter extends BaseAdapter {

        private int count;
        private LayoutInflater inflater;
        private List<JSONObject> items;

        public ActionSheetAdapter(int count, List<JSONObject> items, LayoutInflater inflater) {
            this.count = count;
            this.items = items;
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView. If the inflater is null, the
            // incoming convertView is returned unchanged.
            if (inflater != null) {
                convertView = inflater.inflate(R.layout.host_component_actionsheet_item, null);
                TextView titleTV = convertView.findViewById(HostResourceIds.host_tv_title);
                ImageView icon = convertView.findViewById(HostResourceIds.iv_icon);

                // A missing or empty icon value hides the icon view.
                String iconPath = items.get(position).optString("icon");
                if (!TextUtils.isEmpty(iconPath)) {
                    loadIcon(icon, iconPath);
                } else {
                    icon.setVisibility(View.GONE);
                }

                String color = items.get(position).optString("color");
                // In dark mode any non-empty color is replaced by a fixed light value. An empty
                // color leaves the layout's default text color. A string that Color.parseColor
                // rejects is logged and ignored.
                if (!TextUtils.isEmpty(color)) {
                    if(BaseFragmentActivity.sIsDarkMode){
                        color = "#cfcfcf";
                    }
                    try {
                        titleTV.setTextColor(Color.parseColor(color));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                titleTV.setText(items.get(position).optString("text"));
                titleTV.setTag(items.get(position).optString("id"));
            }
            return convertView;
        }
    }

    /**
     * URLs starting with "http" (which also covers "https") load remotely at 30dp by 30dp with a
     * default placeholder. Anything else is treated as a drawable resource name and resolved
     * through HybridEnv.
     */
    private void loadIcon(ImageView avatar, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("http")||url.startsWith("https")) {
            ImageManager.getInstance(getContext()).displayImageWithSize(avatar, url,
                    DrawableIds.host_image_default_145, DensityUtils.dp2px(getContext(), 30), DensityUtils.dp2px(getContext(), 30));
        } else {
            avatar.setImageResource(HybridEnv.getResourceId(url, "drawable"));
        }
    }
}
