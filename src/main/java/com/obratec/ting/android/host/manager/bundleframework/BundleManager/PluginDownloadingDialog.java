/*
 * Shows a non-cancelable download dialog for the plugin named by the bundle_activity_tag argument,
 * resolving that name to a BundleModel from Configure.bundleList. On each resume it listens on
 * BundleEventBus until pause and asks PluginInfoManager for the plugin's info. A usable info model
 * is handed to the PluginListener, while missing info, a lookup error or an error event ends the
 * dialog and calls DownloadCallback.onFinished. Progress and completion events update the bar and
 * percentage, and completion dismisses without the callback.
 */
package com.obratec.ting.android.host.manager.bundleframework.BundleManager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.obratec.live.R;
import com.obratec.ting.android.framework.util.DisplayUtil;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.event.BundleEvent;
import com.obratec.ting.android.host.manager.bundleframework.event.BundleEventBus;
import com.obratec.ting.android.host.manager.bundleframework.event.BundleEventListener;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.model.plugin.PluginInfoModel;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;

public class PluginDownloadingDialog extends BaseDialogFragment implements View.OnClickListener, BundleEventListener {
    private TextView percentText;
    private ProgressBar progressBar;
    private BundleModel bundleModel;
    private PluginDownloadingDialog.DownloadCallback callback;
    /**
     * Set only through the constructor; receives the fetched plugin info.
     */
    private PluginListener listener;

    public PluginDownloadingDialog(PluginListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches cannot close the dialog; the hide link is the user's way out.
        setCancelable(false);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT
                    , WindowManager.LayoutParams.WRAP_CONTENT);
        }

        View view = inflater.inflate(R.layout.host_dialog_downloading_plugin, container, false);
        // Gives the root a 280 dp width when the inflated layout carries no layout params.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(getActivity(), 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        percentText = view.findViewById(R.id.host_tv_percent);
        progressBar = view.findViewById(R.id.host_pb_downloading);
        TextView hideView = view.findViewById(R.id.host_tv_hide);
        hideView.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String bundleName = bundle.getString("bundle_activity_tag");
            if (!TextUtils.isEmpty(bundleName)) {
                // Takes the first model whose bundleName equals the tag; with no match bundleModel
                // stays null.
                for (BundleModel item : Configure.bundleList) {
                    if (item.bundleName.equals(bundleName)) {
                        bundleModel = item;
                        break;
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listening happens only when a model was found, so the event handlers can read
        // bundleModel.bundleName.
        if (bundleModel != null) {
            BundleEventBus.getInstance().register(this);
        }

        // Runs on every resume, so coming back to the dialog requests the plugin info again.
        resolveBundle();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (bundleModel != null) {
            BundleEventBus.getInstance().unregister(this);
        }
    }

    private void resolveBundle() {
    // With no resolved model there is nothing to download, so the owner is told the work is
    // finished.
    if (bundleModel != null) {
        startDownload(bundleModel);
    } else {
        if (callback!=null)
        callback.onFinished();
    }
}

    public void startDownload(BundleModel bundleModel) {
        // Only the first package name is used; an empty name starts no request and leaves the
        // dialog open.
        String packageName = bundleModel.packageNameList.get(0);
        if (!TextUtils.isEmpty(packageName)) {
            PluginInfoManager.getInstance().fetchPluginInfo(true, packageName, new DataCallback() {
                @Override
                public void onSuccess(Object object) {
                    handlePluginInfo((PluginInfoModel) object);
                }

                public void handlePluginInfo(PluginInfoModel model) {
                    // A null model, an empty file version or a status of 6 each end the dialog
                    // through finishAndNotify.
                    if (model == null || TextUtils.isEmpty(model.getFileVersion())
                            || model.getStatus() == 6) {
                        finishAndNotify();
                        return;
                    }

                    // The listener is called only while canUpdateUi() reports true; the third
                    // argument is always true here.
                    if(canUpdateUi()&&listener!=null)
                        listener.onPluginInfo(model, bundleModel, true);

                }

                @Override
                public void onError(int i, String s) {
                    finishAndNotify();
                }
            });
        }
    }


    public void showDialog(FragmentManager manager){
        show(manager, "PluginDownloadingDialog");
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Hiding dismisses without calling DownloadCallback.
        if (vId == R.id.host_tv_hide) {
            dismiss();
        }
    }

    public void setCallback(PluginDownloadingDialog.DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(BundleEvent event) {
    }

    @Override
    public void onProgress(BundleEvent event) {
        if (!event.bundleName.equals(bundleModel.bundleName)) {
            return;
        }

        progressBar.post(new Runnable() {
            @Override
            public void run() {
                // onProgress events show 0%; the event's own percentage is applied only in
                // onProgressUpdate.
                updateProgress(0);
            }
        });
    }

    @Override
    public void onComplete(BundleEvent event) {
        if (!event.bundleName.equals(bundleModel.bundleName)) {
            return;
        }

        progressBar.post(new Runnable() {
            @Override
            public void run() {
                // Completion shows 100% and closes without notifying DownloadCallback.
                updateProgress(100);
                dismiss();
            }
        });
    }

    @Override
    public void onProgressUpdate(BundleEvent event) {
        if (!event.bundleName.equals(bundleModel.bundleName)) {
            return;
        }

        progressBar.post(new Runnable() {
            @Override
            public void run() {
                updateProgress(event.progress);
            }
        });
    }

    @Override
    public void onError(BundleEvent event, Throwable e) {
        if (!event.bundleName.equals(bundleModel.bundleName)) {
            return;
        }

        progressBar.post(new Runnable() {
            @Override
            public void run() {
                // Errors end the dialog on the UI thread and notify the owner.
                finishAndNotify();
            }
        });
    }

    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // For progress 37 the label reads 37%.
        String text = progress + "%";
        percentText.setText(text);
    }

    private void finishAndNotify() {
        // Both the callback and the dismiss are skipped when canUpdateUi() reports false.
        if (canUpdateUi()) {
            if (callback != null) {
                callback.onFinished();
            }
            dismiss();
        }
    }

    interface DownloadCallback {
        void onFinished();
    }
}
