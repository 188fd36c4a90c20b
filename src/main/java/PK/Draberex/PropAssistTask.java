/*
 * Protobuf message for a prop assist task: a required TimeCalibration, two optional unsigned
 * 64-bit amounts and an optional 32-bit task type. Instances are immutable. The Builder collects
 * values and refuses to build without a calibration. The nested adapter turns instances to and
 * from protobuf bytes through that Builder, so decoded input obeys the same rule. Tags it does not
 * recognise are carried along as raw bytes; they are re-emitted on encode, compared in equals, and
 * dropped by redact().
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

//道具加成任务
public final class PropAssistTask extends Message<PropAssistTask, PropAssistTask.Builder> {
    public static final ProtoAdapter<PropAssistTask> ADAPTER = new ProtoAdapter_PropAssistTask();

    private static final long serialVersionUID = 0L;

    /**
     * Proto defaults for tags 2 to 4; nothing here substitutes them, so an unset field is null and
     * is not written.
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
     * Leaves unknown fields empty; no null check is made on timeCalibration here, so callers
     * wanting that guarantee go through the Builder.
     */
    public PropAssistTask(TimeCalibration timeCalibration, Long assistedValue, Long assistMaxValue, Integer taskType) {
        this(timeCalibration, assistedValue, assistMaxValue, taskType, ByteString.EMPTY);
    }

    public PropAssistTask(TimeCalibration timeCalibration, Long assistedValue, Long assistMaxValue, Integer taskType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.timeCalibration = timeCalibration;
        this.assistedValue = assistedValue;
        this.assistMaxValue = assistMaxValue;
        this.taskType = taskType;
    }

    /**
     * Copies every field and the unknown bytes, so build() on an unchanged copy gives an instance
     * equal to this one.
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
        if (!(other instanceof PropAssistTask)) return false;
        PropAssistTask o = (PropAssistTask) other;
        // timeCalibration is compared by calling its equals and so is expected non-null; the three
        // optional fields use Internal.equals, which also accepts null against null.
        return unknownFields().equals(o.unknownFields())
                && timeCalibration.equals(o.timeCalibration)
                && Internal.equals(assistedValue, o.assistedValue)
                && Internal.equals(assistMaxValue, o.assistMaxValue)
                && Internal.equals(taskType, o.taskType);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field and only rebuilt while it reads 0; each null
        // optional field contributes 0 to the 37-based mix.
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
        // The leading ", " is later replaced by "PropAssistTask{", and absent optional fields are
        // simply omitted, e.g. PropAssistTask{timeCalibration=T, taskType=2}.
        builder.append(", timeCalibration=").append(timeCalibration);
        if (assistedValue != null) builder.append(", assistedValue=").append(assistedValue);
        if (assistMaxValue != null) builder.append(", assistMaxValue=").append(assistMaxValue);
        if (taskType != null) builder.append(", taskType=").append(taskType);
        return builder.replace(0, 2, "PropAssistTask{").append('}').toString();
    }

    /**
     * Mutable and reusable; setters return the builder for chaining, and nothing is checked until
     * build().
     */
    public static final class Builder extends Message.Builder<PropAssistTask, Builder> {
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
        public PropAssistTask build() {
            // Required-field check shared with decoding: a byte stream without tag 1 throws here
            // instead of producing a task with a null calibration.
            if (timeCalibration == null) {
                throw Internal.missingRequiredFields(timeCalibration, "timeCalibration");
            }
            return new PropAssistTask(timeCalibration, assistedValue, assistMaxValue, taskType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PropAssistTask extends ProtoAdapter<PropAssistTask> {
        ProtoAdapter_PropAssistTask() {
            super(FieldEncoding.LENGTH_DELIMITED, PropAssistTask.class);
        }

        @Override
        public int encodedSize(PropAssistTask value) {
            // Sum must match encode() byte for byte: each present field costs its tag byte plus
            // its value, e.g. assistMaxValue 100 costs 1 + 1 = 2, and taskType -1 as INT32 costs 1
            // + 10 = 11.
            return TimeCalibration.ADAPTER.encodedSizeWithTag(1, value.timeCalibration)
                    + (value.assistedValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.assistedValue) : 0)
                    + (value.assistMaxValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.assistMaxValue) : 0)
                    + (value.taskType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.taskType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PropAssistTask value) throws IOException {
            // Fields go out in tag order, and optional ones only when non-null; amounts above
            // Long.MAX_VALUE can only be held as negative Longs because UINT64 maps to Long.
            TimeCalibration.ADAPTER.encodeWithTag(writer, 1, value.timeCalibration);
            if (value.assistedValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.assistedValue);
            if (value.assistMaxValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.assistMaxValue);
            if (value.taskType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.taskType);
            // Unknown bytes are copied after the known fields, keeping unrecognised tags through a
            // round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PropAssistTask decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage() and endMessage() must pair around the loop so the reader knows where
            // this nested message ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
                    case 2: builder.assistedValue(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.assistMaxValue(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.taskType(ProtoAdapter.INT32.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire type and stored in
                    // the builder, so it is skipped without losing its bytes.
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
        public PropAssistTask redact(PropAssistTask value) {
            // Only the calibration is passed through its own redact(); the amounts and task type
            // stay as they were and unknown fields are cleared.
            Builder builder = value.newBuilder();
            builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
