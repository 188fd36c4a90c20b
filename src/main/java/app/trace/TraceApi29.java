/*
 * Reports through Trace.isEnabled whether system tracing is enabled, kept in a class marked for
 * API level 29 and later.
 */
package app.trace;

import android.os.Trace;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

@RequiresApi(29) // 指定此类适用的Android版本（Android 10及以上）
final class TraceApi29 {

    /**
     * 检查当前系统跟踪是否已启用。
     * @return 跟踪是否已启用
     */
    @DoNotInline // 提示编译器不内联此方法
    public static boolean isTraceEnabled() {
        return Trace.isEnabled(); // 返回系统是否启用了性能跟踪
    }
}
