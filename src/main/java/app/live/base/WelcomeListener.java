package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage;

/**
 * Room message callbacks of one kind, as WelcomeMessageForwarder handles them.
 */
public interface WelcomeListener {

    void onWelcomeUser(CommonWelcomeUserMessage message);
}
