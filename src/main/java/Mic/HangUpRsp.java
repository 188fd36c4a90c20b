/*
 * Holds a protobuf message with an optional unsigned 64-bit id, a required int32 result code and
 * an optional reason string, and converts it to and from bytes with the Wire library. Instances
 * are immutable. Changes go through newBuilder, which copies every field into a Builder, and build
 * then checks for the required code. The nested adapter writes the fields in tag order and reads
 * them back through a Builder. Tags it does not recognise are kept as unknown fields, so they
 * survive a decode and re-encode.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class HangUpRsp extends Message<HangUpRsp, HangUpRsp.Builder> {
    public static final ProtoAdapter<HangUpRsp> ADAPTER = new ProtoAdapter_HangUpRsp();

    /**
     * The decoder below never reads these defaults, so a field absent from the bytes stays null
     * instead of taking this value.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * Required: build throws when it is null, so equals, hashCode, toString and the adapter use it
     * directly.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    public HangUpRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    public HangUpRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    /**
     * Copies fields and unknown fields, so calling build on an untouched result gives a message
     * equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HangUpRsp)) return false;
        HangUpRsp o = (HangUpRsp) other;
        // Equality also compares the raw unknown-field bytes, and Internal.equals treats two null
        // optional fields as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // The base-class field caches the hash, and 0 means not yet computed, so a hash that works
        // out to exactly 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        // Every part starts with ", ", and replace swaps those first two characters for the class
        // name; a resultCode of 0 alone gives HangUpRsp{resultCode=0}.
        return builder.replace(0, 2, "HangUpRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HangUpRsp, Builder> {
        public Long uniqueId;

        public Integer resultCode;

        public String reason;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public HangUpRsp build() {
            // Because decode ends in build, input bytes that lack tag 2 also fail here.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new HangUpRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HangUpRsp extends ProtoAdapter<HangUpRsp> {
        ProtoAdapter_HangUpRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, HangUpRsp.class);
        }

        @Override
        public int encodedSize(HangUpRsp value) {
            // Must match encode byte for byte. Each term counts the tag and the value: uniqueId 5
            // costs 2 bytes (tag 8, varint 5), and reason "ok" costs 4 (tag, length 2, two bytes).
            // A negative resultCode costs 11, because int32 negatives are sign-extended to a
            // 10-byte varint.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HangUpRsp value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            // Unknown fields are always written after the known ones, whatever their position in
            // the original input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HangUpRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes between beginMessage and endMessage are used up. A
            // repeated tag overwrites the earlier value in the Builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Reads an unrecognised field by its wire type and stores it, so encode
                        // can write it back.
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
        public HangUpRsp redact(HangUpRsp value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; the three declared fields are copied unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
