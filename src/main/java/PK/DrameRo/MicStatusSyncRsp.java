/*
 * Defines an immutable protocol-buffer message, built on the Wire runtime, that carries a result
 * code, identifiers, a mode and mic status, and optional visitor, stream, time, reason, room,
 * media-type and mute data. Callers fill a Builder and call build(), which rejects a message when
 * any of the four required fields is null. The nested adapter turns instances into wire bytes and
 * back: decode feeds each tag into a fresh Builder and ends with the same build() check. Tags the
 * adapter does not recognise are kept as unknown fields, so encode writes them back out unchanged.
 */
package PK.DrameRo;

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

public final class MicStatusSyncRsp extends Message<MicStatusSyncRsp, MicStatusSyncRsp.Builder> {
    /**
     * Shared codec for this message, passed to the superclass by every constructor; declared first
     * so it is initialised before any instance can be created.
     */
    public static final ProtoAdapter<MicStatusSyncRsp> ADAPTER = new ProtoAdapter_MicStatusSyncRsp();

    private static final long serialVersionUID = 0;

    /**
     * These defaults are only published constants: decode leaves any absent field null rather than
     * filling in these values.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_PKID = 0L;
    public static final Integer DEFAULT_MODE = 0;
    public static final Integer DEFAULT_MICSTATUS = 0;
    public static final Long DEFAULT_VISITORUSERID = 0L;
    public static final String DEFAULT_VISITORSTREAMID = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final Long DEFAULT_ROOMID = 0L;
    public static final Integer DEFAULT_VISITORMEDIATYPE = 0;
    public static final Boolean DEFAULT_MUTE = false;

    @WireField(
            tag = 1,
            adapter = "PK.Draberex.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * The four REQUIRED fields (tags 2 to 5) are enforced only in Builder.build(), so a message
     * from the builder or from decode never has them null.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    /**
     * UINT64 values are held in a signed Long, so a wire value above Long.MAX_VALUE reads as
     * negative; for example 2^64-1 becomes -1L.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long pkId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer mode;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer micStatus;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long visitorUserId;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String visitorStreamId;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timeStamp;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long roomId;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer visitorMediaType;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean mute;

    public MicStatusSyncRsp(VersionInfo versionInfo, Integer resultCode, Long pkId, Integer mode, Integer micStatus, Long visitorUserId, String visitorStreamId, Long timeStamp, String reason, Long uniqueId, Long roomId, Integer visitorMediaType, Boolean mute) {
        // Convenience constructor for messages without retained unknown data; it passes
        // ByteString.EMPTY as the unknown-field bytes.
        this(versionInfo, resultCode, pkId, mode, micStatus, visitorUserId, visitorStreamId, timeStamp, reason, uniqueId, roomId, visitorMediaType, mute, ByteString.EMPTY);
    }

    public MicStatusSyncRsp(VersionInfo versionInfo, Integer resultCode, Long pkId, Integer mode, Integer micStatus, Long visitorUserId, String visitorStreamId, Long timeStamp, String reason, Long uniqueId, Long roomId, Integer visitorMediaType, Boolean mute, ByteString unknownFields) {
        // The superclass keeps the codec and the raw bytes of unrecognised tags, which encode
        // later appends after the known fields.
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.pkId = pkId;
        this.mode = mode;
        this.micStatus = micStatus;
        this.visitorUserId = visitorUserId;
        this.visitorStreamId = visitorStreamId;
        this.timeStamp = timeStamp;
        this.reason = reason;
        this.uniqueId = uniqueId;
        this.roomId = roomId;
        this.visitorMediaType = visitorMediaType;
        this.mute = mute;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown-field bytes, so calling build() on the result
        // without changes yields a message equal to this one.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.resultCode = resultCode;
        builder.pkId = pkId;
        builder.mode = mode;
        builder.micStatus = micStatus;
        builder.visitorUserId = visitorUserId;
        builder.visitorStreamId = visitorStreamId;
        builder.timeStamp = timeStamp;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.roomId = roomId;
        builder.visitorMediaType = visitorMediaType;
        builder.mute = mute;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MicStatusSyncRsp)) return false;
        MicStatusSyncRsp o = (MicStatusSyncRsp) other;
        // Unknown-field bytes take part in equality, so two messages with the same known fields
        // but different unrecognised tags are not equal. Required fields are compared with
        // equals() directly, while optional ones go through Internal.equals, which treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && resultCode.equals(o.resultCode)
                && pkId.equals(o.pkId)
                && mode.equals(o.mode)
                && micStatus.equals(o.micStatus)
                && Internal.equals(visitorUserId, o.visitorUserId)
                && Internal.equals(visitorStreamId, o.visitorStreamId)
                && Internal.equals(timeStamp, o.timeStamp)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(roomId, o.roomId)
                && Internal.equals(visitorMediaType, o.visitorMediaType)
                && Internal.equals(mute, o.mute);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running total by 37 before adding the next field's hash,
            // and a null optional field adds 0, so field order changes the result.
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + pkId.hashCode();
            result = result * 37 + mode.hashCode();
            result = result * 37 + micStatus.hashCode();
            result = result * 37 + (visitorUserId != null ? visitorUserId.hashCode() : 0);
            result = result * 37 + (visitorStreamId != null ? visitorStreamId.hashCode() : 0);
            result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
            result = result * 37 + (visitorMediaType != null ? visitorMediaType.hashCode() : 0);
            result = result * 37 + (mute != null ? mute.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", ", and optional fields are printed only when non-null.
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", resultCode=").append(resultCode);
        builder.append(", pkId=").append(pkId);
        builder.append(", mode=").append(mode);
        builder.append(", micStatus=").append(micStatus);
        if (visitorUserId != null) builder.append(", visitorUserId=").append(visitorUserId);
        if (visitorStreamId != null) builder.append(", visitorStreamId=").append(visitorStreamId);
        if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (roomId != null) builder.append(", roomId=").append(roomId);
        if (visitorMediaType != null) builder.append(", visitorMediaType=").append(visitorMediaType);
        if (mute != null) builder.append(", mute=").append(mute);
        // resultCode is always appended, so the text always starts with ", ". Replacing those two
        // characters gives, for example, "MicStatusSyncRsp{resultCode=0, pkId=5, mode=1,
        // micStatus=2}".
        return builder.replace(0, 2, "MicStatusSyncRsp{").append('}').toString();
    }

    /**
     * Mutable, non-thread-safe builder whose public fields may be set directly or through the
     * chaining setters; no value is checked until build().
     */
    public static final class Builder extends Message.Builder<MicStatusSyncRsp, Builder> {
        public VersionInfo versionInfo;

        public Integer resultCode;

        public Long pkId;

        public Integer mode;

        public Integer micStatus;

        public Long visitorUserId;

        public String visitorStreamId;

        public Long timeStamp;

        public String reason;

        public Long uniqueId;

        public Long roomId;

        public Integer visitorMediaType;

        public Boolean mute;

        public Builder() {
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder pkId(Long pkId) {
            this.pkId = pkId;
            return this;
        }

        public Builder mode(Integer mode) {
            this.mode = mode;
            return this;
        }

        public Builder micStatus(Integer micStatus) {
            this.micStatus = micStatus;
            return this;
        }

        public Builder visitorUserId(Long visitorUserId) {
            this.visitorUserId = visitorUserId;
            return this;
        }

        public Builder visitorStreamId(String visitorStreamId) {
            this.visitorStreamId = visitorStreamId;
            return this;
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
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

        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder visitorMediaType(Integer visitorMediaType) {
            this.visitorMediaType = visitorMediaType;
            return this;
        }

        public Builder mute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        @Override
        public MicStatusSyncRsp build() {
            // Decode also ends here, so a wire message missing any of tags 2 to 5 fails instead of
            // producing a partial object.
            if (resultCode == null
                    || pkId == null
                    || mode == null
                    || micStatus == null) {
                // Internal.missingRequiredFields reports the names of every null required field in
                // one exception, not just the first.
                throw Internal.missingRequiredFields(resultCode, "resultCode",
                        pkId, "pkId",
                        mode, "mode",
                        micStatus, "micStatus");
            }
            // buildUnknownFields() hands over any bytes gathered by addUnknownField during decode
            // or copied in by newBuilder.
            return new MicStatusSyncRsp(versionInfo, resultCode, pkId, mode, micStatus, visitorUserId, visitorStreamId, timeStamp, reason, uniqueId, roomId, visitorMediaType, mute, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicStatusSyncRsp extends ProtoAdapter<MicStatusSyncRsp> {
        ProtoAdapter_MicStatusSyncRsp() {
            // Messages are declared LENGTH_DELIMITED because, when nested, they are written as a
            // length prefix followed by their bytes.
            super(FieldEncoding.LENGTH_DELIMITED, MicStatusSyncRsp.class);
        }

        @Override
        public int encodedSize(MicStatusSyncRsp value) {
            // This sum must match exactly what encode writes, field for field and tag for tag. A
            // null optional field adds 0 bytes, and the unknown-field bytes are counted at their
            // raw length.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.pkId)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.mode)
                    + ProtoAdapter.INT32.encodedSizeWithTag(5, value.micStatus)
                    + (value.visitorUserId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.visitorUserId) : 0)
                    + (value.visitorStreamId != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.visitorStreamId) : 0)
                    + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.timeStamp) : 0)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.uniqueId) : 0)
                    + (value.roomId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(11, value.roomId) : 0)
                    + (value.visitorMediaType != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.visitorMediaType) : 0)
                    + (value.mute != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.mute) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicStatusSyncRsp value) throws IOException {
            // Fields are written in ascending tag order. Required fields are written without a
            // null check, and optional ones are skipped when null, which matches encodedSize.
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.pkId);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mode);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.micStatus);
            if (value.visitorUserId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.visitorUserId);
            if (value.visitorStreamId != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.visitorStreamId);
            if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.timeStamp);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.uniqueId);
            if (value.roomId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.roomId);
            if (value.visitorMediaType != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.visitorMediaType);
            if (value.mute != null) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.mute);
            // Unrecognised tags read earlier are written back last, so a decode followed by an
            // encode keeps data this class cannot interpret.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicStatusSyncRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage below so the reader can
            // confirm it stopped at this message's end. nextTag returns -1 when the message's
            // bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // If the same tag appears twice, the second value overwrites the first
                            // through the setter.
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // VersionInfo is decoded through an adapter that throws
                            // EnumConstantNotFoundException for a number it has no constant for.
                            // That number is kept as an unknown varint under tag 1 and versionInfo
                            // stays null, so re-encoding still writes the original value.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.pkId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.mode(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.micStatus(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.visitorUserId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 7: builder.visitorStreamId(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 9: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 11: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 12: builder.visitorMediaType(ProtoAdapter.INT32.decode(reader)); break;
                    case 13: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // The encoding of an unknown tag is peeked first so the matching raw
                        // adapter can consume exactly that field's bytes, keeping the reader
                        // aligned on the next tag.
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
        public MicStatusSyncRsp redact(MicStatusSyncRsp value) {
            // Starts from a full copy and drops only the unknown-field bytes, since no field here
            // is marked for redaction. build() runs the required-field check again, so redacting a
            // message built through the builder cannot fail.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
