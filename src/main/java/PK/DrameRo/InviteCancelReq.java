/*
 * Defines an immutable protobuf message with one optional uint64 field, uniqueId, plus its Builder
 * and Wire ProtoAdapter. Decoding collects fields from a ProtoReader into the Builder. Encoding
 * writes uniqueId when it is set, followed by any preserved unknown fields. Value equality and a
 * cached hash cover both.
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

public final class InviteCancelReq extends Message<InviteCancelReq, InviteCancelReq.Builder> {
    public static final ProtoAdapter<InviteCancelReq> ADAPTER = new ProtoAdapter_InviteCancelReq();

    private static final long serialVersionUID = 0L;

    /**
     * The shown code does not apply this default: a message without tag 1 keeps uniqueId null.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1
    )
    public final Long uniqueId;

    public InviteCancelReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    /**
     * Bytes from tags other than 1 are stored here so they survive a decode and re-encode round
     * trip.
     */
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
        if (other == this) return true;
        if (!(other instanceof InviteCancelReq)) return false;
        InviteCancelReq o = (InviteCancelReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is computed once and stored in the inherited hashCode field. Example:
        // unknown-field hash h and uniqueId 5 give h*37+5, and a null uniqueId gives h*37.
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
        // With uniqueId null the builder is empty. StringBuilder.replace clamps the end index to
        // the length, so the result is InviteCancelReq{} rather than an exception.
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "InviteCancelReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteCancelReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public InviteCancelReq build() {
            // No field is required, so build() never throws for missing values, and empty input
            // decodes to a message with a null uniqueId.
            return new InviteCancelReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteCancelReq extends ProtoAdapter<InviteCancelReq> {
        ProtoAdapter_InviteCancelReq() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteCancelReq.class);
        }

        @Override
        public int encodedSize(InviteCancelReq value) {
            // Example: uniqueId 300 costs 3 bytes, a tag byte and a two-byte varint. A null
            // uniqueId costs 0, leaving only the unknown-field bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteCancelReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteCancelReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags are read until -1 marks the end of this message; if tag 1 repeats, the last
            // value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // Unrecognised tags are decoded with the raw adapter for their wire type and
                    // kept, so encode writes them back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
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
            // Redacting only strips unknown fields; uniqueId is carried over unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
