/*
 * Shows a centered, fixed-width popup that offers a new viewer a gift package. onCreate sizes and
 * styles the window, then initViews loads a remote background image and the package image and
 * wires the send button. The package image comes from the constructor's imageUrl. When that is
 * empty, it comes from a path that the live action router derives from packageId. Tapping the send
 * button asks the same router to open that package item and then closes the dialog.
 */
package com.obratec.ting.android.live.common.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.router.BundleRouter;
import app.stats2.DensityUtils;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;

/**
 * 新观众礼物领取弹窗
 */
public class AudienceAcquireDialog extends LiveXmBaseDialog {

    /**
     * Serves as the inflate context and as the source of resources and display density.
     */
    private FragmentActivity activity;
    private String imageUrl;
    private long packageId;
    public AudienceAcquireDialog(@NonNull FragmentActivity context, String imageUrl, long packageId) {
        super(context);
        this.activity = context;
        this.imageUrl = imageUrl;
        this.packageId = packageId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.livecomm_dialog_new_audience_acquire, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is fixed at 280dp while height follows the content, so a 3x-density screen
            // gets an 840px-wide window.
            params.width = DensityUtils.dp2px(activity, 280.0f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
            window.setWindowAnimations(StyleIds.host_dialog_window_animation_fade);
            window.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.livecomm_bg_dialog_new_audience));
        }
        initViews(view);
    }

    private void initViews(View view) {
        ImageView imageView = view.findViewById(ViewIds.live_rl_acquire_bg);
        // Posted so the load runs after the view is attached and laid out, once its size is known.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                LiveRemoteResource.displayUrl(imageView, "https://images.example/storages/bb1f-livehwstorageprod/9A/AF/IArY95cOfYIjAACqXgQoSjB8.webp");
            }
        });
        ImageView packageAcquire = view.findViewById(ViewIds.live_tv_acquire_img);
        try {
            // An empty URL is replaced by the router's path for packageId and stored back in
            // imageUrl. Any exception from the lookup or the display is only printed, which leaves
            // the image blank.
            if (TextUtils.isEmpty(imageUrl)) {
                LiveActionRouter behavior = (LiveActionRouter) BundleRouter.getActionRouter("live");
            imageUrl =  behavior.getLiveFunctionAction().getLamiaPackageItemPath(packageId);
            }
            ImageManager.getInstance(activity).displayImageWithSize(packageAcquire, imageUrl, -1, DensityUtils.dp2px(activity, 80.0f), DensityUtils.dp2px(activity, 80.0f));
        } catch (Exception e){
            e.printStackTrace();
        }

        TextView acquireSend = view.findViewById(ViewIds.live_tv_acquire_send);
        acquireSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LiveActionRouter behavior = (LiveActionRouter) BundleRouter.getActionRouter("live");
                    // dismiss comes after this call inside the same try, so if opening the package
                    // throws, the dialog stays open.
                    behavior.getLiveFunctionAction().openGiftPackageItem(activity, packageId, 0L);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
