/*
 * Adds automatic re-login to ChatRoomManager through three RetryControllers: one for the control
 * link, one for the push link and one that fetches fresh login info and relogs both links.
 * Status-change callbacks report errors to a controller. retryConnect, retryPush and onRetry are
 * the target methods the controllers are built against, and each re-login reports success or error
 * back to the controller it was given. Every async result is dropped once isStale says its join id
 * is out of date, so a later join is not disturbed.
 */
package app.chatroom;

import android.content.Context;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.lib.model.ChatRoomLoginInfo;
import com.obratec.ting.android.xmutil.Logger;

import im.callback.MessageCallback;
import im.callback.SimpleCallback;
import app.netstate.NetworkListener;
import app.netstate.NetworkStateManager;
import reconnect.BackoffRetry;
import reconnect.ConnectRetry;
import reconnect.PushRetry;
import reconnect.RetryController;
import im.callback.GenericCallback;
import im.roomconnection.ChatRoomClient;

  public class ImChatRoomClient extends ChatRoomManager implements ImChatRoomApi,
    NetworkListener
{
  /**
   * All three are built in the constructor, reset together in resetJoinState and restart backoff
   * together on network events.
   */
  private RetryController controlLink;
  private RetryController pairLink;
  private RetryController pushLink;

  /**
   * Registers with the shared NetworkStateManager; release removes this listener again.
   */
  public ImChatRoomClient(Context context, ChatRoomClient chatRoomClient)
  {
    super(context, chatRoomClient);
    this.controlLink = new ConnectRetry(this);
    this.pushLink = new PushRetry(this);
    this.pairLink = new BackoffRetry<>(this);
    NetworkStateManager.getInstance(context).addListener(this);
  }

  public static ImChatRoomApi create(Context context, ChatRoomClient chatRoomClient)
  {
    return new ImChatRoomClient(context, chatRoomClient);
  }

  /**
   * Logs the control link in again and reports the outcome to retryController, unless joinId has
   * gone stale by the time the callback runs.
   */
  private void reLoginControlConnection(final long joinId, final RetryController retryController)
  {
    loginControlLink(joinTime, new MessageCallback()
    {
      @Override
      public void onFail(int code, String message)
      {
        Logger.d(TAG, "reLoginControlConnectionWithJoinId onFail");
        if (isStale(joinId))
          return;
        retryController.onConnectError();
      }

      @Override
      public void onMessage(Message message)
      {
        Logger.d(TAG, "reLoginControlConnectionWithJoinId onSuccess");
        if (isStale(joinId))
          return;
        retryController.onConnectSuccess();
      }
    });
  }

  /**
   * Works in two steps: requestLoginInfo fetches fresh login info, then loginBothLinks logs in
   * with it. A failure in either step reaches retryController through loginCallback. If info or
   * joinData is null, neither success nor error is reported.
   */
  private void reLoginPairConnection(final long joinId, final RetryController retryController)
  {
    final SimpleCallback loginCallback = new SimpleCallback()
    {
      @Override
      public void onFail(int code, String message)
      {
        Logger.d(TAG, "reLoginPairConnectionWithJoinId onFail");
        if (isStale(joinId))
          return;
        retryController.onConnectError();
      }

      @Override
      public void onSuccess()
      {
        Logger.d(TAG, "reLoginPairConnectionWithJoinId onSuccess");
        if (isStale(joinId))
          return;
        retryController.onConnectSuccess();
      }
    };
    Logger.i("xm_live", "startLogin " + this.joinData);
    requestLoginInfo(this.joinData, new GenericCallback<ChatRoomLoginInfo>()
    {
      @Override
      public void onFail(int code, String message)
      {
        Logger.d(TAG, "reLoginPairConnectionWithJoinId requestLoginInputParams onFail");
        if (isStale(joinId))
          return;
        loginCallback.onFail(code, message);
      }

      @Override
      public void onSuccess(ChatRoomLoginInfo info)
      {
        Logger.d(TAG, "reLoginPairConnectionWithJoinId requestLoginInputParams onSuccess");
        if (isStale(joinId))
          return;
        if ((info != null) && (joinData != null))
        {
          // The fresh userId and timestamp go into joinData, and both server address lists are
          // replaced, before the links log in.
          joinData.userId = info.userId;
          joinData.timestamp = info.timeStamp;
          controlCsInfos = info.controlCsInfo;
          pushCsInfos = info.pushCsInfo;
          loginBothLinks(joinId, loginCallback);
        }
      }
    });
  }

  /**
   * Follows the same stale-check pattern for the push link through loginPushLink.
   */
  private void reLoginPushConnection(long joinId, RetryController retry) {
    loginPushLink(joinId, new MessageCallback() {
		@Override
		public void onMessage(Message data) {
			Logger.d(TAG, "reLoginPushConnectionWithJoinId onSuccess");
			if (isStale(joinId)) {
				return;
			}
			retry.onConnectSuccess();
		}

        @Override
        public void onFail(int code, String reason) {
            Logger.d(TAG, "reLoginPushConnectionWithJoinId onFail");
            if (isStale(joinId)) {
                return;
            }
			retry.onConnectError();
		}
	});
}

  /**
   * A control break that needs re-login is reported to pairLink, so both links are relogged, not
   * just the control link.
   */
  @Override
  protected void onControlStatusChanged(int imStatus, boolean isNeedReLogin, int messageCode)
  {
    super.onControlStatusChanged(imStatus, isNeedReLogin, messageCode);
    if (isNeedReLogin)
      this.pairLink.onConnectError();
    Logger.d(TAG, "onControlCatchIMConnectionBreak " + imStatus + " isNeedReLogin " + isNeedReLogin + " message " + messageCode);
  }

  /**
   * A push break that needs re-login only touches the push controller.
   */
  @Override
  protected void onPushStatusChanged(int imStatus, boolean isNeedReLogin, int messageCode)
  {
    super.onPushStatusChanged(imStatus, isNeedReLogin, messageCode);
    if (isNeedReLogin)
      this.pushLink.onConnectError();
    Logger.d(TAG, "onPushCatchIMConnectionBreak " + imStatus + " isNeedReLogin " + isNeedReLogin + " message " + messageCode);
  }

  /**
   * Does nothing when no join data is held; otherwise relogs both links for the current joinTime.
   */
  @Override
  public void onRetry(RetryController retryController)
  {
    if (this.joinData == null)
      return;
    reLoginPairConnection(this.joinTime, retryController);
  }

  @Override
  protected void resetJoinState()
  {
    super.resetJoinState();
    this.controlLink.reset();
    this.pushLink.reset();
    this.pairLink.reset();
  }

  /**
   * Clears the cached control addresses before relogging the control link; retryPush does the same
   * for the push addresses.
   */
  @Override
  public void retryConnect(RetryController retryController)
  {
    this.controlCsInfos = null;
    reLoginControlConnection(this.joinTime, retryController);
  }

  @Override
  public void retryPush(RetryController retryController)
  {
    this.pushCsInfos = null;
    reLoginPushConnection(this.joinTime, retryController);
  }

  /**
   * When the network comes up or changes type, backoff restarts on all three controllers; losing
   * the network changes nothing.
   */
  @Override
  public void onNetworkAvailable(int type)
  {
    this.controlLink.restartBackoff();
    this.pairLink.restartBackoff();
    this.pushLink.restartBackoff();
  }

  @Override
  public void onNetworkChanged(int oldType, int newType)
  {
    this.controlLink.restartBackoff();
    this.pairLink.restartBackoff();
    this.pushLink.restartBackoff();
  }

  @Override
  public void onNetworkLost()
  {
  }

  /**
   * Removes the network listener added in the constructor after the base release.
   */
  @Override
  public void release()
  {
    super.release();
    NetworkStateManager.getInstance(this.context).removeListener(this);
  }
}
