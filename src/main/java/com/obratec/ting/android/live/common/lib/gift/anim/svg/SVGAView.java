/*
 * Plays gift animations in a view, choosing a source from a GiftShowTask and then filling named
 * image or text slots of the resulting SvgaVideoEntity before it is shown. startAnim picks a
 * remote URL, asset name or local file and hands it to parser together with a new
 * SvgaParseCallback, which holds the task, the caller's callback and an optional image URL. When
 * the callback's b method receives an entity, it uses one replacement mode: frame beans, receiver
 * open-gift lists, a local resource, or one downloaded image. Many of these steps finish
 * asynchronously, through image downloads, gift-info lookups and avatar loads. The results are
 * collected into an ImageReplacements wrapped in a SvgaDrawable. Lifecycle events from
 * PlaybackListener go to an optional LifecycleListener, with an optional fade-out when playback
 * finishes, and draw can fade the top band of the view through a gradient mask.
 */
package com.obratec.ting.android.live.common.lib.gift.anim.svg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.a_2;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.model.live.LiveGiftInfo;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonReceiverOpenGift;
import com.obratec.ting.android.live.lib.chatroom.entity.ReplaceFrameBean;
import com.obratec.ting.android.xmutil.Logger;

import media.video.SvgaVideoEntity;
import media.video.DrawConfig;
import media.video.ImageReplacements;
import media.video.PlaybackListener;
import media.video.SvgaDrawable;

import app.log2.BusinessLogger;
import app.log2.Log2;
import app.stats2.DensityUtils;
import app.stats2.ImageCompressor;
import app.stats2.ToastUtil;
import app.ui.util.ImageHelper;
import app.resources2.AttrStyleables;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.chatlist.model.ChatColors2;
import app.config3.SchemeConfig;
import app.gift.show.GiftShowTask;
import animation2.AnimationPathSelector;
import uihelper.AnimationHelper;
import live.gift.GiftInfoManager;
import lifecycle.LifecycleListener;
import ui.badge.TextBadgeDrawable;

import java.io.File;
import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SVGAView extends SVGAImageView implements GiftAnimController, PlaybackListener {

    /**
     * Reused by every draw call; its shader and xfermode are set just before the mask rect is
     * painted, and the xfermode is cleared afterwards.
     */
    private final Paint maskPaint = new Paint();
    /**
     * Gradient stops for the mask: fully transparent at the top edge, opaque at maskHeight.
     */
    private final int[] maskColors = new int[]{Color.TRANSPARENT, Color.BLACK};
    /**
     * DST_IN keeps the already drawn pixels and scales their alpha by the gradient's alpha, so the
     * view fades in from its top edge.
     */
    private final PorterDuffXfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * Needed to look up gift info by id, both for the cover URL in startAnim and for gift images
     * in receiver replacements; when null, those lookups are skipped.
     */
    @Nullable
    private GiftPanelLoader giftLoader;
    /**
     * Set once in init with a context; startAnim passes each source to it together with a fresh
     * SvgaParseCallback.
     */
    private a_2 parser;
    /**
     * When true, onFinished fades the view to alpha 0 over 500 ms before reporting onStop; when
     * false, onStop is reported at once.
     */
    private boolean disappearAnimation = true;
    /**
     * Receives onStart, onCreate, onStop and onError from this view; it may be null, and each use
     * checks for that.
     */
    @Nullable
    LifecycleListener animationCallback;
    /**
     * Not assigned anywhere in this class, so getDefaultGiftBitmap falls back to decoding a
     * drawable resource.
     */
    private Bitmap defaultGiftBitmap;
    /**
     * One-based position into task.getReceiverOpenGifts(), read by replaceReceiverGifts; for
     * example, 1 selects list 0, and 0 selects nothing.
     */
    private int currentNumberIndex;
    /**
     * Built together with maskRect in init or applyMask; draw checks only maskRect, so both must
     * be set at the same time.
     */
    private LinearGradient maskGradient;
    private Rect maskRect;

    public SVGAView(@Nullable Context context) {
        this(context, null);
    }

    public SVGAView(@Nullable Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each shorter constructor delegates here, so init runs once per instance, after the
     * superclass is set up.
     */
    public SVGAView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Returns a new square ARGB bitmap whose side is the shorter edge of the input, showing the
     * input only inside the inscribed circle; null in gives null out.
     */
    private Bitmap cropToCircle(Bitmap bitmap) {
        if (bitmap == null) return null;
        
        // The source is drawn at 0,0 without scaling, so for a 200x100 input the result is 100x100
        // and holds only the left 100 pixels.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        // The opaque circle is drawn first, so that SRC_IN then keeps source pixels only where the
        // circle has alpha.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return circleBitmap;
    }

    /**
     * Lays out a quantity label such as "x12 " right-aligned within the slot width, in a bold
     * asset font and a fixed yellow colour, shrinking or truncating it to fit the slot bitmap.
     */
    private StaticLayout buildQuantityLayout(String str, int bitmapWidth, int bitmapHeight, int originTextSize) {
        // For example, str "12" becomes "x12 "; the trailing space is part of the measured and
        // laid-out text.
        String realText = "x" + str + " ";
        TextPaint textPaint = new TextPaint();
        try {
            textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts" + File.separator + "LiveNumber-Bold.ttf"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("SVGAView", "setTypeface" + e);
        }
        textPaint.setColor(ContextCompat.getColor(getContext(), ColorResources.live_color_ffc800));
        float textSize = DensityUtils.spToPx(getContext(), originTextSize);
        // The sp size is converted to pixels first; for example, 20 sp at density 3 gives 60 px,
        // and on a 50 px-high slot it drops to 42 px.
        if (textSize > bitmapHeight) {
            textSize = bitmapHeight - 8;
        }
        textPaint.setTextSize(textSize);
        // ALIGN_OPPOSITE places single-line text against the end edge of bitmapWidth; this layout
        // is kept when no truncation applies.
        StaticLayout staticLayout = new StaticLayout(realText, textPaint, bitmapWidth, Layout.Alignment.ALIGN_OPPOSITE, 1, 0, false);
        int textWidth = (int) textPaint.measureText(realText);
        if (textWidth > bitmapWidth) {
            // breakText counts how many leading chars fit in bitmapWidth; three of them are
            // dropped to make room for "...", so if 10 fit, 7 are kept plus the ellipsis.
            int numChars = textPaint.breakText(realText, true, bitmapWidth, new float[0]);
            // 后面加了省略号
            int index = numChars - 3;
            // If fewer than 3 chars fit, index is negative and the first layout, wrapping the full
            // text within bitmapWidth, is returned unchanged.
            if (index >= 0) {
                realText = realText.substring(0, index) + "...";
                staticLayout = new StaticLayout(realText, textPaint, bitmapWidth, Layout.Alignment.ALIGN_OPPOSITE, 1, 0, false);
            }
        }
        Logger.i("SVGAView", "getStaticLayout2, str = " + str + " realText = " + realText + " ellipsizedWidth = " + bitmapWidth + " bitmapHeight = " + bitmapHeight + " lineCount = " + staticLayout.getLineCount());
        return staticLayout;
    }

    /**
     * 按frame图片的宽自动排版文字
     *
     * @param str1        文字
     * @param bitmapWidth frame图片的宽
     */
    private StaticLayout buildTextLayout(@NonNull String str1, int bitmapWidth, int bitmapHeight, ReplaceFrameBean replaceFrameBean) {
        // Colour, font, size and shadow all come from replaceFrameBean; the caller has already
        // checked that txtColor is non-empty and txtSize is positive.
        TextPaint textPaint = new TextPaint();
        try {
            // parseColor throws on an unknown colour string, so malformed txtColor falls back to
            // white instead of failing.
            textPaint.setColor(Color.parseColor(replaceFrameBean.txtColor));
        } catch (Exception e) {
            e.printStackTrace();
            textPaint.setColor(Color.WHITE);
        }

        if (replaceFrameBean.fontAssertName != null && !replaceFrameBean.fontAssertName.isEmpty()) {
            try {
                textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts" + File.separator + replaceFrameBean.fontAssertName));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("SVGAView", "setTypeface" + e);
            }
        }
        // Size is tried in three steps: sp converted to px, then txtSize*2 taken as raw px, then
        // bitmapHeight-2. For example, txtSize 24 at density 3 gives 72 px; on a 60 px slot it
        // becomes 48, and on a 40 px slot it becomes 38.
        float textSize = DensityUtils.spToPx(getContext(), replaceFrameBean.txtSize);
        if (textSize > bitmapHeight) {
            textSize = replaceFrameBean.txtSize * 2;
        }
        // Checked again because txtSize*2 can still exceed the slot height when the slot is small.
        if (textSize > bitmapHeight) {
            textSize = bitmapHeight - 2;
        }
        textPaint.setTextSize(textSize);
        // The shadow colour is parsed outside any try here; a malformed shadowColor throws up to
        // the catch around replaceFrames in b.
        if (!TextUtils.isEmpty(replaceFrameBean.shadowColor)) {
            textPaint.setShadowLayer(replaceFrameBean.shadowOffsetX, replaceFrameBean.shadowOffsetY, replaceFrameBean.shadowBlurRadius, Color.parseColor(replaceFrameBean.shadowColor));
        }
        // 居中
        StaticLayout staticLayout = new StaticLayout(str1, textPaint, bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        // Truncation works as in buildQuantityLayout: keep breakText's count minus 3 chars and
        // append "...", and only when at least 3 chars fit.
        String realText = str1;
        int textWidth = (int) textPaint.measureText(str1);
        if (textWidth > bitmapWidth) {
            int numChars = textPaint.breakText(str1, true, bitmapWidth, new float[0]);
            int index = numChars - 3;
            // 后面加了省略号
            if (index >= 0) {
                realText = str1.substring(0, index) + "...";
                staticLayout = new StaticLayout(realText, textPaint, bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            }
        }
        Logger.i("SVGAView", "getStaticLayout, str = " + str1 + " realText = " + realText + " ellipsizedWidth = " + bitmapWidth + " bitmapHeight = " + bitmapHeight + " lineCount = " + staticLayout.getLineCount());
        return staticLayout;
    }

    /**
     * Registers this view as its own playback listener, creates parser, and sets one loop with the
     * last frame kept after stop. It then reads the optional mask attributes.
     */
    private void init(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setCallback(this);
        parser = new a_2(a_2.a_3.Weak, getContext());
        setLoops(1);
        setClearsAfterStop(false);

        // A raw pixel default, used when the layout does not set SVGAView_maskHeight.
        int defaultMaskHeight = 100;
        if (context != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.SVGAView);
            // getDimension converts the attribute's unit to pixels, so maskHeight is in pixels,
            // matching the gradient and rect coordinates.
            int maskHeight = (int) a.getDimension(AttrStyleables.SVGAView_maskHeight, defaultMaskHeight);
            boolean hasMask = a.getBoolean(AttrStyleables.SVGAView_hasMask, false);
            if (hasMask) {
                // The mask spans the full screen width horizontally and the top maskHeight pixels
                // vertically; nothing below that band is changed.
                maskGradient = new LinearGradient(0f, 0f, 0f, maskHeight, maskColors, null, Shader.TileMode.CLAMP);
                maskRect = new Rect(0, 0, DensityUtils.getScreenWidth(getContext()), maskHeight);
            }
            Log2.info("SVGAView", "maskHeight: " + maskHeight + ",hasMask: " + hasMask);
            a.recycle();
        }
        // A software layer gives the view its own offscreen buffer, so the DST_IN pass in draw
        // changes only this view's pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The decoded resource is not stored back into the field, so each call made while the field is
     * null decodes again.
     */
    private Bitmap getDefaultGiftBitmap() {
        return defaultGiftBitmap == null
                ? BitmapFactory.decodeResource(getResources(), DrawableIds.live_common_ic_gift_default_transport)
                : defaultGiftBitmap;
    }

    public void onRecycle() {
    }

    /**
     * Rebuilds the gradient and rect for a new height; passing false leaves any mask that is
     * already set in place.
     */
    public void applyMask(int maskHeight, boolean hasMask) {
        if (hasMask) {
            maskGradient = new LinearGradient(0f, 0f, 0f, maskHeight, maskColors, null, Shader.TileMode.CLAMP);
            maskRect = new Rect(0, 0, DensityUtils.getScreenWidth(getContext()), maskHeight);
        }
    }

    /**
     * Per-request handler for one task: onError reports a failure, and b applies the task's
     * replacements before showing the drawable.
     */
    private class SvgaParseCallback implements a_2.e_2 {
        public String alternativeImageUrl;
        public GiftAnimCallback callback;
        public GiftShowTask task;
        /**
         * Limits applyDrawable to one drawable per callback instance, although several async
         * loaders may reach it.
         */
        private boolean drawn = false;

        public SvgaParseCallback(GiftShowTask task, GiftAnimCallback callback, String alternativeImageUrl) {
            this.task = task;
            this.callback = callback;
            this.alternativeImageUrl = alternativeImageUrl;
        }

        /**
         * The first caller builds a SvgaDrawable from the entity and the shared replacements, then
         * shows it; later callers return without doing anything, even if they added more entries.
         */
        private void applyDrawable(@NotNull SvgaVideoEntity drawer, ImageReplacements imageReplacements) {
            if (drawn) {
                return;
            }
            drawn = true;
            SvgaDrawable drawable = new SvgaDrawable(drawer, imageReplacements);
            setImageDrawable(drawable);
            showSvga();
        }

        /**
         * Only reports the failure message to the caller's callback; nothing is drawn.
         */
        @Override
        public void onError(@Nullable String s) {
            LiveXdcsReporter.postXdcsLog("BigGift", "SVGAView, 解析失败");
            if (callback != null) {
                callback.onAnimEvent(task, "解析失败:" + s);
            }
        }

        /**
         * Uses currentNumberIndex to pick one list of open-gift entries. For each entry it queues
         * its quantity text and gift images, then optionally adds the first receiver's avatar
         * under task.receiverAvatarKey.
         */
        private void replaceReceiverGifts(SvgaVideoEntity state) {
            ImageReplacements imageReplacements = new ImageReplacements();
            Log2.info("SVGAView", "currentNumberIndex: " + currentNumberIndex + "," + task.getReceiverOpenGifts().size());
            // Converts the one-based currentNumberIndex to a list index. Out of range, it only
            // logs, so no drawable is applied on this path.
            int index = currentNumberIndex - 1;
            if (index < 0 || index >= task.getReceiverOpenGifts().size()) {
                LiveXdcsReporter.postXdcsLog("SVGAView", "当前的index:" + index + ",size():" + task.getReceiverOpenGifts().size() + ",task:" + task);
                return;
            }

            long receiverUid = 0L;
            // The element is a raw list cast to CommonReceiverOpenGift entries; a wrong element
            // type shows up as a ClassCastException that is caught in b.
            List<CommonReceiverOpenGift> list = (List<CommonReceiverOpenGift>) (List) task.getReceiverOpenGifts().get(index);
            for (int i = 0, size = list.size(); i < size; i++) {
                CommonReceiverOpenGift value = list.get(i);
                replaceQuantityText(state, imageReplacements, value);
                replaceGiftImages(state, imageReplacements, value);
                // Keeps the first non-zero receiver uid: an entry with no receiver gives 0, so the
                // next entry is tried.
                if (receiverUid == 0L) {
                    receiverUid = value.getReceiver() == null ? 0L : value.getReceiver().mUid;
                }
            }
            // Both a key and a real uid are required; an entry list with no receivers leaves
            // receiverUid at 0 and skips this avatar.
            if (!TextUtils.isEmpty(task.receiverAvatarKey) && receiverUid > 0L) {
                loadAvatarReplacement(receiverUid, imageReplacements, task.receiverAvatarKey, state);
            }
        }

        /**
         * Fills up to two slots per entry: the gift cover under giftKey, found through giftLoader,
         * and the receiver's avatar under receiverKey. The two are handled on their own, so a
         * missing gift id does not block the avatar.
         */
        private void replaceGiftImages(SvgaVideoEntity drawer, ImageReplacements imageReplacements, CommonReceiverOpenGift replace) {
            if (imageReplacements == null || replace == null) {
                return;
            }
            // The early returns inside this block leave the method, so a null giftLoader or gift
            // id also skips the receiver avatar below.
            if (replace.getGiftKey() != null) {
                if (giftLoader == null) {
                    BusinessLogger.logWithBusiness(1, "mGiftLoader is null:" + replace);
                    return;
                }

                if (replace.getGiftId() == null) {
                    BusinessLogger.logWithBusiness(giftLoader.getPanelType(), "replace.getGiftId() is null:" + replace);
                    return;
                }

                // The gift id is narrowed through intValue before being widened to long for the
                // lookup. The cover download starts only from onGiftSelected.
                GiftInfoManager.fetchGiftInfo(giftLoader, (long) replace.getGiftId().intValue(), new GiftPanelListener() {
                    @Override
                    public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo giftInfo) {
                        loadImageReplacement(giftInfo.coverPath, imageReplacements, replace.getGiftKey(), drawer);
                    }

                    // This method is the path taken when the lookup yields no gift info; it only
                    // logs, so that slot keeps its original image.
                    @Override
                    public void onAmountChanged(long amount) {
                        BusinessLogger.logWithBusiness(giftLoader.getPanelType(), "detailInfo is null:" + replace.getGiftId());
                    }
                });
            }

            // Independent of the gift key: any entry with both a receiver key and a receiver gets
            // an avatar load.
            if (replace.getReceiverKey() != null && replace.getReceiver() != null) {
                loadAvatarReplacement(replace.getReceiver().mUid, imageReplacements, replace.getReceiverKey(), drawer);
            }
        }

        /**
         * imgType 0 treats imgValue as a user id and loads that avatar; imgType 1 treats it as an
         * image URL. Any other type adds nothing.
         */
        private void replaceByImageValue(@NotNull SvgaVideoEntity drawer, ImageReplacements imageReplacements, ReplaceFrameBean replaceFrameBean) {
            if (imageReplacements == null || replaceFrameBean == null || TextUtils.isEmpty(replaceFrameBean.imgKey) || TextUtils.isEmpty(replaceFrameBean.imgValue)) {
                return;
            }

            // A non-numeric imgValue leaves uid at 0, and the check below then skips the avatar.
            if (replaceFrameBean.imgType == 0) {
                long uid = 0;
                try {
                    uid = Long.parseLong(replaceFrameBean.imgValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uid > 0) {
                    loadAvatarReplacement(uid, imageReplacements, replaceFrameBean.imgKey, drawer);
                }
            } else if (replaceFrameBean.imgType == 1) {
                loadImageReplacement(replaceFrameBean.imgValue, imageReplacements, replaceFrameBean.imgKey, drawer);
            }
        }

        /**
         * Text and image replacements from every bean go into one shared ImageReplacements.
         * Whichever call reaches applyDrawable first shows the drawable.
         */
        private void replaceFrames(@NotNull SvgaVideoEntity state) {
            ImageReplacements imageReplacements = new ImageReplacements();
            for (ReplaceFrameBean replaceFrameBean : task.replaceFrameList) {
                replaceTextFrame(state, imageReplacements, replaceFrameBean);
                replaceByImageValue(state, imageReplacements, replaceFrameBean);
            }
        }

        /**
         * Requires a quantity key; the slot's bitmap in the entity gives the width and height the
         * text must fit.
         */
        private void replaceQuantityText(SvgaVideoEntity drawer, ImageReplacements indexSVGAImageReplacements, CommonReceiverOpenGift value) {
            if (indexSVGAImageReplacements == null || value == null) {
                return;
            }
            if (value.getQuantityKey() == null) {
                return;
            }
            // If the entity has no image for this key, the drawable is shown without the quantity
            // text.
            Bitmap bitmap = drawer.getImages().get(value.getQuantityKey());
            if (bitmap == null) {
                applyDrawable(drawer, indexSVGAImageReplacements);
                return;
            }
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            String text = String.valueOf(value.getQuantity());
            // Default size in sp when the entry gives none; buildQuantityLayout converts it to
            // pixels and clamps it to the slot height.
            int fontSize = 20;
            if (value.getFontSize() != null) {
                fontSize = value.getFontSize();
            }
            StaticLayout staticLayout = buildQuantityLayout(text, bitmapWidth, bitmapHeight, fontSize);
            indexSVGAImageReplacements.setDynamicText(staticLayout, value.getQuantityKey());
            applyDrawable(drawer, indexSVGAImageReplacements);
        }

        /**
         * 处理文字动态
         *
         * @param drawer            动画
         * @param imageReplacements 添加替换参数
         */
        private void replaceTextFrame(@NotNull SvgaVideoEntity drawer, ImageReplacements imageReplacements, ReplaceFrameBean replaceFrameBean) {
            // Returns without applying a drawable when the key or value is empty, so on its own a
            // bean with only image fields depends on replaceByImageValue to show anything.
            if (replaceFrameBean == null || imageReplacements == null || TextUtils.isEmpty(replaceFrameBean.txtKey) || TextUtils.isEmpty(replaceFrameBean.txtValue)) {
                return;
            }
            // The existing image under txtKey sets the layout width and the height limit for the
            // text.
            Bitmap bitmap = drawer.getImages().get(replaceFrameBean.txtKey);
            if (bitmap == null) {
                applyDrawable(drawer, imageReplacements);
                return;
            }
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // A missing size or colour also returns without applying a drawable, so the text slot
            // keeps its original art.
            if (replaceFrameBean.txtSize <= 0 || TextUtils.isEmpty(replaceFrameBean.txtColor)) {
                return;
            }
            StaticLayout staticLayout = buildTextLayout(replaceFrameBean.txtValue, bitmapWidth, bitmapHeight, replaceFrameBean);

            imageReplacements.setDynamicText(staticLayout, replaceFrameBean.txtKey);
            applyDrawable(drawer, imageReplacements);
        }

        /**
         * Entry point once an entity is ready. The checks run in a fixed order, and each one
         * returns, so one replacement mode is applied per task.
         */
        @Override
        public void b(@NotNull SvgaVideoEntity state) {
            // Without a callback or task there is nobody to report to, so nothing is drawn.
            if (callback == null || task == null) {
                return;
            }

            // On this branch the state is only reported through onAnimEvent and nothing is drawn;
            // the same check is repeated in each async completion below.
            if (!callback.isCancelled() || getParent() == null) {
                callback.onAnimEvent(task, "onComplete() callback.attached(): " + callback.isCancelled() + ",getParent(): " + getParent());
                return;
            }

            // Frame beans take precedence over receiver open-gift lists. Any exception from the
            // text or image replacement is reported instead of propagated.
            List<ReplaceFrameBean> list = task.replaceFrameList;
            if (list != null && !list.isEmpty()) {
                try {
                    replaceFrames(state);
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveXdcsReporter.postXdcsLog("BigGift", "ParseCallback, task.mReplaceFrame, exception=" + e.getMessage());
                    callback.onAnimEvent(task, "多帧替换解析失败:" + e.getMessage());
                }
                return;
            }

            // Used only when there are no frame beans; failures here are reported with their own
            // message.
            if (task.getReceiverOpenGifts() != null && !task.getReceiverOpenGifts().isEmpty()) {
                try {
                    replaceReceiverGifts(state);
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveXdcsReporter.postXdcsLog("BigGift", "ParseCallback, task.receiverOpenGifts, exception=" + e.getMessage());
                    callback.onAnimEvent(task, "宝箱替换帧解析失败:" + e.getMessage());
                }
                return;
            }

            // Local replacement needs both a key and a non-zero resource id; the decoded resource
            // is shown synchronously through applyDrawable.
            if(task.hasLocalReplacement() && !TextUtils.isEmpty(task.getReplaceKey()) && task.getReplaceResId() != 0){
                ImageReplacements imageReplacements = new ImageReplacements();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), task.getReplaceResId());
                imageReplacements.setDynamicImage(bitmap, task.getReplaceKey());
                applyDrawable(state, imageReplacements);
                return;
            }

            // The download completes asynchronously; onAlternativeLoaded builds and shows the
            // drawable when the bitmap arrives.
            if (task.hasImageReplacement() && !TextUtils.isEmpty(alternativeImageUrl)) {
                ImageManager.getInstance(getContext()).downloadImageToListener(alternativeImageUrl, (s, bitmap) -> onAlternativeLoaded(state, s, bitmap));
                return;
            }

            // With no replacement of any kind, the plain entity is shown with no draw config.
            setSvgaDrawable(null, state);
            showSvga();
        }

        /**
         * Builds its own drawable from the downloaded bitmap plus an optional text badge, without
         * going through applyDrawable or its drawn flag.
         */
        private void onAlternativeLoaded(SvgaVideoEntity drawer, String s, Bitmap bitmap) {
            // A URL mismatch is only logged; the bitmap is still used.
            if (!TextUtils.equals(alternativeImageUrl, s)) {
                LiveXdcsReporter.logXdcs("BigGift", "替换帧地址不一致， lastUrl= " + s + ", alternativeImageUrl = " + alternativeImageUrl, true);
            }
            if (callback == null) {
                return;
            }
            if (!callback.isCancelled() || getParent() == null) {
                callback.onAnimEvent(task, "onCompleteDisplay() callback.attached(): " + callback.isCancelled() + ",getParent(): " + getParent());
                return;
            }

            ImageReplacements imageReplacements = new ImageReplacements();
            // task.circleImage is set in startAnim only when task.imageUrl replaced a missing gift
            // cover, so only that image is cropped.
            if (task.circleImage) {
                bitmap = cropToCircle(bitmap);
            }
            if (bitmap != null) {
                imageReplacements.setDynamicImage(bitmap, "img_replacement");
            }

            // The badge highlights the opened gift. For example, "送出A x1，开出 B x2" highlights from
            // "B" to the end, because textStart skips the three chars "开出 ".
            if (task.showOpenResult) {
                String text = "送出" + task.giftName + " x" + task.giftCount + "，开出 " + task.openGiftName + " x" + task.openGiftCount;
                int textStart = text.indexOf("开出 ") + 3;
                int textEnd = text.length();

                TextBadgeDrawable textBadgeDrawable = new TextBadgeDrawable(
                        getContext(),
                        android.graphics.Color.parseColor("#80000000"),
                        text,
                        textStart,
                        textEnd,
                        ChatColors2.yellow,
                        DensityUtils.dpToPx(getContext(), 14f)
                );

                Bitmap bmp = ImageCompressor.drawableToBitmap(textBadgeDrawable);
                imageReplacements.setDynamicImage(bmp, "background_replacement");
            }

            // Shown even when the bitmap is null; in that case the replacements hold no
            // img_replacement entry.
            SvgaDrawable drawable = new SvgaDrawable(drawer, imageReplacements);
            setImageDrawable(drawable);
            showSvga();
        }

        /**
         * The download listener reports the URL and bitmap, which onImageLoaded stores under key
         * in the shared replacements.
         */
        private void loadImageReplacement(String url, ImageReplacements indexSVGAImageReplacements, String key, @NotNull SvgaVideoEntity drawer) {
            ImageManager.getInstance(getContext()).downloadImageToListener(url, (url1, bitmap) -> onImageLoaded(indexSVGAImageReplacements, key, drawer, url1, bitmap));
        }

        /**
         * A null download result falls back to the default gift bitmap. If that is also null, the
         * slot is left unset, and the drawable is still applied.
         */
        private void onImageLoaded(ImageReplacements imageReplacements, String key, SvgaVideoEntity drawer, String url, Bitmap bitmap) {
            if (callback == null) {
                return;
            }
            if (!callback.isCancelled() || getParent() == null) {
                callback.onAnimEvent(task, "SVGAView" + "downloadBitmap callback.attached():" + callback.isCancelled() + ",getParent(): " + getParent());
                return;
            }

            if (bitmap != null) {
                imageReplacements.setDynamicImage(bitmap, key);
            } else if (getDefaultGiftBitmap() != null) {
                imageReplacements.setDynamicImage(getDefaultGiftBitmap(), key);
            } else {
                Log2.info("SVGAView", "getDefaultGiftBitmap() is null");
            }

            applyDrawable(drawer, imageReplacements);
        }

        /**
         * Loads the user's avatar through the chat avatar cache and stores it under key, cropped
         * to a circle. On error or a null bitmap, the default avatar drawable for that uid is used
         * instead.
         */
        private void loadAvatarReplacement(long uid, ImageReplacements indexSVGAImageReplacements, String key, @NotNull SvgaVideoEntity drawer) {
            ChatUserAvatarCache.OnLoadBitmapCallback onLoadBitmapCallback = new ChatUserAvatarCache.OnLoadBitmapCallback() {
                @Override
                public void onError() {
                    if (callback == null) {
                        return;
                    }

                    if (!callback.isCancelled() || getParent() == null) {
                        callback.onAnimEvent(task, "SVGAView" + "callback.attached(): " + callback.isCancelled() + ",getParent: " + getParent());
                        return;
                    }
                    // The fallback drawable is converted to a bitmap and cropped like a loaded
                    // avatar, so both paths produce the same circular shape.
                    Bitmap bitmap = ImageCompressor.drawableToBitmap(ContextCompat.getDrawable(getContext(), ImageHelper.getAvatarResId(uid)));
                    bitmap = cropToCircle(bitmap);

                    if (bitmap != null) {
                        indexSVGAImageReplacements.setDynamicImage(bitmap, key);
                    }

                    applyDrawable(drawer, indexSVGAImageReplacements);
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (callback == null) {
                        return;
                    }
                    if (!callback.isCancelled() || getParent() == null) {
                        callback.onAnimEvent(task, "SVGAView" + "loadImageBitmap callback.attached(): " + callback.isCancelled() + ",getParent(): " + getParent());
                        return;
                    }
                    // A successful load can still deliver null, in which case the same uid-based
                    // default is used.
                    if (bitmap == null) {
                        bitmap = ImageCompressor.drawableToBitmap(ContextCompat.getDrawable(getContext(), ImageHelper.getAvatarResId(uid)));
                    }
                    bitmap = cropToCircle(bitmap);

                    if (bitmap != null) {
                        indexSVGAImageReplacements.setDynamicImage(bitmap, key);
                    }
                    applyDrawable(drawer, indexSVGAImageReplacements);
                }
            };

            // The callback fires later, so several avatar and image loads for one task can finish
            // in any order; applyDrawable keeps only the first.
            ChatUserAvatarCache.self().loadImageBitmap(getContext(), uid, onLoadBitmapCallback);
        }
    }

    /**
     * Shows an entity without replacements; a null entity is ignored, and params may be null, as
     * when called from b.
     */
    public void setSvgaDrawable(DrawConfig params, SvgaVideoEntity drawer) {
        if (drawer == null) {
            return;
        }
        SvgaDrawable drawable = new SvgaDrawable(drawer);
        drawable.setDrawConfig(params);
        setImageDrawable(drawable);
    }

    /**
     * Alpha is reset to 1 because onFinished may have faded this view to 0 after the previous
     * animation.
     */
    public void showSvga() {
        setAlpha(1);
        r();
    }

    /**
     * 结束动画
     */
    public void stopAnimation() {
        LiveXdcsReporter.logXdcs("BigGift", "SVGAView stopAnimation", false);
        t();
    }

    /**
     * Logs every frame index and progress value; it has no other effect.
     */
    @Override
    public void onFrame(int frameIndex, double percentage) {
        Logger.i("SVGAView", "svga onStep, frame = " + frameIndex + ", percentage = " + percentage);
    }

    /**
     * Only logs; no state changes and no callback is invoked.
     */
    @Override
    public void onStop() {
        Logger.e("SVGAView", "svga onRepeat");
    }

    /**
     * The mask is painted after the content so that DST_IN can fade pixels that are already drawn;
     * without maskRect, drawing is unchanged.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (maskRect != null) {
            maskPaint.setShader(maskGradient);
            // The xfermode is cleared after the rect so that later uses of maskPaint start without
            // it.
            maskPaint.setXfermode(maskXfermode);
            canvas.drawRect(maskRect, maskPaint);
            maskPaint.setXfermode(null);
        }
    }

    /**
     * Read in onFinished; it controls whether the fade-out runs before onStop.
     */
    public void setDisappearAnimation(boolean disappearAnimation) {
        this.disappearAnimation = disappearAnimation;
    }

    /**
     * Should be set before startAnim if gift covers or gift-image replacements are expected;
     * otherwise those lookups are skipped.
     */
    public void setGiftLoader(GiftPanelLoader loader) {
        this.giftLoader = loader;
    }

    public View getView() {
        return this;
    }

    /**
     * Chooses the source in this order: animation path or selector URL, then asset name, then
     * local file. A missing source is reported to both callbacks.
     */
    @Override
    public void startAnim(GiftShowTask task, GiftAnimController.GiftAnimCallback callback) {
        // In debug builds a null argument throws; otherwise a non-null callback gets a report with
        // a null task.
        if (callback == null || task == null) {
            if (SchemeConfig.debugMode) {
                throw new RuntimeException("preparePackAndStart,GiftShowTask and ProcessCallback may not null");
            } else if (callback != null) {
                callback.onAnimEvent(null, "SVGAView" + "task is null");
            }
            return;
        }
        try {
            String svgaUrl = "";
            // Uses the second element of the pair returned by task.getAnimationPath(), or by
            // AnimationPathSelector for the animation id.
            if (task.getAnimationPath() != null) {
                svgaUrl = task.getAnimationPath().second;
            } else {
                svgaUrl = AnimationPathSelector.getAnimationPath(task.animationId).second;
            }

            if (!TextUtils.isEmpty(svgaUrl)) {
                String imgUrl = "";
                // The first gift's cover is preferred as the replacement image, but only when a
                // loader is set and the task asks for it.
                if (giftLoader != null && task.useGiftCover() && !task.giftList.isEmpty()) {
                    LiveGiftInfo giftInfo = GiftInfoManager.getGiftInfo(giftLoader, task.giftList.get(0).giftId);
                    if (giftInfo != null) {
                        imgUrl = giftInfo.coverPath;
                    }
                }
                // Reset on every call so that a reused task does not keep the circle crop from an
                // earlier run.
                task.circleImage = false;
                // The task's own image is the fallback when no cover was found, and it is marked
                // for circle cropping in onAlternativeLoaded.
                if (task.hasImageReplacement() && TextUtils.isEmpty(imgUrl)) {
                    imgUrl = task.imageUrl;
                    task.circleImage = true;
                    Log2.info("SVGAView", "imgUrl:" + imgUrl);
                }

                Logger.e("SVGAView", "preparePackAndStart 播放在线 svga");
                // new URL throws MalformedURLException for a bad string; the catch below turns it
                // into a toast and a failure report.
                parser.T(new URL(svgaUrl), new SvgaParseCallback(task, callback, imgUrl), task.animationId);
            } else if (!TextUtils.isEmpty(task.assetName)) {
                parser.S(task.assetName, new SvgaParseCallback(task, callback, task.imageUrl));
            } else if (!TextUtils.isEmpty(task.localPath)) {
                // The file is checked before being passed on, so a missing file is reported rather
                // than handed to parser.Q.
                File file = new File(task.localPath);
                if (!file.exists()) {
                    callback.onAnimEvent(task, "SVGAView" + "本地svg文件不存在");
                    return;
                }
                parser.Q(file, new SvgaParseCallback(task, callback, task.imageUrl));
            } else {
                // No source at all is reported to the task callback, with an extra log when the
                // task id is 0, and reported to animationCallback with code -1.
                LiveXdcsReporter.logXdcs("BigGift", "SVGAView 没有播放地址，播放失败 id= " + task.id + ", animationId = " + task.animationId, true);
                callback.onAnimEvent(task, "SVGAView 没有播放地址，播放失败 id= " + task.id + ", animationId = " + task.animationId);
                if (task.id == 0){
                    LiveXdcsReporter.postXdcsLog("BigGift","播放失败:"+task);
                }
                if (animationCallback != null) {
                    animationCallback.onError(-1, "没有播放地址");
                }
            }
        } catch (Exception e) {
            // Any exception from the setup above is shown as a toast and reported to the task
            // callback.
            e.printStackTrace();
            ToastUtil.showToast(e.getMessage());
            callback.onAnimEvent(task, "SVGAView Exception:" + e.getMessage());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Reports the end of playback as onCreate followed by onStop. With disappearAnimation on, a
     * 500 ms fade from alpha 1 to 0 runs between them, and onStop fires when the fade ends.
     */
    @Override
    public void onFinished() {
        Logger.e("SVGAView", "svga onFinished");
        // Without the fade, both callbacks fire back to back and the view keeps its current alpha.
        if (!disappearAnimation) {
            if (animationCallback != null) {
                animationCallback.onCreate();
                animationCallback.onStop();
            }
            return;
        }

        // The view stays at alpha 0 after this fade until showSvga sets it back to 1.
        ObjectAnimator animator = AnimationHelper.alphaAnimator(this, 1, 0);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animationCallback != null) {
                    animationCallback.onStop();
                }
            }
        });

        // onCreate is called before the fade starts, and onStop only from the animator's end
        // listener.
        if (animationCallback != null) {
            animationCallback.onCreate();
        }
        animator.start();
    }

    /**
     * Forwards the playback start to the optional lifecycle listener.
     */
    @Override
    public void onStart() {
        Logger.e("SVGAView", "svga onStart");
        if (animationCallback != null) {
            animationCallback.onStart();
        }
    }

    /**
     * May be null; every use checks it before calling.
     */
    public void setAnimationCallback(@Nullable LifecycleListener callback) {
        this.animationCallback = callback;
    }

    /**
     * Must be set before the entity callback runs, since replaceReceiverGifts reads it then;
     * values below 1 select no list.
     */
    @Override
    public void setCurrentNumberIndex(int index) {
        this.currentNumberIndex = index;
    }
}
