/*
 * Shows a titleless dialog listing text options, one row per string, with a divider under every
 * row except the last. onCreate inflates the dialog layout and attaches a NoticeMenuClickAdapter.
 * Its rows are built by NoticeMenuAdapter.getView from the layout given by getItemLayout.
 */
package app.notice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;

import java.util.List;

import app.resources6.ViewIds;

public class NoticeMenuDialog extends MenuDialog {

    public NoticeMenuDialog(Activity context, List<String> items) {
        super(context, items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutRes());

        listView = (ListView) findViewById(ViewIds.listview);
        adapter = new NoticeMenuClickAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.chat_item_notice_menu;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.chat_dialog_notice_menu;
    }


    abstract class NoticeMenuAdapter extends MenuDialog.MenuAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // A new row is inflated with no parent, and its holder is stored as the view's tag
                // so a recycled row skips the findViewById lookups.
                View view = LayoutInflater.from(activity).inflate(getItemLayout(), null);
                viewHolder = new ViewHolder();
                viewHolder.text = (TextView) view.findViewById(ViewIds.chat_tv_option);
                viewHolder.divider = view.findViewById(ViewIds.chat_view_divider);
                view.setTag(viewHolder);
                convertView = view;
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.text.setText((CharSequence) items.get(position));
            // With three items, positions 0 and 1 show the divider and position 2 hides it.
            viewHolder.divider.setVisibility(position == items.size() - 1 ? View.GONE
                    : View.VISIBLE);
            return convertView;
        }
    }

    public class ViewHolder {
        TextView text;
        View divider;
    }
}
