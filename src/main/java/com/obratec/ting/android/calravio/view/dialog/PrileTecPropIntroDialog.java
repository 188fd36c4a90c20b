/*
 * Shows a bottom sheet that loads a PK rule page and displays its rule image. loadData first
 * requests the rule model. It then downloads the image at the model's playRule URL and scales it
 * to the image view's width at the moment the bitmap arrives. Progress goes through showState: 0
 * before the request, 1 once a usable model arrives, 2 on a request error, and 3 when the model,
 * its URL, the bitmap or the image view is missing.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.view.OnEdgeListenerScrollView;
import com.obratec.ting.android.live.common.lib.utils.BitmapBackgroundUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.dialog.BaseSlideDialog;
import com.obratec.ting.android.calravio.data.model.pk.PkRuleModel;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;

import callback.ResultCallback;
import app.resources4.LiveViewIds;
import app.stats2.DensityUtils;

public class PrileTecPropIntroDialog extends BaseSlideDialog {
    public final String TAG = "PrileTecResultReportDialog";

    private OnEdgeListenerScrollView scrollView;
    private TextView titleTv;
    private ImageView playIntroIv;
    private View loadingCover;
    private int ruleType;

    /**
     * Scales a bitmap proportionally to the target width. For example, a 750x1500 bitmap scaled to
     * width 375 uses a factor of 0.5 and comes out 375x750. It returns null for null input and
     * returns the source unchanged when either dimension or desWidth is zero.
     */
    public static Bitmap scaleBitmap(Bitmap srcBitmap, int desWidth) {
        int bmpWidth;
        int bmpHeight;
        float scale;
        Matrix matrix;
        if(srcBitmap == null) {
            return null;
        }

        Bitmap bitmap = srcBitmap;
        bmpWidth = bitmap.getWidth();
        bmpHeight = bitmap.getHeight();
        // A negative desWidth is handled like zero, returning the source bitmap.
        if(bmpWidth == 0 || bmpHeight == 0 || desWidth <= 0) {
            return bitmap;
        }
        // Float division keeps fractional factors; in integer math 375 / 750 would give 0.
        scale = (float) desWidth / (float) bmpWidth;
        matrix = new Matrix();
        matrix.postScale(scale, scale);//scale为缩放比例，长宽同比例缩放
        // The final true argument turns on filtering, so resized pixels are smoothed rather than
        // picked nearest-neighbour.
        bitmap = Bitmap.createBitmap(bitmap
                , 0, 0, bmpWidth, bmpHeight
                , matrix, true);

        return bitmap;
    }

    public PrileTecPropIntroDialog(@NonNull Context context, int ruleType) {
        super(context);
        this.ruleType = ruleType;
    }

    @Override
    protected int getLayoutHeight() {
        // Height is 420/667 of the screen height, e.g. 1334 px × 420 / 667 = 840 px; the product
        // is computed in float before truncating.
        return (int) (DensityUtils.getScreenHeight(context) * 420f / 667f);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getAnimationStyle() {
        return  StyleIds.host_popup_window_from_bottom_animation;
    }

    private void showIntroImage(@NonNull Bitmap playIntroBitmap) {
        if(playIntroIv != null) {
            // Sizes are logged before and after scaling so the two log lines can be compared.
            BitmapBackgroundUtil.logBitmapSize(playIntroBitmap);
            // The measured width is read when the image arrives, so the view needs to have been
            // laid out by then. A width of 0 leaves the image unscaled.
            Bitmap scaledBmp = scaleBitmap(playIntroBitmap, playIntroIv.getMeasuredWidth());
            BitmapBackgroundUtil.logBitmapSize(scaledBmp);
            playIntroIv.setImageBitmap(scaledBmp);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        super.initViews();
        scrollView = findViewById(LiveViewIds.live_prop_scroll_view);
        // Hands the found scroll view to the base slide dialog, so the lookup above has to come
        // first.
        setScrollView(scrollView);
        playIntroIv = findViewById(LiveViewIds.live_prop_play_intro);
        loadingCover = findViewById(LiveViewIds.live_loading_cover);
        titleTv = findViewById(LiveViewIds.live_pk_intro_title);
        titleTv.setText("PK 排位赛说明");
    }

    @Override
    protected void loadData() {
        //request Data;
        showState(0);
        // Only the path that shows a bitmap hides this cover again.
        ViewUtils.showViews(loadingCover);
        CommonRequestForLive.getPkRulePage(new ResultCallback<PkRuleModel>() {
            @Override
            public void onSuccess(@Nullable PkRuleModel pkRuleModel) {
                // An empty playRule URL is treated like a missing model, since there is nothing to
                // download.
                if(pkRuleModel == null || TextUtils.isEmpty(pkRuleModel.playRule)) {
                    showState(3);
                    return;
                }
                showState(1);
                // The image is fetched as a second step, and state 1 is already set while it
                // downloads.
                ImageManager.getInstance(getContext())
                        .downloadImageToListener(pkRuleModel.playRule, new ImageManager.DisplayListener() {
                            @Override
                            public void onCompleteDisplay(String url, Bitmap playIntroBitmap) {
                                // Either a failed download or an image view that was never found
                                // ends in state 3.
                                if (playIntroBitmap == null || getPlayIntroIv() == null) {
                                    showState(3);
                                } else {
                                    ViewUtils.hideViews(getLoadingCover());
                                    showIntroImage(playIntroBitmap);
                                }
                            }
                        });
            }

            @Override
            public void onError(int i, String s) {
                showState(2);
            }
        });
    }

    @Override
    protected View createContentView() {
        // Inflating against slideLayout with attachToRoot false applies the root's layout params
        // for that parent while leaving the view unattached.
        return LayoutInflater.from(context).inflate(com.obratec.ting.android.live.R.layout.calravio_dialog_pk_prop_intro, slideLayout, false);
    }


    private ImageView getPlayIntroIv() {
        return playIntroIv;
    }

    private View getLoadingCover() {
        return loadingCover;
    }

}
