/*
 * Captures the window area under a given view into a bitmap and saves it to the album as a PNG.
 * takeScreenShot measures the view and allocates the bitmap on the calling thread, then hands off
 * to a background executor. There PixelCopy fills the bitmap and reports back on the background
 * handler. Only a successful copy reaches saveImage, which saves at once on Android Q and later
 * and otherwise first asks for storage write permission.
 */
package screenshot

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.view.PixelCopy
import android.view.View
import android.view.Window
import app.async.TaskScheduler
import app.core.AlbumSaver
import app.stats2.ToastUtil
import app.util3.BackgroundExecutor
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.xmutil.Logger

class ScreenShot {

    companion object {

        @JvmStatic
        fun takeScreenShot(
            fragment: BaseFragment2,
            mRootView: View,
            photoName: String
        ) {
            Logger.i("截屏:", "takeScreenShot")
            try {
                val activity = fragment.window
                val location = IntArray(2)
                // Window coordinates match the source rect that PixelCopy expects when copying
                // from a Window, so the rect covers exactly the view's area.
                mRootView.getLocationInWindow(location)
                val mSourceRect = Rect(
                    location[0],
                    location[1],
                    location[0] + mRootView.width,
                    location[1] + mRootView.height
                )
                // The bitmap is sized to the view, so a zero-size view that has not been laid out
                // makes this throw, and the catch below then drops the capture.
                val mBitmap = Bitmap.createBitmap(mRootView.width, mRootView.height, Bitmap.Config.ARGB_8888)
                BackgroundExecutor.execute {
                    requestPixelCopy(activity, mSourceRect, mBitmap, fragment, photoName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun requestPixelCopy(
            act: Window,
            mSourceRect: Rect,
            mBitmap: Bitmap,
            fragment: BaseFragment2,
            photoName: String
        ) {
            Logger.i("截屏:", "PixelCopy.request-Build.VERSION: " + Build.VERSION.SDK_INT)
            try {
                // Failures, including a copy result other than SUCCESS, are only logged, so
                // nothing is saved and the caller is not told.
                PixelCopy.request(act, mSourceRect, mBitmap, { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        Logger.i("截屏:", "成功" + Thread.currentThread().name)
                        saveImage(fragment, mBitmap, photoName)
                    } else {
                        Logger.i("截屏:", "失败" + Thread.currentThread().name)
                    }
                }, TaskScheduler.backgroundHandler())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun saveImage(fragment: BaseFragment2, bitmap: Bitmap, photoName: String) {
            Logger.i("截屏:", "saveImage")
            val name = "$photoName.png"
            val albumName = "声屿"

            // From Q on, the save runs at once. Older versions first request
            // WRITE_EXTERNAL_STORAGE, save on grant and show a toast on denial.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AlbumSaver.saveToAlbum(bitmap, CommonUtils.getAppContext(), name, albumName, 100)
                Logger.i("截屏:", "bitmap.saveToAlbum")
            } else {
                // The permission map holds the single permission with a null value, and the save
                // or the toast happens later in the callback.
                fragment.checkPermission(object : HashMap<String, Int?>() {
                    init {
                        put(Manifest.permission.WRITE_EXTERNAL_STORAGE, null)
                    }
                }, object : IMainFunctionAction.PermissionCallback {
                    override fun onGranted() {
                        AlbumSaver.saveToAlbum(bitmap, CommonUtils.getAppContext(), name, albumName, 100)
                        Logger.i("截屏:", "bitmap.saveToAlbum")
                    }

                    override fun onDenied(noRejectPermiss: Map<String?, Int?>) {
                        ToastUtil.showToast("截图保存失败，没有存储权限！")
                    }
                })
            }
        }
    }
}
