/*
 * Defines an immutable protobuf message with two optional fields, a unique id and a media type,
 * plus the Wire ProtoAdapter that sizes, encodes and decodes it. Since neither field is required,
 * Builder.build() never throws and a message with both fields null is valid and encodes to just
 * its unknown bytes. Decoding gathers tags into a Builder and keeps any it does not recognise as
 * unknownFields, which encode writes again after the two known fields.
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

public final class InviteAcceptReq extends Message<InviteAcceptReq, InviteAcceptReq.Builder> {
    /**
     * Single adapter used for encoding and decoding and named by the field annotations.
     */
    public static final ProtoAdapter<InviteAcceptReq> ADAPTER = new ProtoAdapter_InviteAcceptReq();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults are exposed only; decoding leaves a missing field null instead of filling it in.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_MEDIATYPE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mediaType;

    /**
     * Uses empty unknown fields; either argument may be null.
     */
    public InviteAcceptReq(Long uniqueId, Integer mediaType) {
        this(uniqueId, mediaType, ByteString.EMPTY);
    }

    public InviteAcceptReq(Long uniqueId, Integer mediaType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.mediaType = mediaType;
    }

    @Override
    public Builder newBuilder() {
        // Copies both fields and the unknown bytes, so rebuilding gives an equal message.
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.mediaType = mediaType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviteAcceptReq)) return false;
        InviteAcceptReq o = (InviteAcceptReq) other;
        // Both fields may be null, so every comparison goes through Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(mediaType, o.mediaType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A cached value of zero is treated as not computed; a null field adds 0 before the next
        // multiply by 37.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (mediaType != null ? mediaType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (mediaType != null) builder.append(", mediaType=").append(mediaType);
        // With both fields null the builder is empty and the replace yields "InviteAcceptReq{}";
        // with uniqueId 9 only, it yields "InviteAcceptReq{uniqueId=9}".
        return builder.replace(0, 2, "InviteAcceptReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteAcceptReq, Builder> {
        public Long uniqueId;

        public Integer mediaType;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder mediaType(Integer mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        @Override
        public InviteAcceptReq build() {
            // No required fields, so this always succeeds.
            return new InviteAcceptReq(uniqueId, mediaType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteAcceptReq extends ProtoAdapter<InviteAcceptReq> {
        ProtoAdapter_InviteAcceptReq() {
            // Length-delimited, as for any message nested inside another.
            super(FieldEncoding.LENGTH_DELIMITED, InviteAcceptReq.class);
        }

        @Override
        public int encodedSize(InviteAcceptReq value) {
            // Must match encode exactly. A message with both fields null sizes to just its unknown
            // bytes, while mediaType -1 as INT32 takes ten varint bytes plus one tag byte, 11 in
            // all.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + (value.mediaType != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.mediaType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteAcceptReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            if (value.mediaType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mediaType);
            }
            // Unknown fields are written after tags 1 and 2, in the order they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteAcceptReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties this message's start to endMessage, which checks the reader stopped
            // at the message's end.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag replaces the earlier value.
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.mediaType(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Other tags are read raw by wire type and kept for re-encoding.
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
        public InviteAcceptReq redact(InviteAcceptReq value) {
            // No field is redacted, so the result keeps both values and loses only the unknown
            // fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
