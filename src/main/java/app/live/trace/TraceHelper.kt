/*
 * Sends two kinds of tracking events through ZalviDorManager.TraceBuilder, both under service id
 * others and both carrying a result code first passed through CdnFileDownloader.mapResultCode.
 * traceCodeAndBiz adds a business type under meta id 69241, while traceCode marks type 2 under
 * meta id 55421.
 */
package app.live.trace

import cdn.download.CdnFileDownloader
import com.obratec.ting.android.zalvidor.ZalviDorManager
import kotlin.jvm.JvmStatic

/**
 * 打点助手
 */
internal class TraceHelper {
    companion object {
        @JvmStatic
        fun traceCodeAndBiz(
            code: Int,
            bizType: Int
        ) {
            ZalviDorManager.TraceBuilder()
                .setMetaId(69241)
                .setServiceId("others")
                .put("code", CdnFileDownloader.mapResultCode(code).toString())
                .put("bizType", bizType.toString())
                .createTrace()
        }

        @JvmStatic
        fun traceCode(code: Int) {
            ZalviDorManager.TraceBuilder()
                .setMetaId(55421)
                .setServiceId("others")
                .put("type", "2")
                .put("code", CdnFileDownloader.mapResultCode(code).toString())
                .createTrace()
        }
    }
}
