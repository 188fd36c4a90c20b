/*
 * Holds a protobuf message with three optional fields, uniqueId, maxCnt and mode, as an immutable
 * value, and converts it to and from the wire format through ADAPTER. decode reads tags into a
 * Builder and builds once the message ends. encode writes each non-null field in tag order and
 * then replays the kept unknown bytes. Any field may be null, and a null field is neither encoded,
 * hashed into a non-zero value, nor printed.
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

public final class StartReq extends Message<StartReq, StartReq.Builder> {
    public static final ProtoAdapter<StartReq> ADAPTER = new ProtoAdapter_StartReq();

    private static final long serialVersionUID = 0L;

    /**
     * None of these defaults is filled in by the constructors, the Builder or decode, so a field
     * missing from the wire reads as null, not as 0, 5 or 100.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_MAXCNT = 5;

    public static final Integer DEFAULT_MODE = 100;

    /**
     * A protobuf uint64 is held here in a signed Long, so wire values of 2^63 and above come back
     * negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer maxCnt;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mode;

    public StartReq(Long uniqueId, Integer maxCnt, Integer mode) {
        this(uniqueId, maxCnt, mode, ByteString.EMPTY);
    }

    public StartReq(Long uniqueId, Integer maxCnt, Integer mode, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.maxCnt = maxCnt;
        this.mode = mode;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.maxCnt = maxCnt;
        builder.mode = mode;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StartReq)) return false;
        StartReq o = (StartReq) other;
        // Unknown bytes are compared along with the three fields, so an otherwise identical
        // message that carried an unrecognised tag is not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(maxCnt, o.maxCnt)
                && Internal.equals(mode, o.mode);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in tag order with multiplier 37 and null counted as 0. The result
            // is cached in the inherited field, where 0 means not computed yet.
            result = unknownFields().hashCode() * 37
                    + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (maxCnt != null ? maxCnt.hashCode() : 0);
            result = result * 37 + (mode != null ? mode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (maxCnt != null) builder.append(", maxCnt=").append(maxCnt);
        if (mode != null) builder.append(", mode=").append(mode);
        // Each non-null field adds ", name=value", and the first two characters become
        // "StartReq{"; with all fields null the output is "StartReq{}".
        return builder.replace(0, 2, "StartReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StartReq, Builder> {
        public Long uniqueId;

        public Integer maxCnt;

        public Integer mode;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder maxCnt(Integer maxCnt) {
            this.maxCnt = maxCnt;
            return this;
        }

        public Builder mode(Integer mode) {
            this.mode = mode;
            return this;
        }

        @Override
        public StartReq build() {
            return new StartReq(uniqueId, maxCnt, mode, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StartReq extends ProtoAdapter<StartReq> {
        ProtoAdapter_StartReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StartReq.class);
        }

        @Override
        public int encodedSize(StartReq value) {
            // Must match encode byte for byte. For uniqueId 300, maxCnt 5 and mode 100, the size
            // is 3 (tag plus two varint bytes) + 2 + 2 = 7, plus the length of any unknown bytes.
            return (value.uniqueId != null ? UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + (value.maxCnt != null ? INT32.encodedSizeWithTag(2, value.maxCnt) : 0)
                    + (value.mode != null ? INT32.encodedSizeWithTag(3, value.mode) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartReq value) throws IOException {
            if (value.uniqueId != null) UINT64.encodeWithTag(writer, 1, value.uniqueId);
            if (value.maxCnt != null) INT32.encodeWithTag(writer, 2, value.maxCnt);
            if (value.mode != null) INT32.encodeWithTag(writer, 3, value.mode);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive in any order, and a repeated tag simply overwrites the earlier value
            // in the Builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.uniqueId(UINT64.decode(reader)); break;
                    case 2: builder.maxCnt(INT32.decode(reader)); break;
                    case 3: builder.mode(INT32.decode(reader)); break;
                    default: {
                        // The raw adapter for the peeked wire encoding consumes an unrecognised
                        // field so the loop can continue, and the value is kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage above to close this message's bounds before building.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StartReq redact(StartReq value) {
            // Only the unknown fields are cleared; all three declared fields are copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
