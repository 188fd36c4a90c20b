/*
 * Defines a Protocol Buffers message, built on the Wire runtime, that carries one optional
 * unsigned 64-bit value, uniqueId, at tag 1. Instances are immutable: Builder collects values and
 * build turns them into a message, while the nested adapter converts between messages and wire
 * bytes. Decoding fills a Builder tag by tag and keeps any unrecognised fields, so encoding writes
 * them back unchanged after the known field.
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

public final class StopPiaReq extends Message<StopPiaReq, StopPiaReq.Builder> {
    /**
     * Shared codec that the base Message uses for serialisation; encoding, decoding and size
     * calculation all go through it.
     */
    public static final ProtoAdapter<StopPiaReq> ADAPTER = new ProtoAdapter_StopPiaReq();

    private static final long serialVersionUID = 0L;

    /**
     * Proto default for uniqueId; nothing here applies it, so an absent field stays null rather
     * than becoming 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public StopPiaReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public StopPiaReq(Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof StopPiaReq)) return false;
        StopPiaReq o = (StopPiaReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message in which 0 means not yet computed; a
        // hash that really is 0 is recomputed on every call but stays correct.
        int result = hashCode;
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
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Each present field is appended with a leading ", " and the first two characters are then
        // replaced by the class prefix; with uniqueId null the buffer is empty, the end index is
        // clamped, and the result is just StopPiaReq{}.
        return builder.replace(0, 2, "StopPiaReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StopPiaReq, Builder> {
        public Long uniqueId;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public StopPiaReq build() {
            return new StopPiaReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StopPiaReq extends ProtoAdapter<StopPiaReq> {
        ProtoAdapter_StopPiaReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StopPiaReq.class);
        }

        @Override
        public int encodedSize(StopPiaReq value) {
            // Size is key plus varint payload: a uniqueId of 300 takes one key byte and two value
            // bytes, so 3, plus the raw length of any retained unknown fields.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StopPiaReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopPiaReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a repeated tag 1 overwrites the
            // earlier value so the last one wins, and any other tag is decoded raw by its wire
            // type and kept as an unknown field.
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
        public StopPiaReq redact(StopPiaReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
