/*
 * Holds the same three-field layout as LeaveRsp under its own type: an optional unsigned 64-bit
 * id, a required 32-bit result code and an optional reason string. The Builder's build() guards
 * the code, and the adapter's decode() fills a Builder and goes through that check, so neither
 * path yields a message without it. ADAPTER, given to the Message base, sizes, writes and redacts
 * instances, carrying unknown tags through as raw bytes.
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

public final class LockPositionRsp extends Message<LockPositionRsp, LockPositionRsp.Builder> {
    public static final ProtoAdapter<LockPositionRsp> ADAPTER = new ProtoAdapter_LockPositionRsp();
    /**
     * None of these constants is applied by construction or decoding; absent fields remain null
     * rather than taking 0 or the empty string.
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

    public LockPositionRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    public LockPositionRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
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
        if (!(other instanceof LockPositionRsp)) return false;
        LockPositionRsp o = (LockPositionRsp) other;
        // Equality includes the preserved unknown bytes; resultCode can be compared directly since
        // build() guarantees it, while uniqueId and reason may be null and go through
        // Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet, so the fields are folded in with
        // the multiplier 37 and the result cached.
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
        // Each piece begins with ", ", and the always-present resultCode piece ensures there are
        // two characters to replace: code 5 alone gives "LockPositionRsp{resultCode=5}".
        return builder.replace(0, 2, "LockPositionRsp{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LockPositionRsp, Builder> {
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
        public LockPositionRsp build() {
            // Only resultCode is required; a Builder without it makes missingRequiredFields
            // produce an exception naming "resultCode".
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new LockPositionRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LockPositionRsp extends ProtoAdapter<LockPositionRsp> {
        ProtoAdapter_LockPositionRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, LockPositionRsp.class);
        }

        @Override
        public int encodedSize(LockPositionRsp value) {
            // The required code is always sized; a null id or reason adds 0, and a reason "ok" at
            // tag 3 costs a key byte, a length byte and two content bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public LockPositionRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops when nextTag() returns -1; later occurrences of a tag overwrite earlier ones,
            // and input lacking tag 2 fails in build().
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
        public void encode(ProtoWriter writer, LockPositionRsp value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            // Unknown fields are written after tags 1 to 3 so a decode and encode round trip keeps
            // them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LockPositionRsp redact(LockPositionRsp value) {
            // Redaction copies the known fields unchanged and removes only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
