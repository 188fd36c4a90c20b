/*
 * Singleton that maps bracketed emotion tags such as [em1] to icons held in two parallel resource
 * arrays, one of names and one of icons. It turns text holding those tags into image spans, into
 * HTML with img tags, or into insertions and deletions in an edit box. Each text path finds
 * candidates with emotionPattern and keeps only those that indexOfEmotion recognises; that method
 * compares against the name strings and caches hits. The arrays are filled once by loadEmotions
 * from the constructor, and every lookup depends on that load. It also stores and reads soft
 * keyboard heights per orientation through TingDataHelper.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.host.ArrayRes;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import app.text.IconImageSpan;
import com.obratec.ting.android.host.view.other.EmotionSelector;
import com.obratec.ting.android.xmutil.Logger;

import app.livelog.LiveLogger;
import app.stats2.DensityUtils;
import app.stats2.ImageCompressor;
import app.util3.TingDataHelper;

import app.util.arraymap.ArrayMap2;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionUtil {
    private Context context;
    private Resources resources;
    /**
     * Parallel arrays: iconResIds[i] is the icon for the tag whose string resource is
     * nameResIds[i]. loadEmotions gives both the same length.
     */
    private int[] iconResIds = null;
    private int[] nameResIds = null;
    private EmotionImageGetter bigEmotionGetter;
    private EmotionImageGetter smallEmotionGetter;

    /**
     * Maps a tag string to its index in the arrays. Only matches are cached, so an unknown tag is
     * rescanned on every call.
     */
    private ArrayMap2<String, Integer> indexCache;

    public static EmotionUtil getInstance() {
        return EmotionUtil.SingletonHolder.get();
    }


    /**
     * 获取顶部Activity的键盘高度
     * @param context
     * @return
     */
    public static int getTopKeyboardHeight(Context context) {
        // Delegates to getKeyboardHeight using the activity that BaseApplication reports as
        // topmost.
        return getKeyboardHeight(BaseApplication.getTopActivity());
    }

    /**
     * 获取键盘高度
     *
     * @param activity
     * @return
     */
    public static int getKeyboardHeight(Activity activity) {
        boolean portrait = DeviceUtil.isPortraitRotation(activity);
        // Default used when nothing is stored: landscape takes 2/5 of the screen height, or a
        // fixed 831 px when the flag is set; portrait takes 3/5, e.g. 1440 for a 2400 px screen.
        int defaultHeight;
        if (!portrait) {
            if (AppFlags.useFixedLandscapeKeyboardHeight) {
                defaultHeight = 831;
            } else {
                defaultHeight = DensityUtils.getScreenHeight(activity) * 2 / 5;
            }
        } else {
            defaultHeight = DensityUtils.getScreenHeight(activity) * 3 / 5;
        }
        // Each orientation reads the same key that saveKeyboardHeight writes for it: landscape
        // uses the ..._protrait key and portrait uses the ..._horizontal key.
        if (!portrait) {
            return TingDataHelper.getInstance(activity).getIntWithDefault("tingmain_keyboard_height_protrait", defaultHeight);
        }
        return TingDataHelper.getInstance(activity).getIntWithDefault("tingmain_keyboard_height_horizontal", defaultHeight);
    }

    /**
     * 判断是否需要重置键盘高度，部分机型(2210132C/2211133C/PEDM00/M2011K2C)做了特殊处理
     *
     * @param activity
     * @param keyboardHeight
     * @return
     */
    public static boolean isNeedResetKeyboardHeight(Activity activity, int keyboardHeight) {

        LiveLogger.logInfoTag("isNeedResetKeyboardHeightByOrientation", getKeyboardHeight(activity) + "  " + keyboardHeight);
        // Returns true only for a positive height that differs from the stored one, then filters
        // by device. The first listed model never resets. The second and third reset only when the
        // new height is larger than the stored one. The last does not reset in portrait when the
        // new height reaches the full screen height.
        if (keyboardHeight > 0 && getKeyboardHeight(activity) != keyboardHeight) {
            String model = Build.MODEL;
            if (!model.equals("2210132C") && (!model.equals("2211133C") && !model.equals("PEDM00")
                    || getKeyboardHeight(activity) <= keyboardHeight)) {
                return !model.equals("M2011K2C") || !DeviceUtil.isPortraitRotation(activity)
                        || keyboardHeight < DensityUtils.getScreenHeight(activity);
            }
        }
        return false;
    }


    /**
     * 是否全部是表情
     *
     * @param content
     * @return
     */
    private boolean isAllEmotions(CharSequence content) {
        // Empty text counts as all emotions. Otherwise every bracket token is stripped and only
        // whitespace may remain, then each token must be a known tag; e.g. "[em1] [em2]" is true,
        // and "[em1][xyz]" is false if [xyz] is not a tag.
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        Matcher matcher = emotionPattern.matcher(content);
        String text = matcher.replaceAll("").trim();
        if (!TextUtils.isEmpty(text)) {
            return false;
        }
        matcher = emotionPattern.matcher(content);
        while (matcher.find()) {
            if (!isEmotion(matcher.group())) {
                return false;
            }
        }
        return true;

    }


    public static void saveKeyboardHeight(Activity activity, int height) {
        // Landscape heights are kept only below 3/4 of the screen height, e.g. under 810 on a 1080
        // px tall screen; portrait heights are always stored.
        if (!DeviceUtil.isPortraitRotation(activity)) {
            if (height < DensityUtils.getScreenHeight(activity) * 3 / 4) {
                TingDataHelper.getInstance(activity).putInt2("tingmain_keyboard_height_protrait", height);
            }
        } else {
            TingDataHelper.getInstance(activity).putInt2("tingmain_keyboard_height_horizontal", height);
        }
    }

    /**
     * [emot33][emot3][em1][emo36]
     */
    Pattern emotionPattern = Pattern.compile("\\[[^\\[\\]]*\\]");

    /**
     * Runs through SingletonHolder and fills the arrays from the application context, so all later
     * lookups depend on this single load.
     */
    private EmotionUtil() {
        Context context = BaseApplication.getMyApplicationContext();
        loadEmotions(context, ArrayRes.emotion_names, ArrayRes.emotion_icons);
    }

    public void setEmotionClickListener(EmotionSelector.EmotionDeleteListener listener) {
    }

    /**
     * 转换表情
     *
     * @param context
     * @param spanTitle
     * @return
     */
    public CharSequence toEmotionSpannable(Context context, CharSequence spanTitle) {
        if (TextUtils.isEmpty(spanTitle)) {
            return "";
        }

        SpannableString ss = new SpannableString(spanTitle);
        Matcher matcher = emotionPattern.matcher(spanTitle);
        while (matcher.find()) {
            String matcherTxt = matcher.group();
            if (!isEmotion(matcherTxt)) {
                continue;
            }

            final int iconId = getEmotionIconId(matcherTxt);
            Drawable drawable = ContextCompat.getDrawable(context, iconId);
            // Icons under 2 px on either side are skipped, because halving them would give a
            // zero-size bitmap.
            if (drawable == null || drawable.getIntrinsicWidth() < 2 || drawable.getIntrinsicHeight() < 2) {
                continue;
            }
            // The icon is drawn into a bitmap at half its intrinsic size, e.g. 96x96 becomes
            // 48x48, and the span covers the whole tag text.
            Bitmap bitmap = ImageCompressor.scaleDrawable(drawable, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
            ss.setSpan(new IconImageSpan(context, bitmap), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }


    public CharSequence toHtmlEmotions(String str) {
        if (str == null) {
            str = "";
        }
        Matcher matcher = emotionPattern.matcher(str);
        while (matcher.find()) {
            String matcherTxt = matcher.group();
            if (!isEmotion(matcherTxt)) {
                continue;
            }

            final int iconId = getEmotionIconId(matcherTxt);

            // This is the full resource name in the form package:drawable/name, which
            // EmotionImageGetter cuts down to the part after the last slash.
            String resName = resources.getResourceName(iconId);
            Logger.i("EmotionUtil", "convertEmotion， resName = " + resName + ", iconId = " + iconId + ", emotionStr = " + matcherTxt);

            // replace swaps every occurrence of the tag at once. The matcher keeps scanning the
            // original string, so a repeated tag is found again but no longer appears in str.
            str = str.replace(matcherTxt, "<img src = '" + resName + "' " + "style='width:20%;height:20%;' />");
        }
        // Img tags are resolved by bigEmotionGetter, which sizes each image to 20x20 dp; any other
        // HTML in the input is parsed as well.
        return Html.fromHtml(str, bigEmotionGetter, null);
    }

    public SpannableString toSpannableEmotions(CharSequence sequence) {
        if (context == null) {
            return new SpannableString(sequence);
        }
        if (TextUtils.isEmpty(sequence)) {
            return new SpannableString("");
        }
        boolean isAllEmotions = isAllEmotions(sequence);
        Drawable drawable;
        ImageSpan imageSpan;
        SpannableString ss = new SpannableString(sequence);
        Matcher matcher = emotionPattern.matcher(sequence);
        while (matcher.find()) {
            String matcherTxt = matcher.group();
            if (!isEmotion(matcherTxt)) {
                continue;
            }

            final int iconId = getEmotionIconId(matcherTxt);
            drawable = context.getResources().getDrawable(iconId);
            // 表情按原图一半大小显示
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
            // A message made only of tags sits on the baseline. When tags are mixed with text,
            // each icon is centred in the line by CenteredImageSpan.
            if (isAllEmotions) {
                imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            } else {
                imageSpan = new CenteredImageSpan(drawable);
            }
            ss.setSpan(imageSpan, matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 在输入框中删除一个表情
     *
     * @param editText
     */
    public boolean deleteEmotionBeforeCursor(EditText editText) {
        int cursorPos = editText.getSelectionStart();
        if (cursorPos == 0) {
            return false;
        }

        String text = editText.getEditableText().toString();

        // tempText is everything before the last character, so its last '[' starts any tag that
        // ends at the cursor; e.g. "hi[em1]" with the cursor at 7 gives index 2 and the candidate
        // "[em1]", which is then deleted whole.
        String tempText = text.substring(0, cursorPos - 1);
        String lastChar = text.substring(cursorPos - 1, cursorPos);

        // By default only the single character before the cursor is deleted; the range widens only
        // for a known tag that ends right at the cursor.
        int start = cursorPos - 1;
        int end = cursorPos;
        if (text.contains("[") && text.contains("]")) {
            if ("]".equals(lastChar)) {
                int tempLastIndex = tempText.lastIndexOf("[");
                if (tempLastIndex >= 0) {
                    //temLastChar为要拼成的表情，如[em1]
                    String tempLastChar = text.substring(tempLastIndex, cursorPos);
                    if (isEmotion(tempLastChar)) {
                        start = tempLastIndex;
                        end = cursorPos;
                    }
                }
            }
        }
        editText.getEditableText().delete(start, end);
        return true;
    }

    public int getEmotionCount() {
        // The count is 0 until the arrays exist; after loading, both arrays have the same length.
        if (iconResIds == null || nameResIds == null) {
            return 0;
        }

        return Math.min(iconResIds.length, nameResIds.length);
    }

    public Drawable getEmotionDrawable(int position) {
        if (position < 0 || position >= iconResIds.length) {
            return null;
        }
        return ContextCompat.getDrawable(context, iconResIds[position]);
    }

    public int getEmotionIconId(String emotion) {
        int index = indexOfEmotion(emotion);
        // Unknown tags yield 0, so callers check isEmotion before fetching a drawable.
        return index != -1 ? iconResIds[index] : 0;
    }

    public int getIconIdAt(int position) {
        if (position < 0 || position >= iconResIds.length) {
            return 0;
        }

        return iconResIds[position];
    }

    public int indexOfEmotion(String emotionString) {
        if (TextUtils.isEmpty(emotionString)) {
            return -1;
        }
        if (indexCache == null) {
            indexCache = new ArrayMap2<>();
        }

        // -1 marks a miss, so a cached index of 0 is still returned.
        int cacheI = indexCache.get(emotionString) == null ? -1 : indexCache.get(emotionString);
        if (cacheI != -1) {
            return cacheI;
        }
        // A linear scan reads each name string from resources. The first equal name wins, so a
        // duplicate name maps to its lowest index.
        for (int i = 0; i < nameResIds.length; i++) {
            if (emotionString.equals(resources.getString(nameResIds[i]))) {
                try {
                    indexCache.put(emotionString, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据在EMOTION LOCATION 位置返回相应的表情名字
     *
     * @param position 表情所在下表，从0开始
     * @return 返回该表情的名字
     */
    public String getEmotionName(int position) {
        if (position < 0 || position >= nameResIds.length) {
            return null;
        }

        return resources.getString(nameResIds[position]);
    }

    public void loadEmotions(Context context,
                              int arrayNameRes, int arrayIconRes)

    {

        // Once context, resources and both arrays are set, further calls do nothing, so the first
        // successful load fixes the data.
        if (this.context != null && resources != null
                && nameResIds != null && iconResIds != null) {
            return;
        }

        // Bad arguments leave empty arrays but keep context null, so a later call with valid
        // arguments can still load.
        if (context == null || arrayNameRes == 0 || arrayIconRes == 0) {
            nameResIds = iconResIds = new int[0];
            return;
        }

        this.context = context.getApplicationContext();
        this.resources = this.context.getResources();
        bigEmotionGetter = new EmotionImageGetter(context, 20, 20);
        smallEmotionGetter = new EmotionImageGetter(context, 15, 15);

        TypedArray emotionNameRes = null;
        TypedArray emotionIconRes = null;
        try {
            emotionIconRes = resources.obtainTypedArray(arrayIconRes);
            emotionNameRes = resources.obtainTypedArray(arrayNameRes);

            // Names and icons are paired by position. Extra entries in the longer array are
            // dropped, and a missing id defaults to 0.
            int length = Math.min(emotionIconRes.length(), emotionNameRes.length());
            iconResIds = new int[length];
            nameResIds = new int[length];

            for (int i = 0; i < length; i++) {
                iconResIds[i] = emotionIconRes.getResourceId(i, 0);
                nameResIds[i] = emotionNameRes.getResourceId(i, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // The TypedArrays are recycled in finally, so they are released even when reading
            // fails.
            if (emotionIconRes != null) {
                emotionIconRes.recycle();
            }

            if (emotionNameRes != null) {
                emotionNameRes.recycle();
            }
        }
    }

    /**
     * 用表情图片代替相应的表情文本 ，效果可以在输入框中显示图标
     *
     * @param editText
     * @param drawable
     */
    public void insertEmotionImage(EditText editText, String emotion, Drawable drawable) {
        if (TextUtils.isEmpty(emotion) || drawable == null) {
            return;
        }
        int cursorPos = editText.getSelectionStart();
        // Inserted icons are scaled to an 18x18 dp bitmap, apart from the half-size rule used when
        // rendering text.
        Bitmap scaleBitmap = ImageCompressor.scaleDrawable(drawable, DensityUtils.dp2px(context, 18f), DensityUtils.dp2px(context, 18f));
        try {
            // Marking the bitmap with the edit box's screen density lets ImageSpan's drawable use
            // it at its pixel size instead of rescaling it.
            scaleBitmap.setDensity(editText.getContext().getResources().getDisplayMetrics().densityDpi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageSpan imageSpan = new ImageSpan(context, scaleBitmap);
        SpannableString spannableString = new SpannableString(emotion);
        // The span covers the tag text itself, so the edit box still holds e.g. "[em1]" and
        // deleteEmotionBeforeCursor can remove it whole.
        spannableString.setSpan(imageSpan, 0, emotion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.requestFocus();
        editText.getEditableText().insert(cursorPos, spannableString);
    }

    /**
     * 判断输入的字符串是否是表情
     *
     * @param str
     * @return
     */
    public boolean isEmotion(String str) {
        return indexOfEmotion(str) != -1;
    }

    /**
     * 把文本拆成表情和单个字符后，截取[start, length)区间, 如emText = [emot3][emot4][emot7]
     * start = 1
     * length = 2
     * 那么最终的返回结果是[emot4]
     *
     * @param emText
     * @param start 起始位置
     * @param length 结束位置(不包含)
     * @return
     */
    public String subEmotionText(String emText, int start, int length) {
        if (emText == null) {
            emText = "";
        }
        char[] stringSpit = emText.toCharArray();
        ArrayList<String> spitList = new ArrayList<>();
        String temp;
        int i = 0;
        // Splits the text into units. Each known tag such as [em1] is one unit, and every other
        // character is its own unit. This includes a '[' that does not open a known tag, after
        // which scanning resumes at the next character.
        for (; i < stringSpit.length; i++) {
            if (stringSpit[i] == '[') {
                //再向后遍历，得到一个完整的表情字符，并且将该表情前面的普通字符依次加入到list中
                StringBuilder tempBuilder = new StringBuilder("" + stringSpit[i]);
                boolean isEmot = false;
                for (int j = i + 1; j < stringSpit.length; j++) {
                    if (stringSpit[j] != ']') {
                        tempBuilder.append(stringSpit[j]);
                    } else {
                        isEmot = true;
                        tempBuilder.append(stringSpit[j]);
                        // Only the first ']' after a '[' closes the candidate; on a match, i jumps
                        // to it so the whole tag is consumed.
                        if (isEmotion(tempBuilder.toString())) {
                            spitList.add(tempBuilder.toString());
                            i = j;
                            break;
                        } else {
                            spitList.add("" + stringSpit[i]);
                            break;
                        }
                    }
                }
                // A '[' with no later ']' is still kept as a single character.
                if (!isEmot) {
                    spitList.add("" + stringSpit[i]);
                }
            } else {
                spitList.add("" + stringSpit[i]);
            }
        }
        // length is an end index clamped to the unit count, while start is used as given; e.g.
        // "a[em1]b" gives the units a, [em1] and b, and start 1 with length 3 returns "[em1]b". A
        // start above length returns "", and a negative start throws.
        if (length >= spitList.size()) {
            length = spitList.size();
        }
        StringBuilder builder = new StringBuilder();
        for (i = start; i < length; i++) {
            builder.append(spitList.get(i));
        }
        temp = builder.toString();
        return temp;
    }

    /**
     * 对一个SpannableBuilder进行表情的设置
     *
     * @param ssb
     * @param spanTitle
     */
    public void setEmotionSpans(Spannable ssb, CharSequence spanTitle) {
        if (ssb == null || TextUtils.isEmpty(spanTitle)) {
            return;
        }
        Drawable drawable;

        // Makes the same span choice as toSpannableEmotions but adds the spans to the caller's
        // Spannable. spanTitle should be that Spannable's text so the match offsets line up.
        boolean isAllEmotions = isAllEmotions(spanTitle);
        ImageSpan imageSpan;
        Matcher matcher = emotionPattern.matcher(spanTitle);
        while (matcher.find()) {
            String matcherTxt = matcher.group();
            if (!isEmotion(matcherTxt)) {
                continue;
            }

            final int iconId = getEmotionIconId(matcherTxt);
            drawable = context.getResources().getDrawable(iconId);
            // 表情按原图一半大小显示
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);

            if (isAllEmotions) {
                imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            } else {
                imageSpan = new CenteredImageSpan(drawable);
            }
            ssb.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Holder idiom: INSTANCE is built on the first call to get, through class initialisation,
     * which the JVM performs once.
     */
    private static class SingletonHolder {
        private static final EmotionUtil INSTANCE = new EmotionUtil();

        static EmotionUtil get() {
            return INSTANCE;
        }
    }
}
