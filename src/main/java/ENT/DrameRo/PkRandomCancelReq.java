/*
 * Holds an immutable protobuf message whose only field is an optional unsigned 64-bit uniqueId,
 * and converts it to and from wire bytes. No field is required, so Builder.build() never rejects
 * input and a message with nothing set is valid. ADAPTER writes tag 1 only when uniqueId is
 * non-null and keeps unrecognised tags through a decode and re-encode.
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

public final class PkRandomCancelReq extends Message<PkRandomCancelReq, PkRandomCancelReq.Builder> {
    public static final ProtoAdapter<PkRandomCancelReq> ADAPTER = new ProtoAdapter_PkRandomCancelReq();

    /**
     * The builder and decode never use DEFAULT_UNIQUEID, so an absent uniqueId stays null instead
     * of becoming 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public PkRandomCancelReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public PkRandomCancelReq(Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof PkRandomCancelReq)) return false;
        PkRandomCancelReq o = (PkRandomCancelReq) other;
        // Internal.equals lets two messages with a null uniqueId match, but differing
        // unknown-field bytes still make them unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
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
        // When uniqueId is null the StringBuilder is empty and replace(0, 2, ...) clamps to its
        // length, so the result is "PkRandomCancelReq{}"; with uniqueId 5 the ", " is replaced,
        // giving "PkRandomCancelReq{uniqueId=5}".
        return builder.replace(0, 2, "PkRandomCancelReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkRandomCancelReq, Builder> {
        public Long uniqueId;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public PkRandomCancelReq build() {
            // With no required field there is no check here; an empty Builder yields a message
            // whose uniqueId is null.
            return new PkRandomCancelReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkRandomCancelReq extends ProtoAdapter<PkRandomCancelReq> {
        ProtoAdapter_PkRandomCancelReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PkRandomCancelReq.class);
        }

        @Override
        public int encodedSize(PkRandomCancelReq value) {
            // A message with a null uniqueId and no unknown fields has size 0, and uniqueId 1
            // costs 2 bytes, one for the tag and one for the varint value.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkRandomCancelReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            // Unknown bytes are written after tag 1, so the size above must count them too.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkRandomCancelReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored in the builder, so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PkRandomCancelReq redact(PkRandomCancelReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
