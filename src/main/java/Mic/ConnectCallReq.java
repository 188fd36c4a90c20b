/*
 * Defines an immutable protobuf message with an optional unsigned 64-bit uniqueId and the required
 * fields appId and uid, and converts it to and from the wire format. Instances come either from
 * the Builder, whose build() rejects a missing appId or uid, or from the public constructors,
 * which do no checking. The nested adapter writes the fields in tag order and then any unknown
 * fields kept from decoding. Decoding feeds each tag into a Builder and ends with build().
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

public final class ConnectCallReq extends Message<ConnectCallReq, ConnectCallReq.Builder> {
    /**
     * Shared codec; each constructor hands it to the Message base, which uses it to serialize the
     * instance.
     */
    public static final ProtoAdapter<ConnectCallReq> ADAPTER = new ProtoAdapter_ConnectCallReq();

    /**
     * Neither build() nor decode fills this in, so a message without uniqueId keeps null there.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final Long DEFAULT_UID = 0L;

    private static final long serialVersionUID = 0L;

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

    /**
     * Starts with no unknown fields; like the four-argument form it does not reject a null appId
     * or uid.
     */
    public ConnectCallReq(Long uniqueId, Integer appId, Long uid) {
        this(uniqueId, appId, uid, ByteString.EMPTY);
    }

    public ConnectCallReq(Long uniqueId, Integer appId, Long uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.uid = uid;
    }

    /**
     * Copies the fields and the retained unknown bytes into a fresh Builder, so edits to the
     * builder never reach this message.
     */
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
        if (!(other instanceof ConnectCallReq)) return false;
        ConnectCallReq o = (ConnectCallReq) other;
        // Calls equals directly on appId and uid, so it relies on them being non-null, as build()
        // guarantees; the optional uniqueId uses the null-tolerant Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && uid.equals(o.uid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not computed, so a
        // hash that truly works out to 0 is recomputed on each call.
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
        // Each part starts with ", ", and appId is always appended, so the first two characters
        // are always that separator and are swapped for the prefix; uniqueId null, appId 7, uid 9
        // gives ConnectCallReq{appId=7, uid=9}.
        return builder.replace(0, 2, "ConnectCallReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ConnectCallReq, Builder> {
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
        public ConnectCallReq build() {
            if (appId == null
                    || uid == null) {
                throw Internal.missingRequiredFields(appId, "appId",
                        uid, "uid");
            }
            return new ConnectCallReq(uniqueId, appId, uid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ConnectCallReq extends ProtoAdapter<ConnectCallReq> {
        ProtoAdapter_ConnectCallReq() {
            super(FieldEncoding.LENGTH_DELIMITED, ConnectCallReq.class);
        }

        @Override
        public int encodedSize(ConnectCallReq value) {
            // Must agree with encode: uniqueId counts only when set, and each field costs its key
            // plus a varint, so uid 300 under tag 3 takes one key byte and two value bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConnectCallReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
            // Unknown fields go last, as the raw bytes kept at decode, so they survive a
            // decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConnectCallReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a repeated tag overwrites the builder
            // value, so the last one read wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    // Unrecognised tags are read with the encoding their key declares and kept on
                    // the builder instead of being dropped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if the input had no appId or no uid.
            return builder.build();
        }

        @Override
        public ConnectCallReq redact(ConnectCallReq value) {
            // Keeps all three declared fields and drops only the unknown bytes; build() passes
            // because they came from a valid message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
