/*
 * Gives room-mode blocks read access to the room they run in: login, live and mode flags, host and
 * room IDs, live details, the hosting fragment and activity, and view lookup. findBlock lets one
 * block reach another by class; BaseRoomModeBlock uses it to fetch the room control.
 */
package live.bgsound.player;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import galdara.GaldaRaViewModel;

import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.host.components.LiveRoomComponentHost;
import com.obratec.ting.android.live.host.components.FragmentHostComponent;
import com.obratec.ting.android.calravio.fragment.love.BaseLoveSeatListener;
import com.obratec.ting.android.calravio.view.mode.LiveRoomInfo;
import com.obratec.ting.android.calravio.view.mode.RoomModeHelper;

public interface RoomContext {
    boolean isLoggedIn();

    boolean isClosed();

    BaseLoveSeatListener getLoveFragment();

    boolean isInRoomMode();

    boolean isTeamMode();

    int getLiveType();

    LiveRoomComponentHost<? extends FragmentHostComponent> getComponentHost2();

    boolean isLiving();

    @Nullable
    GaldaRaViewModel getBlockData();

    PersonLiveDetail getLiveDetail();

    boolean canUpdateUi();

    Fragment getFragment();

    /**
     * 获取模式辅助对象
     * @return 模式辅助对象
     */
    RoomModeHelper getModeManager();


    Activity getActivity();

    /**
     * 获取主持UID
     * @return 主持UID
     */
    long getHostUid();

    /**
     * 获取房间ID
     * @return 房间ID
     */
    long getRoomId();

    /**
     * 是否是主持
     * @return 是否是主持
     */
    boolean isAnchor();

    boolean isHostOnMic();

    /**
     * Returns null when no block of the given class is found, as the annotation states.
     */
    @Nullable
    <I> I findBlock(Class<I> blockClass);

    LiveRoomInfo getModeState();

    boolean isFullscreen();

    /**
     * 按 ID 查找视图
     * @param viewId 视图ID
     */
    <V extends View> V findViewById(@IdRes int viewId);
}
