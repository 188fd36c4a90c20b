/*
 * Holds a protobuf message with an optional unsigned 64-bit id, a required int32 app id and two
 * required unsigned 64-bit ids, and converts it to and from bytes with the Wire library. Messages
 * are immutable. Changes go through newBuilder, and build refuses a Builder that lacks any
 * required field. The nested adapter writes the fields in tag order and reads them back through a
 * Builder. Because decode ends in that same build, input bytes missing tag 2, 3 or 4 fail to
 * decode.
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

public final class InviteCancelReq extends Message<InviteCancelReq, InviteCancelReq.Builder> {
    public static final ProtoAdapter<InviteCancelReq> ADAPTER = new ProtoAdapter_InviteCancelReq();

    /**
     * These defaults are not applied by the decoder; an absent uniqueId stays null.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final Long DEFAULT_UID = 0L;

    public static final Long DEFAULT_TOUID = 0L;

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

    /**
     * Held in a signed Long. An unsigned value above Long.MAX_VALUE therefore comes back negative,
     * and a negative Long is written as a 10-byte varint.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long toUid;

    public InviteCancelReq(Long uniqueId, Integer appId, Long uid, Long toUid) {
        this(uniqueId, appId, uid, toUid, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps the bytes of unrecognised tags so encode can append them again; the
     * four-argument constructor passes an empty ByteString.
     */
    public InviteCancelReq(Long uniqueId, Integer appId, Long uid, Long toUid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.uid = uid;
        this.toUid = toUid;
    }

    @Override
    public Builder newBuilder() {
        // Copies all four fields and the unknown fields, so build on the untouched Builder yields
        // an equal message.
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.appId = appId;
        builder.uid = uid;
        builder.toUid = toUid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviteCancelReq)) return false;
        InviteCancelReq o = (InviteCancelReq) other;
        // Only uniqueId goes through the null-tolerant Internal.equals; the three required fields
        // are compared directly.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && uid.equals(o.uid)
                && toUid.equals(o.toUid);
    }

    @Override
    public int hashCode() {
        // Cached in the base-class field; 0 means not yet computed, so a hash that really equals 0
        // is recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Multiplying by 37 before adding each field makes the result depend on field order; a
            // null uniqueId contributes 0.
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + appId.hashCode();
            result = result * 37 + uid.hashCode();
            result = result * 37 + toUid.hashCode();
            super.hashCode = result;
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
        // Parts begin with ", ", and replace turns the first two characters into the class name;
        // appId 1, uid 2, toUid 3 with no uniqueId gives InviteCancelReq{appId=1, uid=2, toUid=3}.
        return builder.replace(0, 2, "InviteCancelReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteCancelReq, Builder> {
        public Long uniqueId;

        public Integer appId;

        public Long uid;

        public Long toUid;

        public Builder() {
        }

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
        public InviteCancelReq build() {
            // Any one null required field blocks construction.
            if (appId == null
                    || uid == null
                    || toUid == null) {
                // Takes value and name pairs and reports the names whose value is null; a Builder
                // missing only toUid fails naming toUid.
                throw Internal.missingRequiredFields(appId, "appId",
                        uid, "uid",
                        toUid, "toUid");
            }
            return new InviteCancelReq(uniqueId, appId, uid, toUid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteCancelReq extends ProtoAdapter<InviteCancelReq> {
        ProtoAdapter_InviteCancelReq() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteCancelReq.class);
        }

        @Override
        public int encodedSize(InviteCancelReq value) {
            // Must equal encode's output length. For example, with no uniqueId, appId 1, uid 2 and
            // toUid 3, each required field costs a tag byte plus a one-byte varint, so the total
            // is 6 bytes plus any unknown-field bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUid)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteCancelReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUid);
            // Unknown-field bytes are always written last, after tags 1 to 4.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteCancelReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes are exhausted; a repeated tag replaces
            // the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.toUid(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read according to its wire type and kept with
                        // that type, so re-encoding reproduces it.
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
        public InviteCancelReq redact(InviteCancelReq value) {
            // Clears only unknown fields; all four declared fields are copied unchanged before
            // build checks the required ones again.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
