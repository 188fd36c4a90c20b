/*
 * Defines an immutable Wire protobuf message with an optional 64-bit unique id, a required int
 * result code and an optional reason string, along with its builder and binary adapter. Decoding
 * reads tagged fields into a Builder and ends with build(), which rejects a missing result code.
 * Encoding writes the set fields in tag order, followed by any preserved unknown-field bytes.
 * Changes are made by copying: newBuilder loads an instance back into a Builder.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ConnectGroupRsp extends Message<ConnectGroupRsp, ConnectGroupRsp.Builder> {
    /**
     * The superclass uses this adapter for serialization, and every constructor passes it to
     * super.
     */
    public static final ProtoAdapter<ConnectGroupRsp> ADAPTER = new ProtoAdapter_ConnectGroupRsp();
    private static final long serialVersionUID = 0;
    /**
     * decode does not apply these defaults, so an absent optional field stays null.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;
    /**
     * This field is REQUIRED, so build() rejects null, and equals, hashCode, toString and encode
     * read it without null checks.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Integer resultCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String reason;

    public ConnectGroupRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    public ConnectGroupRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ConnectGroupRsp)) {
            return false;
        } else {
            ConnectGroupRsp o = (ConnectGroupRsp) other;
            // Unknown fields count toward equality, so equal known fields with different
            // unrecognised data are unequal. Internal.equals handles null optional fields.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // A zero cached value means the hash has not been computed yet. The result is stored in
        // the inherited hashCode field, so a hash that really is 0 is recomputed on each call.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            result = result * 37 + this.resultCode.hashCode();
            result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        builder.append(", resultCode=").append(this.resultCode);
        if (this.reason != null) {
            builder.append(", reason=").append(this.reason);
        }

        // Each part starts with ", ", and the first two characters are then swapped for the
        // prefix. resultCode is always appended, so the buffer is never empty. Example: uniqueId
        // 5, resultCode 0 and no reason give "ConnectGroupRsp{uniqueId=5, resultCode=0}".
        return builder.replace(0, 2, "ConnectGroupRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_ConnectGroupRsp extends ProtoAdapter<ConnectGroupRsp> {
        ProtoAdapter_ConnectGroupRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, ConnectGroupRsp.class);
        }

        public ConnectGroupRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    // nextTag returns -1 at the end of this message. endMessage must then receive
                    // the token from beginMessage before the builder is built.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    // If a tag appears twice, the later value overwrites the earlier one.
                    switch(tag) {
                        case 1:
                            builder.uniqueId(UINT64.decode(reader));
                            break;
                        case 2:
                            builder.resultCode(INT32.decode(reader));
                            break;
                        case 3:
                            builder.reason(STRING.decode(reader));
                            break;
                        // Unrecognised tags are decoded with the raw adapter for their wire
                        // encoding and kept as unknown fields, so re-encoding preserves them.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        public void encode(ProtoWriter writer, ConnectGroupRsp value) throws IOException {
            if (value.uniqueId != null) {
                UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }

            // The required field is always written, optional fields only when non-null, and
            // unknown bytes come last.
            INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) {
                STRING.encodeWithTag(writer, 3, value.reason);
            }

            writer.writeBytes(value.unknownFields());
        }

        /**
         * This total must equal, field for field, what encode writes, including the unknown-field
         * bytes.
         */
        public int encodedSize(ConnectGroupRsp value) {
            return (value.uniqueId != null ? UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + INT32.encodedSizeWithTag(2, value.resultCode) + (value.reason != null ? STRING.encodedSizeWithTag(3, value.reason) : 0) + value.unknownFields().size();
        }

        public ConnectGroupRsp redact(ConnectGroupRsp value) {
            Builder builder = value.newBuilder();
            // No field is marked for redaction, so redacting only drops unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ConnectGroupRsp, Builder> {
        public Long uniqueId;
        public Integer resultCode;
        public String reason;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public ConnectGroupRsp build() {
            // The exception built by missingRequiredFields is thrown here, so decoding input that
            // lacks tag 2 fails.
            if (this.resultCode == null) {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode");
            } else {
                return new ConnectGroupRsp(this.uniqueId, this.resultCode, this.reason, super.buildUnknownFields());
            }
        }
    }
}
