/*
 * Models a reply holding a result code, the highest message id, a room id and a token, plus an
 * optional version, architecture info and attachment, together with its protobuf wire form.
 * Builder gathers the fields, and build refuses to create an instance unless resultCode, maxMsgId,
 * roomId and token are all set. The nested adapter writes tags 1 to 7 in order, then any unknown
 * bytes. It decodes by feeding each tag into a Builder, so malformed or partial input fails at the
 * final build rather than producing a half-filled reply.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ResultCode;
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

public final class IMGetRoomMsgMaxIdRsp extends Message<IMGetRoomMsgMaxIdRsp, IMGetRoomMsgMaxIdRsp.Builder> {
    /**
     * Single codec instance passed to Message by every constructor; encoding an instance goes
     * through it.
     */
    public static final ProtoAdapter<IMGetRoomMsgMaxIdRsp> ADAPTER = new ProtoAdapter_IMGetRoomMsgMaxIdRsp();

    private static final long serialVersionUID = 0L;

    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

    /**
     * Default values are informational only: the Builder and decode leave unset fields null, so a
     * reply built without resultCode fails in build instead of taking RESULT_CODE_OK.
     */
    public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

    public static final Long DEFAULT_MAXMSGID = 0L;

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
     * 错误码
     */
    @WireField(
            tag = 2,
            adapter = "IM.Base.ResultCode#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ResultCode resultCode;

    /**
     * 最大消息id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long maxMsgId;

    /**
     * 房间id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer roomId;

    /**
     * Required tag 5, an unsigned 64-bit varint mapped to Long; the tag numbers here differ from
     * the request's, where token is tag 4.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long token;

    /**
     * 架构信息
     */
    @WireField(
            tag = 6,
            adapter = "IM.Base.ArchInfo#ADAPTER"
    )
    public final ArchInfo archInfo;

    /**
     * Optional tag 7; null means absent, and every method below then skips it.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long attachment;

    /**
     * Delegates with empty unknown fields; no constructor checks the required fields, only
     * Builder.build does.
     */
    public IMGetRoomMsgMaxIdRsp(VersionInfo versionInfo, ResultCode resultCode, Long maxMsgId, Integer roomId, Long token, ArchInfo archInfo, Long attachment) {
        this(versionInfo, resultCode, maxMsgId, roomId, token, archInfo, attachment, ByteString.EMPTY);
    }

    public IMGetRoomMsgMaxIdRsp(VersionInfo versionInfo, ResultCode resultCode, Long maxMsgId, Integer roomId, Long token, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
        // Message stores the unknown bytes and hands them back through unknownFields().
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.maxMsgId = maxMsgId;
        this.roomId = roomId;
        this.token = token;
        this.archInfo = archInfo;
        this.attachment = attachment;
    }

    @Override
    public Builder newBuilder() {
        // Copies all seven fields and the unknown bytes, so the returned builder can be modified
        // and rebuilt without touching this instance.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.resultCode = resultCode;
        builder.maxMsgId = maxMsgId;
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
        if (!(other instanceof IMGetRoomMsgMaxIdRsp)) return false;
        IMGetRoomMsgMaxIdRsp o = (IMGetRoomMsgMaxIdRsp) other;
        // Compares unknown bytes first, then each field; required fields call equals directly,
        // while optional ones use Internal.equals so that null matches null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && resultCode.equals(o.resultCode)
                && maxMsgId.equals(o.maxMsgId)
                && roomId.equals(o.roomId)
                && token.equals(o.token)
                && Internal.equals(archInfo, o.archInfo)
                && Internal.equals(attachment, o.attachment);
    }

    @Override
    public int hashCode() {
        // Hash is computed once and stored in the inherited hashCode field; 0 doubles as the
        // not-yet-computed marker.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            // ResultCode is an enum, so its hash is identity-based and the cached value can differ
            // between JVM runs; do not persist it.
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + maxMsgId.hashCode();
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
        // Builds ", field=value" pieces and then overwrites the leading ", " with the class
        // prefix, e.g. ", resultCode=RESULT_CODE_OK, maxMsgId=42, ..." becomes
        // "IMGetRoomMsgMaxIdRsp{resultCode=RESULT_CODE_OK, maxMsgId=42, ...}"; resultCode is
        // always appended, so a leading separator always exists.
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", resultCode=").append(resultCode);
        builder.append(", maxMsgId=").append(maxMsgId);
        builder.append(", roomId=").append(roomId);
        builder.append(", token=").append(token);
        if (archInfo != null) builder.append(", archInfo=").append(archInfo);
        if (attachment != null) builder.append(", attachment=").append(attachment);
        return builder.replace(0, 2, "IMGetRoomMsgMaxIdRsp{").append('}').toString();
    }

    /**
     * Public mutable fields and chaining setters; a setter called twice keeps only the last value.
     */
    public static final class Builder extends Message.Builder<IMGetRoomMsgMaxIdRsp, Builder> {
        public VersionInfo versionInfo;

        public ResultCode resultCode;

        public Long maxMsgId;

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

        public Builder resultCode(ResultCode resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder maxMsgId(Long maxMsgId) {
            this.maxMsgId = maxMsgId;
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
        public IMGetRoomMsgMaxIdRsp build() {
            // All four required fields must be non-null; the exception lists the names of those
            // that are missing, while versionInfo, archInfo and attachment may remain null.
            if (resultCode == null
                    || maxMsgId == null
                    || roomId == null
                    || token == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode",
                        maxMsgId, "maxMsgId",
                        roomId, "roomId",
                        token, "token");
            }
            // Carries over unknown fields gathered by decode or newBuilder.
            return new IMGetRoomMsgMaxIdRsp(versionInfo, resultCode, maxMsgId, roomId, token, archInfo, attachment, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IMGetRoomMsgMaxIdRsp extends ProtoAdapter<IMGetRoomMsgMaxIdRsp> {
        ProtoAdapter_IMGetRoomMsgMaxIdRsp() {
            // Declared length-delimited, so a parent message writes a byte count before this
            // message's contents.
            super(FieldEncoding.LENGTH_DELIMITED, IMGetRoomMsgMaxIdRsp.class);
        }

        @Override
        public int encodedSize(IMGetRoomMsgMaxIdRsp value) {
            // Sum of each present field's tagged size plus the unknown bytes; it has to match
            // encode exactly, since a parent uses it as the length prefix.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.maxMsgId)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token)
                    + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo) : 0)
                    + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IMGetRoomMsgMaxIdRsp value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            // Required fields are written unconditionally, in tag order after the optional
            // versionInfo.
            ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.maxMsgId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
            if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
            if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
            // Unknown bytes are appended verbatim after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IMGetRoomMsgMaxIdRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The returned long is the reader's position marker for this nested message and must
            // be passed to endMessage; it is unrelated to the token field.
            long token = reader.beginMessage();
            // Loops until nextTag reports -1 at the message end; repeated tags overwrite earlier
            // values through the setters.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unknown VersionInfo number is stored as a raw varint so that it
                            // is re-emitted on encode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        try {
                            builder.resultCode(ResultCode.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A result code this build does not know is kept only as an unknown
                            // field, so resultCode stays null and the build call below then fails
                            // with resultCode missing even though tag 2 was present.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: {
                        // maxMsgId is unsigned 64-bit on the wire; ids above Long.MAX_VALUE decode
                        // as negative Longs, e.g. 2^64-1 becomes -1.
                        builder.maxMsgId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 4: {
                        // roomId is unsigned 32-bit on the wire, so values past 2147483647 show up
                        // as negative Integers.
                        builder.roomId(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.token(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.archInfo(ArchInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.attachment(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept so
                        // that encode writes it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes this nested message so that the reader resumes at the parent's level.
            reader.endMessage(token);
            // A reply missing any of tags 2 to 5 is rejected here by the required-field check.
            return builder.build();
        }

        @Override
        public IMGetRoomMsgMaxIdRsp redact(IMGetRoomMsgMaxIdRsp value) {
            // Redaction only recurses into archInfo and drops unknown fields; maxMsgId, roomId,
            // token and resultCode pass through unchanged.
            Builder builder = value.newBuilder();
            if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
