/*
 * Protobuf message that carries the failure of a prop assist task with the same four fields and
 * tag numbers as PropAssistTask, so the two share a wire layout. A required TimeCalibration is
 * followed by optional assisted amount, assist limit and task type. Values enter through a Builder
 * whose build() rejects a missing calibration, and the adapter's decode uses that Builder, so it
 * rejects the same case. Unrecognised tags are preserved as raw bytes and written back after the
 * known ones.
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

/**
 * Bytes encoded from a PropAssistTask decode here without loss and vice versa, since tags 1 to 4
 * and their adapters match; the Java types stay distinct and never compare equal.
 */
public final class PropAssistTaskFail extends Message<PropAssistTaskFail, PropAssistTaskFail.Builder> {
    public static final ProtoAdapter<PropAssistTaskFail> ADAPTER = new ProtoAdapter_PropAssistTaskFail();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults for the optional fields; build() and decode() leave missing ones null instead, and
     * encode() skips nulls.
     */
    public static final Long DEFAULT_ASSISTEDVALUE = 0L;

    public static final Long DEFAULT_ASSISTMAXVALUE = 0L;

    public static final Integer DEFAULT_TASKTYPE = 0;

    //时间校准
    @WireField(
            tag = 1,
            adapter = "PK.Draberex.TimeCalibration#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final TimeCalibration timeCalibration;

    //辅助的数值
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long assistedValue;

    //辅助的上限
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long assistMaxValue;

    //任务类型
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer taskType;

    /**
     * Sets no unknown fields and performs no required-field check; that check lives only in
     * Builder.build().
     */
    public PropAssistTaskFail(TimeCalibration timeCalibration, Long assistedValue, Long assistMaxValue, Integer taskType) {
        this(timeCalibration, assistedValue, assistMaxValue, taskType, ByteString.EMPTY);
    }

    public PropAssistTaskFail(TimeCalibration timeCalibration, Long assistedValue, Long assistMaxValue, Integer taskType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.timeCalibration = timeCalibration;
        this.assistedValue = assistedValue;
        this.assistMaxValue = assistMaxValue;
        this.taskType = taskType;
    }

    /**
     * Returns a builder seeded with all values and unknown bytes, which redact() then edits before
     * rebuilding.
     */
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
        if (!(other instanceof PropAssistTaskFail)) return false;
        PropAssistTaskFail o = (PropAssistTaskFail) other;
        // Preserved unknown bytes count, so a decoded failure with extra tags differs from one
        // built with the same known values; timeCalibration must be non-null for this call.
        return unknownFields().equals(o.unknownFields())
                && timeCalibration.equals(o.timeCalibration)
                && Internal.equals(assistedValue, o.assistedValue)
                && Internal.equals(assistMaxValue, o.assistMaxValue)
                && Internal.equals(taskType, o.taskType);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field; since 0 marks "not computed", a
        // genuine hash of 0 is recalculated each time.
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
        // Builds ", name=value" pairs and then replaces the first two characters with the prefix,
        // e.g. PropAssistTaskFail{timeCalibration=T, assistedValue=3}.
        builder.append(", timeCalibration=").append(timeCalibration);
        if (assistedValue != null) builder.append(", assistedValue=").append(assistedValue);
        if (assistMaxValue != null) builder.append(", assistMaxValue=").append(assistMaxValue);
        if (taskType != null) builder.append(", taskType=").append(taskType);
        return builder.replace(0, 2, "PropAssistTaskFail{").append('}').toString();
    }

    /**
     * Fields are public and setters chain; a builder can be changed and built again, each build()
     * taking a fresh copy of the unknown fields.
     */
    public static final class Builder extends Message.Builder<PropAssistTaskFail, Builder> {
        public TimeCalibration timeCalibration;

        public Long assistedValue;

        public Long assistMaxValue;

        public Integer taskType;

        public Builder() {
        }

        public Builder assistMaxValue(Long assistMaxValue) {
            this.assistMaxValue = assistMaxValue;
            return this;
        }

        public Builder assistedValue(Long assistedValue) {
            this.assistedValue = assistedValue;
            return this;
        }

        public Builder taskType(Integer taskType) {
            this.taskType = taskType;
            return this;
        }

        public Builder timeCalibration(TimeCalibration timeCalibration) {
            this.timeCalibration = timeCalibration;
            return this;
        }

        @Override
        public PropAssistTaskFail build() {
            // A missing calibration throws, whether the builder was filled by hand or by decode().
            if (timeCalibration == null) {
                throw Internal.missingRequiredFields(timeCalibration, "timeCalibration");
            }
            return new PropAssistTaskFail(timeCalibration, assistedValue, assistMaxValue, taskType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PropAssistTaskFail extends ProtoAdapter<PropAssistTaskFail> {
        ProtoAdapter_PropAssistTaskFail() {
            super(FieldEncoding.LENGTH_DELIMITED, PropAssistTaskFail.class);
        }

        @Override
        public int encodedSize(PropAssistTaskFail value) {
            // Mirrors encode(): a field left null adds 0, and a present one adds its tag byte plus
            // its varint, e.g. assistedValue 1 adds 2 bytes.
            return TimeCalibration.ADAPTER.encodedSizeWithTag(1, value.timeCalibration)
                    + (value.assistedValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.assistedValue) : 0)
                    + (value.assistMaxValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.assistMaxValue) : 0)
                    + (value.taskType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.taskType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PropAssistTaskFail value) throws IOException {
            // Tag 1 is always written because build() guaranteed it; the others follow in tag
            // order only when set.
            TimeCalibration.ADAPTER.encodeWithTag(writer, 1, value.timeCalibration);
            if (value.assistedValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.assistedValue);
            if (value.assistMaxValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.assistMaxValue);
            if (value.taskType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.taskType);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PropAssistTaskFail decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag() returns -1; a tag seen twice keeps its last value, and a
            // repeated tag 1 replaces rather than merges the calibration.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
                    case 2: builder.assistedValue(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.assistMaxValue(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.taskType(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // peekFieldEncoding() gives the wire type so the raw adapter can consume
                        // exactly that field's bytes and keep them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closing the message here restores the reader to its enclosing limit before build()
            // validates the result.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PropAssistTaskFail redact(PropAssistTaskFail value) {
            // Redacts only the nested calibration and removes unknown fields; amounts and task
            // type are kept.
            Builder builder = value.newBuilder();
            builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
