package guide;

import com.obratec.ting.android.live.common.lib.entity.LiveGuardGuideBean;
import com.obratec.ting.android.live.common.lib.entity.LiveRemindPkMsg;
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify;

/**
 * The chat-list guides of the room ("ChatListGuideComponent"): first charge, guard, PK reminder and say-hi.
 */
public interface IChatListGuideComponent {
    void showFirstCharge(FirstChargeNotify notify);
    void showGuardGuide(LiveGuardGuideBean guideBean);
    void showRemindPk(LiveRemindPkMsg msg);
    void showSayHiGuide();
}
