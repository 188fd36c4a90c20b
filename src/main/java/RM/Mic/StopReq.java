/*
 * Holds a protobuf message with a single optional uint64 field, uniqueId, as an immutable value,
 * and converts it to and from the wire format through ADAPTER. Decoded unrecognised fields are
 * kept as raw bytes, copied by newBuilder, compared in equals and written back after uniqueId by
 * encode. Instances come from the constructors or Builder.build, and decode also goes through
 * build.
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

public final class StopReq extends Message<StopReq, StopReq.Builder> {
    public static final ProtoAdapter<StopReq> ADAPTER = new ProtoAdapter_StopReq();

    private static final long serialVersionUID = 0L;
    /**
     * decode and the constructors never apply this default, so a message without tag 1 has a null
     * uniqueId.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public StopReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public StopReq(Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof StopReq)) return false;
        StopReq o = (StopReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The computed hash is stored in the inherited hashCode field, with 0 meaning not yet
        // computed, so a zero result is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37
                    + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // When uniqueId is null the buffer is empty, and replace with its end clamped yields
        // "StopReq{}".
        return builder.replace(0, 2, "StopReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StopReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public StopReq build() {
            return new StopReq(uniqueId, super.buildUnknownFields());
        }
    }


    private static final class ProtoAdapter_StopReq extends ProtoAdapter<StopReq> {
        ProtoAdapter_StopReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StopReq.class);
        }

        @Override
        public int encodedSize(StopReq value) {
            // Only null is skipped, so an explicit uniqueId of 0 is still written: one tag byte
            // and one varint byte, 2 in all, plus the size of the unknown bytes.
            return (value.uniqueId != null ? UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StopReq value) throws IOException {
            if (value.uniqueId != null) UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1; a second tag 1 replaces the first value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.uniqueId(UINT64.decode(reader)); break;
                    default: {
                        // The peeked wire encoding picks the raw adapter that consumes the
                        // unrecognised field, and its value is stored so encode can replay it.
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
        public StopReq redact(StopReq value) {
            // Only the unknown fields are cleared; uniqueId is copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
