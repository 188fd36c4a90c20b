package app.room.mode;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;

import java.util.List;

/**
 * 房间模式切换
 */
public interface RoomModeSwitchView {

    /**
     * 显示确认模式切换的对话框
     */
    void showSwitchDialog();

    /**
     * 设置是否为主持人模式
     */
    void setHostMode(boolean manager);

    /**
     * 设置当前房间模式
     */
    void setCurrentMode(int mode);

    /**
     * 设置模式列表
     */
    void setMenuList(List<RoomMenuData.MenuList> menuList);

    /**
     * 根据房间模式获取模式名称
     *
     * @param roomMode 房间模式
     * @return 房间模式名称, 没有时为空字符串
     */
    String getMenuName(int roomMode);

    /**
     * 选中房间模式
     *
     * @param mode 需要开启的房间模式, 0 表示关闭当前模式
     * @param name 房间模式名称
     */
    void onModeSelected(int mode, String name);

}
