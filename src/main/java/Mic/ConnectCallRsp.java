/*
 * Defines an immutable protobuf message carrying a required int32 resultCode, an optional unsigned
 * 64-bit uniqueId and an optional string reason, plus a codec for it. Only resultCode is checked
 * in Builder.build(), and both optional fields may stay null through construction, equality,
 * hashing and encoding. The nested adapter sizes and writes only the fields that are set, in tag
 * order, followed by the unknown bytes kept from decoding. Decoding collects each tag into a
 * Builder and ends with build(), so input without resultCode fails.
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

public final class ConnectCallRsp extends Message<ConnectCallRsp, ConnectCallRsp.Builder> {
    /**
     * Codec handed to the Message base by each constructor; encode, decode and size all go through
     * it.
     */
    public static final ProtoAdapter<ConnectCallRsp> ADAPTER = new ProtoAdapter_ConnectCallRsp();

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Not substituted anywhere here: an unset resultCode makes build() throw instead of falling
     * back to this.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    private static final long serialVersionUID = 0L;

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
     * Convenience form with empty unknown fields; neither constructor checks that resultCode is
     * non-null.
     */
    public ConnectCallRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    public ConnectCallRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    /**
     * Copies every field and the unknown bytes into a new Builder, leaving this instance
     * unchanged.
     */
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
        if (!(other instanceof ConnectCallRsp)) return false;
        ConnectCallRsp o = (ConnectCallRsp) other;
        // resultCode is compared with a direct equals call, so a message made through the
        // constructor with a null resultCode would throw here; uniqueId and reason may be null on
        // either side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // Computes once and stores the result in the inherited hashCode field; 0 stands for not
        // yet computed, so a real result of 0 is just recomputed.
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
        // resultCode is always appended, so the buffer always starts with ", ", which is replaced
        // by the class prefix; resultCode 0 with nothing else set gives
        // ConnectCallRsp{resultCode=0}.
        return builder.replace(0, 2, "ConnectCallRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ConnectCallRsp, Builder> {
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
        public ConnectCallRsp build() {
            // resultCode is the only REQUIRED field; uniqueId and reason may be left null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new ConnectCallRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ConnectCallRsp extends ProtoAdapter<ConnectCallRsp> {
        ProtoAdapter_ConnectCallRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, ConnectCallRsp.class);
        }

        @Override
        public int encodedSize(ConnectCallRsp value) {
            // Has to count exactly what encode writes; a negative resultCode such as -1 is
            // sign-extended, taking one key byte plus ten varint bytes, while reason counts as
            // key, length varint and UTF-8 bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConnectCallRsp value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            // Writing the kept unknown bytes last lets fields this class does not know pass
            // through a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConnectCallRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag reports -1 at the message end; when a tag appears twice, the
            // later value replaces the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is read with the encoding from its key and kept as an unknown
                    // field.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fails here if resultCode never appeared in the input.
            return builder.build();
        }

        @Override
        public ConnectCallRsp redact(ConnectCallRsp value) {
            // Returns a copy without unknown fields; the declared fields, reason included, are
            // kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
