/*
 * Holds one PK result as an immutable protobuf message on the Wire runtime and converts it to and
 * from bytes. Values are built through the nested Builder, whose build() rejects a missing pkId or
 * homeAnchorInfo; newBuilder() goes the other way so callers can make altered copies. The private
 * adapter behind ADAPTER sizes and writes fields in tag order 1 to 6, then the preserved unknown
 * bytes. decode reads tags in any order into a Builder and ends with build(). Optional fields are
 * null when absent, and unknown tags and unrecognized enum numbers are carried as unknown fields.
 */
package PK.DrameRo;

import PK.Draberex.AdditionalResult;
import PK.Draberex.AnchorInfo;
import PK.Draberex.KillStatus;
import PK.Draberex.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkResult extends Message<PkResult, PkResult.Builder> {
    /**
     * Single shared adapter; both constructors hand it to the Message superclass, and each field's
     * annotation names the adapter its tag uses.
     */
    public static final ProtoAdapter<PkResult> ADAPTER = new ProtoAdapter_PkResult();

    private static final long serialVersionUID = 0L;

    /**
     * Default for versionInfo when the tag is absent; the field itself still reads null in that
     * case.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Long DEFAULT_PKID = 0L;

    public static final KillStatus DEFAULT_KILLSTATUS = KillStatus.PROP_KILL_STATUS_NONE;

    /**
     * Takes its 0L value from DEFAULT_PKID.
     */
    public static final Long DEFAULT_RESULTTMPID = DEFAULT_PKID;

    /**
     * PK 信息版本号
     */
    @WireField(
            tag = 1,
            adapter = "PK.Draberex.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * Required: build() throws when it is null. UINT64 keeps an unsigned 64-bit number in a signed
     * Long, so values above Long.MAX_VALUE read as negative in Java.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long pkId;

    /**
     * Required nested message; equals, hashCode and toString use it without a null check, relying
     * on build() having rejected null.
     */
    @WireField(
            tag = 3,
            adapter = "PK.Draberex.AnchorInfo#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final AnchorInfo homeAnchorInfo;

    /**
     * 终止原因
     */
    @WireField(
            tag = 4,
            adapter = "PK.Draberex.KillStatus#ADAPTER"
    )
    public final KillStatus killStatus;

    /**
     * PK结果补充信息
     */
    @WireField(
            tag = 5,
            adapter = "PK.Draberex.AdditionalResult#ADAPTER"
    )
    public final AdditionalResult additionalResult;

    /**
     * Optional unsigned 64-bit value; null means tag 6 was absent, and encode writes nothing for
     * it.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long resultTmpId;

    /**
     * Neither constructor checks the required fields; only Builder.build() does, so a null pkId or
     * homeAnchorInfo given here makes equals and hashCode throw NullPointerException.
     */
    public PkResult(VersionInfo versionInfo, Long pkId, AnchorInfo homeAnchorInfo,
                    KillStatus killStatus, AdditionalResult additionalResult, Long resultTmpId) {
        this(versionInfo, pkId, homeAnchorInfo, killStatus, additionalResult, resultTmpId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not model; they are compared,
     * hashed and written back out with the message.
     */
    public PkResult(VersionInfo versionInfo, Long pkId, AnchorInfo homeAnchorInfo,
                    KillStatus killStatus, AdditionalResult additionalResult, Long resultTmpId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.pkId = pkId;
        this.homeAnchorInfo = homeAnchorInfo;
        this.killStatus = killStatus;
        this.additionalResult = additionalResult;
        this.resultTmpId = resultTmpId;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder; the fields here are final, so
     * builder edits yield a new message and leave this one unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.pkId = pkId;
        builder.homeAnchorInfo = homeAnchorInfo;
        builder.killStatus = killStatus;
        builder.additionalResult = additionalResult;
        builder.resultTmpId = resultTmpId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares unknown bytes first, then each field; optional fields go through Internal.equals,
     * which accepts nulls, while required ones are called directly.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkResult)) return false;
        PkResult o = (PkResult) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && pkId.equals(o.pkId)
                && homeAnchorInfo.equals(o.homeAnchorInfo)
                && Internal.equals(killStatus, o.killStatus)
                && Internal.equals(additionalResult, o.additionalResult)
                && Internal.equals(resultTmpId, o.resultTmpId);
    }

    /**
     * Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose real hash is 0 is recomputed on each call. Each step is result * 37 + field
     * hash, with 0 for a null optional field.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + pkId.hashCode();
            result = result * 37 + homeAnchorInfo.hashCode();
            result = result * 37 + (killStatus != null ? killStatus.hashCode() : 0);
            result = result * 37 + (additionalResult != null ? additionalResult.hashCode() : 0);
            result = result * 37 + (resultTmpId != null ? resultTmpId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each part starts with ", " and replace(0, 2, ...) swaps the first separator for the class
     * name: pkId 5 and homeAnchorInfo A give ", pkId=5, homeAnchorInfo=A", then "PkResult{pkId=5,
     * homeAnchorInfo=A}". pkId is always appended, so the buffer always has the two characters to
     * replace.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", pkId=").append(pkId);
        builder.append(", homeAnchorInfo=").append(homeAnchorInfo);
        if (killStatus != null) builder.append(", killStatus=").append(killStatus);
        if (additionalResult != null) builder.append(", additionalResult=").append(additionalResult);
        if (resultTmpId != null) builder.append(", resultTmpId=").append(resultTmpId);
        return builder.replace(0, 2, "PkResult{").append('}').toString();
    }

    /**
     * Mutable holder used by decode, newBuilder and callers; setters return this for chaining, and
     * the public fields can also be set directly, as redact does.
     */
    public static final class Builder extends Message.Builder<PkResult, Builder> {
        public VersionInfo versionInfo;

        public Long pkId;

        public AnchorInfo homeAnchorInfo;

        public KillStatus killStatus;

        public AdditionalResult additionalResult;

        public Long resultTmpId;

        public Builder() {
        }

        /**
         * PK 信息版本号
         */
        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder pkId(Long pkId) {
            this.pkId = pkId;
            return this;
        }

        public Builder homeAnchorInfo(AnchorInfo homeAnchorInfo) {
            this.homeAnchorInfo = homeAnchorInfo;
            return this;
        }

        /**
         * 终止原因
         */
        public Builder killStatus(KillStatus killStatus) {
            this.killStatus = killStatus;
            return this;
        }

        /**
         * PK结果补充信息
         */
        public Builder additionalResult(AdditionalResult additionalResult) {
            this.additionalResult = additionalResult;
            return this;
        }

        public Builder resultTmpId(Long resultTmpId) {
            this.resultTmpId = resultTmpId;
            return this;
        }

        /**
         * Builds only when both required fields are set; otherwise missingRequiredFields throws an
         * exception naming the null ones. Unknown fields gathered on the builder are carried into
         * the message.
         */
        @Override
        public PkResult build() {
            if (pkId == null
                    || homeAnchorInfo == null) {
                throw Internal.missingRequiredFields(pkId, "pkId",
                        homeAnchorInfo, "homeAnchorInfo");
            }
            return new PkResult(versionInfo, pkId, homeAnchorInfo, killStatus, additionalResult, resultTmpId, super.buildUnknownFields());
        }
    }

    /**
     * Messages use length-delimited encoding when embedded in another message.
     */
    private static final class ProtoAdapter_PkResult extends ProtoAdapter<PkResult> {
        ProtoAdapter_PkResult() {
            super(FieldEncoding.LENGTH_DELIMITED, PkResult.class);
        }

        /**
         * Must match encode byte for byte: optional fields add 0 when null, and the unknown bytes
         * count at their raw length.
         */
        @Override
        public int encodedSize(PkResult value) {
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.pkId)
                    + AnchorInfo.ADAPTER.encodedSizeWithTag(3, value.homeAnchorInfo)
                    + (value.killStatus != null ? KillStatus.ADAPTER.encodedSizeWithTag(4, value.killStatus) : 0)
                    + (value.additionalResult != null ? AdditionalResult.ADAPTER.encodedSizeWithTag(5, value.additionalResult) : 0)
                    + (value.resultTmpId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.resultTmpId) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes tags in ascending order, skipping null optional fields, then appends the unknown
         * bytes unchanged so fields this class does not model survive a decode/encode round trip.
         */
        @Override
        public void encode(ProtoWriter writer, PkResult value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.pkId);
            AnchorInfo.ADAPTER.encodeWithTag(writer, 3, value.homeAnchorInfo);
            if (value.killStatus != null)
                KillStatus.ADAPTER.encodeWithTag(writer, 4, value.killStatus);
            if (value.additionalResult != null)
                AdditionalResult.ADAPTER.encodeWithTag(writer, 5, value.additionalResult);
            if (value.resultTmpId != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.resultTmpId);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Redacts the nested messages through their own adapters and drops the unknown bytes;
         * scalar and enum fields are kept as they are, and build() runs again on the result.
         */
        @Override
        public PkResult redact(PkResult value) {
            Builder builder = value.newBuilder();
            builder.homeAnchorInfo = AnchorInfo.ADAPTER.redact(builder.homeAnchorInfo);
            if (builder.additionalResult != null)
                builder.additionalResult = AdditionalResult.ADAPTER.redact(builder.additionalResult);
            builder.clearUnknownFields();
            return builder.build();
        }

        /**
         * Reads tags until nextTag returns -1 at the end of the message; a tag seen twice
         * overwrites the earlier value, and build() at the end throws if tag 2 or 3 never
         * appeared.
         */
        @Override
        public PkResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // An enum number with no matching VersionInfo constant is kept as a VARINT
                        // unknown field instead of aborting the decode, and versionInfo stays
                        // unset.
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.pkId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.homeAnchorInfo(AnchorInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // Same handling as tag 1: an unrecognized KillStatus number is kept as an
                        // unknown field.
                        try {
                            builder.killStatus(KillStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 5:
                        builder.additionalResult(AdditionalResult.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.resultTmpId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read with the raw adapter for their wire encoding
                        // and stored, so encode writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Closes the length-delimited scope opened by beginMessage; the token pairs the two
            // calls.
            reader.endMessage(token);
            return builder.build();
        }
    }
}
