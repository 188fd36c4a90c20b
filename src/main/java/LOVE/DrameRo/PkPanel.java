/*
 * Holds one PK panel message made of two score panels, a calibration time and an MVP user id, and
 * converts it to and from protobuf bytes through the Wire runtime. The nested adapter handles
 * encoding, sizing, decoding and redaction. Decoding fills a Builder field by field and then calls
 * build, while newBuilder copies an instance back into a mutable Builder. Every field is optional
 * and may be null, and null fields are left out of the wire output, the hash and the text form.
 * Tags the adapter does not know are kept as unknownFields and written back out after the known
 * fields.
 */
package LOVE.DrameRo;

import LOVE.Base.PkScorePanelInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkPanel extends Message<PkPanel, PkPanel.Builder> {
    /**
     * One shared adapter, handed to the Message superclass by every constructor; the WireField
     * annotations below name each field's adapter by string.
     */
    public static final ProtoAdapter<PkPanel> ADAPTER = new ProtoAdapter_PkPanel();

    /**
     * Schema default for mvpUserId that nothing here substitutes, so an absent tag 4 leaves
     * mvpUserId null, not 0.
     */
    public static final Long DEFAULT_MVPUSERID = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "LOVE.Base.PkScorePanelInfo#ADAPTER"
    )
    public final PkScorePanelInfo aScorePanelInfo;

    @WireField(
            tag = 2,
            adapter = "LOVE.Base.PkScorePanelInfo#ADAPTER"
    )
    public final PkScorePanelInfo bScorePanelInfo;

    @WireField(
            tag = 3,
            adapter = "LOVE.DrameRo.CalibrationPkTime#ADAPTER"
    )
    public final CalibrationPkTime calibrationPkTime;

    /**
     * Unsigned 64-bit on the wire but held in a signed Long, so ids of 2^63 or more read back as
     * negative numbers.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long mvpUserId;

    public PkPanel(PkScorePanelInfo aScorePanelInfo, PkScorePanelInfo bScorePanelInfo, CalibrationPkTime calibrationPkTime, Long mvpUserId) {
        this(aScorePanelInfo, bScorePanelInfo, calibrationPkTime, mvpUserId, ByteString.EMPTY);
    }

    /**
     * Main constructor; unknownFields carries the bytes of unrecognized tags so that a
     * decode-then-encode round trip keeps them.
     */
    public PkPanel(PkScorePanelInfo aScorePanelInfo, PkScorePanelInfo bScorePanelInfo, CalibrationPkTime calibrationPkTime, Long mvpUserId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.aScorePanelInfo = aScorePanelInfo;
        this.bScorePanelInfo = bScorePanelInfo;
        this.calibrationPkTime = calibrationPkTime;
        this.mvpUserId = mvpUserId;
    }

    /**
     * Copies every field by reference and adds the unknown bytes, so calling build on an unchanged
     * builder yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.aScorePanelInfo = aScorePanelInfo;
        builder.bScorePanelInfo = bScorePanelInfo;
        builder.calibrationPkTime = calibrationPkTime;
        builder.mvpUserId = mvpUserId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkPanel)) return false;
        PkPanel o = (PkPanel) other;
        // Unknown fields take part in equality, so two panels with the same known fields but
        // different extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(aScorePanelInfo, o.aScorePanelInfo)
                && Internal.equals(bScorePanelInfo, o.bScorePanelInfo)
                && Internal.equals(calibrationPkTime, o.calibrationPkTime)
                && Internal.equals(mvpUserId, o.mvpUserId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a panel whose real hash is 0 recomputes it on each call. Each field folds in as
        // result*37 plus its hash, with null counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (aScorePanelInfo != null ? aScorePanelInfo.hashCode() : 0);
            result = result * 37 + (bScorePanelInfo != null ? bScorePanelInfo.hashCode() : 0);
            result = result * 37 + (calibrationPkTime != null ? calibrationPkTime.hashCode() : 0);
            result = result * 37 + (mvpUserId != null ? mvpUserId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (aScorePanelInfo != null) builder.append(", aScorePanelInfo=").append(aScorePanelInfo);
        if (bScorePanelInfo != null) builder.append(", bScorePanelInfo=").append(bScorePanelInfo);
        if (calibrationPkTime != null) builder.append(", calibrationPkTime=").append(calibrationPkTime);
        if (mvpUserId != null) builder.append(", mvpUserId=").append(mvpUserId);
        // Each part starts with ", ", so the first two characters are swapped for the class
        // prefix. With every field null the builder is empty, replace clamps its end, and the
        // result is PkPanel{}.
        return builder.replace(0, 2, "PkPanel{").append('}').toString();
    }

    private static final class ProtoAdapter_PkPanel extends ProtoAdapter<PkPanel> {
        ProtoAdapter_PkPanel() {
            // LENGTH_DELIMITED because a message nested inside another is written as a tag, a
            // length and then its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PkPanel.class);
        }

        @Override
        public int encodedSize(PkPanel value) {
            // Must equal the byte count encode writes, so it skips the same null fields;
            // encodedSizeWithTag counts each nested message's tag and length prefix too.
            return (value.aScorePanelInfo != null ? PkScorePanelInfo.ADAPTER.encodedSizeWithTag(1, value.aScorePanelInfo) : 0)
                    + (value.bScorePanelInfo != null ? PkScorePanelInfo.ADAPTER.encodedSizeWithTag(2, value.bScorePanelInfo) : 0)
                    + (value.calibrationPkTime != null ? CalibrationPkTime.ADAPTER.encodedSizeWithTag(3, value.calibrationPkTime) : 0)
                    + (value.mvpUserId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.mvpUserId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkPanel value) throws IOException {
            if (value.aScorePanelInfo != null) PkScorePanelInfo.ADAPTER.encodeWithTag(writer, 1, value.aScorePanelInfo);
            if (value.bScorePanelInfo != null) PkScorePanelInfo.ADAPTER.encodeWithTag(writer, 2, value.bScorePanelInfo);
            if (value.calibrationPkTime != null) CalibrationPkTime.ADAPTER.encodeWithTag(writer, 3, value.calibrationPkTime);
            if (value.mvpUserId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.mvpUserId);
            // Unknown fields go last, after the known fields in tag order.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkPanel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound this message within the stream, so nextTag returns
            // -1 at the end of its own bytes rather than the whole input.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag replaces the earlier value, so the last occurrence in the
                    // input wins.
                    case 1: builder.aScorePanelInfo(PkScorePanelInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.bScorePanelInfo(PkScorePanelInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.calibrationPkTime(CalibrationPkTime.ADAPTER.decode(reader)); break;
                    case 4: builder.mvpUserId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // stored so that encode can emit them again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Recurses into each non-null nested message and drops unknown fields; mvpUserId is a
         * plain scalar with no redaction mark, so it is kept.
         */
        @Override
        public PkPanel redact(PkPanel value) {
            Builder builder = value.newBuilder();
            if (builder.aScorePanelInfo != null) builder.aScorePanelInfo = PkScorePanelInfo.ADAPTER.redact(builder.aScorePanelInfo);
            if (builder.bScorePanelInfo != null) builder.bScorePanelInfo = PkScorePanelInfo.ADAPTER.redact(builder.bScorePanelInfo);
            if (builder.calibrationPkTime != null) builder.calibrationPkTime = CalibrationPkTime.ADAPTER.redact(builder.calibrationPkTime);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart with public fields, used by decode and newBuilder; setters return this
     * for chaining, and build checks nothing because no field is required.
     */
    public static final class Builder extends Message.Builder<PkPanel, Builder> {
        public PkScorePanelInfo aScorePanelInfo;

        public PkScorePanelInfo bScorePanelInfo;

        public CalibrationPkTime calibrationPkTime;

        public Long mvpUserId;

        public Builder() {
        }

        public Builder aScorePanelInfo(PkScorePanelInfo aScorePanelInfo) {
            this.aScorePanelInfo = aScorePanelInfo;
            return this;
        }

        public Builder bScorePanelInfo(PkScorePanelInfo bScorePanelInfo) {
            this.bScorePanelInfo = bScorePanelInfo;
            return this;
        }

        public Builder calibrationPkTime(CalibrationPkTime calibrationPkTime) {
            this.calibrationPkTime = calibrationPkTime;
            return this;
        }

        public Builder mvpUserId(Long mvpUserId) {
            this.mvpUserId = mvpUserId;
            return this;
        }

        @Override
        public PkPanel build() {
            return new PkPanel(aScorePanelInfo, bScorePanelInfo, calibrationPkTime, mvpUserId, super.buildUnknownFields());
        }
    }
}
