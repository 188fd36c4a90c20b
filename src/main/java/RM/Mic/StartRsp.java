/*
 * Holds a protobuf response with a required int32 resultCode and optional reason and uniqueId
 * fields, and converts it to and from the wire format through ADAPTER. Builder.build refuses a
 * null resultCode, and decode ends in build, so bytes lacking tag 1 fail to decode instead of
 * producing a message. encode writes resultCode unconditionally and the other two fields only when
 * non-null, followed by any unknown bytes kept from decoding. equals, hashCode and toString treat
 * resultCode as always present.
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

public final class StartRsp extends Message<StartRsp, StartRsp.Builder> {
    public static final ProtoAdapter<StartRsp> ADAPTER = new ProtoAdapter_StartRsp();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Marked REQUIRED, so build throws when it is missing, and encode writes it even when its
     * value is 0.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    /**
     * uint64 on the wire held in a signed Long, so values of 2^63 and above read back as negative.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public StartRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public StartRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StartRsp)) return false;
        StartRsp o = (StartRsp) other;
        // resultCode is dereferenced directly, which depends on it being non-null, as build
        // ensures for Builder-made instances.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is cached in the inherited field, where 0 means not yet computed.
            // resultCode is added without a null check, and reason and uniqueId count as 0 when
            // null.
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // resultCode is always appended, so the leading ", " that replace swaps for "StartRsp{" is
        // always present; resultCode 0 alone prints "StartRsp{resultCode=0}".
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "StartRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StartRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public StartRsp build() {
            // Internal.missingRequiredFields builds the exception naming resultCode, and it is
            // thrown here, so no StartRsp leaves the Builder without a result code.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new StartRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StartRsp extends ProtoAdapter<StartRsp> {
        ProtoAdapter_StartRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StartRsp.class);
        }

        @Override
        public int encodedSize(StartRsp value) {
            // Must count exactly what encode writes. resultCode 0 adds 2 bytes, and reason "ok"
            // adds a tag byte, a length byte and two UTF-8 bytes, 4 in all, while a null reason or
            // uniqueId adds nothing.
            return INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartRsp value) throws IOException {
            INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1 at the end of the message; for a repeated
            // tag, the last value read wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.resultCode(INT32.decode(reader)); break;
                    case 2: builder.reason(STRING.decode(reader)); break;
                    case 3: builder.uniqueId(UINT64.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding,
                        // which consumes its bytes and keeps it for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build runs only after every tag has been read, so a response with tag 1 placed last
            // still counts as complete.
            return builder.build();
        }

        @Override
        public StartRsp redact(StartRsp value) {
            // Only unknown fields are removed, and build still enforces the required resultCode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
