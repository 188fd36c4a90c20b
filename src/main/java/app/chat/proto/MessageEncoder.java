/*
 * Wraps a Wire protobuf message as a ByteMessage that pairs its encoded bytes with its fully
 * qualified class name. Null input yields null.
 */
package app.chat.proto;

import com.squareup.wire.Message;

import message.ByteMessage;

public class MessageEncoder {
    public static ByteMessage encode(Message msg) {
        if (msg == null) {
            return null;
        }
        String name = msg.getClass().getName();
        byte[] body = msg.encode();
        return new ByteMessage(name, body);
    }
}
