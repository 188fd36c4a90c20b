/*
 * Shows an image chat message whose content string is parsed into an ImageInfo holding a URL and,
 * when known, its size. bindImage sizes the view from known dimensions and then routes the URL.
 * GIF and non-http URLs load directly. Other http URLs first ask ImageLoader for a local file and
 * fall back to the cleaned remote URL. mBoundMessage records the latest bound message so async
 * results for a recycled row are dropped. When the size is unknown, loadImage sizes the view from
 * the decoded bitmap and asks the listener to refresh.
 */
package app.chat.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.chatlist.bean.ImageInfo;
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatImageItemView2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import app.stats2.ClickDebouncer;
import app.stats2.ImageCompressor;

import app.config3.SchemeConfig;

import app.resources2.DrawableIds;

import app.async.TaskScheduler;

import app.chat.listener.ChatMessageActionListener;

import request.ImageLoader;

import callback.ResultCallback;

import display.DensityUtil;

import java.net.URLEncoder;

public class ImageChatItem extends ChatImageItemView2<CommonChatMessage> {
    /**
     * Written on every bind. Async callbacks compare their message against it by identity and are
     * ignored when they differ.
     */
    private CommonChatMessage mBoundMessage;
    public ImageChatItem(ViewGroup parent, int orientation) {
        super(parent, orientation);
    }

    @Override
    protected void bindContent(final CommonChatMessage message) {
        // Without a message or an image view, nothing is rebound or attached.
        if (message == null || contentView == null)
            return;
        mBoundMessage = message;

        // Empty content hides the image, but the click listeners below are still attached.
        if (TextUtils.isEmpty(message.mMsgContent)) { //图片不存在
            ViewUtils2.gone(contentView);
        } else { //图片存在的情况
            ViewUtils2.showView(contentView);
            bindImage(message);
        }

        contentView.setOnClickListener(v -> onImageClick(message, v));
        contentView.setOnLongClickListener(v -> onImageLongClick(message, v));

        // 添加无障碍
        contentView.setContentDescription("图片消息");
    }

    private boolean onImageLongClick(CommonChatMessage message, View v) {
        if (getChatListener() != null) {
            getChatListener().onMessageTouch(message, v, getItemPosition());
        }
        // Returning true consumes the long press after forwarding it as a touch event.
        return true;
    }

    private void onImageClick(CommonChatMessage message, View view) {
        if (ClickDebouncer.getInstance().onClick(view)) {
            if (getChatListener() != null) {
                // A reply click is always sent. A content click is sent too when the listener
                // implements ChatMessageActionListener.
                getChatListener().onMessageReplyClick(message, view, getItemPosition());
                if (getChatListener() instanceof ChatMessageActionListener) {
                    getChatListener().onMessageContentClick(message, view, getItemPosition());
                }
            }
        }
    }

    private void bindImage(CommonChatMessage message) {
        if (message == null || TextUtils.isEmpty(message.mMsgContent))
            return;

        String content = message.mMsgContent;
        ImageInfo imageInfo = parseImageInfo(content);
        // Unparseable content leaves the view at its previous size and image.
        if (imageInfo == null)
            return;

        int width = imageInfo.getWidth();
        int height = imageInfo.getHeight();
        boolean isImageSizeValid = false;

        // Only positive dimensions are trusted. Otherwise isImageSizeValid stays false and the
        // size comes from the loaded bitmap.
        if (width > 0 && height > 0) {//宽高都有
            float ratio = (float) (height) / width;
            try {
                int[] imageSize = computeImageSize(ratio, width, height);
                width = imageSize[0];
                height = imageSize[1];
                setViewSize(width, height);
                isImageSizeValid = true;
            } catch (Exception ex) {
                if (SchemeConfig.debugMode) {
                    throw ex;
                }
                ex.printStackTrace();
            }
        }

        String imageUrl = imageInfo.getUrl();
        //gif
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(".gif")) {
            loadImage(message, imageUrl, width, height, isImageSizeValid);
        } else if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
            try {
                boolean _isImageSizeValid = isImageSizeValid;
                int _width = width;
                int _height = height;
                // The URL is encoded before the request. The final copies exist because the
                // anonymous callback needs effectively final values.
                ImageLoader.requestImageUrl(URLEncoder.encode(imageUrl, "UTF-8"), width, height, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String localFilePath) {
                        // A result arriving after the row was rebound to another message is
                        // discarded.
                        if (message != mBoundMessage) return;
                        if (TextUtils.isEmpty(localFilePath)) {
                            // An empty local path falls back to the remote URL with its "?width"
                            // suffix removed.
                            loadImage(message, stripFileScheme(imageInfo.getUrl()), _width, _height, _isImageSizeValid);
                        } else {
                            loadImage(message, localFilePath, _width, _height, _isImageSizeValid);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        if (message != mBoundMessage) return;
                        loadImage(message, stripFileScheme(imageInfo.getUrl()), _width, _height, _isImageSizeValid);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("file:///")) {
            loadImage(message, stripFileScheme(imageUrl), width, height, isImageSizeValid);
        } else {
            loadImage(message, stripFileScheme(imageUrl), width, height, isImageSizeValid);
        }

        if (this.contentView != null) {
            //处理发送状态
            int sendStatus = message.mSendStatus;
            // Status 0 dims the image with a dark foreground and half alpha. Statuses 1 and 2
            // restore it. Other values keep the current styling.
            if (sendStatus == 0) {
                contentView.setForeground(new ColorDrawable(Color.parseColor("#33000000")));
                contentView.setImageAlpha(128);
            } else if (sendStatus == 1 || sendStatus == 2) {
                contentView.setForeground(new ColorDrawable(Color.TRANSPARENT));
                contentView.setImageAlpha(255);
            }
        }
    }

    private String stripFileScheme(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) return "";
        int index = imageUrl.indexOf("?width");
        if (index > 0) {
            imageUrl = imageUrl.substring(0, index);
        }
        if (imageUrl.startsWith("file://")) {
            imageUrl = imageUrl.substring("file://".length());
        }
        return imageUrl;
    }

    private void loadImage(final CommonChatMessage message, final String imagePath, final int width, final int height, final boolean isImageSizeValid) {
        if (contentView == null) {
            return;
        }
        final String imageUrl = imagePath;
        final int MAX_IMAGE_WIDTH = DensityUtil.dp2px(170);
        ImageManager.getInstance(getContext()).displayImageWithTransformer(contentView, imageUrl, DrawableIds.livecomm_bg_chat_img_loading, width, height, (loadedUrl, response) -> {
            // When the size was already set or loading failed, the bitmap is not measured. Failure
            // posts the default image to the main thread.
            if (isImageSizeValid || response == null) {
                if (response == null) {
                    TaskScheduler.postMain(this::showDefaultImage);
                }
                return;
            }
            int imageWidth = response.getWidth();
            int imageHeight = response.getHeight();

            // Each side becomes 170dp when the bitmap is larger, else WRAP_CONTENT. For example,
            // 1000×400px with a 510px cap gives 510 by WRAP_CONTENT.
            setViewSize(toLayoutSize(imageWidth, MAX_IMAGE_WIDTH), toLayoutSize(imageHeight, MAX_IMAGE_WIDTH));
            if (getChatListener() != null)
                getChatListener().onLoadMore();
        }, new ImageManager.BitmapTransformation() {
            @Override
            public Bitmap transform(Bitmap bitmap) {
                // Every loaded bitmap is passed through the display downscale before it is shown.
                return ImageCompressor.scaleForDisplay(getContext(), bitmap);
            }

            @Override
            public String key() {
                // The suffix gives the downscaled result a key distinct from the plain URL.
                return imageUrl + "/downscale";
            }
        });
    }

    @Nullable
    private ImageInfo parseImageInfo(String content) {
        if (TextUtils.isEmpty(content))
            return null;
        return ImageInfo.parse(content);
    }

    /**
     * Sizes in dp by height/width ratio: up to 0.4 gives 200×80, up to 1 gives 170 wide, up to 1.8
     * gives 170 high, and taller gives 100×170. For example, 400×300 (0.75) gives 170×127dp and
     * 300×450 (1.5) gives 113×170dp.
     */
    private int[] computeImageSize(final float ratio, int width, int height) {
        final int MAX_IMAGE_WIDTH = DensityUtil.dp2px(170);
        int imageWidth = MAX_IMAGE_WIDTH;
        int imageHeight;
        if (ratio <= 0.4) {
            imageWidth = DensityUtil.dp2px(200);
            imageHeight = DensityUtil.dp2px(80);
        } else if (ratio <= 1) {
            imageHeight = (int) (MAX_IMAGE_WIDTH * 1.0 * height / width);
        } else if (ratio <= 1.8) {
            imageHeight = imageWidth;
            imageWidth = (int) (width * 1.0 * MAX_IMAGE_WIDTH / height);
        } else {
            imageHeight = imageWidth;
            imageWidth = DensityUtil.dp2px(100);
        }
        return new int[]{imageWidth, imageHeight};
    }

    private int toLayoutSize(int imageWidth, int maxWidth) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so only sides exceeding the limit are capped.
        return (imageWidth > maxWidth) ? maxWidth : -2;
    }

    private void setViewSize(int width, int height) {
        if (contentView != null) {
            android.view.ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // A view without layout params is not resized.
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;

                contentView.setLayoutParams(layoutParams);
            }
        }
    }

    private void showDefaultImage() {
        if (contentView != null) {
            contentView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), DrawableIds.host_image_default_202, null));
            // The listener is asked to refresh because the default image may change the row
            // height.
            if (getChatListener() != null)
                getChatListener().onLoadMore();
        }
    }

    @Override
    protected String describeItem(CommonChatMessage message) {
        // Builds the accessibility text, substituting a placeholder name when the sender name is
        // empty.
        return "聊天消息 " + (TextUtils.isEmpty(message.getSenderName()) ? "未知用户" : message.getSenderName()) + "发了一张图片";
    }
}
