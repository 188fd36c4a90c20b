/*
 * Wraps a single required unsigned 64-bit value, ts at tag 1, as an immutable protobuf message.
 * The private adapter encodes ts followed by any preserved unknown-field bytes. It decodes by
 * looping over tags into a Builder, whose build refuses to produce a message without ts.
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

public final class ClearSubscribeReq extends Message<ClearSubscribeReq, ClearSubscribeReq.Builder> {
    public static final ProtoAdapter<ClearSubscribeReq> ADAPTER = new ProtoAdapter_ClearSubscribeReq();

    private static final long serialVersionUID = 0L;

    /**
     * This is a zero default for ts; nothing in this class reads it, since build demands an
     * explicit value.
     */
    public static final Long DEFAULT_TS = 0L;

    /**
     * UINT64 means the wire value is unsigned while the Long holds it as signed, so values above
     * Long.MAX_VALUE show up negative here.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long ts;

    public ClearSubscribeReq(Long ts) {
        this(ts, ByteString.EMPTY);
    }

    public ClearSubscribeReq(Long ts, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ts = ts;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ts = this.ts;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ClearSubscribeReq)) {
            return false;
        } else {
            ClearSubscribeReq o = (ClearSubscribeReq)other;
            // ts is dereferenced directly and so must be non-null; build ensures this, but the
            // public constructors do not check it.
            return this.unknownFields().equals(o.unknownFields()) && this.ts.equals(o.ts);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed, so a real
        // hash of 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.ts.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", ts=").append(this.ts);
        // This yields for example ClearSubscribeReq{ts=5}, because the leading ", " is replaced by
        // the class name and brace.
        return builder.replace(0, 2, "ClearSubscribeReq{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ClearSubscribeReq, Builder> {
        public Long ts;

        public Builder() {
        }

        public Builder ts(Long ts) {
            this.ts = ts;
            return this;
        }

        public ClearSubscribeReq build() {
            // Without ts the library's missing-required-fields error is thrown, naming ts, instead
            // of building a message.
            if (this.ts == null) {
                throw Internal.missingRequiredFields(this.ts, "ts");
            } else {
                return new ClearSubscribeReq(this.ts, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_ClearSubscribeReq extends ProtoAdapter<ClearSubscribeReq> {
        ProtoAdapter_ClearSubscribeReq() {
            super(FieldEncoding.LENGTH_DELIMITED, ClearSubscribeReq.class);
        }

        public int encodedSize(ClearSubscribeReq value) {
            // This must equal the byte count encode writes, ts with its tag plus the raw unknown
            // bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.ts) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ClearSubscribeReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.ts);
            writer.writeBytes(value.unknownFields());
        }

        public ClearSubscribeReq decode(ProtoReader reader) throws IOException {
            ClearSubscribeReq.Builder builder = new ClearSubscribeReq.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A tag 1 read more than once leaves the last value; any other tag is kept raw as
                // an unknown field.
                if (tag == 1) {
                    builder.ts(ProtoAdapter.UINT64.decode(reader));
                } else {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public ClearSubscribeReq redact(ClearSubscribeReq value) {
            ClearSubscribeReq.Builder builder = value.newBuilder();
            // Redaction keeps ts and drops only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
