/*
 * Carries a host or admin request to invite a user: an optional request serial number plus a
 * required app id, channel id and user id, encoded to and from protobuf bytes with Wire. The
 * Builder collects the fields, and its build step refuses to make a message unless all three ids
 * are set. The nested adapter decodes by feeding each tag into a fresh Builder and then calling
 * build. Encoding writes the fields in tag order, followed by any unknown fields kept from an
 * earlier decode.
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

//
//主持人|管理员邀请用户请求
//
public final class InviterUserReq extends Message<InviterUserReq, InviterUserReq.Builder> {
    /**
     * This shared adapter is passed to each instance through the super constructor and handles
     * encoding, decoding and redaction.
     */
    public static final ProtoAdapter<InviterUserReq> ADAPTER = new ProtoAdapter_InviterUserReq();

    private static final long serialVersionUID = 0L;

    /**
     * Proto default values; decode leaves a missing uniqueId null instead of setting it to 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final Long DEFAULT_GROUPID = 0L;

    public static final Long DEFAULT_UID = 0L;

    //
    //请求包序列号
    //
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    //
    //平台应用Id
    //
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer appId;

    //
    //频道Id
    //
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long groupId;

    //
    //用户Id
    //
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uid;

    public InviterUserReq(Long uniqueId, Integer appId, Long groupId, Long uid) {
        // Convenience form for a message with no unknown fields.
        this(uniqueId, appId, groupId, uid, ByteString.EMPTY);
    }

    public InviterUserReq(Long uniqueId, Integer appId, Long groupId, Long uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.groupId = groupId;
        this.uid = uid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.appId = appId;
        builder.groupId = groupId;
        builder.uid = uid;
        // Unknown fields are copied as well, so a message rebuilt from this builder still carries
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviterUserReq)) return false;
        InviterUserReq o = (InviterUserReq) other;
        // Unknown fields count toward equality. The optional uniqueId uses the null-tolerant
        // Internal.equals, while the three required ids are compared with equals directly.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && groupId.equals(o.groupId)
                && uid.equals(o.uid);
    }

    @Override
    public int hashCode() {
        // The value is computed once and cached in the inherited hashCode field, with 0 meaning
        // not yet computed; each field folds in as result * 37 + its hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + appId.hashCode();
            result = result * 37 + groupId.hashCode();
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
        builder.append(", groupId=").append(groupId);
        builder.append(", uid=").append(uid);
        // The leading comma and space are swapped for the class name. For example, uniqueId 7,
        // appId 1, groupId 2 and uid 3 give InviterUserReq{uniqueId=7, appId=1, groupId=2, uid=3},
        // and without uniqueId the text starts at appId.
        return builder.replace(0, 2, "InviterUserReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviterUserReq, Builder> {
        public Long uniqueId;

        public Integer appId;

        public Long groupId;

        public Long uid;

        /**
         * There is no list field, so nothing needs setting up; every field starts null.
         */
        public Builder() {
        }

        //
        //请求包序列号
        //
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        //
        //平台应用Id
        //
        public Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        //
        //频道Id
        //
        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        //
        //用户Id
        //
        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public InviterUserReq build() {
            // All three ids must be set. Each value is passed paired with its name so that the
            // error it builds can point at the null ones; a message decoded without tag 2, 3 or 4
            // fails here too.
            if (appId == null
                    || groupId == null
                    || uid == null) {
                throw Internal.missingRequiredFields(appId, "appId",
                        groupId, "groupId",
                        uid, "uid");
            }
            return new InviterUserReq(uniqueId, appId, groupId, uid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviterUserReq extends ProtoAdapter<InviterUserReq> {
        ProtoAdapter_InviterUserReq() {
            super(FieldEncoding.LENGTH_DELIMITED, InviterUserReq.class);
        }

        @Override
        public int encodedSize(InviterUserReq value) {
            // This must match encode byte for byte, and only a null uniqueId is skipped. For
            // example, groupId 1 costs a tag byte plus one varint byte, which is 2, and groupId
            // 128 needs two varint bytes, which is 3.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviterUserReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            // UINT64 treats a negative Long as a large unsigned value, so it takes ten varint
            // bytes.
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
            // Any unknown fields kept from decoding go out raw after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviterUserReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag returns
            // -1 at the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag replaces the earlier value, so the last occurrence wins.
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Unknown tags are read by wire type and kept in the builder, so passing
                        // the message along does not lose them.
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
        public InviterUserReq redact(InviterUserReq value) {
            // No field here is marked for redaction, so only the unknown fields are removed and
            // the ids are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
