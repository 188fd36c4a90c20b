/*
 * Shows a popup with three buttons, each of which opens a fixed destination through an ACTION_VIEW
 * intent. The constructor inflates the layout and wires each button to openTarget with its index,
 * 1 to 3. It then makes the window focusable and closable by an outside touch, and sets the
 * inflated root as the content so that a tap on its empty area dismisses it. openTarget maps the
 * index to an address and starts the matching activity from the application context.
 */
package app.login2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.support2.UrlUtil
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.login.R
import host.resources.ViewIds

class ComplaintPopup(context: Context?) : PopupWindow(context) {

    private val rootView: View
    private var btnFirst: TextView? = null
    private var btnSecond: TextView? = null
    private var btnThird: TextView? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.login_complaint_pop_lay, null)
        btnFirst = rootView.findViewById(ViewIds.main_btn_1)
        btnSecond = rootView.findViewById(ViewIds.main_btn_2)
        btnThird = rootView.findViewById(ViewIds.main_btn_3)
        btnFirst?.setOnClickListener {
            openTarget(1)
        }
        btnSecond?.setOnClickListener {
            openTarget(2)
        }
        btnThird?.setOnClickListener {
            openTarget(3)
        }
        setBackgroundDrawable(null) //清除背景
        setOutsideTouchable(true) //点击空白区域关闭popupwindow
        setTouchable(true) //可触发
        setFocusable(true) //活动焦点
        this.contentView = rootView
        // The buttons handle their own clicks, so only taps that land on the root outside them
        // reach this dismiss listener.
        contentView?.setOnClickListener {
            dismiss()
        }
    }

    private fun openTarget(i: Int) {
        // Index 1 is a web page, 2 is an in-app scheme link and 3 is a web page; any other index
        // falls back to the same target as 3.
        val url = when (i) {
            1 -> {
                "https://pages.app.example/mkt/act/e75f333538a17e1d"
            }
            2 -> {
                "iting://open?msg_type=94&bundle=account&pageName=forgetPassword"
            }
            3 -> {
                "https://m.app.example/cs-bridge-web/page/contact-cs?systemNum=SYSTEM_NUM_PLACEHOLDER&_fix_keyboard=1"
            }
            else -> {
                "https://m.app.example/cs-bridge-web/page/contact-cs?systemNum=SYSTEM_NUM_PLACEHOLDER&_fix_keyboard=1"
            }
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // Web links open directly. Anything else, such as the in-app scheme link for 2, is opened
        // as its own link so that its query parameters stay intact.
        val isWebUrl: Boolean = UrlUtil.isWebUrl(url, false)
        if (isWebUrl) {
            intent.data = Uri.parse(url)
        } else {
            // 其他地址按其自身的应用内链接打开
            intent.data = Uri.parse(url)
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application context passed below.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CommonUtils.startActivitySafely(CommonUtils.getAppContext(), intent)
    }


}
