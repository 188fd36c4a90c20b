/*
 * Static helpers for recoloring drawables, extracting palette colors from bitmaps, picking default
 * avatars and saving images to storage. The two tint entry points, one taking a color resource and
 * one a hex string, both split the color into ARGB components and funnel into
 * createColorMatrixDrawable, which multiplies each channel of a decoded resource bitmap. Palette
 * lookups and saving report back through callbacks, handing over a fallback value or false rather
 * than an error. Avatar selection indexes a fixed six-entry table by id.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.DrawableIds;

import android.util.LruCache;
import app.net.callback.ResultCallback;
import app.config3.SchemeConfig;
import androidx.palette.graphics.Palette;
import app.util3.BackgroundExecutor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * 显示图片相关的工具类
 */
public class ImageHelper {


    /**
     * 产生色彩矩阵转换的Drawable
     *
     * @param redScale   红色分量值，除以256后作为颜色矩阵中的比例
     * @param greenScale 绿色分量值，除以256后作为颜色矩阵中的比例
     * @param blueScale  蓝色分量值，除以256后作为颜色矩阵中的比例
     * @param alphaScale alpha分量值，除以256后作为颜色矩阵中的比例
     */
    public static Drawable createColorMatrixDrawable(Context context, int imageRes,
                                                     float redScale, float greenScale, float blueScale, float alphaScale) {
        // Dividing by 128 and then 2 maps a 0–255 component to a 0–1 multiplier: 255 gives about
        // 0.996, and 128 gives exactly 0.5.
        redScale = redScale / 128 / 2;
        greenScale = greenScale / 128 / 2;
        blueScale = blueScale / 128 / 2;
        alphaScale = alphaScale / 128 / 2;

        //　获取原图
        Bitmap myInput = BitmapFactory.decodeResource(context.getResources(), imageRes);
        // decodeResource returns null when the resource cannot be decoded as a bitmap, and callers
        // then get null instead of a drawable.
        if (myInput == null) {
            return null;
        }

        //　产生同样大小的BItmap
        Bitmap myOutput = Bitmap.createBitmap(myInput.getWidth(), myInput.getHeight(), myInput.getConfig());

        //　创建一个与背景一样大小的Canvas
        Canvas myCavas = new Canvas(myOutput);
        //　创建画笔
        Paint myPaint = new Paint();
        // Diagonal-only 4x5 matrix with no offset column: each output channel is the source
        // channel times its scale. The effect can only darken or fade, never brighten, and black
        // pixels stay black.
        float[] colorTransform = {
                redScale, 0, 0, 0, 0,
                0, greenScale, 0, 0, 0,
                0, 0, blueScale, 0, 0,
                0, 0, 0, alphaScale, 0};
        ColorMatrix colorMatrix = new ColorMatrix();//　颜色矩阵
        colorMatrix.set(colorTransform);
        myPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));//　色彩过滤器，通过色彩值以及透明度来设置画笔
        myCavas.drawBitmap(myInput, new Matrix(), myPaint);

        //　回收Bitmap
        if (!myInput.isRecycled()) {
            // The input is no longer needed once it has been drawn onto myOutput, so it is
            // recycled right away; the returned drawable holds only the output bitmap.
            myInput.recycle();
        }

        Drawable drawable = new BitmapDrawable(context.getResources(), myOutput);
        // Bounds are set to the drawable's own size so it can be used directly where preset bounds
        // are required, such as compound drawables on a TextView.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 通过一个颜色id值，将ｉｍａｇｅＲｅｓ转为colorId对应的着色
     *
     * @param imageRes 原图片的资源id值
     * @param colorId  一个颜色id值
     */
    public static Drawable createTintedDrawable(Context context, int imageRes, int colorId) {
        // colorId is a color resource id, not a color value. The resolved ARGB int is split into
        // 0–255 components, so an opaque red resource yields alpha 255, red 255, green 0 and blue
        // 0.
        int color = context.getResources().getColor(colorId);
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        Drawable drawable = createColorMatrixDrawable(context, imageRes, red, green, blue, alpha);
        return drawable;
    }

    /**
     * 通过一个16进制的颜色值，将ImageRes转为colorRgb着色
     */
    public static Drawable createDrawableFromHex(Context context, int imageRes, String colorRgb) {
        //按规范传入
        /*颜色值：#ffffffff
          首先#为固定的，开始转换需要去掉
          前两个ff表示alpha
          第2组ff：表示Red
          第3组ff：表示Green
          第4组ff：表示Blue
         */
        if(colorRgb.charAt(0)!='#'){
            // A string not starting with '#' is rejected here; an empty string throws
            // StringIndexOutOfBoundsException at charAt before this check is reached.
            throw new IllegalArgumentException("请按规范传入颜色值#ffffffff或者#ffffff");
        }
        colorRgb=colorRgb.substring(1);
        if(colorRgb.length()!=8&&colorRgb.length()!=6){
            throw new IllegalArgumentException("请按规范传入颜色值#ffffffff或者#ffffff");
        }
        int alpha=255;
        // With eight digits the first pair is alpha and is stripped, so both forms leave six RGB
        // digits; six-digit input keeps alpha at 255. Example: #80FF0000 gives alpha 128, red 255,
        // green 0 and blue 0, which become multipliers of 0.5, about 0.996, 0 and 0.
        if(colorRgb.length()==8){
            alpha=Integer.parseInt(colorRgb.substring(0,2),16);
            colorRgb=colorRgb.substring(2);
        }
        // Non-hex characters make parseInt throw NumberFormatException.
        int red=Integer.parseInt(colorRgb.substring(0,2),16);
        int green=Integer.parseInt(colorRgb.substring(2,4),16);
        int blue=Integer.parseInt(colorRgb.substring(4,6),16);

        Drawable drawable = createColorMatrixDrawable(context, imageRes, red, green, blue, alpha);
        return drawable;
    }


    /**
     * Receives one ARGB color int per request: either the extracted color or the caller's default.
     */
    public interface IntCallback {
        void onResult(int result);
    }

    public static void getDominantColor(Bitmap bitmap, int defaultValue, IntCallback callback) {
        getDominantColor(bitmap, defaultValue, callback, 16);
    }

    public static void getDominantColor(Bitmap bitmap, final int defaultValue, final IntCallback callback, int maximumColorCount) {
        // A null or recycled bitmap skips palette generation and answers synchronously with the
        // default. With a null callback there is nobody to notify, so the call does nothing.
        if (bitmap == null || bitmap.isRecycled() || callback == null) {
            if (callback != null) {
                callback.onResult(defaultValue);
            }
            return;
        }

        // Palette.generate with a listener works off the calling thread and invokes the lambda
        // later on the main thread. Any exception while reading the swatch becomes the default
        // value.
        Palette.from(bitmap).maximumColorCount(maximumColorCount).generate(result -> {
            try {
                callback.onResult(result.getDominantColor(defaultValue));
            } catch (Exception e) {
                callback.onResult(defaultValue);
            }
        });
    }

    public static void getVibrantColor(Bitmap bitmap, final int defaultValue, final IntCallback callback) {
        if (bitmap == null || bitmap.isRecycled() || callback == null) {
            if (callback != null) {
                callback.onResult(defaultValue);
            }
            return;
        }

        // Same flow as getDominantColor with a fixed palette size of 16, but it reads the vibrant
        // swatch and falls back to defaultValue when the palette has none.
        Palette.from(bitmap).maximumColorCount(16).generate(result -> {
            try {
                callback.onResult(result.getVibrantColor(defaultValue));
            } catch (Exception e) {
                callback.onResult(defaultValue);
            }
        });
    }

    /**
     * 通过资源id获取drawable并设置bounds，出错时返回null
     */
    public static Drawable getDrawableSafe(Context context, int resID) {
        if (context == null) return null;
        Drawable drawable = null;
        try {
            // If getDrawable returns null, setBounds throws and the exception is caught, so
            // outside debug mode the method returns null. When SchemeConfig.debugMode is set, the
            // exception propagates to the caller instead.
            drawable = ContextCompat.getDrawable(context, resID);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } catch (Exception e) {
            if (SchemeConfig.debugMode) {
                throw e;
            }
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * 获取某一种颜色着色的图片
     *
     * @param resID 图片资源id
     * @param color 要着色的颜色
     */
    public static Drawable getTintedDrawable(Context context, int resID, @ColorRes int color) {
        if (context == null) return null;
        Drawable drawable = null;
        try {
            drawable = ContextCompat.getDrawable(context, resID);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // SRC_IN keeps the drawable's alpha shape and replaces the color of every visible
            // pixel with the resolved color, unlike the multiplicative matrix in
            // createColorMatrixDrawable.
            drawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(color), PorterDuff.Mode.SRC_IN));
        } catch (Exception e) {
            if (SchemeConfig.debugMode) {
                throw e;
            }
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * 获取默认的头像资源Id，id为-1时随机分配一个头像
     *
     * @param id id为-1时随机
     */
    public static int getAvatarResId(long id) {
        int res = 0;
        if (id == -1) {
            // -1 picks one of the six avatars at random, so repeated calls can return different
            // avatars.
            res = avatarResIds[new Random().nextInt(6)];
        } else {
            // Other ids map by remainder: id 14 gives 14 % 6 = 2, which is the red avatar.
            int index = (int) (id % 6);
            res = avatarResIds[index];
        }
        return res;
    }

    /**
     * 保存一张图片到本地
     *
     * @param resBitmap 资源id 或者 一张bitmap
     * @param path      要保存的目录，为空保存在/Pictures/示例应用
     * @param fileName  文件名
     */
    public static void saveBitmap(Object resBitmap, File path, String fileName, final ResultCallback<Boolean> callback) {
        // The source and the target directory travel through execute as params[0] and params[1].
        // doInBackground decodes and writes the file, and onPostExecute hands its Boolean to the
        // callback.
        new BackgroundExecutor<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                if (params == null || BaseApplication.getMyApplicationContext() == null) {
                    return false;
                }
                Object obj = params[0];
                File file = null;
                Object path = params[1];
                // Any path that is not a File, including null, falls back to a fixed subfolder of
                // the public Pictures directory.
                if (path instanceof File) {
                    file = (File) path;
                } else {
                    file = new File(Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_PICTURES) + "/示例应用");
                }

                    /*
                     * 在SD卡的指定目录上创建文件夹
                     */
                if (!file.exists()) {
                    file.mkdirs();
                } else if (file.isFile()) {
                    file.deleteOnExit();
                    file.mkdirs();
                }

                Bitmap mBitmap = null;
                // An Integer is treated as a drawable resource id and decoded with the application
                // context. Any other type leaves mBitmap null, and the save reports false.
                if (obj instanceof Integer) {
                    mBitmap = BitmapFactory.decodeResource(BaseApplication.getMyApplicationContext().getResources(), ((Integer) obj).intValue());
                } else if (obj instanceof Bitmap) {
                    mBitmap = (Bitmap) obj;
                }

            /*
             * 将Bitmap对象写入本地路径中
             */
                if (mBitmap == null) return false;
                file = new File(file, fileName);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // The image is always encoded as JPEG at quality 100, whatever fileName's
                    // extension, so transparency in the source bitmap is not kept.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();

                    // 发送广播，通知刷新图库的显示
                    BaseApplication.getMyApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + file.getAbsolutePath())));

                    // Reached only after writing, closing and the media-scan broadcast have
                    // succeeded; an IOException along the way falls through to return false.
                    return true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // On the success path the stream is already closed, and closing it again
                        // has no effect. This close releases the stream when compress or flush
                        // failed.
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // The callback learns only success or failure through onSuccess and never sees an
                // error. A null callback is tolerated.
                if (callback != null) callback.onSuccess(result);
            }
        }.execute(resBitmap, path);
    }

    public static void setBackgroundSafe(View view, Drawable drawable) {
        // A null view is ignored, while a null drawable still reaches setBackground and clears the
        // background.
        if (view == null) return;
        view.setBackground(drawable);
    }

    private static SparseArray<Integer> lightColors = new SparseArray<>();
    private static SparseArray<Integer> darkColors = new SparseArray<>();

    static {
        lightColors.put(0, Color.parseColor("#BE978B"));
        lightColors.put(21, Color.parseColor("#B69680"));
        lightColors.put(31, Color.parseColor("#C4A06E"));
        lightColors.put(41, Color.parseColor("#B9A374"));
        lightColors.put(51, Color.parseColor("#A19F91"));
        lightColors.put(61, Color.parseColor("#979E72"));
        lightColors.put(81, Color.parseColor("#A1A59C"));
        lightColors.put(101, Color.parseColor("#9FB09D"));
        lightColors.put(131, Color.parseColor("#93ADA0"));
        lightColors.put(181, Color.parseColor("#86B5BB"));
        lightColors.put(191, Color.parseColor("#97AEB6"));
        lightColors.put(201, Color.parseColor("#8AAEC7"));
        lightColors.put(211, Color.parseColor("#869FBF"));
        lightColors.put(221, Color.parseColor("#959CBF"));
        lightColors.put(261, Color.parseColor("#A493B5"));
        lightColors.put(271, Color.parseColor("#B494C4"));
        lightColors.put(291, Color.parseColor("#B091B3"));
        lightColors.put(301, Color.parseColor("#AF99AD"));
        lightColors.put(311, Color.parseColor("#C28FAD"));
        lightColors.put(341, Color.parseColor("#C58282"));

        darkColors.put(0, Color.parseColor("#BE978B"));
        darkColors.put(21, Color.parseColor("#9A683D"));
        darkColors.put(31, Color.parseColor("#B9A374"));
        darkColors.put(41, Color.parseColor("#B9A374"));
        darkColors.put(51, Color.parseColor("#A19F91"));
        darkColors.put(61, Color.parseColor("#979E72"));
        darkColors.put(81, Color.parseColor("#879678"));
        darkColors.put(101, Color.parseColor("#243324"));
        darkColors.put(131, Color.parseColor("#246161"));
        darkColors.put(181, Color.parseColor("#7AABB0"));
        darkColors.put(191, Color.parseColor("#84B2C1"));
        darkColors.put(201, Color.parseColor("#70A5CB"));
        darkColors.put(211, Color.parseColor("#769FD4"));
        darkColors.put(221, Color.parseColor("#37374A"));
        darkColors.put(241, Color.parseColor("#574783"));
        darkColors.put(261, Color.parseColor("#A38DB8"));
        darkColors.put(271, Color.parseColor("#B48CC8"));
        darkColors.put(291, Color.parseColor("#A387A5"));
        darkColors.put(301, Color.parseColor("#BB8CB7"));
        darkColors.put(311, Color.parseColor("#C888AD"));
        darkColors.put(341, Color.parseColor("#BF7C7C"));
    }

    /**
     * getAvatarResId indexes this table by id % 6 and by a random index below 6, so it must keep
     * exactly six entries in this order.
     */
    private static final int[] avatarResIds = new int[]{
            DrawableIds.host_common_default_avatar_pink,
            DrawableIds.host_common_default_avatar_orange,
            DrawableIds.host_common_default_avatar_red,
            DrawableIds.host_common_default_avatar_cyan,
            DrawableIds.host_common_default_avatar_blue,
            DrawableIds.host_common_default_avatar_purple,};

    public static void setImageTint(ImageView image, int color) {
        if (image != null) {
            Context context = image.getContext();
            if (context != null) {
                // color is a color resource id, resolved through the view's own context before it
                // is applied with SRC_IN.
                image.setColorFilter(context.getResources().getColor(color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private static LruCache<String, Integer> colorCache = new LruCache<>(100);

    public static String[] avatarColors = new String[]{"#479B6E", "#599CB4", "#C86865", "#DE9D33", "#598DCA"};
}
