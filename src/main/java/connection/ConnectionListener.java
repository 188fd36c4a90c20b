package connection;

import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;
import com.squareup.wire.Message;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import im.listener.ConnStateListener;
import im.listener.ImConnStateListener;
import listener.ImConnInitListener;

/**
 * Event bus of one Wire IM connection: hands the socket streams to the reader, writer and
 * heartbeat once joined, fans state, front/back and received messages out to their listeners,
 * and carries heartbeat and other messages to the writer.
 */
public interface ConnectionListener {

    void registerConnObserver(ImConnObserver observer);

    void registerWriterListener(WriterListener listener);

    void registerStateListener(ConnStateListener listener);

    void addConnStateListener(ConnStateListener listener);

    void removeConnStateListener(ConnStateListener listener);

    void addConnFrontBackListener(ImConnStateListener listener);

    void removeConnFrontBackListener(ImConnStateListener listener);

    void addConnInitListener(ImConnObserver observer);

    void removeConnInitListener(ImConnObserver observer);

    void addReceiveMsgListener(ImConnInitListener listener);

    void dispatchReceivedMessage(ByteDataMessage msg);

    void sendMessage(Message msg, SendDataMsgWrapper.IWriteByteMsgCallback callback);

    void notifyKickOut(int errCode, String errMsg);

    void notifyConnError(int errCode, String errMsg);

    void notifyHeartCheckResult(boolean fail, int errCode, String errMsg);

    /**
     * Told when the connection has joined and its socket streams can be used.
     */
    interface ImConnObserver {
        void onGetConnInitRequest(Socket socket, InputStream inputStream, OutputStream outputStream);
    }

    /**
     * Writes the messages the bus hands on (heartbeats and others) to the socket.
     */
    interface WriterListener {
        void writeHeartCheck(Message msg, SendDataMsgWrapper.IWriteByteMsgCallback callback);
    }
}
