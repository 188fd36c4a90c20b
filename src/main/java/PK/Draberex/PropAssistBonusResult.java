/*
 * Protobuf message holding a required TimeCalibration and an optional unsigned 64-bit bonus value,
 * built on Wire's Message and Builder types. The adapter sizes, encodes, decodes and redacts it.
 * Decoding fills a Builder tag by tag and ends in build(), so input without tag 1 fails there.
 * newBuilder() copies an instance back into a Builder, which redact() relies on. Unknown tags are
 * kept as raw bytes, written back after the known fields, and counted in equals and hashCode.
 */
package PK.Draberex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

//道具加成结果
public final class PropAssistBonusResult extends Message<PropAssistBonusResult, PropAssistBonusResult.Builder> {
    public static final ProtoAdapter<PropAssistBonusResult> ADAPTER = new ProtoAdapter_PropAssistBonusResult();

    private static final long serialVersionUID = 0L;

    /**
     * Proto default for bonusValue; build() does not apply it, so an unset value stays null and is
     * left out of the encoding.
     */
    public static final Long DEFAULT_BONUSVALUE = 0L;

    //时间校准
    @WireField(
            tag = 1,
            adapter = "PK.Draberex.TimeCalibration#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final TimeCalibration timeCalibration;

    //Bonus的数值
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long bonusValue;

    /**
     * Starts with no unknown fields and, unlike Builder.build(), does not check timeCalibration
     * for null.
     */
    public PropAssistBonusResult(TimeCalibration timeCalibration, Long bonusValue) {
        this(timeCalibration, bonusValue, ByteString.EMPTY);
    }

    public PropAssistBonusResult(TimeCalibration timeCalibration, Long bonusValue, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.timeCalibration = timeCalibration;
        this.bonusValue = bonusValue;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.timeCalibration = timeCalibration;
        builder.bonusValue = bonusValue;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PropAssistBonusResult)) return false;
        PropAssistBonusResult o = (PropAssistBonusResult) other;
        // Unknown fields take part, so two results with equal known values but different preserved
        // bytes are unequal; timeCalibration is dereferenced directly and must be non-null, while
        // bonusValue may be null on either side.
        return unknownFields().equals(o.unknownFields())
                && timeCalibration.equals(o.timeCalibration)
                && Internal.equals(bonusValue, o.bonusValue);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash
        // that really comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + timeCalibration.hashCode();
            result = result * 37 + (bonusValue != null ? bonusValue.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " and the first two characters are then swapped for the class
        // prefix, e.g. calibration T and bonus 5 give PropAssistBonusResult{timeCalibration=T,
        // bonusValue=5}.
        builder.append(", timeCalibration=").append(timeCalibration);
        if (bonusValue != null) builder.append(", bonusValue=").append(bonusValue);
        return builder.replace(0, 2, "PropAssistBonusResult{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PropAssistBonusResult, Builder> {
        public TimeCalibration timeCalibration;

        public Long bonusValue;

        public Builder() {
        }

        public Builder bonusValue(Long bonusValue) {
            this.bonusValue = bonusValue;
            return this;
        }

        public Builder timeCalibration(TimeCalibration timeCalibration) {
            this.timeCalibration = timeCalibration;
            return this;
        }

        @Override
        public PropAssistBonusResult build() {
            // decode() also ends here, so bytes lacking tag 1 throw rather than yielding a result
            // with a null calibration.
            if (timeCalibration == null) {
                throw Internal.missingRequiredFields(timeCalibration, "timeCalibration");
            }
            return new PropAssistBonusResult(timeCalibration, bonusValue, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PropAssistBonusResult extends ProtoAdapter<PropAssistBonusResult> {
        ProtoAdapter_PropAssistBonusResult() {
            super(FieldEncoding.LENGTH_DELIMITED, PropAssistBonusResult.class);
        }

        @Override
        public int encodedSize(PropAssistBonusResult value) {
            // Must count exactly what encode() writes: bonusValue 300 adds a 1-byte tag plus a
            // 2-byte varint, 3 bytes in all, and a null bonusValue adds nothing.
            return TimeCalibration.ADAPTER.encodedSizeWithTag(1, value.timeCalibration)
                    + (value.bonusValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.bonusValue) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PropAssistBonusResult value) throws IOException {
            TimeCalibration.ADAPTER.encodeWithTag(writer, 1, value.timeCalibration);
            // UINT64 treats the Long as unsigned, so a negative Long goes out as a value of at
            // least 2^63 in 10 varint bytes.
            if (value.bonusValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.bonusValue);
            // Preserved unknown tags go after the known fields, so they survive a decode and
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PropAssistBonusResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bytes; a repeated tag overwrites
            // the earlier value through the setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
                    case 2: builder.bonusValue(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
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
        public PropAssistBonusResult redact(PropAssistBonusResult value) {
            Builder builder = value.newBuilder();
            // Only the nested calibration is redacted and unknown fields are dropped; bonusValue
            // passes through unchanged.
            builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
