/*
 * Receives server packets on a background I/O task once the connection hands over its socket input
 * stream, decoding each packet from a buffered source and passing it to the connection callbacks.
 * The constructor registers the reader with the connection. The init callback wraps the stream and
 * starts the read loop, and a terminal status change calls stop, which sets the volatile flags the
 * loop polls. Kick-out packets and read failures are posted to the main thread, while other
 * packets are dispatched straight from the reader thread. A loop ends once closed is set or a
 * later init has replaced source.
 */
package app.im3;

import androidx.annotation.NonNull;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSource;
import okio.Okio;

import app.im2.ImCallbacks;
import app.im2.ImCallbacks.ConnInitListener;
import app.lifecycle3.AppThreadManager;
import app.thread.NamedRunnable;
import protocol.ErrorInfo;
import im.codec.PacketCodec;
import status.ConnStatus;
import listener.InitListener;
import logging.Logger2;

/** Runs a reader task that sits on the input stream and receives packets. */
public class MessageReader implements ConnInitListener, InitListener {

  private String                name;
  /**
   * Blocks a second init from starting another loop until stop clears it; volatile because stop
   * runs on other threads than the reader task.
   */
  private volatile boolean      initialized;
  private volatile boolean      closed;
  private ImCallbacks       connection;
  private DataInputStream inputStream;
  /**
   * Marks which loop is current: each init replaces it, and a loop whose captured source no longer
   * matches exits at its next check instead of reading on after a reconnect.
   */
  private volatile BufferedSource source;

  public MessageReader(@NonNull String name, @NonNull ImCallbacks connection) {
    this.name = name;
    this.connection = connection;
    this.connection.addConnInitListener(this);                  // 注册讯道初始化成功监听
    this.connection.addMessageListener(this);
  }

  private void init(InputStream is) {
    // 防止重复初始化
    if(initialized){
      return;
    }
    Logger2.info(name, "IMMessageReader Inited After IM Connect!");
    inputStream = new DataInputStream(is);
    source = Okio.buffer(Okio.source(is));
    // Captured as locals so the task keeps using its own streams even after a later init
    // overwrites the fields.
    final DataInputStream in = inputStream;
    final BufferedSource src = source;
    // Reset before the task starts, otherwise a loop started after an earlier stop would exit at
    // once.
    closed      = false;

    // 开启子线程来循环接收消息
    AppThreadManager.submitIoTask(new NamedRunnable() {
      @Override
      public void run() {
        readMessages(in, src);
      }
      @Override
      public String getThreadName() {
        return name + "_IO_Read";
      }
    });
    initialized = true;
  }

  /**
   * Null yields false; otherwise msgType 3 or the kick-out uri alone is enough to count as a
   * kick-out.
   */
  private boolean isKickOut(ErrorInfo msg){
    if(msg == null){
      return false;
    }else {
      return msg.msgType == 3 || "XMC.Base.KickOut".equals(msg.uri);
    }
  }

  /**
   * Blocks in decode for each packet. A null result is logged as a bad header and skipped without
   * ending the loop. Kick-outs go to notifyKickOut and everything else to dispatchMessageAck.
   */
  private void readMessages(DataInputStream in, BufferedSource src) {
    try {
      while (!closed && src == source) {
        ErrorInfo errorInfo = PacketCodec.decode(src);
        if (errorInfo == null) {
          Logger2.error(name, "IMMessageReader Receive message Get Wrong Head Data!", null);
          continue;
        }
        if(isKickOut(errorInfo)){
          notifyKickOut(errorInfo);
          Logger2.verbose(name, "IMMessageReader Get KickOut Msg: " + errorInfo.uri + ":" + errorInfo);
        }else {
          connection.dispatchMessageAck(errorInfo);        // 输入流中读取到消息回调
          Logger2.verbose(name, "IMMessageReader Receive message " + errorInfo.uri + ":" + errorInfo);
        }
      }
    }catch (IOException e){
      // Errors are reported only while this loop is still current and not closed, so a stop or
      // reconnect that breaks the stream raises no error callback.
      if(!closed && src == source){
        notifyReadError(10011, "Read Msg Failed For IOExeception, ErrInfo: " + e.getMessage());
        Logger2.error(name, "IMMessageReader Read Msg Get IOExeception, ErrInfo: " + e.getMessage(), e);
      }

    }catch(Exception e) {
      Logger2.error(name, "IMMessageReader Read Msg Get Some Exception, ErrInfo: " + e.getMessage(), e);
      if(!closed && src == source){
        notifyReadError(10011, "Read Msg Failed For Exception, ErrInfo: " + e.getMessage());
      }
    }finally {
      if(in != null){
        try {
          in.close();
          // Both wrappers share the same underlying stream and are closed together when the loop
          // ends for any reason.
          src.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Kick-out is delivered on the main thread with code 10008 rather than as a normal message ack.
   */
  private void notifyKickOut(ErrorInfo errorInfo) {
    if (connection != null) {
      AppThreadManager.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          connection.dispatchMessageReceived(10008, errorInfo, "IMMessageReader Get Server KickOut Msg!");
        }
        });
    }
  }

  private void notifyReadError(int code, String s) {
    if(connection != null) {
      AppThreadManager.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          connection.dispatchError(code, s);
        }
      });
    }
  }

  @Override
  public void onConnStatusChanged(ConnStatus state, ErrorInfo errorInfo, String msg) {
    // Only these five states stop the reader, and only if it was started; any other status leaves
    // the loop running.
    if((state == ConnStatus.DISCONNECTED || state ==ConnStatus.IM_IDLE ||
            state ==ConnStatus.KICK_OUT || state ==ConnStatus.NO_NETWORK || state ==ConnStatus.TOKEN_INCORRECT)
            && initialized){
      stop();
    }
  }
  /**
   * Unregisters after stopping, so later init requests no longer restart the reader.
   */
  public void destroy() {
    stop();
    connection.removeConnInitListener(this);
    connection.removeMessageListener(this);
  }

  /**
   * Only flips flags and does not close the stream, so a loop blocked in decode leaves only after
   * the next packet or a stream failure.
   */
  public void stop(){
    closed = true;
    initialized = false;
  }

  @Override
  public void onGetConnInitRequest(Socket socket, InputStream inputStream, OutputStream OutputStream) {
    // Only the input stream is used; the socket and output stream are ignored here.
    init(inputStream);
  }


}
