/*
 * Wire protobuf message with three required fields: two strings under tags 1 and 2 and a nested
 * TimeCalibration message under tag 3. The nested adapter writes fields in tag order and accepts
 * them in any order while decoding into a Builder. build() refuses the result unless all three are
 * present. Unrecognised tags are kept as unknown fields and written back after the known ones.
 * Redaction also passes through the TimeCalibration adapter, so whatever that adapter hides is
 * hidden here too.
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

public final class PropKillHint extends Message<PropKillHint, PropKillHint.Builder> {
    public static final ProtoAdapter<PropKillHint> ADAPTER = new ProtoAdapter_PropKillHint();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_COUNTDOWNCONTENT = "";
    public static final String DEFAULT_KILLVALUECONTENT = "";
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String countDownContent;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 2)
    public final String killValueContent;
    /**
     * Encoded as a length-delimited nested message through TimeCalibration.ADAPTER, not as a
     * string.
     */
    @WireField(adapter = "PK.Draberex.TimeCalibration#ADAPTER", label = WireField.Label.REQUIRED, tag = 3)
    public final TimeCalibration timeCalibration;

    public PropKillHint(String countDownContent, String killValueContent, TimeCalibration timeCalibration) {
        this(countDownContent, killValueContent, timeCalibration, ByteString.EMPTY);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PropKillHint)) {
            return false;
        }
        PropKillHint propKillHint = (PropKillHint) object;
        // Unknown bytes are compared first. Each field then calls equals on its value directly,
        // which relies on all three being non-null, as build() ensures.
        return unknownFields().equals(propKillHint.unknownFields()) && this.countDownContent.equals(propKillHint.countDownContent) && this.killValueContent.equals(propKillHint.killValueContent) && this.timeCalibration.equals(propKillHint.timeCalibration);
    }

    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds the four parts with multiplier 37 in declaration order, unknown fields first, so
        // reordering the terms changes the resulting hash values. The result is cached, and 0
        // triggers recomputation.
        int hashCode = (((((unknownFields().hashCode() * 37) + this.countDownContent.hashCode()) * 37) + this.killValueContent.hashCode()) * 37) + this.timeCalibration.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", countDownContent=");
        sb.append(this.countDownContent);
        sb.append(", killValueContent=");
        sb.append(this.killValueContent);
        sb.append(", timeCalibration=");
        sb.append(this.timeCalibration);
        // Removes the leading ", ". With values "5s" and "10" and a calibration printing as T, the
        // text is PropKillHint{countDownContent=5s, killValueContent=10, timeCalibration=T}.
        StringBuilder replace = sb.replace(0, 2, "PropKillHint{");
        replace.append('}');
        return replace.toString();
    }

    public PropKillHint(String countDownContent, String killValueContent, TimeCalibration timeCalibration, ByteString byteString) {
        super(ADAPTER, byteString);
        this.countDownContent = countDownContent;
        this.killValueContent = killValueContent;
        this.timeCalibration = timeCalibration;
    }

    /**
     * Prefills a builder with this message's values and unknown fields, so a caller can change one
     * field and rebuild.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.countDownContent = this.countDownContent;
        builder.killValueContent = this.killValueContent;
        builder.timeCalibration = this.timeCalibration;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PropKillHint, Builder> {
        public String countDownContent;
        public String killValueContent;
        public TimeCalibration timeCalibration;

        public Builder countDownContent(String countDownContent) {
            this.countDownContent = countDownContent;
            return this;
        }

        public Builder killValueContent(String killValueContent) {
            this.killValueContent = killValueContent;
            return this;
        }

        public Builder timeCalibration(TimeCalibration timeCalibration) {
            this.timeCalibration = timeCalibration;
            return this;
        }

        public PropKillHint build() {
            String killValueContent;
            TimeCalibration timeCalibration;
            String countDownContent = this.countDownContent;
            // The assignments inside the condition short-circuit. Once one field is null, the
            // later locals stay unassigned, which causes no harm because that branch only throws.
            if (countDownContent == null || (killValueContent = this.killValueContent) == null || (timeCalibration = this.timeCalibration) == null) {
                // Passes all three value and name pairs from the builder fields rather than the
                // locals, so one exception can report every missing field at once, for example
                // both killValueContent and timeCalibration.
                throw Internal.missingRequiredFields(this.countDownContent, "countDownContent", this.killValueContent, "killValueContent", this.timeCalibration, "timeCalibration");
            }
            return new PropKillHint(countDownContent, killValueContent, timeCalibration, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PropKillHint extends ProtoAdapter<PropKillHint> {
        ProtoAdapter_PropKillHint() {
            super(FieldEncoding.LENGTH_DELIMITED, PropKillHint.class);
        }

        public int encodedSize(PropKillHint propKillHint) {
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            // Sum of each tagged field's size plus the unknown bytes; for the nested message this
            // includes its tag and length prefix. It must match what encode writes exactly.
            return protoAdapter.encodedSizeWithTag(1, propKillHint.countDownContent) + protoAdapter.encodedSizeWithTag(2, propKillHint.killValueContent) + TimeCalibration.ADAPTER.encodedSizeWithTag(3, propKillHint.timeCalibration) + propKillHint.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, PropKillHint propKillHint) throws IOException {
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            protoAdapter.encodeWithTag(protoWriter, 1, propKillHint.countDownContent);
            protoAdapter.encodeWithTag(protoWriter, 2, propKillHint.killValueContent);
            TimeCalibration.ADAPTER.encodeWithTag(protoWriter, 3, propKillHint.timeCalibration);
            // Unknown fields always go last, after tag 3, whatever their position in the original
            // input.
            protoWriter.writeBytes(propKillHint.unknownFields());
        }

        public PropKillHint decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // End of this message's input; build() then throws if any of the three tags never
                // appeared.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.countDownContent(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.killValueContent(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 3) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.timeCalibration(TimeCalibration.ADAPTER.decode(protoReader));
                }
            }
        }

        public PropKillHint redact(PropKillHint propKillHint) {
            Builder newBuilder = propKillHint.newBuilder();
            // Redacts the nested message through its own adapter before dropping unknown fields;
            // build() throws if that adapter returns null for this required field.
            newBuilder.timeCalibration = TimeCalibration.ADAPTER.redact(newBuilder.timeCalibration);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
