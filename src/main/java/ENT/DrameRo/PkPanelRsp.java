/*
 * Immutable Wire protobuf message with ten fields, of which resultCode (tag 1) and pkStatus (tag
 * 4) are required, plus two nested PkRoomInfo messages. Instances come from the nested Builder,
 * whose build() rejects a missing required field, or from the private ProtoAdapter, which reads
 * tags into a Builder and then calls build(). The same adapter writes fields in tag order followed
 * by any unknown fields kept from decoding, so bytes from unrecognised tags survive a decode and
 * re-encode. newBuilder() copies a message back into a Builder, and redact() uses that to rebuild
 * a copy with nested rooms redacted and unknown fields dropped.
 */
package ENT.DrameRo;

import ENT.Base.PkRoomInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkPanelRsp extends Message<PkPanelRsp, PkPanelRsp.Builder> {
    /**
     * Single adapter instance handed to the Message superclass by each constructor; all encoding,
     * decoding and redaction of this type goes through it.
     */
    public static final ProtoAdapter<PkPanelRsp> ADAPTER = new ProtoAdapter_PkPanelRsp();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not applied by the Builder or the decoder shown here: a field
     * absent from the input stays null, so callers that want zero or an empty string must
     * substitute these themselves.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_PKSTATUS = 0;

    public static final Long DEFAULT_PKID = 0L;

    public static final Long DEFAULT_STARTTIMESTAMP = 0L;

    public static final Long DEFAULT_CURRENTTIMESTAMP = 0L;

    public static final Long DEFAULT_PKTIMESECONDS = 0L;

    /**
     * Required: build() throws if it is null, and equals and hashCode dereference it without a
     * null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    /**
     * Unsigned 64-bit on the wire but held in a signed Long, so a value above Long.MAX_VALUE reads
     * back as negative; the same holds for every UINT64 field below.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * Second required field, treated the same way as resultCode by build(), equals, hashCode and
     * the adapter.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer pkStatus;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long pkId;

    /**
     * Nested message, written length-delimited under tag 6 through PkRoomInfo.ADAPTER and redacted
     * recursively by redact(); guestRoomInfo below works the same way under tag 7.
     */
    @WireField(
            tag = 6,
            adapter = "ENT.Base.PkRoomInfo#ADAPTER"
    )
    public final PkRoomInfo homeRoomInfo;

    @WireField(
            tag = 7,
            adapter = "ENT.Base.PkRoomInfo#ADAPTER"
    )
    public final PkRoomInfo guestRoomInfo;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long startTimeStamp;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long currentTimeStamp;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long pkTimeSeconds;

    /**
     * Convenience constructor for a message with no unknown fields; callers must pass non-null
     * resultCode and pkStatus, because this path does not make the check that Builder.build()
     * makes.
     */
    public PkPanelRsp(Integer resultCode, String reason, Long uniqueId, Integer pkStatus, Long pkId, PkRoomInfo homeRoomInfo, PkRoomInfo guestRoomInfo, Long startTimeStamp, Long currentTimeStamp, Long pkTimeSeconds
    ) {
        this(resultCode, reason, uniqueId, pkStatus, pkId, homeRoomInfo, guestRoomInfo, startTimeStamp, currentTimeStamp, pkTimeSeconds, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags outside 1 to 10; the adapter appends them after
     * the known fields when encoding.
     */
    public PkPanelRsp(Integer resultCode, String reason, Long uniqueId, Integer pkStatus, Long pkId, PkRoomInfo homeRoomInfo, PkRoomInfo guestRoomInfo, Long startTimeStamp, Long currentTimeStamp, Long pkTimeSeconds, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
        this.pkStatus = pkStatus;
        this.pkId = pkId;
        this.homeRoomInfo = homeRoomInfo;
        this.guestRoomInfo = guestRoomInfo;
        this.startTimeStamp = startTimeStamp;
        this.currentTimeStamp = currentTimeStamp;
        this.pkTimeSeconds = pkTimeSeconds;
    }

    /**
     * Copies each field and the unknown bytes into a fresh Builder, so later changes to the
     * Builder leave this message untouched; redact() relies on this to edit a copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.pkStatus = pkStatus;
        builder.pkId = pkId;
        builder.homeRoomInfo = homeRoomInfo;
        builder.guestRoomInfo = guestRoomInfo;
        builder.startTimeStamp = startTimeStamp;
        builder.currentTimeStamp = currentTimeStamp;
        builder.pkTimeSeconds = pkTimeSeconds;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes count toward equality, so two messages with the same known fields but
     * different retained unknown tags are unequal. resultCode and pkStatus are compared with
     * equals directly, while the rest go through the null-safe Internal.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkPanelRsp)) return false;
        PkPanelRsp o = (PkPanelRsp) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId)
                && pkStatus.equals(o.pkStatus)
                && Internal.equals(pkId, o.pkId)
                && Internal.equals(homeRoomInfo, o.homeRoomInfo)
                && Internal.equals(guestRoomInfo, o.guestRoomInfo)
                && Internal.equals(startTimeStamp, o.startTimeStamp)
                && Internal.equals(currentTimeStamp, o.currentTimeStamp)
                && Internal.equals(pkTimeSeconds, o.pkTimeSeconds);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * hash that really comes out as 0 is recomputed on every call. Each field folds in as
     * result*37 plus its own hash, and a null field adds 0; for example, a running value of 2 and
     * resultCode 5 give 2*37+5 = 79.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + pkStatus.hashCode();
            result = result * 37 + (pkId != null ? pkId.hashCode() : 0);
            result = result * 37 + (homeRoomInfo != null ? homeRoomInfo.hashCode() : 0);
            result = result * 37 + (guestRoomInfo != null ? guestRoomInfo.hashCode() : 0);
            result = result * 37 + (startTimeStamp != null ? startTimeStamp.hashCode() : 0);
            result = result * 37 + (currentTimeStamp != null ? currentTimeStamp.hashCode() : 0);
            result = result * 37 + (pkTimeSeconds != null ? pkTimeSeconds.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Every part starts with ", ", and replace(0, 2, ...) swaps the first separator for the class
     * prefix; for example, resultCode 0 and pkStatus 1 with everything else null give
     * PkPanelRsp{resultCode=0, pkStatus=1}. Null optional fields are left out.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", pkStatus=").append(pkStatus);
        if (pkId != null) builder.append(", pkId=").append(pkId);
        if (homeRoomInfo != null) builder.append(", homeRoomInfo=").append(homeRoomInfo);
        if (guestRoomInfo != null) builder.append(", guestRoomInfo=").append(guestRoomInfo);
        if (startTimeStamp != null) builder.append(", startTimeStamp=").append(startTimeStamp);
        if (currentTimeStamp != null) builder.append(", currentTimeStamp=").append(currentTimeStamp);
        if (pkTimeSeconds != null) builder.append(", pkTimeSeconds=").append(pkTimeSeconds);
        return builder.replace(0, 2, "PkPanelRsp{").append('}').toString();
    }

    /**
     * Mutable holder whose public fields and chained setters may be set in any order; setting a
     * field twice keeps the last value, which is also how a repeated tag in decode() resolves.
     */
    public static final class Builder extends Message.Builder<PkPanelRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Integer pkStatus;

        public Long pkId;

        public PkRoomInfo homeRoomInfo;

        public PkRoomInfo guestRoomInfo;

        public Long startTimeStamp;

        public Long currentTimeStamp;

        public Long pkTimeSeconds;

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder pkStatus(Integer pkStatus) {
            this.pkStatus = pkStatus;
            return this;
        }

        public Builder pkId(Long pkId) {
            this.pkId = pkId;
            return this;
        }

        public Builder homeRoomInfo(PkRoomInfo homeRoomInfo) {
            this.homeRoomInfo = homeRoomInfo;
            return this;
        }

        public Builder guestRoomInfo(PkRoomInfo guestRoomInfo) {
            this.guestRoomInfo = guestRoomInfo;
            return this;
        }

        public Builder startTimeStamp(Long startTimeStamp) {
            this.startTimeStamp = startTimeStamp;
            return this;
        }

        public Builder currentTimeStamp(Long currentTimeStamp) {
            this.currentTimeStamp = currentTimeStamp;
            return this;
        }

        public Builder pkTimeSeconds(Long pkTimeSeconds) {
            this.pkTimeSeconds = pkTimeSeconds;
            return this;
        }

        /**
         * Checks only the two required fields, throwing the exception from
         * Internal.missingRequiredFields, which names whichever of them is null. Unknown fields
         * gathered through addUnknownField are turned into bytes by buildUnknownFields().
         */
        @Override
        public PkPanelRsp build() {
            if (resultCode == null
                    || pkStatus == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode",
                        pkStatus, "pkStatus");
            }
            return new PkPanelRsp(resultCode, reason, uniqueId, pkStatus, pkId, homeRoomInfo, guestRoomInfo, startTimeStamp, currentTimeStamp, pkTimeSeconds, super.buildUnknownFields());
        }
    }

    /**
     * Declared LENGTH_DELIMITED, so when this message is nested inside another it is written as a
     * length prefix followed by its bytes.
     */
    private static final class ProtoAdapter_PkPanelRsp extends ProtoAdapter<PkPanelRsp> {
        ProtoAdapter_PkPanelRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PkPanelRsp.class);
        }

        /**
         * Must mirror encode() field for field, with the same null checks and tags plus the
         * unknown bytes, because this size becomes the length prefix when the message is embedded,
         * and a mismatch would misframe the output.
         */
        @Override
        public int encodedSize(PkPanelRsp value) {
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.pkStatus)
                    + (value.pkId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.pkId) : 0)
                    + (value.homeRoomInfo != null ? PkRoomInfo.ADAPTER.encodedSizeWithTag(6, value.homeRoomInfo) : 0)
                    + (value.guestRoomInfo != null ? PkRoomInfo.ADAPTER.encodedSizeWithTag(7, value.guestRoomInfo) : 0)
                    + (value.startTimeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.startTimeStamp) : 0)
                    + (value.currentTimeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.currentTimeStamp) : 0)
                    + (value.pkTimeSeconds != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.pkTimeSeconds) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes the known fields in tag order 1 to 10, skipping null optional fields, then
         * appends the retained unknown bytes verbatim.
         */
        @Override
        public void encode(ProtoWriter writer, PkPanelRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pkStatus);
            if (value.pkId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.pkId);
            if (value.homeRoomInfo != null)
                PkRoomInfo.ADAPTER.encodeWithTag(writer, 6, value.homeRoomInfo);
            if (value.guestRoomInfo != null)
                PkRoomInfo.ADAPTER.encodeWithTag(writer, 7, value.guestRoomInfo);
            if (value.startTimeStamp != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.startTimeStamp);
            if (value.currentTimeStamp != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.currentTimeStamp);
            if (value.pkTimeSeconds != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.pkTimeSeconds);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag until nextTag() returns -1 at the end of this message; beginMessage and
         * endMessage bracket the loop so the reader knows where a nested message stops.
         */
        @Override
        public PkPanelRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.pkStatus(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.pkId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 6:
                        builder.homeRoomInfo(PkRoomInfo.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.guestRoomInfo(PkRoomInfo.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.startTimeStamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 9:
                        builder.currentTimeStamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 10:
                        builder.pkTimeSeconds(ProtoAdapter.UINT64.decode(reader));
                        break;
                    // Tags other than 1 to 10 are read with the raw adapter for their wire
                    // encoding and stored in the builder, so they are written back on re-encode
                    // instead of being lost.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() runs the required-field check, so input that lacks tag 1 or tag 4 makes
            // decoding throw.
            return builder.build();
        }

        /**
         * No scalar field here is marked for redaction, so all scalars are kept. Only the two
         * nested room messages go through their own adapter's redact, and the unknown fields are
         * cleared; build() then re-checks the required fields, which the source message already
         * carried.
         */
        @Override
        public PkPanelRsp redact(PkPanelRsp value) {
            Builder builder = value.newBuilder();
            if (builder.homeRoomInfo != null)
                builder.homeRoomInfo = PkRoomInfo.ADAPTER.redact(builder.homeRoomInfo);
            if (builder.guestRoomInfo != null)
                builder.guestRoomInfo = PkRoomInfo.ADAPTER.redact(builder.guestRoomInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
