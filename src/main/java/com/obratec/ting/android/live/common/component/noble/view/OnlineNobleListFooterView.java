/*
 * Builds a footer of online noble tiers inside this LinearLayout. The list-taking constructor
 * inflates the footer layout into itself, finds the inner container, and adds one child per entry
 * for at most the first seven entries, each showing the entry's noble icon and its count. The list
 * must be non-null, since its size is read straight away. The two AttributeSet constructors
 * inflate nothing and keep no list.
 */
package com.obratec.ting.android.live.common.component.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.component.noble.entity.LiveItemOnlineNobleBrowse;

import java.util.List;

import app.resources2.ViewIds;

/**
 * 聊天界面增加在线贵族的View
 */

public class OnlineNobleListFooterView extends LinearLayout {

    /**
     * Held only so initView can inflate and load images after the constructor stores it.
     */
    private Context context;
    private List<LiveItemOnlineNobleBrowse> list;

    public OnlineNobleListFooterView(Context context, List<LiveItemOnlineNobleBrowse> list) {
        super(context);
        this.context = context;
        this.list = list;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.livecomm_item_online_noble_footer, this, true);
        LinearLayout live_ll_online_noble = (LinearLayout) findViewById(ViewIds.live_ll_online_noble);
        // The loop and the break below cap the footer at seven rows: with ten entries, indexes 0
        // to 6 are added and the last three are dropped.
        for (int i = 0; i < list.size(); i++) {
            if(i >= 7)break;
            LiveItemOnlineNobleBrowse item = list.get(i);
            // Inflated with attachToRoot false so it takes the container's layout params but is
            // attached only once, by addView below.
            View view = LayoutInflater.from(context).inflate(getNobleItemLayoutId(), live_ll_online_noble, false);
            ImageView img = (ImageView) view.findViewById(ViewIds.live_iv_noble_level);
            TextView tvNum = (TextView) view.findViewById(ViewIds.live_tv_noble_num);
            ImageManager.getInstance(context).displayImageDefault(img, item.nobleIcon, 0);
            // Converted to a String because setText(int) would treat the count as a string
            // resource id.
            tvNum.setText(String.valueOf(item.count));
            live_ll_online_noble.addView(view);
        }
    }

    /**
     * Called from the constructor through initView, so an override in a subclass runs before that
     * subclass's own fields are set.
     */
    public int getNobleItemLayoutId() {
        return R.layout.livecomm_online_noble_level;
    }

    public OnlineNobleListFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineNobleListFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
