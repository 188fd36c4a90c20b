/*
 * Defines an immutable protobuf message whose only modelled field is an optional uint64 at tag 1,
 * along with its Builder and Wire adapter. With no required field, build() never rejects input,
 * and zero bytes decode to a message whose uniqueId is null. Tags other than 1 are kept as raw
 * unknownFields, which encode writes back and which equals and hashCode include.
 */
package PK.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MicPkInviteRejectReq extends Message<MicPkInviteRejectReq, MicPkInviteRejectReq.Builder> {
    public static final ProtoAdapter<MicPkInviteRejectReq> ADAPTER = new ProtoAdapter_MicPkInviteRejectReq();

    private static final long serialVersionUID = 0L;

    /**
     * Schema default; an absent tag 1 leaves the field null instead of this value.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Signed Long carrying an unsigned value: a wire value of 2^63 decodes as Long.MIN_VALUE.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public MicPkInviteRejectReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public MicPkInviteRejectReq(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the id and the unknown bytes so the rebuilt message equals this one.
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MicPkInviteRejectReq)) return false;
        MicPkInviteRejectReq o = (MicPkInviteRejectReq)other;
        // Unknown bytes are compared as well, and Internal.equals treats two null ids as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 standing for not yet computed.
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
        // With uniqueId null the builder is empty; StringBuilder.replace clamps the end index to
        // the length, so the result is "MicPkInviteRejectReq{}".
        return builder.replace(0, 2, "MicPkInviteRejectReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicPkInviteRejectReq, Builder> {
        public Long uniqueId;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public MicPkInviteRejectReq build() {
            // No required-field check: every combination, including all null, builds.
            return new MicPkInviteRejectReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicPkInviteRejectReq extends ProtoAdapter<MicPkInviteRejectReq> {
        ProtoAdapter_MicPkInviteRejectReq() {
            super(FieldEncoding.LENGTH_DELIMITED, MicPkInviteRejectReq.class);
        }

        @Override
        public int encodedSize(MicPkInviteRejectReq value) {
            // An absent uniqueId adds nothing, so a message with no id and no unknown bytes has
            // size 0.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicPkInviteRejectReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicPkInviteRejectReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // Stops when nextTag returns -1; if tag 1 appears twice, the later value replaces the
            // earlier.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default:
                        // Unmodelled tags are decoded by wire type and kept so they survive a
                        // round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MicPkInviteRejectReq redact(MicPkInviteRejectReq value) {
            // Keeps uniqueId and drops only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
