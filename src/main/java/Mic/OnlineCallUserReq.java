/*
 * Holds a protobuf request with an optional unsigned 64-bit uniqueId and two required fields, a
 * 32-bit appId and an unsigned 64-bit uid, and converts it to and from the wire format with the
 * Wire library. Messages are immutable and are made through the nested Builder, whose build()
 * refuses to produce one while either required field is missing. The nested adapter writes fields
 * in tag order, reads them tag by tag into a Builder and keeps unrecognised tags as unknown
 * fields, so decoding also goes through the required-field check.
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

public final class OnlineCallUserReq extends Message<OnlineCallUserReq, OnlineCallUserReq.Builder> {
    public static final ProtoAdapter<OnlineCallUserReq> ADAPTER = new ProtoAdapter_OnlineCallUserReq();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    /**
     * Takes the value of DEFAULT_UNIQUEID, 0L; neither default is assigned to a field here.
     */
    public static final Long DEFAULT_UID = DEFAULT_UNIQUEID;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * REQUIRED is enforced only by Builder.build(); the constructors accept null.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer appId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uid;

    public OnlineCallUserReq(Long uniqueId, Integer appId, Long uid) {
        this(uniqueId, appId, uid, ByteString.EMPTY);
    }

    /**
     * Equality, hashing and encoding read appId and uid without null checks, so values passed here
     * must be non-null, as build() guarantees.
     */
    public OnlineCallUserReq(Long uniqueId, Integer appId, Long uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.uid = uid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.appId = appId;
        builder.uid = uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OnlineCallUserReq)) return false;
        OnlineCallUserReq o = (OnlineCallUserReq) other;
        // uniqueId may be null and is compared null-safely, while the required fields are compared
        // directly.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && uid.equals(o.uid);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result; a combination that is exactly zero is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + appId.hashCode();
            result = result * 37 + uid.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Required fields are always appended, so the buffer is never empty when its leading ", "
        // is replaced with the class name.
        builder.append(", appId=").append(appId);
        builder.append(", uid=").append(uid);
        return builder.replace(0, 2, "OnlineCallUserReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<OnlineCallUserReq, Builder> {
        public Long uniqueId;

        public Integer appId;

        public Long uid;

        public Builder() {
        }

        public Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public OnlineCallUserReq build() {
            // decode ends by calling build(), so bytes lacking tag 2 or tag 3 fail with the
            // exception from missingRequiredFields instead of yielding a partial message.
            if (appId == null
                    || uid == null) {
                throw Internal.missingRequiredFields(appId, "appId",
                        uid, "uid");
            }
            return new OnlineCallUserReq(uniqueId, appId, uid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OnlineCallUserReq extends ProtoAdapter<OnlineCallUserReq> {
        ProtoAdapter_OnlineCallUserReq() {
            super(FieldEncoding.LENGTH_DELIMITED, OnlineCallUserReq.class);
        }

        @Override
        public int encodedSize(OnlineCallUserReq value) {
            // Only uniqueId may be absent; for example appId 5 costs 2 bytes, a key byte plus a
            // one-byte varint, a negative appId is sign-extended to a 10-byte varint for 11 bytes,
            // and uid 300 costs 3 bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OnlineCallUserReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
            // Unknown fields from decoding are written back unchanged after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OnlineCallUserReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops when nextTag returns -1; a repeated occurrence of a scalar tag overwrites the
            // earlier value through its setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept as unknown fields.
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
        public OnlineCallUserReq redact(OnlineCallUserReq value) {
            // No field here is marked redacted, so redaction only strips unknown fields and all
            // three values are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
