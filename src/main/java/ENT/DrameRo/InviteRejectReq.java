/*
 * Wraps a protobuf message with a single optional unsigned 64-bit unique id and encodes and
 * decodes it through the Wire library. With no required field, Builder.build never rejects input,
 * and an instance with a null id is valid and encodes to just its unknown bytes. decode collects
 * the id and any unrecognised tags into a Builder and then builds, and newBuilder goes the other
 * way for edited copies.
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

public final class InviteRejectReq extends Message<InviteRejectReq, InviteRejectReq.Builder> {
    /**
     * The shared codec, passed to Message by the constructor and used whenever an instance is
     * encoded.
     */
    public static final ProtoAdapter<InviteRejectReq> ADAPTER = new ProtoAdapter_InviteRejectReq();

    /**
     * Not applied during decode: a missing tag 1 leaves uniqueId null, not 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;

    
    /**
     * Optional: null marks the id as absent, and encodedSize, encode and toString then leave it
     * out.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public InviteRejectReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    /**
     * Unknown fields are kept verbatim and written after the id by encode.
     */
    public InviteRejectReq(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        // Copying unknown fields means newBuilder().build() returns an equal request.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviteRejectReq)) return false;
        InviteRejectReq o = (InviteRejectReq) other;
        // Unknown fields count too, so two requests with the same id but different extra tags are
        // not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // 0 in the inherited cache field means "not computed yet". A request with a null id and no
        // unknown fields hashes to 0 (empty bytes hash to 1 under ByteString's content hash, times
        // 37 plus 0 gives 37; if the actual hash is 0 it is simply recomputed each call).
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
        // With a null id the buffer stays empty, and replace clamps its end to the length, giving
        // "InviteRejectReq{}". With id 7 the ", " is replaced, giving
        // "InviteRejectReq{uniqueId=7}".
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "InviteRejectReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteRejectReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public InviteRejectReq build() {
            // No required-field check is needed, so any combination of values builds.
            return new InviteRejectReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteRejectReq extends ProtoAdapter<InviteRejectReq> {
        ProtoAdapter_InviteRejectReq() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteRejectReq.class);
        }

        @Override
        public int encodedSize(InviteRejectReq value) {
            // With a null id and no unknown fields the size is 0, so the encoded message is empty.
            // With uniqueId 1 it is 2 bytes: the tag plus one varint byte.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteRejectReq value) throws IOException {
            if (value.uniqueId != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteRejectReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed to endMessage; nextTag returns -1 at the end of this
            // message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag 1 overwrites the earlier value, so the last one wins.
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Other tags are read raw by wire type and kept, so that a re-encode
                        // reproduces them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public InviteRejectReq redact(InviteRejectReq value) {
            // Drops the unknown fields and keeps the id.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
