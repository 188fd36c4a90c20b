/*
 * Rotates a list of hint strings through a TextSwitcher, sliding each new text up from below while
 * the old one slides out of the top. Data arrives through setHintListData or setHintMapData. Each
 * of these resets the index, stops any pending post and calls startSwitch. startSwitch shows the
 * next value at once and posts switchTask, which keeps showing the next value and reposting itself
 * every switchDuration ms while running is true. stopSwitch, detaching from the window or becoming
 * non-visible clears running and removes the pending post, and with canEnd set rotation halts once
 * the last item has been shown.
 */
package com.obratec.ting.android.host.view.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 文案自动切换控件
 */
public class XmTextSwitcher extends TextSwitcher {
    private static final String TAG = "XmTextSwitcher";
    private int inDuration = 500;
    private int outDuration = 500;
    private int switchDuration = 5000; // 外部可以定制播放间隔 ms 单位
    private int defaultDuration = 500;
    private List<String> hintList;
    private Map<Long, String> hintMap;
    private boolean running = false;
    /**
     * Index of the item last shown; -1 means nothing has been shown yet, so the first nextValue
     * call yields index 0.
     */
    private int currentIndex = -1;
    private String defaultValue = "";
    private String curValue;
    private int textColor;
    private boolean autoSwitch = true;

    /**
     * Set by nextValue when the last index is shown; it only stops rotation when canEnd is also
     * true.
     */
    private boolean reachedEnd = false;
    private boolean canEnd = false;

    public interface DataAutoBinder {
    }

    public XmTextSwitcher(Context context) {
        super(context);
        initAnimations();
    }

    public XmTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    /**
     * 数据绑定监听
     */
    public interface DataSwitchChangeListener {
    }

    /**
     * Shows the next value and then reposts itself, so switches repeat every switchDuration ms;
     * the running check keeps it idle once stopSwitch has run.
     */
    private Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                setText(nextValue());
                scheduleSwitch();
                onSwitch();
            }
        }
    };

    /**
     * 开始轮播
     */
    private void scheduleSwitch() {
        // With canEnd on and the last item already displayed, no further post is made, so the
        // final text stays on screen.
        if (canEnd && reachedEnd) {
            //最后一个无需轮播
            return;
        } else {
            Logger.d(TAG, TAG + " doSwitch");
            if (switchTask != null) {
                postDelayed(switchTask, this.switchDuration);
            }
        }
    }

    /**
     * Advances currentIndex and wraps it: with three items the calls yield indices 0, 1 and 2
     * (setting reachedEnd at 2), then 3 wraps back to 0. A null or empty list returns defaultValue
     * without touching the index, and a null or empty item becomes an empty string.
     */
    private String nextValue() {
        if (CommonUtils.isCollectionEmpty(hintList)) {
            return defaultValue;
        }
        int size = hintList.size();
        currentIndex += 1;
        if (currentIndex == size - 1) {
            reachedEnd = true;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (currentIndex >= size) {
            currentIndex = 0;
        }
        String s = hintList.get(currentIndex);
        if (TextUtils.isEmpty(s)) {
            curValue = "";
        } else {
            curValue = s;
        }
        return curValue;
    }

    protected Animation createInAnimation() {
        // Starts one parent height below (fromY 1.0) and slides up to its resting place.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        ta.setDuration(inDuration);
        ta.setInterpolator(new AccelerateDecelerateInterpolator());
        return ta;
    }

    private Animation createOutAnimation() {
        // Moves the outgoing text up by one parent height, so the old and new text travel
        // together.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);
        ta.setDuration(outDuration);
        ta.setInterpolator(new AccelerateDecelerateInterpolator());
        return ta;
    }

    private void onSwitch() {
    }

    public String getCurValue() {
        return curValue;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 根据当前显示的值获取对应的key
     */
    public long getCurrentKey() {
        // Returns the key of the first entry whose value equals the shown text, so when two keys
        // share a text the map's iteration order decides; -1 means no map, empty text, no match or
        // a null key.
        if (hintMap == null) {
            return -1;
        }
        if (TextUtils.isEmpty(curValue)) {
            return -1;
        }
        Iterator<Map.Entry<Long, String>> entries = hintMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Long, String> entry = entries.next();
            if (curValue.equals(entry.getValue())) {
                if (entry.getKey() == null) {
                    return -1;
                } else {
                    return entry.getKey();
                }
            }
        }
        return -1;
    }

    protected void initAnimations() {
        setInAnimation(createInAnimation());
        setOutAnimation(createOutAnimation());
    }

    public void setDataAutoBinder(DataAutoBinder autoBinder) {
    }

    /**
     * 取消轮播
     */
    public void stopSwitch() {
        this.running = false;
        removeCallbacks(switchTask);
        Logger.d(TAG, TAG + " stopSwitch");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.d(TAG, TAG + " onDetachedFromWindow");
        stopSwitch();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.d(TAG, TAG + " onVisibilityChanged " + visibility);
        // Any non-visible state stops rotation; becoming visible again does not restart it, and
        // only new data does.
        if (visibility != VISIBLE) {
            stopSwitch();
        }
    }

    /**
     * 为 true 时，轮播到最后一个文案后不再继续切换
     */
    public void setCanEnd(boolean canEnd) {
        this.canEnd = canEnd;
    }

    /**
     * 设置当前播放的数据index
     */
    public void setCurrentIndex(int currentIndex) {
        // Out-of-range values and calls made before any data are ignored; the next switch shows
        // currentIndex + 1, so setting 1 makes the following tick show item 2.
        if (hintList != null) {
            if (currentIndex >= 0 && currentIndex < hintList.size()) {
                this.currentIndex = currentIndex;
            }
        }
    }

    public void setDataSwitchChangeListener(DataSwitchChangeListener listener) {
    }

    /**
     * 设置文案数据
     */
    public void setHintListData(List<String> listData) {
        // A null or empty list is ignored, and any rotation already running continues.
        if (CommonUtils.isCollectionEmpty(listData)) {
            return;
        }
        // 默认从零开始
        currentIndex = -1;
        hintList = listData;
        // Stopping first removes any pending post, so two task chains never run side by side.
        stopSwitch();
        startSwitch();
    }

    public void setHintMapData(Map<Long, String> hintMap) {
        if (hintMap == null || hintMap.size() == 0) {
            return;
        }
        // 默认从零开始
        currentIndex = -1;
        this.hintMap = hintMap;
        // Only non-empty values are copied, in the map's iteration order, so hintList positions
        // need not match map positions.
        hintList = new ArrayList<>();
        Iterator values = hintMap.values().iterator();
        while (values.hasNext()) {
            String value = (String) values.next();
            if (!TextUtils.isEmpty(value)) {
                hintList.add(value);
            }
        }
        stopSwitch();
        startSwitch();
    }

    private void startSwitch() {
        // autoSwitch gates both the immediate display and the scheduling.
        if (autoSwitch) {
            running = true;
            setText(nextValue());
            scheduleSwitch();
        }
    }

    public void setSwitchDuration(int duration) {
        this.switchDuration = duration;
    }

    /**
     * 动态改变文字的颜色
     */
    public void setTextColor(int color) {
        // Only recolours existing TextView children, and only when the colour differs from the
        // cached one; since the cache starts at 0, a first call with 0 is ignored, and a call made
        // before any child exists changes nothing and is not remembered.
        if (getChildCount() > 0 && textColor != color) {
            textColor = color;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TextView) {
                    TextView textView = (TextView) getChildAt(i);
                    textView.setTextColor(color);
                }
            }
        }
    }

}
