/*
 * Defines an immutable protobuf response message, handled through Wire, holding an optional
 * version value, a required signed 32-bit result code, and an optional unique id, timestamp,
 * reason text and target user id. Instances are made through the Builder, whose build() rejects a
 * missing resultCode and leaves every other field free to stay null. The nested adapter writes
 * tags 1 to 6 in order, then any retained unknown bytes. Its decode fills a Builder, so input
 * lacking tag 2 fails. Unrecognised tags and unmappable version numbers survive as unknown fields,
 * and equality and the cached hash cover all six fields plus those bytes.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ConnectRsp extends Message<ConnectRsp, ConnectRsp.Builder> {
    /**
     * Single shared codec, handed to the superclass by each constructor so encoding routes through
     * it.
     */
    public static final ProtoAdapter<ConnectRsp> ADAPTER = new ProtoAdapter_ConnectRsp();

    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    /**
     * None of these DEFAULT_ values is applied by the constructors, build() or decode here. A
     * response decoded without a reason has reason null, not the empty string.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_TOUSERID = 0L;

    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "LOVE.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;
    /**
     * INT32 keeps the sign through a round trip. Under protobuf int32 rules a negative code such
     * as -1 is written as a ten-byte varint, while small non-negative codes take one byte.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;
    /**
     * UINT64 values land in a signed Long, so anything above Long.MAX_VALUE reads back as
     * negative; uniqueId and toUserId behave the same way.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timeStamp;
    /**
     * Written as UTF-8 bytes behind a length prefix, and read back the same way by the STRING
     * adapter.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long toUserId;

    /**
     * Neither constructor checks resultCode. It must be non-null because equals and hashCode call
     * methods on it directly.
     */
    public ConnectRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, Long toUserId) {
        this(versionInfo, resultCode, uniqueId, timeStamp, reason, toUserId, ByteString.EMPTY);
    }

    public ConnectRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, Long toUserId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.uniqueId = uniqueId;
        this.timeStamp = timeStamp;
        this.reason = reason;
        this.toUserId = toUserId;
    }

    /**
     * Copies all six fields and the unknown bytes into a new Builder, so a modified copy still
     * carries data this class did not recognise.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.resultCode = resultCode;
        builder.uniqueId = uniqueId;
        builder.timeStamp = timeStamp;
        builder.reason = reason;
        builder.toUserId = toUserId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConnectRsp)) return false;
        ConnectRsp o = (ConnectRsp) other;
        // Only resultCode is compared with a direct equals, relying on it being non-null. The
        // other five fields use Internal.equals, so two nulls count as equal and a null never
        // matches a value.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && resultCode.equals(o.resultCode)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(timeStamp, o.timeStamp)
                && Internal.equals(reason, o.reason)
                && Internal.equals(toUserId, o.toUserId);
    }

    @Override
    public int hashCode() {
        // Uses the cache field inherited from Message, where 0 means not yet computed, so each
        // instance hashes its fields once. For example, with unknown-bytes hash U, no versionInfo
        // and resultCode 3, the value after the first three steps is (U*37+0)*37+3.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (toUserId != null ? toUserId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part begins with ", ", and replace(0, 2, ...) turns the first separator into the
        // class name. For example, ", resultCode=0, reason=ok" becomes "ConnectRsp{resultCode=0,
        // reason=ok}". resultCode is always appended, so the replace never runs on an empty
        // buffer. reason is printed unquoted.
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", resultCode=").append(resultCode);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
        if (reason != null) builder.append(", reason=").append(reason);
        if (toUserId != null) builder.append(", toUserId=").append(toUserId);
        return builder.replace(0, 2, "ConnectRsp{").append('}').toString();
    }

    /**
     * Mutable holder whose setters store anything, null included, and return the builder for
     * chaining; the only check is the resultCode test in build().
     */
    public static final class Builder extends Message.Builder<ConnectRsp, Builder> {
        public VersionInfo versionInfo;

        public Integer resultCode;

        public Long uniqueId;

        public Long timeStamp;

        public String reason;

        public Long toUserId;

        /**
         * Required.
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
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

        public Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
            return this;
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        @Override
        public ConnectRsp build() {
            // resultCode is the sole required field. A response with just a result code builds,
            // and all other fields stay null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            // buildUnknownFields turns the bytes collected by addUnknownField and addUnknownFields
            // into the unknown-fields value the new instance keeps.
            return new ConnectRsp(versionInfo, resultCode, uniqueId, timeStamp, reason, toUserId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ConnectRsp extends ProtoAdapter<ConnectRsp> {
        ProtoAdapter_ConnectRsp() {
            // LENGTH_DELIMITED makes Wire write this message as a length-prefixed block whenever
            // it is nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, ConnectRsp.class);
        }

        @Override
        public int encodedSize(ConnectRsp value) {
            // Must match encode byte for byte. Null fields add 0, and the reason term counts its
            // UTF-8 length plus prefix and tag, so a multi-byte character costs more than one
            // byte.
            return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.toUserId)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConnectRsp value) throws IOException {
            // Null fields are skipped by encodeWithTag, so only set fields reach the writer. The
            // unknown bytes are appended last, unchanged, since they already hold their own tags
            // and lengths.
            VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.toUserId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConnectRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed to endMessage once nextTag returns -1, keeping
            // the loop inside this message's bytes even when it is nested.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // If tag 2 occurs more than once, each read overwrites the builder's
                        // value, so the last one wins; the other tags behave the same way.
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.toUserId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Tags outside 1 to 6 are read with the raw adapter for their wire type
                        // and stored as unknown fields, which encode later writes back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // build() throws when tag 2 was never seen, so any input lacking a result code fails
            // to decode even if every other field is present.
            return builder.build();
        }

        @Override
        public ConnectRsp redact(ConnectRsp value) {
            // Removes only the unknown bytes; every declared field, reason text included, is
            // carried over unchanged. build() repeats the resultCode check, which passes for
            // instances that came from build() or decode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
