/*
 * A LinearLayout that inflates the common region layout into itself from every constructor and
 * exposes setText to fill its text view.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;

public class CommonIPLayout extends LinearLayout {
    private TextView ipText;

    public CommonIPLayout(Context context) {
        super(context);
        initView(context);
    }

    public CommonIPLayout(Context context, @Nullable
            AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonIPLayout(Context context, @Nullable
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View ipLayout = inflater.inflate(R.layout.host_layout_common_region, this, true);
        ipText = ipLayout.findViewById(HostResourceIds.host_tv_ip);
    }

    public void setText(String ip) {
        // If the layout has no view with that id, ipText is null and setText does nothing instead
        // of throwing.
        if (ipText != null) {
            ipText.setText(ip);
        }
    }
}
