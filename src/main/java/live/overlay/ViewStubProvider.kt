package live.overlay

import android.view.ViewStub

/**
 * ViewStub 提供者接口
 * 定义提供 ViewStub 的标准接口
 */
interface ViewStubProvider {
    /**
     * May return null, so callers must handle a missing stub.
     */
    fun getViewStub(): ViewStub?
}
