/*
 * Shows a confirmation dialog built on GoLivingDialogFragment, with a title and two button labels
 * taken from the arguments bundle. newInstance stores the three strings and takes a MainActivity
 * from the given context or from the top activity. initContentView runs the base setup and then
 * shows each text view only when its string is non-empty. When the view is destroyed, the
 * inherited mOnDestroyHandle, if set, is told it is ready.
 */
package com.obratec.ting.android.live.host.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;

import app.ui.util.ViewUtils;

import app.live.res.ViewIds;

public class MicConnectedWhenLeaveRoom extends GoLivingDialogFragment {

    public static MicConnectedWhenLeaveRoom newInstance(Context context,
                                                        String title,
                                                        String positiveText,
                                                        String negativeText) {
        MicConnectedWhenLeaveRoom dialog = new MicConnectedWhenLeaveRoom();
        Bundle args = new Bundle();
        args.putString("live_message_txt", title);
        args.putString("live_ok_button_txt", positiveText);
        args.putString("live_cancel_button_txt", negativeText);
        dialog.setArguments(args);
        // mainActivity is left unset when neither the context nor the top activity is a
        // MainActivity.
        if (context instanceof MainActivity) {
            dialog.mainActivity = (MainActivity) context;
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            dialog.mainActivity = (MainActivity) BaseApplication.getTopActivity();
        }
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The handle fires after the base class has finished destroying the view.
        super.onDestroyView();
        if (null != mOnDestroyHandle) {
            mOnDestroyHandle.onReady();
        }
    }

    @Override
    protected void initContentView(View rootView, Bundle savedInstanceState) {
        // The base setup always runs. Without a bundle the method stops here, and the three views
        // keep whatever the base layout gave them.
        super.initContentView(rootView, savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        TextView finishTv = (TextView) findViewById(ViewIds.live_tv_finish);
        TextView confirmTv = (TextView) findViewById(ViewIds.live_tv_confirm);


        TextView viewById = (TextView) findViewById(ViewIds.live_tv_notice_title);
        viewById.setGravity(Gravity.CENTER);
        String title = args.getString("live_message_txt");
        String positiveText = args.getString("live_ok_button_txt");
        String negativeText = args.getString("live_cancel_button_txt");

        // TextUtils.isEmpty treats null and "" alike, so a missing or empty title hides the title
        // view.
        if (TextUtils.isEmpty(title)) {
            ViewUtils.setVisibilityAll(View.GONE, viewById);
        } else {
            ViewUtils.setVisibilityAll(View.VISIBLE, viewById);
            viewById.setText(title);
        }

        // positiveText goes to the finish view and negativeText to the confirm view. For example,
        // a label for the first and "" for the second leaves only the finish view visible.
        if (TextUtils.isEmpty(positiveText)) {
            ViewUtils.setVisibilityAll(View.GONE, finishTv);
        } else {
            ViewUtils.setVisibilityAll(View.VISIBLE, finishTv);
            finishTv.setText(positiveText);
        }
        if (TextUtils.isEmpty(negativeText)) {
            ViewUtils.setVisibilityAll(View.GONE, confirmTv);
        } else {
            ViewUtils.setVisibilityAll(View.VISIBLE, confirmTv);
            confirmTv.setText(negativeText);
        }
    }
}
