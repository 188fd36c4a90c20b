/*
 * Shows a list of photos in a full-screen dialog with a swipeable pager, tracks per-page loading
 * state, and saves the current photo to the device gallery. The constructor inflates the layout
 * and builds the dialog; setItems then sizes the per-position flag arrays that the pager adapter,
 * onPageSelected and showImage read. For each page the adapter creates a PhotoView, picks a URL
 * (the origin URL when it is cached, otherwise the large one), may paint a downsampled cached
 * preview first, and on load completion sets the flags, hides the progress bar and tunes zoom
 * levels. Saving starts from the save button or the long-press menu, downloads through
 * ImageManager, and hands the result to SaveImageTask, which writes the file in the background and
 * registers it with MediaStore.
 */
package app.notice;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.permissions.PermissionRequestHelper;

import com.google.gson.annotations.SerializedName;
import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.AnimRes;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.model.dialog.BaseDialogModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.dialog.BaseBottomDialog;
import com.obratec.ting.android.host.view.photoview.PhotoView;

import app.resources6.ViewIds;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.FileUtil2;
import app.stats2.UrlUtil;
import app.stats2.ImageCompressor;
import app.stats2.ScreenUtil;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;

import app.core.AlbumSaver;
import app.progress.SafeDialog;
import app.util3.BackgroundExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class AnchorPhotoViewer implements View.OnClickListener, View.OnLongClickListener, ViewPager.OnPageChangeListener {

    /**
     * One photo with three URL variants; the SerializedName keys let Gson fill largeUrl and
     * originUrl from JSON fields with hyphenated names. A true saved flag makes isCached treat the
     * item as cached without asking the HTTP cache.
     */
    public static class PhotoItem {
        @SerializedName("data-large")
        public String largeUrl;
        @SerializedName("data-origin")
        public String originUrl;
        public String url;
        boolean saved;

        public PhotoItem() {
        }

        /**
         * Stores the same value in all three URL fields, so getDisplayUrl and getFullUrl both
         * resolve to it.
         */
        public PhotoItem(String url) {
            this.largeUrl = url;
            this.originUrl = url;
            this.url = url;
        }
    }

    /**
     * Background save job. The viewer is held through a WeakReference so a pending save does not
     * keep it reachable; doInBackground writes the file and onPostExecute reports the outcome only
     * while the viewer still exists.
     */
    private static final class SaveImageTask extends BackgroundExecutor<String, Object, Boolean> {
        private WeakReference<AnchorPhotoViewer> anchorRef;
        private String sourcePath;
        private Bitmap bitmap;
        private boolean animatedSource;
        private File tempFile;

        SaveImageTask(AnchorPhotoViewer viewer, String sourcePath, Bitmap bitmap, boolean animatedSource) {
            this.anchorRef = new WeakReference<>(viewer);
            this.sourcePath = sourcePath;
            this.bitmap = bitmap;
            this.animatedSource = animatedSource;
        }

        /**
         * Two paths: animated sources, flagged by the caller or by the decoded MIME type, are
         * copied byte for byte so their frames survive, while everything else is re-encoded from
         * the decoded bitmap. On API level 29 and above both paths go through AlbumSaver; below
         * that the file is written under a subfolder of the public Pictures directory and then
         * registered.
         */
        protected Boolean doInBackground(String... params) {
            boolean animatedImage = false;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the file header to fill outMimeType without allocating
            // pixels, so a file whose type is image/webp counts as animated even when the URL flag
            // is false.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.sourcePath, options);
            if (!TextUtils.isEmpty(options.outMimeType)) {
                if (options.outMimeType.contains("gif") || options.outMimeType.contains("webp")) {
                    animatedImage = true;
                }
            }
            // When no name can be taken from the path a random UUID is used, and the extension is
            // then forced to .gif: "photo.webp" becomes "photo.gif" and "abc" becomes "abc.gif".
            String fileName = UrlUtil.getFileName(this.sourcePath);
            if (this.animatedSource || animatedImage) {
                if (fileName == null) {
                    fileName = UUID.randomUUID().toString();
                }
                int lastPos = fileName.lastIndexOf('.');
                if (lastPos == -1) {
                    fileName = fileName + ".gif";
                } else {
                    fileName = fileName.substring(0, lastPos) + ".gif";
                }
                // The ContentResolver is passed here instead of a path, so this branch does not
                // build photoPath at all.
                if (Build.VERSION.SDK_INT >= 29) {
                    return AlbumSaver.copyImageToAlbum(BaseApplication.getMyApplicationContext().getContentResolver(), this.sourcePath, fileName);
                }
                FileInputStream fis = null;
                FileOutputStream fos = null;
                try {
                    String photoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ExampleApp/" + fileName;
                    File sourceFile = new File(this.sourcePath);
                    // The copy happens only when the source file exists; the loop writes each
                    // chunk of up to 512 bytes and stops once read returns -1 at end of stream.
                    if (sourceFile.exists()) {
                        this.tempFile = FileUtil2.createFile(photoPath);
                        fis = new FileInputStream(sourceFile);
                        fos = new FileOutputStream(this.tempFile);
                        byte[] buffer = new byte[512];
                        while (true) {
                            int len = fis.read(buffer);
                            if (len <= 0) {
                                break;
                            }
                            fos.write(buffer, 0, len);
                        }
                        // Registering after the copy lets gallery apps see the new file; no bitmap
                        // is given, so width and height are stored as 0.
                        AnchorPhotoViewer.insertIntoMediaStore(BaseApplication.getMyApplicationContext(), photoPath, null);
                        return Boolean.TRUE;
                    }
                    AnchorPhotoViewer.insertIntoMediaStore(BaseApplication.getMyApplicationContext(), photoPath, null);
                    return Boolean.FALSE;
                } catch (Exception e) {
                    e.printStackTrace();
                    return Boolean.FALSE;
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else {
                try {
                    String photoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ExampleApp/" + fileName;
                    if (Build.VERSION.SDK_INT >= 29) {
                        // AlbumSaver is given quality 100 and the picture directory name from
                        // CommonUtils; a null result is reported as a failed save.
                        return AlbumSaver.saveToAlbum(this.bitmap, BaseApplication.getMyApplicationContext(), fileName, CommonUtils.getPictureDirName(), 100) == null ? Boolean.valueOf(false) : Boolean.valueOf(true);
                    } else {
                        this.tempFile = FileUtil2.createFile(photoPath);
                        // ImageCompressor.jpegQuality is a shared static value. It is set to 100 only
                        // for this save and then put back, so other callers keep their quality.
                        int originQuality = ImageCompressor.jpegQuality;
                        ImageCompressor.jpegQuality = 100;
                        boolean result = ImageCompressor.saveBitmap(this.bitmap, photoPath, fileName);
                        ImageCompressor.jpegQuality = originQuality;
                        // The bitmap is passed so MediaStore receives its real width and height.
                        AnchorPhotoViewer.insertIntoMediaStore(BaseApplication.getMyApplicationContext(), photoPath, this.bitmap);
                        return Boolean.valueOf(result);
                    }
                } catch (IOException e) {
                    return Boolean.valueOf(false);
                }
            }
        }

        /**
         * Runs after doInBackground; if the viewer has been collected, no toast is shown and the
         * progress bar is left alone.
         */
        protected void onPostExecute(Boolean result) {
            AnchorPhotoViewer anchor = this.anchorRef.get();
            if (anchor != null) {
                boolean isSuccess = result.booleanValue();
                if (isSuccess) {
                    ToastUtil.showSuccessToast("图片已保存");
                } else {
                    ToastUtil.showFailToast("图片保存失败");
                }
                // Hiding the bar ends the busy state that downloadAndSave checks before starting
                // another save.
                anchor.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface DismissCallback {
    }

    /**
     * Shared by all instances and computed lazily by updateLayerType; -1 marks "not yet computed",
     * and a failed computation leaves it at -1 so the next call tries again.
     */
    private static int maxTextureSize = -1;
    private SafeDialog dialog;
    private Context context;
    private RelativeLayout rootLayout;
    private ViewPager viewPager;
    private TextView indicatorView;
    private ImageView backButton;
    private ImageView saveButton;
    private ImageView deleteButton;
    private ProgressBar progressBar;
    private PhotoPagerAdapter adapter;
    /**
     * loadedFlags, renderedFlags and imageViews are indexed by pager position and reallocated
     * together in setItems. loadedFlags is cleared when a page is destroyed; renderedFlags stays
     * set after the first completed load.
     */
    private boolean[] loadedFlags;
    private boolean[] renderedFlags;
    private ImageView[] imageViews;
    private boolean showDeleteButton;
    private List<PhotoItem> items = new ArrayList<>();
    /**
     * Read only by hide, where it adds a fade-out animator before dismissing.
     */
    private boolean animateDismiss = false;
    /**
     * Used only when greater than 0; otherwise the adapter falls back to its default drawables or
     * to -1.
     */
    private int placeholderResId;

    /**
     * initViews must run before initDialog because the dialog takes rootLayout as its content
     * view.
     */
    public AnchorPhotoViewer(Context context) {
        this.context = context;
        initViews();
        initDialog();
    }

    /**
     * Changes the view's layer type when either bitmap side exceeds the cached maximum. For
     * example, with a maximum of 4096, a 1080x6000 bitmap switches the layer type while a
     * 1080x1920 one leaves it unchanged.
     */
    private void updateLayerType(Bitmap bitmap, View view) {
        if (bitmap != null && view != null) {
            if (maxTextureSize < 0) {
                try {
                    maxTextureSize = computeMaxTextureSize();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (bitmap.getWidth() > maxTextureSize || bitmap.getHeight() > maxTextureSize) {
                view.setLayerType(1, null);
            }
        }
    }

    /**
     * Decodes a smaller copy of the file ImageManager has cached for url, returning null when the
     * URL is empty or nothing is cached. inSampleSize is the smaller of width and height divided
     * by the pixel length of 100dp, so the short side stays near or above that length. Example:
     * 100dp is 300px and the image is 3000x1200, so widthRatio is 10, heightRatio is 4 and the
     * sample size is 4; the decoder rounds it to a power of two, giving about 750x300. A 200x200
     * image gives ratio 0, which becomes 1.
     */
    private Bitmap decodeScaledBitmap(String url) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            String path = ImageManager.getInstance(this.context).getCachedFilePath(url);
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                int reqMinSideLength = DensityUtils.dp2px(this.context, 100.0f);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                opts.inJustDecodeBounds = false;
                int h = opts.outHeight;
                int w = opts.outWidth;
                int widthRatio = w / reqMinSideLength;
                int heightRatio = h / reqMinSideLength;
                int ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
                opts.inSampleSize = ratio <= 0 ? 1 : ratio;
                // RGB_565 stores each pixel in two bytes instead of four and has no alpha channel,
                // which is enough for a preview.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeFile(path, opts);
            }
        }
        return bitmap;
    }

    /**
     * Returns originUrl when isCached says the origin image is available, otherwise largeUrl;
     * largeUrl is also used when originUrl is empty. Any exception, such as a bad index, is caught
     * and the value of url at that point is returned, which may be null.
     */
    private String getDisplayUrl(int index) {
        String url = null;
        try {
            if (isCached(index)) {
                url = this.items.get(index).originUrl;
            }
            if (TextUtils.isEmpty(url)) {
                return this.items.get(index).largeUrl;
            }
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Initialises EGL on the default display, counts the configs, fetches them all, and keeps the
     * largest value of attribute 12332 seen across them before terminating the display. With no
     * configs the loop never runs and 0 is returned.
     */
    private int computeMaxTextureSize() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(dpy, new int[2]);
        int[] num_config = new int[1];
        egl.eglGetConfigs(dpy, null, 0, num_config);
        EGLConfig[] configs = new EGLConfig[num_config[0]];
        egl.eglGetConfigs(dpy, configs, num_config[0], num_config);
        int[] value = new int[1];
        int maxSize = 0;
        for (int i = 0; i < num_config[0]; i++) {
            egl.eglGetConfigAttrib(dpy, configs[i], 12332, value);
            if (maxSize < value[0]) {
                maxSize = value[0];
            }
        }
        egl.eglTerminate(dpy);
        return maxSize;
    }

    /**
     * Prefers url, then largeUrl, then originUrl. An out-of-range index or null list returns an
     * empty string rather than null.
     */
    private String getFullUrl(int index) {
        if (index < 0 || this.items == null || index >= this.items.size()) {
            return "";
        }
        String url = null;
        try {
            url = this.items.get(index).url;
            if (TextUtils.isEmpty(url)) {
                url = this.items.get(index).largeUrl;
            }
            if (TextUtils.isEmpty(url)) {
                return this.items.get(index).originUrl;
            }
            return url;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * With a null context nothing is inflated and every view field stays null. The viewer
     * registers itself as the click listener of the three buttons and as the pager's page-change
     * listener; the indicator starts hidden.
     */
    private void initViews() {
        if (this.context != null) {
            this.rootLayout = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.chat_layout_anchor_photo_viewer, null);
            this.viewPager = (ViewPager) this.rootLayout.findViewById(ViewIds.chat_vp_photo_viewer_pager);
            this.indicatorView = (TextView) this.rootLayout.findViewById(ViewIds.chat_tv_indicator);
            this.indicatorView.setVisibility(View.GONE);
            this.backButton = (ImageView) this.rootLayout.findViewById(ViewIds.chat_iv_back);
            this.progressBar = (ProgressBar) this.rootLayout.findViewById(ViewIds.chat_pb_loading);
            this.saveButton = (ImageView) this.rootLayout.findViewById(ViewIds.chat_iv_save_btn);
            this.deleteButton = (ImageView) this.rootLayout.findViewById(ViewIds.chat_iv_delete_btn);
            this.backButton.setOnClickListener(this);
            this.saveButton.setOnClickListener(this);
            this.deleteButton.setOnClickListener(this);
            this.adapter = new PhotoPagerAdapter();
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.addOnPageChangeListener(this);
        }
    }

    /**
     * The null check means a second call keeps the existing dialog. The dialog can be cancelled
     * with back or an outside touch, and its dismiss listener does nothing.
     */
    private void initDialog() {
        if (this.dialog == null) {
            this.dialog = new SafeDialog(this.context, R.style.chat_update_avatar_dialog);
            this.dialog.setContentView(this.rootLayout);
            this.dialog.setCancelable(true);
            this.dialog.setCanceledOnTouchOutside(true);
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    /**
     * True only when both the large and origin URLs are non-empty and the item is either marked
     * saved or its origin URL is in ImageManager's HTTP cache; a null list or an index past the
     * end gives false.
     */
    private boolean isCached(int index) {
        return this.items != null && index < this.items.size() && !TextUtils.isEmpty(this.items.get(index).largeUrl) && !TextUtils.isEmpty(this.items.get(index).originUrl) && (this.items.get(index).saved || ImageManager.getInstance(this.context).hasHttpCache(this.items.get(index).originUrl));
    }

    /**
     * Builds the row with raw column names: the file path, a fixed JPEG MIME type, and the
     * bitmap's size or 0 when bitmap is null. The external content URI is used when storage state
     * equals "mounted", the internal one otherwise, and a media scanner broadcast for the file
     * follows.
     */
    private static void insertIntoMediaStore(Context context, String path, Bitmap bitmap) {
        if (context != null && !TextUtils.isEmpty(path)) {
            ContentValues values = new ContentValues(4);
            values.put("_data", path);
            values.put("mime_type", "image/jpeg");
            values.put("width", Integer.valueOf(bitmap != null ? bitmap.getWidth() : 0));
            values.put("height", Integer.valueOf(bitmap != null ? bitmap.getHeight() : 0));
            ContentResolver cr = context.getContentResolver();
            if (Environment.getExternalStorageState().equals("mounted")) {
                cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                cr.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            }
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", UriFileUtil.fromFile(new File(path))));
        }
    }

    /**
     * A visible progress bar doubles as a busy flag, so a second save request during a running
     * save is ignored; without storage permission nothing happens. The downloaded location conUrl
     * becomes the task's sourcePath, which the task reads as a local file, while the animated flag
     * is derived from the original url.
     */
    private void downloadAndSave(String url) {
        if (this.progressBar.getVisibility() != View.VISIBLE && PermissionRequestHelper.hasStoragePermission()) {
            this.progressBar.setVisibility(View.VISIBLE);
            ImageManager.getInstance(this.context).downloadImageWithListener(url, null, new ImageManager.DisplayListener() {
                public void onCompleteDisplay(String conUrl, Bitmap bitmap) {
                    if (bitmap != null && url != null && conUrl != null) {
                        new SaveImageTask(AnchorPhotoViewer.this, conUrl, bitmap, ImageManager.isAnimatedImageUrl(url)).execute(new String[0]);
                    } else {
                        // On a failed download the bar is hidden here, because no task will run to
                        // hide it.
                        ToastUtil.showFailToast("图片保存失败");
                        AnchorPhotoViewer.this.progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }, false);
        }
    }

    /**
     * Replaces the list and reallocates all three per-position arrays to the new size, which
     * clears every loaded and rendered flag. A null list leaves the old arrays in place while
     * getCount reports 0.
     */
    public void setItems(List<PhotoItem> items) {
        this.items = items;
        this.adapter.notifyDataSetChanged();
        if (items != null) {
            this.loadedFlags = new boolean[items.size()];
            this.renderedFlags = new boolean[items.size()];
            this.imageViews = new ImageView[items.size()];
        }
    }

    /**
     * Resets the background to fully opaque and applies the delete-button setting. When the dialog
     * is hidden and sourceView is null, the method returns before selecting any page. Errors while
     * showing the dialog are swallowed.
     */
    @SuppressLint({"SetTextI18n"})
    public void showImage(int index, View sourceView) {
        this.rootLayout.getBackground().setAlpha(255);
        if (this.showDeleteButton) {
            this.deleteButton.setVisibility(View.VISIBLE);
        } else {
            this.deleteButton.setVisibility(View.GONE);
        }
        if (!this.dialog.isShowing()) {
            if (sourceView == null) {
                return;
            }
            try {
                this.dialog.show();
                Window window = this.dialog.getWindow();
                if (window != null) {
                    window.setLayout(-1, -1);
                }
                this.saveButton.setBackgroundResource(0);
                this.saveButton.setImageResource(app.resources6.DrawableIds.chat_image_viewer_save_btn);
            } catch (Exception e) {
            }
        }
        if (this.items != null && index < this.items.size()) {
            this.viewPager.setCurrentItem(index);
            // For other indexes the indicator text is written by onPageSelected when the page
            // changes.
            if (index == 0) {
                this.indicatorView.setText("1/" + this.items.size());
            }
        }
        // The spinner is shown only when the target page has not finished loading; the adapter's
        // completion callbacks hide it again.
        if (this.loadedFlags != null && index < this.loadedFlags.length && index >= 0 && !this.loadedFlags[index]) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ClickDebouncer decides whether this click is handled at all. Save uses the display URL of
     * the current page, the same URL the page shows.
     */
    public void onClick(View v) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            int id = v.getId();
            if (id == ViewIds.chat_iv_back) {
                hide();
            } else if (id == ViewIds.chat_iv_save_btn) {
                downloadAndSave(getDisplayUrl(this.viewPager.getCurrentItem()));
            } else if (id == ViewIds.chat_iv_delete_btn) {
                this.viewPager.getCurrentItem();
            }
        }
    }

    /**
     * The bottom menu needs a non-Application context, so a null or Application context returns
     * false without showing anything. Picking the single entry dismisses the menu and saves the
     * current page. The method always returns false, so the long click is not reported as
     * consumed.
     */
    public boolean onLongClick(View v) {
        if (this.context == null || (this.context instanceof Application)) {
            return false;
        }
        List<BaseDialogModel> models = new ArrayList<>();
        models.add(new BaseDialogModel(DrawableIds.host_theme_ic_title_bar_download_pressed, "保存图片", 0));
        new BaseBottomDialog(this.context, models) {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dismiss();
                String url = AnchorPhotoViewer.this.getDisplayUrl(AnchorPhotoViewer.this.viewPager.getCurrentItem());
                AnchorPhotoViewer.this.downloadAndSave(url);
            }
        }.show();
        return false;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The spinner follows the new page's loadedFlags entry, and the indicator is 1-based: position
     * 2 of 5 items shows "3/5".
     */
    public void onPageSelected(int position) {
        if (this.loadedFlags[position]) {
            this.progressBar.setVisibility(View.INVISIBLE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        this.indicatorView.setText((position + 1) + "/" + this.items.size());
    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Pager children are removed before the optional fade-out, and dismiss is called only when the
     * dialog is showing.
     */
    @SuppressLint({"NewApi"})
    public void hide() {
        this.viewPager.removeAllViews();
        if (this.animateDismiss) {
            AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(this.context, AnimRes.host_fade_out);
            animSet.setTarget(this.dialog);
            animSet.start();
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * getCount follows the items list, and getItemPosition returns the same value for every page
     * object. instantiateItem and the load callbacks write the outer class's flag arrays.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        private PhotoPagerAdapter() {
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public int getCount() {
            return AnchorPhotoViewer.this.items != null ? AnchorPhotoViewer.this.items.size() : 0;
        }

        /**
         * Every page hides the viewer on a tap. The view is stored in imageViews only when
         * position fits the array; otherwise a debug toast is shown and loading continues anyway.
         */
        public Object instantiateItem(ViewGroup container, final int position) {
            final PhotoView photoView = new PhotoView(AnchorPhotoViewer.this.context);
            photoView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnchorPhotoViewer.this.hide();
                }
            });
            if (position < 0 || AnchorPhotoViewer.this.imageViews == null || position >= AnchorPhotoViewer.this.imageViews.length) {
                ToastUtil.showDebug("AnchorPhotoViewer instantiateItem failed! Please check index!");
            } else {
                AnchorPhotoViewer.this.imageViews[position] = photoView;
            }
            String displayUrl = AnchorPhotoViewer.this.getDisplayUrl(position);
            // GIF URLs are shown at wrap-content size with FIT_CENTER through ImageManager's
            // fit-view display; they get the same flag and spinner updates on completion but no
            // zoom tuning.
            if (isGifUrl(displayUrl)) {
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                ImageManager.getInstance(AnchorPhotoViewer.this.context).displayImageFitView(photoView, displayUrl, DrawableIds.host_image_default_f3f4f5, new ImageManager.DisplayListener() {
                    public void onCompleteDisplay(String url, Bitmap bitmap) {
                        AnchorPhotoViewer.this.updateLayerType(bitmap, photoView);
                        if (position >= 0 && position < AnchorPhotoViewer.this.loadedFlags.length && position < AnchorPhotoViewer.this.renderedFlags.length) {
                            try {
                                AnchorPhotoViewer.this.loadedFlags[position] = true;
                                AnchorPhotoViewer.this.renderedFlags[position] = true;
                                if (AnchorPhotoViewer.this.viewPager.getCurrentItem() == position) {
                                    AnchorPhotoViewer.this.progressBar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // With no URL, the page counts as loaded at once and shows the configured
                // placeholder, or the default album drawable when none is set.
                if (TextUtils.isEmpty(displayUrl)) {
                    AnchorPhotoViewer.this.loadedFlags[position] = true;
                    if (AnchorPhotoViewer.this.viewPager.getCurrentItem() == position) {
                        AnchorPhotoViewer.this.progressBar.setVisibility(View.GONE);
                    }
                    photoView.setImageResource(AnchorPhotoViewer.this.placeholderResId > 0 ? AnchorPhotoViewer.this.placeholderResId : app.resources6.DrawableIds.chat_default_album_145);
                } else {
                    // When the full URL differs from the display URL and the page has not been
                    // rendered before, a downsampled cached copy of the full image is painted
                    // first as a preview. If that works, defaultImageRes becomes -1, the same
                    // value used when no placeholder is configured.
                    String fullUrl = AnchorPhotoViewer.this.getFullUrl(position);
                    boolean hasRenderImage = false;
                    if (!(AnchorPhotoViewer.this.renderedFlags == null || position < 0 || position >= AnchorPhotoViewer.this.renderedFlags.length - 1 || !AnchorPhotoViewer.this.renderedFlags[position])) {
                        hasRenderImage = true;
                    }
                    int defaultImageRes = AnchorPhotoViewer.this.placeholderResId > 0 ? AnchorPhotoViewer.this.placeholderResId : -1;
                    if (!(fullUrl == null || fullUrl.equals(displayUrl) || hasRenderImage)) {
                        Bitmap fullBitmap = AnchorPhotoViewer.this.decodeScaledBitmap(fullUrl);
                        if (fullBitmap != null) {
                            ImageManager.displayBitmap(fullBitmap, photoView);
                            defaultImageRes = -1;
                        }
                    }
                    ImageManager.getInstance(AnchorPhotoViewer.this.context).displayImageWithListener(photoView, displayUrl, defaultImageRes, -1, -1, new ImageManager.DisplayListener() {
                        public void onCompleteDisplay(String url, Bitmap bitmap) {
                            AnchorPhotoViewer.this.updateLayerType(bitmap, photoView);
                            if (position >= 0 && position < AnchorPhotoViewer.this.loadedFlags.length && position < AnchorPhotoViewer.this.renderedFlags.length) {
                                try {
                                    AnchorPhotoViewer.this.loadedFlags[position] = true;
                                    AnchorPhotoViewer.this.renderedFlags[position] = true;
                                    if (AnchorPhotoViewer.this.viewPager.getCurrentItem() == position) {
                                        AnchorPhotoViewer.this.progressBar.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Zoom tuning applies only to images that are taller relative to their
                            // width than the screen. scaleFactor is the zoom that fills the screen
                            // width once the image is fitted to the screen height. Example: screen
                            // 1080x1920 and image 1000x4000 give a fitted width of 1000 * 1920 /
                            // 4000 = 480, so scaleFactor is 1080 / 480 = 2.25 and the maximum is
                            // 3.375.
                            if (bitmap != null && AnchorPhotoViewer.this.context != null) {
                                float scrW = AnchorPhotoViewer.this.context.getResources().getDisplayMetrics().widthPixels;
                                float scrH = AnchorPhotoViewer.this.context.getResources().getDisplayMetrics().heightPixels;
                                float imgW = bitmap.getWidth();
                                float imgH = bitmap.getHeight();
                                // In multi-window mode the top activity's size is used, with its
                                // shorter side taken as width and its longer side as height.
                                if (ScreenUtil.isMultiWindow(AnchorPhotoViewer.this.context)) {
                                    Activity topActivity = BaseApplication.getTopActivity();
                                    scrW = Math.min(ScreenUtil.getScreenWidth(topActivity), ScreenUtil.getScreenHeight(topActivity));
                                    scrH = Math.max(ScreenUtil.getScreenWidth(topActivity), ScreenUtil.getScreenHeight(topActivity));
                                }
                                if (imgH / imgW > scrH / scrW) {
                                    float scaleFactor = scrW / (imgW * (scrH / imgH));
                                    float maxScaleFactor = 1.5f * scaleFactor;
                                    // The setter order keeps medium below maximum after each call:
                                    // the maximum is raised first when the new maximum exceeds the
                                    // current medium, otherwise the medium is lowered first.
                                    if (maxScaleFactor > photoView.getMediumScale()) {
                                        photoView.setMaximumScale(maxScaleFactor);
                                        photoView.setMediumScale(scaleFactor);
                                    } else {
                                        photoView.setMediumScale(scaleFactor);
                                        photoView.setMaximumScale(maxScaleFactor);
                                    }
                                    photoView.setNeedToFitScreen(true);
                                }
                            }
                        }
                    });
                }
            }
            // Every page routes long presses to onLongClick, which offers the save menu.
            photoView.setOnLongClickListener(AnchorPhotoViewer.this);
            container.addView(photoView);
            return photoView;
        }

        /**
         * Only loadedFlags is cleared, so a re-created page shows the spinner again while its
         * renderedFlags entry stays set and can skip the preview decode.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            AnchorPhotoViewer.this.loadedFlags[position] = false;
        }

        /**
         * Matches ".gif" anywhere after the first character, so "a.gif?x=1" counts while a URL
         * starting with ".gif" does not.
         */
        private boolean isGifUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            return url.indexOf(".gif") > 0;
        }

        public int getItemPosition(Object object) {
            return -2;
        }
    }
}
