/*
 * Immutable protobuf message with a single optional unsigned 64-bit field, uniqueId, under tag 1.
 * The Builder and the nested adapter are the two ways to create instances: decoding reads tag 1
 * into the builder, keeps other tags as unknown fields, and builds, which never fails since
 * nothing is required. Encoding writes uniqueId only when it is non-null, then the retained
 * unknown bytes.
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

public final class OnlineUserReq extends Message<OnlineUserReq, OnlineUserReq.Builder> {
    public static final ProtoAdapter<OnlineUserReq> ADAPTER;
    /**
     * Not applied when decoding; a missing tag 1 leaves uniqueId null rather than 0.
     */
    public static final Long DEFAULT_UNIQUEID;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1
    )
    public final Long uniqueId;

    public OnlineUserReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public OnlineUserReq(Long uniqueId, ByteString unknownFields) {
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
        } else if (!(other instanceof OnlineUserReq)) {
            return false;
        } else {
            OnlineUserReq o = (OnlineUserReq)other;
            // Two instances are equal only if their unknown-field bytes also match, not just
            // uniqueId.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId);
        }
    }

    public int hashCode() {
        // Uses the cached value from the inherited hashCode field; 0 triggers computation, so a
        // result of 0 is recomputed each time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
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

        // Replaces the leading ", " with the prefix; when uniqueId is null the buffer is empty and
        // the result is OnlineUserReq{}.
        return builder.replace(0, 2, "OnlineUserReq{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_OnlineUserReq();
        DEFAULT_UNIQUEID = 0L;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<OnlineUserReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public OnlineUserReq build() {
            return new OnlineUserReq(this.uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OnlineUserReq extends ProtoAdapter<OnlineUserReq> {
        ProtoAdapter_OnlineUserReq() {
            super(FieldEncoding.LENGTH_DELIMITED, OnlineUserReq.class);
        }

        public OnlineUserReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // UINT64 treats the Long as unsigned, so values above Long.MAX_VALUE read
                        // back as negative Longs; a repeated tag 1 keeps the last value.
                        builder.uniqueId(UINT64.decode(reader));
                        break;
                    default:
                        // Any other tag is preserved with its wire type so encode can write it
                        // back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, OnlineUserReq value) throws IOException {
            if (value.uniqueId != null) {
                UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }

            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(OnlineUserReq value) {
            // Must equal what encode writes; e.g. uniqueId 300 needs one key byte and a two-byte
            // varint, 3 bytes, plus the unknown-field length.
            return (value.uniqueId != null ? UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + value.unknownFields().size();
        }

        public OnlineUserReq redact(OnlineUserReq value) {
            Builder builder = value.newBuilder();
            // Keeps uniqueId and drops only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
