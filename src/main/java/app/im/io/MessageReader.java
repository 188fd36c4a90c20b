/*
 * Reads framed messages from the connection's input stream on an executor thread and routes them.
 * Kick-out messages are decoded and reported through the connection's notifyKickOut, and every
 * other message goes to dispatchReceivedMessage. The connection calls onGetConnInitRequest to
 * start a read loop on a new stream, and onConnStateChanged to stop it. A loop keeps reading only
 * while stopped is false and the shared input field still points at its own stream, so a later
 * init with a new stream retires the old loop. Errors and kick-outs are posted to the handler
 * instead of being reported from the reader thread.
 */
package app.im.io;

import XMC.Base.KickOut;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.log4.ImLogger;

import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.xmutil.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ThreadPoolExecutor;

import connection.ConnectionListener;

import net2.MessageCodec;

import im.listener.ConnStateListener;

public class MessageReader implements ConnectionListener.ImConnObserver, ConnStateListener {
  private ThreadPoolExecutor       executor;
  private ConnectionListener connection;
  /**
   * Guards init so that a second init request is ignored until stop() clears the flag.
   */
  private volatile boolean         inited;
  private volatile boolean         stopped;
  /**
   * Stream of the current loop; each loop compares it with its own stream to tell whether it is
   * still current.
   */
  private DataInputStream          input;
  private String                   tag;
  private Handler     handler;

  public MessageReader(@NonNull ThreadPoolExecutor executor, @NonNull ConnectionListener connection, @NonNull Handler handler, @NonNull String tag) {
    this.tag = tag;
    this.executor = executor;
    this.connection = connection;
    this.handler = handler;

    // Registering as both observer and state listener is what ties start and stop to the
    // connection; without it init is never called.
    this.connection.registerConnObserver(this);
    this.connection.registerStateListener(this);
  }

  private void init(InputStream inputStream) {
    if (inited) {
      return;
    }

    ImLogger.logInit(tag, "IMMessageReader Inited After IM Connect!");
    final DataInputStream in = new DataInputStream(inputStream);
    input = in;
    // Reset before the loop is submitted, because stop() leaves it true and the new loop would
    // otherwise exit at once.
    stopped = false;

    executor.submit(new Runnable() {
      @Override
      public void run() {
        readLoop(in);
      }
    });

    inited = true;
  }

  private boolean isKickOut(ByteDataMessage byteDataMessage) {
    if (byteDataMessage == null) {
      return false;
    }
    return TextUtils.equals(byteDataMessage.getName(), KickOut.class.getName());
  }

  private void readLoop(DataInputStream in) {
    try {
      // stop() only flips flags, so a loop blocked in readFrame notices only after the next frame
      // arrives or the read fails.
      while (!stopped && input == in) {
        byte[] bytes = MessageCodec.readFrame(in);

        Logger.d("IOTEST","read Is:" + input.toString());

        ByteDataMessage byteDataMessage = MessageCodec.decodeMessage(bytes);

        if (isKickOut(byteDataMessage)) { // kick-out messages are handled here instead of being dispatched
          handleKickOut(byteDataMessage.getContent());
        } else {
          connection.dispatchReceivedMessage(byteDataMessage);
        }
        Logger.d("IMMessageReader", "receive message " + byteDataMessage.getName());
      }
    } catch (IOException e) {
      // Errors from a stopped or replaced loop are expected and are not reported.
      if (!stopped && input == in) {
        notifyReadError(10011, "Read Msg Failed For IOExeception, ErrInfo: " + e.getMessage());
        ImLogger.logException(tag, "IMMessageReader Read Msg Get IOExeception, ErrInfo: " + e.getMessage());
      }
      Logger.d("IOTEST","IOException Is:" + input.toString()+"Exe: " + e.getMessage());
    }catch (Exception e1){
      Logger.d("IOTEST","Catch Exception Is:" + input.toString()+"Exe: " + e1.getMessage());
      if (!stopped && input == in) {
        notifyReadError(10011, "Read Msg Failed For Exception, ErrInfo: " + e1.getMessage());
      }

    } finally {
      // Each loop closes its own stream on exit, whatever the reason.
      if (null != in) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  private void handleKickOut(byte[] data) {
    String content = null;
    int resultCode = -1;
    try {
      // If decoding fails, resultCode stays -1 and content stays null, so the kick-out is still
      // reported with the defaults below.
      KickOut kickOut = KickOut.ADAPTER.decode(data);
      resultCode = kickOut.resultCode;
      content = kickOut.content;
    } catch (IOException e) {
      e.printStackTrace();
    }

    if (null != handler && null != connection) {
      // Result 6001 maps to 10009; 6000, any other code and the -1 left by a failed decode all map
      // to 10008.
      final int errCode = resultCode == 6000 ? 10008 : (resultCode == 6001 ? 10009 : 10008);
      final String message = content;
      handler.post(new Runnable() {
        @Override
        public void run() {
          connection.notifyKickOut(errCode, !TextUtils.isEmpty(message) ? message : "Connection Lose Link By KickOut!");
        }
      });
    }
  }

  private void notifyReadError(final int errCode, final String errMessage) {
    if (null != handler && null != connection) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          connection.notifyConnError(errCode, errMessage);
        }
      });
    }
  }

  public void stop() {
    stopped = true;
    inited = false;
  }

  @Override
  public void onConnStateChanged(int state, String errInfo) {
    if ((state == 4 || 0 == state || 5 == state || 6 == state || 7 == state) && inited) {
      stop();
    }
  }

  @Override
  public void onGetConnInitRequest(Socket socket, InputStream inputStream, OutputStream outputStream) {
    init(inputStream);
  }
}
