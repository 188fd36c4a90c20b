/*
 * Defines an immutable protobuf request whose only known field is an optional unsigned id at tag
 * 1. The nested adapter decodes tags into a Builder and encodes the id only when present, followed
 * by any unknown fields. It has no required field, so build() never throws, and empty input
 * decodes to a message whose id is null.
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

public final class CleanCharmValueReq extends Message<CleanCharmValueReq, CleanCharmValueReq.Builder> {
    public static final ProtoAdapter<CleanCharmValueReq> ADAPTER = new ProtoAdapter_CleanCharmValueReq();
    private static final long serialVersionUID = 0;
    /**
     * Decode does not apply this constant: a missing tag 1 leaves uniqueId null.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1
    )
    public final Long uniqueId;

    public CleanCharmValueReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public CleanCharmValueReq(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CleanCharmValueReq)) {
            return false;
        } else {
            CleanCharmValueReq o = (CleanCharmValueReq)other;
            // Two messages are equal when both ids are null or equal and their preserved unknown
            // fields match.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // With a null id and no unknown fields, the result is 0. Because 0 is also the "not
            // cached" marker, that case is recomputed on each call.
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        // With no id the buffer is empty. StringBuilder.replace clamps the end index to the
        // length, so the output is "CleanCharmValueReq{}". With id 9 it is
        // "CleanCharmValueReq{uniqueId=9}".
        return builder.replace(0, 2, "CleanCharmValueReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CleanCharmValueReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public CleanCharmValueReq build() {
            // No field is checked, so any builder state, including an empty one, produces a
            // message.
            return new CleanCharmValueReq(this.uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CleanCharmValueReq extends ProtoAdapter<CleanCharmValueReq> {
        ProtoAdapter_CleanCharmValueReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CleanCharmValueReq.class);
        }

        public int encodedSize(CleanCharmValueReq value) {
            // A message with a null id and no unknown fields has size 0 and encodes to no bytes at
            // all. Id 9 costs 2 bytes: one for the key, one for the varint.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CleanCharmValueReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }

            writer.writeBytes(value.unknownFields());
        }

        public CleanCharmValueReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                while((tag = reader.nextTag()) != -1) {
                    // Every tag except 1 is read with the raw adapter for its wire type and kept
                    // as an unknown field. A repeated tag 1 overwrites the earlier id.
                    if (tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    } else {
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                    }
                }

                // nextTag has returned -1, so the message is fully consumed. The outer loop
                // returns on its first pass.
                reader.endMessage(token);
                return builder.build();
            }
        }

        public CleanCharmValueReq redact(CleanCharmValueReq value) {
            Builder builder = value.newBuilder();
            // Redaction drops only the unknown fields; the id is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
