/*
 * Holds an immutable protobuf message with a required int32 resultCode, an optional string reason
 * and an optional unsigned 64-bit uniqueId, and converts it to and from wire bytes.
 * Builder.build() throws when resultCode is unset, and decode ends in that same call, so bytes
 * without tag 1 cannot yield an instance. The shared ADAPTER writes the fields in tag order,
 * skipping null optional fields, then appends any unknown bytes kept from decoding. newBuilder()
 * copies every field and the unknown bytes, so edits through the builder keep unrecognised data.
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

public final class PkRandomCancelRsp extends Message<PkRandomCancelRsp, PkRandomCancelRsp.Builder> {
    /**
     * Every instance passes this ADAPTER to the Message superclass, so encoding through the base
     * class runs ProtoAdapter_PkRandomCancelRsp.
     */
    public static final ProtoAdapter<PkRandomCancelRsp> ADAPTER = new ProtoAdapter_PkRandomCancelRsp();

    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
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

    public PkRandomCancelRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds bytes of tags this class does not know; the three-argument constructor
     * passes ByteString.EMPTY.
     */
    public PkRandomCancelRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
        if (!(other instanceof PkRandomCancelRsp)) return false;
        PkRandomCancelRsp o = (PkRandomCancelRsp) other;
        // Two messages are equal only if their unknown bytes match as well as all three fields; a
        // null reason or uniqueId matches only another null.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The computed hash is stored in the inherited hashCode field and reused; the 37
        // multiplier folds each field in turn, with null optional fields adding 0.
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
        // Because resultCode is appended without a null check, its ", " is always there to be
        // replaced, e.g. resultCode 0 alone gives "PkRandomCancelRsp{resultCode=0}".
        return builder.replace(0, 2, "PkRandomCancelRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkRandomCancelRsp, Builder> {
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
        public PkRandomCancelRsp build() {
            // This is the one check that enforces the REQUIRED label on tag 1; reason and uniqueId
            // may stay null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new PkRandomCancelRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkRandomCancelRsp extends ProtoAdapter<PkRandomCancelRsp> {
        ProtoAdapter_PkRandomCancelRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PkRandomCancelRsp.class);
        }

        @Override
        public int encodedSize(PkRandomCancelRsp value) {
            // A resultCode of -1 written as INT32 takes 1 tag byte and 10 value bytes, while a
            // non-null reason adds its tag, a length varint and the UTF-8 bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkRandomCancelRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            // The kept unknown bytes go last, after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkRandomCancelRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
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
                        // peekFieldEncoding finds the wire type of the unknown tag so its raw
                        // value can be read whole and stored, not skipped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PkRandomCancelRsp redact(PkRandomCancelRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
