/*
 * Holds a three-field protobuf message and converts it to and from bytes through Wire: an optional
 * unsigned 64-bit uniqueId, a required INT32 appId and a required UINT64 uid. Builder collects
 * values, and build() rejects a missing appId or uid. ADAPTER's decode fills a Builder tag by tag,
 * so the same check applies to incoming bytes. Unrecognized tags are preserved as unknown fields
 * and written back after the known ones on encode.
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

public final class UserStatusSyncReq
        extends Message<UserStatusSyncReq, UserStatusSyncReq.Builder> {
    public static final ProtoAdapter<UserStatusSyncReq> ADAPTER = new ProtoAdapter_UserStatusSyncReq();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied anywhere in this class, so an absent uniqueId stays null.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final Long DEFAULT_UID = 0L;

    /**
     * Optional and unsigned: UINT64 is held in a Java long, so values above Long.MAX_VALUE show up
     * as negative Longs.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * appId and uid are required; build() rejects null for either, and equals, hashCode and the
     * encoder use them unchecked.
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

    public UserStatusSyncReq(Long uniqueId, Integer appId, Long uid) {
        // Delegates with empty unknown fields, so only the three known tags are ever encoded.
        this(uniqueId, appId, uid, ByteString.EMPTY);
    }

    public UserStatusSyncReq(Long uniqueId, Integer appId, Long uid, ByteString unknownFields) {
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
        // Copies the unrecognized tags too, so editing and rebuilding keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserStatusSyncReq)) return false;
        UserStatusSyncReq o = (UserStatusSyncReq) other;
        // uniqueId may be null, so it goes through Internal.equals. appId and uid are compared
        // directly, relying on build() having rejected null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && uid.equals(o.uid);
    }

    @Override
    public int hashCode() {
        // Cached in the superclass field, where 0 means not yet computed; final fields make the
        // cache stay valid.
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
        // uniqueId may be left out, so the leading comma and space trimmed below can come from
        // appId instead. With only appId=7 and uid=9 set, the result is UserStatusSyncReq{appId=7,
        // uid=9}.
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", appId=").append(appId);
        builder.append(", uid=").append(uid);
        return builder.replace(0, 2, "UserStatusSyncReq{").append('}').toString();
    }

    public static final class Builder
            extends Message.Builder<UserStatusSyncReq, Builder> {
        public Long uniqueId;

        public Integer appId;

        public Long uid;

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

        @Override
        public UserStatusSyncReq build() {
            // Throws an exception that names each missing field. Decode reaches this when tag 2 or
            // 3 is absent from the bytes.
            if (appId == null
                    || uid == null) {
                throw Internal.missingRequiredFields(appId, "appId",
                        uid, "uid");
            }
            return new UserStatusSyncReq(uniqueId, appId, uid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatusSyncReq extends ProtoAdapter<UserStatusSyncReq> {
        ProtoAdapter_UserStatusSyncReq() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusSyncReq.class);
        }

        @Override
        public int encodedSize(UserStatusSyncReq value) {
            // Matches encode byte for byte. For example, appId=1 costs 2 bytes, and uid=300 costs
            // 3 (one key byte plus a two-byte varint).
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatusSyncReq value) throws IOException {
            // The optional uniqueId is skipped when null; appId and uid are always written, in tag
            // order.
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserStatusSyncReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated tag overwrites the earlier value, so the last occurrence wins; tags other
            // than 1 to 3 are kept as unknown fields.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.appId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Bytes missing appId or uid make this build() throw.
            return builder.build();
        }

        @Override
        public UserStatusSyncReq redact(UserStatusSyncReq value) {
            // With no nested messages and no redacted fields, redaction only drops unknown fields;
            // build() succeeds because appId and uid are copied from an already valid message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
