/*
 * Wire protobuf message holding one optional unsigned 64-bit uniqueId at tag 1 and no required
 * fields, so Builder.build() never throws. Its adapter encodes the id when it is non-null,
 * followed by any retained unknown bytes. It decodes by filling a Builder tag by tag, keeping
 * unrecognised tags as unknown fields. redact() rebuilds a copy through newBuilder() with those
 * unknown fields cleared.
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

public final class PkQuitReq extends Message<PkQuitReq, PkQuitReq.Builder> {
    public static final ProtoAdapter<PkQuitReq> ADAPTER = new ProtoAdapter_PkQuitReq();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by the Builder or the decoder: a message without tag 1 has uniqueId null, not 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Unsigned on the wire but held in a signed Long, so values above Long.MAX_VALUE read back as
     * negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public PkQuitReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public PkQuitReq(Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof PkQuitReq)) return false;
        PkQuitReq o = (PkQuitReq) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    /**
     * Cached in the inherited hashCode field, with 0 meaning not yet computed; a null uniqueId
     * adds 0 to the unknown-field hash.
     */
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

    /**
     * With uniqueId null the StringBuilder is empty, and replace(0, 2, ...) clamps to its length,
     * so the result is PkQuitReq{}; with uniqueId 7 it is PkQuitReq{uniqueId=7}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "PkQuitReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkQuitReq, Builder> {
        public Long uniqueId;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * No field is required, so this always builds, even from an empty Builder.
         */
        @Override
        public PkQuitReq build() {
            return new PkQuitReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkQuitReq extends ProtoAdapter<PkQuitReq> {
        ProtoAdapter_PkQuitReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PkQuitReq.class);
        }

        /**
         * Must match encode() exactly, since this size becomes the length prefix when the message
         * is nested.
         */
        @Override
        public int encodedSize(PkQuitReq value) {
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkQuitReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag() returns -1; a repeated tag 1 keeps the last value read.
         */
        @Override
        public PkQuitReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    // Unrecognised tags are kept as unknown fields so a re-encode writes them
                    // back.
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

        /**
         * uniqueId is kept as is; only the unknown fields are dropped.
         */
        @Override
        public PkQuitReq redact(PkQuitReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
