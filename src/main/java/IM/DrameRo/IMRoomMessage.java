/*
 * Defines the wire message that carries one text message sent to a group (room), using the Wire
 * protobuf runtime. Callers fill a Builder, whose build() rejects the message if any of the six
 * required fields is null; the immutable result is turned into bytes by the nested ProtoAdapter.
 * Decoding runs the other way: the adapter reads tags into a fresh Builder and ends by calling
 * build(), so the same required-field check applies to bytes received from the network. Tags the
 * adapter does not recognise, and enum numbers it cannot map, are kept as unknown fields and
 * written back out unchanged when the message is encoded again.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ClientType;
import IM.Base.MessageDirect;
import IM.Base.VersionInfo;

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
 * 向群发消息
 */
public final class IMRoomMessage extends Message<IMRoomMessage, IMRoomMessage.Builder> {
    /**
     * Single codec instance for this type; the constructors pass it to Message, and the Builder,
     * encode and decode paths all go through it.
     */
    public static final ProtoAdapter<IMRoomMessage> ADAPTER = new ProtoAdapter_IMRoomMessage();

    private static final long serialVersionUID = 0L;

    /**
     * Schema default values; Builder does not apply them, so a field left unset stays null rather
     * than taking these values.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

    public static final Integer DEFAULT_SENDERID = 0;

    public static final Integer DEFAULT_ROOMID = 0;

    public static final String DEFAULT_MSGCONTENT = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Long DEFAULT_MSGID = 0L;

    public static final MessageDirect DEFAULT_MSGDIRECT = MessageDirect.MSG_UP;

    public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

    /**
     * im系统版本信息
     */
    @WireField(
            tag = 1,
            adapter = "IM.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * Sender id, a required uint32 carried in a Java Integer, so values above 2147483647 read back
     * as negative (4294967295 becomes -1).
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer senderId;

    /**
     * 接收消息的群id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer roomId;

    /**
     * 消息内容
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String msgContent;

    /**
     * 全局唯一id
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uniqueId;

    /**
     * 消息序列id
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgId;

    /**
     * Required direction enum; an unrecognised number on decode leaves it null and makes build()
     * fail.
     */
    @WireField(
            tag = 7,
            adapter = "IM.Base.MessageDirect#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final MessageDirect msgDirect;

    /**
     * 客户端类型
     */
    @WireField(
            tag = 8,
            adapter = "IM.Base.ClientType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ClientType clientType;

    /**
     * human.interface device，描述客户端的身份 deviceid
     */
    @WireField(
            tag = 9,
            adapter = "IM.Base.ArchInfo#ADAPTER"
    )
    public final ArchInfo archInfo;

    /**
     * Convenience form for locally created messages, with no unknown fields attached.
     */
    public IMRoomMessage(VersionInfo versionInfo, Integer senderId, Integer roomId, String msgContent, Long uniqueId, Long msgId, MessageDirect msgDirect, ClientType clientType, ArchInfo archInfo) {
        this(versionInfo, senderId, roomId, msgContent, uniqueId, msgId, msgDirect, clientType, archInfo, ByteString.EMPTY);
    }

    /**
     * Stores references as given with no null checks; only Builder.build() enforces the required
     * fields.
     */
    public IMRoomMessage(VersionInfo versionInfo, Integer senderId, Integer roomId, String msgContent, Long uniqueId, Long msgId, MessageDirect msgDirect, ClientType clientType, ArchInfo archInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.senderId = senderId;
        this.roomId = roomId;
        this.msgContent = msgContent;
        this.uniqueId = uniqueId;
        this.msgId = msgId;
        this.msgDirect = msgDirect;
        this.clientType = clientType;
        this.archInfo = archInfo;
    }

    /**
     * Copies every field plus the unknown-field bytes, so calling build() on the result with no
     * changes yields a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.senderId = senderId;
        builder.roomId = roomId;
        builder.msgContent = msgContent;
        builder.uniqueId = uniqueId;
        builder.msgId = msgId;
        builder.msgDirect = msgDirect;
        builder.clientType = clientType;
        builder.archInfo = archInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two messages with the same known fields but
     * different preserved extra tags are not equal; Internal.equals is used only for the optional
     * fields, which may be null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IMRoomMessage)) return false;
        IMRoomMessage o = (IMRoomMessage) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && senderId.equals(o.senderId)
                && roomId.equals(o.roomId)
                && msgContent.equals(o.msgContent)
                && uniqueId.equals(o.uniqueId)
                && Internal.equals(msgId, o.msgId)
                && msgDirect.equals(o.msgDirect)
                && clientType.equals(o.clientType)
                && Internal.equals(archInfo, o.archInfo);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field; a computed value of 0 is
        // indistinguishable from "not yet computed", so it is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Folds each field in with multiplier 37, counting a null optional field as 0, in the
            // same order that equals compares them.
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + senderId.hashCode();
            result = result * 37 + roomId.hashCode();
            result = result * 37 + msgContent.hashCode();
            result = result * 37 + uniqueId.hashCode();
            result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
            result = result * 37 + msgDirect.hashCode();
            result = result * 37 + clientType.hashCode();
            result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each part is written with a leading ", " and optional fields are skipped when null.
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", senderId=").append(senderId);
        builder.append(", roomId=").append(roomId);
        builder.append(", msgContent=").append(msgContent);
        builder.append(", uniqueId=").append(uniqueId);
        if (msgId != null) builder.append(", msgId=").append(msgId);
        builder.append(", msgDirect=").append(msgDirect);
        builder.append(", clientType=").append(clientType);
        if (archInfo != null) builder.append(", archInfo=").append(archInfo);
        // Replaces the first ", " with the class name: ", senderId=1, roomId=2, ..." becomes
        // "IMRoomMessage{senderId=1, roomId=2, ...}"; senderId is always appended, so there is
        // always a prefix to replace.
        return builder.replace(0, 2, "IMRoomMessage{").append('}').toString();
    }

    /**
     * Mutable collector used both by callers and by the decoder; setters return this for chaining
     * and perform no validation.
     */
    public static final class Builder extends Message.Builder<IMRoomMessage, Builder> {
        public VersionInfo versionInfo;

        public Integer senderId;

        public Integer roomId;

        public String msgContent;

        public Long uniqueId;

        public Long msgId;

        public MessageDirect msgDirect;

        public ClientType clientType;

        public ArchInfo archInfo;

        public Builder() {
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder senderId(Integer senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder roomId(Integer roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder msgContent(String msgContent) {
            this.msgContent = msgContent;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder msgId(Long msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder msgDirect(MessageDirect msgDirect) {
            this.msgDirect = msgDirect;
            return this;
        }

        public Builder clientType(ClientType clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder archInfo(ArchInfo archInfo) {
            this.archInfo = archInfo;
            return this;
        }

        /**
         * Checks only the six required fields; versionInfo, msgId and archInfo may stay null.
         */
        @Override
        public IMRoomMessage build() {
            if (senderId == null
                    || roomId == null
                    || msgContent == null
                    || uniqueId == null
                    || msgDirect == null
                    || clientType == null) {
                // Internal.missingRequiredFields builds an exception naming every null field from
                // the list, not just the first one.
                throw Internal.missingRequiredFields(senderId, "senderId",
                        roomId, "roomId",
                        msgContent, "msgContent",
                        uniqueId, "uniqueId",
                        msgDirect, "msgDirect",
                        clientType, "clientType");
            }
            // Attaches any unknown fields gathered via addUnknownField during decoding or copied
            // in by newBuilder.
            return new IMRoomMessage(versionInfo, senderId, roomId, msgContent, uniqueId, msgId, msgDirect, clientType, archInfo, super.buildUnknownFields());
        }
    }

    /**
     * Encodes the message as a length-delimited record, the form protobuf uses when one message is
     * embedded in another.
     */
    private static final class ProtoAdapter_IMRoomMessage extends ProtoAdapter<IMRoomMessage> {
        ProtoAdapter_IMRoomMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, IMRoomMessage.class);
        }

        @Override
        public int encodedSize(IMRoomMessage value) {
            // Must mirror encode exactly: the sum of each field's tag-plus-value size, with 0 for
            // absent optional fields, plus the raw unknown-field bytes; a mismatch would corrupt
            // the length prefix of an enclosing message.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.senderId)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.msgContent)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId)
                    + (value.msgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.msgId) : 0)
                    + MessageDirect.ADAPTER.encodedSizeWithTag(7, value.msgDirect)
                    + ClientType.ADAPTER.encodedSizeWithTag(8, value.clientType)
                    + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(9, value.archInfo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IMRoomMessage value) throws IOException {
            // Fields are written in tag order; optional ones are omitted when null, while required
            // ones are written unconditionally.
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.senderId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.msgContent);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
            if (value.msgId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.msgId);
            MessageDirect.ADAPTER.encodeWithTag(writer, 7, value.msgDirect);
            ClientType.ADAPTER.encodeWithTag(writer, 8, value.clientType);
            if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 9, value.archInfo);
            // Preserved unknown fields are appended verbatim after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IMRoomMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // check the whole length-delimited record was consumed.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the record; if a tag appears twice, the later value
            // overwrites the earlier one through the setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.senderId(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        builder.roomId(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 4:
                        builder.msgContent(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 6:
                        builder.msgId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 7:
                        try {
                            builder.msgDirect(MessageDirect.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 8:
                        try {
                            builder.clientType(ClientType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 9:
                        builder.archInfo(ArchInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag is read in its raw wire form and kept so that re-encoding
                        // reproduces it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            // Runs the required-field check, so input lacking senderId, roomId, msgContent,
            // uniqueId, msgDirect or clientType raises an exception instead of returning a partial
            // message.
            return builder.build();
        }

        @Override
        public IMRoomMessage redact(IMRoomMessage value) {
            Builder builder = value.newBuilder();
            if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            builder.clearUnknownFields();
            // The copy goes through build(), so the required-field check runs again on the
            // redacted result.
            return builder.build();
        }
    }
}
