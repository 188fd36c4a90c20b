/*
 * Callback that receives an IxdaVanSettingModelV2 result together with a ChatUserLiveStatus in a
 * single notification.
 */
package ixdavan.callback;

import com.obratec.ting.android.host.data.model.message.IxdaVanSettingModelV2;
import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;

public interface IxdaVanStatusListener {
    void onSettingStatus(IxdaVanSettingModelV2 res, ChatUserLiveStatus chatUserLiveStatus);
}
