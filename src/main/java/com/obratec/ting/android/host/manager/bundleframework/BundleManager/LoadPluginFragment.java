/*
 * Shows a no-title, transparent, undimmed loading dialog for one plugin, named by the bundleName
 * argument, with a looping Lottie animation, a progress bar and a percentage label. It listens on
 * BundleEventBus from onCreate until onDestroy and ignores events for other plugins. Progress
 * events are posted to the progress bar so the view update runs on the UI thread. Completion fills
 * the bar and dismisses, while an error goes through dismissOnUiThread and dismissAfterMinDelay,
 * which keep the dialog up for at least 1200 ms after creation before dismissing and toasting. The
 * owner learns of the end through DismissCallback, fired from onDestroy.
 */
package com.obratec.ting.android.host.manager.bundleframework.BundleManager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.live.R;
import app.stats2.ToastUtil;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.event.BundleEvent;
import com.obratec.ting.android.host.manager.bundleframework.event.BundleEventBus;
import com.obratec.ting.android.host.manager.bundleframework.event.BundleEventListener;
import com.obratec.ting.android.host.view.XmLottieAnimationView;

public class LoadPluginFragment extends BaseDialogFragment implements BundleEventListener {
    private TextView percentText;
    private ProgressBar progressBar;
    /**
     * Notified from onDestroy and then set to null.
     */
    private LoadPluginFragment.DismissCallback callback;
    //插件包名
    private String bundleName;
    private XmLottieAnimationView lottieView;
    /**
     * Creation time in milliseconds, the start point for the minimum display time in
     * dismissAfterMinDelay.
     */
    private long createTime = 0;
    /**
     * Bound to the main looper; set to null in onDestroy.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stores the plugin id under the bundleName key, which onCreate reads back; every bus event is
     * matched against this value.
     */
    public static LoadPluginFragment newInstance(String bundleId) {
        LoadPluginFragment pane = new LoadPluginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundleName", bundleId);
        pane.setArguments(bundle);
        return pane;
    }

    public void setCallback(LoadPluginFragment.DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bundleName = getArguments().getString("bundleName");
        }
        // Listening starts here, before any view exists, which is why the progress handlers check
        // progressBar for null.
        BundleEventBus.getInstance().addListener(this);
        createTime = System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar and background dim and stops outside touches from closing the
        // dialog; skipped when no Dialog is attached.
        if (null != getDialog()) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0);
        }
        return inflater.inflate(getLayoutId(),container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.host_plugin_loading_page_anim;
        }
    }

    protected void initViews(View convertView, Bundle savedInstanceState) {
        percentText = convertView.findViewById(R.id.host_tv_bundle_percent);
        progressBar = convertView.findViewById(R.id.host_pb_bundle_downloading);

        // A failure while finding or loading the animation is caught, so the dialog still shows,
        // just without the animation.
        try {
            lottieView = convertView.findViewById(R.id.host_loading_plugin_view_progress_xmlottieview);
            lottieView.setImageAssetsFolder("lottie/host_loading/");
            lottieView.setAnimation("lottie/host_loading/loading.json");
            lottieView.loop(true);
            lottieView.setVisibility(View.VISIBLE);

            // Starts from the first frame and keeps looping until onDestroy cancels it.
            lottieView.setProgress(0.0f);
            lottieView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissOnUiThread(final String message) {
        // Runs directly on the main thread, otherwise hops to it through mainHandler; once
        // mainHandler has been cleared the call also runs directly.
        if (Looper.myLooper() == Looper.getMainLooper() || mainHandler == null) {
            dismissAfterMinDelay(message);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissAfterMinDelay(message);
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback fires on every destroy, whether the dialog closed after completion, after
        // an error, or for any other reason.
        if (callback != null) {
            callback.onDismiss();
        }
        mainHandler = null;
        this.callback = null;
        try {
            if (lottieView != null) {
                lottieView.cancelAnimation();
            }
        } catch (Exception e) {
        }

        BundleEventBus.getInstance().unregister(this);
    }

    @Override
    public void onStart(BundleEvent event) {
    }

    @Override
    public void onProgress(final BundleEvent event) {
        // Events for other plugins are ignored; progressBar stays null until initViews runs.
        if (!event.bundleName.equals(bundleName)) {
            return;
        }

        if (progressBar == null) {
            return;
        }

        // View.post moves the update onto the UI thread, whichever thread delivered the event.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                updateProgress(event.progress);
            }
        });
    }

    @Override
    public void onComplete(BundleEvent event) {
        try {
            if (!event.bundleName.equals(bundleName)) {
                return;
            }

            // The 100% update is only posted, so it runs after the dismiss has already been
            // requested; dismissAllowingStateLoss also works after state has been saved.
            mainHandler.post(this::onDownloadFinished);
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDownloadFinished() {
        updateProgress(100);
    }

    @Override
    public void onError(BundleEvent event, Throwable e) {
        try {
            if (!event.bundleName.equals(bundleName)) {
                return;
            }

            // Dismisses and then toasts a download-failure message asking the user to check the
            // network, subject to the minimum display time.
            dismissOnUiThread("插件下载失败,请检查您的网络！");
            if (e != null) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onProgressUpdate(final BundleEvent event) {
        if (!event.bundleName.equals(bundleName)) {
            return;
        }

        if (progressBar == null) {
            return;
        }

        progressBar.post(new Runnable() {
            @Override
            public void run() {
                updateProgress(event.progress);
            }
        });
    }

    /**
     * Keeps the dialog visible for at least 1200 ms from onCreate before dismissing and showing
     * the message. Example: created at t=0 and failing at t=500 gives loadTime 500, so the dismiss
     * is posted 700 ms later; failing at t=1500 dismisses at once. When the fragment is not added,
     * the full 1200 ms is always waited.
     */
    public void dismissAfterMinDelay(final String message) {
        if (!isAdded()) {
            try {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissAllowingStateLoss();
                        showToast(message);
                    }
                }, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            long nowTime = System.currentTimeMillis();
            long loadTime = nowTime - createTime;
            long minime = 1;
            if (loadTime < 1200) {
                minime = 1200 - loadTime;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissAllowingStateLoss();
                        showToast(message);
                    }
                }, minime);
            } else {
                dismissAllowingStateLoss();
                showToast(message);
            }
        }
    }

    private void showToast(String message) {
        // A null or empty message produces no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
    }

    /**
     * Sets the bar and a loading label; for progress 42 the label ends in 42%.
     */
    private void updateProgress(int progress) {
        if (progressBar == null) {
            return;
        }

        progressBar.setProgress(progress);
        String text = "加载中 " + progress + "%";
        percentText.setText(text);
    }

    /**
     * Implemented by the owner to learn when this dialog is destroyed.
     */
    interface DismissCallback {
        void onDismiss();
    }

    public int getLayoutId(){
        return R.layout.host_fra_load_plugin;

    }
}
