/*
 * Routes each incoming ErrorInfo to a ListenerHub by its msgType and logs each step under the
 * router's name. Types 18 and 2 go to the hub's dispatchReply, and type 20 goes to
 * dispatchResponse. Both hops are posted through AppThreadManager.runOnMainThread, so hub
 * callbacks run on the main thread. Messages of any other type are neither dispatched nor logged.
 */
package im.dispatch;

import androidx.annotation.NonNull;

import app.im.listener.ListenerHub;
import app.lifecycle3.AppThreadManager;

import protocol.ErrorInfo;

import app.log4.ImLogger;

public class MessageRouter {

  private ListenerHub listener;
  private String name;

  public MessageRouter(@NonNull ListenerHub listener, @NonNull String name) {
    this.name = name;
    this.listener = listener;
  }

  /**
   * The null check happens on the calling thread; the Runnable reads the listener field again when
   * it runs on the main thread.
   */
  private void dispatchResponse(final ErrorInfo msg) {
    if (listener != null) {
      AppThreadManager.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          listener.dispatchResponse(msg);
        }
      });
    }
  }

  private void dispatchEvent(final ErrorInfo msg) {
    if (listener != null) {
      AppThreadManager.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          listener.dispatchReply(msg);
        }
      });
    }
  }

  /**
   * Each handled type returns right after logging, so a message reaches at most one branch of the
   * checks.
   */
  public void onMessageReceived(ErrorInfo msg) {
    String logPrefix = "s1. GetNewByteMsgFromConn";
    try {
      if (msg.msgType == 18) {
        dispatchEvent(msg);
        String s6 = "s6. SendMsg get Response ByteData! MsgUniqueId=" + msg.msgId + " MsgName=" + msg.uri;
        ImLogger.logSendMsg(name, s6);
        return;
      }

      if (msg.msgType == 20) {
        dispatchResponse(msg);
        String s1 = logPrefix + ", Kind of msg is " + msg.uri + ", Msg requestId:" + msg.msgId;
        ImLogger.logReceiveMsg(name, s1);
        return;
      }

      if (msg.msgType == 2) {
        dispatchEvent(msg);

        String logMsg = "s6. Send HB ! Get HB Response! MsgUniqueId=" + msg.msgId;
        ImLogger.logSendMsg(name, logMsg);
        return;
      }
    }
    catch (Exception err) {
      //把所有不能解析的都当作msg
      dispatchResponse(msg);

      // On the exception path the message goes to dispatchResponse whatever its type, then it is
      // logged twice: once as a received message and once with the exception's text.
      String logMsg = "s1. GetNewByteMsgFromConn, Kind of msg is " + msg.uri
              + "PbMsg Detail:" + msg.msgId;
      ImLogger.logReceiveMsg(name, logMsg);

      String logExceptionMsg = "s1. GetNewByteMsgFromConn Kind of msg is " + msg.uri + "Exception Happens When getMessageUniqueId, ErrInfo:" + err.getMessage();
      ImLogger.logException(name, logExceptionMsg);
    }
  }

  public void close() {

  }

}
