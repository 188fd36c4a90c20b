/*
 * Carries an optional unsigned 64-bit time value and a list of score entries, and converts them to
 * and from the protobuf wire format under tags 1 and 2. No field is required, so build() has no
 * required-field check. A builder with nothing set yields a message with a null time and an empty
 * list. The nested adapter is the single path for size, encoding, decoding and redaction, and
 * unknown tags are kept and written back after the known fields.
 */
package PK.DrameRo;

import PK.Draberex.MicPkScore;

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

public final class MicPkPanelScore extends Message<MicPkPanelScore, MicPkPanelScore.Builder> {
    public static final ProtoAdapter<MicPkPanelScore> ADAPTER = new ProtoAdapter_MicPkPanelScore();
    /**
     * The constructors never apply this default: an unset timeStamp stays null and is skipped when
     * encoding.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long timeStamp;
    /**
     * Repeated tag 2: each entry on the wire becomes one element, appended in the order read.
     */
    @WireField(tag = 2, adapter = "PK.Draberex.MicPkScore#ADAPTER", label = WireField.Label.REPEATED)
    public final List<MicPkScore> micPkScores;
    private static final long serialVersionUID = 0;

    public MicPkPanelScore(Long timeStamp, List<MicPkScore> micPkScores) {
        this(timeStamp, micPkScores, ByteString.EMPTY);
    }

    public MicPkPanelScore(Long timeStamp, List<MicPkScore> micPkScores, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.timeStamp = timeStamp;
        this.micPkScores = Internal.immutableCopyOf("micPkScores", micPkScores);
    }

    /**
     * Loads the builder with both fields and the unknown fields, so build() on an untouched
     * builder gives an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.timeStamp = this.timeStamp;
        builder.micPkScores = Internal.copyOf("micPkScores", this.micPkScores);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MicPkPanelScore, Builder> {
        public Long timeStamp;
        /**
         * Starts empty rather than null, so decode can append directly and build() has a list even
         * when none was set.
         */
        public List<MicPkScore> micPkScores = Internal.newMutableList();

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        /**
         * The list is checked for null elements before being stored by reference, so changes the
         * caller makes before build() still reach the message.
         */
        public Builder micPkScores(List<MicPkScore> micPkScores) {
            Internal.checkElementsNotNull(micPkScores);
            this.micPkScores = micPkScores;
            return this;
        }

        /**
         * With nothing required, the builder's values go straight to the constructor together with
         * any unknown fields it gathered.
         */
        public MicPkPanelScore build() {
            return new MicPkPanelScore(this.timeStamp, this.micPkScores, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicPkPanelScore extends ProtoAdapter<MicPkPanelScore> {
        ProtoAdapter_MicPkPanelScore() {
            super(FieldEncoding.LENGTH_DELIMITED, MicPkPanelScore.class);
        }

        public int encodedSize(MicPkPanelScore value) {
            // timeStamp adds 0 bytes when null, mirroring encode; the list always goes through the
            // repeated adapter, and an empty list adds nothing.
            return (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.timeStamp) : 0) + MicPkScore.ADAPTER.asRepeated().encodedSizeWithTag(2, value.micPkScores) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MicPkPanelScore value) throws IOException {
            // Writes timeStamp first if present, then each score entry, then any unknown fields as
            // raw bytes.
            if (value.timeStamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.timeStamp);
            }
            MicPkScore.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.micPkScores);
            writer.writeBytes(value.unknownFields());
        }

        public MicPkPanelScore decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 at the end of this message; until then a repeated tag 1
                // overwrites the earlier value and each tag 2 adds one score.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.micPkScores.add(MicPkScore.ADAPTER.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire type
                            // and stored, so encode writes it back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Passes each score entry through MicPkScore's own redaction and drops the unknown fields;
         * timeStamp is kept as it is.
         */
        public MicPkPanelScore redact(MicPkPanelScore value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.micPkScores, MicPkScore.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MicPkPanelScore)) {
            return false;
        }
        MicPkPanelScore o = (MicPkPanelScore) other;
        // Unknown fields take part in equality, so the same time and scores with different extra
        // tags compare unequal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.timeStamp, o.timeStamp) && this.micPkScores.equals(o.micPkScores);
    }

    public int hashCode() {
        // The cached value lives in the base class's hashCode field, and 0 means not yet computed,
        // so a true hash of 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example: with an unknown-fields hash of 1 and a null timeStamp, this gives (1*37 + 0)*37
        // = 1369, and the list's hash is then added.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.timeStamp != null ? this.timeStamp.hashCode() : 0)) * 37;
        int result2 = hashCode + this.micPkScores.hashCode();
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.timeStamp != null) {
            builder.append(", timeStamp=").append(this.timeStamp);
        }
        if (!this.micPkScores.isEmpty()) {
            builder.append(", micPkScores=").append(this.micPkScores);
        }
        // When both fields are absent the text is empty, and replacing the first two characters of
        // an empty builder still yields "MicPkPanelScore{}".
        return builder.replace(0, 2, "MicPkPanelScore{").append('}').toString();
    }
}
