/*
 * Defines the protobuf message that acknowledges one sent message. It carries a result code, the
 * user and peer ids, the server message id and a unique id, plus an optional version, platform
 * info, attachment and error text. Instances are immutable. Builder collects the fields, and
 * build() rejects any of the five required fields left null. The nested adapter is the codec:
 * encode and encodedSize walk the fields in tag order and then append the preserved unknown bytes.
 * decode feeds each tag into a Builder and ends with build(), so a payload missing a required tag
 * fails to decode.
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

public final class IMSingleMsgAck extends Message<IMSingleMsgAck, IMSingleMsgAck.Builder> {
    /**
     * Shared codec instance. The constructor passes it to Message, so instance-level encoding goes
     * through IMSingleMsgAckAdapter.
     */
    public static final ProtoAdapter<IMSingleMsgAck> ADAPTER = new IMSingleMsgAckAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Exposed only as a constant. Neither build() nor decode applies it, so an unset versionInfo
     * stays null.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

    public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

    /**
     * Every Long default chains back to this value, so all of them are 0. They are never filled in
     * automatically, so an absent field is null, not 0.
     */
    public static final Long DEFAULT_USERID = 0L;

    public static final Long DEFAULT_MSGID = DEFAULT_USERID;

    public static final Long DEFAULT_TOUSERID = DEFAULT_MSGID;

    public static final Long DEFAULT_UNIQUEID = DEFAULT_TOUSERID;

    public static final Long DEFAULT_ATTACHMENT = DEFAULT_UNIQUEID;

    public static final String DEFAULT_ERRMSG = "";

    /**
     * 协议版本信息
     */
    @WireField(
            tag = 1,
            adapter = "IM.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * 结果code, 服务器错误
     */
    @WireField(
            tag = 2,
            adapter = "IM.Base.ResultCode#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ResultCode resultCode;

    /**
     * 回包用户id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;

    /**
     * 服务器给的消息id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long msgId;

    /**
     * 聊天对象id
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long toUserId;

    /**
     * 唯一标识符
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uniqueId;

    /**
     * 端信息
     */
    @WireField(
            tag = 7,
            adapter = "IM.Base.ArchInfo#ADAPTER"
    )
    public final ArchInfo archInfo;

    /**
     * 附带字段
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long attachment;

    /**
     * 错误信息
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errMsg;

    /**
     * Shortcut for a message with no unknown fields. Unlike Builder.build(), it does not check
     * that the required fields are non-null.
     */
    public IMSingleMsgAck(VersionInfo versionInfo, ResultCode resultCode, Long userId, Long msgId, Long toUserId, Long uniqueId, ArchInfo archInfo, Long attachment, String errMsg) {
        this(versionInfo, resultCode, userId, msgId, toUserId, uniqueId, archInfo, attachment, errMsg, ByteString.EMPTY);
    }

    /**
     * Used by build() and decode. unknownFields holds the bytes of tags this class does not model,
     * so they survive a re-encode.
     */
    public IMSingleMsgAck(VersionInfo versionInfo, ResultCode resultCode, Long userId, Long msgId, Long toUserId, Long uniqueId, ArchInfo archInfo, Long attachment, String errMsg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.userId = userId;
        this.msgId = msgId;
        this.toUserId = toUserId;
        this.uniqueId = uniqueId;
        this.archInfo = archInfo;
        this.attachment = attachment;
        this.errMsg = errMsg;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown fields, so building an unmodified copy gives a
        // message equal to this one.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.resultCode = resultCode;
        builder.userId = userId;
        builder.msgId = msgId;
        builder.toUserId = toUserId;
        builder.uniqueId = uniqueId;
        builder.archInfo = archInfo;
        builder.attachment = attachment;
        builder.errMsg = errMsg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // instanceof also rejects null.
        if (!(other instanceof IMSingleMsgAck)) return false;
        IMSingleMsgAck o = (IMSingleMsgAck) other;
        // Required fields are compared with direct equals calls and so must be non-null, as
        // build() guarantees. Optional fields go through Internal.equals, which treats two nulls
        // as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && resultCode.equals(o.resultCode)
                && userId.equals(o.userId)
                && msgId.equals(o.msgId)
                && toUserId.equals(o.toUserId)
                && uniqueId.equals(o.uniqueId)
                && Internal.equals(archInfo, o.archInfo)
                && Internal.equals(attachment, o.attachment)
                && Internal.equals(errMsg, o.errMsg);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. A
        // message whose hash works out to exactly 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 used for an absent
            // optional field.
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + msgId.hashCode();
            result = result * 37 + toUserId.hashCode();
            result = result * 37 + uniqueId.hashCode();
            result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
            result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
            result = result * 37 + (errMsg != null ? errMsg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", resultCode=").append(resultCode);
        builder.append(", userId=").append(userId);
        builder.append(", msgId=").append(msgId);
        builder.append(", toUserId=").append(toUserId);
        builder.append(", uniqueId=").append(uniqueId);
        if (archInfo != null) builder.append(", archInfo=").append(archInfo);
        if (attachment != null) builder.append(", attachment=").append(attachment);
        if (errMsg != null) builder.append(", errMsg=").append(errMsg);
        // Every field was prefixed with a comma and a space, and the first two characters are now
        // swapped for the class name and a brace. For example, resultCode plus userId=7 gives
        // IMSingleMsgAck{resultCode=..., userId=7, ...}. resultCode is always appended, so the
        // buffer always has at least two characters to replace.
        return builder.replace(0, 2, "IMSingleMsgAck{").append('}').toString();
    }

    /**
     * Mutable holder with no validation until build(). Setters simply overwrite, so repeated calls
     * keep the last value.
     */
    public static final class Builder extends Message.Builder<IMSingleMsgAck, Builder> {
        public VersionInfo versionInfo;

        public ResultCode resultCode;

        public Long userId;

        public Long msgId;

        public Long toUserId;

        public Long uniqueId;

        public ArchInfo archInfo;

        public Long attachment;

        public String errMsg;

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

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder msgId(Long msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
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

        public Builder errMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        @Override
        public IMSingleMsgAck build() {
            // Only the five REQUIRED fields are checked. missingRequiredFields builds an exception
            // naming each of them that is null.
            if (resultCode == null
                    || userId == null
                    || msgId == null
                    || toUserId == null
                    || uniqueId == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode",
                        userId, "userId",
                        msgId, "msgId",
                        toUserId, "toUserId",
                        uniqueId, "uniqueId");
            }
            // buildUnknownFields carries over anything added during decode or copied in by
            // newBuilder.
            return new IMSingleMsgAck(versionInfo, resultCode, userId, msgId, toUserId, uniqueId, archInfo, attachment, errMsg, super.buildUnknownFields());
        }
    }

    private static final class IMSingleMsgAckAdapter extends ProtoAdapter<IMSingleMsgAck> {
        IMSingleMsgAckAdapter() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // a length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, IMSingleMsgAck.class);
        }

        @Override
        public int encodedSize(IMSingleMsgAck value) {
            // Must equal the number of bytes encode writes: the same null checks, the same tags,
            // plus the raw unknown bytes.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.msgId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.toUserId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId)
                    + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0)
                    + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.attachment) : 0)
                    + (value.errMsg != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.errMsg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IMSingleMsgAck value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            // Required fields are written without a null check, relying on build() having rejected
            // nulls.
            ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
            // UINT64 writes the Long's 64 bits as an unsigned varint. A negative Long therefore
            // takes ten bytes, and values above Long.MAX_VALUE read back as negative Longs.
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.msgId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.toUserId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
            if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
            if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.attachment);
            if (value.errMsg != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.errMsg);
            // Unknown fields are written after the known ones. A decode-then-encode keeps their
            // bytes but not necessarily their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IMSingleMsgAck decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the length-delimited body, and nextTag returns
            // -1 once that body is used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number VersionInfo does not know is kept as an unknown
                            // varint field under the same tag instead of failing, so it re-encodes
                            // unchanged.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        try {
                            builder.resultCode(ResultCode.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Handled the same way as versionInfo, but resultCode then stays null,
                            // so build() below throws for a missing resultCode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // If a tag appears more than once in the input, the later value overwrites the
                    // earlier one, so the last occurrence wins.
                    case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 7: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
                    case 9: builder.errMsg(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw codec for its wire type and
                        // stored. This lets senders add fields without breaking this reader.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if any required tag never appeared.
            return builder.build();
        }

        @Override
        public IMSingleMsgAck redact(IMSingleMsgAck value) {
            Builder builder = value.newBuilder();
            // Only the nested archInfo is redacted. The ids, result code, attachment and errMsg
            // pass through unchanged, and unknown fields are dropped because their content cannot
            // be inspected.
            if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
