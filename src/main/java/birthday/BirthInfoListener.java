/*
 * Callback taking one CommonBirthInfoMessage, implemented by BirthDayComponent.
 */
package birthday;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonBirthInfoMessage;

public interface BirthInfoListener {
    void onBirthInfo(CommonBirthInfoMessage commonBirthInfoMessage);
}
