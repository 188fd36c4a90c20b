/*
 * Defines an immutable Wire protobuf message with a required int32 resultCode, an optional string
 * reason and an optional uint64 uniqueId. Instances come from the Builder, whose build() rejects a
 * missing resultCode. They also come from the nested adapter, which reads tags 1 to 3 into a
 * Builder and finishes with that same build() check. The adapter's encode and encodedSize walk the
 * same fields in tag order and then append any unknown fields kept from decoding, so bytes this
 * class does not understand survive a round trip.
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

public final class LeaveRsp extends Message<LeaveRsp, LeaveRsp.Builder> {
    /**
     * Single codec instance, handed to the Message superclass by every constructor call.
     */
    public static final ProtoAdapter<LeaveRsp> ADAPTER = new ProtoAdapter_LeaveRsp();

    /**
     * Neither the Builder nor decode applies these defaults: an absent reason or uniqueId stays
     * null, and a missing resultCode makes build() throw.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * Required: build(), and therefore decode, reject a message without it, and equals and
     * hashCode call methods on it with no null check, so it must be set.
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
     * Read as an unsigned 64-bit varint into a signed Long, so a wire value of 2^64-1 comes back
     * as -1L.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public LeaveRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public LeaveRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown-field bytes, so calling build() on an unchanged copy
        // yields an equal message.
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
        if (!(other instanceof LeaveRsp)) return false;
        LeaveRsp o = (LeaveRsp) other;
        // Unknown fields count toward equality, so two messages with the same three fields but
        // different extra tags are unequal.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // hashCode is the field cached in Message, where 0 means not yet computed; a message whose
        // hash really is 0 is recomputed on every call.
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
        // Every part starts with ", " and replace(0, 2, ...) swaps the first separator for the
        // prefix, e.g. resultCode 3 and reason "x" give ", resultCode=3, reason=x", then
        // "LeaveRsp{resultCode=3, reason=x}".
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "LeaveRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LeaveRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public LeaveRsp build() {
            // Only resultCode is checked; reason and uniqueId may stay null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new LeaveRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LeaveRsp extends ProtoAdapter<LeaveRsp> {
        ProtoAdapter_LeaveRsp() {
            // LENGTH_DELIMITED because an encoded message is carried inside another message as a
            // length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, LeaveRsp.class);
        }

        @Override
        public int encodedSize(LeaveRsp value) {
            // Must count exactly what encode writes: the same tags under the same null conditions,
            // plus the raw unknown bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LeaveRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // Unknown fields are written back verbatim after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LeaveRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so the reader knows where this
            // message's bytes end, which is where nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded by their wire encoding and kept in the
                        // builder, so re-encoding writes them back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() runs the required-field check, so input without tag 1 makes decode throw
            // instead of returning.
            return builder.build();
        }

        @Override
        public LeaveRsp redact(LeaveRsp value) {
            // Redaction here only drops unknown fields; every known field is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
