/*
 * Defines an immutable protobuf message built on the Wire runtime. It holds a required
 * TimeCalibration under tag 1 and an optional double under tag 2. Instances come from the
 * constructors or the nested Builder, whose build() rejects a missing timeCalibration. The private
 * adapter stored in ADAPTER does all wire work: decode fills a Builder tag by tag and finishes
 * with build(), while encode and encodedSize cover tag 1, then tag 2 when present, then any
 * unknown fields kept from decoding. Unknown fields also flow through newBuilder, equals and
 * hashCode, so they survive a decode and re-encode.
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

public final class PropAssistTaskHint extends Message<PropAssistTaskHint, PropAssistTaskHint.Builder> {
    /**
     * Zero default for the optional multiplier; decode leaves assistMultiplier null when tag 2 is
     * absent instead of substituting this value.
     */
    public static final Double DEFAULT_ASSISTMULTIPLIER = 0.0;

    /**
     * Single codec instance; every constructor hands it to Message, so serializing any instance
     * goes through the private adapter below.
     */
    public static final ProtoAdapter<PropAssistTaskHint> ADAPTER = new ProtoAdapter_PropAssistTaskHint();

    private static final long serialVersionUID = 0;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double assistMultiplier;

    /**
     * Required: build() throws when it is null, and equals and hashCode call methods on it with no
     * null check.
     */
    @WireField(
            tag = 1,
            adapter = "PK.Draberex.TimeCalibration#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final TimeCalibration timeCalibration;

    public PropAssistTaskHint(TimeCalibration timeCalibration, Double assistMultiplier) {
        this(timeCalibration, assistMultiplier, ByteString.EMPTY);
    }

    /**
     * Keeps the given bytes for tags this class does not know, so encode can write them back; the
     * two-argument form passes ByteString.EMPTY.
     */
    public PropAssistTaskHint(TimeCalibration timeCalibration, Double assistMultiplier, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.timeCalibration = timeCalibration;
        this.assistMultiplier = assistMultiplier;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.timeCalibration = timeCalibration;
        builder.assistMultiplier = assistMultiplier;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PropAssistTaskHint)) return false;
        PropAssistTaskHint o = (PropAssistTaskHint) other;
        return unknownFields().equals(o.unknownFields())
                && timeCalibration.equals(o.timeCalibration)
                && Internal.equals(assistMultiplier, o.assistMultiplier);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
        // result that happens to be 0 is recomputed on each call. Each step multiplies by 37
        // before adding the next part, and a null multiplier adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + timeCalibration.hashCode();
            result = result * 37 + (assistMultiplier != null ? assistMultiplier.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", timeCalibration=").append(timeCalibration);
        if (assistMultiplier != null) builder.append(", assistMultiplier=").append(assistMultiplier);
        // Every part starts with ", ", so replacing the first two characters with the class prefix
        // drops the leading separator; for example ", timeCalibration=T" becomes
        // "PropAssistTaskHint{timeCalibration=T}".
        return builder.replace(0, 2, "PropAssistTaskHint{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PropAssistTaskHint, Builder> {
        public Double assistMultiplier;

        public TimeCalibration timeCalibration;

        public Builder assistMultiplier(Double assistMultiplier) {
            this.assistMultiplier = assistMultiplier;
            return this;
        }

        public Builder timeCalibration(TimeCalibration timeCalibration) {
            this.timeCalibration = timeCalibration;
            return this;
        }

        @Override
        public PropAssistTaskHint build() {
            // Only timeCalibration is checked; a null assistMultiplier is allowed and is simply
            // left out on encode.
            if (timeCalibration == null) {
                throw Internal.missingRequiredFields(timeCalibration, "timeCalibration");
            }
            return new PropAssistTaskHint(timeCalibration, assistMultiplier, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PropAssistTaskHint extends ProtoAdapter<PropAssistTaskHint> {
        ProtoAdapter_PropAssistTaskHint() {
            super(FieldEncoding.LENGTH_DELIMITED, PropAssistTaskHint.class);
        }

        @Override
        public int encodedSize(PropAssistTaskHint value) {
            // Must equal the byte count encode writes. A present multiplier costs 9 bytes: one key
            // byte ((2 << 3) | 1 = 17) plus 8 fixed bytes for the double; a null one costs 0.
            return TimeCalibration.ADAPTER.encodedSizeWithTag(1, value.timeCalibration)
                    + (value.assistMultiplier != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.assistMultiplier) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PropAssistTaskHint value) throws IOException {
            TimeCalibration.ADAPTER.encodeWithTag(writer, 1, value.timeCalibration);
            if (value.assistMultiplier != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.assistMultiplier);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PropAssistTaskHint decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage after the loop to
            // close this length-delimited message.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; if a tag appears twice, the setter
            // overwrites, so the later value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
                    case 2: builder.assistMultiplier(ProtoAdapter.DOUBLE.decode(reader)); break;
                    default: {
                        // Unknown tags are read with the raw adapter for their wire encoding and
                        // stored on the builder, so encode writes them out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fails with the builder's exception when tag 1 never appeared in the input.
            return builder.build();
        }

        @Override
        public PropAssistTaskHint redact(PropAssistTaskHint value) {
            Builder builder = value.newBuilder();
            // Recurses into the nested calibration, keeps assistMultiplier unchanged and drops all
            // unknown fields.
            builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
