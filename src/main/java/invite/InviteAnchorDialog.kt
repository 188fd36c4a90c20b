/*
 * The companion's show creates the dialog, stores the caller's onInvited and shows it under TAG,
 * so the callback is set before any view exists. onCreateView builds a plain RecyclerView whose
 * adapter wraps the dialog's own anchors list, and onViewCreated then asks for the mic PK history
 * to fill it. A tap on a row calls invite, which goes through the mic service of
 * LiveClientManager's client. Only a sent invite runs onInvited and closes the dialog; failures
 * show the service's message and leave the list open for another try.
 */
package invite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.livestream.LiveClientManager
import app.stats2.ToastUtil
import callback.ResultCallback
import com.obratec.ting.android.calravio.data.model.mic.AnchorInvitedInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.liveanchor.adapter.QuataTixSearchAdapter
import com.obratec.ting.android.liveim.base.callback.ISendCallback

/**
 * The anchor mic panel's "more anchors" list: the anchors this host linked with before, each with
 * an invite button. An invite goes out over the room's mic service; onInvited runs once it is sent.
 */
class InviteAnchorDialog : DialogFragment() {
    private var onInvited: () -> Unit = {}
    /**
     * Owned by the dialog and handed to the adapter at creation; each history load refills this
     * same list in place.
     */
    private val anchors: MutableList<AnchorInvitedInfo> = ArrayList()
    private var adapter: QuataTixSearchAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        adapter = QuataTixSearchAdapter(context, anchors)
        // The first click argument is ignored; only the anchor id and nickname reach invite.
        adapter?.setOnItemClickListener { _, anchorId, nickName -> invite(anchorId, nickName) }
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonRequestForLive.getMicPkHistory(object : ResultCallback<List<AnchorInvitedInfo>> {
            override fun onSuccess(list: List<AnchorInvitedInfo>?) {
                // A reply that arrives after the dialog left its fragment manager is dropped
                // without touching the list.
                if (!isAdded) {
                    return
                }
                anchors.clear()
                // A null list is treated as empty, so it clears the rows and leads to the toast
                // below.
                list?.let { anchors.addAll(it) }
                adapter?.setData(anchors)
                if (anchors.isEmpty()) {
                    ToastUtil.showToast("暂无可邀请的主播")
                }
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showFailToast(message)
            }
        })
    }

    private fun invite(anchorId: Long, nickName: String?) {
        LiveClientManager.getInstance().attachMicService().inviteRoomMic(anchorId, nickName, object : ISendCallback {
            override fun onSendError(code: Int, message: String?) {
                ToastUtil.showFailToast(message)
            }

            override fun onSendSuccess() {
                ToastUtil.showSuccessToast("邀请已发送")
                // The callback runs even if the dialog is already gone; only the dismissal checks
                // isAdded.
                onInvited()
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    companion object {
        private const val TAG = "InviteAnchorDialog"

        @JvmStatic
        fun show(context: Context, fragmentManager: FragmentManager, onInvited: () -> Unit) {
            val dialog = InviteAnchorDialog()
            // Set before show so that an invite sent from this dialog reaches the caller.
            dialog.onInvited = onInvited
            dialog.show(fragmentManager, TAG)
        }
    }
}
