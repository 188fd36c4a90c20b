/*
 * Watches the system for headset, alarm and phone call events and fans each one out to every
 * registered MonitorCallback. startListening registers a broadcast receiver and a phone state
 * listener, and stopListening removes both; the listening flag turns repeated calls to either into
 * no-ops. Callbacks are kept in a set, so adding the same one twice still delivers each event
 * once, and they can be added or removed whether or not listening is active.
 */
package com.obratec.ting.android.player.video.view;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.HashSet;

public class HeadsetEventMonitor {
    private boolean listening = false;
    private Context context;
    private TelephonyManager telephonyManager;
    /**
     * Set semantics: duplicates collapse and iteration order is not defined, so callbacks must not
     * depend on the order in which they are called.
     */
    private HashSet<MonitorCallback> callbacks = new HashSet<>();

    public HeadsetEventMonitor(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void addCallback(MonitorCallback callback) {
        callbacks.add(callback);
    }

    public void startListening() {
        if (listening) {
            return;
        }
        listening = true;
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("android.intent.action.HEADSET_PLUG");
        localIntentFilter.addAction("android.media.AUDIO_BECOMING_NOISY");
        localIntentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        localIntentFilter.addAction("com.android.deskclock.ALARM_ALERT");
        // Registration failures are caught and printed rather than thrown, so the caller sees no
        // error.
        try {
            context.registerReceiver(this.receiver, localIntentFilter);
            telephonyManager.listen(this.phoneStateListener, 32);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void stopListening() {
		if (!listening) {
			return;
		}
		listening = false;
		// Each removal has its own try block, so a failure while unregistering the receiver still
		// lets the phone listener be removed.
		try {
			context.unregisterReceiver(this.receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			telephonyManager.listen(this.phoneStateListener, 0);
		} catch (Exception e){
			e.printStackTrace();
		}
    }


    public void removeCallback(MonitorCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Events delivered to registered callbacks; each method is called once for every callback in
     * the set.
     */
    public interface MonitorCallback {
        void onHeadsetStateChanged(boolean isHeadsetOn);

        void onCallStarted();

        void onAlarmAlert();

        void onCallRinging();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Audio becoming noisy is reported to every callback as the headset being removed.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                for (MonitorCallback callback : callbacks) {
                    callback.onHeadsetStateChanged(false);
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // Only a state extra of 1 reports a headset plugged in; a missing extra or 0 sends
                // nothing, leaving removal to the noisy broadcast above.
                if (!intent.hasExtra("state")
                        || intent.getIntExtra("state", 0) == 0) {
                } else if (intent.getIntExtra("state", 0) == 1) {
                    for (MonitorCallback callback : callbacks) {
                        callback.onHeadsetStateChanged(true);
                    }
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED
                    .equals(action)) {
                BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(1);
            } else if ("com.android.deskclock.ALARM_ALERT".equals(action)) {
                for (MonitorCallback callback : callbacks) {
                    callback.onAlarmAlert();
                }
            }
        }
    };

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        public void onCallStateChanged(int i, String phoneNumber) {
            // Ringing maps to onCallRinging and off-hook to onCallStarted; every other state, such
            // as idle, is ignored.
            switch (i) {
                case TelephonyManager.CALL_STATE_RINGING:
                    for (MonitorCallback callback : callbacks) {
                        callback.onCallRinging();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    for (MonitorCallback callback : callbacks) {
                        callback.onCallStarted();
                    }
                    break;
                default:
                    break;
            }
        }

    };
}
