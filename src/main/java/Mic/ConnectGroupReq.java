/*
 * Defines an immutable protobuf message with three required fields (appId, uid, toUid), an
 * optional unsigned 64-bit uniqueId and an optional boolean mute, together with its codec.
 * Builder.build() enforces the three required fields; the public constructors accept whatever they
 * are given. The nested adapter encodes fields in tag order, skipping a null uniqueId or mute,
 * then appends unknown fields kept from a previous decode. Decoding feeds tags into a Builder and
 * calls build(), so input lacking appId, uid or toUid is rejected.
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

public final class ConnectGroupReq extends Message<ConnectGroupReq, ConnectGroupReq.Builder> {
    /**
     * Codec passed to the Message base by each constructor and used for every encode and decode of
     * this type.
     */
    public static final ProtoAdapter<ConnectGroupReq> ADAPTER = new ProtoAdapter_ConnectGroupReq();

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final Long DEFAULT_UID = 0L;

    public static final Long DEFAULT_TOUID = 0L;

    /**
     * The default is not applied here: a mute that was never set or decoded stays null, and encode
     * then skips tag 5 entirely.
     */
    public static final Boolean DEFAULT_MUTE = false;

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

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long toUid;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean mute;

    /**
     * Starts with no unknown fields; neither constructor checks the three required fields for
     * null.
     */
    public ConnectGroupReq(Long uniqueId, Integer appId, Long uid, Long toUid, Boolean mute) {
        this(uniqueId, appId, uid, toUid, mute, ByteString.EMPTY);
    }

    public ConnectGroupReq(Long uniqueId, Integer appId, Long uid, Long toUid, Boolean mute, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.uid = uid;
        this.toUid = toUid;
        this.mute = mute;
    }

    /**
     * Moves all five fields and the retained unknown bytes into a new Builder; changes to it do
     * not reach this message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.appId = appId;
        builder.uid = uid;
        builder.toUid = toUid;
        builder.mute = mute;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConnectGroupReq)) return false;
        ConnectGroupReq o = (ConnectGroupReq) other;
        // Direct equals calls on appId, uid and toUid assume they are non-null, which holds for
        // any message from build(); uniqueId and mute use Internal.equals, which accepts null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && uid.equals(o.uid)
                && toUid.equals(o.toUid)
                && Internal.equals(mute, o.mute);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field after the first call; 0 means not computed, so a
        // hash that is genuinely 0 gets recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + appId.hashCode();
            result = result * 37 + uid.hashCode();
            result = result * 37 + toUid.hashCode();
            result = result * 37 + (mute != null ? mute.hashCode() : 0);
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
        if (mute != null) builder.append(", mute=").append(mute);
        // appId is always appended first among the required parts, so the buffer always begins
        // with ", ", which is replaced by the prefix; uniqueId null, appId 1, uid 2, toUid 3, mute
        // true gives ConnectGroupReq{appId=1, uid=2, toUid=3, mute=true}.
        return builder.replace(0, 2, "ConnectGroupReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ConnectGroupReq, Builder> {
        public Long uniqueId;

        public Integer appId;

        public Long uid;

        public Long toUid;

        public Boolean mute;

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

        public Builder mute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        @Override
        public ConnectGroupReq build() {
            // All three REQUIRED fields are checked in one pass, so one exception can report more
            // than one missing name; uniqueId and mute are optional.
            if (appId == null
                    || uid == null
                    || toUid == null) {
                throw Internal.missingRequiredFields(appId, "appId",
                        uid, "uid",
                        toUid, "toUid");
            }
            return new ConnectGroupReq(uniqueId, appId, uid, toUid, mute, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ConnectGroupReq extends ProtoAdapter<ConnectGroupReq> {
        ProtoAdapter_ConnectGroupReq() {
            super(FieldEncoding.LENGTH_DELIMITED, ConnectGroupReq.class);
        }

        @Override
        public int encodedSize(ConnectGroupReq value) {
            // Must equal what encode writes: mute adds two bytes when set (key plus one value
            // byte) and nothing when null, while uid and toUid each cost a key byte plus their
            // varint length.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUid)
                    + (value.mute != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.mute) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConnectGroupReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUid);
            // A mute of false is still written when it is non-null; only null omits the tag.
            if (value.mute != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.mute);
            // Unknown bytes are appended after all known fields, so tags this class does not
            // define survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConnectGroupReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the message end; a tag seen twice keeps only its last value,
            // because the builder setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.toUid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
                    // Tags outside 1 to 5 are decoded with the encoding their key declares and
                    // stored as unknown fields.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if any of appId, uid or toUid was absent from the input.
            return builder.build();
        }

        @Override
        public ConnectGroupReq redact(ConnectGroupReq value) {
            // Drops only the unknown bytes and keeps every declared field, mute included; build()
            // succeeds because the source was already valid.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
