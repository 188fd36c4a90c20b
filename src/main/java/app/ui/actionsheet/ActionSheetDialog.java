/*
 * Shows a full-width action sheet at the bottom of the screen with one row per entry of a string
 * map. Each row displays the map key and carries the map value in its title tag. A tap on a row
 * sends that value as a success response through the JS SDK callback and then closes the sheet.
 * The edit view closes the sheet without any response. Callers must call setItems before the
 * dialog is created, because initViews reads the item list during onCreate.
 */
package app.ui.actionsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import app.progress.SafeDialog;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActionSheetDialog extends SafeDialog {

    /**
     * Label and value pairs built by setItems in the map's iteration order. They must be present
     * before onCreate runs, since initViews reads items.size().
     */
    private List<Pair<String, String>> items;

    /**
     * Optional. When it is null, a tap only closes the sheet and sends no response.
     */
    private BaseJsSdkAction.ResponseCallback callback;

    public ActionSheetDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置无 Title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置布局文件
        this.setContentView(R.layout.component_actionsheet_dialog);
        // Window changes follow setContentView. The no-title request above has to stay before
        // setContentView, because Android rejects window feature requests once content has been
        // set.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //窗口宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT width plus bottom gravity makes the sheet span the screen and sit on its
        // bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        //设置动画
        window.setWindowAnimations(StyleIds.ComponentPopupWindowAnimation);

        // Must come after setContentView, because it looks up the list and edit views inside that
        // layout.
        initViews();
    }

    private void initViews() {
        ListView lv = (ListView) this.findViewById(HostResourceIds.lv_content_base_dialog);
        View edit = this.findViewById(HostResourceIds.tv_edit_dialog);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // The count and list are captured here. A later setItems builds a new list that this
        // adapter never sees.
        lv.setAdapter(new ActionSheetAdapter(items.size(), items, inflater));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value is read back from the title tag set in getView, not looked up in items
                // by position.
                if (view != null) {
                    TextView textView = view.findViewById(HostResourceIds.host_tv_title);
                    if (textView != null && textView.getTag() != null) {
                        String data = (String) textView.getTag();
                        if (callback != null) {
                            callback.respond(NativeResponse.success(data));
                        }
                    }
                }
                // Every tap closes the sheet, even when no tag or callback was found.
                ActionSheetDialog.this.dismiss();
            }
        });
        // Only closes the sheet; the callback is not called.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog.this.dismiss();
            }
        });
    }

    /**
     * Returns this so setItems and setCallback can be chained before show.
     */
    public ActionSheetDialog setCallback(BaseJsSdkAction.ResponseCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * getItem and getItemId return null and 0, so rows are told apart only through the title tag.
     */
    class ActionSheetAdapter extends BaseAdapter {

        /**
         * Fixed at construction, so it must match items.size() to keep get(position) in range.
         */
        private int count;

        private List<Pair<String, String>> items;

        private LayoutInflater inflater;

        public ActionSheetAdapter(int count, List<Pair<String, String>> items, LayoutInflater inflater) {
            this.count = count;
            this.items = items;
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return count;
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
            // Each call inflates a fresh row. If inflater is null, convertView is returned as it
            // was given.
            if (inflater != null) {
                convertView = this.inflater.inflate(R.layout.component_actionsheet_item, null);
                TextView title = convertView.findViewById(HostResourceIds.host_tv_title);
                // first is the label and second the response value. For example, the entry
                // ("Share", "share") shows "Share", and a tap responds with success("share").
                title.setText(items.get(position).first);
                title.setTag(items.get(position).second);
            }
            return convertView;
        }
    }


    /**
     * A null map throws; an empty map gives a sheet with no rows. Each call replaces the list held
     * by the dialog.
     */
    public ActionSheetDialog setItems(Map<String, String> data) throws Exception {
        this.items = new ArrayList();
        if (data != null) {
            Iterator<Map.Entry<String, String>> it = data.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                this.items.add(new Pair<String, String>(entry.getKey(), entry.getValue()));
            }
        } else {
            throw new Exception("empty data");
        }
        return this;
    }
}
