package savedstate

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * [SavedStateRegistry] 的控制器，负责将其与 [owner] 的生命周期关联。
 *
 * 通过 [create] 创建后，由 [performAttach] 建立关联，[performRestore] 恢复状态，[performSave] 保存状态。
 * 持有的 [SavedStateRegistry] 可通过 [savedStateRegistry] 获取。
 */
class SavedStateController private constructor(
    private val owner: SavedStateOwner
) {

    companion object {
        /**
         * 为 [owner] 创建 [SavedStateController]
         */
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }

    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()

    private var attached = false

    /**
     * 将 [savedStateRegistry] 关联到 [owner] 的生命周期，只能在 owner 初始化阶段调用
     */
    @MainThread
    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching after the owner leaves INITIALIZED throws IllegalStateException.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        // Recreator is added to the lifecycle before the registry attaches to it.
        lifecycle.a(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)

        attached = true
    }

    /**
     * 从 [savedState] 恢复 [savedStateRegistry] 的状态，若尚未关联则先调用 [performAttach]
     */
    @MainThread
    fun performRestore(savedState: Bundle?) {
        // Attaches lazily, so the INITIALIZED check also applies to the first restore.
        if (attached.not()) { performAttach() }

        val lifecycle = owner.lifecycle
        // Restoring once the owner is STARTED or later throws IllegalStateException.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateRegistry.f(savedState)
    }

    /**
     * 将 [savedStateRegistry] 的状态保存到 [outBundle] 内
     */
    @MainThread
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.g(outBundle)
    }

}
