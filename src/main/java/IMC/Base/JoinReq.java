/*
 * Models a join request made of nine required values: a version, an app id, a user id, a token and
 * its creation time, a client type, a device id, a unique id and an UpdateStatus. It converts the
 * request to and from protobuf wire format with Wire. Values are gathered in the Builder, and
 * build() refuses to produce a message unless all nine are set, so decoded input lacking any of
 * them fails. The private adapter decodes tag by tag into a Builder, while encode and encodedSize
 * must list the same tags and types in the same order. Unknown tags are retained and written back
 * after the known fields.
 */
package IMC.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class JoinReq extends Message<JoinReq, JoinReq.Builder> {
    public static final ProtoAdapter<JoinReq> ADAPTER = new ProtoAdapter_JoinReq();
    public static final String DEFAULT_APPID = "";
    public static final String DEFAULT_DEVICEID = "";
    public static final String DEFAULT_TOKEN = "";
    public static final Integer DEFAULT_VERSION = 0;
    public static final Long DEFAULT_USERID = 0L;
    /**
     * Chained from DEFAULT_USERID, so this default and DEFAULT_UNIQUEID below are both 0L.
     */
    public static final Long DEFAULT_TOKENCREATETIME = DEFAULT_USERID;
    /**
     * Takes 0 from DEFAULT_VERSION.
     */
    public static final Integer DEFAULT_CLIENTTYPE = DEFAULT_VERSION;
    public static final Long DEFAULT_UNIQUEID = DEFAULT_TOKENCREATETIME;
    private static final long serialVersionUID = 0L;
    /**
     * INT32 encodes a negative number as a ten-byte varint, so version -1 costs 11 bytes with its
     * key. Values from 0 to 127 take one byte plus the key.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer version;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String appId;
    /**
     * Unsigned on the wire: the Long's 64 bits are written as they are. A negative Java value
     * therefore stands for a number above Long.MAX_VALUE and takes ten varint bytes.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String token;
    /**
     * Signed INT64, unlike userId, so a negative value is kept as a negative number when decoded.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long tokenCreateTime;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer clientType;
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String deviceId;
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uniqueId;
    /**
     * Encoded and decoded through UpdateStatus's own adapter. It is the only field that redact
     * passes on for redaction.
     */
    @WireField(
            tag = 9,
            adapter = "IMC.Base.UpdateStatus#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final UpdateStatus status;

    public JoinReq(Integer version, String appId, Long userId, String token, Long tokenCreateTime,
                   Integer clientType, String deviceId, Long uniqueId, UpdateStatus status) {
        // Convenience constructor for a request with no unknown fields; it delegates with an empty
        // byte string.
        this(version, appId, userId, token, tokenCreateTime, clientType, deviceId, uniqueId, status, ByteString.EMPTY);
    }

    public JoinReq(Integer version, String appId, Long userId, String token, Long tokenCreateTime,
                   Integer clientType, String deviceId, Long uniqueId, UpdateStatus status,
                   ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.version = version;
        this.appId = appId;
        this.userId = userId;
        this.token = token;
        this.tokenCreateTime = tokenCreateTime;
        this.clientType = clientType;
        this.deviceId = deviceId;
        this.uniqueId = uniqueId;
        this.status = status;
    }

    @Override
    public Builder newBuilder() {
        // Copies all nine fields and the unknown fields, so a caller can change one value and call
        // build() again without supplying the rest.
        Builder builder = new Builder();
        builder.version = version;
        builder.appId = appId;
        builder.userId = userId;
        builder.token = token;
        builder.tokenCreateTime = tokenCreateTime;
        builder.clientType = clientType;
        builder.deviceId = deviceId;
        builder.uniqueId = uniqueId;
        builder.status = status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof JoinReq)) {
            return false;
        }
        JoinReq o = (JoinReq) other;
        // Unknown fields are compared first and count toward equality. Each field's equals is then
        // called directly, which relies on all nine being non-null, as build() enforces.
        return unknownFields().equals(o.unknownFields())
                && version.equals(o.version)
                && appId.equals(o.appId)
                && userId.equals(o.userId)
                && token.equals(o.token)
                && tokenCreateTime.equals(o.tokenCreateTime)
                && clientType.equals(o.clientType)
                && deviceId.equals(o.deviceId)
                && uniqueId.equals(o.uniqueId)
                && status.equals(o.status);
    }

    @Override
    public int hashCode() {
        // Folds each field into the running value by multiplying by 37 and adding the field's
        // hash, in a fixed field order. The total is cached in the inherited field and recomputed
        // only while it is 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + version.hashCode();
            result = result * 37 + appId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + token.hashCode();
            result = result * 37 + tokenCreateTime.hashCode();
            result = result * 37 + clientType.hashCode();
            result = result * 37 + deviceId.hashCode();
            result = result * 37 + uniqueId.hashCode();
            result = result * 37 + status.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Appends every field, token included, each with a leading ", ", then swaps the first two
        // characters for "JoinReq{". With version 1 the text starts JoinReq{version=1, appId=.
        StringBuilder builder = new StringBuilder();
        builder.append(", version=").append(version);
        builder.append(", appId=").append(appId);
        builder.append(", userId=").append(userId);
        builder.append(", token=").append(token);
        builder.append(", tokenCreateTime=").append(tokenCreateTime);
        builder.append(", clientType=").append(clientType);
        builder.append(", deviceId=").append(deviceId);
        builder.append(", uniqueId=").append(uniqueId);
        builder.append(", status=").append(status);
        return builder.replace(0, 2, "JoinReq{").append('}').toString();
    }

    /**
     * Mutable holder whose public fields may be set directly or through the chaining setters.
     * Nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<JoinReq, Builder> {
        public Integer version;

        public String appId;

        public Long userId;

        public String token;

        public Long tokenCreateTime;

        public Integer clientType;

        public String deviceId;

        public Long uniqueId;

        public UpdateStatus status;

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder tokenCreateTime(Long tokenCreateTime) {
            this.tokenCreateTime = tokenCreateTime;
            return this;
        }

        public Builder clientType(Integer clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder status(UpdateStatus status) {
            this.status = status;
            return this;
        }

        @Override
        public JoinReq build() {
            // Any of the nine left null aborts the build, and missingRequiredFields names each
            // missing field in the exception it returns.
            if (version == null
                    || appId == null
                    || userId == null
                    || token == null
                    || tokenCreateTime == null
                    || clientType == null
                    || deviceId == null
                    || uniqueId == null
                    || status == null) {
                throw Internal.missingRequiredFields(version, "version",
                        appId, "appId",
                        userId, "userId",
                        token, "token",
                        tokenCreateTime, "tokenCreateTime",
                        clientType, "clientType",
                        deviceId, "deviceId",
                        uniqueId, "uniqueId",
                        status, "status");
            }
            // Attaches the unknown fields gathered during decode or copied by newBuilder.
            return new JoinReq(version, appId, userId, token, tokenCreateTime, clientType, deviceId, uniqueId, status, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_JoinReq extends ProtoAdapter<JoinReq> {
        ProtoAdapter_JoinReq() {
            // Declares the message as length-delimited, which is how it is framed when nested
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, JoinReq.class);
        }

        @Override
        public JoinReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This local token is the reader's bookkeeping value for the current message,
            // unrelated to the token field. It must be handed back to endMessage.
            long token = reader.beginMessage();
            // Tags may arrive in any order. A repeated tag replaces the earlier value, since every
            // field here holds a single value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.version(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.appId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.token(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.tokenCreateTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.clientType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.deviceId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.uniqueId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 9:
                        // Hands the whole nested value to UpdateStatus's adapter; any exception it
                        // throws propagates out of decode.
                        builder.status(UpdateStatus.ADAPTER.decode(reader));
                        break;
                    default: {
                        // Tags beyond 1 to 9 are read raw by wire type and kept as unknown fields
                        // rather than discarded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fails if any of tags 1 to 9 was absent from the input.
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, JoinReq value) throws IOException {
            // Writes all nine tags unconditionally in ascending order, because build() guarantees
            // none is null, then appends the unknown bytes.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.token);
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.tokenCreateTime);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.clientType);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.deviceId);
            ProtoAdapter.INT64.encodeWithTag(writer, 8, value.uniqueId);
            UpdateStatus.ADAPTER.encodeWithTag(writer, 9, value.status);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(JoinReq value) {
            // Must match encode's output exactly. For instance, an appId of three ASCII characters
            // adds 5 bytes: one key byte, one length byte and three UTF-8 bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.token)
                    + ProtoAdapter.INT64.encodedSizeWithTag(5, value.tokenCreateTime)
                    + ProtoAdapter.INT32.encodedSizeWithTag(6, value.clientType)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.deviceId)
                    + ProtoAdapter.INT64.encodedSizeWithTag(8, value.uniqueId)
                    + UpdateStatus.ADAPTER.encodedSizeWithTag(9, value.status)
                    + value.unknownFields().size();
        }

        @Override
        public JoinReq redact(JoinReq value) {
            Builder builder = value.newBuilder();
            // Only status goes through redaction. The token, ids and other strings are copied
            // unchanged, and the unknown fields are cleared next.
            builder.status = UpdateStatus.ADAPTER.redact(builder.status);
            builder.clearUnknownFields();
            // build() succeeds here because every required value was copied from a built message.
            return builder.build();
        }
    }
}
