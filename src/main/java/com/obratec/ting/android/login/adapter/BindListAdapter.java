/*
 * Supplies one list row per SettingInfo from a list the caller passes in. The adapter keeps that
 * list as given and reads it on every call. getView inflates the login_item_bind_list layout only
 * when no recycled view is passed in. It caches the row's child views in a ViewHolder stored as
 * the view's tag, then fills in the name and a status line from the item. The status text depends
 * on two flags of the item, and the divider is hidden only on the last row.
 */
package com.obratec.ting.android.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratec.ting.android.login.R;
import com.obratec.ting.android.login.model.SettingInfo;

import java.util.List;

import host.resources.ViewIds;

public class BindListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Kept as passed in, so getCount and the last-row check always read the list's current size.
     */
    private final List<SettingInfo> settings;

    public BindListAdapter(Context context, List<SettingInfo> settings) {
        inflater = LayoutInflater.from(context);
        this.settings = settings;
    }

    @Override
    public int getCount() {
        return settings.size();
    }

    @Override
    public Object getItem(int position) {
        return settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // children are looked up once. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.login_item_bind_list,
                    parent, false);
            holder.nameView = (TextView) convertView
                    .findViewById(ViewIds.login_setting_name);
            holder.infoView = (TextView) convertView
                    .findViewById(ViewIds.login_setting_otherinfo);
            holder.arrowIcon = (ImageView) convertView.findViewById(ViewIds.login_right);
            holder.divider = convertView.findViewById(ViewIds.login_bindlist_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SettingInfo item = (SettingInfo) getItem(position);
        // A bound, expired item shows the expiry text, and a bound, current item shows its own
        // text. An unbound item shows the prompt to bind.
        if (item.isSetting()) {
            if (item.isExpired()) {
                holder.infoView
                        .setText(R.string.login_bind_expire);
            } else {
                // Concatenating with an empty string gives a String, so the text overload of
                // setText is called. A null value would appear as "null".
                holder.infoView.setText(item.getTextWake() + "");
            }
        } else {
            holder.infoView
                    .setText(R.string.login_go_bind);
        }

        holder.nameView.setText(item.getNameWake());

        // the last row has no divider below it
        if (position + 1 == settings.size()) {
            // Both branches are needed because a recycled view may come from a row that used to be
            // last. With three items, only position 2 hides the divider.
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView nameView;
        TextView infoView;
        View divider;
        ImageView arrowIcon;
    }
}
