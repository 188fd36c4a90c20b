/*
 * Adapts the container's panel events into a smaller set of overridable callbacks.
 * createPanelListener returns an anonymous listener in which each event calls one of the open
 * methods below. The volume, setting, BGM, shield-effect and sync events are all reduced to
 * onMenuToggle with a fixed menu label, and subclasses override the callbacks they handle.
 */
package app.live.pia

import com.obratec.ting.android.live.biz.pia.panel.view.PiaControlViewContainer

/**
 * 戏曲控制面板关键事件监听器
 */
open class PiaPanelEventHandler : PiaPanelListener {

    /**
     * 创建一个PanelEventListener，将面板事件转发到本类的回调
     */
    fun createPanelListener(): PiaControlViewContainer.PanelEventListener {
        // Each call builds a new listener bound to this handler. The presenter requests one on
        // every setInteractListener call with a non-null handler.
        return object : PiaControlViewContainer.PanelEventListener {
            override fun onStartClicked() {
                onCloseClick()
            }

            override fun onVolumeClicked() {
                onMenuToggle("调音", false)
            }

            override fun onPanelFolded() {
                setPanelExpanded(true)
            }

            override fun onScrollProgressChanged(progress: Float) {
                onProgressChanged(progress)
            }

            override fun onSettingClicked() {
                onMenuToggle("设置", false)
            }

            override fun onBgmClicked() {
                onMenuToggle("BGM", false)
            }

            override fun onPanelExpanded() {
                setPanelExpanded(false)
            }

            override fun onPanelCloseRequested() {
                onBgmClick()
            }

            /**
             * Toggle events pass their new state as stateOnIfExist, while the plain button clicks
             * always pass false.
             */
            override fun onShieldEffectToggled(shieldEffect: Boolean) {
                onMenuToggle("屏蔽\n特效", shieldEffect)
            }

            override fun onPanelOpenRequested() {
                onSettingsClick()
            }

            override fun onSyncToggled(syncOn: Boolean) {
                onMenuToggle("同步", syncOn)
            }

        }
    }

    /**
     * 面板展开状态变化
     */
    open fun setPanelExpanded(panelExpanded: Boolean) {
        throw NullPointerException()
    }

    /**
     * 菜单点击
     *
     * @param menuName       菜单名称
     * @param stateOnIfExist 菜单的开关状态（如有）
     */
    open fun onMenuToggle(menuName: String, stateOnIfExist: Boolean) {
        throw NullPointerException()
    }

    open fun onProgressChanged(currentProgress: Float) {
        throw NullPointerException()
    }

    open fun onSettingsClick() {
        throw NullPointerException()
    }

    open fun onBgmClick() {
        throw NullPointerException()
    }

    open fun onCloseClick() {
        throw NullPointerException()
    }
}
