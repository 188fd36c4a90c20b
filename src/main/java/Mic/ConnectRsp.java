/*
 * Defines an immutable Wire protobuf reply carrying an optional 64-bit unique id, a required int
 * result code and an optional reason text, with a builder and binary adapter. The adapter decodes
 * by collecting fields into a Builder until the message ends, then calls build(), which fails if
 * resultCode was never set. It encodes present fields in tag order and appends any preserved
 * unknown bytes. Modified copies are made through newBuilder, since instances have only final
 * fields.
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

public final class ConnectRsp extends Message<ConnectRsp, ConnectRsp.Builder> {
    /**
     * The adapter is passed to super by the four-argument constructor and handles all encoding and
     * decoding of this type.
     */
    public static final ProtoAdapter<ConnectRsp> ADAPTER = new ProtoAdapter_ConnectRsp();
    private static final long serialVersionUID = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;
    /**
     * The required result code is checked only by Builder.build(). Decoded replies without tag 2
     * are rejected there.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Integer resultCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String reason;

    public ConnectRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    /**
     * Decode and newBuilder pass unknown fields through this constructor, so unrecognised tags
     * survive a round trip.
     */
    public ConnectRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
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
        } else if (!(other instanceof ConnectRsp)) {
            return false;
        } else {
            ConnectRsp o = (ConnectRsp) other;
            // The unknown-field bytes are compared first. The optional uniqueId and reason are
            // compared null-safely, and resultCode with plain equals.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is computed lazily and cached. A zero cache means not yet computed, with fields
        // mixed by a factor of 37 in tag order.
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

        // Fragments start with ", " and the first two characters become the prefix. Example:
        // resultCode 1 with reason "x" gives "ConnectRsp{resultCode=1, reason=x}".
        return builder.replace(0, 2, "ConnectRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_ConnectRsp extends ProtoAdapter<ConnectRsp> {
        ProtoAdapter_ConnectRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, ConnectRsp.class);
        }

        public ConnectRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    // -1 signals the end of the message. The token from beginMessage must be
                    // passed to endMessage before building.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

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
                        // Unknown tags are kept as raw values with their wire encoding rather than
                        // dropped, and the last value wins for a repeated known tag.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        public void encode(ProtoWriter writer, ConnectRsp value) throws IOException {
            if (value.uniqueId != null) {
                UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }

            // resultCode is always written, while uniqueId and reason are written only when
            // non-null. The unknown bytes are appended after them.
            INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) {
                STRING.encodeWithTag(writer, 3, value.reason);
            }

            writer.writeBytes(value.unknownFields());
        }

        /**
         * The size must agree with encode for every field, including the unknown-field bytes.
         */
        public int encodedSize(ConnectRsp value) {
            return (value.uniqueId != null ? UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + INT32.encodedSizeWithTag(2, value.resultCode) + (value.reason != null ? STRING.encodedSizeWithTag(3, value.reason) : 0) + value.unknownFields().size();
        }

        public ConnectRsp redact(ConnectRsp value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed, because no field is flagged for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ConnectRsp, Builder> {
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

        public ConnectRsp build() {
            // A null resultCode makes build throw the exception from missingRequiredFields.
            // uniqueId and reason may remain null.
            if (this.resultCode == null) {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode");
            } else {
                return new ConnectRsp(this.uniqueId, this.resultCode, this.reason, super.buildUnknownFields());
            }
        }
    }
}
