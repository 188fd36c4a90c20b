/*
 * Intercepts volume key presses across the app and, when the system is not left to handle them,
 * shows a volume dialog instead. handleKeyEvent is the entry point. It first restores a near-muted
 * player gain. It then hands the key back to the system when the media-volume app op is denied, a
 * headset is connected, the event is not a key-down, or a call is active. Otherwise volume up
 * opens the dialog asking for a boost, and volume down opens it plainly. The dialog's UI state is
 * copied into fields on dismiss and fed to the next dialog instance, and one shared instance comes
 * from a holder class.
 */
package com.obratec.ting.android.host.activity;

import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import player.PlayerManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 音量键处理工具类
 * 用于在全项目中监听音量键的事件，显示音量条
 */
public class VolumeKeyHandler {

    /**
     * Captured once when the singleton is built from the application context, so these fields hold
     * no activity.
     */
    private Context context = BaseApplication.getMyApplicationContext();
    private PlayerManager playerManager = PlayerManager.getInstance(context);
    /**
     * Fetched lazily and cached by isPhoneInCall; it stays null until the first call check.
     */
    private AudioManager audioManager;
    /**
     * The current dialog. saveDialogState sets it to null on dismiss, so the next key press builds
     * a fresh fragment.
     */
    private VolumeEnhanceDialogFragment volumeDialogFragment;
    // 记录 DialogFragment 销毁时的 UI 状态，用于在重建 Fragment 时恢复
    private boolean showVolumeBar;
    private boolean showVolumeText;
    private boolean autoHideDialog;
    private int volumeLevel;
    private CopyOnWriteArraySet<VolumeDialogListener> listeners;
    private WeakReference<FragmentActivity> activityRef;

    /**
     * 播放器音量接近静音时，按下音量键恢复播放器音量
     */
    private void handleVolumeKey(int keyCode, FragmentActivity activity, KeyEvent event) {
        // Acts only when the player gain is below 0.01. Example: at gain 0.0, a volume-up
        // ACTION_DOWN resets the left and right gain to 1.0, while the matching ACTION_UP returns
        // without a change.
        if (PlayerManager.getInstance(activity).getVolume() < 0.01F) {
            if (event.getAction() != KeyEvent.ACTION_DOWN
                    || keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
                return;
            }
            PlayerManager.getInstance(activity).setVolumeGain(1.0F, 1.0F);
        }
    }

    public static VolumeKeyHandler getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 蓝牙耳机是否已连接
     */
    private boolean isBluetoothConnected() {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                return false;
            }
            // A connection on either the headset or the A2DP profile counts; any exception from
            // the adapter is treated as not connected.
            return BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                    || BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isPhoneInCall() {
        if (audioManager == null) {
            audioManager = SystemServiceManager.getAudioManager(context);
        }

        if (audioManager != null) {
            int audioMode = audioManager.getMode();
            // Both a cellular call and communication mode, as used for voice chat, count as in
            // call; a null AudioManager reports false.
            if (audioMode == AudioManager.MODE_IN_COMMUNICATION || audioMode == AudioManager.MODE_IN_CALL) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否插入有线耳机或连接蓝牙耳机
     */
    private boolean isHeadsetConnected() {
        // Unlike isPhoneInCall, this looks up the AudioManager on every call and does not cache
        // it. The wired headset is checked first, then Bluetooth.
        AudioManager audioManager = SystemServiceManager.getAudioManager(context);
        if (audioManager != null && audioManager.isWiredHeadsetOn()) {
            return true;
        }
        if (isBluetoothConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 保存 DialogFragment 的 UI 类型值到字段中，供 DialogFragment 重建后通过 restoreState 恢复
     *
     * @param showVolumeBar  是否显示音量条
     * @param showVolumeText 是否显示音量文本
     * @param autoHideDialog 是否自动隐藏
     * @param displayVolume  当前显示的音量大小
     */
    private void saveDialogState(boolean showVolumeBar, boolean showVolumeText, boolean autoHideDialog, int displayVolume) {
        this.showVolumeBar = showVolumeBar;
        this.showVolumeText = showVolumeText;
        this.autoHideDialog = autoHideDialog;
        this.volumeLevel = displayVolume;
        // Dropping the reference makes showVolumeDialogInternal create a new fragment and pass
        // these saved values to restoreState.
        this.volumeDialogFragment = null;
    }

    /**
     * 显示音量条
     */
    private void showVolumeDialog(FragmentActivity activity) {
        showVolumeDialogInternal(activity, false);
    }

    /**
     * 显示音量条并请求增强音量
     */
    private void showVolumeDialogWithBoost(FragmentActivity activity) {
        showVolumeDialogInternal(activity, true);
    }

    /**
     * 显示音量条的内部实现
     *
     * @param activity      当前 Activity
     * @param requestBoost  是否请求增强音量
     */
    private void showVolumeDialogInternal(FragmentActivity activity, boolean requestBoost) {
        // A fragment is built only when none is held, so repeated presses while it is open reuse
        // the same instance and skip restoreState.
        if (volumeDialogFragment == null) {
            volumeDialogFragment = new VolumeEnhanceDialogFragment();
            volumeDialogFragment.setEnhanceCallback(null);
            volumeDialogFragment.setOnVolumeDismissListener((showVolumeBar, showVolumeText, autoHideDialog, displayVolume) -> {
                // 关闭时保存 UI 状态，以便下次打开时恢复
                saveDialogState(showVolumeBar, showVolumeText, autoHideDialog, displayVolume);
            });
            volumeDialogFragment.restoreState(this.showVolumeBar, this.showVolumeText, this.autoHideDialog, this.volumeLevel);
        }
        volumeDialogFragment.show(activity.getSupportFragmentManager(), VolumeEnhanceDialogFragment.TAG);
        // Volume up asks the dialog for enhancement, while volume down only forwards the key to
        // it; a trace event is recorded on every show.
        if (requestBoost) {
            volumeDialogFragment.requestEnhance(true);
        } else {
            volumeDialogFragment.onVolumeDownKey();
        }

        // 埋点
        new ZalviDorManager.TraceBuilder()
                .setMetaId(20470)
                .setServiceId("dialogView")
                .put("dialogType", "soundLouder")
                .createTrace();
    }

    // 音量键事件监听
    public interface VolumeDialogListener {
        void onVolumeDialogOpened();

        void onVolumeDialogClosed();
    }

    /**
     * Calls each registered listener with opened or closed, and returns at once when the set is
     * absent or empty. The copy-on-write set iterates over a snapshot, so changes to the set
     * during the loop do not disturb it.
     */
    public void notifyListeners(boolean isOpened) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        for (VolumeDialogListener listener : listeners) {
            if (isOpened) {
                listener.onVolumeDialogOpened();
            } else {
                listener.onVolumeDialogClosed();
            }
        }
    }

    /**
     * 处理音量键事件
     *
     * @param keyCode 按下的音量键
     * @param activity 当前 FragmentActivity 实例
     * @param event 按键事件对象
     * @return true 表示已处理该事件，false 表示系统默认处理
     */
    public boolean handleKeyEvent(int keyCode, FragmentActivity activity, KeyEvent event) {
        // Non-volume keys are left to the system immediately, before any other check.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }

        // 播放器静音时恢复播放器音量
        handleVolumeKey(keyCode, activity, event);

        // 检查是否有调整媒体音量的权限
        try {
            // The gain restore above runs for both key-down and key-up events, ahead of this
            // check. A denied media-volume app op sends the key to the system. A failing check is
            // only printed, and handling continues as if the op were allowed.
            AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null && appOpsManager.checkOp("android:audio_media_volume", android.os.Process.myUid(), activity.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
                Logger.logToFile("\u97f3\u91cfdebug \u6ca1\u6709\u6743\u9650");
                return false;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Example: a volume-up press with a wired headset in returns false here, so the system
        // changes the volume and no dialog appears.
        if (isHeadsetConnected()) {
            Logger.logToFile("\u97f3\u91cfdebug \u6709\u8fde\u63a5\u8033\u673a\u6216\u84dd\u7259");
            return false;
        }

        activityRef = new WeakReference<>(activity);
        // Only key-down events can open the dialog; key-up events return false.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // While a call or communication mode is active, both keys break out of the switch and
        // return false, leaving the key to the system.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (!isPhoneInCall()) {
                    notifyListeners(true);
                    showVolumeDialogWithBoost(activity);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (!isPhoneInCall()) {
                    notifyListeners(false);
                    showVolumeDialog(activity);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 单例模式
     */
    public static class SingletonHolder {
        /**
         * Holder idiom: the instance is created when this class is first initialized, normally on
         * the first getInstance call.
         */
        public static final VolumeKeyHandler instance = new VolumeKeyHandler();
    }

}
