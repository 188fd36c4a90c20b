/*
 * Holds an immutable protobuf message whose only field is an optional unsigned 64-bit uniqueId,
 * and converts it to and from wire bytes. Builder.build() has no required-field check, and ADAPTER
 * skips tag 1 when uniqueId is null. Unrecognised tags met while decoding are kept and written
 * back on encode, and redact() drops them.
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

public final class PkRandomReq extends Message<PkRandomReq, PkRandomReq.Builder> {
    /**
     * The superclass receives this ADAPTER, so encoding any instance through Message goes through
     * ProtoAdapter_PkRandomReq.
     */
    public static final ProtoAdapter<PkRandomReq> ADAPTER = new ProtoAdapter_PkRandomReq();

    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public PkRandomReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps bytes of tags read during decode that this class has no field for; the
     * one-argument constructor passes ByteString.EMPTY.
     */
    public PkRandomReq(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkRandomReq)) return false;
        PkRandomReq o = (PkRandomReq) other;
        // Equality covers both uniqueId and the unknown bytes, and Internal.equals treats two null
        // uniqueId values as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is worked out once and cached in the inherited field, with 0 meaning not yet
        // computed.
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
        return builder.replace(0, 2, "PkRandomReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkRandomReq, Builder> {
        public Long uniqueId;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public PkRandomReq build() {
            return new PkRandomReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkRandomReq extends ProtoAdapter<PkRandomReq> {
        ProtoAdapter_PkRandomReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PkRandomReq.class);
        }

        @Override
        public int encodedSize(PkRandomReq value) {
            // UINT64 treats the Java long as unsigned, so uniqueId -1 stands for the largest
            // 64-bit value and takes 10 varint bytes plus 1 tag byte, 11 in all.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkRandomReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkRandomReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If tag 1 appears more than once, each later value replaces the earlier
                        // one in the builder.
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PkRandomReq redact(PkRandomReq value) {
            // Only the unknown fields are cleared, so the redacted copy keeps uniqueId.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
