/*
 * Defines an immutable Wire protobuf message. It holds a required TimeCalibration under tag 1, two
 * optional unsigned 64-bit counts under tags 2 and 3, and an optional int32 under tag 4. Instances
 * come from the constructors or the nested Builder, whose build() is the only place the required
 * field is checked. The private adapter in ADAPTER decodes tags into a Builder and then calls
 * build(), so input lacking tag 1 fails to decode. encodedSize and encode walk the same fields in
 * the same order, skipping null optionals and finishing with unknown fields, and the two must stay
 * in step.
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

public final class PropAssistTaskSuccess extends Message<PropAssistTaskSuccess, PropAssistTaskSuccess.Builder> {
    /**
     * Zero defaults for the three optional fields; decode leaves each field null when its tag is
     * absent instead of substituting these values.
     */
    public static final Long DEFAULT_ASSISTEDVALUE = 0L;

    public static final Long DEFAULT_ASSISTMAXVALUE = 0L;

    public static final Integer DEFAULT_TASKTYPE = 0;

    /**
     * Single codec instance handed to Message by every constructor; all serialization of this type
     * goes through it.
     */
    public static final ProtoAdapter<PropAssistTaskSuccess> ADAPTER = new ProtoAdapter_PropAssistTaskSuccess();

    private static final long serialVersionUID = 0;

    /**
     * Held in a signed Long but encoded as unsigned 64-bit: a wire value of 2^64 - 1 decodes to
     * -1, so use Long.compareUnsigned or similar when values may exceed Long.MAX_VALUE. The same
     * holds for assistMaxValue.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long assistedValue;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long assistMaxValue;

    @WireField(
            tag = 1,
            adapter = "PK.Draberex.TimeCalibration#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final TimeCalibration timeCalibration;

    /**
     * Signed int32: a negative value is sign-extended to 64 bits on the wire, so -1 costs one key
     * byte plus 10 varint bytes.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer taskType;

    public PropAssistTaskSuccess(TimeCalibration timeCalibration, Long assistedValue, Long assistMaxValue, Integer taskType) {
        this(timeCalibration, assistedValue, assistMaxValue, taskType, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given with no null check; only the Builder enforces that
     * timeCalibration is present.
     */
    public PropAssistTaskSuccess(TimeCalibration timeCalibration, Long assistedValue, Long assistMaxValue, Integer taskType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.timeCalibration = timeCalibration;
        this.assistedValue = assistedValue;
        this.assistMaxValue = assistMaxValue;
        this.taskType = taskType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.timeCalibration = timeCalibration;
        builder.assistedValue = assistedValue;
        builder.assistMaxValue = assistMaxValue;
        builder.taskType = taskType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PropAssistTaskSuccess)) return false;
        PropAssistTaskSuccess o = (PropAssistTaskSuccess) other;
        // Optional fields go through Internal.equals so two nulls match, while timeCalibration is
        // compared directly and must be non-null, as build() guarantees.
        return unknownFields().equals(o.unknownFields())
                && timeCalibration.equals(o.timeCalibration)
                && Internal.equals(assistedValue, o.assistedValue)
                && Internal.equals(assistMaxValue, o.assistMaxValue)
                && Internal.equals(taskType, o.taskType);
    }

    @Override
    public int hashCode() {
        // Caches in the inherited hashCode field with 0 as the not-yet-computed marker. The parts
        // fold as ((((u*37+t)*37+a)*37+m)*37+k), int overflow simply wraps, and each null optional
        // contributes 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + timeCalibration.hashCode();
            result = result * 37 + (assistedValue != null ? assistedValue.hashCode() : 0);
            result = result * 37 + (assistMaxValue != null ? assistMaxValue.hashCode() : 0);
            result = result * 37 + (taskType != null ? taskType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", timeCalibration=").append(timeCalibration);
        // Absent optional fields are omitted rather than printed as null; the leading ", " of the
        // first part is swapped for the class prefix below.
        if (assistedValue != null) builder.append(", assistedValue=").append(assistedValue);
        if (assistMaxValue != null) builder.append(", assistMaxValue=").append(assistMaxValue);
        if (taskType != null) builder.append(", taskType=").append(taskType);
        return builder.replace(0, 2, "PropAssistTaskSuccess{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PropAssistTaskSuccess, Builder> {
        public Long assistedValue;

        public Long assistMaxValue;

        public TimeCalibration timeCalibration;

        public Integer taskType;

        public Builder assistedValue(Long assistedValue) {
            this.assistedValue = assistedValue;
            return this;
        }

        public Builder assistMaxValue(Long assistMaxValue) {
            this.assistMaxValue = assistMaxValue;
            return this;
        }

        public Builder timeCalibration(TimeCalibration timeCalibration) {
            this.timeCalibration = timeCalibration;
            return this;
        }

        public Builder taskType(Integer taskType) {
            this.taskType = taskType;
            return this;
        }

        @Override
        public PropAssistTaskSuccess build() {
            // Only timeCalibration is required; any of the three optional fields may stay null.
            if (timeCalibration == null) {
                throw Internal.missingRequiredFields(timeCalibration, "timeCalibration");
            }
            return new PropAssistTaskSuccess(timeCalibration, assistedValue, assistMaxValue, taskType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PropAssistTaskSuccess extends ProtoAdapter<PropAssistTaskSuccess> {
        ProtoAdapter_PropAssistTaskSuccess() {
            super(FieldEncoding.LENGTH_DELIMITED, PropAssistTaskSuccess.class);
        }

        @Override
        public int encodedSize(PropAssistTaskSuccess value) {
            // Must match the bytes encode writes. For example, assistedValue 300 costs one key
            // byte plus a 2-byte varint, 3 in all; a negative Long, being a large unsigned value,
            // costs 1 + 10.
            return TimeCalibration.ADAPTER.encodedSizeWithTag(1, value.timeCalibration)
                    + (value.assistedValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.assistedValue) : 0)
                    + (value.assistMaxValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.assistMaxValue) : 0)
                    + (value.taskType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.taskType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PropAssistTaskSuccess value) throws IOException {
            // Writes fields in ascending tag order and appends unknown fields last; decode accepts
            // tags in any order.
            TimeCalibration.ADAPTER.encodeWithTag(writer, 1, value.timeCalibration);
            if (value.assistedValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.assistedValue);
            if (value.assistMaxValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.assistMaxValue);
            if (value.taskType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.taskType);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PropAssistTaskSuccess decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token must be passed back to endMessage once nextTag reports the end with -1.
            long token = reader.beginMessage();
            // A repeated tag overwrites the builder field, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
                    case 2: builder.assistedValue(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.assistMaxValue(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.taskType(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded raw by wire encoding and stored, so
                        // re-encoding keeps them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws through build() when tag 1 was missing, so partial input never yields an
            // instance.
            return builder.build();
        }

        @Override
        public PropAssistTaskSuccess redact(PropAssistTaskSuccess value) {
            Builder builder = value.newBuilder();
            // Only the nested calibration is redacted; the three numeric fields pass through
            // unchanged, and unknown fields are dropped.
            builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
