/*
 * Carries one optional unsigned 64-bit identifier as a protobuf message and converts it to and
 * from wire bytes through the shared ADAPTER. The adapter's decode fills a Builder tag by tag, and
 * build() then makes the immutable message. newBuilder() copies a message back into a Builder for
 * editing. encode writes the known field and then the preserved unknown bytes, and encodedSize
 * must agree with encode byte for byte.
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

public final class UnPresideReq extends Message<UnPresideReq, UnPresideReq.Builder> {
    public static final ProtoAdapter<UnPresideReq> ADAPTER = new ProtoAdapter_UnPresideReq();
    /**
     * Default for an absent uniqueId; nothing here substitutes it, so a missing field stays null
     * rather than 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;

    public UnPresideReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public UnPresideReq(Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof UnPresideReq)) {
            return false;
        }
        UnPresideReq o = (UnPresideReq) other;
        // Unknown bytes count too, so two messages with the same uniqueId but different
        // unrecognised data are unequal; two null ids compare equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId);
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field; a result of exactly 0 looks uncached
        // and is recomputed on each call, giving the same value because the fields are final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        int result2 = unknownFields().hashCode() * 37;
        Long l = this.uniqueId;
        if (l != null) {
            i = l.hashCode();
        } else {
            i = 0;
        }
        int result3 = result2 + i;
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        // Each field starts with ", " and replace(0, 2, ...) swaps that separator for the prefix;
        // with uniqueId null the buffer is empty and the result is UnPresideReq{}.
        return builder.replace(0, 2, "UnPresideReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UnPresideReq, Builder> {
        public Long uniqueId;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public UnPresideReq build() {
            return new UnPresideReq(this.uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UnPresideReq extends ProtoAdapter<UnPresideReq> {
        ProtoAdapter_UnPresideReq() {
            super(FieldEncoding.LENGTH_DELIMITED, UnPresideReq.class);
        }

        /**
         * Example: uniqueId 300 is one tag byte plus a two-byte varint, so 3 bytes plus any
         * unknown-field bytes; a null id adds nothing.
         */
        public int encodedSize(UnPresideReq value) {
            int i;
            if (value.uniqueId != null) {
                i = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId);
            } else {
                i = 0;
            }
            return i + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UnPresideReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public UnPresideReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the message bytes are used up; a repeated tag 1
                // overwrites the earlier value, so the last one wins.
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Unrecognised tags are read with the raw adapter for their wire type and
                    // stored, so re-encoding writes them back.
                    builder.addUnknownField(nextTag, encoding, encoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        /**
         * Only unknown fields are dropped; uniqueId carries no redaction mark and is kept.
         */
        public UnPresideReq redact(UnPresideReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
