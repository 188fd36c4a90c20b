/*
 * Sends messages from a shared queue to the connection's output stream on an executor thread.
 * Callers add work through writeHeartCheck or enqueue, and each item carries an optional callback
 * that gets onSuccess after its bytes are written or onFail on an IOException.
 * onGetConnInitRequest starts a write loop tagged with a new generation number. A disconnect state
 * calls onDisconnected, which stops the queue and sets heartbeatTime, so the loop leaves its main
 * phase, drains what is left, then flushes and closes its stream. The generation check lets an old
 * loop finish without touching the queue that a newer loop now uses.
 */
package app.im.io;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import app.log4.ImLogger;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ThreadPoolExecutor;

import connection.ConnectionListener;

import net2.MessageCodec;
import net2.BoundedBlockingQueue;

import im.listener.ConnStateListener;

public class MessageWriter implements ConnectionListener.ImConnObserver, ConnectionListener.WriterListener, ConnStateListener {
  private ThreadPoolExecutor                 executor;
  private ConnectionListener connection;
  /**
   * Shared by every loop generation; init restarts it instead of replacing it.
   */
  private final BoundedBlockingQueue<SendDataMsgWrapper>        queue = new BoundedBlockingQueue<>(100, true);
  private volatile boolean                   inited;
  private OutputStream                       output;
  // incremented on each init so that a loop from an earlier connection can tell it is stale
  private volatile int                       loopGeneration;
  // set to the shutdown time once the writer has been stopped
  protected volatile Long              heartbeatTime = null;
  private String tag;
  private Handler           handler;

  public MessageWriter(@NonNull ThreadPoolExecutor executor, @NonNull ConnectionListener connection, @NonNull Handler handler, @NonNull String tag) {
    this.tag = tag;
    this.executor = executor;
    this.connection = connection;
    this.handler = handler;

    this.connection.registerConnObserver(this);
    this.connection.registerWriterListener(this);
    this.connection.registerStateListener(this);
  }

  private boolean hasHeartbeat() {
    return null != heartbeatTime;
  }

  private void init(OutputStream outputStream) {
    if (inited) {
      return;
    }

    ImLogger.logInit(tag, "IMMessageWriter Inited After IM Connect!");
    output = outputStream;
    // Cleared before the loop starts, since hasHeartbeat() being true would end the main phase at
    // once.
    heartbeatTime = null;
    queue.restart();
    final OutputStream loopOutput = outputStream;
    // The loop captures this value; a later init increments the field, and the captured copy no
    // longer matches.
    final int generation = ++loopGeneration;

    executor.submit(new Runnable() {
      @Override
      public void run() {
        writeLoop(loopOutput, generation);
      }
    });

    inited = true;
  }

  private SendDataMsgWrapper takeMessage() {
    try {
      return queue.take();
    } catch (InterruptedException ie) {
      if (!queue.isStopped()) {
        Log.i("IMMessageWriter", "Message writer thread was interrupted. Don't do that. Use disconnect() instead.", ie);
      }
      // A null result makes writeLoop re-check its exit condition instead of writing.
      return null;
    }
  }

  private void notifyWriteError(final int errCode, final String errMessage) {
    if (null != handler && null != connection) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          connection.notifyConnError(errCode, errMessage);
        }
      });
    }
  }

  private void writeLoop(final OutputStream output, final int generation) {
    while (!hasHeartbeat() && generation == loopGeneration) {
      SendDataMsgWrapper wrapper = takeMessage();
      if (null == wrapper) {
        continue;
      }
      ImLogger.logSendMsg(tag, "IMMessageWriter Write Msg: " + wrapper.toString());
      try {
        byte[] dataPacket = MessageCodec.encodeMessage(wrapper.byteMsg);
        ImLogger.logSendMsg(tag, "Write Msg To OutputStream: " + wrapper.toString());
        int bytesWrote = 0;
        if (null != dataPacket) {
          bytesWrote = dataPacket.length;
          output.write(dataPacket, 0, bytesWrote);
          output.flush();
        }
        if (queue.isEmpty()) {
          output.flush();
        }

        // The callback runs on the writer thread, not through the handler.
        if (null != wrapper.callback) {
          wrapper.callback.onSuccess();
        }
        ImLogger.logSendMsg(tag, "Write Msg Success!");
      } catch (IOException e) {
        ImLogger.logException(tag, "Write Msg Catch IOException!");
        if (null != wrapper.callback) {
          wrapper.callback.onFail(10010, "Write Msg Failed For IOExeception, ErrInfo: " + e.getMessage());
        }
        // The loop keeps running after a failed write. The item's own callback is told in every
        // case, but only the current, unstopped generation reports a connection error.
        if (!hasHeartbeat() && generation == loopGeneration) {
          notifyWriteError(10010, "Write Msg Failed For IOExeception, ErrInfo: " + e.getMessage());
          ImLogger.logException(tag, "IMMessageWriter Get IOExeception, ErrInfo: " + e.getMessage());
        }
      }
    }

    try {
      // Drain phase: items still queued after the stop are written one by one with the same
      // callbacks, unless a newer generation has taken over the queue.
      while (generation == loopGeneration && !queue.isEmpty()) {
        SendDataMsgWrapper wrapper = queue.remove();
        if (null == wrapper) {
          continue;
        }
        byte[] dataPacket = MessageCodec.encodeMessage(wrapper.byteMsg);
        try {
          int bytesWrote = 0;

          if (null != dataPacket) {
            bytesWrote = dataPacket.length;
            output.write(dataPacket, 0, bytesWrote);
            output.flush();
          }

          if (null != wrapper.callback) {
            wrapper.callback.onSuccess();
          }
          Log.i("IMMessageWriter", "Send message: " + wrapper.getClass().getCanonicalName() + ", Message:" + wrapper.toString());
        } catch (IOException e) {
          if (null != wrapper.callback) {
            wrapper.callback.onFail(10010, "Write Msg Failed For IOExeception, ErrInfo: " + e.getMessage());
          }
        }
      }
    } catch (Exception e) {
      // Any other exception, such as one from encoding, ends the drain; the remaining items are
      // then cleared without any callback.
      e.printStackTrace();
      ImLogger.log("IMMessageWriter", "IMMessageWriter Exception flushing queue during shutdown, ignore and continue!");
    }

    // Only the current generation clears the queue, so an old loop cannot discard messages meant
    // for a newer connection.
    if (generation == loopGeneration) {
      queue.clear();
    }
    try {
      ImLogger.log("IMMessageWriter", "IMMessageWriter Flush stream Os:"+output.toString());
      output.flush();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        ImLogger.log("IMMessageWriter", "IMMessageWriter Close stream Os:"+output.toString());
        output.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    ImLogger.log("IMMessageWriter", "IMMessageWriter is close!");
  }

  @Override
  public void writeHeartCheck(Message msg, SendDataMsgWrapper.IWriteByteMsgCallback callback) {
    // Fails with 10001 before init; enqueue itself has no such check.
    if (!inited) {
      if (null != callback) {
        callback.onFail(10001, "IMMessageWrite Not Initied!");
      }
    } else {
      try {
        enqueue(msg, callback);
      } catch (InterruptedException e) {
        e.printStackTrace();
        if (null != callback) {
          callback.onFail(10010, "Write HeartCheck Msg Failed, errInfo:" + e.getMessage());
        }

      }
    }
  }

  /**
   * Wraps the message with its callback. put can throw InterruptedException, which writeHeartCheck
   * turns into onFail with 10010.
   */
  public void enqueue(Message msg, SendDataMsgWrapper.IWriteByteMsgCallback callback) throws InterruptedException {
    queue.put(new SendDataMsgWrapper(msg, callback));
  }

  public void onDisconnected() {
    queue.stop();
    // Set after queue.stop(), this ends the main phase of the write loop; the value is the stop
    // time in milliseconds.
    heartbeatTime = System.currentTimeMillis();
    inited = false;
  }

  @Override
  public void onConnStateChanged(int state, String errInfo) {
    // onDisconnected also clears inited, so a repeated disconnect state does nothing until the
    // next init.
    if ((state == 4 || 0 == state || 5 == state || 6 == state || 7 == state) && inited) {
      onDisconnected();
    }
  }

  @Override
  public void onGetConnInitRequest(Socket socket, InputStream inputStream, OutputStream outputStream) {
    init(outputStream);
  }
}
