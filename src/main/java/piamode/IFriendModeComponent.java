package piamode;

import app.livesettings.LiveAreaConfigListBean;

import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;

/**
 * The friends mode of the audience room ("FriendModeComponent"), as the room page drives it:
 * room detail and live state, area config, skin background, PK animation and the official
 * channel switches.
 */
public interface IFriendModeComponent {
    void updateRoomDetail(PersonLiveDetail detail);

    void updateLiveStatus(boolean liveEnded);

    void onAreaConfigUpdate(LiveAreaConfigListBean areaConfigList);

    void updateBackground(String bgUrl);

    void onNewPkAnim(LiveNewPkAnimMessage message);

    void onOfficialLiveEnd(PersonLiveDetail detail);

    void onOfficialSwitchEnd();
}
