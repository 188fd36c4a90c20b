/*
 * Defines an immutable protobuf message with an optional uint64 uniqueId (tag 1) and three
 * required fields: int32 appId (tag 2), uint64 uid (tag 3) and uint64 toUid (tag 4). Values are
 * gathered in a mutable Builder, whose build() throws if any required field is null. The nested
 * adapter encodes set fields in tag order and then the preserved unknown bytes. Its decode routes
 * each tag into a Builder and calls build(), so a parsed message missing any required tag is
 * rejected. newBuilder copies all fields and unknown bytes, and redact starts from that copy and
 * clears only the unknown part.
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

public final class HangUpReq extends Message<HangUpReq, HangUpReq.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * None of these defaults are applied by the shown code: an absent uniqueId decodes to null,
     * not 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final Long DEFAULT_UID = 0L;

    public static final Long DEFAULT_TOUID = 0L;

    /**
     * A single adapter instance is shared by every message and passed to the superclass
     * constructor.
     */
    public static final ProtoAdapter<HangUpReq> ADAPTER = new ProtoAdapter_HangUpReq();



    /**
     * Optional: when null, tag 1 is absent from the encoding, the hash and toString.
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

    /**
     * Required like appId and uid, so build() fails without it.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long toUid;

    public HangUpReq(Long uniqueId, Integer appId, Long uid, Long toUid) {
        this(uniqueId, appId, uid, toUid, ByteString.EMPTY);
    }

    /**
     * unknownFields stores the raw bytes of tags not listed here, so encode can reproduce them.
     */
    public HangUpReq(Long uniqueId, Integer appId, Long uid, Long toUid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.uid = uid;
        this.toUid = toUid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.appId = appId;
        builder.uid = uid;
        builder.toUid = toUid;
        // The unknown bytes are copied too, so editing and rebuilding a decoded message keeps its
        // unrecognized tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HangUpReq)) return false;
        HangUpReq o = (HangUpReq) other;
        // Unknown bytes are compared along with the four fields; only uniqueId is compared through
        // the null-tolerant Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && uid.equals(o.uid)
                && toUid.equals(o.toUid);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the value with 0 meaning not computed yet, so a real
        // hash of 0 is recomputed on each call. Each field folds in by multiplying the running
        // value by 37 and then adding the field's hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + appId.hashCode();
            result = result * 37 + uid.hashCode();
            result = result * 37 + toUid.hashCode();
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
        builder.append(", toUid=").append(toUid);
        // The leading ", " is swapped for the header. For example, uniqueId null, appId 1, uid 2
        // and toUid 3 produce "HangUpReq{appId=1, uid=2, toUid=3}".
        return builder.replace(0, 2, "HangUpReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HangUpReq, Builder> {
        public Long uniqueId;

        public Integer appId;

        public Long uid;

        public Long toUid;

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

        public Builder toUid(Long toUid) {
            this.toUid = toUid;
            return this;
        }

        @Override
        public HangUpReq build() {
            // All three required fields are checked together, so the exception lists every null
            // one; with only toUid missing, only toUid is reported.
            if (appId == null
                    || uid == null
                    || toUid == null) {
                throw Internal.missingRequiredFields(appId, "appId",
                        uid, "uid",
                        toUid, "toUid");
            }
            return new HangUpReq(uniqueId, appId, uid, toUid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HangUpReq extends ProtoAdapter<HangUpReq> {
        ProtoAdapter_HangUpReq() {
            super(FieldEncoding.LENGTH_DELIMITED, HangUpReq.class);
        }

        @Override
        public int encodedSize(HangUpReq value) {
            // This must equal the bytes encode writes, because an enclosing message writes it as
            // the length prefix. For example, uniqueId null, appId 1, uid 200 and toUid 5 give 2 +
            // 3 + 2 = 7 bytes: 200 needs two varint bytes and each field adds one key byte.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUid)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HangUpReq value) throws IOException {
            // Known fields are written in ascending tag order, and unknown bytes are appended at
            // the end.
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HangUpReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties endMessage to this message's bounds, and nextTag returns -1 when they
            // are exhausted.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.toUid(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // An unrecognized tag is decoded by its wire type and kept, so it survives
                        // a round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws unless tags 2, 3 and 4 all appeared in the input.
            return builder.build();
        }

        @Override
        public HangUpReq redact(HangUpReq value) {
            // Known fields stay as they are; clearing the unknown fields is the only change
            // redaction makes here.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
