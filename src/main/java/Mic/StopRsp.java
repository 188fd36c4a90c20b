/*
 * Holds an immutable protobuf message with an optional unsigned 64-bit uniqueId, a required int32
 * resultCode and an optional reason string, encoded and decoded through the Wire library. Messages
 * come from the Builder, whose build() throws when resultCode is absent. The nested adapter
 * serialises tags 1, 2 and 3 in that order and appends any unknown fields carried over from an
 * earlier decode. Its decoder loops over tags into a Builder and finishes with build(), so decoded
 * and hand-built messages pass the same required-field check.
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

public final class StopRsp extends Message<StopRsp, StopRsp.Builder> {
    /**
     * The constructors give this adapter to the superclass, which ties every StopRsp to the nested
     * adapter below.
     */
    public static final ProtoAdapter<StopRsp> ADAPTER = new ProtoAdapter_StopRsp();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied by build(); leaving uniqueId or reason unset keeps it null.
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
     * Creates a message with no unknown fields; decoded messages use the four-argument form
     * instead.
     */
    public StopRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    public StopRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
        // Copies the fields and unknown bytes into a new Builder; later edits to that builder do
        // not reach this message.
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
        if (!(other instanceof StopRsp)) return false;
        StopRsp o = (StopRsp) other;
        // The unknown bytes take part in equality, so two messages with the same fields but
        // different unknown data are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and stored in the inherited hashCode field, with 0 standing
        // for not yet computed.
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
        // resultCode is always appended, so the string never lacks its leading ", ": resultCode 3
        // with reason "x" becomes "StopRsp{resultCode=3, reason=x}".
        return builder.replace(0, 2, "StopRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StopRsp, Builder> {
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
        public StopRsp build() {
            // resultCode is required, so a decode that never sees tag 2 fails here.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new StopRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StopRsp extends ProtoAdapter<StopRsp> {
        ProtoAdapter_StopRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StopRsp.class);
        }

        @Override
        public int encodedSize(StopRsp value) {
            // The size is the sum of each tagged field that encode writes plus the raw unknown
            // bytes; null optional fields count zero, and a negative resultCode as an int32 varint
            // takes 10 value bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StopRsp value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed back to endMessage, which closes this message's bounds in
            // the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // If tag 2 arrives more than once, the later value replaces the earlier one.
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // A tag outside 1 to 3 is decoded by its wire type and saved as an unknown
                        // field, so encode writes it back.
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
        public StopRsp redact(StopRsp value) {
            // Drops the preserved unknown fields and keeps uniqueId, resultCode and reason as they
            // are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
