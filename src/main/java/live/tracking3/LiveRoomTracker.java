/*
 * Static helpers that send live-room analytics events through ZalviDorManager.TraceBuilder. Each
 * method reads the live id, room id, live type and anchor id from the LiveRoomInfoManager
 * singleton at call time, so an event reflects whichever room is current when it is sent. The
 * events carry a fixed numeric click id and the page name "liveRoom".
 */
package live.tracking3;

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

public class LiveRoomTracker {



    public static void trackRoomView() {
        // The "" + prefix turns each numeric id into a string field; a null value would become the
        // text "null".
        new ZalviDorManager.TraceBuilder()
                .click(44600)
                .put("currPage", "liveRoom")
                .put("liveId", "" + LiveRoomInfoManager.getInstance().getLiveId())
                .put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType())
                .put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                .createTrace();
    }

    public static void trackScreenRotation(boolean isOfficialLive, String screenDirection) {
        // Uses the same click id as trackRoomView and adds isOfficialLive, which becomes "true" or
        // "false", plus the caller's screenDirection string unchanged.
        new ZalviDorManager.TraceBuilder()
                .click(44600)
                .put("currPage", "liveRoom")
                .put("isOfficialLive", "" + isOfficialLive)
                .put("liveId", "" + LiveRoomInfoManager.getInstance().getLiveId())
                .put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType())
                .put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                .put("screenDirection", screenDirection)
                .createTrace();
    }

    public static void trackButtonClick(String buttonTitle) {
        // The anchor flag is read once from LiveRoomInfoManager and then mapped to the
        // isLiveAnchor string below.
        boolean isMainAnchor = LiveRoomInfoManager.getInstance().isAnchor();
        new ZalviDorManager.TraceBuilder()
                .click(40280)
                .put("currPage", "liveRoom")
                .put("liveId", "" + LiveRoomInfoManager.getInstance().getLiveId())
                .put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType())
                .put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                .put("ubt_buttonTitle", buttonTitle)
                // 0 主播  1 观众
                .put("isLiveAnchor", isMainAnchor ? "0" : "1")
                .createTrace();
    }
}
