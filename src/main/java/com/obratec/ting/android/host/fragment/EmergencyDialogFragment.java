/*
 * Shows a wrap-sized dialog with close and OK buttons that both dismiss it. It fills the text from
 * the announcement EmergencyPlanManager returns for argument 3. When that announcement is null or
 * has empty content, the layout's own text is kept. Tapping outside or pressing back also cancels
 * it, since the dialog is left cancelable.
 */
package com.obratec.ting.android.host.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obratec.live.R;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.EmergencyPlanManager;
import com.obratec.ting.android.host.model.EmergencyPlan;

public class EmergencyDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, so this comes
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Transparent background, so only the inflated layout's own shape shows.
            window.setBackgroundDrawable(new ColorDrawable(0));

            // Inflated against the window's content container with attachToRoot false. The layout
            // params resolve against that parent, but the fragment returns the view for the dialog
            // to add.
            ViewGroup v = window.findViewById(android.R.id.content);
            rootView = inflater.inflate(R.layout.host_dialog_emergency, v,
                    false);

            // Sizes the window to the layout rather than the platform's default dialog width.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(true);

        closeButton = rootView.findViewById(R.id.host_iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Raised above its siblings so the close icon draws over, and receives taps before, any
        // overlapping view.
        closeButton.bringToFront();

        okButton = rootView.findViewById(R.id.host_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentText = rootView.findViewById(R.id.host_tv_content);
        EmergencyPlan.Announcement emergencyAnnouncement = EmergencyPlanManager.getInstance().getAnnouncement(3);
        if(emergencyAnnouncement != null && !TextUtils.isEmpty(emergencyAnnouncement.getContent())) {
            contentText.setText(emergencyAnnouncement.getContent());
        }

        return rootView;
    }

    private View closeButton;
    private View okButton;
    private TextView contentText;

    @Override
    public void onClick(View v) {

    }

}
