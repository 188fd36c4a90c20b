/*
 * Shows and drives the beast view for a spring festival event in a room. Accepted state messages
 * are stored, make the view visible and bind it with a template id picked by the message's event;
 * when no id is found, a retry runs after two seconds. Progress messages update the HP bar and
 * fetch and play the beat template of the last stored message. The fragment-scoped view model
 * requests festival state again on re-entry or a same-room switch, while switching rooms or
 * detaching resets and hides the view and cancels any pending retry.
 */
package room.springfestival

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import anim.preload.LiveTemplateManager
import anim.preload.TemplateFetchCallback
import app.async.TaskScheduler
import app.gift.show.GiftShowTask
import app.live.res.ViewIds
import app.log2.Log2
import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalProgressMessage
import com.obratec.ting.android.live.common.lib.entity.LiveTemplateMap
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel
import com.obratec.ting.android.live.common.view.springfestival.LiveNianBeastView
import com.obratec.ting.android.live.host.components.RoomDataComponent
import java.lang.ref.WeakReference
import live.viewmodel2.SpringFestivalViewModel

open class SpringFestivalComponent : RoomDataComponent<BaseRoomDetail>(), SpringFestivalCallback {

    /**
     * One shared instance, so hideBeast can cancel a pending retry with removeCallbacks.
     */
    private val refreshTask = Runnable { refreshTemplate() }

    /**
     * The last accepted message; template building and the beat fetch both read it.
     */
    protected var message: LiveSpringFestivalMessage? = null
        private set
    protected var beastView: LiveNianBeastView? = null
        private set
    private var viewModel: SpringFestivalViewModel? = null

    /**
     * 根据状态，找到对应动效的模板id
     */
    private fun buildTemplateParams(templateMap: LiveTemplateMap?): GiftShowTask {
        val task = GiftShowTask()
        // Picks the map field matching the event; a null message or map, a missing field or an
        // unknown event gives 0, e.g. event "die" with die = 37 gives 37L.
        val templateId  = when(message?.event) {
            "beated" -> (templateMap?.beated ?: 0).toLong()
            "normal" -> (templateMap?.normal ?: 0).toLong()
            "die" -> (templateMap?.die ?: 0).toLong()
            "faint" -> (templateMap?.faint ?: 0).toLong()
            else -> 0L
        }

        val templateDetail = LiveTemplateManager.getInstance().findTemplate(templateId.toString())
        Log2.info(TAG, "templateDetail模版id: $templateId")
        // When the template is not found, the task comes back without templateId set.
        if (templateDetail == null) {
            ToastUtil.showToast("模版资源为空: $templateId")
            return task
        }

        task.templateId = templateId
        return task
    }

    private fun bindViewModel() {
        // Creates the view model lazily; with no fragment nothing is requested.
        if (viewModel == null && fragment != null) {
            viewModel = ViewModelProvider(fragment!!).get(SpringFestivalViewModel::class.java)
        }
        viewModel?.requestFestival(roomId, roomBizType)
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)

        beastView = findViewById(ViewIds.live_nian_beast_view)
        if (fragment != null && viewModel == null) {
            viewModel = ViewModelProvider(fragment!!).get(SpringFestivalViewModel::class.java)
        }
        // The weak reference keeps the view from holding the fragment alive.
        beastView?.setFragment(WeakReference(fragment), roomBizType)
    }

    override fun onMessage(festivalMessage: LiveSpringFestivalMessage) {
        //判断状态是不是属于显示状态
        Log2.info(TAG, festivalMessage.toString())
        val status = festivalMessage.status
        // Only status 0 or 1 is accepted; any other value leaves the stored message and the view
        // unchanged.
        if (status != 1
            && status != 0 ) {
            return
        }
        // Stored before rendering because buildTemplateParams reads this field, not its argument.
        this.message = festivalMessage
        renderMessage(festivalMessage)
    }

    override fun setHostData(baseRoomDetail: BaseRoomDetail) {
        super.setHostData(baseRoomDetail)
        beastView?.setFragment(WeakReference(fragment), roomBizType)
        Log2.info(TAG, "isReenterRoom： " + roomCore?.isReenterRoom)
        // Only on re-entry does this component request the festival state itself.
        if (roomCore != null && roomCore?.isReenterRoom == true) {
            bindViewModel()
        }
    }

    override fun onProgressMessage(festivalProgressMessage: LiveSpringFestivalProgressMessage) {
        // Null HP values are drawn as 0.
        beastView?.updateBlood(
            festivalProgressMessage.currentHP ?: 0,
            festivalProgressMessage.totalHP ?: 0
        )

        // Uses the beatTmpId of the last accepted message, or 0 if none has arrived.
        requestTemplateDetail()
    }

    private fun renderMessage(data: LiveSpringFestivalMessage?) {
        if (data != null) {
            prepareAnimPlay()
            showBeast()

            val task = buildTemplateParams(data.templateMap)
            // An id of 0 schedules one retry after 2000 ms; refreshTemplate rebuilds the task and
            // schedules no further retry.
            if (task.templateId == 0L) {
                //模版id为0时，2秒后重新取模版
                TaskScheduler.mainHandler().postDelayed(refreshTask, 2000)
            }

            // The view is bound even when the id is still 0.
            beastView?.bind(data, task)
        }
    }

    private fun requestTemplateDetail() {
        LiveTemplateManager.getInstance().getTemplateAsync(
            message?.beatTmpId ?: 0L,
            object : TemplateFetchCallback {
                override fun onFetchSuccess(templateDetail: LiveTemplateModel.TemplateDetail?) {
                    val task = GiftShowTask()
                    // Read when the callback runs, so a message that arrived during the fetch
                    // supplies the id.
                    task.templateId = message?.beatTmpId ?: 0L
                    beastView?.playBeatSvga(task)
                }

                override fun onFetchFailed(message: String?) {
                    // The parameter named message shadows the field, hence the qualified
                    // reference.
                    ToastUtil.showToast("模版资源为空: " + this@SpringFestivalComponent.message?.beatTmpId)
                }
            })
    }

    /**
     * 切换房间的时候，清理年兽数据
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        hideBeast()
    }

    /**
     * 切换同一个房间，重新获取年兽信息
     */
    override fun onSwitchSameRoom2() {
        super.onSwitchSameRoom2()
        bindViewModel()
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        hideBeast()
    }

    private fun hideBeast() {
        beastView?.reset()
        // Cancelling the retry stops a stale template update from reaching the reset view.
        TaskScheduler.mainHandler().removeCallbacks(refreshTask)
        beastView?.visibility = View.GONE
    }

    private fun showBeast() {
        beastView?.visibility = View.VISIBLE
    }

    private fun refreshTemplate() {
        val task = buildTemplateParams(message?.templateMap)
        beastView?.updateGiftTask(task)
    }

    companion object {
        const val TAG = "LiveSpringFestivalActivityComponent"
    }
}
