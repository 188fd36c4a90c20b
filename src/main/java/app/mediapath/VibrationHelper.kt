/*
 * Plays or cancels a vibration pattern using a fragment's context. vibrate fetches the vibrator
 * and audio manager. It stops when the ringer is silent or the device has no vibrator, then asks
 * the fragment for the VIBRATE permission. The pattern plays only from the callback's onGranted.
 * cancelVibration turns the vibrator off and returns quietly when no vibrator service is found.
 */
package app.mediapath

import android.content.Context
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import app.support2.VibratorUtil
import app.toast.ToastManager2
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.SystemServiceManager
import java.util.LinkedHashMap

object VibrationHelper {

    @JvmStatic
    fun cancelVibration(fragment: BaseFragment2) {
        VibrationImpl.cancelVibration(fragment)
    }

    @JvmStatic
    fun vibrate(fragment: BaseFragment2, ls: LongArray) {
        VibrationImpl.vibrate(fragment, ls)
    }

    private val VIBRATE_TIMINGS = longArrayOf(
        500, 2000, 500, 2000, 500,
        2000, 500, 2000, 500, 2000,
        500, 2000
    )

    private object VibrationImpl {

        fun cancelVibration(fragment2: BaseFragment2) {
            val vibrator = SystemServiceManager.getSystemService(
                fragment2.context,
                Context.VIBRATOR_SERVICE
            ) as Vibrator? ?: return
            vibrator.cancel()
        }

        fun vibrate(fragment2: BaseFragment2, timings: LongArray) {
            val vibrator = SystemServiceManager.getSystemService(
                fragment2.context,
                Context.VIBRATOR_SERVICE
            ) as Vibrator? ?: return
            val audioManager = SystemServiceManager.getAudioManager(fragment2.context) ?: return
            val context = fragment2.context
            // feedEnable is only logged. Vibration goes ahead whether haptic feedback is on or
            // off.
            var feedEnable = Settings.System.getInt(
                context?.contentResolver,
                Settings.System.HAPTIC_FEEDBACK_ENABLED,
                0
            ) != 0

            Logger.i("震动测试:", "feedEnable:$feedEnable")

            // Silent mode ends the call here. Vibrate and normal modes both go on to the
            // permission check.
            when (audioManager.ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> {
                    Logger.i("震动测试:", "静音模式-不触发震动")
                    return
                }
                AudioManager.RINGER_MODE_VIBRATE -> {
                    Logger.i("震动测试:", "震动模式")
                }
                else -> {
                    Logger.i("震动测试:", "正常模式")
                }
            }

            if (!vibrator.hasVibrator()) {
                Logger.i("震动测试:", "没有震动设备")
                return
            }

            // Keeps the vibrator, pattern and fragment so the pattern can play later, once the
            // check reports granted.
            val defaultCallback = VibrationPermissionCallback(vibrator, timings, fragment2)
            // The request map holds only the VIBRATE permission, with its value passed as given to
            // checkPermission.
            val permMd = LinkedHashMap<String?, Int>()
            permMd["android.permission.VIBRATE"] = -1
            fragment2.checkPermission(permMd, defaultCallback)
        }

        class VibrationPermissionCallback(
            private val vibrator: Vibrator,
            private val timings: LongArray,
            private val fragment: BaseFragment2
        ) : IMainFunctionAction.PermissionCallback {

            override fun onGranted() {
                try {
                    // createWaveform reads timings as alternating off and on durations in
                    // milliseconds, starting with an off delay. A repeat index of -1 plays the
                    // pattern once without looping.
                    vibrator.vibrate(
                        VibrationEffect.createWaveform(timings, -1)
                    )
                    Logger.i("震动测试:", "触发震动")
                } catch (e: Throwable) {
                    Logger.i("震动测试:", "Exception:  " + e.getStackTrace())
                    Logger.i("震动测试:", "api低于26，触发基础震动")
                    VibratorUtil.vibrate(fragment.getContext(), 1000)
                }
            }

            /**
             * Denial shows a toast and logs, and nothing vibrates.
             */
            override fun onDenied(noRejectPermiss: MutableMap<String?, Int>) {
                ToastManager2.showSuccess("震动礼物：无震动权限")
                Logger.i("震动测试:", "无震动权限")
            }
        }
    }

    private val VIBRATE_AMPLITUDES = intArrayOf(
        50, 255, 50, 255, 50, 255, 50,
        255, 50, 255, 50, 255
    )
}
