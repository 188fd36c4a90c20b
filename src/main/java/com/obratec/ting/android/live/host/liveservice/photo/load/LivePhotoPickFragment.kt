/*
 * Shows the live-room image picker, feeding the inherited multi-pick UI from the shared
 * LivePhotoLoader instead of loading buckets itself. The fragment registers as a loader listener
 * in onCreate and unregisters in onDestroy. loadData checks storage permission, shows the loading
 * state and requests photos. Progress, buckets and errors then arrive through the
 * ImgBucketLoadListener methods. buckets2 remembers the last list shown, and it decides between
 * the empty, error and normal page states.
 */
package com.obratec.ting.android.live.host.liveservice.photo.load

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.model.image.ImgBucket
import com.obratec.ting.android.live.host.liveservice.photo.PhotoService
import app.permissions.PermissionMaps
import live.image.picker.ImgBucketLoadListener
import app.async.TaskScheduler
import app.stats2.ToastUtil

open class LivePhotoPickFragment : ImageMultiPickFragment(), ImgBucketLoadListener {

    /**
     * Last list handed to the base class; null until buckets are first shown.
     */
    private var buckets2: List<ImgBucket>? = null

    /**
     * Treats null, an empty list, or a single all-images bucket with no images as empty. For
     * example, one such bucket with a null imageList returns true, while two buckets of any
     * content return false.
     */
    private fun isEmptyBucketList(list: List<ImgBucket>?): Boolean {
        if (list == null || list.isEmpty()) return true
        //数量为1，且标题为“所有图片”
        if (list.size == 1 && "所有图片" == list[0].bucketName) {
            val list2 = list[0].imageList
            //图片数量为0
            return list2 == null || list2.isEmpty()
        }
        return false
    }

    private fun findLoadingTextView(): TextView? {
        val loadingView = this.loadingView
        // Takes the first direct TextView child of the loading view and makes it visible; nested
        // views are not searched.
        if (loadingView is ViewGroup) { //findFirst (by ChildView TextView)
            for (child in (0 until loadingView.childCount).map { loadingView.getChildAt(it) }) {
                if (child is TextView) {
                    child.visibility = View.VISIBLE
                    return child
                }
            }
        }
        return null
    }

    override fun onProgress(current: Int, total: Int) {
        // Example: current 45 of total 180 shows 25%.
        val content = "正在为您努力加载... ${current * 100 / total}%"
        findLoadingTextView()?.let { it.text = content }
    }

    override fun onError(msg: String) {
        // Only an empty list that was already shown leads to the error page. When nothing has been
        // shown yet (null), or buckets are on screen, the page returns to OK.
        if (buckets2?.isEmpty() == true) {
            onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
        } else {
            onPageLoadingCompleted(BaseFragment.PageState2.OK)
        }
    }

    override fun loadData() {
        // Skips loading when the fragment has no context.
        if (context == null) return
        if (PermissionMaps.hasStoragePermission(BaseApplication.getMyApplicationContext())) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
            LivePhotoLoader.getInstance().loadPhotos(this)
        } else {
            // Without permission, the user is asked. On grant, the same loading path runs; on
            // denial, a toast is shown and the fragment closes 300 ms later.
            checkImagePermission(object : IMainFunctionAction.PermissionCallback {
                override fun onGranted() {
                    onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
                    LivePhotoLoader.getInstance().loadPhotos(this@LivePhotoPickFragment)
                }

                override fun onDenied(noRejectPermiss: MutableMap<String, Int>) {
                    ToastUtil.showToast(R.string.host_deny_perm_read_sdcard)
                    TaskScheduler.postMainDelayed({ finishFragment() }, 300)
                }
            })
        }
    }

    override fun onBucketsLoaded(list: List<ImgBucket>?) {
        val isEmptyList = isEmptyBucketList(list)
        // The empty page is chosen only when both the new and the previously shown lists are
        // empty. A refresh that comes back empty while photos are shown still reaches the base
        // class with the empty list.
        if (isEmptyBucketList(buckets2) && isEmptyList) {
            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
            return
        }
        onPageLoadingCompleted(BaseFragment.PageState2.OK)
        super.onBucketsLoaded(list)
        // Stored after the base class has processed the list, so the next call compares against
        // it.
        buckets2 = list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The change watcher starts only when the new loader is enabled; the listener is
        // registered either way.
        if (PhotoService.isNewLoaderEnabled()) {
            LivePhotoLoader.getInstance().initWorker()
        }
        // Registering as a listener lets loads started by other callers update this fragment too.
        LivePhotoLoader.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // removeListener also drops the fragment from the pending set, so a later load result does
        // not reach the destroyed fragment.
        LivePhotoLoader.getInstance().removeListener(this)
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(shouldFinishInZoomFragment: Boolean, maxSize: Int, canAddSize: Int, showCamera: Boolean,
                        confirmActionLabel: String): LivePhotoPickFragment {
            // Packs the options into arguments under fixed keys; both animation keys get -1.
            val bundle = Bundle()
            bundle.putInt("out_anim", -1)
            bundle.putInt("in_anim", -1)
            bundle.putBoolean("should_finish_in_zoom_fragment", shouldFinishInZoomFragment)
            bundle.putInt("can_add_size", canAddSize)
            bundle.putInt("max_size", maxSize)
            bundle.putBoolean("image_select_show_camera", showCamera)
            bundle.putString("confirm_action_label", confirmActionLabel)
            val fragment = LivePhotoPickFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
