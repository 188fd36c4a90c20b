/*
 * Defines the MicPkReq protocol-buffer message for the Wire library. It is an immutable value with
 * an optional uniqueId (uint64), a required pkTime (uint64) and an optional mediaType (int32),
 * plus any unknown fields read from the wire. Instances come from Builder, whose build() rejects a
 * missing pkTime. The static ADAPTER converts instances to and from bytes, and its decode fills a
 * Builder tag by tag before calling build().
 */
package PK.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MicPkReq extends Message<MicPkReq, MicPkReq.Builder> {
    public static final ProtoAdapter<MicPkReq> ADAPTER = new ProtoAdapter_MicPkReq();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Long DEFAULT_PKTIME = 0L;

    public static final Integer DEFAULT_MEDIATYPE = 0;

    /**
     * Encoded as an unsigned 64-bit varint but held in a signed Long, so wire values above
     * Long.MAX_VALUE read back as negative numbers; null means the field was absent.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * Required: build() refuses a null pkTime, which is why equals, hashCode, encode and
     * encodedSize use it without a null check.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long pkTime;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mediaType;

    public MicPkReq(Long uniqueId, Long pkTime, Integer mediaType) {
        this(uniqueId, pkTime, mediaType, ByteString.EMPTY);
    }

    /**
     * The three-argument form passes ByteString.EMPTY here; no required-field check happens in
     * either constructor, only in Builder.build().
     */
    public MicPkReq(Long uniqueId, Long pkTime, Integer mediaType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.pkTime = pkTime;
        this.mediaType = mediaType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.pkTime = pkTime;
        builder.mediaType = mediaType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MicPkReq)) return false;
        MicPkReq o = (MicPkReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && pkTime.equals(o.pkTime)
                && Internal.equals(mediaType, o.mediaType);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash
        // that really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + pkTime.hashCode();
            result = result * 37 + (mediaType != null ? mediaType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", pkTime=").append(pkTime);
        if (mediaType != null) builder.append(", mediaType=").append(mediaType);
        // Each present field adds a leading ", " and replacing the first two characters turns it
        // into the prefix, e.g. only pkTime=5 gives "MicPkReq{pkTime=5}".
        return builder.replace(0, 2, "MicPkReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicPkReq, Builder> {
        public Long uniqueId;

        public Long pkTime;

        public Integer mediaType;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder pkTime(Long pkTime) {
            this.pkTime = pkTime;
            return this;
        }

        public Builder mediaType(Integer mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        @Override
        public MicPkReq build() {
            // Decoding also ends in build(), so bytes without tag 2 fail to decode; the thrown
            // exception names pkTime.
            if (pkTime == null) {
                throw Internal.missingRequiredFields(pkTime, "pkTime");
            }
            return new MicPkReq(uniqueId, pkTime, mediaType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicPkReq extends ProtoAdapter<MicPkReq> {
        ProtoAdapter_MicPkReq() {
            super(FieldEncoding.LENGTH_DELIMITED, MicPkReq.class);
        }

        @Override
        public int encodedSize(MicPkReq value) {
            // Example: uniqueId 5 and pkTime 300 with no mediaType give 2 + 3 = 5 bytes, each
            // being a one-byte key plus a one- or two-byte varint, plus any unknown bytes; a
            // negative mediaType costs ten varint bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.pkTime)
                    + (value.mediaType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.mediaType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicPkReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.pkTime);
            if (value.mediaType != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mediaType);
            // Unknown fields are appended after the known ones, so re-encoding a decoded message
            // keeps tags the adapter does not recognise.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicPkReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end; nextTag returns -1 there, and
            // endMessage must receive the same token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag seen twice overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.pkTime(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.mediaType(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read according to their wire type and kept in the
                        // builder rather than dropped.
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
        public MicPkReq redact(MicPkReq value) {
            // Only unknown fields are stripped; no field here is marked for redaction, and build()
            // still requires pkTime.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
