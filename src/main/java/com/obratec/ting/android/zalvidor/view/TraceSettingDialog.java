/*
 * Debug settings screen shown as a DialogFragment. onCreateDialog builds a title-less dialog,
 * onCreateView inflates the menu layout, onViewCreated wires the controls, and onActivityCreated
 * widens the window to full screen. Each control first shows the current value from
 * ZalviDorManager or its trace config, and then writes any user change back at once.
 */
package com.obratec.ting.android.zalvidor.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obratec.ting.android.zalvidor.R;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.trace3.TraceIds;
import app.trace3.TraceStyles;

/**
 * Full-screen debug dialog that switches the trace switches and upload environments and writes
 * each change straight to ZalviDorManager.
 */
public class TraceSettingDialog extends DialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params are ignored. The
        // full-screen size comes from the window attributes set in onActivityCreated.
        View view = inflater.inflate(R.layout.trace_debug_menu_dialog, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog gets content, so it comes right after
        // the Dialog is built and before the fragment's view is attached.
        Dialog dialog = new Dialog(getActivity(),TraceStyles.trace_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Removing the decor view padding is needed together with MATCH_PARENT. Otherwise the
        // style's default insets would leave a margin around the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            View decorView = window.getDecorView();
            decorView.setPadding(0,0,0,0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * Each control gets its checked state before its listener is attached, so showing the current
     * value does not call back into ZalviDorManager when the dialog opens.
     */
    private void bindViews(View view) {
        CheckBox debugType = view.findViewById(TraceIds.trace_switch_ksh_trace_debug);
        debugType.setChecked(ZalviDorManager.getInstance().isDevDebug());
        debugType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ZalviDorManager.getInstance().setDevDebug(isChecked);
            }
        });

        CheckBox uploadType = view.findViewById(TraceIds.trace_switch_ksh_trace_data_debug);
        uploadType.setChecked(ZalviDorManager.getInstance().isUploadDebug());
        uploadType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ZalviDorManager.getInstance().setUploadDebug(isChecked);
            }
        });

        RadioGroup traceTypeGroup = view.findViewById(TraceIds.trace_choose_trace_environment);
        RadioButton traceRelease = view.findViewById(TraceIds.trace_trace_release);
        RadioButton traceDebug = view.findViewById(TraceIds.trace_trace_debug);
        RadioButton traceUat = view.findViewById(TraceIds.trace_trace_uat);

        // 埋点环境：2 正式，3 测试，1 UAT
        int traceType = ZalviDorManager.getInstance().getTraceService();
        // Any trace service value other than 2, 3 or 1 leaves all three buttons unchecked.
        if (traceType == 2) {
            traceRelease.setChecked(true);
        } else if (traceType == 3) {
            traceDebug.setChecked(true);
        } else if (traceType == 1) {
            traceUat.setChecked(true);
        }

        // Each listener acts only when isChecked is true. Selecting a new button also unchecks the
        // old one and fires its listener with false, so only one switchTraceService call is made
        // per selection.
        traceRelease.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ZalviDorManager.getInstance().switchTraceService(2);
                }
            }
        });
        traceDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ZalviDorManager.getInstance().switchTraceService(3);
                }
            }
        });
        traceUat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ZalviDorManager.getInstance().switchTraceService(1);
                }
            }
        });

        // Both the clear-cache text and the close image send their clicks to onClick.
        View textView = view.findViewById(TraceIds.trace_tv_trace_clear_cache);
        textView.setOnClickListener(this);
        View closeImg = view.findViewById(TraceIds.trace_tv_close_dialog);
        closeImg.setOnClickListener(this);

        // xlog环境：4 测试，6 UAT，其余为正式
        RadioGroup xLogRadioGroup = view.findViewById(TraceIds.trace_choose_xlog_environment);
        int xlogCurCheck = TraceIds.trace_xlog_release;
        int traceXlogType = ZalviDorManager.getInstance().getTraceConfig().getXlogType(getContext());

        // A stored xlog type of 0 is treated as not set, and the trace service value is used
        // instead. Since the switch below only knows 4 and 6, any other fallback value selects
        // release.
        if (traceXlogType == 0) {
            traceXlogType = ZalviDorManager.getInstance().getTraceService();
        }
        switch (traceXlogType) {
            case 4:
                xlogCurCheck = TraceIds.trace_xlog_debug;
                break;
            case 6:
                xlogCurCheck = TraceIds.trace_xlog_uat;
                break;
            default:
                xlogCurCheck = TraceIds.trace_xlog_release;
                break;
        }
        // check() runs before the group listener is attached, so this initial selection does not
        // call setXlogType.
        xLogRadioGroup.check(xlogCurCheck);

        xLogRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Release is stored as 1. Selecting the UAT button stores 6 and the test button
                // stores 4. On reading, any value other than 4 or 6 shows release, so the stored 1
                // comes back as release.
                int traceXlogType = 1;
                if (checkedId == TraceIds.trace_xlog_debug) {
                    traceXlogType = 4;
                } else if (checkedId == TraceIds.trace_xlog_uat) {
                    traceXlogType = 6;
                }
                ZalviDorManager.getInstance().getTraceConfig().setXlogType(getContext(), traceXlogType);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clear cache re-attaches the manager to the current activity and then closes the dialog.
        // dismissAllowingStateLoss is used so that closing after the activity has saved its state
        // does not throw.
        if (v.getId() == TraceIds.trace_tv_trace_clear_cache) {
            ZalviDorManager.getInstance().attachContext(getActivity());
            dismissAllowingStateLoss();
        } else if (v.getId() == TraceIds.trace_tv_close_dialog) {
            dismissAllowingStateLoss();
        }
    }
}
