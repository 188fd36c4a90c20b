/*
 * Defines a Wire protobuf request for a room's message history, with five required fields (userId,
 * roomId, startmsgId, expectedMsgCnt, token) and three optional ones (versionInfo, archInfo,
 * attachment). Instances are immutable and are normally made through Builder, whose build()
 * refuses any missing required field. The nested adapter sizes and writes fields in tag order 1 to
 * 8, reads them back by tag into a Builder, and produces redacted copies. Unknown fields travel
 * with the message through the constructor, newBuilder, equals, hashCode and encoding, so bytes
 * this class does not understand survive a decode and re-encode.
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

public final class IMGetRoomHistoryMsgReq extends Message<IMGetRoomHistoryMsgReq, IMGetRoomHistoryMsgReq.Builder> {
    /**
     * The single codec for this type; the constructor hands it to the superclass, and the string
     * adapters named in the field annotations refer to sibling adapters in the same way.
     */
    public static final ProtoAdapter<IMGetRoomHistoryMsgReq> ADAPTER = new IMGetRoomHistoryMsgReqAdapter();
    /**
     * None of these DEFAULT_ constants is applied by build() or decode, so an unset optional field
     * stays null rather than taking its default.
     */
    public static final Long DEFAULT_ATTACHMENT = 0L;
    public static final Integer DEFAULT_EXPECTEDMSGCNT = 0;
    public static final Integer DEFAULT_ROOMID = 0;
    public static final Long DEFAULT_STARTMSGID = 0L;
    public static final Long DEFAULT_TOKEN = 0L;
    public static final Integer DEFAULT_USERID = 0;
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "IM.Base.ArchInfo#ADAPTER", tag = 7)
    public final ArchInfo archInfo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 8)
    public final Long attachment;
    /**
     * REQUIRED fields are written unconditionally by encode and checked for null by
     * Builder.build().
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 5)
    public final Integer expectedMsgCnt;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 3)
    public final Integer roomId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long startmsgId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 6)
    public final Long token;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer userId;
    @WireField(adapter = "IM.Base.VersionInfo#ADAPTER", tag = 1)
    public final VersionInfo versionInfo;

    public IMGetRoomHistoryMsgReq(VersionInfo versionInfo, Integer userId, Integer roomId, Long startmsgId, Integer expectedMsgCnt, Long token, ArchInfo archInfo, Long attachment) {
        // Convenience form that starts with no unknown fields.
        this(versionInfo, userId, roomId, startmsgId, expectedMsgCnt, token, archInfo, attachment, ByteString.EMPTY);
    }

    public IMGetRoomHistoryMsgReq(VersionInfo versionInfo, Integer userId, Integer roomId, Long startmsgId, Integer expectedMsgCnt, Long token, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes that encode, equals and
        // hashCode read back.
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.userId = userId;
        this.roomId = roomId;
        this.startmsgId = startmsgId;
        this.expectedMsgCnt = expectedMsgCnt;
        this.token = token;
        this.archInfo = archInfo;
        this.attachment = attachment;
    }

    /**
     * Copies every field plus the unknown fields, so a built copy equals this one; redact starts
     * from this copy.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = this.versionInfo;
        builder.userId = this.userId;
        builder.roomId = this.roomId;
        builder.startmsgId = this.startmsgId;
        builder.expectedMsgCnt = this.expectedMsgCnt;
        builder.token = this.token;
        builder.archInfo = this.archInfo;
        builder.attachment = this.attachment;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IMGetRoomHistoryMsgReq)) {
            return false;
        }
        IMGetRoomHistoryMsgReq o = (IMGetRoomHistoryMsgReq) other;
        // Required fields are compared with equals directly, relying on build() having made them
        // non-null, while optional fields go through Internal.equals, which treats two nulls as
        // equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.versionInfo, o.versionInfo) && this.userId.equals(o.userId) && this.roomId.equals(o.roomId) && this.startmsgId.equals(o.startmsgId) && this.expectedMsgCnt.equals(o.expectedMsgCnt) && this.token.equals(o.token) && Internal.equals(this.archInfo, o.archInfo) && Internal.equals(this.attachment, o.attachment)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in an inherited field where 0 means not yet computed; a message whose
        // real hash is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds each field in tag order with a multiplier of 37, with a null optional field
        // contributing 0, so equal messages get equal hashes.
        int result2 = (unknownFields().hashCode() * 37) + (this.versionInfo != null ? this.versionInfo.hashCode() : 0);
        int i = (((((((((((result2 * 37) + this.userId.hashCode()) * 37) + this.roomId.hashCode()) * 37) + this.startmsgId.hashCode()) * 37) + this.expectedMsgCnt.hashCode()) * 37) + this.token.hashCode()) * 37) + (this.archInfo != null ? this.archInfo.hashCode() : 0);
        int result3 = (i * 37) + (this.attachment != null ? this.attachment.hashCode() : 0);
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.versionInfo != null) {
            builder.append(", versionInfo=");
            builder.append(this.versionInfo);
        }
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", roomId=");
        builder.append(this.roomId);
        builder.append(", startmsgId=");
        builder.append(this.startmsgId);
        builder.append(", expectedMsgCnt=");
        builder.append(this.expectedMsgCnt);
        builder.append(", token=");
        builder.append(this.token);
        if (this.archInfo != null) {
            builder.append(", archInfo=");
            builder.append(this.archInfo);
        }
        if (this.attachment != null) {
            builder.append(", attachment=");
            builder.append(this.attachment);
        }
        // Every fragment begins with ", ", so replacing the first two characters turns the leading
        // separator into the class name; for example ", userId=5, roomId=9..." becomes
        // "IMGetRoomHistoryMsgReq{userId=5, roomId=9...}". userId is always appended, so the
        // buffer is never shorter than two characters.
        StringBuilder replace = builder.replace(0, 2, "IMGetRoomHistoryMsgReq{");
        replace.append('}');
        return replace.toString();
    }

    private static final class IMGetRoomHistoryMsgReqAdapter extends ProtoAdapter<IMGetRoomHistoryMsgReq> {
        IMGetRoomHistoryMsgReqAdapter() {
            // Messages are length-delimited on the wire when nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, IMGetRoomHistoryMsgReq.class);
        }

        public int encodedSize(IMGetRoomHistoryMsgReq value) {
            // Must add up to exactly the bytes encode writes: skipped null optionals count 0, and
            // the unknown-field bytes are counted raw because encode copies them verbatim.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0) + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.userId) + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId) + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.startmsgId) + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.expectedMsgCnt) + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token) + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0) + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.attachment) : 0) + value.unknownFields().size();
        }

        /**
         * Writes optional fields only when non-null and required fields always, in ascending tag
         * order.
         */
        public void encode(ProtoWriter writer, IMGetRoomHistoryMsgReq value) throws IOException {
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.userId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.startmsgId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.expectedMsgCnt);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
            if (value.archInfo != null) {
                ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
            }
            if (value.attachment != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.attachment);
            }
            // Appending the retained unknown bytes lets tags this class does not know pass through
            // a decode and re-encode unchanged.
            writer.writeBytes(value.unknownFields());
        }

        public IMGetRoomHistoryMsgReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage to close this nested read.
            long messageToken = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 means the message's bytes are used up; build() then throws if any
                // required field never appeared in the input.
                if (nextTag == -1) {
                    reader.endMessage(messageToken);
                    return builder.build();
                }
                // Tag 8 is handled outside the switch, with the same effect as a case 8 would
                // have; if a tag repeats, the later value replaces the earlier one because each
                // setter just assigns.
                if (tag != 8) {
                    switch (tag) {
                        case 1:
                            try {
                                builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 2:
                            builder.userId(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 3:
                            builder.roomId(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 4:
                            builder.startmsgId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 5:
                            builder.expectedMsgCnt(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 6:
                            builder.token(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 7:
                            builder.archInfo(ArchInfo.ADAPTER.decode(reader));
                            break;
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    builder.attachment(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        /**
         * Only archInfo is redacted recursively and unknown fields are dropped; the scalar fields
         * and versionInfo are copied as they are.
         */
        public IMGetRoomHistoryMsgReq redact(IMGetRoomHistoryMsgReq value) {
            Builder builder = value.newBuilder();
            if (builder.archInfo != null) {
                builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area used by decode and newBuilder; each setter returns the builder so calls
     * can be chained, and nothing is checked until build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<IMGetRoomHistoryMsgReq, Builder> {
        public ArchInfo archInfo;
        public Long attachment;
        public Integer expectedMsgCnt;
        public Integer roomId;
        public Long startmsgId;
        public Long token;
        public Integer userId;
        public VersionInfo versionInfo;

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

        public Builder startmsgId(Long startmsgId) {
            this.startmsgId = startmsgId;
            return this;
        }

        public Builder expectedMsgCnt(Integer expectedMsgCnt) {
            this.expectedMsgCnt = expectedMsgCnt;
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

        public IMGetRoomHistoryMsgReq build() {
            // Throws when any of the five required fields is null; missingRequiredFields names the
            // fields that are missing in the exception it returns.
            if (this.userId == null || this.roomId == null || this.startmsgId == null || this.expectedMsgCnt == null || this.token == null) {
                throw Internal.missingRequiredFields(this.userId, "userId", this.roomId, "roomId", this.startmsgId, "startmsgId", this.expectedMsgCnt, "expectedMsgCnt", this.token, "token");
            }
            // buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields, such as tags kept during decode.
            return new IMGetRoomHistoryMsgReq(this.versionInfo, this.userId, this.roomId, this.startmsgId, this.expectedMsgCnt, this.token, this.archInfo, this.attachment, super.buildUnknownFields());
        }
    }
}
