/*
 * Shows PK prop icons in a RecyclerView, each with a progress overlay that counts down
 * time-limited props. setData replaces the list, counts props of type 28 or 29 and refreshes all
 * rows. onBindViewHolder uses that count to place a divider, starts each valid countdown, and on
 * finish calls removeExpiredProp, which feeds setData again 500 ms later on the main thread. The
 * divider lands after the last special prop only when the special props lead the list. Icons come
 * from propInfo, which must be set before binding for them to appear.
 */
package app.priletec.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.async.TaskScheduler
import app.config3.SchemeConfig
import app.log2.Log2
import app.stats2.ClickDebouncer
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.R
import com.obratec.ting.android.calravio.adapter.pk.MyViewHolder
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotifyV2.PropUsed as PropItem
import com.obratec.ting.android.calravio.friends.FriendsModeHelper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * pk道具适配器
 */
class PrileTecPropAdapter(data: List<PropItem>?,private  val context: Context) : RecyclerView.Adapter<MyViewHolder>() {
    /**
     * A null list counts as empty in getItemCount.
     */
    private var props: List<PropItem>? = null
    private var listener : PropListener? = null
    // 29、28类型道具的数量
    private var specialPropCount = 0
    // 道具图标表（PrileTecPresenter.loadPkBuffInfo 拉取），按 propId 取图标
    var propInfo: PkBuffAndPropInfo? = null

    /**
     * The constructor stores the data without counting special props, so specialPropCount stays 0
     * and no divider shows until setData is first called.
     */
    init {
        props = data
    }

    /**
     * 回调
     */
    interface PropListener {
        /**
         * Receives the position captured at bind time, and only for clicks that ClickDebouncer
         * lets through.
         */
        fun onPropClick(position : Int)
        /**
         * Fired only for a type-29 prop whose countdown finishes with a true flag.
         */
        fun onCountdownFinished()
        /**
         * Fired on every bind of a time-limited type-29 prop with valid calibration, so the same
         * item can be reported again whenever its row rebinds.
         */
        fun onPropShow(showProp: PropItem)
    }

    /**
     * 道具类型是否为29或28
     */
    private fun isSpecialProp(propType : Int) : Boolean {
        // Used by setData to recount specialPropCount.
        return isPropType29(propType)  ||  isPropType28(propType)
    }

    /**
     * 道具类型是否为29
     */
    private fun isPropType29(propType : Int) : Boolean{
        return propType == 29
    }

    /**
     * 道具类型是否为28
     */
    private fun isPropType28(propType : Int) : Boolean{
        return propType == 28
    }

    /**
     * 倒计时结束后，移除过期数据
     *
     * @param propUsedV2
     */
    private fun removeExpiredProp(propUsedV2: PropItem) {
        // Removes the first element equal to the expired item from a copy of the list. The
        // removal is applied to the adapter's current list 500 ms later on the main thread, which also recounts
        // specialPropCount.
        try {
            if (props != null) {
                // The filtered copy is only logged; the delayed task re-reads props, so changes
                // made in the 500 ms gap are kept. Example: with props [A, B, C] and B expiring,
                // the log shows [A, C], then the list current at that moment, minus its first B,
                // goes to setData.
                val newList: MutableList<PropItem> = CopyOnWriteArrayList(props!!)
                for (item in newList) {
                    if (propUsedV2 == item) {
                        newList.remove(propUsedV2)
                        break
                    }
                }
                Log2.info(TAG, "倒计时结束，移除数据，$newList")
                TaskScheduler.postMainDelayed({
                    props?.let {
                        val latest: MutableList<PropItem> = CopyOnWriteArrayList(it)
                        latest.remove(propUsedV2)
                        setData(latest)
                    }
                }, 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // In debug builds the error is rethrown wrapped in IllegalStateException; otherwise it
            // is only printed.
            if (SchemeConfig.debugMode) {
                throw IllegalStateException(e)
            }
        }
    }


    override fun getItemCount(): Int {
        props?.let {
            return it.size
        }?:run {
            return 0
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val size = itemCount
        // This guard and the null-item check below both reset the overlay and clear its finish
        // listener, so a recycled holder carries no countdown from a previous item.
        if (position < 0 || position > size) {
            holder.progressShadowImage.resetProgress()
            holder.progressShadowImage.setFinishListener(null)
            return
        }

        val item = if (props != null) props!![position] else null
        if (item == null) {
            holder.progressShadowImage.resetProgress()
            holder.progressShadowImage.setFinishListener(null)
            return
        }
        // If propInfo is unset or has no entry for the propId, a null URL is passed, with -1 as
        // the default resource.
        ImageManager.getInstance(context).displayImageDefault(holder.progressShadowImage, propInfo?.getPropInfoById(item.propId.toLong())?.icon, -1)
        // 最后一个29、28类型道具之后还有道具时，显示分隔线
        if (specialPropCount > 0 && specialPropCount == position + 1 && (if (props != null) props!!.size else 0) > specialPropCount) {
            // Example: with specialPropCount 2 and 4 props, only position 1 shows the line; with
            // exactly 2 props no line shows, because nothing follows them.
            holder.segmentLine.setVisibility(View.VISIBLE)
        } else {
            holder.segmentLine.setVisibility(View.GONE)
        }
        // A new click listener replaces the previous one on each bind, so it always carries this
        // bind's position.
        holder.progressShadowImage.setOnClickListener(OnClickListener { v: View? ->
            if (ClickDebouncer.getInstance().onClick(v)) {
                listener?.onPropClick(position)
            }
        })
        if (item.timeLimited) {
            val calibration = item.timeCalibration
            // The countdown runs only when timestamp is at least startTime; for example, startTime
            // 1000 with timestamp 900 gives −100, and the overlay is reset instead.
            if (calibration != null && calibration.timestamp - calibration.startTime >= 0) {
                if (isPropType29(item.propType)) {
                    listener?.onPropShow(item)
                }
                holder.progressShadowImage.startProgress(item.timeCalibration)
                //移除过期数据
                holder.progressShadowImage.setFinishListener { b ->
                    if (FriendsModeHelper.booleanOrFalse(b)) {
                        // Removal and the type-29 callback run only when
                        // FriendsModeHelper.booleanOrFalse reports true for the value passed to
                        // the finish listener.
                        removeExpiredProp(item)
                        if (isPropType29(item.propType)) {
                            listener?.onCountdownFinished()
                        }
                    }
                }
            } else {
                holder.progressShadowImage.resetProgress()
                holder.progressShadowImage.setFinishListener(null)
            }
        } else {
            // Props that are not time-limited get a cleared overlay, so a reused holder shows no
            // leftover progress.
            holder.progressShadowImage.resetProgress()
            holder.progressShadowImage.setFinishListener(null)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflates with the adapter's context rather than the parent's, attaching nothing to the
        // parent.
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.live_pk_prop_item_layout,parent,false))
    }


    fun setListener(listener: PropListener) {
        this.listener = listener
    }

    /**
     * 设置数据
     *
     * @param list 数据
     */
    fun setData(list: List<PropItem>?) {
        // The list is stored as given; a null list leaves the count at 0.
        props = list
        // 重置特殊道具数量计数
        specialPropCount = 0
        // 统计实际的数量
        if (props != null) {
            for (item in props!!) {
                // 仅统计29、28类型
                if (isSpecialProp(item.propType)) {
                    specialPropCount++
                }
            }
        }
        // Every row is rebound, which restarts each visible countdown from its calibration.
        notifyDataSetChanged()
    }


    companion object PropAdapterCompanion{
        private const val TAG = "PrileTecPropAdapter"
    }
}
