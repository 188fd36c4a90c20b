/*
 * Bottom-anchored, full-width agreement dialog. onCreate builds tappable agreement text from an
 * optional caller-supplied link followed by the default agreements, and wires up the cancel and
 * confirm views. Confirm notifies the listener, records a click trace with the button label, then
 * dismisses; cancel, back or an outside touch dismiss without notifying. setLinks and
 * setButtonText only take effect if called before the dialog is first created, since onCreate
 * reads them, while the listener is read at click time.
 */
package app.login2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback7.ReadyListener;
import app.progress.SafeDialog;

import com.obratec.ting.android.login.R;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import host.resources.ViewIds;

import login.LoginUtil;

public class RuleDialog extends SafeDialog implements View.OnClickListener{
     @Nullable
    private ImageView cancelView;
    @Nullable
    private TextView okView;
    @Nullable
    private ReadyListener listener;
    /**
     * A null linkText means only the default agreements are shown; linkUrl is passed along with
     * it.
     */
    private String linkText, linkUrl;
    private TextView titleView;

    public RuleDialog(@NonNull Context context) {
        super(context);
    }

    private void traceShown() {
        ZalviDorManager.TraceBuilder builder = new ZalviDorManager.TraceBuilder()
                .setMetaId(55547)
                .setServiceId("dialogView")
                .put("currPage", "");
        builder.createTrace();
    }

    private void traceOkClicked() {
        String name = "";
        // Falls back to an empty label when the confirm view was not found.
        if (okView != null && okView.getText() != null) {
            name = okView.getText().toString();
        }

        ZalviDorManager.TraceBuilder builder = new ZalviDorManager.TraceBuilder()
                .setMetaId(55548)
                .setServiceId("dialogClick")
                .put("currPage", "")
                .put("Item", name);
        builder.createTrace();
    }


    public void setLinks(String linkText, String linkUrl) {
        this.linkText = linkText;
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
            if (id == ViewIds.login_cancel) {
                this.dismiss();
            } else if (id == ViewIds.login_ok) {
                // The listener runs before dismiss is called.
                if (listener != null) {
                    listener.onReady();
                }
                traceOkClicked();
                this.dismiss();
            }
        }

    /**
     * Applied only in onCreate, so later calls don't change a view that has already been built.
     */
    @Nullable private String buttonText = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before content setup, because the platform throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (this.getWindow() != null) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                // Clears the decor padding so the layout can span the full screen width at the
                // bottom edge.
                decorView.setPadding(0, 0, 0, 0);
            }
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            this.getWindow().setAttributes(params);
        }
        setContentView(R.layout.login_layout_hint_choose_rule);
        titleView = (TextView) findViewById(ViewIds.login_sub_title);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (linkText != null) {
            LoginUtil.appendAgreementLink(linkText, linkUrl, builder, 0);
        }
        LoginUtil.appendDefaultAgreements(getContext(), builder, 0);
        titleView.setText(builder);
        // LinkMovementMethod makes the link spans tappable, and the transparent highlight hides
        // the tap highlight.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setHighlightColor(Color.TRANSPARENT);
        this.cancelView = (ImageView) findViewById(ViewIds.login_cancel);
        okView = (TextView) findViewById(ViewIds.login_ok);
        if (cancelView != null) {
            this.cancelView.setOnClickListener(this);
        }
        if (okView != null) {
            // A null or empty button text keeps the layout's default label.
            if (!TextUtils.isEmpty(buttonText)) {
                okView.setText(buttonText);
            }
            okView.setOnClickListener(this);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Recorded when the dialog is created, so later show calls on the same instance don't
        // record it again.
        traceShown();
    }


    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }


    public void setListener(@Nullable ReadyListener listener) {
        this.listener = listener;
    }

}
