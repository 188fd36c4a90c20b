/*
 * Defines an immutable protobuf response with a required int32 resultCode (tag 1), an optional
 * reason string (tag 2) and an optional unsigned 64-bit uniqueId (tag 3), serialized through the
 * Wire runtime. Builder collects the values and refuses to build without resultCode.
 * ADAPTER.decode parses tags into a Builder and finishes with that same build(), so a payload
 * missing tag 1 fails to decode. Encoding writes the known fields in tag order, then any retained
 * unknown bytes. equals, hashCode and redact all work from the three fields plus those bytes.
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

public final class StartPiaRsp extends Message<StartPiaRsp, StartPiaRsp.Builder> {
    public static final ProtoAdapter<StartPiaRsp> ADAPTER = new ProtoAdapter_StartPiaRsp();

    private static final long serialVersionUID = 0L;

    /**
     * These are the schema defaults for each field. The constructors and adapter never fill them
     * in, so absent optional fields stay null.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final String DEFAULT_REASON = "";

    /**
     * build() rejects a null value here, and equals, hashCode, toString and encode read this field
     * without a null check.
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

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public StartPiaRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public StartPiaRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof StartPiaRsp)) return false;
        StartPiaRsp o = (StartPiaRsp) other;
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // resultCode is appended unconditionally, so the text always begins
        // StartPiaRsp{resultCode=. The optional fields follow only when non-null.
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "StartPiaRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StartPiaRsp, Builder> {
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
        public StartPiaRsp build() {
            // Internal.missingRequiredFields builds an exception naming each absent required
            // field, and here resultCode is the only one that can be missing.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new StartPiaRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StartPiaRsp extends ProtoAdapter<StartPiaRsp> {
        ProtoAdapter_StartPiaRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StartPiaRsp.class);
        }

        @Override
        public int encodedSize(StartPiaRsp value) {
            // The sizes must match encode exactly, and resultCode is counted even when zero. As
            // int32, a negative value is sign-extended to a 10-byte varint, so resultCode -1 with
            // its key costs 11 bytes. A reason of "ok" adds a key byte, a length byte and 2 data
            // bytes, 4 in total.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartPiaRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // Unknown fields captured during decode are written back unchanged after the known
            // ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartPiaRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value through the setter, so the last
                    // occurrence of each field wins.
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // This throws if tag 1 never appeared, because build() enforces the required
            // resultCode.
            return builder.build();
        }

        @Override
        public StartPiaRsp redact(StartPiaRsp value) {
            // Redaction keeps all three fields and removes only the unknown fields. The copied
            // resultCode is passed to build(), which still checks it.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
