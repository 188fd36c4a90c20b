/*
 * Watches system events that matter while recording audio and forwards each to a single
 * PhoneEventCallback: wired headset plugging, call state, recording configuration changes and
 * audio focus. The constructor registers every receiver and listener at once, and release() undoes
 * them, so an instance lives from construction to one release() call. All handlers read the shared
 * listener field and do nothing while it is null. The headset receiver also keeps wiredHeadsetOn
 * current so that isWiredHeadsetOn() needs no system query.
 */
package com.ximalaya.ting.android.xmrecorder.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.obratec.ting.android.xmutil.Logger;

import java.util.List;

public class PhoneEventReceiver {

    /**
     * Inner (non-static) class so it can write the outer wiredHeadsetOn and reach the listener; it
     * only changes the flag for the two recognised state values.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Requires the extra to be present, because getIntExtra's default of 0 would otherwise
            // be read as an unplug; values other than 0 or 1 leave the flag and the listener
            // untouched.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    wiredHeadsetOn = false;
                    if (listener != null) {
                        listener.onWiredHeadsetChanged(false);
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    wiredHeadsetOn = true;
                    if (listener != null) {
                        listener.onWiredHeadsetChanged(true);
                    }
                }
            }
        }
    }
    // 监听这各种事件
    public interface PhoneEventCallback {

        // 录音配置变化
        void onRecordingConfigChanged2(List<AudioRecordingConfiguration> configs);

        // 耳机插拔
        void onWiredHeadsetChanged(boolean inOrOut);

        // 音频焦点变化
        void onAudioFocusChanged(int focusChange);

        // 电话状态变化
        void onCallStateChanged2(int state);
    }

    private final Context context;
    private final AudioManager audioManager;

    private HeadsetPlugReceiver headsetPlugReceiver = null;
    /**
     * Seeded in the constructor from AudioManager and then kept up to date by HeadsetPlugReceiver;
     * stays false if AudioManager is missing or the query throws.
     */
    private boolean wiredHeadsetOn = false;

    /**
     * Read by every handler; it is null before setListener and after release, and events arriving
     * then are dropped.
     */
    private PhoneEventCallback listener;
    /**
     * Checked by both listenPhoneStates and unlistenPhoneStates, so attaching and detaching the
     * telephony listener stay paired.
     */
    private boolean phoneStateEnabled = true;

    /**
     * Kept so that unlistenPhoneStates can detach the same listener from each manager it was
     * attached to; each stays null if its service was unavailable or phone state is disabled.
     */
    private TelephonyManager telephonyManager, telephonyManager1, telephonyManager2;

    /**
     * Typed as Object and cast back only after an instanceof check; it stays null when the SDK
     * check skips registration.
     */
    private Object recordingCallback;


    public PhoneEventReceiver(Context context, boolean phoneStateEnabled) {
        this.phoneStateEnabled = phoneStateEnabled;
        this.context = context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (this.audioManager != null) {
            try {
                this.wiredHeadsetOn = audioManager.isWiredHeadsetOn();
            } catch (Exception e) {
                Logger.e("lwb_test", "PhoneEventReceiver isWiredHeadsetOn Exception:", e);
            }
        }

        registerCallReceiver();
        registerHeadsetReceiver();
        // Uses the same getAndroidSdkVersion test as release, so the callback is unregistered only
        // when it was registered.
        if (getAndroidSdkVersion() >= 29) {
            registerRecordingCallback();
        }
    }

    private void registerRecordingCallback() {
        AudioManager.AudioRecordingCallback callback = new AudioManager.AudioRecordingCallback() {
            @Override
            public void onRecordingConfigChanged(List<AudioRecordingConfiguration> list) {
                super.onRecordingConfigChanged(list);
                if (listener != null) {
                    listener.onRecordingConfigChanged2(list);
                }
            }
        };
        recordingCallback = callback;
        audioManager.registerAudioRecordingCallback(callback, null);
    }

    private void registerHeadsetReceiver() {
        headsetPlugReceiver  = new HeadsetPlugReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        context.registerReceiver(headsetPlugReceiver, filter);
    }

    // 电话状态广播：拨出电话或电话状态变化时通知回调
    private final BroadcastReceiver callReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // An outgoing-call broadcast reports the fixed value 1. Any other action reports the
            // live call state.
            String action = intent.getAction();
            if(action != null && action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
                if(PhoneEventReceiver.this.listener != null) {
                    PhoneEventReceiver.this.listener.onCallStateChanged2(1);
                }
            } else {
                // Looked up on each broadcast rather than taken from the stored field, so this
                // path works even when phoneStateEnabled is false.
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                if(PhoneEventReceiver.this.listener != null && telephonyManager != null) {
                    PhoneEventReceiver.this.listener.onCallStateChanged2(telephonyManager.getCallState());
                }
            }
        }
    };

    // 音频焦点变化时通知回调
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            if(PhoneEventReceiver.this.listener != null) {
                PhoneEventReceiver.this.listener.onAudioFocusChanged(focusChange);
            }
        }
    };

    /**
     * One instance is attached to all three telephony managers, so a call-state change from any of
     * them arrives as onCallStateChanged2 with the raw state. The incoming number is ignored.
     */
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (listener != null) {
                listener.onCallStateChanged2(state);
            }
        }
    };

    /**
     * Pairs with unregisterCallReceiver, which undoes both the telephony listening and the
     * receiver registration in the same grouping.
     */
    private void registerCallReceiver() {
        // 监听手机电话状态
        listenPhoneStates();
        // 监听手机电话事件
        IntentFilter intentFilter = new IntentFilter();
        this.context.registerReceiver(this.callReceiver, intentFilter);

    }

    private void listenPhoneStates() {

        if(!phoneStateEnabled) {
            return;
        }

        // A failure here is printed and then ignored, so the two extra managers below are still
        // tried.
        telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Each extra service name has its own try block, so an exception with one does not
            // skip the other.
            telephonyManager1 = (TelephonyManager)this.context.getSystemService("phone1");
            if (telephonyManager1 != null) {
                telephonyManager1.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            telephonyManager2 = (TelephonyManager)this.context.getSystemService("phone2");
            if (telephonyManager2 != null) {
                telephonyManager2.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors listenPhoneStates using LISTEN_NONE. Failures on the two extra managers are
     * swallowed without logging.
     */
    private void unlistenPhoneStates() {
        if(!phoneStateEnabled) {
            return;
        }

        try {
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (telephonyManager1 != null) {
                telephonyManager1.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {}

        try {
            if (telephonyManager2 != null) {
                telephonyManager2.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {}

    }

    private void unregisterCallReceiver() {
        unlistenPhoneStates();
        // Has no null or state guard, unlike the headset path, so release() is meant to run once
        // per instance.
        this.context.unregisterReceiver(this.callReceiver);

    }

    private void unregisterHeadsetReceiver() {
        if(this.headsetPlugReceiver != null) {
            this.context.unregisterReceiver(this.headsetPlugReceiver);
            // Cleared so that a repeated call skips the unregister.
            this.headsetPlugReceiver = null;
        }
    }

    private void unregisterRecordingCallback() {
        // The instanceof check is false for null, which covers the case where registration never
        // happened.
        if (recordingCallback instanceof AudioManager.AudioRecordingCallback) {
            audioManager.unregisterAudioRecordingCallback((AudioManager.AudioRecordingCallback) recordingCallback);
        }
    }

    public boolean isWiredHeadsetOn() {
        return this.wiredHeadsetOn;
    }

    public void setListener(PhoneEventCallback listener) {
        this.listener = listener;
    }

    /**
     * The listener is cleared first, so events that arrive during teardown reach no callback.
     */
    public void release() {
        this.listener = null;
        if(this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
        }
        this.unregisterCallReceiver();
        this.unregisterHeadsetReceiver();
        if (getAndroidSdkVersion() >= 29) {
            unregisterRecordingCallback();
        }
    }

    /**
     * A RELEASE string of "p" maps to 28 and "Q" maps to 29, compared case-insensitively; any
     * other value falls back to SDK_INT. For example, "Q" gives 29, which makes the constructor
     * register the recording callback.
     */
    private int getAndroidSdkVersion() {
        String self = android.os.Build.VERSION.RELEASE;
        int sdkRet = 0;
        if(self.equalsIgnoreCase("p")) {
            sdkRet = 28;
        } else if(self.equalsIgnoreCase("Q")) {
            sdkRet = 29;
        } else {
            sdkRet = android.os.Build.VERSION.SDK_INT;
        }

        return sdkRet;
    }
}
