/*
 * Defines an immutable protobuf message with an optional uint64 uniqueId (tag 1) and two required
 * fields, int32 appId (tag 2) and uint64 uid (tag 3). Instances are created through a mutable
 * Builder whose build() rejects a missing required field. The nested adapter turns instances into
 * wire bytes and back: encodedSize and encode walk the fields in tag order and append preserved
 * unknown bytes, while decode feeds each tag into a Builder and ends with build(), so parsed input
 * gets the same required-field check.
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

public final class HangUpCallReq extends Message<HangUpCallReq, HangUpCallReq.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * The shown code never reads these defaults: when tag 1 is absent on decode, uniqueId stays
     * null rather than becoming 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final Long DEFAULT_UID = 0L;

    /**
     * One shared adapter instance is handed to every message through the superclass constructor.
     */
    public static final ProtoAdapter<HangUpCallReq> ADAPTER = new ProtoAdapter_HangUpCallReq();



    /**
     * Optional: when null, tag 1 is left out of the encoding, toString and the hash.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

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

    public HangUpCallReq(Long uniqueId, Integer appId, Long uid) {
        this(uniqueId, appId, uid, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not recognize, so encode can write
     * them back unchanged.
     */
    public HangUpCallReq(Long uniqueId, Integer appId, Long uid, ByteString unknownFields) {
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
        // Copying the unknown fields keeps a decode, rebuild, encode round trip from dropping tags
        // this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HangUpCallReq)) return false;
        HangUpCallReq o = (HangUpCallReq) other;
        // Unknown bytes count toward equality, so two messages with the same known fields but
        // different unrecognized tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && uid.equals(o.uid);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a
        // message whose real hash is 0 recomputes it on every call.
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
        builder.append(", appId=").append(appId);
        builder.append(", uid=").append(uid);
        // Each part starts with ", ", and the first two characters are replaced by the header. For
        // example, uniqueId null, appId 5 and uid 7 give ", appId=5, uid=7", which becomes
        // "HangUpCallReq{appId=5, uid=7}".
        return builder.replace(0, 2, "HangUpCallReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HangUpCallReq, Builder> {
        public Long uniqueId;

        public Integer appId;

        public Long uid;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public HangUpCallReq build() {
            // Both required fields are checked at once, so the thrown exception names every field
            // that is null and not only the first.
            if (appId == null
                    || uid == null) {
                throw Internal.missingRequiredFields(appId, "appId",
                        uid, "uid");
            }
            return new HangUpCallReq(uniqueId, appId, uid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HangUpCallReq extends ProtoAdapter<HangUpCallReq> {
        ProtoAdapter_HangUpCallReq() {
            super(FieldEncoding.LENGTH_DELIMITED, HangUpCallReq.class);
        }

        @Override
        public int encodedSize(HangUpCallReq value) {
            // This must equal the byte count that encode writes, because an enclosing message uses
            // it as the length prefix. For example, uniqueId 300, appId 5 and uid 1 give 3 + 2 + 2
            // = 7 bytes: one key byte plus the varint per field, and 300 needs two varint bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HangUpCallReq value) throws IOException {
            // Fields are written in ascending tag order, and any unknown bytes come last.
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HangUpCallReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's end, and nextTag returns -1 once
            // that end is reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read by its wire type alone and kept, so encode
                        // can reproduce it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if appId or uid never appeared in the input.
            return builder.build();
        }

        @Override
        public HangUpCallReq redact(HangUpCallReq value) {
            // Redaction here only strips unknown fields; every known field is kept as is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
