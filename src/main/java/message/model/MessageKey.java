/*
 * Identifies a message by its type, user, title, title colour and image, so duplicates can be
 * matched in hashed collections. serverSeq is stored but does not count in equality or hashing.
 */
package message.model;

import android.text.TextUtils;

/**
 * 消息体的可识别信息
 */
public class MessageKey {
    public long serverSeq;
    public String messageType;
    public String userId;
    public String title;
    public String titleClr;
    public String image;

    public MessageKey(long serverSeq, String messageType, String userId, String title, String titleClr, String image) {
        this.serverSeq = serverSeq;
        this.messageType = messageType;
        this.userId = userId;
        this.title = title;
        this.titleClr = titleClr;
        this.image = image;
    }

    /**
     * A null field contributes 0 to the hash.
     */
    public static int hashOf(Object object) {
        return object == null ? 0 : object.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class match, so instances of subclasses never equal a MessageKey.
        if (MessageKey.class != o.getClass()) return false;
        MessageKey source = (MessageKey) o;
        // Two nulls count as equal here. Two keys that differ only in serverSeq are equal and hash
        // the same.
        return TextUtils.equals(messageType, source.messageType) &&
                TextUtils.equals(userId, source.userId) &&
                TextUtils.equals(title, source.title) &&
                TextUtils.equals(titleClr, source.titleClr) &&
                TextUtils.equals(image, source.image);
    }

    @Override
    public int hashCode() {
        // The hash is a plain sum, so swapping values between fields gives the same hash. Equals
        // still tells such keys apart.
        return hashOf(messageType) + hashOf(userId) + hashOf(title) + hashOf(titleClr) + hashOf(image);
    }

    /**
     * This form leaves serverSeq at 0, which has no effect on equality.
     */
    public MessageKey(String messageType, String userId, String title, String titleClr, String image) {
        this.messageType = messageType;
        this.userId = userId;
        this.title = title;
        this.titleClr = titleClr;
        this.image = image;
    }
}
