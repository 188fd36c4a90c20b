/*
 * Defines an immutable protobuf message built on the Wire runtime, carrying a text note for a room
 * with sender, room, receiver, unique id, direction, note id, version and arch data under tags 1
 * to 9. Instances are made through the nested Builder, whose build() rejects any of the five
 * required fields left null. The nested adapter ADAPTER computes the encoded size, writes the
 * fields in tag order followed by any unknown fields, and decodes by feeding each tag into a
 * Builder. That path ends in the same build() check, so input lacking a required field fails to
 * decode.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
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
 * 群聊公告消息
 */
public final class IMRoomNoteMessage
        extends Message<IMRoomNoteMessage, IMRoomNoteMessage.Builder> {

    /**
     * 公告内容
     */
    public static final String DEFAULT_NOTECONTENT = "";
    private static final long serialVersionUID = 0L;
    /**
     * Every instance hands this adapter to the Message superclass, so serialization, redaction and
     * Wire's own encode helpers all route through ProtoAdapter_IMRoomNoteMessage below.
     */
    public static final ProtoAdapter<IMRoomNoteMessage> ADAPTER = new ProtoAdapter_IMRoomNoteMessage();

    /**
     * None of these DEFAULT_ constants are read by the Builder, the constructors or the decoder
     * here, so an absent optional field stays null rather than taking its default.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

    public static final Integer DEFAULT_SENDERID = 0;

    public static final Integer DEFAULT_ROOMID = 0;

    /**
     * 可选,接受者Id
     */
    public static final Integer DEFAULT_RECEIVERID = 0;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final MessageDirect DEFAULT_MSGDIRECT = MessageDirect.MSG_UP;

    /**
     * 可选,公告ID
     */
    public static final Long DEFAULT_NOTEID = 0L;

    /**
     * Optional: a null value is skipped by encodedSize, encode and toString, and compared with the
     * null-tolerant Internal.equals.
     */
    @WireField(
            tag = 1,
            adapter = "IM.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * Required: build() rejects null here, which is why equals, hashCode and the adapter use this
     * field without null checks.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer senderId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer roomId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer receiverId;

    /**
     * Required and written unconditionally as tag 5, so an empty string is still encoded while
     * null is refused by build().
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String noteContent;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uniqueId;

    /**
     * Required enum: if decoding meets a number the enum does not define, the value is parked in
     * unknown fields and this stays null, so build() then throws.
     */
    @WireField(
            tag = 7,
            adapter = "IM.Base.MessageDirect#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final MessageDirect msgDirect;

    /**
     * 可选
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long noteId;

    /**
     * Optional nested message, and the only field that redact() processes recursively.
     */
    @WireField(
            tag = 9,
            adapter = "IM.Base.ArchInfo#ADAPTER"
    )
    public final ArchInfo archInfo;

    /**
     * Same as the full constructor with no unknown fields attached.
     */
    public IMRoomNoteMessage(VersionInfo versionInfo, Integer senderId, Integer roomId, Integer receiverId,
                             String noteContent, Long uniqueId, MessageDirect msgDirect, Long noteId, ArchInfo archInfo) {
        this(versionInfo, senderId, roomId, receiverId, noteContent, uniqueId, msgDirect, noteId, archInfo, ByteString.EMPTY);
    }

    /**
     * Performs no required-field checks, so callers bypassing the Builder must pass non-null
     * senderId, roomId, noteContent, uniqueId and msgDirect, or equals, hashCode and encoding will
     * throw NullPointerException.
     */
    public IMRoomNoteMessage(VersionInfo versionInfo, Integer senderId, Integer roomId, Integer receiverId,
                             String noteContent, Long uniqueId, MessageDirect msgDirect, Long noteId, ArchInfo archInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.senderId = senderId;
        this.roomId = roomId;
        this.receiverId = receiverId;
        this.noteContent = noteContent;
        this.uniqueId = uniqueId;
        this.msgDirect = msgDirect;
        this.noteId = noteId;
        this.archInfo = archInfo;
    }

    @Override
    public Builder newBuilder() {
        // Copies field references and the unknown fields into a fresh Builder, so edits to the
        // builder never change this immutable instance.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.senderId = senderId;
        builder.roomId = roomId;
        builder.receiverId = receiverId;
        builder.noteContent = noteContent;
        builder.uniqueId = uniqueId;
        builder.msgDirect = msgDirect;
        builder.noteId = noteId;
        builder.archInfo = archInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IMRoomNoteMessage)) return false;
        IMRoomNoteMessage o = (IMRoomNoteMessage) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && senderId.equals(o.senderId)
                && roomId.equals(o.roomId)
                && Internal.equals(receiverId, o.receiverId)
                && noteContent.equals(o.noteContent)
                && uniqueId.equals(o.uniqueId)
                && msgDirect.equals(o.msgDirect)
                && Internal.equals(noteId, o.noteId)
                && Internal.equals(archInfo, o.archInfo);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message where 0 means not yet computed, so a
        // hash that truly works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null optional fields adding 0; for example, a running value of 5 and a null
            // versionInfo give 185.
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + senderId.hashCode();
            result = result * 37 + roomId.hashCode();
            result = result * 37 + (receiverId != null ? receiverId.hashCode() : 0);
            result = result * 37 + noteContent.hashCode();
            result = result * 37 + uniqueId.hashCode();
            result = result * 37 + msgDirect.hashCode();
            result = result * 37 + (noteId != null ? noteId.hashCode() : 0);
            result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", senderId=").append(senderId);
        builder.append(", roomId=").append(roomId);
        if (receiverId != null) builder.append(", receiverId=").append(receiverId);
        builder.append(", noteContent=").append(noteContent);
        builder.append(", uniqueId=").append(uniqueId);
        builder.append(", msgDirect=").append(msgDirect);
        if (noteId != null) builder.append(", noteId=").append(noteId);
        if (archInfo != null) builder.append(", archInfo=").append(archInfo);
        // Every appended entry begins with ", ", so replacing the first two characters swaps that
        // leading separator for the class name, turning ", senderId=1, ..." into
        // "IMRoomNoteMessage{senderId=1, ...}".
        return builder.replace(0, 2, "IMRoomNoteMessage{").append('}').toString();
    }

    /**
     * Mutable staging object with public fields; it holds values until build() validates them and
     * produces the immutable message.
     */
    public static final class Builder extends Message.Builder<IMRoomNoteMessage, Builder> {
        public VersionInfo versionInfo;

        public Integer senderId;

        public Integer roomId;

        public Integer receiverId;

        public String noteContent;

        public Long uniqueId;

        public MessageDirect msgDirect;

        public Long noteId;

        public ArchInfo archInfo;

        public Builder() {
        }

        /**
         * Setters only assign and return this for chaining; validation waits for build().
         */
        public Builder archInfo(ArchInfo archInfo) {
            this.archInfo = archInfo;
            return this;
        }

        public Builder msgDirect(MessageDirect msgDirect) {
            this.msgDirect = msgDirect;
            return this;
        }

        public Builder noteContent(String noteContent) {
            this.noteContent = noteContent;
            return this;
        }

        public Builder noteId(Long noteId) {
            this.noteId = noteId;
            return this;
        }

        public Builder receiverId(Integer receiverId) {
            this.receiverId = receiverId;
            return this;
        }

        public Builder roomId(Integer roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder senderId(Integer senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        @Override
        public IMRoomNoteMessage build() {
            // Only these five fields are mandatory; receiverId, noteId, versionInfo and archInfo
            // may stay null.
            if (senderId == null
                    || roomId == null
                    || noteContent == null
                    || uniqueId == null
                    || msgDirect == null) {
                // missingRequiredFields builds an exception naming each listed field whose value
                // is null, so a builder missing roomId and uniqueId reports both names in one
                // message.
                throw Internal.missingRequiredFields(senderId, "senderId",
                        roomId, "roomId",
                        noteContent, "noteContent",
                        uniqueId, "uniqueId",
                        msgDirect, "msgDirect");
            }
            // buildUnknownFields returns the fields gathered by addUnknownField during decode or
            // copied in by newBuilder, so they are carried through to re-encoding.
            return new IMRoomNoteMessage(versionInfo, senderId, roomId, receiverId, noteContent, uniqueId, msgDirect, noteId, archInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IMRoomNoteMessage extends ProtoAdapter<IMRoomNoteMessage> {
        ProtoAdapter_IMRoomNoteMessage() {
            // LENGTH_DELIMITED marks this as a message type, written with a length prefix when
            // nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, IMRoomNoteMessage.class);
        }

        @Override
        public int encodedSize(IMRoomNoteMessage value) {
            // Must agree byte for byte with encode: the same fields under the same null
            // conditions, plus the raw size of unknown fields, or the length prefixes written for
            // nested messages would be wrong.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.senderId)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
                    + (value.receiverId != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.receiverId) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.noteContent)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId)
                    + MessageDirect.ADAPTER.encodedSizeWithTag(7, value.msgDirect)
                    + (value.noteId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.noteId) : 0)
                    + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(9, value.archInfo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IMRoomNoteMessage value) throws IOException {
            // Fields are written in ascending tag order, required ones unconditionally, and the
            // unknown-field bytes last, exactly as they were captured.
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.senderId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
            if (value.receiverId != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.receiverId);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.noteContent);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
            MessageDirect.ADAPTER.encodeWithTag(writer, 7, value.msgDirect);
            if (value.noteId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.noteId);
            if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 9, value.archInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IMRoomNoteMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage so the reader can
            // check that this message's bounds were consumed.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are exhausted; a tag seen twice simply
            // overwrites the earlier value through its setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Keeping the unrecognised enum number as a VARINT unknown field under
                            // its own tag lets it survive a decode and re-encode round trip.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        builder.senderId(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.roomId(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.receiverId(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.noteContent(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 7: {
                        try {
                            builder.msgDirect(MessageDirect.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 8: {
                        builder.noteId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 9: {
                        builder.archInfo(ArchInfo.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // Tags outside 1 to 9 are read with the raw adapter for their wire
                        // encoding and kept, rather than dropped, so newer senders' fields pass
                        // through.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Required fields are enforced only here, after the whole message has been read, so a
            // missing required tag makes decode throw instead of returning a partial message.
            return builder.build();
        }

        @Override
        public IMRoomNoteMessage redact(IMRoomNoteMessage value) {
            // Starts from a copy of the message, redacts only the nested archInfo, and discards
            // unknown fields; the required fields are already set, so build() succeeds.
            Builder builder = value.newBuilder();
            if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
