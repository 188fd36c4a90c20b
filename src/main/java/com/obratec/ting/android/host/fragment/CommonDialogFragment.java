/*
 * A simple dialog that shows a view given by the caller above an OK button and a close icon.
 * newInstance stores a use_new_ui flag in the arguments, and onCreateView uses it to choose
 * between two layouts. setContentView can be called before or after the view exists: before, the
 * view is kept and added in onCreateView; after, it is added at once. OK runs okClickListener when
 * set and then dismisses, and the close icon just dismisses.
 */
package com.obratec.ting.android.host.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;

public class CommonDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private View rootView;
    private String buttonText = "知道了";
    private View.OnClickListener okClickListener;
    private ViewGroup layoutContainer;
    private TextView okButton;
    private View closeView;
    private View contentView;
    private boolean primaryStyle;
    private boolean useNewUi;

    /**
     * The OK and close views have their own anonymous listeners, so their clicks never reach this
     * method.
     */
    @Override
    public void onClick(View v) {

    }

    private void addContentView() {
        if (contentView == null) {
            return;
        }
        // The view is first removed from any earlier parent, because adding a view that already
        // has a parent throws.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        layoutContainer.addView(contentView);
        // The cast relies on layoutContainer being a RelativeLayout, so addView gives the view
        // RelativeLayout params. The content view is then centred in the container.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.setLayoutParams(params);
    }

    public static CommonDialogFragment newInstance(boolean useNewUi) {
        Bundle args = new Bundle();
        args.putBoolean("use_new_ui", useNewUi);
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without the argument, for example when built with the plain constructor, useNewUi stays
        // false and the older layout is used.
        if (getArguments() != null && getArguments().containsKey("use_new_ui")){
            useNewUi = getArguments().getBoolean("use_new_ui");
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Inflating against the window's content view gives the root proper layout params, and
            // passing false keeps it from being attached there.
            rootView = inflater.inflate(useNewUi?R.layout.host_dialog_common_new:R.layout.host_dialog_common, (ViewGroup) window.findViewById(android.R.id.content), false);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setCancelable(true);

        layoutContainer = (ViewGroup) rootView.findViewById(HostResourceIds.host_layout_container);
        // The content view given to setContentView is added here; without one (for example after the
        // fragment is recreated) the container stays empty.
        addContentView();

        okButton = (TextView) rootView.findViewById(HostResourceIds.host_tv_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okClickListener != null) {
                    okClickListener.onClick(v);
                }
                dismiss();
            }
        });
        okButton.setText(buttonText);
        // Primary style uses the rounded background with opaque white text (0xFFFFFFFF). Otherwise
        // the button uses the square outline background with red text.
        okButton.setBackgroundResource(primaryStyle ? DrawableIds.host_bg_rect_stroke_f86442_radius_24 : DrawableIds.host_bg_rect_stroke_f86442);
        okButton.setTextColor(primaryStyle ? 0xFFFFFFFF : Color.parseColor("#ff4444"));
        closeView = rootView.findViewById(HostResourceIds.host_iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Raises the close icon to the top of its parent's drawing order, so sibling views do not
        // cover it.
        closeView.bringToFront();
        return rootView;
    }
    /**
     * A null view is ignored, so this call cannot clear a view that is already set.
     */
    public void setContentView(View contentView){
        if (contentView != null){
            this.contentView = contentView;
            if (layoutContainer != null){
                addContentView();
            }
        }
    }
}
