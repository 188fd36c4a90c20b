package app.room.mode;

/**
 * 模式切换确认后的回调
 */
public interface ModeSwitchCallback {

    /**
     * 确认切换对话框后调用
     */
    void applySwitch();

}
