/*
 * Forwards an error to the routed XDCS post service. An empty module sends nothing, and a missing
 * detail is sent as an empty string. Nothing is sent if the service is not registered.
 */
package app.util3

import android.text.TextUtils
import app.routing.ServiceRouter
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost

object ErrorStatReporter {

    @JvmStatic
    fun reportError(module: String?, detailError: String?) {
        if (!TextUtils.isEmpty(module)) {
            val detail = if (TextUtils.isEmpty(detailError)) "" else detailError
            ServiceRouter.getInstance().getService(IXdcsPost::class.java)?.postEvent(module, detail)
        }
    }
}
