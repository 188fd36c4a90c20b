/*
 * Defines an immutable protobuf message with a required int32 result code, an optional string
 * reason and an optional uint64 id, together with its Builder and the Wire ProtoAdapter that
 * converts it to and from bytes. Messages are made through Builder.build(), which rejects a
 * missing resultCode, or through ADAPTER.decode, which fills a Builder tag by tag and then calls
 * build(). Bytes under tags this class does not model are kept in unknownFields, so re-encoding
 * passes them through, and they count in equals and hashCode.
 */
package PK.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MicPkInviteAcceptRsp extends Message<MicPkInviteAcceptRsp, MicPkInviteAcceptRsp.Builder> {
    /**
     * Single codec instance, handed to the superclass by both constructors, so ADAPTER.encode(msg)
     * and ADAPTER.decode(bytes) are the way in and out of the binary form.
     */
    public static final ProtoAdapter<MicPkInviteAcceptRsp> ADAPTER = new ProtoAdapter_MicPkInviteAcceptRsp();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults from the schema; decode leaves absent fields null rather than filling these in.
     */
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Marked required: build() throws when this is null, so bytes without tag 1 cannot be decoded
     * into a message.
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
     * An unsigned value held in a signed Long: wire values above Long.MAX_VALUE read back
     * negative, e.g. 2^64-1 becomes -1.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public MicPkInviteAcceptRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds already-encoded bytes of unmodelled tags; the three-argument constructor
     * passes ByteString.EMPTY.
     */
    public MicPkInviteAcceptRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Copies the three fields and the unknown bytes, so newBuilder().build() yields a message
        // equal to this one.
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
        if (!(other instanceof MicPkInviteAcceptRsp)) return false;
        MicPkInviteAcceptRsp o = (MicPkInviteAcceptRsp)other;
        // Unknown bytes take part, so two messages with equal known fields but different extra
        // tags are unequal; the optional fields use Internal.equals because either side may be
        // null.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field from Message where 0 means not yet computed; a hash that
        // really is 0 is recomputed on every call.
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
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Each part starts with ", " and replace(0, 2, ...) swaps the first one for the class
        // name: resultCode=0, no reason, uniqueId=7 gives "MicPkInviteAcceptRsp{resultCode=0,
        // uniqueId=7}".
        return builder.replace(0, 2, "MicPkInviteAcceptRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicPkInviteAcceptRsp, Builder> {
        public Integer resultCode;
        public String reason;
        public Long uniqueId;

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
        public MicPkInviteAcceptRsp build() {
            // Only resultCode is checked; reason and uniqueId may stay null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new MicPkInviteAcceptRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicPkInviteAcceptRsp extends ProtoAdapter<MicPkInviteAcceptRsp> {
        ProtoAdapter_MicPkInviteAcceptRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, MicPkInviteAcceptRsp.class);
        }

        @Override
        public int encodedSize(MicPkInviteAcceptRsp value) {
            // Must count exactly the bytes encode writes: tag 1 always, tags 2 and 3 only when
            // non-null, plus the unknown bytes as they are.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicPkInviteAcceptRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicPkInviteAcceptRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of this message; a repeated tag calls the setter
            // again, so the last value wins.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default:
                        // Unknown tags are read with the raw adapter for their wire type and
                        // stored so encode can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            // Throws here if tag 1 never appeared in the input.
            return builder.build();
        }

        @Override
        public MicPkInviteAcceptRsp redact(MicPkInviteAcceptRsp value) {
            // No field is marked redacted, so the copy keeps every known field and drops only the
            // unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
