/*
 * Carries a request for a group's microphone status as a Wire protobuf message, with an optional
 * request id and two required fields, appId and groupId. Builder.build throws when either required
 * field is null. Because decode ends in build, bytes missing either tag fail to decode instead of
 * yielding nulls. The adapter writes uniqueId only when it is set, always writes the two required
 * fields, and keeps unrecognised tags so they pass through a round trip. newBuilder and build move
 * the same values back and forth between the immutable message and its mutable Builder.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MicStatusReq extends Message<MicStatusReq, MicStatusReq.Builder> {
    public static final ProtoAdapter<MicStatusReq> ADAPTER = new ProtoAdapter_MicStatusReq();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final Long DEFAULT_GROUPID = 0L;

    /**
     * 请求唯一标识
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * app id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED)
    public final Integer appId;

    /**
     * group id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED)
    public final Long groupId;

    public MicStatusReq(Long uniqueId, Integer appId, Long groupId) {
        // Starts with no unknown fields, which is what a request built directly in code has.
        this(uniqueId, appId, groupId, ByteString.EMPTY);
    }

    public MicStatusReq(Long uniqueId, Integer appId, Long groupId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.groupId = groupId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.appId = appId;
        builder.groupId = groupId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MicStatusReq)) return false;
        MicStatusReq o = (MicStatusReq) other;
        // appId and groupId are dereferenced directly, relying on them being non-null as build
        // enforces. uniqueId may be null and goes through the null-tolerant helper.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && groupId.equals(o.groupId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in with multiplier 37 in declaration order, so equal messages hash
            // alike while reordering the fields changes the hash.
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + appId.hashCode();
            result = result * 37 + groupId.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // The required fields are printed even when null, because only uniqueId is treated as
        // optional in the output.
        builder.append(", appId=").append(appId);
        builder.append(", groupId=").append(groupId);
        return builder.replace(0, 2, "MicStatusReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicStatusReq, Builder> {
        public Long uniqueId;

        public Integer appId;

        public Long groupId;

        /**
         * All three fields start null, which is what gives build's required check its meaning.
         */
        public Builder() {
        }

        /**
         * 请求唯一标识
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * app id
         */
        public Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        /**
         * group id
         */
        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        @Override
        public MicStatusReq build() {
            // The exception names every missing required field, so a builder with neither set
            // reports both appId and groupId.
            if (appId == null
                    || groupId == null) {
                throw Internal.missingRequiredFields(appId, "appId",
                        groupId, "groupId");
            }
            return new MicStatusReq(uniqueId, appId, groupId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicStatusReq extends ProtoAdapter<MicStatusReq> {
        ProtoAdapter_MicStatusReq() {
            super(FieldEncoding.LENGTH_DELIMITED, MicStatusReq.class);
        }

        @Override
        public int encodedSize(MicStatusReq value) {
            // A null uniqueId adds nothing. INT32 spends 10 bytes on any negative value, so appId
            // -1 costs 11 bytes with its tag, while appId 7 costs 2.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicStatusReq value) throws IOException {
            // UINT64 values live in a signed Long, so an id of 2^63 shows up in Java as
            // Long.MIN_VALUE yet encodes as the same unsigned varint.
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicStatusReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes end. A tag seen twice leaves its last
            // value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unrecognised tags are stored with their encoding and re-emitted after
                        // the known fields on encode.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Input lacking tag 2 or tag 3 makes build throw here, so decode fails rather than
            // returning a partial request.
            return builder.build();
        }

        @Override
        public MicStatusReq redact(MicStatusReq value) {
            Builder builder = value.newBuilder();
            // No field is redacted, only unknown fields are dropped. build re-checks the required
            // fields, which a built message already carries.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
