/*
 * Shows a dialog pinned to the top of the activity's screen that lists a bold title and a grey
 * explanation line for each entry in the given list. The views are built in code in onCreate, and
 * the window is then set to full width with no dimming, so the screen behind the dialog stays
 * fully visible.
 */
package com.obratec.ting.android.host.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratec.ting.android.host.model.PermissionExplanation;

import java.util.List;

/**
 * Shown at the top of the screen while a permission request is open: the title and use of each
 * requested permission.
 */
public class PermissionExplanationDialog extends Dialog {

    /**
     * Read only in onCreate, so changes made to the list after the dialog is created are not
     * shown.
     */
    private final List<PermissionExplanation> explanations;

    public PermissionExplanationDialog(Activity activity, List<PermissionExplanation> explanations) {
        super(activity);
        this.explanations = explanations;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it runs ahead of building the views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16dp to pixels; for example, at a density of 2.0 this gives 32px of padding on
        // every side.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        // Each entry adds two rows; with an empty list, only the padded white box is shown.
        for (PermissionExplanation item : explanations) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.BLACK);
            root.addView(title);
            TextView text = new TextView(getContext());
            text.setText(item.getExplanation());
            text.setTextColor(Color.DKGRAY);
            root.addView(text);
        }
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the white root showing, with no default
            // dialog frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Without this flag cleared, the dialog would darken everything behind it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
