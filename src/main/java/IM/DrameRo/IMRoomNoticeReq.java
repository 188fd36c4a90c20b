/*
 * Defines an immutable Wire protobuf message for a room notice request. It carries a user id,
 * notice text, room id and token, which are required, plus an optional version, notice id, arch
 * info and attachment. The Builder collects values, and build() refuses to create the message
 * unless all four required fields are set. The nested adapter writes fields in tag order 1 to 8,
 * followed by any preserved unknown fields. Decoding feeds each tag into a fresh Builder, so a
 * decoded message passes the same required-field check. equals and hashCode also cover unknown
 * fields, and the hash is cached in an inherited field.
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

public final class IMRoomNoticeReq extends Message<IMRoomNoticeReq, IMRoomNoticeReq.Builder> {
    /**
     * Declared before any instance can exist, so the constructor's super(ADAPTER, ...) always
     * receives a non-null adapter.
     */
    public static final ProtoAdapter<IMRoomNoticeReq> ADAPTER = new ProtoAdapter_IMRoomNoticeReq();

    private static final long serialVersionUID = 0L;

    /**
     * Default values per field; build() does not substitute them, so an unset optional field stays
     * null and is left off the wire.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

    public static final Integer DEFAULT_USERID = 0;

    public static final Long DEFAULT_NOTICEID = 0L;

    public static final String DEFAULT_NOTICEINFO = "";

    public static final Integer DEFAULT_ROOMID = 0;

    public static final Long DEFAULT_TOKEN = 0L;

    public static final Long DEFAULT_ATTACHMENT = 0L;

    /**
     * 版本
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
     * 公告id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long noticeId;

    /**
     * 公告内容
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String noticeInfo;

    /**
     * 房间id
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer roomId;

    /**
     * Required token, sent as an unsigned 64-bit varint but held in a signed Long, so a value
     * above Long.MAX_VALUE reads back as negative.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long token;

    /**
     * Optional nested message, omitted from the output when null; redact() recurses into it.
     */
    @WireField(
            tag = 7,
            adapter = "IM.Base.ArchInfo#ADAPTER"
    )
    public final ArchInfo archInfo;

    /**
     * Optional unsigned 64-bit value, written only when non-null.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long attachment;

    /**
     * Unlike build(), the constructors do not check required fields, yet equals, hashCode and
     * encoding dereference userId, noticeInfo, roomId and token, so callers must pass them
     * non-null.
     */
    public IMRoomNoticeReq(VersionInfo versionInfo, Integer userId, Long noticeId, String noticeInfo, Integer roomId, Long token, ArchInfo archInfo, Long attachment) {
        this(versionInfo, userId, noticeId, noticeInfo, roomId, token, archInfo, attachment, ByteString.EMPTY);
    }

    public IMRoomNoticeReq(VersionInfo versionInfo, Integer userId, Long noticeId, String noticeInfo, Integer roomId, Long token, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
        // The parent stores the adapter and the unknown bytes that unknownFields() later returns.
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.userId = userId;
        this.noticeId = noticeId;
        this.noticeInfo = noticeInfo;
        this.roomId = roomId;
        this.token = token;
        this.archInfo = archInfo;
        this.attachment = attachment;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown fields, so calling build() on an unchanged builder
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.userId = userId;
        builder.noticeId = noticeId;
        builder.noticeInfo = noticeInfo;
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
        if (!(other instanceof IMRoomNoticeReq)) return false;
        IMRoomNoticeReq o = (IMRoomNoticeReq) other;
        // Required fields use plain equals because a built message has them non-null; optional
        // fields go through the null-safe Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && userId.equals(o.userId)
                && Internal.equals(noticeId, o.noticeId)
                && noticeInfo.equals(o.noticeInfo)
                && roomId.equals(o.roomId)
                && token.equals(o.token)
                && Internal.equals(archInfo, o.archInfo)
                && Internal.equals(attachment, o.attachment);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a message whose hash really is 0 is recomputed on
        // every call. Each field folds in as result*37+h, with null optionals adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + userId.hashCode();
            result = result * 37 + (noticeId != null ? noticeId.hashCode() : 0);
            result = result * 37 + noticeInfo.hashCode();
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
        // Every part starts with ", ", and the final replace swaps the first separator for the
        // class name, for example "IMRoomNoticeReq{userId=5, noticeInfo=hi, roomId=1, token=9}".
        // userId is always appended, so the buffer is never shorter than two characters.
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", userId=").append(userId);
        if (noticeId != null) builder.append(", noticeId=").append(noticeId);
        builder.append(", noticeInfo=").append(noticeInfo);
        builder.append(", roomId=").append(roomId);
        builder.append(", token=").append(token);
        if (archInfo != null) builder.append(", archInfo=").append(archInfo);
        if (attachment != null) builder.append(", attachment=").append(attachment);
        return builder.replace(0, 2, "IMRoomNoticeReq{").append('}').toString();
    }

    /**
     * Mutable builder with public fields. Each setter overwrites the field and returns this for
     * chaining.
     */
    public static final class Builder extends Message.Builder<IMRoomNoticeReq, Builder> {
        public VersionInfo versionInfo;

        public Integer userId;

        public Long noticeId;

        public String noticeInfo;

        public Integer roomId;

        public Long token;

        public ArchInfo archInfo;

        public Long attachment;

        /**
         * 版本
         */
        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        /**
         * 用户id
         */
        public Builder userId(Integer userId) {
            this.userId = userId;
            return this;
        }

        /**
         * 公告id
         */
        public Builder noticeId(Long noticeId) {
            this.noticeId = noticeId;
            return this;
        }

        /**
         * 公告内容
         */
        public Builder noticeInfo(String noticeInfo) {
            this.noticeInfo = noticeInfo;
            return this;
        }

        /**
         * 房间id
         */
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
        public IMRoomNoticeReq build() {
            // Each of the four required fields is checked here. If any is null, build() throws an
            // exception naming the missing ones.
            if (userId == null
                    || noticeInfo == null
                    || roomId == null
                    || token == null) {
                throw Internal.missingRequiredFields(userId, "userId",
                        noticeInfo, "noticeInfo",
                        roomId, "roomId",
                        token, "token");
            }
            // buildUnknownFields() gathers the values passed to addUnknownField, including those
            // kept by decode.
            return new IMRoomNoticeReq(versionInfo, userId, noticeId, noticeInfo, roomId, token, archInfo, attachment, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IMRoomNoticeReq extends ProtoAdapter<IMRoomNoticeReq> {
        ProtoAdapter_IMRoomNoticeReq() {
            // LENGTH_DELIMITED because an embedded message of this type is written with a length
            // prefix.
            super(FieldEncoding.LENGTH_DELIMITED, IMRoomNoticeReq.class);
        }

        @Override
        public int encodedSize(IMRoomNoticeReq value) {
            // Must add up to exactly what encode writes, since the length prefix of an enclosing
            // message relies on it. Null optional fields add 0, and required fields are always
            // counted.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.userId)
                    + (value.noticeId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.noticeId) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.noticeInfo)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token)
                    + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0)
                    + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.attachment) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IMRoomNoticeReq value) throws IOException {
            // Required fields are written unconditionally, so a zero id or an empty notice still
            // appears on the wire. Optional fields appear only when non-null.
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.userId);
            if (value.noticeId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.noticeId);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.noticeInfo);
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
            if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
            if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.attachment);
            // Unknown bytes go last, so a decode and re-encode round trip keeps tags this class
            // does not know.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IMRoomNoticeReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The returned value must be passed to endMessage to close the length-delimited frame.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A version number with no matching enum constant is kept as an
                            // unknown varint field instead of being lost, so re-encoding preserves
                            // it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // If a tag repeats in the input, the last value wins because each setter
                    // overwrites the field.
                    case 2: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.noticeId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.noticeInfo(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
                    case 7: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw according to their wire encoding and
                        // stored as unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if any required tag was missing from the input.
            return builder.build();
        }

        @Override
        public IMRoomNoticeReq redact(IMRoomNoticeReq value) {
            // No field here is marked redacted, so only the nested arch info is redacted, and
            // unknown fields are dropped. build() still requires the four required fields, which a
            // built message already has.
            Builder builder = value.newBuilder();
            if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
