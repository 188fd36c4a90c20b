package live.pk.play;

import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.calravio.view.pk.PkPanelControlView;
import com.obratec.ting.android.calravio.view.pk.PkPanelView;

import java.util.List;

import live.bgsound.player.RoomModeBlock;
import live.pk.PrileTecManager;
import live.pk.entity.CommonPkPanelSyncRsp;

/**
 * Declares what a PK panel host provides: access to the panel and control views and the anchor
 * list, queries for whether PK is enabled or running, and calls that push sync data, room status,
 * results, tips and scores into the view. It also inherits the members of RoomModeBlock.
 */
public interface PkPanelViewCallback extends RoomModeBlock {
    PkPanelControlView getPkPanelControlView();

    List<Anchor> getAnchorList();

    PkPanelView getPkPanelView();

    boolean isPkEnabled();

    boolean isPkRunning();

    void onPkSync(CommonPkPanelSyncRsp commonPkPanelSyncRsp);

    void onRoomStatusChanged(CommonChatRoomStatusChangeMessage message);

    void setControlVisible(boolean visible);

    void showPkResult(PrileTecManager prileTecManager);

    void showPkTip(String tip);

    void updateLiveDetail(PersonLiveDetail personLiveDetail);

    /**
     * Takes both sides' scores and a separate double ratio; how the ratio relates to the scores is
     * left to the implementation.
     */
    void updatePkScore(long homeScore, long visitorScore, double ratio);

    void dismissPkPanel();

    void refreshPkPanel();
}
