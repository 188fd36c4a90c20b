/*
 * Defines an immutable protobuf message that pairs a nested UserInfo message with two required
 * int32 values, plus its builder and adapter. The nested field is sized, written, read and
 * redacted through UserInfo.ADAPTER, so on the wire it is a length-delimited submessage under tag
 * 1. Decoding fills a Builder and ends in build, which throws when any of the three fields is
 * absent. Unknown tags are kept and are written back after the known fields on encode.
 */
package PK.Draberex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CollectTaskUser extends Message<CollectTaskUser, CollectTaskUser.Builder> {
    /**
     * Single shared adapter, handed to every instance through the Message constructor and used for
     * all sizing, encoding and decoding.
     */
    public static final ProtoAdapter<CollectTaskUser> ADAPTER = new ProtoAdapter_CollectTaskUser();

    private static final long serialVersionUID = 0L;

    /**
     * Builder.build never reads these defaults; an unset field makes build throw instead.
     */
    public static final Integer DEFAULT_GIFTCOUNT = 0;

    public static final Integer DEFAULT_GIFTID = 0;

    /**
     * Required nested message; equals, hashCode and toString here delegate to UserInfo's own
     * versions of those methods.
     */
    @WireField(
            adapter = "PK.Draberex.UserInfo#ADAPTER",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final UserInfo userInfo;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Integer giftCount;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Integer giftId;

    public CollectTaskUser(UserInfo userInfo, Integer giftCount, Integer giftId) {
        this(userInfo, giftCount, giftId, ByteString.EMPTY);
    }

    public CollectTaskUser(UserInfo userInfo, Integer giftCount, Integer giftId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userInfo = userInfo;
        this.giftCount = giftCount;
        this.giftId = giftId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userInfo = userInfo;
        builder.giftCount = giftCount;
        builder.giftId = giftId;
        // Copying the unknown fields lets a builder taken from a decoded message rebuild an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CollectTaskUser)) return false;
        CollectTaskUser o = (CollectTaskUser) other;
        // Equality also compares the unknown bytes, and it compares the nested message through
        // UserInfo.equals.
        return unknownFields().equals(o.unknownFields())
                && userInfo.equals(o.userInfo)
                && giftCount.equals(o.giftCount)
                && giftId.equals(o.giftId);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 as the not-computed marker, so a
        // true hash of 0 is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + userInfo.hashCode();
            result = result * 37 + giftCount.hashCode();
            result = result * 37 + giftId.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The nested message is appended through its own toString; the leading separator of this
        // first entry is replaced below by the class name, which for giftCount 3 and giftId 9
        // gives CollectTaskUser{userInfo=<UserInfo text>, giftCount=3, giftId=9}.
        builder.append(", userInfo=").append(userInfo);
        builder.append(", giftCount=").append(giftCount);
        builder.append(", giftId=").append(giftId);
        return builder.replace(0, 2, "CollectTaskUser{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CollectTaskUser, Builder> {
        public UserInfo userInfo;

        public Integer giftCount;

        public Integer giftId;

        public Builder() {
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder giftCount(Integer giftCount) {
            this.giftCount = giftCount;
            return this;
        }

        public Builder giftId(Integer giftId) {
            this.giftId = giftId;
            return this;
        }

        @Override
        public CollectTaskUser build() {
            // All three fields are required, so decode also fails here when the bytes lack tag 1,
            // 2 or 3.
            if (userInfo == null
                    || giftCount == null
                    || giftId == null) {
                throw Internal.missingRequiredFields(userInfo, "userInfo",
                        giftCount, "giftCount",
                        giftId, "giftId");
            }
            return new CollectTaskUser(userInfo, giftCount, giftId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CollectTaskUser extends ProtoAdapter<CollectTaskUser> {
        ProtoAdapter_CollectTaskUser() {
            super(FieldEncoding.LENGTH_DELIMITED, CollectTaskUser.class);
        }

        @Override
        public int encodedSize(CollectTaskUser value) {
            // The nested size includes its tag and length prefix as computed by UserInfo.ADAPTER;
            // an int32 that is negative takes ten varint bytes.
            return UserInfo.ADAPTER.encodedSizeWithTag(1, value.userInfo)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.giftCount)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.giftId)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CollectTaskUser value) throws IOException {
            UserInfo.ADAPTER.encodeWithTag(writer, 1, value.userInfo);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.giftCount);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.giftId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CollectTaskUser decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // The nested message is decoded from its own length-delimited bytes; if tag 1
                    // appears twice, the later UserInfo replaces the earlier one instead of being
                    // merged with it.
                    case 1: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.giftCount(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unknown tags are read by their wire type and kept on the builder, so a
                        // later encode writes them out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value); break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CollectTaskUser redact(CollectTaskUser value) {
            Builder builder = value.newBuilder();
            // Unlike the flat messages, redaction reaches into the nested field by passing it to
            // UserInfo.ADAPTER.redact before unknown fields are cleared; build still requires the
            // result to be non-null.
            builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
