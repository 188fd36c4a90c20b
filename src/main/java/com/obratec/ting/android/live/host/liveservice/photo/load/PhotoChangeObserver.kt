/*
 * Watches the external images content URI, including descendant URIs, and turns change bursts into
 * one background reload through LivePhotoLoader. Change callbacks arrive on the main handler. A
 * change within a second of the last accepted one is dropped. An accepted one schedules the reload
 * 500 ms later, or pushes back a reload that is still pending. startWatch does nothing while an
 * observer is registered. stopWatch unregisters and clears it, so startWatch can register again
 * afterwards.
 */
package com.obratec.ting.android.live.host.liveservice.photo.load

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.MediaStore
import app.async.TaskScheduler

class PhotoChangeObserver {
    private var contentObserver: ContentObserver? = null
    private var contentResolver: ContentResolver? = null
    /**
     * Stores the time of the last change that was accepted rather than dropped by the one-second
     * window.
     */
    private var lastChangeTime: Long = 0

    @Volatile
    private var pendingRunnable: Runnable? = null

    fun startWatch(context: Context) {
        if (contentObserver != null) return
        LivePhotoLoader.log(" startWatch")
        contentResolver = context.contentResolver
        val observer = object : ContentObserver(TaskScheduler.mainHandler()) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                LivePhotoLoader.log("PhotoChangeObserver onChange")
                // Changes within 1s of the last handled one are ignored; the reload runs 500ms later
                if (System.currentTimeMillis() - lastChangeTime < 1000) {
                    return
                }
                val pending = pendingRunnable
                // Only one reload can be pending at a time, and the runnable clears this field
                // after loadPhotos returns. A change arriving while the runnable waits removes it
                // and posts it again, which restarts its 500 ms delay.
                if (pending == null) {
                    pendingRunnable = Runnable {
                        LivePhotoLoader.getInstance().loadPhotos(null)
                        pendingRunnable = null
                    }
                    TaskScheduler.postBackgroundDelayed(pendingRunnable!!, 500)
                } else {
                    TaskScheduler.removeBackground(pending)
                    TaskScheduler.postBackgroundDelayed(pending, 500)
                }

                lastChangeTime = System.currentTimeMillis()
            }

            // The platform's default onChange(Boolean, Uri) forwards to onChange(Boolean), so this
            // super call is what runs the debounce logic above.
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                LivePhotoLoader.log("PhotoChangeObserver onChange uri $uri")
            }
        }
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        contentResolver?.registerContentObserver(imageUri, true, observer)
        contentObserver = observer
    }

    fun stopWatch() {
        LivePhotoLoader.log(" stopWatch")
        if (contentObserver != null) {
            contentResolver?.unregisterContentObserver(contentObserver!!)
        }
        contentObserver = null
    }
}
