/*
 * Implements ImageService over the framework's ImageManager, which is fetched with the application
 * context on first access of imageManager.
 */
package app.bridge

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import imaging.ImageService

class ImageManagerProvider : ImageService {
    private val imageManager by lazy { createImageManager() }

    private fun createImageManager(): ImageManager {
        return ImageManager.getInstance(BaseApplication.getMyApplicationContext())
    }
}
