/*
 * Defines the protobuf reply message for deleting a room, as an immutable Wire message with a
 * fluent Builder and a private adapter that reads and writes the wire format. Decoding feeds each
 * tag into a Builder and finishes with build(), so the required-field check runs for both decoded
 * and hand-built messages. Encoding writes tags 1 to 7 in order, skips null optional fields and
 * appends any retained unknown fields. encodedSize must stay in step with encode, and redact
 * rebuilds a copy through newBuilder.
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

public final class IMDelRoomRsp extends Message<IMDelRoomRsp, IMDelRoomRsp.Builder> {
    /**
     * Shared codec for this type, passed to the Message superclass so the inherited serialization
     * methods go through ProtoAdapter_IMDelRoomRsp.
     */
    public static final ProtoAdapter<IMDelRoomRsp> ADAPTER = new ProtoAdapter_IMDelRoomRsp();
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;
    public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;
    public static final Integer DEFAULT_ROOMID = 0;
    public static final Integer DEFAULT_USERID = 0;
    public static final Long DEFAULT_TOKEN = 0L;
    public static final Long DEFAULT_ATTACHMENT = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * Tags 1, 6 and 7 are optional and may be null; tags 2 to 5 are REQUIRED, and build() refuses
     * to produce a message without them.
     */
    @WireField(adapter = "IM.Base.ArchInfo#ADAPTER", tag = 6)
    public final ArchInfo archInfo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 7)
    public final Long attachment;
    @WireField(adapter = "IM.Base.ResultCode#ADAPTER", label = WireField.Label.REQUIRED, tag = 2)
    public final ResultCode resultCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 3)
    public final Integer roomId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 5)
    public final Long token;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 4)
    public final Integer userId;
    @WireField(adapter = "IM.Base.VersionInfo#ADAPTER", tag = 1)
    public final VersionInfo versionInfo;

    public IMDelRoomRsp(VersionInfo versionInfo, ResultCode resultCode, Integer roomId, Integer userId, Long token, ArchInfo archInfo, Long attachment) {
        this(versionInfo, resultCode, roomId, userId, token, archInfo, attachment, ByteString.EMPTY);
    }

    /**
     * unknownFields holds raw bytes of fields this class does not model, kept so re-encoding does
     * not drop them.
     */
    public IMDelRoomRsp(VersionInfo versionInfo, ResultCode resultCode, Integer roomId, Integer userId, Long token, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.roomId = roomId;
        this.userId = userId;
        this.token = token;
        this.archInfo = archInfo;
        this.attachment = attachment;
    }

    /**
     * Copies every field plus the unknown-field bytes, so building the result without changes
     * yields a message equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = this.versionInfo;
        builder.resultCode = this.resultCode;
        builder.roomId = this.roomId;
        builder.userId = this.userId;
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
        if (!(other instanceof IMDelRoomRsp)) {
            return false;
        }
        IMDelRoomRsp o = (IMDelRoomRsp) other;
        // Required fields are compared with equals() directly, while the optional ones go through
        // Internal.equals so two nulls count as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.versionInfo, o.versionInfo) && this.resultCode.equals(o.resultCode) && this.roomId.equals(o.roomId) && this.userId.equals(o.userId) && this.token.equals(o.token) && Internal.equals(this.archInfo, o.archInfo) && Internal.equals(this.attachment, o.attachment);
    }

    public int hashCode() {
        // The hashCode field is inherited and starts at 0, which is read as not yet computed; a
        // real hash of 0 is simply recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds each field in with a multiplier of 37, using 0 for null optional fields; for
        // example, unknown-field hash 1 and versionInfo hash 2 give 1*37+2 = 39 before the next
        // step.
        int computed = (((((((((((((unknownFields().hashCode() * 37) + (this.versionInfo != null ? this.versionInfo.hashCode() : 0)) * 37) + this.resultCode.hashCode()) * 37) + this.roomId.hashCode()) * 37) + this.userId.hashCode()) * 37) + this.token.hashCode()) * 37) + (this.archInfo != null ? this.archInfo.hashCode() : 0)) * 37) + (this.attachment != null ? this.attachment.hashCode() : 0);
        this.hashCode = computed;
        return computed;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every piece starts with ", ", and optional fields appear only when set.
        if (this.versionInfo != null) {
            builder.append(", versionInfo=");
            builder.append(this.versionInfo);
        }
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        builder.append(", roomId=");
        builder.append(this.roomId);
        builder.append(", userId=");
        builder.append(this.userId);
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
        // Swaps the leading ", " for the type name, giving e.g. IMDelRoomRsp{resultCode=...,
        // roomId=5, ...}; resultCode is always appended, so the buffer is never shorter than two
        // characters.
        StringBuilder replace = builder.replace(0, 2, "IMDelRoomRsp{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable, fluent collector of field values; setters store values as given, null included, and
     * all checks wait until build().
     */
    public static final class Builder extends Message.Builder<IMDelRoomRsp, Builder> {
        public ArchInfo archInfo;
        public Long attachment;
        public ResultCode resultCode;
        public Integer roomId;
        public Long token;
        public Integer userId;
        public VersionInfo versionInfo;

        public Builder archInfo(ArchInfo archInfo) {
            this.archInfo = archInfo;
            return this;
        }

        public Builder attachment(Long attachment) {
            this.attachment = attachment;
            return this;
        }

        public Builder resultCode(ResultCode resultCode) {
            this.resultCode = resultCode;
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

        public Builder userId(Integer userId) {
            this.userId = userId;
            return this;
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public IMDelRoomRsp build() {
            // Only the four REQUIRED fields are checked; the optional ones may stay null.
            if (this.resultCode == null || this.roomId == null || this.userId == null || this.token == null) {
                // The helper returns an exception naming whichever of the listed fields are null,
                // and it is thrown here.
                throw Internal.missingRequiredFields(this.resultCode, "resultCode", this.roomId, "roomId", this.userId, "userId", this.token, "token");
            }
            // buildUnknownFields turns any fields gathered via addUnknownField into the byte
            // string kept by the message.
            return new IMDelRoomRsp(this.versionInfo, this.resultCode, this.roomId, this.userId, this.token, this.archInfo, this.attachment, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IMDelRoomRsp extends ProtoAdapter<IMDelRoomRsp> {
        ProtoAdapter_IMDelRoomRsp() {
            // LENGTH_DELIMITED marks this message as an embedded byte block when it is nested
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, IMDelRoomRsp.class);
        }

        public IMDelRoomRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token belongs to the reader, marking where the message starts; it is unrelated
            // to the token field and must be passed back to endMessage.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the message bytes run out, which ends the loop.
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    // Tag 6 is handled outside the switch; the effect is the same as a case 6.
                    if (tag != 6) {
                        switch (tag) {
                            case 1:
                                try {
                                    builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                                    break;
                                } catch (EnumConstantNotFoundException e) {
                                    // An enum number with no matching constant is kept as a varint
                                    // unknown field, so it still re-encodes under tag 1 instead of
                                    // being lost.
                                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                    break;
                                }
                            case 2:
                                try {
                                    builder.resultCode(ResultCode.ADAPTER.decode(reader));
                                    break;
                                } catch (EnumConstantNotFoundException e) {
                                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                    break;
                                }
                            case 3:
                                builder.roomId(ProtoAdapter.UINT32.decode(reader));
                                break;
                            case 4:
                                builder.userId(ProtoAdapter.UINT32.decode(reader));
                                break;
                            case 5:
                                builder.token(ProtoAdapter.UINT64.decode(reader));
                                break;
                            case 7:
                                builder.attachment(ProtoAdapter.UINT64.decode(reader));
                                break;
                            default:
                                // Any other tag is read raw using its wire encoding and kept, so
                                // fields from newer senders survive a decode and re-encode cycle.
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                                break;
                        }
                    } else {
                        builder.archInfo(ArchInfo.ADAPTER.decode(reader));
                    }
                } else {
                    // Closes the nested read before building; a message missing any required field
                    // makes build() throw here rather than returning a partial result.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public void encode(ProtoWriter writer, IMDelRoomRsp value) throws IOException {
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }
            // Required fields are written unconditionally, so encoding depends on build() having
            // ensured they are non-null.
            ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.userId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
            if (value.archInfo != null) {
                ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
            }
            if (value.attachment != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
            }
            // Retained unknown fields go last, after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(IMDelRoomRsp value) {
            int i;
            // Sums the same fields, with the same null checks, that encode writes, so the length
            // prefix matches the bytes actually written.
            int encodedSizeWithTag = (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0) + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode) + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId) + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.userId) + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token);
            if (value.archInfo != null) {
                i = ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo);
            } else {
                i = 0;
            }
            // Adds the size of the optional tags 6 and 7 when set, plus the raw unknown-field
            // bytes.
            return encodedSizeWithTag + i + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0) + value.unknownFields().size();
        }

        public IMDelRoomRsp redact(IMDelRoomRsp value) {
            // Only the nested archInfo is passed to its own redact; the scalar and enum fields are
            // kept as they are.
            Builder builder = value.newBuilder();
            if (builder.archInfo != null) {
                builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            }
            // Unknown fields are dropped, since their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
