/*
 * Defines an immutable protobuf message that holds one optional unsigned 64-bit uniqueId under tag
 * 1, using the Wire runtime. Instances come from the constructors, from Builder.build(), or from
 * ADAPTER.decode, which passes each parsed tag into a Builder. ADAPTER.encode writes the field
 * back and then appends any unrecognized fields kept from decoding, so they survive a round trip.
 * newBuilder and redact both start from a copy of the current values, and equals and hashCode
 * include the retained unknown bytes.
 */
package LOVE.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartPiaReq extends Message<StartPiaReq, StartPiaReq.Builder> {
    public static final ProtoAdapter<StartPiaReq> ADAPTER = new ProtoAdapter_StartPiaReq();

    private static final long serialVersionUID = 0L;

    /**
     * This is the schema default for uniqueId. Nothing here substitutes it, so an absent field
     * stays null in the message.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public StartPiaReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public StartPiaReq(Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof StartPiaReq)) return false;
        StartPiaReq o = (StartPiaReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning "not yet computed". A message
        // whose hash really comes out as 0 is recomputed on every call, which gives the same
        // answer each time because the fields are final.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Each present field is appended after a leading ", ", and replace(0, 2, ...) swaps that
        // first separator for the class name. With uniqueId null the buffer is empty, replace
        // clamps its end to length 0, and the result is StartPiaReq{}.
        return builder.replace(0, 2, "StartPiaReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StartPiaReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public StartPiaReq build() {
            return new StartPiaReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StartPiaReq extends ProtoAdapter<StartPiaReq> {
        ProtoAdapter_StartPiaReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StartPiaReq.class);
        }

        @Override
        public int encodedSize(StartPiaReq value) {
            // This must agree byte for byte with encode, because a length-delimited parent writes
            // this size before the body. For example, uniqueId 300 takes one key byte plus a
            // two-byte varint, 3 bytes, while a null uniqueId adds nothing.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartPiaReq value) throws IOException {
            if (value.uniqueId != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartPiaReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds. An unrecognized tag is read
            // with the raw adapter for its wire encoding and stored in the builder, so encode
            // reproduces it.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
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
        public StartPiaReq redact(StartPiaReq value) {
            // No field is marked redacted, so redaction keeps uniqueId and drops only the unknown
            // fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
