/*
 * Defines one chat message as a Protocol Buffers value built on the Wire runtime, with twelve
 * numbered fields, of which sender id, receiver id, message type, content and token are required.
 * Callers fill a mutable Builder, and its build method checks the required fields and produces an
 * immutable SingleMessage. The shared ADAPTER turns messages into bytes and back. Decoding feeds
 * each field into a fresh Builder, so building and decoding share the same required-field check.
 * Fields the adapter does not recognise are kept as raw bytes and written back unchanged when the
 * message is re-encoded.
 */
package IMC.Chat;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Immutable once constructed; optional fields that were never set stay null instead of taking a
 * default, and the unknown-field bytes passed to the superclass travel with every copy, comparison
 * and encoding.
 */
public final class SingleMessage extends Message<SingleMessage, SingleMessage.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * The single adapter instance that every constructor hands to the superclass; encoding and
     * decoding of any SingleMessage go through it.
     */
    public static final ProtoAdapter<SingleMessage> ADAPTER = new ProtoAdapter_SingleMessage();

    /**
     * Absent optional fields stay null inside the message, so a caller that wants the protobuf
     * default for a missing value must apply these constants itself.
     */
    public static final Long DEFAULT_SENDERID = 0L;

    public static final Long DEFAULT_RECEIVERID = 0L;

    public static final Integer DEFAULT_MSGTYPE = 0;

    public static final Integer DEFAULT_MSGSUBTYPE = 0;

    public static final String DEFAULT_CONTENT = "";

    public static final Long DEFAULT_TOKEN = 0L;

    public static final Long DEFAULT_MSGID = 0L;

    public static final Integer DEFAULT_TIME = 0;

    public static final Boolean DEFAULT_ISREAD = false;

    public static final Integer DEFAULT_CLIENTTYPE = 0;

    public static final Integer DEFAULT_SENDERTYPE = 0;

    public static final Integer DEFAULT_STRONGNOTITIME = 0;

    /**
     * 发送者id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long senderId;

    /**
     * 消息接收者id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long receiverId;

    /**
     * 消息类型
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer msgType;

    /**
     * 消息子类型
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer msgSubType;

    /**
     * 消息内容
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String content;

    /**
     * 客户端token
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long token;

    /**
     * 消息id
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgId;

    /**
     * 消息产生时间
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer time;

    /**
     * 是否已读
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isRead;

    /**
     * 客户端类型
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer clientType;

    /**
     * 发送者类型
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer senderType;

    /**
     * 强通知时间
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer strongNotiTime;

    /**
     * Starts the message with no unknown fields. Nothing here checks required fields; only
     * Builder.build does. A caller must pass non-null sender id, receiver id, message type,
     * content and token, because equals and hashCode dereference them directly.
     */
    public SingleMessage(Long senderId, Long receiverId, Integer msgType, Integer msgSubType, String content, Long token, Long msgId, Integer time, Boolean isRead, Integer clientType, Integer senderType, Integer strongNotiTime) {
        this(senderId, receiverId, msgType, msgSubType, content, token, msgId, time, isRead, clientType, senderType, strongNotiTime, ByteString.EMPTY);
    }

    public SingleMessage(Long senderId, Long receiverId, Integer msgType, Integer msgSubType, String content, Long token, Long msgId, Integer time, Boolean isRead, Integer clientType, Integer senderType, Integer strongNotiTime, ByteString unknownFields) {
        // The superclass keeps the adapter and the raw unknown-field bytes, which encode later
        // appends after the known fields.
        super(ADAPTER, unknownFields);
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.msgType = msgType;
        this.msgSubType = msgSubType;
        this.content = content;
        this.token = token;
        this.msgId = msgId;
        this.time = time;
        this.isRead = isRead;
        this.clientType = clientType;
        this.senderType = senderType;
        this.strongNotiTime = strongNotiTime;
    }

    /**
     * Copies every field and the unknown bytes, so changing one value and rebuilding keeps data
     * this class does not recognise; redact depends on this copy before it strips the unknown
     * part.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.senderId = senderId;
        builder.receiverId = receiverId;
        builder.msgType = msgType;
        builder.msgSubType = msgSubType;
        builder.content = content;
        builder.token = token;
        builder.msgId = msgId;
        builder.time = time;
        builder.isRead = isRead;
        builder.clientType = clientType;
        builder.senderType = senderType;
        builder.strongNotiTime = strongNotiTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SingleMessage)) return false;
        SingleMessage o = (SingleMessage) other;
        // Unknown bytes are compared first. Required fields use plain equals, which assumes they
        // are non-null. Optional fields go through Internal.equals, so two nulls count as equal
        // and null never equals a set value.
        return unknownFields().equals(o.unknownFields())
                && senderId.equals(o.senderId)
                && receiverId.equals(o.receiverId)
                && msgType.equals(o.msgType)
                && Internal.equals(msgSubType, o.msgSubType)
                && content.equals(o.content)
                && token.equals(o.token)
                && Internal.equals(msgId, o.msgId)
                && Internal.equals(time, o.time)
                && Internal.equals(isRead, o.isRead)
                && Internal.equals(clientType, o.clientType)
                && Internal.equals(senderType, o.senderType)
                && Internal.equals(strongNotiTime, o.strongNotiTime);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A message
        // whose real hash is 0 is therefore recomputed on each call, which gives the same answer
        // because the fields never change.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash. An
            // absent optional field adds 0, so msgSubType null and msgSubType 0 hash alike, while
            // equals still tells them apart.
            result = result * 37 + senderId.hashCode();
            result = result * 37 + receiverId.hashCode();
            result = result * 37 + msgType.hashCode();
            result = result * 37 + (msgSubType != null ? msgSubType.hashCode() : 0);
            result = result * 37 + content.hashCode();
            result = result * 37 + token.hashCode();
            result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (isRead != null ? isRead.hashCode() : 0);
            result = result * 37 + (clientType != null ? clientType.hashCode() : 0);
            result = result * 37 + (senderType != null ? senderType.hashCode() : 0);
            result = result * 37 + (strongNotiTime != null ? strongNotiTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part is written with a leading ", ". The first two characters are replaced at the
        // end, so the string always begins with sender id and has no stray separator.
        builder.append(", senderId=").append(senderId);
        builder.append(", receiverId=").append(receiverId);
        builder.append(", msgType=").append(msgType);
        // Optional fields appear only when set; required fields are always printed, even if a
        // caller passed null through the constructor.
        if (msgSubType != null) builder.append(", msgSubType=").append(msgSubType);
        builder.append(", content=").append(content);
        builder.append(", token=").append(token);
        if (msgId != null) builder.append(", msgId=").append(msgId);
        if (time != null) builder.append(", time=").append(time);
        if (isRead != null) builder.append(", isRead=").append(isRead);
        if (clientType != null) builder.append(", clientType=").append(clientType);
        if (senderType != null) builder.append(", senderType=").append(senderType);
        if (strongNotiTime != null) builder.append(", strongNotiTime=").append(strongNotiTime);
        // Worked example: ", senderId=5, receiverId=9, …" becomes "SingleMessage{senderId=5,
        // receiverId=9, …}". Because senderId is always appended first, the buffer is never
        // shorter than the two characters being replaced.
        return builder.replace(0, 2, "SingleMessage{").append('}').toString();
    }

    /**
     * Declared length-delimited because an embedded message is written as a length prefix followed
     * by its bytes.
     */
    private static final class ProtoAdapter_SingleMessage extends ProtoAdapter<SingleMessage> {
        ProtoAdapter_SingleMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, SingleMessage.class);
        }

        @Override
        public int encodedSize(SingleMessage value) {
            // Must match exactly what encode writes, because the length prefix of an enclosing
            // message is taken from this sum. Example: senderId 5 at tag 1 costs one key byte
            // (1<<3 with varint wire type gives 8) plus one value byte, 2 in total. A negative
            // INT32 such as time -1 is sign-extended to a ten-byte varint.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.senderId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.receiverId)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.msgType)
                    + (value.msgSubType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.msgSubType) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.content)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token)
                    + (value.msgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.msgId) : 0)
                    + (value.time != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.time) : 0)
                    + (value.isRead != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.isRead) : 0)
                    + (value.clientType != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.clientType) : 0)
                    + (value.senderType != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.senderType) : 0)
                    + (value.strongNotiTime != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.strongNotiTime) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SingleMessage value) throws IOException {
            // Required fields are written without a null check, and tags go out in ascending
            // order. A decoder does not need that order, but it keeps output stable for equal
            // messages.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.senderId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.receiverId);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.msgType);
            if (value.msgSubType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.msgSubType);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
            if (value.msgId != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.msgId);
            if (value.time != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.time);
            if (value.isRead != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.isRead);
            if (value.clientType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.clientType);
            if (value.senderType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.senderType);
            if (value.strongNotiTime != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 12, value.strongNotiTime);
            // Unrecognised fields are written last as the raw bytes kept at decode time, so they
            // survive a decode–encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SingleMessage decode(ProtoReader reader) throws IOException {
            // Fields land in a fresh Builder, and build at the end throws if the input lacked any
            // required field.
            Builder builder = new Builder();
            // This long is the reader's position marker for the current nested message, unrelated
            // to the message's token field. It must be handed back to endMessage.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag appears more than once, the
            // setter overwrites, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.senderId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.receiverId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.msgType(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.msgSubType(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
                    case 7: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 8: builder.time(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.isRead(ProtoAdapter.BOOL.decode(reader)); break;
                    case 10: builder.clientType(ProtoAdapter.INT32.decode(reader)); break;
                    case 11: builder.senderType(ProtoAdapter.INT32.decode(reader)); break;
                    case 12: builder.strongNotiTime(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // The wire type of the unknown field selects a raw adapter that reads its
                        // value without knowing its meaning. The builder then re-encodes it with
                        // its tag, so it is kept rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested message scope opened by beginMessage, restoring the reader to the
            // enclosing message's limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SingleMessage redact(SingleMessage value) {
            // Only unknown fields are dropped. None of the twelve known fields is marked as
            // redacted, so every known value, content and token included, is copied as it is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable and reusable. Fields are public and may be assigned directly as well as through the
     * chaining setters. Nothing is validated until build.
     */
    public static final class Builder extends Message.Builder<SingleMessage, Builder> {
        public Long senderId;

        public Long receiverId;

        public Integer msgType;

        public Integer msgSubType;

        public String content;

        public Long token;

        public Long msgId;

        public Integer time;

        public Boolean isRead;

        public Integer clientType;

        public Integer senderType;

        public Integer strongNotiTime;

        public Builder() {
        }

        /**
         * Each setter stores its argument as given, null included, and returns this so calls can
         * be chained. A later call for the same field replaces the earlier value.
         */
        public Builder senderId(Long senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder receiverId(Long receiverId) {
            this.receiverId = receiverId;
            return this;
        }

        public Builder msgType(Integer msgType) {
            this.msgType = msgType;
            return this;
        }

        public Builder msgSubType(Integer msgSubType) {
            this.msgSubType = msgSubType;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder token(Long token) {
            this.token = token;
            return this;
        }

        public Builder msgId(Long msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder time(Integer time) {
            this.time = time;
            return this;
        }

        public Builder isRead(Boolean isRead) {
            this.isRead = isRead;
            return this;
        }

        public Builder clientType(Integer clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder senderType(Integer senderType) {
            this.senderType = senderType;
            return this;
        }

        public Builder strongNotiTime(Integer strongNotiTime) {
            this.strongNotiTime = strongNotiTime;
            return this;
        }

        @Override
        public SingleMessage build() {
            // Only the five required fields are checked. Optional fields may stay null and are
            // then omitted from encoding, toString and the hash.
            if (senderId == null
                    || receiverId == null
                    || msgType == null
                    || content == null
                    || token == null) {
                // Builds one exception that names every missing required field at once. For
                // example, a builder lacking only content and token reports exactly those two
                // names.
                throw Internal.missingRequiredFields(senderId, "senderId",
                        receiverId, "receiverId",
                        msgType, "msgType",
                        content, "content",
                        token, "token");
            }
            // buildUnknownFields gathers the bytes collected through addUnknownField or
            // addUnknownFields, such as those from decode or newBuilder, into the new message.
            return new SingleMessage(senderId, receiverId, msgType, msgSubType, content, token, msgId, time, isRead, clientType, senderType, strongNotiTime, super.buildUnknownFields());
        }
    }
}
