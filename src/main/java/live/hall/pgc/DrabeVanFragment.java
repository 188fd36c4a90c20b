package live.hall.pgc;

import androidx.fragment.app.Fragment;

import app.live.base.PlayerCallback;

import com.obratec.ting.android.live.hall.entity.RoomPlayRuleInfo;
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView;
import com.obratec.ting.android.live.host.components.RoomComponentContract;

/**
 * Looked up as a component by BaseLiveComponent, whose getRoomFragment and queryPlayRule delegate
 * to the methods here.
 */
public interface  DrabeVanFragment extends RoomComponentContract {

    /**
     * 得到房间内部Fragment
     */
    public EntHallSeatView getRoomFragment();

    /**
     * 展示播放规则
     */
    void showPlayRule(RoomPlayRuleInfo info);

    /**
     * 关注房间 (the follow-room guide's button)
     */
    public void followRoom();

    /**
     * 提示打开通知 (after a follow, when notifications are off)
     */
    public void showNotificationGuide();

    /**
     * 得到Fragment
     */
    Fragment getFragment();

    /**
     * 查询播放规则
     */
    PlayerCallback queryPlayRule(String userId);

}
