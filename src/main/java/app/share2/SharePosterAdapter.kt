/*
 * Binds share-panel poster items to layouts chosen by item type and turns a tap into a share. A
 * tap stores the item type and a fixed channel key in the shared ShareInfo, launches sharing for
 * most types, traces the click and dismisses the panel. convert fills each type's cell. For the
 * live poster types it inserts a view from the live router, tracked per cell so a recycled cell
 * never holds two. The video type's Lottie view is kept so the hosting code can play, pause or
 * cancel it, and pausing also traces exposure of the visible posters.
 */
package app.share2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.BundleRouter
import app.util.ListUtils
import java.util.WeakHashMap
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.adapter.base.BaseMultiItemAdapter
import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.host.manager.share.SharePanelDialog
import com.obratec.ting.android.host.manager.share.ShareInfo
import com.obratec.ting.android.host.manager.share.ShareLauncher
import com.obratec.ting.android.host.manager.share.model.PosterActivity
import com.obratec.ting.android.host.manager.share.model.SharePosterEntity
import com.obratec.ting.android.host.view.XmLottieAnimationView
import com.obratec.ting.android.opensdk.model.track.Track
import com.obratec.ting.android.zalvidor.ZalviDorManager

class SharePosterAdapter(
    private val panelDialog: SharePanelDialog, private val contentModel: ShareInfo,
    entities: List<SharePosterEntity>,
) : BaseMultiItemAdapter<SharePosterEntity, BaseViewHolder>(entities) {
    /**
     * Holds only the Lottie view of the most recently bound video item; binding another video item
     * replaces it.
     */
    private var lottieView: XmLottieAnimationView? = null
    /**
     * Weak keys let a discarded cell drop its entry; each value is the view last injected into
     * that cell.
     */
    private val livePosterViews = WeakHashMap<View, View>()

    private fun replaceLivePosterView(holder: BaseViewHolder, view: View?) {
        // Assumes every item root is a ViewGroup; the cast throws otherwise.
        val cell = holder.itemView as ViewGroup
        // The old injected view is removed before the new one is added, so a null view just leaves
        // the cell without one.
        livePosterViews.remove(cell)?.let { cell.removeView(it) }
        view ?: return
        cell.addView(view)
        livePosterViews[cell] = view
    }

    init {
        // Types 6000 and 1000 share the activity layout, and 2000, 2001, 5000 and 5001 share the
        // normal layout.
        addItemType(6000, R.layout.item_share_panel_poster_activity)
        addItemType(1000, R.layout.item_share_panel_poster_activity)
        addItemType(3000, R.layout.item_share_panel_poster_ai)
        addItemType(2000, R.layout.item_share_panel_poster_normal)
        addItemType(2001, R.layout.item_share_panel_poster_normal)
        addItemType(4000, R.layout.item_share_panel_poster_video)
        addItemType(5000, R.layout.item_share_panel_poster_normal)
        addItemType(5001, R.layout.item_share_panel_poster_normal)

        // The tap is ignored when there is no top activity or no poster entity at the position.
        setOnItemClickListener { adapter: BaseRecyclerAdapter<*, *>, _: View, position: Int ->
            val fragmentActivity = BaseApplication.getTopActivity() ?: return@setOnItemClickListener
            val poster = ListUtils.getItem(adapter.data, position) as? SharePosterEntity ?: return@setOnItemClickListener
            // duration receives the item type, and the channel key is "qrcode" for every type.
            contentModel.duration = poster.getItemType()
            contentModel.channelKey = "qrcode"// 二维码
            // Types 2000, 2001 and 3000 share without setting channelId, and 4000 launches no
            // share. Any other type first sets channelId to the position; for example, a type-1000
            // poster at position 2 shares with channelId 2.
            when (poster.getItemType()) {
                2000, 2001, 3000 ->
                    ShareLauncher(fragmentActivity, contentModel).shareByKey()
                4000 -> {
                    // 视频类型不在此处发起分享
                }
                else -> {
                    contentModel.channelId = position
                    ShareLauncher(fragmentActivity, contentModel).shareByKey()
                }
            }
            // Every tapped poster, including the video type, is traced and the panel is dismissed.
            traceDialogClick(contentModel.pageKey, poster.posterId.toString(), poster.traceTitle, contentModel.albumId)
            panelDialog.dismiss()
        }
    }

    /**
     * posterTitle is written to both shareStyle and posterType.
     */
    private fun traceSlipPageExpose(currPage: String, posterId: String, posterTitle: String) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(59270)
            .setServiceId("slipPage")
            .put("currPage", currPage)
            .put("shareStyle", posterTitle)
            .put("isDuplicateView", "2")
            .put("posterType", posterTitle)
            .put("posterId", posterId)
            .createTrace()
    }

    /**
     * The click handler passes contentModel.albumId as anchorUid, so that value is traced as
     * anchorId.
     */
    private fun traceDialogClick(currPage: String, posterId: String, posterTitle: String, anchorUid: Long) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(59271)
            .setServiceId("dialogClick")
            .put("currPage", currPage)
            .put("isDuplicateView", "2")
            .put("posterType", posterTitle)
            .put("posterId", posterId)
            .put("anchorId", anchorUid.toString())
            .put("shareStyle", posterTitle)
            .createTrace()
    }

    override fun convert(holder: BaseViewHolder, item: SharePosterEntity) {
        // Types without a branch here, such as 6000, 2000 and 2001, keep only what their layout
        // provides.
        when (item.getItemType()) {
            4000 -> {
                // 更改背景
                if (contentModel.retryCount != 0) {
                    // A non-zero retryCount is applied directly as the background color value.
                    holder.getViewOrNull(HostResourceIds.main_share_video_bg)?.setBackgroundColor(contentModel.retryCount)
                }

                val track = item.posterData as? Track
                // Without a Track as posterData, the covers and the title keep whatever they
                // showed before.
                if (track != null) {
                    ImageManager.getInstance(getContext()).displayImageWithError(
                        holder.getViewOrNull(HostResourceIds.host_iv_poster_cover) as ImageView?, track.validCover, 0,
                        DrawableIds.host_ic_video_share_preview_cover
                    )

                    // The same cover is loaded a second time into a view tagged for blurred
                    // display.
                    ImageManager.getInstance(getContext()).displayImageWithError(
                        (holder.getViewOrNull(HostResourceIds.host_iv_poster_cover_blur) as ImageView?)
                            ?.apply { setTag(ViewIds.framework_blur_image, true) },// 模糊显示封面
                        track.validCover, 0, DrawableIds.host_ic_video_share_preview_cover
                    )
                    holder.setText(HostResourceIds.host_tv_album_title, track.trackTitle ?: "")
                }
                // 视频分享预览页动画
                lottieView = holder.getViewOrNull(HostResourceIds.host_lottie_video_share) as XmLottieAnimationView?
            }
            1000 -> {
                (holder.getView<View>(HostResourceIds.ivPosterCover) as? ImageView)?.let {
                    // The cover is loaded only when posterData is a PosterActivity with a mini
                    // poster URL and the cell has a context; otherwise the image is left as it
                    // was.
                    val url  = (item.posterData as? PosterActivity)?.miniPosterUrl?:return@let
                    val context = holder.itemView.context?:return@let
                    ImageManager.getInstance(context).displayImageWithError(
                        it,
                        url,
                        DrawableIds.host_ic_default_poster_cover,
                        DrawableIds.host_ic_default_poster_cover
                    )
                }
                holder.setText(HostResourceIds.tvPosterTitle, item.title)
            }
            3000 -> {
                // The cover view is cast to a Lottie view without a check and loads its animation
                // from a fixed remote JSON file.
                holder.getViewOrNull(HostResourceIds.ivPosterCover)?.let {
                    (it as XmLottieAnimationView).setAnimationFromUrl("https://cdn.example/storages/poster/ai_cover.json")
                }
            }
            5000 -> {
                // Any exception from the live router becomes null. Because let also runs on null,
                // the cell's previous live view is then removed and nothing is added.
                kotlin.runCatching {
                    (BundleRouter.getActionRouter("live") as? LiveActionRouter)?.getFunctionAction()?.getShareLivePosterView(contentModel, item)
                }.getOrNull().let {
                    replaceLivePosterView(holder, it)
                }
            }
            5001 -> {
                // Handled the same way as type 5000; the live router builds the view from both the
                // ShareInfo and the item.
                kotlin.runCatching {
                    (BundleRouter.getActionRouter("live") as? LiveActionRouter)?.getFunctionAction()?.getShareLivePosterView(contentModel, item)
                }.getOrNull().let {
                    replaceLivePosterView(holder, it)
                }
            }
        }
    }

    /**
     * 取消分享页面的lottie动画加载
     */
    fun cancelAnimation() {
        // After clearing, play and pause do nothing until a video item is bound again.
        lottieView?.cancelAnimation()
        lottieView = null
    }

    /**
     * 暂停分享页面的lottie动画加载
     */
    fun pauseAnimation() {
        lottieView?.pauseAnimation()
        // Pausing also reports exposure of the posters currently on screen.
        traceVisibleItems()
    }

    fun playAnimation() {
        lottieView?.playAnimation()
    }

    fun traceVisibleItems() {
        recyclerViewOrNull ?: return
        // Assumes a LinearLayoutManager; the cast throws for any other layout manager.
        var start = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val end = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // A position of -1 means no visible item, so nothing is traced.
        if (start == -1 || end == -1 || start > end) {
            return
        }
        // The post-increment compares before it increases, so end is included: first 1 and last 3
        // trace positions 1, 2 and 3.
        do {
            // Positions whose item is not a SharePosterEntity are skipped.
            val poster = getItem(start) as? SharePosterEntity
            if (poster != null) traceSlipPageExpose(contentModel.pageKey, poster.posterId.toString(), poster.traceTitle)
        } while (start++ != end)
    }
}
