package official;

import com.obratec.ting.android.live.common.lib.entity.LiveOfficialNoticeMessage;

/**
 * The official-room component ("OfficialComponent"): the official notices.
 */
public interface IOfficialComponent {
    void onOfficialNotice(LiveOfficialNoticeMessage message);
}
