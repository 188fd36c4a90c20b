/*
 * Singleton that tells one registered PauseCallback to pause when a phone call rings or goes
 * off-hook, or when audio focus is lost. Its private constructor runs once through the holder
 * class. It fetches the AudioManager and attaches the same PhoneStateListener to the default
 * TelephonyManager, and also to services named phone1 and phone2 when the system returns them. It
 * then registers a broadcast receiver. Callers request and release music-stream focus through the
 * public methods and swap the callback with setCallback; every pause path does nothing while the
 * callback is null.
 */
package app.util8;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.SystemServiceManager;

public class AudioFocusManager {

    /**
     * 来电及失去音频焦点事件回调接口
     */
    public interface PauseCallback {
        /**
         * 来电或失去音频焦点时调用该方法
         */
        void onPause();
        
    }

    /**
     * 利用静态内部类在线程安全的同时保持单例
     */
    private static class InstanceHolder {
        /**
         * Built when InstanceHolder is first touched, which is the first getInstance call. JVM
         * class initialization makes that construction run once even with concurrent callers.
         */
        private static final AudioFocusManager INSTANCE = new AudioFocusManager();

        static AudioFocusManager get() {
            return INSTANCE;
        }
    }
    
    /**
     * 来电事件回调实例
     */
    private PauseCallback callback = null;
    
    /**
     * 应用全局的 Context 实例
     */
    private Context context = BaseApplication.getMyApplicationContext();
    
    /**
     * 为 true 时忽略下一次焦点丢失，并清除该标志
     */
    private boolean resumeOnFocus = false;

    /**
     * These hold the managers the listener was attached to. phone1Manager and phone2Manager stay
     * null when their lookup returns null or throws.
     */
    private TelephonyManager telephonyManager;
    private TelephonyManager phone1Manager;
    private TelephonyManager phone2Manager;

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // RINGING and OFFHOOK both pause, so an incoming call pauses as soon as it rings, and
            // an answered or outgoing call pauses when the line goes off-hook. IDLE, the end of a
            // call, does nothing, so playback is never resumed from here.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    notifyCallback();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    notifyCallback();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An outgoing-call broadcast pauses at once. Any other action falls back to asking the
            // TelephonyManager for the current call state and pausing on RINGING or OFFHOOK.
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                notifyCallback();
            } else {
                TelephonyManager manager = SystemServiceManager.getTelephonyManager(context);
                switch (manager.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        notifyCallback();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        notifyCallback();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        break;
                }
            }
        }
    };
    
    private void notifyCallback() {
        // All phone paths go through this check, so call events that arrive before setCallback are
        // simply dropped.
        if (callback != null) {
            callback.onPause(); //执行回调
        }
    }

    private void registerListeners() {
        // With no application context nothing is registered and audioManager stays null. That is
        // why releaseAudioFocus and the focus listener test audioManager before using it.
        if (context == null) {
            return;
        }
        audioManager = SystemServiceManager.getAudioManager(context);
        listenPhoneStates();
        IntentFilter intentFilter = new IntentFilter();
        context.registerReceiver(callReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void listenPhoneStates() {
        telephonyManager = SystemServiceManager.getTelephonyManager(context);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        try {
            // Any failure here, such as a missing service or a failed cast, is swallowed and only
            // leaves that slot null. The default manager's listener stays attached either way.
            TelephonyManager tm = (TelephonyManager) SystemServiceManager.getSystemService(context, "phone1");
            if (tm != null) {
                phone1Manager = tm;
                phone1Manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception ignored) {
        }

        try {
            TelephonyManager tm = (TelephonyManager) SystemServiceManager.getSystemService(context, "phone2");
            if (tm != null) {
                phone2Manager = tm;
                phone2Manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception ignored) {

        }
    }

    

    /**
     * 缓存 AudioManager
     */
    private AudioManager audioManager;

    /**
     * 私有化构造方法，以防多次实例化
     */
    private AudioFocusManager() {
        // Runs once per process, so every listener is attached as soon as getInstance is first
        // called.
        registerListeners();
    }
    
    /**
     * 获取该类的单例实例
     *
     * @return  音频焦点实例
     */
    public static AudioFocusManager getInstance() {
        return AudioFocusManager.InstanceHolder.get();
    }


    /**
     * 监听器，负责监听 audioFocus 的变化，并作出对应的工作。
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        /**
         * 监听器响应的方法
         *
         * @param focusChange 发生变化后新的焦点
         */
        public void onAudioFocusChange(int focusChange) {
            // Only full loss and transient loss act; gains and other changes are ignored. On full
            // loss a set resumeOnFocus flag is consumed and skips one pause. Otherwise full loss,
            // like transient loss, pauses and abandons focus, so focus must be requested again
            // before playback resumes.
            if (callback != null) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    if (resumeOnFocus) {
                        resumeOnFocus = false;
                    } else {
                        callback.onPause();
                        if (audioManager != null) {
                            audioManager.abandonAudioFocus(audioFocusListener);
                        }
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {

                    callback.onPause();
                    if (audioManager != null) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                    }
                }
            }
        }
    };

    /**
     * 释放焦点
     */
    public void releaseAudioFocus() {
        // Does nothing when the AudioManager was never obtained.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * 获取焦点操作
     */
    public void requestAudioFocus() {
        //请求音乐流的焦点
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }


    /**
     * 设置 callback
     * @param callback  欲设置的事件回调
     */
    public void setCallback(PauseCallback callback) {
        // The new callback applies from the next event onward; passing null silences all pause
        // notifications.
        this.callback = callback;
    }

}
