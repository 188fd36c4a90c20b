/*
 * Holds process-wide sizes and margins for the mic and anchor views, with built-in defaults that a
 * video mix config request can replace. loadMicViewConfig makes a request only while not loaded. A
 * success marks it loaded even when the config is null, and an error clears the flag so the next
 * call tries again. Only positive config fields overwrite a value, so a zero or negative field
 * keeps the previous number.
 */
package live.micconfig;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.video.data.model.VideoMixConfig;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;

import callback.ResultCallback;

public class MicViewConfigLoader {

    private static boolean loaded;

    /**
     * 从接口加载，如果失败使用默认数据
     */
    public static void loadMicViewConfig() {
        // Once a success has come back, later calls make no request.
        if (loaded) {
            return;
        }
        CommonRequestForIxbeVex.getVideoMixConfig(new ResultCallback<VideoMixConfig>() {

            @Override
            public void onSuccess(@Nullable VideoMixConfig config) {
                // The flag is set before the null check, so a null config still stops further
                // requests and the defaults stay.
                setLoaded(true);
                if (config == null) {
                    return;
                }
                // For example, a micViewSize of 0 keeps 160, while 180 replaces it.
                micViewSize = config.micViewSize > 0 ? config.micViewSize : micViewSize;
                micViewMarginBottom = config.micViewMarginBottom > 0 ? config.micViewMarginBottom : micViewMarginBottom;
                micViewMarginRight = config.micViewMarginRight > 0 ? config.micViewMarginRight : micViewMarginRight;
                micViewAnchorTop = config.micViewAnchorTop > 0 ? config.micViewAnchorTop : micViewAnchorTop;
                micViewAnchorBottom = config.micViewAnchorBottom > 0 ? config.micViewAnchorBottom : micViewAnchorBottom;
            }

            @Override
            public void onError(int code, String message) {
                setLoaded(false);
            }
        });
    }

    /**
     * These public static values are read directly, and they are overwritten in place when a
     * config arrives.
     */
    public static int micViewSize = 160;//麦位View的大小
    public static int micViewMarginBottom = 140;//麦位View底部的margin
    public static int micViewMarginRight = 30;//麦位View距离右侧的margin

    public static int micViewAnchorTop = 200;//主播的View顶部的margin
    public static int micViewAnchorBottom = 840;//主播的View底部的margin


    static void setLoaded(boolean loaded) {
        MicViewConfigLoader.loaded = loaded;
    }
}
