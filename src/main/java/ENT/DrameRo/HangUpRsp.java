/*
 * Defines a protobuf message with a required 32-bit result code, an optional reason string and an
 * optional unsigned 64-bit uniqueId, along with its builder and the Wire adapter that writes and
 * reads it. Decoding runs through ProtoAdapter_HangUpRsp.decode, which fills a Builder tag by tag
 * and then calls build, so the required-field check applies to parsed bytes as well as to
 * hand-built messages. Encoding reads the public final fields directly. Tags the adapter does not
 * recognise are kept in unknownFields, so they survive a decode-and-encode round trip.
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

public final class HangUpRsp extends Message<HangUpRsp, HangUpRsp.Builder> {
    public static final ProtoAdapter<HangUpRsp> ADAPTER = new ProtoAdapter_HangUpRsp();
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_UNIQUEID = 0L;

    public HangUpRsp(Integer container, String reason, Long uniqueId) {
        this(container, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * The first argument, container, is stored as resultCode; the required-field check is made in
     * Builder.build, not here.
     */
    public HangUpRsp(Integer container, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = container;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }
    
    /**
     * 状态码
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer resultCode;

    /**
     * 原因
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String reason;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long uniqueId;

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
        if (!(other instanceof HangUpRsp)) return false;
        HangUpRsp o = (HangUpRsp) other;
        // Unknown fields count toward equality, so equal known fields with different unrecognised
        // tags still differ; resultCode is compared directly as a required field, while the
        // optional ones use Internal.equals, where two nulls are equal.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose hash really is 0 recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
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
        // resultCode is always appended, so the buffer starts with ", " and replace(0, 2, ...)
        // swaps those two characters for the prefix; for example, resultCode 5 alone gives
        // HangUpRsp{resultCode=5}.
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "HangUpRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HangUpRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * 状态码
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 原因
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public HangUpRsp build() {
            // Decode ends here too, so bytes lacking tag 1 fail to parse rather than yield a
            // message with a null resultCode.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new HangUpRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HangUpRsp extends ProtoAdapter<HangUpRsp> {
        ProtoAdapter_HangUpRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, HangUpRsp.class);
        }

        @Override
        public int encodedSize(HangUpRsp value) {
            // The size sums the tagged fields plus the raw unknown bytes; for example, resultCode
            // 0 alone costs 2 bytes (a tag byte and a varint byte), while a negative int32 is
            // sign-extended to a 10-byte varint.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HangUpRsp value) throws IOException {
            // Null optionals are skipped exactly as in encodedSize; both must agree because that
            // size becomes the length prefix when this message is nested.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HangUpRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the boundary set by beginMessage, which ends the loop; a
            // repeated known tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored, so it is written back out by encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public HangUpRsp redact(HangUpRsp value) {
            // Only unknown fields are dropped; all three known fields are kept, and build still
            // enforces resultCode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
