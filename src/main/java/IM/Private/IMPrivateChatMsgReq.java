/*
 * Holds an immutable request with five required fields and converts it to and from protobuf bytes
 * through the Wire library. Values are set on the nested Builder, whose build() refuses to make a
 * message while any field is null. The private adapter writes tags 1 to 5 in order and decodes by
 * feeding each tag into a fresh Builder. Tags it does not know are kept as unknown fields, carried
 * through newBuilder, equals, hashCode and re-encoding, and dropped only by redact.
 */
package IM.Private;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class IMPrivateChatMsgReq extends Message<IMPrivateChatMsgReq, IMPrivateChatMsgReq.Builder> {
    /**
     * One shared adapter instance is handed to the superclass constructor, so encoding and
     * decoding of every instance go through ProtoAdapter_IMPrivateChatMsgReq below.
     */
    public static final ProtoAdapter<IMPrivateChatMsgReq> ADAPTER = new ProtoAdapter_IMPrivateChatMsgReq();

    public static final Integer DEFAULT_VERSION = 0;

    public static final Long DEFAULT_USERID = 0L;

    public static final Long DEFAULT_MAXID = 0L;

    public static final Long DEFAULT_TOKEN = 0L;

    public static final Integer DEFAULT_ISFIRSTREQ = 0;

    private static final long serialVersionUID = 0L;

    /**
     * Each field is REQUIRED, so in an instance made by build() it is never null, which lets
     * equals and hashCode call methods on it directly.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer version;

    /**
     * UINT64 on the wire is held in a signed Java Long, so a wire value above Long.MAX_VALUE shows
     * up here as a negative number; the same holds for maxid and token.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long maxid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long token;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer isFirstReq;

    public IMPrivateChatMsgReq(Integer version, Long userid, Long maxid, Long token, Integer isFirstReq) {
        this(version, userid, maxid, token, isFirstReq, ByteString.EMPTY);
    }

    public IMPrivateChatMsgReq(
            Integer version, Long userid, Long maxid, Long token, Integer isFirstReq,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.version = version;
        this.userid = userid;
        this.maxid = maxid;
        this.token = token;
        this.isFirstReq = isFirstReq;
    }

    /**
     * Copies every field and the unknown fields into a new Builder, so a caller can change the
     * copy and build again without touching this message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.version = version;
        builder.userid = userid;
        builder.maxid = maxid;
        builder.token = token;
        builder.isFirstReq = isFirstReq;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IMPrivateChatMsgReq)) return false;
        IMPrivateChatMsgReq o = (IMPrivateChatMsgReq) other;
        // Unknown fields take part in equality, so two messages with the same five values but
        // different extra tags compare unequal.
        return unknownFields().equals(o.unknownFields())
                && version.equals(o.version)
                && userid.equals(o.userid)
                && maxid.equals(o.maxid)
                && token.equals(o.token)
                && isFirstReq.equals(o.isFirstReq);
    }

    @Override
    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message, with 0 meaning not
        // yet computed; a hash that really comes out as 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + version.hashCode();
            result = result * 37 + userid.hashCode();
            result = result * 37 + maxid.hashCode();
            result = result * 37 + token.hashCode();
            result = result * 37 + isFirstReq.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", version=").append(version);
        builder.append(", userid=").append(userid);
        builder.append(", maxid=").append(maxid);
        builder.append(", token=").append(token);
        builder.append(", isFirstReq=").append(isFirstReq);
        // Every field is appended with a leading comma and space, then the first two characters
        // are swapped for the class name, giving e.g. IMPrivateChatMsgReq{version=1, userid=7,
        // maxid=0, token=3, isFirstReq=1}.
        return builder.replace(0, 2, "IMPrivateChatMsgReq{").append('}').toString();
    }

    private static final class ProtoAdapter_IMPrivateChatMsgReq extends ProtoAdapter<IMPrivateChatMsgReq> {
        ProtoAdapter_IMPrivateChatMsgReq() {
            super(FieldEncoding.LENGTH_DELIMITED, IMPrivateChatMsgReq.class);
        }

        @Override
        public int encodedSize(IMPrivateChatMsgReq value) {
            // Sums each field's tagged size with the same adapters and tags as encode, plus the
            // raw unknown-field bytes; the two methods must change together.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.maxid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
                    + ProtoAdapter.INT32.encodedSizeWithTag(5, value.isFirstReq)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IMPrivateChatMsgReq value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.maxid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.isFirstReq);
            // Unknown fields are written back unchanged after the known tags, so tags this class
            // does not know survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IMPrivateChatMsgReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The value from beginMessage must go to the matching endMessage call below; this
            // local token is unrelated to the token field.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message; if a tag repeats, the later value
            // overwrites the earlier one through the Builder setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.version(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.userid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.maxid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.isFirstReq(ProtoAdapter.INT32.decode(reader)); break;
                    // An unrecognized tag is read with the raw adapter for its wire encoding and
                    // stored in the Builder rather than skipped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() throws if any of the five tags was absent from the input, so a partial
            // message fails here instead of yielding null fields.
            return builder.build();
        }

        /**
         * No field carries a redacted marker, so redaction keeps all five values and only drops
         * unknown fields.
         */
        @Override
        public IMPrivateChatMsgReq redact(IMPrivateChatMsgReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder with public fields that start null; nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<IMPrivateChatMsgReq, Builder> {
        public Integer version;

        public Long userid;

        public Long maxid;

        public Long token;

        public Integer isFirstReq;

        @Override
        public IMPrivateChatMsgReq build() {
            if (version == null
                    || userid == null
                    || maxid == null
                    || token == null
                    || isFirstReq == null) {
                throw Internal.missingRequiredFields(version, "version",
                        userid, "userid",
                        maxid, "maxid",
                        token, "token",
                        isFirstReq, "isFirstReq");
            }
            return new IMPrivateChatMsgReq(version, userid, maxid, token, isFirstReq, super.buildUnknownFields());
        }

        /**
         * Each setter stores the value as given, null included, and returns this for chaining,
         * e.g. new Builder().version(1).userid(7L).
         */
        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder userid(Long userid) {
            this.userid = userid;
            return this;
        }

        public Builder maxid(Long maxid) {
            this.maxid = maxid;
            return this;
        }

        public Builder token(Long token) {
            this.token = token;
            return this;
        }

        public Builder isFirstReq(Integer isFirstReq) {
            this.isFirstReq = isFirstReq;
            return this;
        }
    }
}
