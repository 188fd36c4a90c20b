package app.gender;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom dialog that lets the user pick a gender: row 0 is male, row 1 is female (the caller maps
 * the row to the server value). The check box below says whether the gender stays hidden from
 * others; its state goes to the listener with every pick and whenever it changes.
 */
public class GenderSelectDialog extends Dialog {

    private static final String[] OPTIONS = {"男", "女"};

    private final int gender;
    private boolean privacyChecked;
    private SelectListener selectListener;
    private CheckBox privacyBox;

    /**
     * @param gender the current gender as the server gives it (1 male, 2 female); any other value
     *               marks no row.
     */
    public GenderSelectDialog(Activity activity, int gender) {
        super(activity);
        this.gender = gender;
    }

    public void setPrivacyChecked(boolean checked) {
        privacyChecked = checked;
        if (privacyBox != null) {
            privacyBox.setChecked(checked);
        }
    }

    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    @Override
    public void show() {
        if (privacyBox == null) {
            setContentView(buildContent());
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        super.show();
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < OPTIONS.length; i++) {
            final int which = i;
            TextView row = new TextView(getContext());
            row.setText(OPTIONS[i]);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(16);
            // The current gender (1 male, 2 female) is the highlighted row.
            row.setTextColor(gender == i + 1 ? Color.parseColor("#FF4477") : Color.parseColor("#333333"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onGenderSelected(which, privacyChecked);
                    }
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        privacyBox = new CheckBox(getContext());
        privacyBox.setText("不公开性别");
        privacyBox.setChecked(privacyChecked);
        privacyBox.setPadding(padding, padding / 2, padding, padding / 2);
        privacyBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            privacyChecked = isChecked;
            if (selectListener != null) {
                selectListener.onPrivacyChanged(isChecked);
            }
        });
        root.addView(privacyBox);
        return root;
    }

    /**
     * Told of each pick (row 0 male, row 1 female) and of each change of the privacy box.
     */
    public abstract static class SelectListener {
        public abstract void onGenderSelected(int which, boolean privacyChecked);

        public abstract void onPrivacyChanged(boolean privacyChecked);
    }
}
