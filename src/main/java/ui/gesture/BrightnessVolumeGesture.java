/*
 * Turns vertical swipes into screen-brightness or music-volume changes. beginGesture must run at
 * touch start to record the area width and the starting volume and brightness. Each onScroll event
 * either picks a mode or applies the vertical distance since the down event to those starting
 * values. While no mode is set, each event re-checks the horizontal drift and the side of the
 * screen. Results are reported through GestureListener.
 */
package ui.gesture;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕上下滑动手势控制，具体功能为：
 * 屏幕左半边，上下滑动控制亮度；
 * 屏幕右半边，上下滑动控制声音大小
 */

public class BrightnessVolumeGesture {

    private static final int GESTURE_MODIFY_NONE = 0;//手势触发无效
    private static final int GESTURE_MODIFY_VOLUME = 1;//手势触发调节声音
    private static final int GESTURE_MODIFY_BRIGHTNESS = 2;//手势触发调节亮度

    private WindowManager.LayoutParams layoutParams;//用于获取当前窗口亮度
    private Window window;//当前窗口
    private AudioManager audioManager;//用于获取当前声音大小
    private ContentResolver contentResolver;//用于获取系统的亮度设置
    /**
     * Reset to NONE by every beginGesture. It stays NONE as long as each event has drifted
     * horizontally beyond threshold.
     */
    private int gestureMode = 0;//触发手势模式
    private int width; //手势区域宽度
    private float startBrightness = 1.0f;//开始时候的亮度
    private int maxVolume = 0;//系统支持的最大声音级别
    private int startVolume = 0;//开始时候的音量 值 [0,maxVolume]
    private int swipeOffset;
    /**
     * Horizontal pixels between the down event and the current event above which no mode is chosen
     * on that event.
     */
    private int threshold = 20;
    private float sensitivity = 0.3f;//滑动敏感度,值越大手势调节越敏感
    private GestureListener listener;


    /**
     * Window and layout params are taken only from an Activity context. For any other context,
     * brightness is computed and reported but not applied.
     */
    public BrightnessVolumeGesture(Context context) {
        //获取当前音量最大值
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //获取activity实例，进而获取窗口实例
        if (context instanceof Activity){
            window = ((Activity) context).getWindow();
            layoutParams = window.getAttributes();
            //获取屏幕亮度 值在[0-1]之间,默认返回-1
            startBrightness = layoutParams.screenBrightness;
        }
        contentResolver = context.getContentResolver();
    }

    /**
     * 触屏手势开始调用，准备数据
     */
    public void beginGesture(int width){
        this.swipeOffset = 0;
        this.width = width;
        gestureMode = GESTURE_MODIFY_NONE;
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A value of -1 means the window follows the system setting, so the stored 0–255 system
        // brightness is scaled to 0–1 (128 becomes about 0.502).
        startBrightness = layoutParams != null ? layoutParams.screenBrightness : -1;//屏幕亮度
        //屏幕亮度-1代表设备默认亮度，并没有获取具体值
        if (startBrightness == -1) {
            startBrightness = getSystemBrightness() / 255f;
        }
    }

    /**
     * 获取系统亮度 值[0,255]
     */
    private int getSystemBrightness() {
        // Without a resolver, full brightness (255) is assumed.
        if (contentResolver == null) {
            return 255;
        }
        int systemBright = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        return systemBright;
    }

    /**
     * 在滑动时调用，依参数调节亮度和音量
     */
    public void onScroll(int height, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //尚未确定模式：横向偏移超过阈值则无效，否则按左右半边选择亮度或音量
        if (gestureMode == GESTURE_MODIFY_NONE) {
            if (Math.abs(e1.getX() - e2.getX()) > threshold) {
                gestureMode = GESTURE_MODIFY_NONE;
            } else {
                int halfWidth = width/2;
                if (e1.getX() < halfWidth) {
                    gestureMode = GESTURE_MODIFY_BRIGHTNESS;
                } else {
                    gestureMode = GESTURE_MODIFY_VOLUME;
                }
            }
        }
        //已确定模式时按上下滑动距离调节
        else {
            if (gestureMode == GESTURE_MODIFY_VOLUME) {
                // Pixels per volume step. With height 1500 and max 15, that is 100 px. A 500 px
                // upward swipe at sensitivity 0.3 adds 1.5, so startVolume 7 becomes 8 after
                // truncation, reported as about 53.3 percent.
                float percent = (float) height / maxVolume;
                //根据触摸位置调节进度
                int volume = (int) ((e1.getY() - e2.getY()) / percent * sensitivity + startVolume);
                //设置声音大小
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
                float ratio = (float) volume / maxVolume * 100;
                if (listener != null) {
                    listener.onVolumeChanged(ratio);
                }
            } else {
                // A height of 0 adds nothing. Otherwise, swiping up 500 of 1000 px adds 0.5 × 0.3
                // = 0.15 to the start value, and the result is clamped to [0, 1].
                float skipPercent = (height == 0) ? 0 : (e1.getY() - e2.getY()) / height * sensitivity;
                float brightness = startBrightness + skipPercent;
                if (brightness < 0.0f) {
                    brightness = 0.0f;
                } else if (brightness > 1.0f) {
                    brightness = 1.0f;
                }
                //调节屏幕亮度
                if (null != layoutParams) {
                    layoutParams.screenBrightness = brightness;
                }
                //应用到当前窗口
                if (null != window) {
                    window.setAttributes(layoutParams);
                }
                if (null != listener) {
                    listener.onBrightnessChanged(brightness);
                }
            }
        }
    }

    /**
     * 设置手势变化监听
     */
    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    /**
     * 手势变化监听
     */
    public interface GestureListener {
        void onVolumeChanged(float percent);
        void onBrightnessChanged(float percent);
    }
}
