/*
 * Holds a protobuf response message with a required result code and six optional fields (reason
 * text, status, mute type, mic number, timestamp and unique id), and converts it to and from the
 * wire format through the Wire library. Instances are immutable, and changes go through Builder,
 * which can be new or come from newBuilder(). Builder.build() rejects a missing result code. The
 * nested adapter becomes the single ADAPTER in the static block. Its encode writes present fields
 * in tag order followed by any unrecognised bytes, and its decode goes through the Builder, so
 * parsed input meets the same required check. A null optional field means the field is absent.
 */
package RM.Mic;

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
 * Extends Wire's Message, which stores the unknownFields bytes and the cached hashCode slot that
 * hashCode() below reads and writes.
 */
public final class InviteConnectRsp extends Message<InviteConnectRsp, InviteConnectRsp.Builder> {
    /**
     * Shared codec for this type, assigned once in the static block and handed to every instance
     * through the constructor's super call.
     */
    public static final ProtoAdapter<InviteConnectRsp> ADAPTER;
    /**
     * These are the proto default values, but decoding never applies them, so a field missing from
     * the input stays null in the built message.
     */
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE;
    public static final Integer DEFAULT_STATUS;
    public static final Long DEFAULT_TIMESTAMP;
    public static final Long DEFAULT_UNIQUEID;
    public static final Integer DEFAULT_MUTETYPE;
    public static final Integer DEFAULT_MICNO;
    private static final long serialVersionUID = 0;
    /**
     * Required field: build() throws when it is null, and encode, equals, hashCode and toString
     * all treat it as always present.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer resultCode;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String reason;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer status;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer muteType;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer micNo;
    /**
     * UINT64 values sit in a signed Long, so numbers above Long.MAX_VALUE read back as negative
     * but keep the same 64 bits when re-encoded.
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long timestamp;
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long uniqueId;

    /**
     * Convenience constructor for a message with no unrecognised fields; unlike Builder.build(),
     * it does not check that resultCode is set.
     */
    public InviteConnectRsp(Integer resultCode, String reason, Integer status, Integer muteType, Integer micNo, Long timestamp, Long uniqueId) {
        this(resultCode, reason, status, muteType, micNo, timestamp, uniqueId, ByteString.EMPTY);
    }

    public InviteConnectRsp(Integer resultCode, String reason, Integer status, Integer muteType, Integer micNo, Long timestamp, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.status = status;
        this.muteType = muteType;
        this.micNo = micNo;
        this.timestamp = timestamp;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so calling build() on an
     * untouched copy yields an equal message.
     */
    public InviteConnectRsp.Builder newBuilder() {
        InviteConnectRsp.Builder builder = new InviteConnectRsp.Builder();
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        builder.status = this.status;
        builder.muteType = this.muteType;
        builder.micNo = this.micNo;
        builder.timestamp = this.timestamp;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof InviteConnectRsp)) {
            return false;
        } else {
            InviteConnectRsp o = (InviteConnectRsp)other;
            // Unknown bytes take part in equality, so two messages with the same known fields but
            // different preserved unknown fields are not equal; resultCode is compared without a
            // null guard because it is the required field.
            return this.unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason) && Internal.equals(this.status, o.status) && Internal.equals(this.muteType, o.muteType) && Internal.equals(this.micNo, o.micNo) && Internal.equals(this.timestamp, o.timestamp) && Internal.equals(this.uniqueId, o.uniqueId);
        }
    }

    /**
     * Computes the hash lazily and caches it in the inherited slot; a computed value of 0 looks
     * the same as "not yet computed", so it is recomputed on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each field is folded in with multiplier 37, and an absent optional field adds 0, so
            // field order matters to the result.
            result = result * 37 + this.resultCode.hashCode();
            result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
            result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
            result = result * 37 + (this.muteType != null ? this.muteType.hashCode() : 0);
            result = result * 37 + (this.micNo != null ? this.micNo.hashCode() : 0);
            result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", ", and the final replace swaps the first two characters for
        // the class-name prefix. For example, resultCode 0 with reason "ok" prints
        // InviteConnectRsp{resultCode=0, reason=ok}. This depends on resultCode always being
        // appended first.
        builder.append(", resultCode=").append(this.resultCode);
        if (this.reason != null) {
            builder.append(", reason=").append(this.reason);
        }

        if (this.status != null) {
            builder.append(", status=").append(this.status);
        }

        if (this.muteType != null) {
            builder.append(", muteType=").append(this.muteType);
        }

        if (this.micNo != null) {
            builder.append(", micNo=").append(this.micNo);
        }

        if (this.timestamp != null) {
            builder.append(", timestamp=").append(this.timestamp);
        }

        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        return builder.replace(0, 2, "InviteConnectRsp{").append('}').toString();
    }

    static {
        // Runs once at class load, so ADAPTER exists before any constructor passes it to super.
        ADAPTER = new InviteConnectRsp.ProtoAdapter_InviteConnectRsp();
        DEFAULT_RESULTCODE = 0;
        DEFAULT_STATUS = 0;
        DEFAULT_TIMESTAMP = 0L;
        DEFAULT_UNIQUEID = 0L;
        DEFAULT_MUTETYPE = 0;
        DEFAULT_MICNO = 0;
    }

    /**
     * Mutable collector of field values; each setter overwrites the field and returns this for
     * chaining, and the public fields may also be set directly.
     */
    public static final class Builder extends Message.Builder<InviteConnectRsp, InviteConnectRsp.Builder> {
        public Integer resultCode;
        public String reason;
        public Integer status;
        public Integer muteType;
        public Integer micNo;
        public Long timestamp;
        public Long uniqueId;

        public Builder() {
        }

        public InviteConnectRsp.Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public InviteConnectRsp.Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public InviteConnectRsp.Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public InviteConnectRsp.Builder muteType(Integer muteType) {
            this.muteType = muteType;
            return this;
        }

        public InviteConnectRsp.Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        public InviteConnectRsp.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public InviteConnectRsp.Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Only resultCode is checked; unknown fields gathered through addUnknownField or
         * addUnknownFields are packed into the new message.
         */
        public InviteConnectRsp build() {
            if (this.resultCode == null) {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode");
            } else {
                return new InviteConnectRsp(this.resultCode, this.reason, this.status, this.muteType, this.micNo, this.timestamp, this.uniqueId, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_InviteConnectRsp extends ProtoAdapter<InviteConnectRsp> {
        ProtoAdapter_InviteConnectRsp() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, InviteConnectRsp.class);
        }

        /**
         * Must agree byte for byte with encode. Each present field costs its tag key plus its
         * value: resultCode 0 alone is 1 key byte plus 1 varint byte = 2, and reason "ok" adds 1
         * key, 1 length and 2 data bytes = 4, for a total of 6 before the raw unknown bytes.
         */
        public int encodedSize(InviteConnectRsp value) {
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode) + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0) + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.status) : 0) + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.muteType) : 0) + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.micNo) : 0) + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.timestamp) : 0) + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.uniqueId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, InviteConnectRsp value) throws IOException {
            // Written without a null check because it is the required field; the remaining fields
            // follow in ascending tag order.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }

            if (value.status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status);
            }

            if (value.muteType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.muteType);
            }

            if (value.micNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.micNo);
            }

            if (value.timestamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.timestamp);
            }

            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.uniqueId);
            }

            // Unrecognised fields are re-emitted verbatim at the end, so relaying a message keeps
            // them.
            writer.writeBytes(value.unknownFields());
        }

        public InviteConnectRsp decode(ProtoReader reader) throws IOException {
            InviteConnectRsp.Builder builder = new InviteConnectRsp.Builder();
            // The token returned here must be passed to endMessage to close this nested read.
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // nextTag returns -1 once this message's bytes are used up; a repeated tag
                // overwrites the earlier value through the setter, so the last occurrence wins.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.resultCode(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.reason(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.status(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 4:
                            builder.muteType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            builder.micNo(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 6:
                            builder.timestamp(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 7:
                            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // Tags this class does not know are read with the raw adapter for
                            // their wire type and kept in the builder rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // Throws if tag 1 never appeared, so input without a result code fails here
                // instead of producing a partial message.
                return builder.build();
            }
        }

        /**
         * Removes only the unknown fields; every known field, including reason, is copied
         * unchanged.
         */
        public InviteConnectRsp redact(InviteConnectRsp value) {
            InviteConnectRsp.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
