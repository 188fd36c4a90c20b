package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage;

/**
 * Room message callbacks of one kind, as CdnStatusAdapter handles them.
 */
public interface CdnStatusListener {

    void handleCdnStatus(CommonCdnStatusMessage message);
}
