/*
 * Renders a fan-group badge made of a rounded gradient background, a name of at most three
 * characters, a numeric grade and an icon, all inflated from one layout. A bind call looks up icon
 * info from MedalManager, by grade or by guard data. It then sets the text and background and
 * loads the icon from the image cache or by download. A Paint shared by dispatchDraw and onDraw
 * can carry a grayscale-and-dim color filter that tints every child at once. The background alpha
 * is kept in a field so that each new gradient reuses it.
 */
package com.obratec.ting.android.live.common.chatlist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import app.chat.tag.ChatTagBuilder;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.icons.model.FansGroupIconInfo;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;

import app.resources2.AttrStyleables;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import app.guard.MedalManager;

import anim.preload.LiveTemplateManager;

import callback.ResultCallback;

public class FansCardView extends RelativeLayout {
    // 灰度矩阵
    private static final float[] grayscaleMatrix = {
            0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0
    };
    private View rootView;
    private View cardBackground;
    private ImageView customIconView;
    protected TextView nameView;
    protected TextView levelView;
    /**
     * Layer paint used by dispatchDraw and onDraw; its color filter is null for the normal look
     * and the combined gray-and-dim filter otherwise.
     */
    private Paint paint;
    private Context context;
    private int cornerRadius;
    /**
     * Level and the guard fields below record the last bind that found icon info; they are not
     * touched when a bind clears the card, and only bindFansCard writes the guard fields.
     */
    private int level = 0; //粉丝牌等级
    private boolean guardFansCard = false;
    private int guardLevel = 0;
    private int guardType = 0;
    /**
     * Overwritten in the attribute constructor from the nameTextSize and gradeTextSize attributes,
     * with 10 and 12 as defaults.
     */
    protected int nameTextSize = 10;
    protected int gradeTextSize = 12;
    /**
     * Applied to every gradient built here; bind calls set it to 153 for the normal look and 220
     * for the dimmed look.
     */
    private int backgroundAlpha = 255;

    /**
     * The Paint must exist before any drawing, since both draw overrides pass it to saveLayer.
     */
    public FansCardView(Context context) {
        super(context);
        paint = new Paint();
        initViews(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn into an offscreen layer, and restore composites that layer through
        // paint, so its color filter tints the whole badge in one pass.
        canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * A subclass may swap the layout through getLayoutId, but that layout must contain all four
     * ids, because levelView and nameView are used straight away. Inflating with this as root
     * attaches the views, so findViewById searches them.
     */
    protected void initViews(Context context) {
        this.context = context;
        cornerRadius = DensityUtils.dp2px(context, 7.0f);
        rootView = inflate(context, getLayoutId(), this);
        cardBackground = findViewById(ViewIds.live_bg_fans_card);
        customIconView = findViewById(ViewIds.live_iv_custom_fans_card);
        nameView = findViewById(ViewIds.live_tv_name);
        levelView = findViewById(ViewIds.live_tv_level);
        FontUtils.setTypefaceFromAsset(levelView, "LiveNumber-Bold.ttf");
        nameView.getPaint().setFakeBoldText(true);
    }

    public FansCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        // Both sizes are read with getInt, so the attributes hold plain integers; the TypedArray
        // is recycled before any views are inflated.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.FansCardView);
        nameTextSize = ta.getInt(AttrStyleables.FansCardView_nameTextSize, 10);
        gradeTextSize = ta.getInt(AttrStyleables.FansCardView_gradeTextSize, 12);
        ta.recycle();
        initViews(context);
    }

    protected int getLayoutId() {
        return R.layout.livecomm_layout_custom_fanscard;
    }

    /**
     * 根据等级绑定粉丝牌
     */
    public void bindGradeCard(boolean isNormal, String name, int grade, String customFansIconPath, Object object, ChatTagBuilder.DoneCallback callback) {
        // A grade of zero or less, or an empty name, hides the card and clears its bitmap without
        // invoking the callback.
        if (grade <= 0) {
            clearIcon();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            clearIcon();
            return;
        }
        // Both branches set alpha and filter, so a recycled view that was dimmed returns to the
        // normal look on its next normal bind.
        if (!isNormal) {
            applyDimmedFilter();
        } else {
            setBackgroundAlpha(153);
            this.paint.setColorFilter(null);
        }
        FansGroupIconInfo info = null;
        // A failing lookup leaves info null, which leads to clearIcon below.
        try {
            info = MedalManager.getInstance().getIconByGrade(grade);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i("FansCardView", "s1 getFansGroupIconByGrade: " + info);
        if (info != null && !info.isGradientEmpty()) {
            Logger.i("FansCardView", "s2 customFansIconPath: " + customFansIconPath);
            int[] gardientColors = info.getGradientColorArray();
            // Names are cut to three characters; for example "ABCDE" is shown as "ABC".
            if (!TextUtils.isEmpty(name) && name.length() > 3) {
                name = name.substring(0, 3);
            }
            String iconPath = info.coverPath;
            // The tag records which item this view now shows; onIconLoaded compares it with the
            // item of a finished download.
            setTag(object);
            nameView.setText(name);
            levelView.setText(String.valueOf(grade));
            level = grade;
            // A fresh drawable is built on every bind, so backgroundAlpha must be applied to it
            // again; setBackgroundAlpha above only touched the old drawable.
            GradientDrawable gradientDrawable = ViewUtils.createGradientDrawable(gardientColors, cornerRadius, cornerRadius);
            gradientDrawable.setAlpha(backgroundAlpha);
            cardBackground.setBackground(gradientDrawable);
            // A non-empty custom path takes precedence over the icon info's cover path.
            if (TextUtils.isEmpty(customFansIconPath)) {
                loadIcon(object, iconPath, callback);
            } else {
                loadIcon(object, customFansIconPath, callback);
            }
        } else {
            clearIcon();
        }
    }

    /**
     * 根据等级绑定粉丝牌
     */
    public void bindFansCard(boolean isNormal, boolean isGuardFansCard, String name, int grade, int guardLevel, int fansGroupId, long fansIconId, String customFansIconPath, Object object, ChatTagBuilder.DoneCallback callback) {
        if (grade <= 0) {
            clearIcon();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            clearIcon();
            return;
        }
        if (!isNormal) {
            applyDimmedFilter();
        } else {
            setBackgroundAlpha(153);
            this.paint.setColorFilter(null);
        }
        FansGroupIconInfo info = null;
        try {
            // A guard card looks up its icon by fansGroupId and guardLevel instead of by grade,
            // yet the level text below still shows grade.
            info = isGuardFansCard ? MedalManager.getInstance().getGuardIcon(fansGroupId, guardLevel) : MedalManager.getInstance().getIconByGrade(grade);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i("FansCardView", "s1 getFansGroupIconByGrade(guard: "+isGuardFansCard +"): " + info);
        if (info != null && !info.isGradientEmpty()) {
            Logger.i("FansCardView", "s2 customFansIconPath: " + customFansIconPath);
            int[] gardientColors = info.getGradientColorArray();
            if (!TextUtils.isEmpty(name) && name.length() > 3) {
                name = name.substring(0, 3);
            }
            String iconPath = info.coverPath;
            setTag(object);
            nameView.setText(name);
            levelView.setText(String.valueOf(grade));
            level = grade;
            // guardType stores fansGroupId, which is what getGuardType returns.
            guardFansCard = isGuardFansCard;
            this.guardLevel = guardLevel;
            guardType = fansGroupId;
            GradientDrawable gradientDrawable = ViewUtils.createGradientDrawable(gardientColors, cornerRadius, cornerRadius);
            gradientDrawable.setAlpha(backgroundAlpha);
            cardBackground.setBackground(gradientDrawable);
            // Precedence is custom path first, then the template icon, then the cover path. The
            // template is fetched only when fansIconId is positive and no custom path was given.
            // For example, with fansIconId 0 and an empty custom path, the else branch passes the
            // empty path and the cover path is loaded.
            if (fansIconId > 0 && TextUtils.isEmpty(customFansIconPath)) {
                LiveTemplateManager.getInstance().fetchSingleTemplateWithCallback(fansIconId, new ResultCallback<LiveTemplateModel>() {
                    @Override
                    public void onSuccess(@Nullable LiveTemplateModel model) {
                        if (model == null) {
                            // customFansIconPath is empty on this branch, so this call falls back
                            // to the cover path.
                            loadIconWithFallback(object, iconPath, customFansIconPath, callback);
                            return;
                        }
                        try {
                            // Templates are keyed by the decimal string of the id; for example, id
                            // 42 is looked up as "42".
                            LiveTemplateModel.TemplateDetail templateTemp = model.mIdTemplateMap.get(String.valueOf(fansIconId));
                            if (templateTemp != null) {
                                loadIconWithFallback(object, iconPath, templateTemp.getIconPath(), callback);
                            } else {
                                loadIconWithFallback(object, iconPath, customFansIconPath, callback);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed fetch falls back to the cover path, the same as a null model.
                        loadIconWithFallback(object, iconPath, customFansIconPath, callback);
                    }
                });
            } else {
                loadIconWithFallback(object, iconPath, customFansIconPath, callback);
            }
        } else {
            clearIcon();
        }
    }

    /**
     * The postConcat order applies the grayscale matrix first and the 0.9 scale second. For
     * example, an input pixel of (100, 100, 100) becomes 103 per channel after grayscale and about
     * 92.7 after the scale, while alpha stays the same.
     */
    private void applyDimmedFilter() {
        // 创建变暗矩阵
        android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
        android.graphics.ColorMatrix dim = new android.graphics.ColorMatrix();

        // 合并矩阵：先灰度化 再变暗
        matrix.set(grayscaleMatrix);
        dim.setScale(0.9f, 0.9f, 0.9f, 1f);
        // Lowers the current background to 220 and makes the next gradient built in bind use it
        // too.
        setBackgroundAlpha(220);

        // 组合滤镜
        android.graphics.ColorMatrix result = new android.graphics.ColorMatrix();
        result.postConcat(matrix);
        result.postConcat(dim);

        // 应用到画笔
        paint.setColorFilter(new ColorMatrixColorFilter(result));
    }

    private void clearIcon() {
        // With this view given as root, inflate returns this view, so the whole badge is hidden.
        ViewUtils.hideViews(rootView);
        customIconView.setImageBitmap(null);
    }

    private void loadIcon(Object object, String iconUrl, ChatTagBuilder.DoneCallback callback) {
        // A cache hit sets the bitmap synchronously and does not invoke the callback; only the
        // download path reaches onIconLoaded.
        Bitmap cachedBitmap = ImageManager.getInstance(context).getCachedBitmap(iconUrl);
        if (cachedBitmap != null) {
            customIconView.setImageBitmap(cachedBitmap);
        } else {
            ImageManager.getInstance(BaseApplication.getMyApplicationContext()).downloadImageToListener(iconUrl, (url, bitmap) -> {
                onIconLoaded(object, callback, url, bitmap);
            });
        }
    }

    private void onIconLoaded(Object object, ChatTagBuilder.DoneCallback callback, String url, Bitmap bitmap) {
        // The result counts as current when there is no item to compare with or the tag still
        // equals the item the download started for. A null bitmap in that case, or any stale
        // result, shows the default grade icon instead. The callback fires in both branches.
        if (object == null || getTag() == null || object.equals(getTag())) {
            if (bitmap == null) {
                if (getResources() != null)
                    customIconView.setImageBitmap(BitmapFactory.decodeResource(getResources(), DrawableIds.livecomm_ic_fans_grade_default));
            } else {
                customIconView.setImageBitmap(bitmap);
            }

            if (callback != null) {
                callback.onDone();
            }

        } else {
            if (getResources() != null)
                customIconView.setImageBitmap(BitmapFactory.decodeResource(getResources(), DrawableIds.livecomm_ic_fans_grade_default));
            if (callback != null) {
                callback.onDone();
            }
        }
    }

    /**
     * Uses templatePath when it is non-empty and the cover path otherwise.
     */
    private void loadIconWithFallback(Object object, String coverPath, String templatePath, ChatTagBuilder.DoneCallback callback) {
        if (TextUtils.isEmpty(templatePath)) {
            loadIcon(object, coverPath, callback);
        } else {
            loadIcon(object, templatePath, callback);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the same filtered-layer technique as dispatchDraw, covering whatever the layout
        // draws itself.
        canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * This and the next three getters return values from the last bind that found icon info.
     */
    public int getGuardLevel() {
        return guardLevel;
    }

    public int getGuardType() {
        return guardType;
    }

    public boolean getIsGuardFansCard() {
        return guardFansCard;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Stores the alpha for future gradients and applies it to the current background drawable if
     * there is one.
     */
    public void setBackgroundAlpha(@IntRange(from = 0, to = 255) int alpha) {
        backgroundAlpha = alpha;
        if (cardBackground != null && cardBackground.getBackground() != null) {
            cardBackground.getBackground().setAlpha(alpha);
        }
    }

    /**
     * Replaces the card background with a gradient of the given colors, using the stored alpha and
     * the 7dp corner radius set in initViews.
     */
    public void setGradient(int[] colors) {
        GradientDrawable gradientDrawable = ViewUtils.createGradientDrawable(colors, cornerRadius, cornerRadius);
        gradientDrawable.setAlpha(backgroundAlpha);
        if (cardBackground != null) cardBackground.setBackground(gradientDrawable);
    }
}
