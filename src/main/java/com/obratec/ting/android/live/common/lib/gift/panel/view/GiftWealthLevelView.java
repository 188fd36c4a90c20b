/*
 * Shows the user's wealth level in the gift panel: a level icon, a progress bar toward the next
 * level, and the wealth value the selected gift would add. Two inputs meet here: bindItem stores
 * the selected item and count, and updateProgress stores the server's progress model. bindItem
 * draws only once a model is present, and updateProgress draws again with the stored item. The
 * primary bar shows progress already earned and the secondary bar extends it by the selected
 * gift's value. At the top level the bar stays full and only the overflow and the gift value are
 * shown.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftWealthProgressModel;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.lib.utils.BitmapCache;

import java.text.DecimalFormat;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import app.guard.MedalManager;

public class GiftWealthLevelView extends RelativeLayout {
    private Context context;
    private ImageView iconView;
    private ProgressBar progressBar;
    private TextView contentText;
    private TextView countText;
    private TextView maxLevelText;

    /**
     * Latest server model and the last selection, kept so that either call can draw again with the
     * other's data.
     */
    private GiftWealthProgressModel progressModel;
    private BaseItem item;
    private int count;
    /**
     * Groups thousands with commas and shows no decimals, e.g. 12345 becomes "12,345".
     */
    private DecimalFormat formatter;
    /**
     * Becomes true the first time bindItem runs with a model present; without a refresh,
     * updateProgress binds automatically only while it is still false.
     */
    private boolean hasProgress;
    private final int defaultLevel = 1;

    public GiftWealthLevelView(Context context) {
        super(context);
        initView(context);
    }

    public GiftWealthLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftWealthLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        formatter = new DecimalFormat(",###");

        LayoutInflater.from(context).inflate(R.layout.live_layout_gift_wealth_level, this);
        iconView = (ImageView) findViewById(ViewIds.live_iv_gift_wealth_icon);
        progressBar = (ProgressBar) findViewById(ViewIds.live_pb_gift_wealth_progress);
        contentText = (TextView) findViewById(ViewIds.live_tv_gift_wealth_content);
        countText = (TextView) findViewById(ViewIds.live_tv_gift_wealth_count);
        maxLevelText = (TextView) findViewById(ViewIds.live_tv_gift_wealth_max_level);

    }

    /**
     * Keeps the icon's layout height and scales its width to the image's aspect ratio, e.g. height
     * 48 with a 90×30 image gives width 144. A cached bitmap is applied at once. Otherwise the
     * image loads with the default wealth tag drawable, and a loaded bitmap with a valid size is
     * cached for the next time. An empty URL leaves the icon as it was.
     */
    private void loadIcon() {
        final ViewGroup.LayoutParams params = iconView.getLayoutParams();
        final int height = params.height;
        final String url = MedalManager.getInstance().getWealthIconUrl(progressModel.grade);
        if(TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap bitmap = BitmapCache.getBitmap2(url);
        if(bitmap != null && bitmap.getWidth() > 0) {
            ViewUtils.showViews(iconView);
            params.width = (int) (1.0f * height * bitmap.getWidth() / bitmap.getHeight());
            iconView.setImageBitmap(bitmap);
            return;
        }
        ImageManager.getInstance(context).displayImageWithListener(iconView, url, DrawableIds.livecomm_img_tag_wealth_default, 0, 0,
                new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String imageUri, Bitmap bitmap) {
                        if(bitmap == null) {
                            return;
                        }
                        // A bitmap without a usable size gets wrap_content instead of a computed
                        // width.
                        if(bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            params.width = (int) (1.0f * height * bitmap.getWidth() / bitmap.getHeight());
                            BitmapCache.putBitmap(url, bitmap);
                        } else {
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        iconView.setLayoutParams(params);
                    }
                });
    }

    /**
     * Always stores the selection first, so a later updateProgress can draw it; without a model
     * nothing is drawn yet.
     */
    public void bindItem(BaseItem item, int count) {
        this.item = item;
        this.count = count;
        if (progressModel == null) {
            return;
        }
        hasProgress = true;
        // A negative grade hides the icon and leaves the bar and the texts unchanged.
        if(progressModel.grade < 0) {
            iconView.setVisibility(View.GONE);
            return;
        }

        loadIcon();
        int max = progressBar.getMax();

        // Top level: the bar is pinned full with no secondary part, and the text reports the value
        // beyond the cap.
        if(progressModel.isMaxLevel()) {
            ViewUtils.showViews(maxLevelText);
            contentText.setText("超出 " + formatter.format(progressModel.overflow) + " 财富值");
            progressBar.setProgress(max);
            progressBar.setSecondaryProgress(0);

            //计算礼物经验
            if(item instanceof GiftInfoCombine.GiftInfo) {
                GiftInfoCombine.GiftInfo gift = (GiftInfoCombine.GiftInfo) item;
                // Gift value is worth × acceleration × count, e.g. worth 10, acceleration 1.5 and
                // count 3 give 45, shown as "+45" after truncation to a whole number.
                double exp = IdUtils.multiplyPrecise(gift.xiDiamondWorth, progressModel.acceleration) * count;
                countText.setText("+" + formatter.format(new Double(exp).longValue()));
                return;
            }
            // A package item or no selection clears the gift value; any other item type leaves the
            // earlier text.
            if(item == null || item instanceof PackageInfo.Item) {
                countText.setText("");
                return;
            }
            return;
        }

        ViewUtils.hideViews(maxLevelText);
        // The label names the next level, e.g. grade 5 reads level 6.
        contentText.setText("距离 " + (progressModel.grade + 1) + " 级还差 " + formatter.format(progressModel.difference) + " 财富值");

        //计算当前的进度
        long current = progressModel.threshold - progressModel.difference;
        // Earned part of this level, e.g. max 100, threshold 1000 and difference 400 give current
        // 600 and primary 60. A primary below 1 is raised to 1 so that some progress always shows.
        int primaryProgress = (int) (max * current / progressModel.threshold);
        primaryProgress = primaryProgress < 1 ? 1 : primaryProgress;
        progressBar.setProgress(primaryProgress);

        if (item instanceof GiftInfoCombine.GiftInfo) {//选中礼物
            GiftInfoCombine.GiftInfo gift = (GiftInfoCombine.GiftInfo) item;
            double exp = IdUtils.multiplyPrecise(gift.xiDiamondWorth, progressModel.acceleration) * count;
            // The secondary part covers current plus the gift's value, e.g. 600 + 45 gives 100 ×
            // 645 / 1000 = 64, capped at max. When the gift adds less than one step, it is raised
            // to primary + 1 so the gift's share stays visible.
            long secondaryProgress = max * new Double(current + exp).longValue() / progressModel.threshold;
            if(secondaryProgress > max) {
                secondaryProgress = max;
            }
            if(secondaryProgress - primaryProgress < 1) {
                secondaryProgress = primaryProgress == 0 ? 2 : primaryProgress + 1;
            }
            progressBar.setSecondaryProgress((int)secondaryProgress);
            countText.setText("+" + formatter.format(new Double(exp).longValue()));
            return;
        }
        // With no gift selected, the secondary part equals the primary, so no extra segment shows.
        if(item == null || item instanceof PackageInfo.Item) {
            progressBar.setSecondaryProgress(primaryProgress);
            countText.setText("");
            return;
        }
    }

    /**
     * isRefresh forces a redraw with the stored selection, even a null one; otherwise a redraw
     * happens only if nothing has been drawn with a model yet and an item is already stored.
     */
    public void updateProgress(GiftWealthProgressModel progress, boolean isRefresh) {
        this.progressModel = progress;
        if(isRefresh) {
            bindItem(item, count);
            return;
        }
        if (!hasProgress && item != null) {
            bindItem(item, count);
        }

    }

}
