/*
 * Holds an immutable protobuf message with an optional unsigned 64-bit uniqueId, a required int32
 * resultCode and an optional reason string, and moves it to and from the wire through the Wire
 * library. Values are gathered in the Builder, whose build() rejects a missing resultCode. The
 * nested adapter writes tags 1, 2 and 3 in that order and then any unknown fields. Its decoder
 * fills a Builder tag by tag and ends with the same build() check. Unknown fields read off the
 * wire stay inside the message, so re-encoding keeps them; only redact() strips them.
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

public final class StopGroupRsp extends Message<StopGroupRsp, StopGroupRsp.Builder> {
    /**
     * The constructors pass this one adapter to the superclass, so encoding, decoding and sizing
     * all go through the nested class below.
     */
    public static final ProtoAdapter<StopGroupRsp> ADAPTER = new ProtoAdapter_StopGroupRsp();

    private static final long serialVersionUID = 0L;

    /**
     * build() does not apply these defaults, so an absent uniqueId or reason stays null rather
     * than becoming 0 or "".
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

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

    /**
     * Starts with no unknown fields; the four-argument form is the one that carries bytes kept
     * from a decode.
     */
    public StopGroupRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    public StopGroupRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into a fresh Builder, so changing the builder
        // never alters this message.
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
        if (!(other instanceof StopGroupRsp)) return false;
        StopGroupRsp o = (StopGroupRsp) other;
        // build() refuses a null resultCode, so it is compared with plain equals, while the
        // optional fields use the null-tolerant Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        // Each part starts with ", ", and resultCode is always appended, so replace swaps the
        // first two characters for the class name: uniqueId 5 and resultCode 0 give
        // "StopGroupRsp{uniqueId=5, resultCode=0}".
        return builder.replace(0, 2, "StopGroupRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StopGroupRsp, Builder> {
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
        public StopGroupRsp build() {
            // resultCode is the only required field, and decode reaches this same check when tag 2
            // never appears in the input.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new StopGroupRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StopGroupRsp extends ProtoAdapter<StopGroupRsp> {
        ProtoAdapter_StopGroupRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StopGroupRsp.class);
        }

        @Override
        public int encodedSize(StopGroupRsp value) {
            // This must match encode byte for byte: null optional fields add nothing, and a lone
            // resultCode 0 takes 2 bytes, one for the tag-2 key and one for the varint 0.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StopGroupRsp value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopGroupRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage so that the reader returns to
            // the bounds of the enclosing message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag that appears twice just calls the setter again, so the last value read
                    // wins.
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored, so encode later writes it back out.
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
        public StopGroupRsp redact(StopGroupRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
