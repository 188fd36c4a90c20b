/*
 * Defines an immutable protobuf message with an optional uint64 uniqueId (tag 1), a required int32
 * resultCode (tag 2) and an optional string reason (tag 3). A Builder collects the values, and
 * build() throws unless resultCode is set. The nested adapter sizes and writes the set fields in
 * tag order, followed by any preserved unknown bytes. Its decode fills a Builder tag by tag and
 * finishes with build(), so a parsed message without resultCode is rejected. newBuilder copies
 * every field and the unknown bytes, and redact uses it to make a copy.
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

public final class HangUpCallRsp extends Message<HangUpCallRsp, HangUpCallRsp.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * The shown code does not apply these defaults: an absent uniqueId or reason decodes to null,
     * not 0 or an empty string.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    /**
     * One adapter instance is shared by all messages and passed to the superclass constructor.
     */
    public static final ProtoAdapter<HangUpCallRsp> ADAPTER = new ProtoAdapter_HangUpCallRsp();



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

    /**
     * Optional: null omits tag 3, while an empty string is non-null and is still written, as a key
     * byte plus a zero length.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    public HangUpCallRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    /**
     * unknownFields carries raw bytes of unrecognized tags so that they are re-emitted on encode.
     */
    public HangUpCallRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.resultCode = resultCode;
        builder.reason = reason;
        // Carrying the unknown bytes over keeps unrecognized tags through a rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HangUpCallRsp)) return false;
        HangUpCallRsp o = (HangUpCallRsp) other;
        // The unknown bytes take part in the comparison; the optional fields are compared
        // null-tolerantly through Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 as the not-yet-computed
        // marker, so a true hash of 0 is recomputed each call. A null optional field contributes
        // 0.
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
        // Replacing the leading ", " with the header gives, for resultCode 0 and reason "busy"
        // with no uniqueId, "HangUpCallRsp{resultCode=0, reason=busy}".
        return builder.replace(0, 2, "HangUpCallRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HangUpCallRsp, Builder> {
        public Long uniqueId;

        public Integer resultCode;

        public String reason;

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
        public HangUpCallRsp build() {
            // resultCode is the only field build() checks; both optional fields may stay null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new HangUpCallRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HangUpCallRsp extends ProtoAdapter<HangUpCallRsp> {
        ProtoAdapter_HangUpCallRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, HangUpCallRsp.class);
        }

        @Override
        public int encodedSize(HangUpCallRsp value) {
            // The total must match what encode writes, since an enclosing message uses it as the
            // length prefix. For example, with no uniqueId, resultCode -1 takes 1 key byte plus 10
            // varint bytes, because negative int32 values are sign-extended to 64 bits, and reason
            // "ok" takes 1 + 1 + 2 bytes, giving 15 in all.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HangUpCallRsp value) throws IOException {
            // Tags are written in ascending order, and the unknown bytes are appended after the
            // known fields.
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HangUpCallRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound the read to this message, and nextTag yields -1 at
            // its end.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read by wire type only and stored for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws when tag 2 was absent from the input.
            return builder.build();
        }

        @Override
        public HangUpCallRsp redact(HangUpCallRsp value) {
            // Only the unknown fields are dropped; uniqueId, resultCode and reason pass through
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
