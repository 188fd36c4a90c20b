/*
 * Pairs a required int32 code at tag 1 with an optional string message at tag 2 in an immutable
 * protobuf message. The private adapter writes code, then message only when it is non-null, then
 * any preserved unknown bytes. Decoding fills a Builder tag by tag, and build insists on code.
 * Equality, hashing and toString all treat a null message as absent rather than failing.
 */
package XMC.PubSub.Interface;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ClearSubscribeRsp extends Message<ClearSubscribeRsp, ClearSubscribeRsp.Builder> {
    public static final ProtoAdapter<ClearSubscribeRsp> ADAPTER = new ProtoAdapter_ClearSubscribeRsp();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CODE = 0;

    /**
     * This is an empty-string default for message; the field itself stays null when unset, and
     * nothing here substitutes this value.
     */
    public static final String DEFAULT_MESSAGE = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String message;

    public ClearSubscribeRsp(Integer code, String message) {
        this(code, message, ByteString.EMPTY);
    }

    public ClearSubscribeRsp(Integer code, String message, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.message = message;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = this.code;
        builder.message = this.message;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ClearSubscribeRsp)) {
            return false;
        } else {
            ClearSubscribeRsp o = (ClearSubscribeRsp)other;
            // Internal.equals accepts a null message on either side, while code is dereferenced
            // and must be set.
            return this.unknownFields().equals(o.unknownFields()) && this.code.equals(o.code) && Internal.equals(this.message, o.message);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is cached with 0 meaning not yet computed; a null message contributes 0, so it
        // hashes like an absent field.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.code.hashCode();
            result = result * 37 + (this.message != null ? this.message.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", code=").append(this.code);
        // The message part is left out when null, giving ClearSubscribeRsp{code=1} rather than
        // ClearSubscribeRsp{code=1, message=x}.
        if (this.message != null) {
            builder.append(", message=").append(this.message);
        }

        return builder.replace(0, 2, "ClearSubscribeRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_ClearSubscribeRsp extends ProtoAdapter<ClearSubscribeRsp> {
        ProtoAdapter_ClearSubscribeRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, ClearSubscribeRsp.class);
        }

        public int encodedSize(ClearSubscribeRsp value) {
            // An absent message adds 0 bytes, mirroring the null check in encode so that size and
            // output stay equal.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ClearSubscribeRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            // Skipping null keeps tag 2 off the wire entirely, which decodes back to null rather
            // than to an empty string.
            if (value.message != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
            }

            writer.writeBytes(value.unknownFields());
        }

        public ClearSubscribeRsp decode(ProtoReader reader) throws IOException {
            ClearSubscribeRsp.Builder builder = new ClearSubscribeRsp.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // The end of input is reached here, and build then fails if no tag 1 was seen.
                    reader.endMessage(token);
                    return builder.build();
                }

                // A later occurrence of tag 1 or 2 overwrites an earlier one; every other tag
                // becomes an unknown field.
                switch (tag) {
                    case 1:
                        builder.code(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.message(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public ClearSubscribeRsp redact(ClearSubscribeRsp value) {
            // Redaction keeps code and message and only drops the unknown fields.
            ClearSubscribeRsp.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ClearSubscribeRsp, Builder> {
        public Integer code;

        public String message;

        public Builder() {
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public ClearSubscribeRsp build() {
            if (this.code == null) {
                // code is the only field checked; message may stay null.
                throw Internal.missingRequiredFields(this.code, "code");
            } else {
                return new ClearSubscribeRsp(this.code, this.message, super.buildUnknownFields());
            }
        }
    }
}
