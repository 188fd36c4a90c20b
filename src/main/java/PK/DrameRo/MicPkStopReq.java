/*
 * Defines the MicPkStopReq message, whose only field is an optional uint64 uniqueId, alongside any
 * unknown fields kept as raw bytes. Builder.build() checks nothing, so an empty message is valid.
 * The ADAPTER decodes tags into a Builder and encodes uniqueId only when it is non-null.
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

public final class MicPkStopReq extends Message<MicPkStopReq, MicPkStopReq.Builder> {
    public static final ProtoAdapter<MicPkStopReq> ADAPTER = new ProtoAdapter_MicPkStopReq();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Unsigned on the wire but held in a signed Long, so values above Long.MAX_VALUE appear
     * negative; null means absent.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public MicPkStopReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public MicPkStopReq(Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof MicPkStopReq)) return false;
        MicPkStopReq o = (MicPkStopReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Cached in the inherited hashCode field, which treats 0 as not yet computed.
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // With uniqueId null the builder is empty; replace clamps the end index to the length,
        // giving "MicPkStopReq{}".
        return builder.replace(0, 2, "MicPkStopReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicPkStopReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public MicPkStopReq build() {
            // With no required fields this never throws for missing data; decoding zero bytes
            // yields uniqueId null.
            return new MicPkStopReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicPkStopReq extends ProtoAdapter<MicPkStopReq> {
        ProtoAdapter_MicPkStopReq() {
            // LENGTH_DELIMITED means that when this message is a field of another, it is written
            // as a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, MicPkStopReq.class);
        }

        @Override
        public int encodedSize(MicPkStopReq value) {
            // Example: uniqueId 1 encodes as a one-byte key plus one varint byte, 2 bytes; with
            // uniqueId null and no unknown fields the size is 0.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicPkStopReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicPkStopReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 overwrites, so the last value read wins.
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
        public MicPkStopReq redact(MicPkStopReq value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed; uniqueId is kept as is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
