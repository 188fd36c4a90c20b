/*
 * Holds three optional unsigned 64-bit numbers (startTime, totalTime, timeStamp) as an immutable
 * Wire protobuf message and converts it to and from the wire format. Values are gathered in the
 * nested Builder, and build() turns them into an instance. The private adapter encodes each
 * present field under tags 1 to 3 and decodes by filling a Builder tag by tag. Any tag the adapter
 * does not recognize is kept as raw unknown-field bytes. Those bytes are carried through
 * newBuilder(), written back on encode and counted by equals and hashCode.
 */
package LOVE.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CalibrationPkTime extends Message<CalibrationPkTime, CalibrationPkTime.Builder> {
    public static final ProtoAdapter<CalibrationPkTime> ADAPTER = new ProtoAdapter_CalibrationPkTime();
    /**
     * Zero defaults declared for the three fields; decode and build do not apply them, so an
     * absent field stays null.
     */
    public static final Long DEFAULT_STARTTIME = 0L;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Long DEFAULT_TOTALTIME = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Tag 1, encoded as an unsigned 64-bit varint. Java has no unsigned long, so a wire value
     * above Long.MAX_VALUE reads back negative (2^64-1 becomes -1). Null means the field was
     * absent.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1
    )
    public final Long startTime;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 2
    )
    public final Long totalTime;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 3
    )
    public final Long timeStamp;

    public CalibrationPkTime(Long startTime, Long totalTime, Long timeStamp) {
        this(startTime, totalTime, timeStamp, ByteString.EMPTY);
    }

    /**
     * Both constructors store the boxed values as given, with no null checks, since every field is
     * optional; unknownFields goes to Message and is returned by unknownFields().
     */
    public CalibrationPkTime(Long startTime, Long totalTime, Long timeStamp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.startTime = startTime;
        this.totalTime = totalTime;
        this.timeStamp = timeStamp;
    }

    /**
     * Copies the three fields and the unknown bytes into a fresh Builder, so a changed copy can be
     * built while this instance stays as it is.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.startTime = this.startTime;
        builder.totalTime = this.totalTime;
        builder.timeStamp = this.timeStamp;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if all field values and the retained unknown bytes match;
     * Internal.equals treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CalibrationPkTime)) {
            return false;
        } else {
            CalibrationPkTime o = (CalibrationPkTime) other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.startTime, o.startTime) && Internal.equals(this.totalTime, o.totalTime) && Internal.equals(this.timeStamp, o.timeStamp);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is cached in Message's hashCode field, with 0 meaning not yet computed, so a
        // hash that really is 0 is recomputed on every call. Caching holds because every field is
        // final.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.startTime != null ? this.startTime.hashCode() : 0);
            result = result * 37 + (this.totalTime != null ? this.totalTime.hashCode() : 0);
            result = result * 37 + (this.timeStamp != null ? this.timeStamp.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.startTime != null) {
            builder.append(", startTime=");
            builder.append(this.startTime);
        }

        if (this.totalTime != null) {
            builder.append(", totalTime=");
            builder.append(this.totalTime);
        }

        if (this.timeStamp != null) {
            builder.append(", timeStamp=");
            builder.append(this.timeStamp);
        }

        // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for
        // the class name. With all fields null the buffer is empty, replace clamps to length 0,
        // and the result is "CalibrationPkTime{}".
        return builder.replace(0, 2, "CalibrationPkTime{").append('}').toString();
    }

    /**
     * Mutable accumulator whose setters return this for chaining; any field may stay null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CalibrationPkTime, Builder> {
        public Long startTime;
        public Long timeStamp;
        public Long totalTime;

        public Builder() {
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder totalTime(Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public CalibrationPkTime build() {
            return new CalibrationPkTime(this.startTime, this.totalTime, this.timeStamp, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CalibrationPkTime extends ProtoAdapter<CalibrationPkTime> {
        ProtoAdapter_CalibrationPkTime() {
            super(FieldEncoding.LENGTH_DELIMITED, CalibrationPkTime.class);
        }

        /**
         * Must add up to exactly the bytes encode writes, because this size frames the message
         * when it is nested. For example, startTime = 300 alone costs 1 tag byte plus 2 varint
         * bytes, 3 in all.
         */
        public int encodedSize(CalibrationPkTime value) {
            return (value.startTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.startTime) : 0) + (value.totalTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.totalTime) : 0) + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.timeStamp) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CalibrationPkTime value) throws IOException {
            if (value.startTime != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.startTime);
            }

            if (value.totalTime != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.totalTime);
            }

            if (value.timeStamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.timeStamp);
            }

            // Unknown bytes go last, after the known tags, so fields the adapter could not name
            // survive a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        public CalibrationPkTime decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so the reader knows where this
            // message's bytes stop; nextTag returns -1 at that boundary.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A tag seen more than once overwrites the earlier value, so the last occurrence
                // wins.
                switch (tag) {
                    case 1:
                        builder.startTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.totalTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read raw according to their wire type and stored
                        // rather than dropped or rejected.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Keeps the three known fields and drops only the unknown bytes.
         */
        public CalibrationPkTime redact(CalibrationPkTime value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
