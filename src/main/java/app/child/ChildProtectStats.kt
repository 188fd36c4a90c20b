package app.child

import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * Traces of the minor-mode (child protection) screens: the tips dialog shown and clicked, and
 * the mode entered or left.
 */
object ChildProtectStats {

    @JvmStatic
    fun trackDialogShow() {
        ZalviDorManager.TraceBuilder()
            .setServiceId("dialogView")
            .put("dialogTitle", "青少年模式")
            .createTrace()
    }

    /** [item] is the button text the user pressed. */
    @JvmStatic
    fun trackDialogClick(item: String) {
        ZalviDorManager.TraceBuilder()
            .setServiceId("dialogClick")
            .put("dialogTitle", "青少年模式")
            .put("item", item)
            .createTrace()
    }

    /** [action] says whether the mode was entered or left, [source] where the switch happened. */
    fun report(action: String, source: String) {
        ZalviDorManager.TraceBuilder()
            .setServiceId("click")
            .put("item", action)
            .put("source", source)
            .createTrace()
    }
}
