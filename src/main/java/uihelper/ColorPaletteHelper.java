/*
 * Turns an image's dominant color into a list of CSS-style rgba strings. extractColorsFromSource
 * first checks its inputs, then gets a Bitmap in one of two ways: through ImageManager when
 * sourceType is 1, or by decoding a local file on a background task. It hands that Bitmap to
 * extractColorsInternal. That step keeps the dominant color's hue and, for each three-part config
 * string, takes alpha, saturation and value from the config, producing one color per valid entry.
 * Results and errors go to the PaletteCallback, and the thread they arrive on depends on the
 * loader and on ImageHelper.
 */
package uihelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;

import app.async.TaskScheduler;
import app.config3.SchemeConfig;
import app.ui.util.ImageHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ColorPaletteHelper {
    public interface PaletteCallback {
        void onColorsReady(List<String> rgbaColors);
    
        void onError(int code, String msg);
    }
    
    /*package*/ static void extractColors(Bitmap bitmap, List<String> configs, PaletteCallback callback) {
        extractColorsInternal(bitmap, configs, callback);
    }
    
    /**
     * Color 0, which is fully transparent black, maps to the literal "black". Otherwise alpha is
     * scaled to 0..1 and printed with one decimal, so 0x80FF0000 gives "rgba(255, 0, 0, 0.5)".
     * Locale.US keeps a dot as the decimal separator.
     */
    public static String colorToRgbaString(int color) {
        if (color == 0) {
            return "black";
        }
        try {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
        
            float alpha = Color.alpha(color) * 1.0f / 255;
        
            String rgba = String.format(Locale.US, "rgba(%d, %d, %d, %.1f)",
                    red, green, blue, alpha);
            return rgba;
        } catch (Throwable e) {
            // Outside debug mode a formatting failure returns null, and the caller below skips
            // that entry.
            if (SchemeConfig.debugMode) {
                throw e;
            }
            return null;
        }
    }
    
    /**
     * 异步提取
     */
    private static void extractColorsInternal(final Bitmap bitmap, final List<String> colorSources, final PaletteCallback callback) {
        // With no callback, nothing is reported at all; a missing bitmap is reported as an error.
        if (null == callback) {
            return;
        }
        if (null == bitmap) {
            callback.onError(-1, "failed to load image");
            return;
        }
        if (null == colorSources || colorSources.isEmpty()) {
            callback.onError(-1, "\u83b7\u53d6\u5931\u8d25\uff0c\u914d\u7f6e\u53c2\u6570\u4e3a\u7a7a");
            return;
        }
        ImageHelper.getDominantColor(bitmap, Color.BLACK, new ImageHelper.IntCallback() {
            @Override
            public void onResult(final int result) {
                // Only the dominant color's hue survives, because saturation and value are
                // overwritten by each config. The hsv array is reused from one loop iteration to
                // the next.
                float[] hsv = new float[3];
                Color.colorToHSV(result, hsv);
            
                List<String> colors = new LinkedList<>();
            
                for (String source : colorSources) {
                    String[] split = source.split(",");
                    // An entry without exactly three comma-separated parts is dropped silently. A
                    // part that isn't a number makes parseFloat throw NumberFormatException.
                    if (split.length == 3) {
                        float[] configHsv = new float[3];
                        for (int j = 0; j < split.length; j++) {
                            configHsv[j] = Float.parseFloat(split[j]);
                        }
                        hsv[1] = configHsv[1];
                        hsv[2] = configHsv[2];
                    
                        // HSVToColor takes alpha as its first argument, so the first config value
                        // becomes the alpha, truncated to an int. For example, "255,0.5,1" gives
                        // the dominant hue at half saturation, full brightness and full opacity.
                        int color2 = Color.HSVToColor((int) configHsv[0], hsv);
                    
                        String colorString = colorToRgbaString(color2);
                        if (null != colorString) {
                            colors.add(colorString);
                        }
                    }
                }
                // This is called even when no entry was usable, in which case it passes an empty
                // list.
                callback.onColorsReady(colors);
            }
        });
    }
    
    /**
     * 取源颜色
     */
    public static void extractColorsFromSource(int sourceType, final String source, final List<String> configs, final PaletteCallback callback) {
        if (null == callback) {
            return;
        }
        if (null == configs || configs.isEmpty()) {
            callback.onError(-1, "\u8f93\u5165\u7684\u900f\u660e\u5ea6\u6570\u7ec4\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(source)) {
            callback.onError(-1, "\u8f93\u5165\u7684 source \u4e3a\u7a7a");
            return;
        }
        // A sourceType of 1 loads source as an image URI through ImageManager; any other value
        // treats it as a local file path.
        if (1 == sourceType) {
            ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImage(source, new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String uri, Bitmap bitmap) {
                    ColorPaletteHelper.extractColors(bitmap, configs, callback);
                }
            });
        } else {
            //本地方式
            TaskScheduler.postBackground(new Runnable() {
                @Override
                public void run() {
                    // decodeFile returns null for an unreadable path, and extractColorsInternal
                    // then reports that through onError.
                    Bitmap bitmap = BitmapFactory.decodeFile(source);
                    ColorPaletteHelper.extractColors(bitmap, configs, callback);
                }
            });
        }
    }
}
