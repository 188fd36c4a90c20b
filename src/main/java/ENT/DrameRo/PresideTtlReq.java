/*
 * Wire-generated protobuf message holding one optional unsigned 64-bit id at tag 1. Callers build
 * instances through Builder, read the public final field, and pass them to ADAPTER. ADAPTER writes
 * and reads the protobuf bytes and carries unrecognized tags through as unknownFields.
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

public final class PresideTtlReq extends Message<PresideTtlReq, PresideTtlReq.Builder> {
    public static final ProtoAdapter<PresideTtlReq> ADAPTER = new ProtoAdapter_PresideTtlReq();
    /**
     * Default value for uniqueId. build does not apply it, so an unset id stays null and is
     * omitted when encoding.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;

    /**
     * Starts with an empty unknown-field buffer.
     */
    public PresideTtlReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public PresideTtlReq(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

    /**
     * Returns a builder preloaded with this message's id and unknown bytes, so building it
     * unchanged gives an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PresideTtlReq)) {
            return false;
        }
        PresideTtlReq o = (PresideTtlReq) other;
        // Equality covers the unknown bytes as well as uniqueId, and two null ids count as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A cached value of 0 means not yet computed, so a real hash of 0 is recomputed on each
        // call.
        if (result != 0) {
            return result;
        }
        int result2 = (unknownFields().hashCode() * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        // With no id set the builder is empty, and replace clamps its end to the length, giving
        // PresideTtlReq{}. Otherwise the leading ", " becomes the prefix.
        return builder.replace(0, 2, "PresideTtlReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PresideTtlReq, Builder> {
        public Long uniqueId;

        public Builder uniqueId(Long uniqueId2) {
            this.uniqueId = uniqueId2;
            return this;
        }

        @Override
        public PresideTtlReq build() {
            // build never fails, since the only field is optional.
            return new PresideTtlReq(this.uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PresideTtlReq extends ProtoAdapter<PresideTtlReq> {
        ProtoAdapter_PresideTtlReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PresideTtlReq.class);
        }

        public int encodedSize(PresideTtlReq value) {
            // An absent id adds nothing. For uniqueId 1 the size is 2 bytes, the key byte for tag
            // 1 plus one varint byte, plus any unknown bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PresideTtlReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public PresideTtlReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at this message's end, and the token from beginMessage must
                // be passed to endMessage before building.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        public PresideTtlReq redact(PresideTtlReq value) {
            // Only the unknown fields are removed; uniqueId is kept unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
