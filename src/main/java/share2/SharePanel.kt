/*
 * Each panel supplies a wide-or-narrow flag and top and bottom rows of share types, which default
 * to narrow and empty. Implementations list string ids and convert them with toShareTypes. The
 * companion maps a numeric panel type to a single cached instance per type, while unknown types
 * get a fresh, uncached DefaultSharePanel.
 */
package share2

import android.util.SparseArray

import app.config3.SchemeConfig
import app.storage2.MmkvUtil

import com.obratec.ting.android.host.manager.share.ShareLauncher
import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 分享面板的逻辑处理
 */
internal interface SharePanel {

    /**
     * 返回布局方式：
     * true-宽布局方式
     * false-窄布局
     */
    fun isWideLayout() = false

    /**
     * 将传入的
     * @param list 分享组件id转化成 [AbstractShareType]对象
     */
    fun toShareTypes(list: List<String>): List<AbstractShareType> = list.mapNotNull {
        // Ids for which findShareType returns null are dropped, so a row can be shorter than its
        // id list or even empty.
        ShareLauncher.findShareType(it)
    }

    /**
     * 返回布局顶部的分享入口
     */
    fun getTopShareTypes(): List<AbstractShareType> = emptyList()

    /**
     * 返回布局底部的分享入口
     */
    fun getBottomShareTypes(): List<AbstractShareType> = emptyList()

    companion object {

        /**
         * 按面板类型返回缓存的分享面板，调试模式下可由本地配置覆盖面板类型
         */
        fun panelFor(panelType: Int): SharePanel {
            val lock = when {
                SchemeConfig.debugMode -> {
                    // In debug mode, a stored value above zero replaces the requested type, while
                    // the default -1 or 0 keeps panelType. For example, a stored 305 turns every
                    // request into the QR-more panel.
                    val index = MmkvUtil.getDefaultStore().getInt("key_test_share_lock_panel_index", -1)
                    if (index > 0) index else panelType
                }
                else -> panelType
            }
            return when (lock) {
                101 -> cachePanel(101, DefaultSharePanel())
                102 -> cachePanel(102, TSinaSharePanel())
                103 -> cachePanel(103, TingZoneSharePanel())
                301 -> cachePanel(301, QrTingZoneSharePanel())
                302 -> cachePanel(302, WideQrSharePanel())
                303 -> cachePanel(303, WideShortContentSharePanel())
                304 -> cachePanel(304, WideQrTingZoneSharePanel())
                305 -> cachePanel(305, QrMoreSharePanel())
                306 -> cachePanel(306, ExtendedWideSharePanel())
                307 -> cachePanel(307, ExtendedSharePanel())
                308 -> cachePanel(308, SimpleSharePanel())
                309 -> cachePanel(309, SimpleUrlSharePanel())
                //保存图片
                201 -> cachePanel(201, SaveSharePanel())
                else -> DefaultSharePanel()
            }
        }

        private val panelCache = SparseArray<SharePanel?>()
        // Each caller builds a new panel, but only the first one stored for a key is kept. Later
        // instances are discarded and the cached one is returned.
        fun cachePanel(key: Int, panel: SharePanel): SharePanel {
            if (panelCache.get(key) == null) panelCache.put(key, panel)
            return panelCache.get(key) ?: DefaultSharePanel()
        }

    }
}
