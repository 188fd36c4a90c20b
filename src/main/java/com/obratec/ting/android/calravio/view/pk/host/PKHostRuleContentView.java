/*
 * Shows the PK rule page as one downloaded image inside a scroll view, with a back button.
 * loadRulePage asks the server for the rule model, downloads the image it names, scales it to the
 * image view's width, and reports loading, no-content, OK or network-error states to a fragment
 * held through a weak reference. The back button makes the parent's start-match container visible
 * again and hides this view.
 */
package com.obratec.ting.android.calravio.view.pk.host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.view.OnEdgeListenerScrollView;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.BitmapBackgroundUtil;
import com.obratec.ting.android.calravio.data.model.pk.PkRuleModel;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.fragment.pk.PkStartMatchFragment;

import app.stats2.ClickDebouncer;

import java.lang.ref.WeakReference;

import callback.ResultCallback;

import app.resources4.LiveViewIds;

public class PKHostRuleContentView extends LinearLayout implements View.OnClickListener {

    private ImageView ruleImage;
    /**
     * Set as soon as the rule request returns a URL; once it is set, loadRulePage does nothing,
     * even if the image download then fails.
     */
    private String ruleImageUrl;
    private OnEdgeListenerScrollView scrollView;

    public PKHostRuleContentView(Context context) {
        this(context, null);
    }

    public PKHostRuleContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKHostRuleContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        View contentView = LayoutInflater.from(context).inflate(R.layout.calravio_view_pk_rule_desc, this);
        scrollView = contentView.findViewById(LiveViewIds.live_pk_rule_scroll_view);
        ruleImage = contentView.findViewById(LiveViewIds.live_pk_rule_desc);
        TextView titleView = contentView.findViewById(LiveViewIds.live_pk_title);
        titleView.setText("规则说明");
        contentView.findViewById(LiveViewIds.live_rl_back).setOnClickListener(this);
    }

    /**
     * Scales proportionally to reqWidth. For example, width 500 to 1000 doubles both sides. A
     * reqWidth of 0 or less, such as an unmeasured view, returns the bitmap unscaled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int reqWidth) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Zero-sized bitmaps are returned as they are, which also keeps the scale below from
        // dividing by zero.
        if (width == 0 || height == 0 || reqWidth <= 0) {
            return bitmap;
        }
        float scale = reqWidth / (float) width;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Filtering is on, so the scaled image is smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private void setBitmapWithCompress(@NonNull Bitmap bitmap) {
        if (ruleImage != null) {
            BitmapBackgroundUtil.logBitmapSize(bitmap);
            // Scales to the view's measured width; before the view is laid out that width is 0 and
            // the bitmap is shown unscaled.
            Bitmap bitmapScale = scaleBitmap(bitmap, ruleImage.getMeasuredWidth());
            BitmapBackgroundUtil.logBitmapSize(bitmapScale);
            ruleImage.setImageBitmap(bitmapScale);
        }
    }

    public void loadRulePage(WeakReference<PkStartMatchFragment> fragmentRef) {
        // Loads at most once per view and only while the fragment is still alive; the fragment
        // shows its loading state first.
        if (TextUtils.isEmpty(ruleImageUrl) && fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
            CommonRequestForLive.getPkRulePage(new ResultCallback<PkRuleModel>() {
                @Override
                public void onSuccess(@Nullable PkRuleModel model) {
                    // The fragment may have been collected while the request ran; then the result
                    // is dropped without any state change.
                    if (fragmentRef.get() == null) {
                        return;
                    }
                    PkStartMatchFragment fragment = fragmentRef.get();
                    // A missing model, an empty rule URL or a fragment that can no longer update
                    // its UI each end in the no-content state.
                    if (model == null || TextUtils.isEmpty(model.anchorPkRule) || !fragment.canUpdateUi()) {
                        fragment.onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                        return;
                    }
                    ruleImageUrl = model.anchorPkRule;
                    // The bitmap arrives through a listener; a null bitmap means the download gave
                    // nothing, and the page shows no content.
                    ImageManager.getInstance(getContext()).downloadImageToListener(model.anchorPkRule, new ImageManager.DisplayListener() {
                        @Override
                        public void onCompleteDisplay(String url, Bitmap bitmap) {
                            if (bitmap != null) {
                                setBitmapWithCompress(bitmap);
                                fragment.onPageLoadingCompleted(BaseFragment.PageState2.OK);
                            } else {
                                fragment.onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                            }
                        }
                    });
                }

                @Override
                public void onError(int code, String message) {
                    // On request failure the image view is hidden even when the fragment is gone,
                    // and the fragment, if still alive, shows its network-error state.
                    ViewUtils.hideViews(ruleImage);
                    if (fragmentRef.get() != null) {
                        fragmentRef.get().onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            if (v.getId() == LiveViewIds.live_rl_back) {
                // The start-match container is looked up through the parent, so it must be in the
                // parent's view tree; this view is hidden only when such a parent exists.
                if (getParent() != null && getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).findViewById(LiveViewIds.live_pk_start_match_container).setVisibility(View.VISIBLE);
                    ViewUtils.hideViews(this);
                }
            }
        }
    }
}
