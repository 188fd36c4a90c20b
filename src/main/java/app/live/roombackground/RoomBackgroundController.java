/*
 * Loads and shows a live room's background on an ImageView, and reports colors taken from the
 * background image to a page listener. Callers set the view, record, room details, fragment and
 * listener, then call setBackgroundParams, load or setOffset, which all lead to showBackgroundUrl,
 * to showDefaultBackground or to a fixed resource. A background URL is checked against the host's
 * shared background view, the URL tag on the image view, and the static bitmap cache before it is
 * downloaded. Each request stamps requestTime, and a download whose stamp no longer matches is
 * only cropped and cached, not shown. Tags on the image view record what it shows (type, sub-type,
 * drawable, URL), so repeat calls for the same content return early.
 */
package app.live.roombackground;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.utils.BitmapBackgroundUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.host.manager.room.LiveRoomLifecycleWatcher;
import com.obratec.ting.android.live.host.scrollroom.model.BaseScrollRoom;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;
import com.obratec.ting.android.live.host.view.RoomBackgroundView;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import androidx.collection.ArrayMap;
import app.config3.SchemeConfig;
import app.live.debug.DebugManager;
import live.flags.LiveFlags;
import app.live.res.ColorIds;
import app.live.res.DrawableIds;
import app.live.res.ViewIds;
import app.resources2.ColorResources;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.ui.util.ImageHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 直播房间背景的加载与展示
 */
public class RoomBackgroundController implements RoomItemView {

    /**
     * Callback for the vibrant color. It passes the color to listener.onScrollState and caches it
     * under the background URL. An empty URL, as passed for default backgrounds, is not cached, so
     * those colors are worked out again each time.
     */
    private void updateSubBizColor(final String bgImage, int offset) {
        final int i = offset;
        if (listener != null) {
            listener.onScrollState(i);
        }
        if (!TextUtils.isEmpty(bgImage)) {
            subBizColorCache.put(bgImage, i);
        }
    }

    /**
     * Callback for the dominant color. It passes the color to listener.onScrollOffset and caches
     * it under the URL. updateColors only skips extraction when this cache and the sub color cache
     * both hold the URL.
     */
    private void updateBizColor(final String bgImage, int offset) {
        final int i = offset;
        if (listener != null) {
            listener.onScrollOffset(i);
        }
        if (!TextUtils.isEmpty(bgImage)) {
            bizColorCache.put(bgImage, i);
        }
    }

    /**
     * Writes only in debug mode. bizType 1 and 4 get the same label, 5 and 10000 get their own,
     * and any other value keeps the default-room label.
     */
    private void logBackground(String message) {
        if (!SchemeConfig.debugMode) {
            return;
        }
        String type = "默认房间";
        if (record != null) {
            switch (record.bizType) {
                case 1:
                    type = "音视频直播";
                    break;
                case 5:
                    type = "PGC直播";
                    break;
                case 10000:
                    type = "课程直播";
                    break;
                case 4:
                    type = "音视频直播";
                    break;
            }
        }
        Log.i("RoomBackgroundView", roomTag + " 类型 " + type + " : " + message + " record " + record);
    }

    /**
     * An empty URL or a null bitmap is ignored. The logged size is rowBytes times height in MiB;
     * for example, 4320 row bytes times 1920 rows gives 8294400 bytes, which is about 7.9 M. The
     * bitmap is stored by URL, and showBackgroundUrl and refreshColorsForUrl read it back.
     */
    private void cacheLoadedBitmap(String url, Bitmap bitmap) {
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        }
        logBackground("saveLoadedBitmap url " + url);
        logBackground("saveLoadedBitmap bitmap " + bitmap);
        logBackground("saveLoadedBitmap bitmap w " + bitmap.getWidth() + " h " + bitmap.getHeight());
        if (SchemeConfig.debugMode) {
            logBackground("saveLoadedBitmap bitmap size " + (1.0f * bitmap.getRowBytes() * bitmap.getHeight() / 1024 / 1024) + " M");
        }
        RoomBackgroundCache.saveBackgroundBitmap(url, bitmap);
    }

    /**
     * Shows a bitmap that has been loaded or found in the cache. If there is nothing to fade from,
     * the bitmap is set directly, the host is told, and colors are refreshed from the view.
     * Otherwise colors come from the new bitmap, and showBitmap may cross-fade to it.
     */
    private void applyBackground(Bitmap bitmap, String url, boolean needAnimation) {
        ScrollRoomPresenter.log("setBackgroundAnimation " + this.hashCode() + " url = " + url);
        if (getImageView() == null) {
            return;
        }
        Logger.d("bg_test15", roomTag + " setBackground 设置背景");
        // getCurrentDrawable falls back to a built-in default drawable, so null here means that
        // fallback could not be made either.
        Drawable currentDrawable = getCurrentDrawable();
        if (currentDrawable == null) {
            getImageView().setImageBitmap(bitmap);
            notifyHostUpdated();
            refreshColorsForUrl(url);
            applyForeground();
            return;
        }
        updateColors(bitmap, url);
        showBitmap(bitmap, needAnimation);
    }

    /**
     * Shows the fallback background for the room type. Calls with the same type in a row are
     * skipped by means of the type tag on the view.
     */
    private void showDefaultBackground(ImageView backgroundView) {
        if (backgroundView == null) {
            return;
        }
        // 其他位置已经复用了背景
        if (hasBackgroundView() && getBackgroundView() != null && this.record != null && !LiveFlags.disabled
                && getBackgroundView().getCurrentRoomId() == this.record.roomId) {
            // The host's shared background view already shows this room's id, and reuse is not
            // disabled by the flag, so drawing a default here would cover that shared background.
            Logger.e("bg_test33", "showRoomBackground 当前房间已经复用首页背景，不展示默认背景");
            if (SchemeConfig.debugMode && DebugManager.isKeyChecked("显示房间背景提示", "background")) {
                ToastUtil.showToast("当前房间已经复用首页背景，不展示默认背景");
            }
            return;
        }
        // 没有房间记录时按音频直播展示默认背景
        BaseScrollRoom _record = this.record;
        // The type tag is read before the tags are cleared below, so the check against the last
        // shown type still sees the old value.
        Object oldBizType = backgroundView.getTag(bizTagKey);
        if (_record == null) {
            // With no record, a placeholder record of type 1 is used, and the view's type,
            // sub-type and drawable tags are reset.
            _record = new RecommendLiveRecord();
            _record.bizType = 1;
            backgroundView.setTag(bizTagKey, null);
            backgroundView.setTag(subBizTagKey, null);
            backgroundView.setTag(drawableTagKey, null);
        }

        // 未知类型按音频直播处理
        if (_record.bizType <= 0) {
            // When a record exists, _record is that record, so this changes the stored record's
            // bizType to 1, and later type checks see that.
            _record.bizType = 1;
        }
        // 房间类型与上次一样时, 不用再加载默认背景
        if (oldBizType instanceof Integer && (_record.bizType == (int) oldBizType)) {
            // Same type as the default already shown, so nothing is reloaded.
            logBackground(" 房间类型一样 不用再展示默认背景了  " + record);
            return;
        }
        // Clearing the URL tag makes the next showBackgroundUrl load its image, even if that URL
        // was shown before this default.
        backgroundView.setTag(urlTagKey, null);
        // A new stamp makes any download already in flight stale: loadBitmap will cache its bitmap
        // but not show it.
        requestTime = System.currentTimeMillis();
        logBackground(" 真正展示默认背景了  ");
        // Records the type now shown so the next call for the same type returns early.
        backgroundView.setTag(bizTagKey, _record.bizType);
        backgroundView.setTag(subBizTagKey, null);
        switch (_record.bizType) {
            case 5:
                // Type 5 loads the remote default image, with defaultBgRes as placeholder, and
                // applies a blurred copy to the top activity when a bitmap arrives.
                ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageFitView(backgroundView, "https://images.example/storages/live/default_room_bg.webp", defaultBgRes, new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String url, Bitmap bitmap) {
                        if (bitmap != null) {
                            BitmapBackgroundUtil.applyBlurBackground(BaseApplication.getTopActivity(), bitmap);
                        }
                    }
                });
                break;
            case 10000:
                // Type 10000 uses the built-in video default drawable, passed through blurView.
                blurView(backgroundView, defaultVideoBg);
                break;
            default:
                // Any other type shows the remote default only when the room is not media type 2
                // and the record is not type 4. Those two cases fall through to the solid color
                // below.
                if (roomDetail == null || roomDetail.getMediaType() != 2) {
                    if (this.record == null || this.record.bizType != 4) {
                        ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                                .displayImageFitView(backgroundView, "https://images.example/storages/live/default_room_bg.webp",
                                        defaultBgRes, new ImageManager.DisplayListener() {
                                            @Override
                                            public void onCompleteDisplay(String url, Bitmap bitmap) {
                                                if (bitmap != null) {
                                                    BitmapBackgroundUtil.applyBlurBackground(BaseApplication.getTopActivity(), bitmap);
                                                }
                                                if (bitmap != null) {
                                                    // The empty URL means the extracted colors go to the
                                                    // listener but are not cached.
                                                    updateColors(bitmap, "");
                                                }
                                            }
                                        });
                        break;
                    }
                }
                // A solid color resource is set as the view background, and its id is kept in the
                // drawable tag.
                backgroundView.setBackgroundResource(ColorResources.live_color_FF0C0E10);
                backgroundView.setTag(drawableTagKey, ColorResources.live_color_FF0C0E10);
                break;
        }
    }

    /**
     * Sets the bitmap with CENTER_CROP. The host is notified only in the animated branch; the
     * plain branch just sets the bitmap and the foreground.
     */
    private void showBitmap(Bitmap bitmap, boolean needAnimation) {
        if (getImageView() == null) {
            return;
        }
        getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (transitionEnabled && needAnimation) {
            BitmapDrawable newDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
            Drawable oldDrawable = getCurrentDrawable();
            // Fades from the current drawable to the new bitmap over 400 ms. This needs
            // transitionEnabled, which setLoadingEnabled sets, and a caller asking for animation.
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldDrawable, newDrawable });
            getImageView().setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(400);
            notifyHostUpdated();
            applyForeground();
        } else {
            getImageView().setImageBitmap(bitmap);
            applyForeground();
        }
    }

    /**
     * Center-crops a bitmap to the screen's aspect ratio. On any exception it reports the error,
     * shows a toast and returns null, and callers then keep the uncropped bitmap.
     */
    private Bitmap cropToRoomSize(Bitmap bitmap) {
        try {
            // 按屏幕宽高比居中裁剪图片
            int screenWidth = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext());
            int screenHeight = DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext());
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float screenRatio = screenWidth * 1.0f / screenHeight;
            float bitmapRatio = bitmapWidth * 1.0f / bitmapHeight;
            logBackground("cropFitRoomSizeBitmapAndDarkIt screenWidth " + screenWidth + " screenHeight " + screenHeight);
            logBackground("cropFitRoomSizeBitmapAndDarkIt bitmapWidth " + bitmapWidth + " bitmapHeight " + bitmapHeight);
            logBackground("cropFitRoomSizeBitmapAndDarkIt screenRatio " + screenRatio);
            logBackground("cropFitRoomSizeBitmapAndDarkIt bitmapRatio " + bitmapRatio);
            // 宽高比不大于0.6的图片不裁剪
            if (bitmapRatio <= 0.6f) {
                logBackground("不裁剪 bitmapRatio = " + bitmapRatio);
                return bitmap;
            }
            // 获取截图的起始x, y, 与截图的宽高
            int startX = 0;
            int startY = 0;
            int targetWidth = 0;
            int targetHeight = 0;
            // When the screen is relatively wider than the image, a narrow image keeps its full
            // width and is cut vertically to the screen ratio, centered. An image at least as wide
            // as the screen gets a screen-sized window from its center.
            if (screenRatio >= bitmapRatio) {
                if (bitmapWidth < screenWidth) {
                    //适配宽度
                    startX = 0;
                    targetWidth = bitmapWidth;
                    targetHeight = (int) (targetWidth * (1.0F * screenHeight / screenWidth));
                    startY = (int) ((bitmapHeight - targetHeight) / 2.0f);
                } else {
                    targetWidth = screenWidth;
                    startX = (int) ((0 - (targetWidth - bitmapWidth)) / 2.0f);
                    targetHeight = screenHeight;
                    startY = (int) ((0 - (targetHeight - bitmapHeight)) / 2.0f);
                }

            } else {
                // When the image is relatively wider than the screen, a short image keeps its full
                // height and is cut horizontally. Example with a 1080x2340 screen (ratio 0.4615)
                // and a 1080x1080 bitmap: targetWidth is (int)(1080*0.4615), which is 498, and
                // startX is (1080-498)/2, which is 291, so a 498x1080 crop results.
                if (bitmapHeight < screenHeight) {
                    //适配高度
                    startY = 0;
                    targetHeight = bitmapHeight;
                    targetWidth = (int) (targetHeight * screenRatio);
                    startX = (int) ((bitmapWidth - targetWidth) / 2.0f);
                } else {
                    // An image at least screen height gets a screen-sized window from its center.
                    // For a 3000x3000 bitmap on 1080x2340, startX is 960 and startY is 330.
                    targetWidth = screenWidth;
                    startX = (int) ((0 - (targetWidth - bitmapWidth)) / 2.0f);
                    targetHeight = screenHeight;
                    startY = (int) ((0 - (targetHeight - bitmapHeight)) / 2.0f);
                }
            }

            Bitmap cropBitmap = Bitmap.createBitmap(bitmap, startX, startY, targetWidth, targetHeight);
            logBackground("cropFitRoomSizeBitmapAndDarkIt new bitmap width  " + cropBitmap.getWidth() + " height " + cropBitmap.getHeight());
            return cropBitmap;
        } catch (Exception e) {
            LiveXdcsReporter.postXdcsLog("RoomBackgroundView", "darkBitmap error " + e);
            logBackground("darkBitmap error " + e);
            ToastUtil.showToast(" darkBitmap error " + e);
        }
        return null;
    }

    /**
     * Downloads the image at screen width. The id passed in is compared with requestTime when the
     * download finishes. On a match the listener parameter, not the listener field, gets the
     * result. On a mismatch a non-null bitmap is cropped when needed and cached, so a later
     * request for the same URL hits the cache.
     */
    private void loadBitmap(final long id, final String url, final ImageManager.DisplayListener listener) {
        ImageManager.DisplayOptions options = new ImageManager.DisplayOptions();
        options.width = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext());
        ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                .downloadImageWithCallback(url, options, false, new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String url_, Bitmap bitmap) {
                        if (id != requestTime) {
                            if (bitmap == null) {
                                return;
                            }
                            if (shouldCropBitmap()) {
                                Bitmap cropBitmap = cropToRoomSize(bitmap);
                                if (cropBitmap != null) {
                                    bitmap = cropBitmap;
                                }
                            }
                            cacheLoadedBitmap(url, bitmap);
                        } else {
                            listener.onCompleteDisplay(url_, bitmap);
                        }
                    }
                }, null);

    }

    /**
     * Only audio rooms (bizType 1 or 4) with a listener get colors. The bitmap now in the view is
     * used first, then the cached bitmap for the URL. If colors for the URL are already cached,
     * the bitmap is not read at all.
     */
    private void refreshColorsForUrl(final String url) {
        boolean isAudioLive = record != null && (record.bizType == 1 || record.bizType == 4);
        if (listener != null && isAudioLive) {
            if (getImageView() != null) {
                Drawable drawable = getImageView().getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    updateColors(((BitmapDrawable) drawable).getBitmap(), url);
                    return;
                }
            }
            Bitmap bitmap = RoomBackgroundCache.getBackgroundBitmapByUrl(url);
            updateColors(bitmap, url);
        }
    }

    /**
     * Label added to log lines to tell controllers apart.
     */
    String roomTag;

    /**
     * Static color caches keyed by background URL, shared by all controllers. They are filled by
     * updateBizColor and updateSubBizColor.
     */
    protected static ArrayMap<String, Integer> bizColorCache = new ArrayMap<>();
    protected static ArrayMap<String, Integer> subBizColorCache = new ArrayMap<>();
    protected static ArrayMap<Integer, WeakReference<Drawable>> drawableCache = new ArrayMap<>();

    /**
     * Placeholder for remote default images, and the fallback drawable in getCurrentDrawable.
     */
    public static int defaultBgRes = DrawableIds.live_bg_room_default;

    protected RecommendLiveRecord record;

    /**
     * 房间信息
     */
    protected BaseRoomDetail roomDetail;

    /**
     * Last params passed to setBackgroundParams; setLoadingEnabled(false) clears it.
     */
    protected BackgroundParams currentState;

    protected BackgroundHost host;

    protected BaseFragment2 fragment;

    protected ImageView primaryImageView;

    protected ImageView secondaryImageView;

    /**
     * Set by setLoadingEnabled; it allows the cross-fade in showBitmap.
     */
    private boolean transitionEnabled;

    /**
     * Stamp of the latest background request. Downloads carry the stamp current when they began,
     * and only a matching one is shown.
     */
    private long requestTime;

    /**
     * A non-zero value means a fixed resource is shown, and URL loading and load() do nothing.
     */
    protected int backgroundResId;

    protected RoomPageListener listener;

    /**
     * Weakly held fallback drawable from getCurrentDrawable, made again once it has been
     * collected.
     */
    protected WeakReference<Drawable> drawableRef;

    protected boolean visible;

    /**
     * Keys for the view tags that record the shown room type, sub-type, drawable resource and URL.
     */
    protected static final int bizTagKey = ViewIds.live_item_background_biz;
    protected static final int subBizTagKey = ViewIds.live_item_background_sub_biz;

    protected static final int drawableTagKey = ViewIds.live_item_background_drawable;

    protected static final int urlTagKey = ViewIds.live_item_background_url;

    /**
     * Mask set as the image view's foreground while the controller is visible; the transparent one
     * below replaces it when hidden.
     */
    protected ColorDrawable maskForeground;

    protected ColorDrawable transparentForeground;

    /**
     * getContext returns the application context, so these colors can be resolved before any view
     * is set.
     */
    public RoomBackgroundController(BackgroundHost host) {
        this.maskForeground = new ColorDrawable(ContextCompat.getColor(getContext(), ColorIds.live_color_000000_66));
        this.transparentForeground = new ColorDrawable(ContextCompat.getColor(getContext(), ColorIds.livecomm_color_transparent));
        this.host = host;
    }

    /**
     * While false, getBackgroundView returns null and hasBackgroundView returns false, so every
     * check on the shared background is off.
     */
    private boolean hostAttached = false;

    public void setAttached(boolean attached) {
        this.hostAttached = attached;
    }

    private RoomBackgroundView getBackgroundView() {
        if (!hostAttached) {
            return null;
        }
        return host != null ? host.getBackgroundView() : null;
    }

    private boolean hasBackgroundView() {
        if (!hostAttached) {
            return false;
        }
        return host != null && host.getBackgroundView() != null;
    }

    /**
     * Tells the host that this controller's background changed.
     */
    protected void notifyHostUpdated() {
        if (host != null) {
            host.onRoomSwitched(this);
        }
    }

    public RoomBackgroundController setFragment(BaseFragment2 fragment) {
        this.fragment = fragment;
        return this;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    protected Bitmap blurView(View view, int id) {
        return BitmapBackgroundUtil.setDefaultBackground(view, id, 0x42, true);
    }

    private final int defaultVideoBg = DrawableIds.live_video_bg_default;

    /**
     * Order of checks: a fixed resource wins, then an empty URL or a missing view shows the
     * default, then the shared background is checked for reuse, then the URL tag, then the bitmap
     * cache, and last a download.
     */
    protected void showBackgroundUrl(String url) {
        if (isResourceSet()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            showDefaultBackground(getImageView());
            return;
        }
        final ImageView imageView = getImageView();
        if (imageView == null) {
            showDefaultBackground(getImageView());
            return;
        }
        // 首页背景已复用时不再单独加载
        if (isSameRoomSameUrl(url)) {
            if (SchemeConfig.debugMode && DebugManager.isKeyChecked("显示房间背景提示", "background")) {
                ToastUtil.showToast("首页背景已复用，不再单独加载当前房间背景");
            }
            Logger.e("bg_test33", "首页背景已复用，不再单独加载当前房间背景");
            // The shared background already shows this room and URL, so only the colors are
            // refreshed.
            refreshColorsForUrl(url);
            // 调试项: 10秒后模拟更换房间背景
            if (SchemeConfig.debugMode && DebugManager.isKeyChecked("房间复用首页背景10秒后mock房间背景更新",
                    "background")) {
                // Debug item: it is unchecked at once so it fires a single time, and 10 seconds
                // later it loads a different URL to mock a background change.
                DebugManager.setCheck("房间复用首页背景10秒后mock房间背景更新", "background", false);
                if (SchemeConfig.debugMode && DebugManager.isKeyChecked("显示房间背景提示", "background")) {
                    ToastUtil.showToast("10秒后改变房间背景");
                }
                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBackgroundUrl("https://images.example/storages/live/mock_room_bg.jpg");
                    }
                }, 10 * 1000);
            }
            return;
        } else if (isSameRoomDifferentUrl(url)) {
            Logger.e("bg_test33", "首页背景已复用，并且RoomId相同，但是背景已经改变，恢复首页背景，加载新背景");
            if (SchemeConfig.debugMode && DebugManager.isKeyChecked("显示房间背景提示", "background")) {
                ToastUtil.showToast("首页背景已复用，并且RoomId相同，但是背景已经改变，恢复首页背景，加载新背景");
            }
            //若首页背景已复用，并且RoomId相同，但是背景已经改变，则回到首页也改变
            if (getBackgroundView() != null) {
                // Same room but a new URL: the shared background view is given back to its last
                // parent before the new image loads here.
                getBackgroundView().backToLastParent();
            }
        }
        logBackground("更新背景  url = " + url);
        Object oldUrl = imageView.getTag(urlTagKey);
        // The view already shows this URL, so the host is notified and colors are refreshed
        // without a reload.
        if (oldUrl != null && oldUrl.equals(url)) {
            logBackground("已经设置相同背景，不用再设置");
            notifyHostUpdated();
            refreshColorsForUrl(url);
            return;
        }
        final Bitmap result = RoomBackgroundCache.getBackgroundBitmapByUrl(url);
        // These tags are cleared so that a later showDefaultBackground does not think its type is
        // still on screen.
        imageView.setTag(drawableTagKey, null);
        imageView.setTag(bizTagKey, null);
        imageView.setTag(subBizTagKey, null);
        // 已经加载过背景图, 直接显示
        if (result != null) {
            Logger.d("bg_test15", "找到背景缓存，直接使用");
            // The new stamp makes older downloads stale before the cached bitmap is applied.
            requestTime = System.currentTimeMillis();
            applyBackground(result, url, !LiveUtils2.isAnimationDisabled());
            // The URL tag is set only after the bitmap is applied, so the check above matches only
            // what was shown.
            imageView.setTag(urlTagKey, url);
            return;
        }
        // 否则从服务器获取背景图
        if (roomDetail != null) {
            LiveRoomLifecycleWatcher.log("showRoomBackgroundByImageUrl biz " + roomDetail.getRoomBizType() + " name " + roomDetail.getRoomName());
        } else if (record != null) {
            LiveRoomLifecycleWatcher.log("showRoomBackgroundByImageUrl biz " + record.bizType + " name " + record.roomId);
        }
        LiveRoomLifecycleWatcher.log("showRoomBackgroundByImageUrl url " + url);
        // The stamp is taken before loadBitmap captures it, so this download is shown only if no
        // later request stamps again.
        requestTime = System.currentTimeMillis();
        loadBitmap(requestTime, url, new ImageManager.DisplayListener() {
            @Override
            public void onCompleteDisplay(String loadedUrl, Bitmap bitmap) {
                LiveRoomLifecycleWatcher.log("showRoomBackgroundByImageUrl    url " + loadedUrl);
                LiveRoomLifecycleWatcher.log("showRoomBackgroundByImageUrl bitmap " + bitmap);
                if (bitmap != null) {
                    LiveRoomLifecycleWatcher.log("showRoomBackgroundByImageUrl width " + bitmap.getWidth() + "  height " + bitmap.getHeight());
                }
                // 页面已不能更新UI
                if (!fragment.canUpdateUi()) {
                    return;
                }
                // 已设置资源背景时只缓存图片
                if (isResourceSet()) {
                    if (shouldCropBitmap() && bitmap != null) {
                        Bitmap cropBitmap = cropToRoomSize(bitmap);
                        if (cropBitmap != null) {
                            bitmap = cropBitmap;
                        }
                    }
                    cacheLoadedBitmap(url, bitmap);
                    return;
                }
                // 图片无效时展示默认背景
                if (bitmap == null || bitmap.isRecycled()) {
                    showDefaultBackground(getImageView());
                    return;
                }
                if (shouldCropBitmap()) {
                    Bitmap cropBitmap = cropToRoomSize(bitmap);
                    if (cropBitmap != null) {
                        bitmap = cropBitmap;
                    }
                }
                // The cropped bitmap is shown, then cached, so later cache hits skip cropping, and
                // then the URL tag is set.
                applyBackground(bitmap, url, !LiveUtils2.isAnimationDisabled());
                cacheLoadedBitmap(url, bitmap);
                imageView.setTag(urlTagKey, url);
            }
        });
    }

    @Override
    public void setOffset(int backgroundResId) {
        if (this.backgroundResId == 0 && backgroundResId == 0) {
            return;
        }
        if (backgroundResId == 0) {
            this.backgroundResId = 0;
            getImageView().setTag(drawableTagKey, null);
            getImageView().setTag(bizTagKey, null);
            getImageView().setTag(urlTagKey, null);
            getImageView().setImageResource(0);
            load();
            return;
        }
        this.backgroundResId = backgroundResId;
        ScrollRoomPresenter.log("onRoomBackgroundSetRes " + this.hashCode() + " res = " + backgroundResId);
        getImageView().setTag(drawableTagKey, null);
        getImageView().setTag(bizTagKey, null);
        getImageView().setTag(urlTagKey, null);
        // The resource id is stored in drawableTagKey by this helper, so the same id can be
        // skipped next time.
        ViewUtils.setImageResourceIfChanged(drawableTagKey, getImageView(), backgroundResId);
    }

    @Override
    public RoomItemView setListener(RoomPageListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RoomItemView setCoverView(ImageView cover) {
        this.primaryImageView = cover;
        if (this.primaryImageView != null) {
            applyForeground();
        }
        return this;
    }

    @Override
    public RoomItemView setRecord(RecommendLiveRecord record) {
        this.record = record;
        return this;
    }

    @Override
    public void setBackgroundParams(BackgroundParams params) {
        if (record != null && params != null && params.url != null && params.enabled && !params.url.equals(record.getBgImage())) {
            record.setBgImage(params.url);
        }
        this.currentState = params;
        // 背景参数的url优先于房间记录的背景图
        if (params != null && !TextUtils.isEmpty(params.url)) {
            showBackgroundUrl(params.url);
            return;
        }
        if (record != null && !TextUtils.isEmpty(record.getBgImage())) {
            showBackgroundUrl(record.getBgImage());
            return;
        }

        showDefaultBackground(getImageView());
    }

    @Override
    public ImageView getCoverView() {
        return primaryImageView;
    }

    @Override
    public RoomItemView setLoadingEnabled(boolean enabled) {
        this.transitionEnabled = enabled;
        // 关闭时清空背景参数
        if (!enabled) {
            currentState = null;
        }
        return this;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (getImageView() != null) {
            if (this.visible) {
                applyForeground();
            } else {
                applyTransparentForeground();
            }
        }
    }

    @Override
    public void load() {
        if (isResourceSet()) {
            return;
        }
        if (record != null && !TextUtils.isEmpty(record.getBgImage())) {
            showBackgroundUrl(record.getBgImage());
            return;
        }
        showDefaultBackground(getImageView());
    }

    @Override
    public RoomItemView setBackgroundImage(ImageView backgroundImage) {
        this.secondaryImageView = backgroundImage;
        return this;
    }

    @Override
    public RoomItemView setRoomDetail(BaseRoomDetail roomDetail) {
        this.roomDetail = roomDetail;
        // 按媒体类型更新音视频房间类型
        if (roomDetail != null && record != null && (record.getType() == 1 || record.getType() == 4)) {
            if (roomDetail.getMediaType() == 1) {
                record.bizType = 1;
            } else if (roomDetail.getMediaType() == 2) {
                record.bizType = 4;
            }
        }
        return this;
    }

    void applyForeground() {
        // Skipped when the shared background view exists and its intercept flag is explicitly
        // false. Exceptions, such as a missing image view, are logged and not thrown.
        if (hasBackgroundView() && isRoomDisplayAllowed()) {
            Logger.e("RoomBackgroundView", "已经预加载Mp4背景，不设置背景前景色");
            return;
        }
        try {
            app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, getImageView());
            getImageView().setForeground(maskForeground);
        } catch (Exception e) {
            Logger.d("RoomBackgroundView", Log.getStackTraceString(e));
        }
    }

    void applyTransparentForeground() {
        try {
            getImageView().setForeground(transparentForeground);
        } catch (Exception e) {
            Logger.d("RoomBackgroundView", Log.getStackTraceString(e));
        }
    }

    /**
     * 是否需要切图, 子类Override
     */
    protected boolean shouldCropBitmap() {
        return true;
    }

    /**
     * Audio rooms with a listener only. When both colors are cached for the URL they are sent at
     * once. Otherwise vibrant and dominant colors are taken from the bitmap, with the given color
     * passed as default, and sent through the two callbacks, which also cache them.
     */
    protected void updateColors(Bitmap bitmap, final String bgImage) {

        boolean isAudioLive = record != null && (record.bizType == 1 || record.bizType == 4);
        if (listener != null && isAudioLive) {
            // 优先使用缓存的颜色
            if (!TextUtils.isEmpty(bgImage)) {
                Integer bizColor = bizColorCache.get(bgImage);
                Integer subBizColor = subBizColorCache.get(bgImage);
                if (bizColor != null && subBizColor != null) {
                    if (listener != null) {
                        listener.onScrollOffset(bizColor);
                    }
                    if (listener != null) {
                        listener.onScrollState(subBizColor);
                    }
                    return;
                }
            }
            ImageHelper.getVibrantColor(bitmap, Color.parseColor("#1D1D1D"), color -> updateSubBizColor(bgImage, color));
            ImageHelper.getDominantColor(bitmap, Color.parseColor("#1D1D1D"), color -> updateBizColor(bgImage, color));
        }
    }

    public Context getContext() {
        return BaseApplication.getMyApplicationContext();
    }

    /**
     * Same type mapping as logBackground, with the room tag appended; used in debug logs.
     */
    String getRoomTypeLabel() {
        String type = "默认房间";
        if (record != null) {
            switch (record.bizType) {
                case 1:
                    type = "音视频直播";
                    break;
                case 5:
                    type = "PGC直播";
                    break;
                case 10000:
                    type = "课程直播";
                    break;
                case 4:
                    type = "音视频直播";
                    break;
            }
        }
        return type + "   " + roomTag;
    }

    /**
     * Returns the first that exists: the image view's drawable, its background, the secondary
     * view's drawable, then its background. Failing those it returns a fallback held weakly, a
     * solid color for media type 2 rooms and defaultBgRes for the rest.
     */
    public Drawable getCurrentDrawable() {
        if (getImageView() != null && getImageView().getDrawable() != null) {
            return getImageView().getDrawable();
        }
        if (getImageView() != null && getImageView().getBackground() != null) {
            return getImageView().getBackground();
        }
        if (secondaryImageView != null && secondaryImageView.getDrawable() != null) {
            return secondaryImageView.getDrawable();
        }
        if (secondaryImageView != null && secondaryImageView.getBackground() != null) {
            return secondaryImageView.getBackground();
        }
        if (drawableRef == null || drawableRef.get() == null) {
            if (getContext() == null) {
                return null;
            }
            final Drawable drawable;
            if (roomDetail != null && roomDetail.getMediaType() == 2) {
                // 视频房间默认黑色背景
                drawable = new ColorDrawable(0xFF0C0E10);
            } else {
                drawable = ContextCompat.getDrawable(getContext(), defaultBgRes);
            }
            drawableRef = new WeakReference<>(drawable);
        }
        return drawableRef.get();
    }

    /**
     * The primary cover view is used before the secondary background view.
     */
    protected ImageView getImageView() {
        if (primaryImageView != null) {
            return primaryImageView;
        }
        if (secondaryImageView != null) {
            return secondaryImageView;
        }
        return null;
    }

    protected boolean isResourceSet() {
        return backgroundResId != 0;
    }

    /**
     * True only when the shared background view exists and its intercept flag is non-null and
     * false; a null flag gives false.
     */
    protected boolean isRoomDisplayAllowed() {
        if (getBackgroundView() != null && (getBackgroundView().getInterceptRoomDisplay() != null && !getBackgroundView().getInterceptRoomDisplay())) {
            return true;
        }
        return false;
    }

    /**
     * True when the shared background shows this record's room id but a different, non-null URL,
     * and room display is allowed. The block above only logs in debug mode.
     */
    protected boolean isSameRoomDifferentUrl(String currentUrl) {
        if (SchemeConfig.debugMode && getBackgroundView() != null) {
            long preRoomId = getBackgroundView().getCurrentRoomId();
            String preUrl = getBackgroundView().getCurrentBgImage();
            Logger.d("bg_test33", "2 getCurrentRoomType " + getRoomTypeLabel());
            Logger.d("bg_test33", "2 preRoomId " + preRoomId);
            Logger.d("bg_test33", "2 getPreShowBackground preUrl " + preUrl);
            if (record != null) {
                Logger.d("bg_test33", "2 currentUrl " + currentUrl);
                Logger.d("bg_test33", "2 currentRoomId " + record.roomId);
            }
        }
        if (getBackgroundView() != null && isRoomDisplayAllowed() && currentUrl != null && !currentUrl.equals(getBackgroundView().getCurrentBgImage())
                && record != null && (record.roomId == getBackgroundView().getCurrentRoomId())) {
            return true;
        }
        return false;
    }

    /**
     * True when the shared background shows this record's room id and the same non-null URL, and
     * room display is allowed.
     */
    protected boolean isSameRoomSameUrl(String currentUrl) {
        if (SchemeConfig.debugMode && getBackgroundView() != null) {
            long preRoomId = getBackgroundView().getCurrentRoomId();
            String preUrl = getBackgroundView().getCurrentBgImage();
            Logger.d("bg_test33", "1 getCurrentRoomType " + getRoomTypeLabel());
            Logger.d("bg_test33", "1 getPreShowBackground preRoomId " + preRoomId);
            Logger.d("bg_test33", "1 getPreShowBackground preUrl " + preUrl);
            if (record != null) {
                Logger.d("bg_test33", "1 getPreShowBackground currentUrl " + currentUrl);
                Logger.d("bg_test33", "1 getPreShowBackground currentRoomId " + record.roomId);
            }
        }
        return getBackgroundView() != null && isRoomDisplayAllowed() && currentUrl != null && currentUrl.equals(getBackgroundView().getCurrentBgImage())
                && record != null && (record.roomId == getBackgroundView().getCurrentRoomId());
    }
}
