/*
 * Static logging entry points: log sends the text to the logSink of AppServices.holder.instance(),
 * while the tagged methods forward directly to Logger. trace and verbose both call Logger.v.
 */
package logging

import com.obratec.ting.android.xmutil.Logger
import services.AppServices

object Logger2 {

    @JvmStatic
    fun log(text: String?) {
        AppServices.holder.instance().let { sdk ->
            sdk.logSink().onLog(text)
        }
    }

    @JvmStatic
    fun verbose(tag: String?, msg: String?) = Logger.v(tag, msg)

    @JvmStatic
    fun trace(tag: String?, msg: String?) = Logger.v(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = Logger.d(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) = Logger.i(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = Logger.e(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?, tr: Throwable?) = Logger.e(tag, msg, tr)
}
