/*
 * Implements the listener registry with one CopyOnWriteArrayList per listener type. Adding skips
 * null and any listener already present by equals, so each listener is stored at most once;
 * removing an absent listener does nothing. Each dispatch method calls every listener of its type
 * in registration order on the caller's thread. Because copy-on-write lists iterate over a
 * snapshot, a listener may add or remove listeners during a dispatch without breaking the loop,
 * and the change takes effect from the next dispatch.
 */
package app.im.listener;

import app.renvera.ImErrorSubscriber;

import sending.WriteTask;

import protocol.ErrorInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.torbeto.SendTaskInfo;

import valtalio.ValtaLio;

import status.ConnStatus;

import listener.InitListener;
import callbacks.SendCallback;

public class ListenerHubImpl implements ListenerHub{
  /**
   * The lists have package access, so other classes in this package can reach them directly.
   */
  List<InitListener> connectListeners = new CopyOnWriteArrayList<>();
   List<SendListener> sendListeners = new CopyOnWriteArrayList<>();
   List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
   List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
   List<TimeListener> timeListeners = new CopyOnWriteArrayList<>();
   List<SendCallback> eventListeners = new CopyOnWriteArrayList<>();
   List<ReplyListener> replyListeners = new CopyOnWriteArrayList<>();
   List<ResponseListener> responseListeners = new CopyOnWriteArrayList<>();
   List<MessagesListener> messagesListeners = new CopyOnWriteArrayList<>();
   List<ImErrorSubscriber> dataListeners = new CopyOnWriteArrayList<>();

  @Override
  public void addConnectListener(InitListener connectListener) {
    // contains is a linear scan over the list, so the cost of registering grows with the number of
    // listeners already held.
    if (connectListener != null && !connectListeners.contains(connectListener)) {
      connectListeners.add(connectListener);
    }
  }


  @Override
  public void addStateListener(StateListener stateListener) {
    if (stateListener != null && !stateListeners.contains(stateListener)) {
      stateListeners.add(stateListener);
    }
  }

  @Override
  public void addMessageListener(MessageListener messageListener) {
    if (messageListener != null && !messageListeners.contains(messageListener)) {
      messageListeners.add(messageListener);
    }
  }

  @Override
  public void addTimeListener(TimeListener timeListener) {
    if (timeListener != null && !timeListeners.contains(timeListener)) {
      timeListeners.add(timeListener);
    }
  }

  @Override
  public void addMessagesListener(MessagesListener messagesListener) {
    if (messagesListener != null && !messagesListeners.contains(messagesListener)) {
      messagesListeners.add(messagesListener);
    }
  }

  @Override
  public void addSendListener(SendListener sendListener) {
    if (sendListener != null && !sendListeners.contains(sendListener)) {
      sendListeners.add(sendListener);
    }
  }

  @Override
  public void addResponseListener(ResponseListener responseListener) {
    if (responseListener != null && !responseListeners.contains(responseListener)) {
      responseListeners.add(responseListener);
    }
  }

  @Override
  public void addReplyListener(ReplyListener replyListener) {
    if (replyListener != null && !replyListeners.contains(replyListener)) {
      replyListeners.add(replyListener);
    }
  }

  @Override
  public void addDataListener(ImErrorSubscriber dataListener) {
    if (dataListener != null && !dataListeners.contains(dataListener)) {
      dataListeners.add(dataListener);
    }
  }

   @Override
   public void removeConnectListener(InitListener connectListener){
     // remove matches by equals and takes out the single stored copy, since add never stores
     // duplicates.
     connectListeners.remove(connectListener);
  }

   @Override
   public void removeStateListener(StateListener stateListener) {
     stateListeners.remove(stateListener);
  }

   @Override
   public void removeMessageListener(MessageListener messageListener) {
     messageListeners.remove(messageListener);
  }

   @Override
   public void removeTimeListener(TimeListener timeListener){
     timeListeners.remove(timeListener);
  }
   @Override
   public void removeMessagesListener(MessagesListener messagesListener){
     messagesListeners.remove(messagesListener);
  }
   @Override
   public void removeSendListener(SendListener sendListener) {
     sendListeners.remove(sendListener);
  }
   @Override
   public void removeResponseListener(ResponseListener responseListener) {
     responseListeners.remove(responseListener);
  }
   @Override
   public void removeReplyListener(ReplyListener replyListener) {
     replyListeners.remove(replyListener);
  }
   @Override
   public void removeDataListener(ImErrorSubscriber dataListener) {
     dataListeners.remove(dataListener);
  }

   @Override
   public void dispatchError(ConnStatus state, String errInfo) {
    for(InitListener listener : connectListeners){
      // The middle argument is always null here; only the status and the text are passed on.
      listener.onConnStatusChanged(state,null,errInfo);
    }
  }

   @Override
   public void dispatchMessages(List<SendTaskInfo> taskInfos, int errCode, String errInfo) {
    for(MessagesListener messagesListener:messagesListeners){
      messagesListener.onMessages(taskInfos,errCode,errInfo);
    }
  }
   @Override
   public void dispatchMessage(SendTaskInfo taskInfo) {
    for(MessageListener messageListener : messageListeners){
      messageListener.onMessage(taskInfo);
    }
  }

   @Override
   public void dispatchTime(long time) {
    for(TimeListener timeListener : timeListeners){
      timeListener.onTime(time);
    }
  }

   @Override
   public void dispatchResponse(ErrorInfo errorInfo) {
     for(ResponseListener responseListener : responseListeners){
      responseListener.onResponse(errorInfo);
    }
  }

  @Override
  public void dispatchReply(ErrorInfo errorInfo) {
    for(ReplyListener replyListener : replyListeners){
      replyListener.onReply(errorInfo);
    }
  }

  @Override
  public void dispatchData(ValtaLio valtaLio) {
    if(!dataListeners.isEmpty()){
      for(ImErrorSubscriber errorSubscriber : dataListeners){
        errorSubscriber.onReport(valtaLio);
      }
    }
  }

  @Override
  public void sendMessage(SendTaskInfo taskInfo, WriteTask.WriteCallback callback) {
      // With no send listener registered, nothing will write the task, so the callback fails at
      // once with 10001.
      if (sendListeners.isEmpty()) {
        if (null != callback) {
          callback.onFail(10001, "System Init Failed! Check Code!");
        }
      } else {
        // Every send listener gets the same task and callback; with two registered, the task is
        // offered twice and both may call the callback.
        for (SendListener sendListener : sendListeners) {
          sendListener.onSend(taskInfo, callback);
        }
      }
  }

}
