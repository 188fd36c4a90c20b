package micbiz;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;

/**
 * The audience mic component ("AudienceMicComponent"): told when the official channel switches
 * and of the mic-PK panel's sync and score messages.
 */
public interface IAudienceMicComponent {
    void onOfficialSwitch(boolean switched);

    void onStreamEvent(CommonMicPkPanelSyncRsp panelSync);

    void onPlayerEvent(CommonMicPkPanelScore panelScore);
}
