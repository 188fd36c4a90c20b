/*
 * Binds a chat message that carries an image into a list item. The message content is parsed as
 * ImageInfo, and a display box is worked out from the image's width and height, or from the URL's
 * width/height query parameters when those are missing. bindContent then picks how to load: GIF
 * URLs load directly, http small-picture URLs are first resolved through
 * ImageLoader.requestImageUrl, and file or other URLs load after normalizeUrl. loadImage keeps a
 * precomputed size, or sizes the view from the decoded bitmap when none was known. mBoundMessage
 * lets late callbacks from an earlier binding see that the item now shows another message.
 */
package app.chat.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.async.TaskScheduler;
import app.config3.SchemeConfig;
import app.resources2.DrawableIds;
import app.stats2.ImageCompressor;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.chatlist.bean.ImageInfo;
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatImageItemView;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import callback.ResultCallback;

import request.ImageLoader;

import density.DensityUtil;

import java.net.URLEncoder;

public class ChatImageItem extends ChatImageItemView<CommonChatMessage> {
    /**
     * The message from the latest bindContent call; the requestImageUrl callbacks compare their
     * captured message against it and do nothing if the item has been rebound since.
     */
    private CommonChatMessage mBoundMessage;
    public ChatImageItem(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    /**
     * Returns null for null or empty content without calling the parser, which makes bindContent
     * return before touching the view.
     */
    @Nullable
    private ImageInfo parseImageInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return ImageInfo.parse(json);
    }

    /**
     * Caps one side: it gives WRAP_CONTENT when the bitmap side already fits, else the cap. With a
     * 510 px cap, 300 gives WRAP_CONTENT and 800 gives 510; each side is capped on its own.
     */
    private int resolveSize(int bitmapSize, int maxSize) {
        if (bitmapSize <= maxSize) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return maxSize;
    }

    /**
     * Shows the loading drawable, requests width x height and downscales through ImageCompressor.
     * key() ties the transformed bitmap to the message's small-picture URL rather than to
     * imageUrl.
     */
    private void loadImage(CommonChatMessage obj, String imageUrl, int width, int height,
                           boolean setSize) {
        ImageManager.getInstance(getContext()).displayImageWithTransformer(foregroundImageView, imageUrl,
                DrawableIds.livecomm_bg_chat_img_loading, width, height,
                (res, bitmap) -> {
                    // 尺寸未预先设置时，按加载到的图片尺寸调整
                    if (!setSize && bitmap != null) {
                        // Runs only when bindContent found no usable size, so the view is sized
                        // from the real bitmap and the listener is told through onLoadMore.
                        int myHeight = bitmap.getHeight();
                        int myWidth = bitmap.getWidth();
                        myWidth = resolveSize(myWidth, DensityUtil.dp2px(170));
                        myHeight = resolveSize(myHeight, DensityUtil.dp2px(170));
                        setImageSize(myWidth, myHeight);
                        if (getChatListener() != null) {
                            getChatListener().onLoadMore();
                        }
                    } else if (bitmap == null) {
                        // A null bitmap falls back to the default image whether or not a size was
                        // set; the change is queued on the main thread, where view updates belong.
                        TaskScheduler.postMain(this::showDefaultImage);
                    }
                }, new ImageManager.BitmapTransformation() {
                    @Override
                    public Bitmap transform(Bitmap bitmap) {
                        return ImageCompressor.scaleForDisplay(getContext(), bitmap);
                    }

                    @Override
                    public String key() {
                        return obj.getSmallPicUrl() + "/downscale";
                    }
                });
    }

    /**
     * Replaces a failed load with the default drawable and calls onLoadMore, as the unsized
     * success path does.
     */
    private void showDefaultImage() {
        if (foregroundImageView != null) {
            foregroundImageView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), DrawableIds.host_image_default_202, null));
            if (getChatListener() != null) {
                getChatListener().onLoadMore();
            }
        }
    }

    private String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf("?width");
        if (index > 0) {
            String imageUrl = url.substring(0, index);
            return imageUrl.startsWith("file://") ? imageUrl.substring(7) : imageUrl;
        }
        return url.startsWith("file://") ? url.substring(7) : url;
    }

    /**
     * Writes into the existing layout params and sets them back so the view lays out again; does
     * nothing if the view or its params are missing.
     */
    private void setImageSize(int width, int height) {
        if (foregroundImageView != null) {
            ViewGroup.LayoutParams layoutParams = foregroundImageView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                foregroundImageView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void bindContent(CommonChatMessage message) {
        // Stored first, before any asynchronous request starts, so the callbacks below can detect
        // a rebind.
        mBoundMessage = message;
        ImageInfo imageInfo = parseImageInfo(message.mMsgContent);
        if (imageInfo == null) {
            return;
        }
        String url = imageInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 0 x 0 with setSize false means "size unknown", which makes loadImage size the view from
        // the bitmap.
        int imageWidth = 0;
        int imageHeight = 0;
        boolean setSize = false;
        try {
            // 获取图片原始宽高，缺失时从url参数中解析
            int originalWidth = imageInfo.getWidth();
            int originalHeight = imageInfo.getHeight();
            if (originalWidth <= 0 || originalHeight <= 0) {
                Uri uri = Uri.parse(url);
                String width = uri.getQueryParameter("width");
                String height = uri.getQueryParameter("height");
                Float w = null;
                Float h = null;
                // Both parameters must be present. If either fails to parse, the catch resets both
                // to null, so a non-null w below implies a non-null h.
                if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                    try {
                        w = Float.valueOf(width);
                        h = Float.valueOf(height);
                    } catch (Exception e) {
                        e.printStackTrace();
                        w = null;
                        h = null;
                    }
                    if (w != null && w > 0 && h > 0) {
                        originalWidth = w.intValue();
                        originalHeight = h.intValue();
                    }
                }
            }
            if (originalWidth > 0 && originalHeight > 0) {
                imageWidth = originalWidth;
                imageHeight = originalHeight;
                // Height over width picks one of four boxes. Example: 600 x 300 gives 0.5, so the
                // width is 170dp and the height is 300 * 170dp / 600, which is 85dp.
                float ratio = originalHeight / (float) originalWidth;
                // Wide images at ratio 0.4 or below get a fixed 200 x 80 dp box, whatever their
                // exact shape.
                if (ratio <= 0.4) { // 小于等于 0.4
                    imageWidth = DensityUtil.dp2px(200);
                    imageHeight = DensityUtil.dp2px(80);
                } else if (ratio <= 1) { // 小于等于1
                    imageHeight = (int) (originalHeight * 1.0 * DensityUtil.dp2px(170) / originalWidth);
                    imageWidth = DensityUtil.dp2px(170);
                } else if (ratio <= 1.8) { // 小于等于1.8
                    imageWidth = (int) (originalWidth * 1.0 * DensityUtil.dp2px(170) / originalHeight);
                    imageHeight = DensityUtil.dp2px(170);
                } else { // 大于 1.8
                    imageWidth = DensityUtil.dp2px(100);
                    imageHeight = DensityUtil.dp2px(170);
                }
                // Tells loadImage not to resize again from the decoded bitmap.
                setSize = true;
                setImageSize(imageWidth, imageHeight);

                // GIF URLs are cleaned only when a size was found; a GIF with unknown size keeps
                // its query string.
                if (url.contains(".gif")) {
                    url = normalizeUrl(url);
                }
            }
        } catch (Exception e) {
            // In debug mode the exception leaves bindContent; otherwise it is logged and binding
            // goes on with whatever size was reached.
            if (SchemeConfig.debugMode) {
                //调试模式下需要抛出异常
                throw e;
            } else {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(url) && url.contains(".gif")) {
            loadImage(message, url, imageWidth, imageHeight, setSize);
        } else if (!TextUtils.isEmpty(message.getSmallPicUrl()) && message.getSmallPicUrl().startsWith("http")) {
            try {
                // The small-picture URL is URL-encoded as UTF-8 before the request; any exception
                // here is logged and no load is started for this bind.
                String imageRef = URLEncoder.encode(message.getSmallPicUrl(), "UTF-8");
                // Final copies so the anonymous callback can capture the computed size.
                final int finalWidth = imageWidth;
                final int finalHeight = imageHeight;
                final boolean finalSetSize = setSize;
                ImageLoader.requestImageUrl(imageRef,
                        finalWidth, finalHeight, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(@Nullable String url) {
                                if (message != mBoundMessage) return;
                                // An empty resolved URL falls back to the normalized small-picture
                                // URL, the same as onError.
                                if (TextUtils.isEmpty(url)) {
                                    loadImage(message, normalizeUrl(message.getSmallPicUrl()), finalWidth, finalHeight, finalSetSize);
                                } else {
                                    loadImage(message, url, finalWidth, finalHeight, finalSetSize);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                if (message != mBoundMessage) return;
                                loadImage(message, normalizeUrl(message.getSmallPicUrl()), finalWidth, finalHeight, finalSetSize);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(message.getSmallPicUrl()) && message.getSmallPicUrl().startsWith("file:///")) {
            loadImage(message, normalizeUrl(url), imageWidth, imageHeight, setSize);
        } else {
            loadImage(message, normalizeUrl(message.getSmallPicUrl()), imageWidth, imageHeight, setSize);
        }
        //设置响应事件
        if (foregroundImageView != null) {
            // Listeners are set again on each bind so clicks report the current message.
            foregroundImageView.setOnClickListener(view -> onImageClick(message, view));
            foregroundImageView.setOnLongClickListener(view -> onImageLongClick(message, view));

            foregroundImageView.setContentDescription("图片消息");
            // Status 0 dims the image with an overlay and half alpha; 1 and 2 clear both; other
            // values leave the view as it was.
            switch (message.mSendStatus) {
                case 0:
                    foregroundImageView.setForeground(new ColorDrawable(Color.parseColor("#33000000")));
                    foregroundImageView.setImageAlpha(128);
                    break;
                case 1:
                case 2:
                    foregroundImageView.setForeground(new ColorDrawable(0));
                    foregroundImageView.setImageAlpha(255);
                    break;
                default:
                    break;
            }
        }
    }

    private void onImageClick(CommonChatMessage message, View view) {
        if (getChatListener() != null) {
            // position is the adapter position held by the base item view.
            getChatListener().onMessageContentClick(message, view, position);
        }
    }

    /**
     * Returns the listener's answer; with no listener it returns true, so the long press is still
     * consumed.
     */
    private boolean onImageLongClick(CommonChatMessage message, View view) {
        if (getChatListener() != null) {
            return getChatListener().onMessageLongClick(message, view, position);
        }
        return true;
    }


    @Override
    protected String describeItem(CommonChatMessage CommonChatMessage) {
        // Falls back to a fixed name when the sender name is empty.
        String senderName = "未知用户";
        if (!TextUtils.isEmpty(CommonChatMessage.getSenderName())) {
            senderName = CommonChatMessage.getSenderName();
        }
        return "聊天消息 " + senderName + "发了一张图片";
    }
}
