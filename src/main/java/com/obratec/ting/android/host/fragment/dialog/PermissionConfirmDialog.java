/*
 * Shows a centred, non-cancelable message dialog whose single OK button dismisses it. newInstance
 * writes the message into a public field rather than into arguments, and onDismiss forwards to an
 * optional external listener.
 */
package com.obratec.ting.android.host.fragment.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;

import app.stats2.DensityUtils;

public class PermissionConfirmDialog extends BaseDialogFragment implements View.OnClickListener {
  /**
   * 传入参数
   */
  public String message = "";

  private DialogInterface.OnDismissListener dismissCallback;

  public static PermissionConfirmDialog newInstance(String message) {
    PermissionConfirmDialog bindMobileConfirmDialog = new PermissionConfirmDialog();
    bindMobileConfirmDialog.message = message;
    return bindMobileConfirmDialog;
  }

  @Override
  public void onClick(View v) {
    dismiss();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // setCancelable(false) means back presses and outside touches do not close it; only the OK
    // button does.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCancelable(false);
    Window window = getDialog().getWindow();
    if (window == null) {
      return null;
    }
    // ColorDrawable(0) is fully transparent, so only the inflated layout's own background shows.
    window.setBackgroundDrawable(new ColorDrawable(0));

    // The window content view is passed only to resolve layout params; the view is not attached
    // here.
    final View rootView = inflater.inflate(R.layout.host_dialog_permission_confirm, (ViewGroup) window.findViewById(android.R.id.content), false);
    TextView tvMessgae = rootView.findViewById(HostResourceIds.host_tv_dialog_des);
    // A null or empty message keeps the layout's default text.
    if (!TextUtils.isEmpty(message)) {
           tvMessgae.setText(message);
    }

    rootView.findViewById(HostResourceIds.host_tv_dialog_ok).setOnClickListener(this);

    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    // Screen width minus 50dp on each side; for example, 1080 px at density 3 gives 1080 - 300 =
    // 780 px.
    layoutParams.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 50.0F) * 2;
    layoutParams.gravity = Gravity.CENTER;
    window.setAttributes(layoutParams);
    return rootView;
  }


  @Override
  public void onDismiss(DialogInterface dialog) {
    // The external listener runs after the base dismissal and receives the same DialogInterface.
    super.onDismiss(dialog);
    if (dismissCallback != null) {
      dismissCallback.onDismiss(dialog);
    }
  }

  public void setDismissCallback(DialogInterface.OnDismissListener dismissCallback) {
    this.dismissCallback = dismissCallback;
  }
}
