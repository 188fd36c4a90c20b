/*
 * Drives room mode switching by keeping the current mode and a display name for each mode,
 * confirming each choice in a dialog, and sending the chosen mode through a request object taken
 * from the room fragment. Names come from setMenuList, which maps menu ids to mode numbers, and
 * from onModeSelected. currentMode is set by setCurrentMode, or after a successful response. Only
 * one dialog is held in switchDialog: each new dialog dismisses the previous one, and its
 * onDestroy clears the field. onAttachRoom must run before a switch can be sent; while detached, a
 * send only shows a debug toast.
 */
package app.room.mode;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.live.hall.LiveHallRequests;
import live.hall.pgc.BaseLiveComponent;
import app.stats2.ToastUtil;
import chatroom.ChatRoomConnectionManager.ResultCallback;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import vellerio.EmptySimpleConfirmListener;
import vellerio.SimpleConfirmDialog;
import vellerio.SimpleConfirmParams;

import java.util.List;
import java.util.Locale;

public class RoomModeSwitchPresenter extends BaseLiveComponent implements RoomModeSwitchView {

    /**
     * Compared in onModeSelected so that re-selecting the active mode is skipped, and named in the
     * close message when mode 0 is chosen.
     */
    private int currentMode;
    private boolean hostMode;
    /**
     * Keyed by mode number, not by menu id; a later put for the same mode replaces the earlier
     * name.
     */
    private final SparseArray<String> menuNames = new SparseArray<>();

    /**
     * 切换房间状态确认对话框
     */
    private SimpleConfirmDialog switchDialog;
    /**
     * Set in onAttachRoom and cleared in onDetachRoom; it stays null while detached or if the
     * service lookup threw.
     */
    private LiveHallRequests entMessageManager;

    private String formatCloseMessage(int mode) {
        return String.format(Locale.CHINA, "确认关闭%s？", getMenuName(mode));
    }

    private String formatSwitchMessage(int mode) {
        return String.format(Locale.CHINA, "确认切换%s？", getMenuName(mode));
    }

    /**
     * The request is asynchronous, and currentMode changes only in onSuccess when the response
     * reports success, so a null or failed response leaves it as it was.
     */
    private void sendModeSwitch(int mode) {
        if (entMessageManager == null) {
            ToastUtil.showDebug("mEntMessageManager == null");
            return;
        }
        entMessageManager.setEntMode(mode, new ResultCallback<BaseCommonChatRsp>() {

            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                if (baseCommonChatRsp != null && baseCommonChatRsp.isSuccess()) {
                    try {
                        String name = getMenuName(mode);
                        // Falls back to a fixed name when no menu name is known, for example for
                        // mode 0, which onModeSelected never stores.
                        if (name.isEmpty()) {
                            name = "普通模式";
                        }
                        ToastUtil.showSuccessToast(String.format(Locale.CHINA, "主持人已开启%s", name));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    currentMode = mode;
                }
            }

            @Override
            public void onError(int i, String s) {
                // Shows the server's message when it has one, otherwise a fixed retry text.
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(s, "模式切换失败，从稍后重试"));
            }
        });
    }

    /**
     * This dialog always targets mode 5, whatever currentMode is.
     */
    @Override
    public void showSwitchDialog() {
        if (switchDialog != null) {
            switchDialog.dismissDialog();
        }

        // Without a child fragment manager no dialog can be created, so the call ends here after
        // the old dialog has already been dismissed.
        if (getChildFragmentManager() == null) {
            return;
        }
        switchDialog = SimpleConfirmDialog.create(getContext(), getChildFragmentManager(), new EmptySimpleConfirmListener() {

            @Override
            public void onDestroy() {
                // Clearing the field keeps later calls from dismissing a dialog that is already
                // gone.
                switchDialog = null;
            }

            @Override
            public void configure(@NonNull SimpleConfirmParams params) {
                params.setContent(formatSwitchMessage(5));
            }

            @Override
            public void onConfirm() {
                sendModeSwitch(5);

                try {
                    // Runs right after the request is sent, without waiting for its result; a
                    // failed lookup or callback is only logged.
                    getComponent(ModeSwitchCallback.class).applySwitch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void setHostMode(boolean manager) {
        this.hostMode = manager;
    }

    @Override
    public void setCurrentMode(int mode) {
        currentMode = mode;
    }

    @Override
    public void setMenuList(List<RoomMenuData.MenuList> menuList) {
        // A null list leaves the stored names untouched, and ids other than 1 to 4 are ignored;
        // for example, menu id 1 named X is stored under mode 3.
        if (menuList != null) {
            for (RoomMenuData.MenuList menu : menuList) {
                // 菜单 id 映射为房间模式
                switch ((int) menu.id) {
                    case 3:
                        menuNames.put(2, menu.name);
                        break;
                    case 2:
                        menuNames.put(4, menu.name);
                        break;
                    case 1:
                        menuNames.put(3, menu.name);
                        break;
                    case 4:
                        menuNames.put(5, menu.name);
                        break;
                }
            }
        }


    }

    @Override
    public String getMenuName(int mode) {
        // An unknown mode yields an empty string, never null.
        String s = menuNames.get(mode);
        return s == null ? "" : s;
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        // A failed lookup or cast is logged and leaves the field null.
        try {
            entMessageManager = (LiveHallRequests) getRoomFragment().getService("EntMessageManager");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        // Dismisses any open dialog so that no confirmation remains open after the room is
        // detached.
        if (switchDialog != null) {
            switchDialog.dismissDialog();
            switchDialog = null;
        }
        entMessageManager = null;
    }

    @Override
    public void onModeSelected(int mode, String name) {
        // Mode 0 means closing the current mode, so no name is stored for it.
        if (mode != 0) menuNames.put(mode, name);

        // For example, with currentMode 3 and mode 3, only a toast is shown and no dialog or
        // request follows.
        if (currentMode == mode) {
            ToastUtil.showToast(String.format(Locale.CHINA, "当前已经是%s了哦", name));
            return;
        }

        if (switchDialog != null) {
            switchDialog.dismissDialog();
        }

        if (getChildFragmentManager() == null) {
            return;
        }

        switchDialog = SimpleConfirmDialog.create(getContext(), getChildFragmentManager(), new EmptySimpleConfirmListener() {

            @Override
            public void onDestroy() {
                switchDialog = null;
            }

            @Override
            public void configure(@NonNull SimpleConfirmParams params) {
                // For closing, the message names the current mode as it is when the dialog is
                // configured.
                if (mode == 0) {
                    params.setContent(formatCloseMessage(currentMode));
                } else {
                    params.setContent(formatSwitchMessage(mode));
                    params.setPositiveBtnContent("确认");
                }
            }

            @Override
            public void onConfirm() {
                sendModeSwitch(mode);
            }

        });
    }

}
