/*
 * An immutable Wire protobuf message for a chat-log request, with six required unsigned-integer
 * fields, an optional enum version, an optional nested ArchInfo and two optional unsigned 64-bit
 * values. Instances come from Builder, whose build checks the required fields. ADAPTER decodes
 * bytes into a Builder and then calls build, so both paths share that check. encodedSize and
 * encode walk the fields in tag order and must skip the same null optionals, so the computed size
 * matches the bytes written. Tags with no case here are kept as unknown fields and written back
 * after the known ones.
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

public final class IMSChatlogReq extends Message<IMSChatlogReq, IMSChatlogReq.Builder> {
    /**
     * The one adapter instance, passed to the superclass in the constructor; the adapter strings
     * in the field annotations point to the ADAPTER fields of the nested types.
     */
    public static final ProtoAdapter<IMSChatlogReq> ADAPTER = new ProtoAdapter_IMSChatlogReq();

    /**
     * Message is Serializable, so a fixed value keeps serialized forms compatible across
     * recompiles of this class.
     */
    private static final long serialVersionUID = 0L;

    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

    public static final Long DEFAULT_USERID = 0L;

    public static final Long DEFAULT_TOUSERID = 0L;

    public static final Long DEFAULT_TOKEN = 0L;

    public static final Long DEFAULT_READID = 0L;

    public static final Integer DEFAULT_MSGCNT = 0;

    public static final Long DEFAULT_MAXID = 0L;

    public static final Long DEFAULT_ATTACHMENT = 0L;

    public static final Long DEFAULT_SATTACHMENT = 0L;

    /**
     * Optional, tag 1; null when the input had no tag 1 or the builder never set it.
     */
    @WireField(
            tag = 1,
            adapter = "IM.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * Required: build rejects null, and encode writes it unconditionally, so even a value of 0
     * appears on the wire.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long toUserId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long token;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long readId;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer msgCnt;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long maxId;

    /**
     * Optional, like archInfo and sattachment after it; each is emitted only when non-null.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long attachment;

    @WireField(
            tag = 9,
            adapter = "IM.Base.ArchInfo#ADAPTER"
    )
    public final ArchInfo archInfo;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long sattachment;

    /**
     * Supplies empty unknown fields; like the full constructor it does no required-field check,
     * which only Builder.build performs.
     */
    public IMSChatlogReq(VersionInfo versionInfo, Long userId, Long toUserId, Long token, Long readId, Integer msgCnt, Long maxId, Long attachment, ArchInfo archInfo, Long sattachment) {
        this(versionInfo, userId, toUserId, token, readId, msgCnt, maxId, attachment, archInfo, sattachment, ByteString.EMPTY);
    }

    /**
     * Stores values as given; equals and hashCode call methods directly on the six required
     * fields, so instances are expected to carry them, as build and decode ensure.
     */
    public IMSChatlogReq(VersionInfo versionInfo, Long userId, Long toUserId, Long token, Long readId, Integer msgCnt, Long maxId, Long attachment, ArchInfo archInfo, Long sattachment, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.userId = userId;
        this.toUserId = toUserId;
        this.token = token;
        this.readId = readId;
        this.msgCnt = msgCnt;
        this.maxId = maxId;
        this.attachment = attachment;
        this.archInfo = archInfo;
        this.sattachment = sattachment;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown fields, so a changed copy can be made through
        // setters and build, which re-runs the required-field check.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.userId = userId;
        builder.toUserId = toUserId;
        builder.token = token;
        builder.readId = readId;
        builder.msgCnt = msgCnt;
        builder.maxId = maxId;
        builder.attachment = attachment;
        builder.archInfo = archInfo;
        builder.sattachment = sattachment;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IMSChatlogReq)) return false;
        IMSChatlogReq o = (IMSChatlogReq) other;
        // Unknown bytes are compared first, then each field; optional ones go through
        // Internal.equals so two nulls count as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && userId.equals(o.userId)
                && toUserId.equals(o.toUserId)
                && token.equals(o.token)
                && readId.equals(o.readId)
                && msgCnt.equals(o.msgCnt)
                && maxId.equals(o.maxId)
                && Internal.equals(attachment, o.attachment)
                && Internal.equals(archInfo, o.archInfo)
                && Internal.equals(sattachment, o.sattachment);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, or 0 for a null optional;
            // e.g. starting at 1 and adding 2 then 3 gives (1*37+2)*37+3 = 1446.
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + userId.hashCode();
            result = result * 37 + toUserId.hashCode();
            result = result * 37 + token.hashCode();
            result = result * 37 + readId.hashCode();
            result = result * 37 + msgCnt.hashCode();
            result = result * 37 + maxId.hashCode();
            result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
            result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
            result = result * 37 + (sattachment != null ? sattachment.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", ", and optional fields appear only when set.
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", userId=").append(userId);
        builder.append(", toUserId=").append(toUserId);
        builder.append(", token=").append(token);
        builder.append(", readId=").append(readId);
        builder.append(", msgCnt=").append(msgCnt);
        builder.append(", maxId=").append(maxId);
        if (attachment != null) builder.append(", attachment=").append(attachment);
        if (archInfo != null) builder.append(", archInfo=").append(archInfo);
        if (sattachment != null) builder.append(", sattachment=").append(sattachment);
        // Swaps the leading ", " for the class name, e.g. ", userId=5, toUserId=7" becomes
        // "IMSChatlogReq{userId=5, toUserId=7}".
        return builder.replace(0, 2, "IMSChatlogReq{").append('}').toString();
    }

    /**
     * A mutable collector whose public fields can be set directly or through chained setters that
     * return this.
     */
    public static final class Builder extends Message.Builder<IMSChatlogReq, Builder> {
        public VersionInfo versionInfo;

        public Long userId;

        public Long toUserId;

        public Long token;

        public Long readId;

        public Integer msgCnt;

        public Long maxId;

        public Long attachment;

        public ArchInfo archInfo;

        public Long sattachment;

        public Builder() {
        }

        /**
         * Setters accept null, and a null in a required field makes build throw.
         */
        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
            return this;
        }

        public Builder token(Long token) {
            this.token = token;
            return this;
        }

        public Builder readId(Long readId) {
            this.readId = readId;
            return this;
        }

        public Builder msgCnt(Integer msgCnt) {
            this.msgCnt = msgCnt;
            return this;
        }

        public Builder maxId(Long maxId) {
            this.maxId = maxId;
            return this;
        }

        public Builder attachment(Long attachment) {
            this.attachment = attachment;
            return this;
        }

        public Builder archInfo(ArchInfo archInfo) {
            this.archInfo = archInfo;
            return this;
        }

        public Builder sattachment(Long sattachment) {
            this.sattachment = sattachment;
            return this;
        }

        @Override
        public IMSChatlogReq build() {
            // All six required fields are checked together so the exception lists each missing
            // name, e.g. only "token" and "maxId" when just those two are null.
            if (userId == null
                    || toUserId == null
                    || token == null
                    || readId == null
                    || msgCnt == null
                    || maxId == null) {
                throw Internal.missingRequiredFields(userId, "userId",
                        toUserId, "toUserId",
                        token, "token",
                        readId, "readId",
                        msgCnt, "msgCnt",
                        maxId, "maxId");
            }
            // Attaches unknown fields gathered by addUnknownField during decode or copied in by
            // newBuilder.
            return new IMSChatlogReq(versionInfo, userId, toUserId, token, readId, msgCnt, maxId, attachment, archInfo, sattachment, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED because an embedded message is written as a length-prefixed block of bytes.
     */
    private static final class ProtoAdapter_IMSChatlogReq extends ProtoAdapter<IMSChatlogReq> {
        ProtoAdapter_IMSChatlogReq() {
            super(FieldEncoding.LENGTH_DELIMITED, IMSChatlogReq.class);
        }

        @Override
        public int encodedSize(IMSChatlogReq value) {
            // Each term is a field's tag-plus-value size; e.g. userId=5 at tag 2 takes one key
            // byte and one varint byte, 2 bytes in all, while 300 needs a two-byte varint, 3
            // bytes.
            int result =  (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
            + UINT64.encodedSizeWithTag(2, value.userId)
            + UINT64.encodedSizeWithTag(3, value.toUserId)
            + UINT64.encodedSizeWithTag(4, value.token)
            + UINT64.encodedSizeWithTag(5, value.readId)
            + UINT32.encodedSizeWithTag(6, value.msgCnt)
            + UINT64.encodedSizeWithTag(7, value.maxId)
            + (value.attachment != null ? UINT64.encodedSizeWithTag(8, value.attachment) : 0)
            + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(9, value.archInfo) : 0)
            + (value.sattachment != null ? UINT64.encodedSizeWithTag(10, value.sattachment) : 0);
            // Unknown bytes are re-emitted verbatim, so their raw length is added as it stands.
            return result + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IMSChatlogReq value) throws IOException {
            // Fields are written in ascending tag order and match encodedSize term for term, so a
            // change to one method must be made to the other.
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            UINT64.encodeWithTag(writer, 2, value.userId);
            UINT64.encodeWithTag(writer, 3, value.toUserId);
            UINT64.encodeWithTag(writer, 4, value.token);
            UINT64.encodeWithTag(writer, 5, value.readId);
            UINT32.encodeWithTag(writer, 6, value.msgCnt);
            UINT64.encodeWithTag(writer, 7, value.maxId);
            if (value.attachment != null) UINT64.encodeWithTag(writer, 8, value.attachment);
            if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 9, value.archInfo);
            if (value.sattachment != null) UINT64.encodeWithTag(writer, 10, value.sattachment);
            // Unknown fields go last, after all known ones, whatever their tag numbers.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IMSChatlogReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a value that must be handed back to endMessage after the loop;
            // this local has nothing to do with the token field.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A repeated tag overwrites the earlier
            // value through the setter, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // A number with no matching VersionInfo constant throws; it is kept as
                            // a VARINT unknown field under tag 1 so re-encoding reproduces it,
                            // while versionInfo stays null.
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.userId(UINT64.decode(reader)); break;
                    case 3: builder.toUserId(UINT64.decode(reader)); break;
                    case 4: builder.token(UINT64.decode(reader)); break;
                    case 5: builder.readId(UINT64.decode(reader)); break;
                    case 6: builder.msgCnt(UINT32.decode(reader)); break;
                    case 7: builder.maxId(UINT64.decode(reader)); break;
                    case 8: builder.attachment(UINT64.decode(reader)); break;
                    // A repeated tag 9 replaces the earlier ArchInfo rather than merging with it.
                    case 9: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
                    case 10: builder.sattachment(UINT64.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read according to its wire encoding and kept as a
                        // raw value, so it survives a decode and encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build runs the required-field check, so input that lacks any of tags 2 through 7
            // makes decode throw.
            return builder.build();
        }

        @Override
        public IMSChatlogReq redact(IMSChatlogReq value) {
            // Starts from a full copy; no field here is marked redacted, so only archInfo changes,
            // through its own adapter's redact.
            Builder builder = value.newBuilder();
            if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            // Unknown fields are dropped because their content cannot be inspected.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
