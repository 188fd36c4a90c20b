/*
 * Carries a reply with a required result code, an optional reason and unique id, and a list of
 * LovePair entries, and converts it to and from protobuf bytes with the Wire library. Instances
 * are immutable and are made through Builder; the nested adapter fills a Builder while decoding,
 * and newBuilder goes the other way for edits. Encoding writes tags 1 to 4 in order and then any
 * unknown fields kept from a decode, so bytes from fields this class does not know survive a round
 * trip.
 */
package ENT.DrameRo;

import ENT.Base.LovePair;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class LovePairRsp extends Message<LovePairRsp, LovePairRsp.Builder> {
    public static final ProtoAdapter<LovePairRsp> ADAPTER = new ProtoAdapter_LovePairRsp();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final String DEFAULT_REASON = "";

    /**
     * Required: Builder.build throws while this is null, so every built or decoded message has
     * one, and equals and hashCode dereference it without a null check.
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
     * Protobuf uint64 held in a signed Long, so wire values above Long.MAX_VALUE read back
     * negative; for example 2^64 - 1 becomes -1.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    @WireField(
            tag = 4,
            adapter = "ENT.Base.LovePair#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LovePair> pairs;

    public LovePairRsp(Integer resultCode, String reason, Long uniqueId, List<LovePair> pairs) {
        this(resultCode, reason, uniqueId, pairs, ByteString.EMPTY);
    }

    /**
     * unknownFields are raw protobuf bytes that encode re-emits after the known fields;
     * Internal.immutableCopyOf leaves the message holding an unmodifiable list of pairs.
     */
    public LovePairRsp(Integer resultCode, String reason, Long uniqueId, List<LovePair> pairs, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
        this.pairs = Internal.immutableCopyOf("pairs", pairs);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        // Gives the builder its own mutable list, so adding to builder.pairs leaves this message
        // unchanged.
        builder.pairs = Internal.copyOf("pairs", pairs);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LovePairRsp)) return false;
        LovePairRsp o = (LovePairRsp) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognized bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId)
                && pairs.equals(o.pairs);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, where 0 means not yet computed; a hash
        // that really comes out as 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + pairs.hashCode();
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
        if (!pairs.isEmpty()) builder.append(", pairs=").append(pairs);
        // Each field is appended with a leading comma, and replacing the first two characters
        // swaps that for the class name, so resultCode 0 alone gives LovePairRsp{resultCode=0};
        // resultCode is always appended, so the buffer is never shorter than two characters.
        return builder.replace(0, 2, "LovePairRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LovePairRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public List<LovePair> pairs;

        public Builder() {
            pairs = Internal.newMutableList();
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

        /**
         * Throws if any element is null, but stores the given list itself; the copy is made only
         * when build passes it to the constructor.
         */
        public Builder pairs(List<LovePair> pairs) {
            Internal.checkElementsNotNull(pairs);
            this.pairs = pairs;
            return this;
        }

        @Override
        public LovePairRsp build() {
            // Without the one required field build throws, which also makes decode fail on input
            // that lacks tag 1.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new LovePairRsp(resultCode, reason, uniqueId, pairs, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LovePairRsp extends ProtoAdapter<LovePairRsp> {
        ProtoAdapter_LovePairRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, LovePairRsp.class);
        }

        @Override
        public int encodedSize(LovePairRsp value) {
            // Must add up exactly what encode writes, using the same null checks; for example
            // resultCode 0 alone takes two bytes, the varint key for tag 1 and one zero byte.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + LovePair.ADAPTER.asRepeated().encodedSizeWithTag(4, value.pairs)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LovePairRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            LovePair.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.pairs);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LovePairRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (; ; ) {
                // nextTag returns -1 at the end of this message's bytes, which ends the loop; if a
                // scalar tag appears twice the last value wins, because each setter overwrites.
                int tag = reader.nextTag();
                if (tag == -1) break;
                switch (tag) {
                    case 1:
                    {
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 2:
                    {
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3:
                    {
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 4:
                    {
                        // Each tag 4 record decodes one LovePair and appends it to the list the
                        // Builder constructor created, so repeated records build the list in wire
                        // order.
                        builder.pairs.add(LovePair.ADAPTER.decode(reader));
                        break;
                    }
                    default:
                    {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // stored on the builder, so encode writes them back unchanged.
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
        public LovePairRsp redact(LovePairRsp value) {
            Builder builder = value.newBuilder();
            // Redacts each LovePair through its own adapter and drops unknown fields; resultCode,
            // reason and uniqueId are kept as they are.
            Internal.redactElements(builder.pairs, LovePair.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
