/*
 * Handles official-broadcast notices for the anchor. showOfficialNotice routes each message by
 * dialogAction to either a notice dialog or a host-choice dialog. Both dialogs appear only when
 * isAnchor is true. The anchor's choice is reported through postOfficialHostChoose with a type of
 * 1 or 10. Two countdown runnables tick once per second on the main thread and hide their
 * containers when they finish. Switching rooms or detaching cancels any pending ticks.
 */
package app.live.official

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import app.async.TaskScheduler
import app.resources2.ViewIds
import app.toast.ToastManager2
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialNoticeMessage
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.host.dialog.OfficialAskDialog
import com.obratec.ting.android.live.host.dialog.OfficialNoticeDialog
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import live.person.detail.PersonLiveDetailComponent
import callback.ResultCallback

class OfficialNoticeFragment : PersonLiveDetailComponent(), OfficialNoticeListener, View.OnClickListener {
     //倒计时
     private var countdownSeconds = 3

     private var animContainer: ViewGroup? = null

     private var transitionContainer: ViewGroup? = null

     /**
      * Keeps rescheduling only while switchCountdownView exists. Starting from 3, the ticks show
      * 2, 1, 0; at 0 the check fails and stopSwitchCountdown hides the container.
      */
     private var switchCountdownTask: Runnable = object : Runnable {
          override fun run() {
               countdownSeconds--
               if (switchCountdownView != null) {
                    switchCountdownView!!.setText("直播间切换中 " + countdownSeconds + " s")
               }
               if (switchCountdownView != null && countdownSeconds >= 1) {
                    TaskScheduler.postMainDelayed(this, 1000)
               } else {
                    stopSwitchCountdown()
               }
          }
     }

     private fun postHostChoose(type: Int, success: Boolean, processId: Int) {
          CommonRequestForLive.postOfficialHostChoose(type, success, processId, HostChooseCallback())
     }



     /**
      * Strong-insert and strong-recommend use the plain notice dialog. Scheduled broadcasts reuse
      * the host-choice dialog. Any other action is ignored.
      */
     public override fun showOfficialNotice(message: LiveOfficialNoticeMessage) {
          when (message.dialogAction) {
               "FORCE_AHEAD" ->  //强插
                    showOfficialNoticeDialog(message)

               "FORCE_RECOMMEND" ->  //强推
                    showOfficialNoticeDialog(message)

               "HOST_CHOOSE" ->  //主播选择
                    showHostChooseDialog(message)

               //时间播---用主播选择弹窗是复用，只是做了不同的处理。
               "HOST_ON_TIME" ->  //主播选择
                    showHostChooseDialog(message)

               else -> run {}
          }
     }

     override fun onSwitchRoom2(newRoomId: Long, args: Bundle?) {
          super.onSwitchRoom2(newRoomId, args)
          // Pending ticks are removed, and both containers are then hidden through the stop
          // methods.
          TaskScheduler.removeMain(switchCountdownTask)
          TaskScheduler.removeMain(transitionCountdownTask)
          stopSwitchCountdown()
          stopTransitionCountdown()
     }

     override fun onViewCreated(view: View?) {
          super.onViewCreated(view)
          // The !! throws if a stub is not found. The stubs go into lateinit fields, and reading
          // those before this point throws.
          animStub = findViewById<ViewStub>(ViewIds.live_vs_official_anim)!!
          transitionStub = findViewById<ViewStub>(ViewIds.live_vs_official_host_transition)!!
     }

     /**
      * INVISIBLE hides the container while keeping its layout space.
      */
     fun stopSwitchCountdown() {
          if (animContainer != null) {
               animContainer!!.setVisibility(View.INVISIBLE)
          }
          TaskScheduler.removeMain(switchCountdownTask)
     }

     private var switchCountdownView: TextView? = null

     private var transitionCountdownView: TextView? = null

     /**
      * Unlike the switch countdown, this one continues only while transitionContainer exists,
      * whether or not the text view does.
      */
     private val transitionCountdownTask: Runnable = object : Runnable {
          override fun run() {
               countdownSeconds--
               if (transitionCountdownView != null) {
                    transitionCountdownView!!.setText(countdownSeconds.toString())
               }
               if (transitionContainer != null && countdownSeconds >= 1) {
                    TaskScheduler.postMainDelayed(this, 1000)
               } else {
                    stopTransitionCountdown()
               }
          }
     }

     fun stopTransitionCountdown() {
          if (transitionContainer != null) {
               transitionContainer!!.setVisibility(View.INVISIBLE)
          }
          TaskScheduler.removeMain(transitionCountdownTask)
     }

     private lateinit var animStub: ViewStub

     private lateinit var transitionStub: ViewStub

     /**
      * 官播主播选择弹框
      */
     fun showHostChooseDialog(message: LiveOfficialNoticeMessage) {
          val fragmentManager = getChildFragmentManager()
          if (fragmentManager != null) {
               //弹窗类型，随选择结果上报
               var type = 1
               var autoDismiss = false
               if (message.dialogAction == "HOST_CHOOSE") {
                    type = 1
                    autoDismiss = false
               } else if (message.dialogAction == "HOST_ON_TIME") {
                    type = 10
                    autoDismiss = true
                    LiveCommonUtils2.LiveLog.logInfo("官播间---- autoDismiss= true")
               }

               //这里只主播可以看到，
               if (isAnchor) {
                    val dialog = OfficialAskDialog(autoDismiss)
                    // Null title or text become empty strings before reaching the dialog.
                    val title = message.title ?: ""
                    val txt = message.txt ?: ""
                    dialog.setTopBgColor(mainColor1)
                    dialog.setBottomBgColor(mainDarkColor1)
                    dialog.setContent(title, txt)
                    // The first listener reports success=false and the second reports
                    // success=true. Each captures type and processId for the request.
                    dialog.setClickListeners(
                        { v -> postHostChoose(type, false, message.processId) },
                        { v -> postHostChoose(type, true, message.processId) })

                    dialog.show(fragmentManager, "OfficialAskDialog")
               }
          }
     }

     /**
      * Success needs no handling. On error, the server-supplied message is shown as a toast.
      */
     private class HostChooseCallback : ResultCallback<LiveSimpleData> {
          override fun onSuccess(`object`: LiveSimpleData?) {
          }

          override fun onError(code: Int, message: String?) {
               ToastManager2.showBasic(message)
          }
     }


     /**
      * 强推/强插
      */
     fun showOfficialNoticeDialog(message: LiveOfficialNoticeMessage) {
          val fragmentManager = getChildFragmentManager()
          // Shown only to the anchor. Null title or text become empty strings.
          if (fragmentManager != null && isAnchor) {
               val dialog = OfficialNoticeDialog()
               val title = message.title ?: ""
               val content = message.txt ?: ""
               dialog.setContent(title, content)
               dialog.show(fragmentManager, "OfficialNoticeDialog")
          }
     }

     override fun onDetachRoom() {
          super.onDetachRoom()
          // Drops any queued ticks so no countdown runs after detach. The containers are not
          // hidden here.
          TaskScheduler.removeMain(switchCountdownTask)
          TaskScheduler.removeMain(transitionCountdownTask)
     }

     override fun onClick(v: View) {

     }
}
