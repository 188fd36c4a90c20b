/*
 * Loads the image at the page's "url" through ImageManager and takes its dominant color with the
 * AndroidX Palette library. That color is pulled into a dark, muted tone of a similar hue before
 * the reply is sent as a "#RRGGBB" string. The flow is asynchronous: the image-load callback calls
 * respondWithColor, which passes the bitmap to extractPalette; the Palette listener calls
 * applyPaletteColor, which runs getThemeColor and adjustHsl. A request without "url", or a load
 * that gives no usable bitmap, fails with -2.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.config3.SchemeConfig;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;

import app.ui.util.ImageHelper;

import androidx.palette.graphics.Palette;

import org.json.JSONException;
import org.json.JSONObject;

public class GetImageThemeColorAction extends BaseAction {
    public static final String TAG = "collect_track_action";

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String source) {
        super.doAction(hybridView, jsonObject, callback, component, source);
        if (SchemeConfig.debugMode) {
            Logger.d(TAG, "doAction: " + jsonObject);
        }
        // Only the presence of the key is checked here; its value goes to the image loader
        // unchanged.
        if (jsonObject == null || !jsonObject.has("url")) {
            // 参数错误
            callback.respond(NativeResponse.fail(-2, "参数错误"));
            return;
        }
        String url = jsonObject.optString("url");
        ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImage(url, (s, bitmap) -> respondWithColor(callback, s, bitmap));
    }

    private void respondWithColor(BaseJsSdkAction.ResponseCallback callback, String s, Bitmap bitmap) {
        // A null or recycled bitmap answers with a failure, so the JS side always gets a reply.
        if (bitmap == null || bitmap.isRecycled()) {
            callback.respond(NativeResponse.fail(-2, "图片加载失败"));
            return;
        }
        // DKGRAY is the fallback when Palette finds no dominant swatch or the adjustment throws.
        extractPalette(bitmap, Color.DKGRAY, (color) -> {
            try {
                // Masking with 0xFFFFFF drops the alpha byte, so the string always has six hex
                // digits. For example, 0xFF1A2B3C becomes "1A2B3C", and the reply carries
                // "#1A2B3C".
                String color1 = String.format("%06X", (0xFFFFFF & color));
                // The color sits under data.color beside ret 0, inside the payload sent with
                // success code 0.
                callback.respond(NativeResponse.success(0, new JSONObject("{\"ret\":0, \"data\":{\"color\":\"#" + color1 + "\"}}")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void extractPalette(Bitmap bitmap, int defaultColor, ImageHelper.IntCallback intCallback) {
        // Returns without calling back for these inputs. respondWithColor has already answered the
        // null and recycled bitmap cases before calling this.
        if (bitmap == null || bitmap.isRecycled() || intCallback == null) {
            return;
        }
        // Palette generation with a listener runs asynchronously, and the palette is limited to 16
        // colors.
        new Palette.Builder(bitmap).maximumColorCount(16).generate(palette -> {
            applyPaletteColor(defaultColor, intCallback, palette);
        });
    }

    private void applyPaletteColor(int defaultColor, ImageHelper.IntCallback intCallback, Palette palette) {
        try {
            // A null palette, or one with no dominant swatch, uses defaultColor as the input to
            // getThemeColor. Any exception reports defaultColor unadjusted.
            int color = getThemeColor(palette == null ? defaultColor : palette.getDominantColor(defaultColor));
            intCallback.onResult(color);
        } catch (Exception e) {
            intCallback.onResult(defaultColor);
        }
    }

    /**
     * Splits the color into RGB, converts it to HSL, reshapes it with adjustHsl, and replaces two
     * exact results, 0xffffff and 0, with fixed colors.
     */
    private int getThemeColor(int color) {
        float[] hsl = new float[3];

        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        Logger.d(TAG, "getColorFromMainColor ${Integer.toHexString(rgb)}");
        // RGBToHSL fills hue in degrees from 0 to 360, and saturation and lightness from 0 to 1.
        ColorUtils.RGBToHSL(r, g, b, hsl);
        int colorAfter = adjustHsl(hsl[0], hsl[1], hsl[2]);
        Logger.d(TAG, "getColorFromMainColor after change: ${Integer.toHexString(color)}");

        if (colorAfter == 0xffffff) {
            return 0x8f8f8f;
        } else if (colorAfter == 0) {
            return 0x363636;
        }
        return colorAfter;
    }

    private int adjustHsl(float h, float s, float l) {
        Logger.d(TAG, "adjustHsl: begin $h:$s:$l");

        // Each hue band clamps saturation into a narrow range and sets lightness to 0.14, or 0.16
        // for hues 220–235. For example, hue 200 with saturation 0.6 falls in 171–219, so s
        // becomes 0.3 and l becomes 0.14; a saturation of 0.27 in that band is kept. A fractional
        // hue between bands, such as 10.5, matches no branch and keeps its s and l.
        if (h >= 0 && h <= 10 || h >= 355 && h <= 360) {
            if (s <= 0.24f) {
                s = 0.25f;
            } else if (s >= 0.31f) {
                s = 0.3f;
            }
            l = 0.14f;
        } else if (h >= 11 && h <= 49) {
            if (s <= 0.19f) {
                s = 0.2f;
            } else if (s >= 0.31f) {
                s = 0.3f;
            }
            l = 0.14f;
        } else if (h >= 50 && h <= 80) {
            if (s <= 0.19f) {
                s = 0.2f;
            } else if (s >= 0.31f) {
                s = 0.3f;
            }
            l = 0.14f;

        } else if (h >= 81 && h <= 170) {
            if (s <= 0.14f) {
                s = 0.15f;
            } else if (s >= 0.26f) {
                s = 0.25f;
            }
            l = 0.14f;

        } else if (h >= 171 && h <= 219) {
            if (s <= 0.24f) {
                s = 0.25f;
            } else if (s >= 0.31f) {
                s = 0.3f;
            }
            l = 0.14f;

        } else if (h >= 220 && h <= 235) {
            if (s <= 0.24f) {
                s = 0.25f;
            } else if (s >= 0.31f) {
                s = 0.3f;
            }
            l = 0.16f;

        } else if (h >= 236 && h <= 275) {
            if (s <= 0.19f) {
                s = 0.2f;
            } else if (s >= 0.31f) {
                s = 0.3f;
            }
            l = 0.14f;

        } else if (h >= 276 && h <= 319) {
            if (s <= 0.19f) {
                s = 0.2f;
            } else if (s >= 0.25f) {
                s = 0.25f;
            }
            l = 0.14f;

        } else if (h >= 320 && h <= 354) {
            if (s <= 0.19f) {
                s = 0.2f;
            } else if (s >= 0.31f) {
                s = 0.3f;
            }
            l = 0.14f;

        }
        // HSLToColor returns an opaque ARGB int built from the adjusted values.
        return ColorUtils.HSLToColor(new float[]{h, s, l});
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }
}
