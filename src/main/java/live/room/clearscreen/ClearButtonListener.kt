/*
 * Callback for showing the clear-screen button, implemented by ClearScreenComponent.
 */
package live.room.clearscreen

/**
 * 清屏状态下的按钮
 */
public interface ClearButtonListener {
    fun showClearButton();
}
