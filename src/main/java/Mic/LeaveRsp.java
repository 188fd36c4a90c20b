/*
 * Defines an immutable protobuf message with an optional unsigned 64-bit id, a required 32-bit
 * result code and an optional text reason, plus its builder and its codec. Messages come from the
 * Builder, whose build() rejects a missing code, or from the adapter's decode(), which fills a
 * Builder tag by tag and then calls that same build(). The static ADAPTER is handed to the Message
 * base, so it sizes and writes every instance.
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

public final class LeaveRsp extends Message<LeaveRsp, LeaveRsp.Builder> {
    public static final ProtoAdapter<LeaveRsp> ADAPTER = new ProtoAdapter_LeaveRsp();
    /**
     * The DEFAULT_ constants are never applied here: a field absent from the wire or unset on the
     * Builder stays null, so callers must substitute defaults themselves.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer resultCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String reason;

    public LeaveRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    public LeaveRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
    }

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
        if (!(other instanceof LeaveRsp)) return false;
        LeaveRsp o = (LeaveRsp) other;
        // Unknown fields count toward equality, so equal known values with different preserved
        // extra tags compare unequal; resultCode is compared directly because build() never leaves
        // it null, while the optional fields use the null-tolerant Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field with 0 meaning not yet computed, so a message
        // whose hash really is 0 recomputes it on each call.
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
        // Every appended piece starts with ", ", so replacing the first two characters swaps that
        // separator for the prefix: no id, code 0 and reason "ok" turn ", resultCode=0, reason=ok"
        // into "LeaveRsp{resultCode=0, reason=ok}".
        return builder.replace(0, 2, "LeaveRsp{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LeaveRsp, Builder> {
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
        public LeaveRsp build() {
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new LeaveRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LeaveRsp extends ProtoAdapter<LeaveRsp> {
        ProtoAdapter_LeaveRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, LeaveRsp.class);
        }

        @Override
        public int encodedSize(LeaveRsp value) {
            // Null optional fields cost nothing, but the code is always counted: code 0 at tag 2
            // takes one key byte plus one value byte, while -1 is sign-extended to a ten-byte
            // varint, eleven bytes in all.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public LeaveRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() gives -1 at the end of this message; a repeated tag keeps its last value
            // because each setter overwrites, and input without tag 2 makes build() throw.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, LeaveRsp value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            // Kept unknown bytes go after the known tags, so a round trip keeps them but may
            // reorder them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LeaveRsp redact(LeaveRsp value) {
            // No field is marked redacted, so redaction only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
