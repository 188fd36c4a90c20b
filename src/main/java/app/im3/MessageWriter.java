/*
 * Sends queued write tasks to the server on a background I/O task that starts when the connection
 * hands over its output stream. Callers add tasks through enqueue, or through onInit for
 * heartbeats. The loop takes each task from the shared queue, builds a short heartbeat, long
 * heartbeat or regular packet by type, then encodes and writes it, reporting the outcome to the
 * task's callback. Status changes are stored in state, which gates short heartbeats, and a
 * terminal status calls stop, which stops the queue and sets shutdownTime. When the loop ends it
 * writes what is still queued, clears the queue, then flushes and closes the stream.
 */
package app.im3;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import app.im2.ImCallbacks;
import app.im2.ImCallbacks.ConnInitListener;
import app.im2.ImCallbacks.OnInitListener;
import app.lifecycle3.AppThreadManager;
import app.thread.NamedRunnable;
import heartbeat.HeartbeatConfig;
import sending.WriteTask;
import factory.HeartbeatFactory;
import protocol.ErrorInfo;
import im.codec.PacketCodec;
import im.codec.PacketFactory;
import net.torbeto.SendTaskInfo;
import status.ConnStatus;
import net2.BoundedBlockingQueue;
import clock.Clock2;
import listener.InitListener;
import listener.WriteListener;
import logging.Logger2;

/** Runs a writer task that takes packets and writes them to the server. */
public class MessageWriter implements ConnInitListener, OnInitListener, InitListener, WriteListener {

  /**
   * Null means running. Stop stores the wall-clock time, but isShutdown only tests for non-null.
   */
  protected volatile Long shutdownTime = null;
  /**
   * Starts at IM_IDLE, so short heartbeats fail until a CONNECTED or TESTING status has been seen.
   */
  private ConnStatus state = ConnStatus.IM_IDLE;
  private final String                        name;
  /**
   * Identifies the current loop: a loop whose captured stream differs from this field exits and
   * leaves the queue alone.
   */
  private volatile OutputStream output;
  private final BoundedBlockingQueue<WriteTask>   queue      = new BoundedBlockingQueue<>( 100, true);
  private boolean                             secure;
  private volatile boolean                    initialized;
  private HeartbeatConfig                     config;
  private final ImCallbacks              conn;

  public MessageWriter(@NonNull String name, @NonNull ImCallbacks conn, HeartbeatConfig config) {
    this.name         = name;
    this.conn = conn;
    this.config =  config;
    this.conn.addConnInitListener(this);            // 注册讯道初始化成功监听
    this.conn.addInitListener(this);
    this.conn.addMessageListener(this);
    this.conn.addStateListener(this);
  }

  private boolean isShutdown(){
    return shutdownTime != null;
  }

  /**
   * Clears shutdownTime and restarts the queue before the task starts, so a writer stopped earlier
   * can run again on a new stream.
   */
  private void init(OutputStream inputStream) {
    // 防止重复初始化
    if(initialized){
      return;
    }
    Logger2.info(name, "IMMessageWriter Inited After IM Connect!");
    output = inputStream;
    final OutputStream out = inputStream;
    shutdownTime  = null;
    queue.restart();
    // 开启子线程来循环发送消息
    AppThreadManager.submitIoTask(new NamedRunnable() {
      @Override
      public void run() {
        writeLoop(out);
      }
      @Override
      public String getThreadName() {
        return name + "_IO_Write";
      }
    });
    initialized = true;

  }

  /**
   * Blocks until a task is available. An interrupt returns null, which the loop treats as nothing
   * to send before rechecking shutdown. The interrupt is logged only when the queue was not
   * stopped.
   */
  private WriteTask takeMessage() {
    WriteTask message;
    try {
      message = queue.take();
    } catch (InterruptedException e) {
      if (!queue.isStopped()) {
        Log.i("IMMessageWriter", "Message writer thread was interrupted. Don't do that. Use disconnect() instead.", e);
      }
      return null;
    }
    return message;
  }

  private void notifyWriteError(int code, String s) {
    if(conn != null) {
      AppThreadManager.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          conn.dispatchError(code, s);
        }
      });
    }
  }

  private void writeLoop(final OutputStream out) {
    while (!isShutdown() && out == output) {
      WriteTask wMessage = takeMessage();
      if (wMessage == null) continue;
      ErrorInfo realMesage = null;
      Logger2.trace(name, "IMMessageWriter Write Msg: " + wMessage);
      try {
        // 1、生成消息数据
        SendTaskInfo sendInfo = wMessage.sendInfo;

        int type = sendInfo.type;

        // 根据消息类型构造消息
        if(type == 2){    // 短心跳
          // A short heartbeat (type 2) is sent only in CONNECTED or TESTING state. Otherwise its
          // callback gets 10020 and the task is dropped, while a type 3 long heartbeat is sent in
          // any state.
          if(state != ConnStatus.CONNECTED && state !=ConnStatus.TESTING){
            if (wMessage.callback != null) {
              wMessage.callback.onFail(10020, "Write HeartCheck Msg Failed, errInfo: IMMessageWriter is not in Connected or Testing state!");
            }
            continue;
          }else {
            realMesage = PacketFactory.heartbeatPacket(false, secure, config);
            // The built heartbeat packet takes the task's msgId in place of its own.
            realMesage.msgId = wMessage.sendInfo.msgId;
          }
        }else if(type == 3){   // 长心跳
          realMesage = PacketFactory.heartbeatPacket(true, secure, config);
          realMesage.msgId = wMessage.sendInfo.msgId;
        }else {
          realMesage = PacketFactory.buildPacket(sendInfo);
        }
        // 编码
        byte[] data = PacketCodec.encode(realMesage);
        Logger2.trace(name, "s4. Write MsgContent To IOWriter In Process!: MsgUniqueId=" + wMessage.sendInfo.msgId + " MsgName: "+  wMessage.sendInfo.token + " MsgType: " +  wMessage.sendInfo.type + " isJoinMsg: " +  wMessage.sendInfo.retryable);
        if (data != null) {
          int d = data.length;
          out.write(data, 0, d);
          out.flush();
        }
        if (queue.isEmpty()) {
          out.flush();
        }

        if(wMessage.callback != null){
          wMessage.callback.onSuccess();
        }
        Logger2.trace(name, "s4. Write MsgContent To IOWriter Success! MsgTypeName=" + realMesage.uri + " MsgUniqueId=" + realMesage.msgId);
      } catch(IOException e){
        Logger2.error(name, "Write Msg Catch IOException!", e);
        if(wMessage.callback != null){
          wMessage.callback.onFail(10010, "Write Msg Failed For IOExeception, ErrInfo: " + e.getMessage());
        }
        if(!isShutdown()) {
          notifyWriteError(10010, "Write Msg Failed For IOExeception, ErrInfo: " + e.getMessage());
          Logger2.error(name, "IMMessageWriter Get IOExeception, ErrInfo: " + e.getMessage(), e);
        }
      }
    }
    // Drains leftovers only while this loop still owns output. Tasks are built the same way but
    // without the state check on short heartbeats. A write failure goes to that task's callback
    // alone, and any other exception ends the drain.
    try {
      // 查看queue中是否有数据
      while (out == output && !queue.isEmpty()) {
        WriteTask wMessage = queue.remove();
        ErrorInfo packet = null;
        if (wMessage != null) {
          SendTaskInfo sendInfo = wMessage.sendInfo;
          int type = sendInfo.type;
          // 根据消息类型构造消息
          if(type == 2){    // 短心跳
            packet = PacketFactory.heartbeatPacket(false, secure, config);
            packet.msgId = wMessage.sendInfo.msgId;
          }else if(type == 3){   // 长心跳
            packet = PacketFactory.heartbeatPacket(true, secure, config);
            packet.msgId = wMessage.sendInfo.msgId;
          }else {
            packet = PacketFactory.buildPacket(sendInfo);
          }

          byte[] data = PacketCodec.encode(packet);

          try {
            if (data != null) {
              int d = data.length;
              out.write(data, 0, d);
              out.flush();
            }

            if(wMessage.callback != null){
              wMessage.callback.onSuccess();
            }
            Log.i("IMMessageWriter", "Send message: " + wMessage.getClass().getCanonicalName() + ", Message:" + wMessage);
          } catch (IOException e) {
            if(wMessage.callback != null){
              wMessage.callback.onFail(10010, "Write Msg Failed For IOException, ErrInfo: " + e.getMessage());
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger2.error(name, "IMMessageWriter Exception flushing queue during shutdown, ignore and continue!", e);
    }
    // A loop that has been replaced must not clear tasks already queued for the new stream.
    if (out == output) {
      queue.clear();
    }
    // The stream is flushed and closed whether or not this loop is still current.
    try {
      Logger2.debug(name, "IMMessageWriter Flush stream Os:" + out.toString());
      out.flush();
    } catch (Exception e) {
      e.printStackTrace();
    }finally{
      try {
        Logger2.debug(name, "IMMessageWriter Close stream Os:" + out.toString());
        out.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    Logger2.debug(name, "IMMessageWriter is close!");
  }

  /**
   * Queues a heartbeat: rttType false gives a short heartbeat and true gives a long one. A writer
   * that is not initialized fails the callback with 10001, and an interrupted enqueue fails it
   * with 10010.
   */
  @Override
  public void onInit(boolean rttType, WriteTask.WriteCallback callback) {
    if(initialized) {
      // 先将心跳包加入队列中
      try {
        long writeTime = Clock2.now();
        SendTaskInfo heartInfo = null;
        if(!rttType) {                // 短链
          // Only short heartbeats check for a stopped queue, and only when a callback is given.
          // Without one the task is still enqueued.
          if(queue.isStopped() && callback != null){
            Logger2.trace(name, "Write HeartCheck Msg Failed, errInfo: IMMessageWriter is Shutdown!");
            callback.onFail(10020, "Write HeartCheck Msg Failed, errInfo: IMMessageWriter is Shutdown!");
            return;
          }
          heartInfo = HeartbeatFactory.createShortHeartbeat(writeTime, null);       // 短链
        }else {
          heartInfo = HeartbeatFactory.createLongHeartbeat(writeTime, null);       // 长链
        }
        enqueue(heartInfo, callback);
      } catch (InterruptedException e) {
        e.printStackTrace();
        if(callback != null){
          callback.onFail(10010, "Write HeartCheck Msg Failed, errInfo:" + e.getMessage());
        }
      }
    }else {
      if(callback != null){
        callback.onFail(10001, "IMMessageWrite Not Initied!");
      }
    }

  }

  @Override
  public void onConnStatusChanged(ConnStatus state, ErrorInfo errorInfo, String msg) {
    // Stops only for these five states and only if started; the new status is recorded afterwards
    // in either case.
    if((state == ConnStatus.DISCONNECTED || state ==ConnStatus.IM_IDLE ||
            state ==ConnStatus.KICK_OUT || state ==ConnStatus.NO_NETWORK || state ==ConnStatus.TOKEN_INCORRECT)
            && initialized){
      stop();
    }
    this.state = state;
  }

  /**
   * Unregisters from all four listener lists after stopping, so no later callback restarts the
   * writer.
   */
  public void destroy() {
    stop();

    conn.removeConnInitListener(this);
    conn.removeInitListener(this);
    conn.removeMessageListener(this);
    conn.removeStateListener(this);
  }

  /**
   * Any InterruptedException from put reaches the caller; onInit turns it into a 10010 failure.
   */
  public void enqueue(SendTaskInfo info, WriteTask.WriteCallback callback) throws InterruptedException {
    queue.put(new WriteTask(info, callback));
  }

  /**
   * The queue is stopped and shutdownTime set so the loop exits at its next check. Clearing
   * initialized lets the next init request start a fresh loop, and the loop itself closes the
   * stream after draining.
   */
  public void stop() {
    Logger2.debug(name, "IMMessageWriter Shutdown!");
    queue.stop();
    shutdownTime = System.currentTimeMillis();
    initialized = false;
  }

  @Override
  public void onGetConnInitRequest(Socket socket, InputStream inputStream, OutputStream OutputStream) {
    // Only the output stream is used; the socket and input stream are ignored here.
    init(OutputStream);
  }
}
