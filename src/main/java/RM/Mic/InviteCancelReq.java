/*
 * Wraps one optional unsigned 64-bit id in an immutable protobuf message, null when absent.
 * Builder sets it and build() never throws, because no field is required, so an empty payload
 * decodes to a message whose uniqueId is null. The nested adapter encodes the id under tag 1
 * followed by any preserved unknown-field bytes, and decoding rebuilds the message through
 * Builder.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviteCancelReq extends Message<InviteCancelReq, InviteCancelReq.Builder> {
    public static final ProtoAdapter<InviteCancelReq> ADAPTER = new ProtoAdapter_InviteCancelReq();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors leave uniqueId null rather than using this default when none is given.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 一次连接的唯一标识
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public InviteCancelReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public InviteCancelReq(Long uniqueId, ByteString unknownFields) {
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
        if (other == this) {
            return true;
        }
        if (!(other instanceof InviteCancelReq)) {
            return false;
        }
        InviteCancelReq o = (InviteCancelReq) other;
        // Two messages match only if both the id and the retained unknown bytes match; a null id
        // on both sides counts as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 marks the inherited cache as empty, so a hash that really works out to 0 is recomputed
        // on each call.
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
        // With uniqueId null the buffer is empty and replace clamps its end to the length, giving
        // InviteCancelReq{}; with id 7 it gives InviteCancelReq{uniqueId=7}.
        return builder.replace(0, 2, "InviteCancelReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteCancelReq, Builder> {
        public Long uniqueId;

        /**
         * 一次连接的唯一标识
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public InviteCancelReq build() {
            return new InviteCancelReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteCancelReq extends ProtoAdapter<InviteCancelReq> {
        ProtoAdapter_InviteCancelReq() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteCancelReq.class);
        }

        @Override
        public int encodedSize(InviteCancelReq value) {
            // Sizes must match encode: uniqueId 300 needs one key byte and a two-byte varint, 3
            // bytes in all, while a null id adds nothing.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteCancelReq value) throws IOException {
            // A signed Long holds the unsigned value, so ids at or above 2^63 look negative in
            // Java yet still encode as the same 64 bits.
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteCancelReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Reading through the raw adapter for the peeked wire type consumes
                        // exactly that field, keeping later tags aligned.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public InviteCancelReq redact(InviteCancelReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
