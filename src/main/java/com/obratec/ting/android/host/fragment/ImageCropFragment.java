/*
 * Hosts an image-cropping screen built on UCropView. The fragment's arguments carry the input and
 * output URIs and the crop options, which loadFromBundle and parseOptions apply to the
 * GestureCropImageView and OverlayView. onClick routes the buttons to cancel, reset, rotate, save
 * or the cover-rule page. Saving crops asynchronously, reports a CropResult through CropCallback,
 * then closes the screen through finish. Load failures, missing URIs and crop failures become
 * error results with code 96, and a successful crop gives code 69. In live mode a frame is placed
 * over the crop rectangle, and an optional tip shows for three seconds.
 */
package com.obratec.ting.android.host.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;
import app.async.TaskScheduler;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import app.callback7.ReadyListener;
import logging.ErrorLogger;
import app.ucrop.res.ColorRes2;
import app.ucrop.res.DimenRes;
import app.ui.util.ViewUtils;

import java.util.ArrayList;

public class ImageCropFragment extends BaseFragment2 implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Receives every cancel and result. Each use checks for null, so a fragment created without
     * newInstance reports nothing.
     */
    protected CropCallback callback;
    protected UCropView cropView;
    protected GestureCropImageView cropImageView;
    protected OverlayView overlayView;
    /**
     * These defaults hold until parseOptions reads the bundle. An unknown format name there also
     * falls back to JPEG.
     */
    protected Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    protected int compressQuality = 90;
    /**
     * Set while a cropAndSaveImage call is in flight, so repeated taps on save are ignored. Both
     * crop callbacks clear it once they pass their canUpdateUi check.
     */
    protected boolean saving;
    private TextView cancelButton;
    private TextView resetButton;
    private TextView saveButton;
    private ImageView rotateButton;
    private ImageView tipButton;
    /**
     * Gesture codes read by applyGestureModes. The default {1, 2, 3} enables both scaling and
     * rotation.
     */
    private int[] allowedGestures = new int[]{1, 2, 3};
    private boolean isLive = false;
    /**
     * rotateImage passes this value unchanged to cropImageView.D on each tap.
     */
    private float rotationAngle = 270f;
    /**
     * Read from the bundle. In live mode it makes the tip image show, then hide again after 3000
     * ms.
     */
    private boolean showCoverTip;
    /**
     * parseOptions installs this listener before loadFromBundle calls setImageUri, so the load
     * callbacks from that call reach it.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            // Load callbacks can arrive after the fragment can no longer update its UI. This check
            // drops all work in that case.
            if (!canUpdateUi()) {
                return;
            }
            if (cropView != null) {
                // The fade of the crop view to full opacity, over 300 ms, waits until
                // doAfterAnimation signals readiness.
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
                    }
                });
            }
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            if (!canUpdateUi()) {
                return;
            }
            if (callback != null) {
                // A failed image load is reported as an error result, and then the screen closes.
                callback.onResult(createErrorResult(e));
            }
            finish();
        }

        // Angle and scale changes need no handling on this screen.
        @Override
        public void c(float currentAngle) {
        }

        @Override
        public void d(float currentScale) {
        }
    };

    public ImageCropFragment() {
    }

    /**
     * The bundle supplies the URIs and options that initUi reads through loadFromBundle. The
     * callback is kept on the instance and is not stored in the bundle.
     */
    public static ImageCropFragment newInstance(Bundle options, CropCallback cropCallback) {
        ImageCropFragment cropFragment = new ImageCropFragment();
        cropFragment.setArguments(options);
        cropFragment.setCallback(cropCallback);
        return cropFragment;
    }

    private void resetCrop(View view) {
        // Re-reads the original arguments. This reapplies every option and sets the image URIs
        // again.
        loadFromBundle(getArguments());
        if (cropImageView != null) {
            // Posted to the view's queue, so the transform reset runs after this click handler
            // returns. It does nothing if no drawable is loaded at that point.
            cropImageView.post(() -> resetImageTransform());
        }
    }

    private void rotateImage(View view) {
        if (cropImageView == null) return;
        // F is called after D, the same closing call that resetImageTransform makes.
        cropImageView.D(rotationAngle);
        cropImageView.F();
    }

    private void resetImageTransform() {
        if (cropImageView == null || cropImageView.getDrawable() == null) return;
        cropImageView.z();

        // Passing the negated current angle to D undoes the rotation. For example, a current angle
        // of 90 passes -90.
        cropImageView.D(-cropImageView.getCurrentAngle());
        final float minR = cropImageView.getMinScale();
        // The 0.001 margin skips K when the scale sits at the minimum apart from float noise. With
        // a minimum of 1.0, a scale of 1.0005 is left alone, while 1.5 is reset.
        if (cropImageView.getCurrentScale() > minR + 0.001f) {
            cropImageView.K(minR);
        }
        cropImageView.F();
    }

    private void loadFromBundle(@NonNull Bundle bundle) {
        // The flags are read first because parseOptions depends on isLive and showCoverTip.
        isLive = bundle.getBoolean("islive");
        showCoverTip = bundle.getBoolean("isShowCoverTip");
        Uri inputUri = bundle.getParcelable("com.yalantis.ucrop.InputUri");
        Uri outputUri = bundle.getParcelable("com.yalantis.ucrop.OutputUri");
        // Options, including the transform listener, are applied before setImageUri so that the
        // load sees them.
        parseOptions(bundle);
        if (inputUri != null && outputUri != null) {
            try {
                // Any exception from setting the URIs becomes an error result through the
                // callback, and the method returns without closing the screen.
                cropImageView.setImageUri(inputUri, outputUri);
                return;
            } catch (Exception e) {
                if (callback != null) {
                    callback.onResult(createErrorResult(e));
                }
                return;
            }
        }
        // Reached when either URI is absent. The error wraps a NullPointerException that carries a
        // localized message.
        if (callback != null) {
            callback.onResult(createErrorResult(
                    new NullPointerException(getString(R.string.host_not_contain_uri))
            ));
        }
    }

    /**
     * A gesture turns on if any entry allows it, so order and duplicates do not matter. For
     * example, {1, 1, 1} enables only scaling and {2, 2, 2} only rotation.
     */
    private void applyGestureModes() {
        if (cropImageView == null) return;
        boolean canScale = false;
        boolean canRotate = false;
        // 3 enables both gestures, 1 only scaling, 2 only rotation
        for (int gesture : allowedGestures) {
            if (gesture == 3 || gesture == 1) {
                canScale = true;
            }
            if (gesture == 3 || gesture == 2) {
                canRotate = true;
            }
        }
        cropImageView.setScaleEnabled(canScale);
        cropImageView.setRotateEnabled(canRotate);
    }

    protected CropResult createErrorResult(Throwable error) {
        // Error results use code 96 and carry the throwable under the uCrop error key.
        return new CropResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", error));
    }

    public final String getCoverRuleUrl() {
        return "https://m.host.example/gatekeeper/live-anchor-admin/live-cover-rule";
    }

    protected CropResult createSuccessResult(Uri uri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // Success results use code 69. The extras hold the output URI, the crop offsets and the
        // result size.
        return new CropResult(69,
                new Intent()
                        .putExtra("com.yalantis.ucrop.OutputUri", uri)
                        .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                        .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                        .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                        .putExtra("com.yalantis.ucrop.OffsetY", offsetY));
    }

    public void cancelCrop(View view) {
        // Cancelling never calls onResult; the callback only receives onCancel.
        if (callback != null) {
            callback.onCancel();
        }
        finish();
    }

    public void saveCrop(View view) {
        // Ignored while a save is running, or before initUi has bound the view.
        if (saving) return;
        if (cropImageView == null) return;
        saving = true;
        // Shows the loading state until one of the crop callbacks sets it back to OK.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        cropImageView.cropAndSaveImage(compressFormat, compressQuality,
                new BitmapCropCallback() {
                    @Override
                    public void onCropSuccess(@NonNull Uri outUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        // If the UI can no longer be updated, the result is dropped and saving
                        // stays set.
                        if (!canUpdateUi()) {
                            return;
                        }
                        onPageLoadingCompleted(BaseFragment.PageState2.OK);
                        saving = false;
                        if (callback != null) {
                            callback.onResult(createSuccessResult(outUri,
                                    offsetX, offsetY, imageWidth, imageHeight));
                        }
                        // finish is called after the callback, so the receiver gets the result
                        // before the screen is asked to close.
                        finish();
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable e) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        onPageLoadingCompleted(BaseFragment.PageState2.OK);
                        saving = false;
                        if (callback != null) {
                            callback.onResult(createErrorResult(e));
                        }
                        finish();
                        // The failure is also logged after the close is requested.
                        ErrorLogger.logError("ImageCropFragment", "ImageCropFragment", e);
                    }
                });
    }

    protected void parseOptions(@Nullable Bundle bundle) {
        if (bundle == null) return;
        String compressionFormatName = bundle.getString("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat format = null;
        // The name must match an enum constant exactly. "PNG" selects PNG, but "png" throws inside
        // valueOf and falls back to JPEG, the same as an absent name.
        if (!TextUtils.isEmpty(compressionFormatName)) {
            try {
                format = Bitmap.CompressFormat.valueOf(compressionFormatName);
            } catch (IllegalArgumentException e) {
                format = null;
            }
        }
        compressFormat = format == null ? Bitmap.CompressFormat.JPEG : format;
        compressQuality = bundle.getInt("com.yalantis.ucrop.CompressionQuality", 90);
        int[] allowedGestures = bundle.getIntArray("com.yalantis.ucrop.AllowedGestures");
        // The array is used only when it has exactly three entries. Any other length, or a missing
        // array, restores {1, 2, 3}.
        if (allowedGestures != null && allowedGestures.length == 3) {
            this.allowedGestures = allowedGestures;
        } else {
            this.allowedGestures = new int[]{1, 2, 3};
        }
        // View settings are skipped when initUi has not yet bound the crop views.
        if (cropImageView != null) {
            // Missing keys fall back to these defaults: bitmap size 0, scale multiplier 10 and
            // animation 500 ms.
            cropImageView.setMaxBitmapSize(bundle.getInt("com.yalantis.ucrop.MaxBitmapSize", 0));
            cropImageView.setMaxScaleMultiplier(bundle.getFloat("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f));
            cropImageView.setImageToWrapCropBoundsAnimDuration(bundle.getInt("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));
            applyGestureModes();
            float ratioX = bundle.getFloat("com.yalantis.ucrop.AspectRatioX", -1f);
            float ratioY = bundle.getFloat("com.yalantis.ucrop.AspectRatioY", -1f);
            int aspectRatioSelectedByDefault = bundle.getInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
            ArrayList<AspectRatio> aspectRatioList = bundle.getParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions");
            // Explicit ratios take precedence over the preset list. For example, 16 and 9 give
            // about 1.78, while 0 and 0 give NaN, which becomes 0.
            if (ratioX >= 0 && ratioY >= 0) {
                final float targetAspectRatio = !Float.isNaN(ratioX / ratioY) ? ratioX / ratioY : 0;
                cropImageView.setTargetAspectRatio(targetAspectRatio);
            } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
                final float targetAspectRatio = aspectRatioList.get(aspectRatioSelectedByDefault).f() /
                        aspectRatioList.get(aspectRatioSelectedByDefault).g();
                cropImageView.setTargetAspectRatio(!Float.isNaN(targetAspectRatio) ? targetAspectRatio : 0);
            } else {
                cropImageView.setTargetAspectRatio(0.0f);
            }
            int maxSizeX = bundle.getInt("com.yalantis.ucrop.MaxSizeX", 0);
            int maxSizeY = bundle.getInt("com.yalantis.ucrop.MaxSizeY", 0);
            // Result size limits are set only when both are positive. If one dimension is missing,
            // neither limit is applied.
            if (maxSizeX > 0 && maxSizeY > 0) {
                cropImageView.setMaxResultImageSizeX(maxSizeX);
                cropImageView.setMaxResultImageSizeY(maxSizeY);
            }
            cropImageView.setTransformImageListener(transformListener);
        }
        if (overlayView != null) {
            // Each overlay option falls back to the literal default or a library color or
            // dimension resource when its key is absent.
            overlayView.setFreestyleCropEnabled(bundle.getBoolean("com.yalantis.ucrop.FreeStyleCrop",
                    false));
            Context context = overlayView.getContext();
            overlayView.setDimmedColor(bundle.getInt("com.yalantis.ucrop.DimmedLayerColor",
                    ContextCompat.getColor(context, ColorRes2.ucrop_color_default_dimmed)));
            overlayView.setCircleDimmedLayer(bundle.getBoolean("com.yalantis.ucrop.CircleDimmedLayer",
                    false));
            overlayView.setShowCropFrame(bundle.getBoolean("com.yalantis.ucrop.ShowCropFrame", true));
            overlayView.setCropFrameColor(bundle.getInt("com.yalantis.ucrop.CropFrameColor",
                    ContextCompat.getColor(context, ColorRes2.ucrop_color_default_crop_frame)));
            overlayView.setCropFrameStrokeWidth(bundle.getInt("com.yalantis.ucrop.CropFrameStrokeWidth"
                    , context.getResources().getDimensionPixelSize(DimenRes.ucrop_default_crop_frame_stoke_width)));
            // Live mode registers this fragment as a layout listener so that onGlobalLayout can
            // place the frame. It also shows the live-only controls.
            if (isLive) {
                overlayView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                ViewUtils.setVisibilityAll(View.VISIBLE, findViewById(HostResourceIds.host_ll_crop));
                if (showCoverTip) {
                    ViewUtils.setVisibilityAll(View.VISIBLE, findViewById(HostResourceIds.host_iv_tip_crop));
                    // Hides the tip again through TaskScheduler after 3000 ms.
                    TaskScheduler.postMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.setVisibilityAll(View.GONE, findViewById(HostResourceIds.host_iv_tip_crop));
                        }
                    }, 3000);
                }
                // initUi binds tipButton before it calls loadFromBundle, so the button is
                // available here.
                tipButton.setOnClickListener(this);
            }
            overlayView.setShowCropGrid(bundle.getBoolean("com.yalantis.ucrop.ShowCropGrid",
                    true));
            // The grid defaults to 2 rows and 2 columns.
            overlayView.setCropGridRowCount(bundle.getInt("com.yalantis.ucrop.CropGridRowCount", 2));
            overlayView.setCropGridColumnCount(bundle.getInt("com.yalantis.ucrop.CropGridColumnCount"
                    , 2));
            overlayView.setCropGridColor(bundle.getInt("com.yalantis.ucrop.CropGridColor",
                    ContextCompat.getColor(context, ColorRes2.ucrop_color_default_crop_grid)));
            overlayView.setCropGridStrokeWidth(bundle.getInt("com.yalantis.ucrop.CropGridStrokeWidth"
                    , context.getResources().getDimensionPixelSize(DimenRes.ucrop_default_crop_grid_stoke_width)));
        }
    }

    @Override
    public void finish() {
        // Does nothing once the fragment is detached. The runnable checks the activity again
        // because it may run later.
        if (isAdded() && getActivity() != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }

                    // Inside MainActivity the base fragment finish is used. Any other host is
                    // closed through onBackPressed, and exceptions from that call are printed and
                    // swallowed.
                    if (activity instanceof MainActivity) {
                        ImageCropFragment.super.finish();
                    } else {
                        try {
                            activity.onBackPressed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Runs immediately on the main thread. From any other thread the runnable is handed to
            // runOnUiThread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(runnable);
                }
            }
        }
    }

    public void setCallback(CropCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.fra_image_crop;
    }

    @Override
    protected String getPageLogicName() {
        return ImageCropFragment.class.getSimpleName();
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        cancelButton = (TextView) findViewById(HostResourceIds.host_tv_cancel);
        resetButton = (TextView) findViewById(HostResourceIds.host_tv_reset);
        saveButton = (TextView) findViewById(HostResourceIds.host_tv_save);
        rotateButton = (ImageView) findViewById(HostResourceIds.host_iv_rotate);
        tipButton = (ImageView) findViewById(HostResourceIds.host_iv_que_crop);
        cancelButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        cropView = (UCropView) findViewById(HostResourceIds.host_ucrop);
        // The overlay and image views are taken from the UCropView rather than found by their own
        // ids.
        overlayView = cropView.getOverlayView();
        cropImageView = cropView.getCropImageView();
        loadFromBundle(getArguments());
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == HostResourceIds.host_tv_cancel) {
            cancelCrop(v);
        } else if (id == HostResourceIds.host_tv_reset) {
            resetCrop(v);
        } else if (id == HostResourceIds.host_tv_save) {
            saveCrop(v);
        } else if (id == HostResourceIds.host_iv_rotate) {
            rotateImage(v);
        } else if (id == HostResourceIds.host_iv_que_crop) {
            openCoverRuleFragment();
        }
    }

    private void openCoverRuleFragment() {
        // Uses the application's main activity rather than this fragment's host, and returns
        // unless it is a MainActivity.
        Activity mainActivity = BaseApplication.getMainActivity();
        if (mainActivity == null || !(mainActivity instanceof MainActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Opens the cover-rule page in a NativeHybridFragment with its title shown.
        bundle.putString("extra_url", getCoverRuleUrl());
        bundle.putBoolean("show_title", true);
        ((MainActivity) mainActivity).startFragment(NativeHybridFragment.class, bundle,
                null);
    }

    @Override
    public void onGlobalLayout() {
        if (!isLive) {
            return;
        }
        if (overlayView == null || overlayView.getCropViewRect() == null || overlayView.getCropViewRect().right == 0) {
            return;
        }
        RelativeLayout cropRelativeLayout = (RelativeLayout) findViewById(HostResourceIds.host_rl_crop);
        ViewUtils.setVisibilityAll(View.VISIBLE, cropRelativeLayout);
        RectF rect = overlayView.getCropViewRect();
        // The live frame is laid out exactly over the crop rectangle, and its height is also
        // written into its layout params.
        cropRelativeLayout.layout((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cropRelativeLayout.getLayoutParams();
        if (params != null) {
            params.height = (int) rect.height();
            cropRelativeLayout.setLayoutParams(params);
        }
    }

    /**
     * Implemented by the caller of newInstance. onCancel follows the cancel button, and onResult
     * carries both error and success results.
     */
    public interface CropCallback {
        void onCancel();

        void onResult(CropResult result);
    }

    /**
     * Pairs a result code with an Intent of uCrop-keyed extras. As an inner class, each instance
     * holds a reference to its fragment.
     */
    public class CropResult {
        int resultCode;
        Intent resultIntent;

        public CropResult(int resultCode, Intent resultIntent) {
            this.resultCode = resultCode;
            this.resultIntent = resultIntent;
        }

        public Intent getResultIntent() {
            return resultIntent;
        }

        public int getResultCode() {
            return resultCode;
        }
    }
}
