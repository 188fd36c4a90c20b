package app.callback2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import image.config.ImageDimensions;

/**
 * 图片处理回调
 */
public interface BitmapLoadListener {

    /**
     * 图片加载成功
     *
     * @param bitmap 位图
     * @param sourceSize 源尺寸
     * @param mimeType 简单类型
     * @param degreesRotated 原图的角度信息
     */
    void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ImageDimensions sourceSize,
        @NonNull String mimeType, @Nullable String degreesRotated);

    /**
     * 图片加载失败
     *
     * @param error the exception that occurred
     */
    void onFailure(@NonNull Exception error);
}
