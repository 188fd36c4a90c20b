/*
 * Defines an immutable Wire protobuf message with a single optional uint64 id and no required
 * fields. The nested adapter decodes bytes into a Builder and encodes instances back, keeping any
 * unrecognized tags as unknown fields. Because build() checks nothing, any input that parses,
 * including an empty message, produces an instance.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkRandomStatusReq extends Message<PkRandomStatusReq, PkRandomStatusReq.Builder> {
    public static final ProtoAdapter<PkRandomStatusReq> ADAPTER = new ProtoAdapter_PkRandomStatusReq();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * A null value means the field is absent; DEFAULT_UNIQUEID is not applied automatically. Wire
     * values of 2^63 and above read back as negative Long values.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;

    public PkRandomStatusReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public PkRandomStatusReq(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

    @Override
    public PkRandomStatusReq.Builder newBuilder() {
        PkRandomStatusReq.Builder builder = new PkRandomStatusReq.Builder();
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkRandomStatusReq)) return false;
        PkRandomStatusReq o = (PkRandomStatusReq)other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not computed yet, so a hash
        // that really is 0 gets recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // When uniqueId is null the builder is empty; replace(0, 2, ...) limits the end to the
        // length, so the result is PkRandomStatusReq{}.
        return builder.replace(0, 2, "PkRandomStatusReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkRandomStatusReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public PkRandomStatusReq build() {
            // No required-field check is done, so a builder with nothing set yields a message
            // whose uniqueId is null.
            return new PkRandomStatusReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkRandomStatusReq extends ProtoAdapter<PkRandomStatusReq> {
        ProtoAdapter_PkRandomStatusReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PkRandomStatusReq.class);
        }

        @Override
        public int encodedSize(PkRandomStatusReq value) {
            // When uniqueId is null and there are no unknown fields the size is 0. uniqueId 1
            // takes 2 bytes (tag byte plus one varint byte), and 300 takes 3.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkRandomStatusReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkRandomStatusReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // An empty input ends the loop at once and builds a message with a null uniqueId. If
            // tag 1 appears more than once, the last value read is kept.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                default: {
                    // An unrecognized tag is read with the reader's peeked wire encoding and saved
                    // on the builder, so encode() writes it out again after the known field.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
                }
            }
            reader.endMessage(token);
            // This build() call cannot fail on missing fields because the message has no required
            // tags.
            return builder.build();
        }

        @Override
        public PkRandomStatusReq redact(PkRandomStatusReq value) {
            // With no fields marked for redaction, redaction only removes unknown fields and keeps
            // uniqueId as it is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
