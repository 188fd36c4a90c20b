/*
 * Performs a visitor login from the login info, a message listener and a user id.
 */
package app.galroren;

import app.net.message.MessageListener;

import com.obratec.ting.android.im.galroren.model.VisitorLoginInfo;

public interface VisitorLoginListener {

    void login(VisitorLoginInfo loginInfo, MessageListener messageListener, String userId);
}
