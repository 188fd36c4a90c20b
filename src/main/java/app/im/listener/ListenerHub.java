/*
 * Declares a registry of listener types, with an add and a remove method for each. Dispatch
 * methods fan an event out to the listeners of the matching type, and sendMessage hands a task and
 * its write callback to whatever send listeners are registered.
 */
package app.im.listener;

import app.renvera.ImErrorSubscriber;

import sending.WriteTask;

import protocol.ErrorInfo;

import java.util.List;

import net.torbeto.SendTaskInfo;

import valtalio.ValtaLio;

import status.ConnStatus;

import listener.InitListener;

public interface ListenerHub {

  void addConnectListener(InitListener connectListener);

  void addStateListener(StateListener stateListener);

  void addMessageListener(MessageListener messageListener);

  void addTimeListener(TimeListener timeListener);

  void addMessagesListener(MessagesListener messagesListener);

  void addSendListener(SendListener sendListener);

  void addResponseListener(ResponseListener responseListener);

  void addReplyListener(ReplyListener replyListener);

  void addDataListener(ImErrorSubscriber dataListener);

  void removeConnectListener(InitListener connectListener);

   void removeStateListener(StateListener stateListener);

   void removeMessageListener(MessageListener messageListener);

   void removeTimeListener(TimeListener timeListener);

   void removeMessagesListener(MessagesListener messagesListener);

   void removeSendListener(SendListener sendListener);

   void removeResponseListener(ResponseListener responseListener);

   void removeReplyListener(ReplyListener replyListener);

   void removeDataListener(ImErrorSubscriber dataListener);

   /**
    * Connection errors go to InitListener instances, not to StateListener.
    */
   void dispatchError(ConnStatus state, String errInfo);

   void dispatchMessages(List<SendTaskInfo> taskInfos,int errCode,String errInfo);


   void dispatchMessage(SendTaskInfo taskInfo);

   void dispatchTime(long time);

   void dispatchResponse(ErrorInfo errorInfo);

   void dispatchReply(ErrorInfo errorInfo);

   void dispatchData(ValtaLio valtaLio);

   /**
    * The callback is passed through with the task, so the result of the write is reported by
    * whoever handles the send.
    */
   void sendMessage(SendTaskInfo taskInfo, WriteTask.WriteCallback callback);

  public interface StateListener{

    }
    public interface ResponseListener {
       void onResponse(ErrorInfo errorInfo);
    }public interface ReplyListener {
       void onReply(ErrorInfo errorInfo);
    }

    public interface TimeListener{
       void onTime(long time);

    }

    public interface MessagesListener{
       void onMessages(List<SendTaskInfo> taskInfo,int errCode ,String errInfo);

    }
    public interface MessageListener{
       void onMessage(SendTaskInfo taskInfo);

    }


       /**
        * Gets the caller's write callback together with the task.
        */
       public interface SendListener {
        public void onSend(SendTaskInfo taskInfo, WriteTask.WriteCallback callback);
    }
}
