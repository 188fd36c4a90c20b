/*
 * Models a request that names a user and a room, with a token, for a room's highest message id,
 * together with its protobuf wire form. Instances are immutable. Builder collects the fields, and
 * build checks that userId, roomId and token are set. The nested adapter turns instances into
 * bytes and back, decoding through a fresh Builder so that parsed input gets the same
 * required-field check. Tags the adapter does not know are kept as unknown fields and written
 * after the known ones, so a decode followed by an encode keeps them.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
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

public final class IMGetRoomMsgMaxIdReq extends Message<IMGetRoomMsgMaxIdReq, IMGetRoomMsgMaxIdReq.Builder> {
    /**
     * Shared codec for every instance; each constructor passes it to Message, which uses it
     * whenever an instance is encoded.
     */
    public static final ProtoAdapter<IMGetRoomMsgMaxIdReq> ADAPTER = new ProtoAdapter_IMGetRoomMsgMaxIdReq();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults only record the schema defaults: neither Builder nor decode fills them in, so
     * an unset optional field stays null rather than taking these values.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

    public static final Integer DEFAULT_USERID = 0;

    public static final Integer DEFAULT_ROOMID = 0;

    public static final Long DEFAULT_TOKEN = 0L;

    public static final Long DEFAULT_ATTACHMENT = 0L;

    /**
     * 协议版本号
     */
    @WireField(
            tag = 1,
            adapter = "IM.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * 用户id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer userId;

    /**
     * 房间id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer roomId;

    /**
     * Required tag 4, written as an unsigned 64-bit varint; a wire value above Long.MAX_VALUE
     * reads back as a negative Long.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long token;

    /**
     * 架构信息
     */
    @WireField(
            tag = 5,
            adapter = "IM.Base.ArchInfo#ADAPTER"
    )
    public final ArchInfo archInfo;

    /**
     * Optional tag 6; when null it is left out of encoding, size, equality, hash and toString.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long attachment;

    /**
     * Starts with no unknown fields; like the full constructor it does not check required fields,
     * which only Builder.build does.
     */
    public IMGetRoomMsgMaxIdReq(VersionInfo versionInfo, Integer userId, Integer roomId, Long token, ArchInfo archInfo, Long attachment) {
        this(versionInfo, userId, roomId, token, archInfo, attachment, ByteString.EMPTY);
    }

    public IMGetRoomMsgMaxIdReq(VersionInfo versionInfo, Integer userId, Integer roomId, Long token, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.userId = userId;
        this.roomId = roomId;
        this.token = token;
        this.archInfo = archInfo;
        this.attachment = attachment;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into a fresh Builder, so editing the builder
        // never alters this immutable instance.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.userId = userId;
        builder.roomId = roomId;
        builder.token = token;
        builder.archInfo = archInfo;
        builder.attachment = attachment;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IMGetRoomMsgMaxIdReq)) return false;
        IMGetRoomMsgMaxIdReq o = (IMGetRoomMsgMaxIdReq) other;
        // Unknown-field bytes take part in equality, so two messages with equal known fields but
        // different extra tags are unequal; optional fields go through Internal.equals, which
        // treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && userId.equals(o.userId)
                && roomId.equals(o.roomId)
                && token.equals(o.token)
                && Internal.equals(archInfo, o.archInfo)
                && Internal.equals(attachment, o.attachment);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache inherited from Message in which 0 means not computed yet; a hash
        // that truly comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field's hash, so field order
            // affects the result; a null optional field adds 0.
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + userId.hashCode();
            result = result * 37 + roomId.hashCode();
            result = result * 37 + token.hashCode();
            result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
            result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part begins with ", ", and the replace below swaps the first two characters for
        // the class name and a brace, e.g. ", userId=5, roomId=9, token=1" becomes
        // "IMGetRoomMsgMaxIdReq{userId=5, roomId=9, token=1}"; userId is always appended, so there
        // is always a separator to replace.
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", userId=").append(userId);
        builder.append(", roomId=").append(roomId);
        builder.append(", token=").append(token);
        if (archInfo != null) builder.append(", archInfo=").append(archInfo);
        if (attachment != null) builder.append(", attachment=").append(attachment);
        return builder.replace(0, 2, "IMGetRoomMsgMaxIdReq{").append('}').toString();
    }

    /**
     * Setters return this for chaining and may be called again, the last value winning.
     */
    public static final class Builder extends Message.Builder<IMGetRoomMsgMaxIdReq, Builder> {
        public VersionInfo versionInfo;

        public Integer userId;

        public Integer roomId;

        public Long token;

        public ArchInfo archInfo;

        public Long attachment;

        public Builder() {
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder userId(Integer userId) {
            this.userId = userId;
            return this;
        }

        public Builder roomId(Integer roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder token(Long token) {
            this.token = token;
            return this;
        }

        public Builder archInfo(ArchInfo archInfo) {
            this.archInfo = archInfo;
            return this;
        }

        public Builder attachment(Long attachment) {
            this.attachment = attachment;
            return this;
        }

        @Override
        public IMGetRoomMsgMaxIdReq build() {
            // Fails with an exception naming whichever of userId, roomId and token is null; the
            // three optional fields may stay null.
            if (userId == null
                    || roomId == null
                    || token == null) {
                throw Internal.missingRequiredFields(userId, "userId",
                        roomId, "roomId",
                        token, "token");
            }
            // buildUnknownFields gathers any fields added by decode or newBuilder.
            return new IMGetRoomMsgMaxIdReq(versionInfo, userId, roomId, token, archInfo, attachment, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IMGetRoomMsgMaxIdReq extends ProtoAdapter<IMGetRoomMsgMaxIdReq> {
        ProtoAdapter_IMGetRoomMsgMaxIdReq() {
            // LENGTH_DELIMITED means that, nested inside another message, this one is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, IMGetRoomMsgMaxIdReq.class);
        }

        @Override
        public int encodedSize(IMGetRoomMsgMaxIdReq value) {
            // Must count exactly the bytes encode writes, field by field, because a parent message
            // uses it as the length prefix; a field added to encode needs the same term here.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.userId)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
                    + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(5, value.archInfo) : 0)
                    + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.attachment) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IMGetRoomMsgMaxIdReq value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.userId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
            if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 5, value.archInfo);
            if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.attachment);
            // Unknown fields go last, as raw bytes that already carry their tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IMGetRoomMsgMaxIdReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This local token is the reader's nesting marker from beginMessage, handed back to
            // endMessage; it is not the message's token field.
            long token = reader.beginMessage();
            // Tags may arrive in any order, and a tag seen twice overwrites its earlier value;
            // nextTag returns -1 at the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number that VersionInfo does not know is kept as a varint
                            // unknown field instead of failing, so versionInfo stays null but the
                            // number survives re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        // UINT32 maps to a Java Integer, so ids above 2147483647 appear negative;
                        // e.g. 4294967295 decodes as -1.
                        builder.userId(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.roomId(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.token(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.archInfo(ArchInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.attachment(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    default: {
                        // An unrecognised tag is read by its wire type and stored so that encode
                        // writes it out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build applies the required-field check, so input that lacks tag 2, 3 or 4 is
            // rejected here.
            return builder.build();
        }

        @Override
        public IMGetRoomMsgMaxIdReq redact(IMGetRoomMsgMaxIdReq value) {
            // Redaction recurses only into archInfo and drops unknown fields; userId, roomId,
            // token and attachment are copied unchanged.
            Builder builder = value.newBuilder();
            if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
