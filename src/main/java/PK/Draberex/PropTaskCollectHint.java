/*
 * Holds a protobuf message with two required strings and a required nested TimeCalibration, and
 * converts it to and from wire bytes through the Wire library. Instances are immutable, and
 * changes go through newBuilder(). That copies every field into a Builder whose build() refuses to
 * finish while any required field is null. The nested adapter writes tags 1 to 3 and then the
 * preserved unknown bytes. decode() fills a fresh Builder and ends with build(), so input lacking
 * a required tag fails to decode.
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

public final class PropTaskCollectHint extends Message<PropTaskCollectHint, PropTaskCollectHint.Builder> {
    /**
     * Shared codec, passed to the base class by the constructor and used for encoding, decoding
     * and redaction.
     */
    public static final ProtoAdapter<PropTaskCollectHint> ADAPTER = new PropTaskCollectHintAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_COUNTDOWNCONTENT = "";

    public static final String DEFAULT_ADDITIONCONTENT = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String countDownContent;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String additionContent;

    @WireField(
            tag = 3,
            adapter = "PK.Draberex.TimeCalibration#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final TimeCalibration timeCalibration;

    public PropTaskCollectHint(String countDownContent, String additionContent, TimeCalibration timeCalibration) {
        this(countDownContent, additionContent, timeCalibration, ByteString.EMPTY);
    }

    /**
     * Stores the fields without null checks; Builder.build() is the path that enforces the
     * required fields.
     */
    public PropTaskCollectHint(String countDownContent, String additionContent, TimeCalibration timeCalibration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.countDownContent = countDownContent;
        this.additionContent = additionContent;
        this.timeCalibration = timeCalibration;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.countDownContent = countDownContent;
        builder.additionContent = additionContent;
        builder.timeCalibration = timeCalibration;
        // Unknown fields are carried over so a rebuilt message re-encodes the same extra bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PropTaskCollectHint)) return false;
        PropTaskCollectHint o = (PropTaskCollectHint) other;
        // Required fields are compared with direct equals calls, relying on build() having
        // rejected nulls; differing unknown fields alone make two messages unequal.
        return unknownFields().equals(o.unknownFields())
                && countDownContent.equals(o.countDownContent)
                && additionContent.equals(o.additionContent)
                && timeCalibration.equals(o.timeCalibration);
    }

    @Override
    public int hashCode() {
        // The base class's hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that truly equals 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + countDownContent.hashCode();
            result = result * 37 + additionContent.hashCode();
            result = result * 37 + timeCalibration.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " and the final replace swaps those two leading characters for
        // the class name, e.g. PropTaskCollectHint{countDownContent=a, additionContent=b,
        // timeCalibration=...}.
        builder.append(", countDownContent=").append(countDownContent);
        builder.append(", additionContent=").append(additionContent);
        builder.append(", timeCalibration=").append(timeCalibration);
        return builder.replace(0, 2, "PropTaskCollectHint{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PropTaskCollectHint, Builder> {
        public String countDownContent;

        public String additionContent;

        public TimeCalibration timeCalibration;

        public Builder() {
        }

        public Builder countDownContent(String countDownContent) {
            this.countDownContent = countDownContent;
            return this;
        }

        public Builder additionContent(String additionContent) {
            this.additionContent = additionContent;
            return this;
        }

        public Builder timeCalibration(TimeCalibration timeCalibration) {
            this.timeCalibration = timeCalibration;
            return this;
        }

        @Override
        public PropTaskCollectHint build() {
            if (countDownContent == null
                    || additionContent == null
                    || timeCalibration == null) {
                // The thrown error names each required field that is still null.
                throw Internal.missingRequiredFields(countDownContent, "countDownContent",
                        additionContent, "additionContent",
                        timeCalibration, "timeCalibration");
            }
            return new PropTaskCollectHint(countDownContent, additionContent, timeCalibration, super.buildUnknownFields());
        }
    }

    private static final class PropTaskCollectHintAdapter extends ProtoAdapter<PropTaskCollectHint> {
        PropTaskCollectHintAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PropTaskCollectHint.class);
        }

        @Override
        public int encodedSize(PropTaskCollectHint value) {
            // Must equal exactly the byte count encode() writes; unknown fields count at their
            // stored raw size.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.countDownContent)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.additionContent)
                    + TimeCalibration.ADAPTER.encodedSizeWithTag(3, value.timeCalibration)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PropTaskCollectHint value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.countDownContent);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.additionContent);
            TimeCalibration.ADAPTER.encodeWithTag(writer, 3, value.timeCalibration);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PropTaskCollectHint decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed back to endMessage after the loop; nextTag() returns -1
            // once this message's bytes run out.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value through the setter, so the last
                    // occurrence wins.
                    case 1: builder.countDownContent(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.additionContent(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read by wire type and kept on the builder so they
                        // survive a decode and encode round trip.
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
        public PropTaskCollectHint redact(PropTaskCollectHint value) {
            Builder builder = value.newBuilder();
            // Only the nested message goes through redaction; the two strings are kept unchanged
            // and unknown fields are dropped.
            builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
