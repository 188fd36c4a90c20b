/*
 * Wire-generated protobuf message carrying one optional unsigned 64-bit id at tag 1. Instances are
 * immutable: to change one, call newBuilder, set fields on the Builder and call build. The shared
 * ADAPTER converts instances to and from wire bytes. Bytes for tags it does not recognize are kept
 * as unknownFields, so a decode followed by an encode writes them back out.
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

public final class PresideReq extends Message<PresideReq, PresideReq.Builder> {
    public static final ProtoAdapter<PresideReq> ADAPTER = new ProtoAdapter_PresideReq();
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;

    /**
     * Creates a message with no unknown fields. A null uniqueId means the field is absent and is
     * skipped when encoding.
     */
    public PresideReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public PresideReq(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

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
        if (!(other instanceof PresideReq)) {
            return false;
        }
        PresideReq o = (PresideReq) other;
        // Two messages with the same uniqueId but different unknown bytes are not equal.
        // Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that is itself 0 is recomputed on every call.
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
        // Each part begins with ", ", and replacing the first two characters turns that separator
        // into the class prefix. On an empty builder the end index is clamped, giving
        // PresideReq{}.
        return builder.replace(0, 2, "PresideReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PresideReq, Builder> {
        public Long uniqueId;

        public Builder uniqueId(Long uniqueId2) {
            this.uniqueId = uniqueId2;
            return this;
        }

        @Override
        public PresideReq build() {
            return new PresideReq(this.uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PresideReq extends ProtoAdapter<PresideReq> {
        ProtoAdapter_PresideReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PresideReq.class);
        }

        public int encodedSize(PresideReq value) {
            // For uniqueId 300 the size is one key byte plus two varint bytes, 3 in all, plus any
            // unknown bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PresideReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            // Unknown fields are written after the known field, so their original position among
            // the tags is not kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public PresideReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message, and endMessage must receive the
                // token from beginMessage before building.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Any tag other than 1 is read with the raw adapter for its wire encoding and
                    // stored as an unknown field rather than failing.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        public PresideReq redact(PresideReq value) {
            // Redaction keeps uniqueId and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
