/*
 * Holds one optional unsigned 64-bit uniqueId and converts it to and from protobuf bytes through
 * Wire's message machinery. The static ADAPTER does all the encoding and decoding. decode fills a
 * Builder tag by tag and then calls build. encode and encodedSize walk the same field and then
 * copy any unknown fields, so those fields survive a round trip. Builder and newBuilder move
 * values between the immutable message and a mutable form.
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

public final class WaitUserReq extends Message<WaitUserReq, WaitUserReq.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<WaitUserReq> ADAPTER = new ProtoAdapter_WaitUserReq();
    /**
     * This is the value reported for uniqueId when it is absent; the field itself stays null
     * rather than taking this value.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public WaitUserReq(Long uniqueId) {
        super(ADAPTER, ByteString.EMPTY);
        this.uniqueId = uniqueId;
    }

    public WaitUserReq(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof WaitUserReq)) {
            return false;
        } else {
            WaitUserReq o = (WaitUserReq)other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId);
        }
    }

    public int hashCode() {
        // hashCode is a cached field inherited from Message, and 0 means not yet computed, so a
        // hash that really equals 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            int base = result * 37;
            Long value = this.uniqueId;
            // A null uniqueId contributes 0; for example, uniqueId 5 gives unknownFieldsHash * 37
            // + 5.
            result = base + (value != null ? value.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        // Each field part starts with ", ", and replace swaps those first two characters for the
        // prefix. With no field set, replace runs on the empty builder and still yields
        // WaitUserReq{}.
        return builder.replace(0, 2, "WaitUserReq{").append('}').toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WaitUserReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public WaitUserReq build() {
            return new WaitUserReq(this.uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WaitUserReq extends ProtoAdapter<WaitUserReq> {
        ProtoAdapter_WaitUserReq() {
            super(FieldEncoding.LENGTH_DELIMITED, WaitUserReq.class);
        }

        public int encodedSize(WaitUserReq value) {
            // This must match the bytes encode writes. For example, uniqueId 300 costs one tag
            // byte plus a two-byte varint, 3 bytes in all, and a null id adds nothing.
            return (value.uniqueId != null ? UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, WaitUserReq value) throws IOException {
            if (value.uniqueId != null) {
                UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }

            writer.writeBytes(value.unknownFields());
        }

        public WaitUserReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            int tag;
            // nextTag returns -1 once the message's bytes are used up; if tag 1 repeats, each
            // value overwrites the last, so the last one wins.
            while((tag = reader.nextTag()) != -1) {
                switch(tag) {
                    case 1:
                        builder.uniqueId(UINT64.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are read with the raw adapter for their wire type and kept
                        // on the builder, so re-encoding writes them back unchanged.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        public WaitUserReq redact(WaitUserReq value) {
            Builder builder = value.newBuilder();
            // uniqueId carries no redaction mark, so redaction here only drops unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
