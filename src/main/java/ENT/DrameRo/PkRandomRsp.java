/*
 * Defines an immutable Wire protobuf message carrying a required int32 result code, an optional
 * reason string and an optional uint64 id. The nested ProtoAdapter turns bytes into instances by
 * filling a Builder and calling build(), and turns instances back into bytes. Builder.build() is
 * the single check that the required field is present; newBuilder() goes the other way and copies
 * an instance into a Builder for edits. Tags the adapter does not know are kept as unknown fields,
 * so a decode followed by an encode does not drop them.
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

/**
 * All fields are final and set once in the constructor, so an instance never changes after
 * creation; edits go through newBuilder() and build().
 */
public final class PkRandomRsp extends Message<PkRandomRsp, PkRandomRsp.Builder> {
    public static final ProtoAdapter<PkRandomRsp> ADAPTER = new ProtoAdapter_PkRandomRsp();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class puts these defaults into fields that were left null; a missing reason
     * or uniqueId stays null.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer resultCode;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String reason;

    /**
     * The wire type is unsigned 64-bit but the Java type is a signed Long, so wire values of 2^63
     * and above read back as negative numbers.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long uniqueId;

    public PkRandomRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * The public constructors do not check resultCode for null; build() does, and equals and
     * hashCode call methods on resultCode directly, so they expect it to be non-null.
     */
    public PkRandomRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public PkRandomRsp.Builder newBuilder() {
        PkRandomRsp.Builder builder = new PkRandomRsp.Builder();
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkRandomRsp)) return false;
        PkRandomRsp o = (PkRandomRsp)other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not computed yet; a
        // hash that really works out to 0 is computed again on every call.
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
        // Each part starts with ", " and replace(0, 2, ...) swaps the first two characters for the
        // class name, giving for example PkRandomRsp{resultCode=0, reason=ok}.
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "PkRandomRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkRandomRsp, Builder> {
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
        public PkRandomRsp build() {
            // This is the only place the required tag 1 is enforced, both for code that builds
            // messages and for decode(), which ends by calling build().
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new PkRandomRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkRandomRsp extends ProtoAdapter<PkRandomRsp> {
        ProtoAdapter_PkRandomRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PkRandomRsp.class);
        }

        @Override
        public int encodedSize(PkRandomRsp value) {
            // The size must match exactly what encode() writes. For example, resultCode 0 with
            // reason "ok" and no other fields gives 2 bytes for tag 1 plus 4 bytes for tag 2 (tag,
            // length, two characters), so 6 in total.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkRandomRsp value) throws IOException {
            // resultCode is always written, even when it is 0. Null optional fields are left out,
            // and unknown fields are written last, after the known tags in ascending order.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkRandomRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of the message. A repeated tag overwrites the
            // earlier value in the builder, so the last one on the wire wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                default: {
                    // A tag this adapter does not know is read using its own wire encoding and
                    // stored as raw data, so it is carried through to the next encode().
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
        public PkRandomRsp redact(PkRandomRsp value) {
            // No field here is marked for redaction, so only the unknown fields are removed;
            // building again still requires resultCode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
