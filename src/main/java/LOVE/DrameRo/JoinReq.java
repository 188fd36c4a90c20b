/*
 * Defines an immutable protobuf message for a request to join a voice room, carrying room, user,
 * nickname and client type plus optional device, version, unique id and mic position. A message is
 * built either directly through a constructor or through Builder, whose build() rejects a missing
 * room id, user id, nickname or client type. The nested adapter turns a message into wire bytes
 * and back; decoding fills a Builder and calls build(), so decoded input passes the same
 * required-field check. Fields the schema does not know are kept as raw unknown fields and written
 * back out, so they survive a decode and re-encode round trip.
 */
package LOVE.DrameRo;

import LOVE.Base.ClientType;
import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 进语音房的请求，join请求，加入语音房
 */
public final class JoinReq extends Message<JoinReq, JoinReq.Builder> {
    /**
     * One shared adapter handed to every instance through the super constructor; Wire uses it for
     * encode, decode, size and redaction of this type.
     */
    public static final ProtoAdapter<JoinReq> ADAPTER = new ProtoAdapter_JoinReq();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied by the constructor or build(); an optional field left unset
     * stays null and is left out of the encoded bytes.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Long DEFAULT_ROOMID = 0L;

    public static final Long DEFAULT_USERID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

    public static final String DEFAULT_DEVICEID = "";

    public static final String DEFAULT_VERSION = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_MICNO = 0;

    /**
     * 协议版本号
     */
    @WireField(
            adapter = "LOVE.Base.VersionInfo#ADAPTER",
            tag = 1
    )
    public final VersionInfo versionInfo;

    /**
     * 房间ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Long roomId;

    /**
     * 进房间用户 ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Long userId;

    /**
     * 昵称
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 4
    )
    public final String nickname;

    /**
     * 客户端类型
     */
    @WireField(
            adapter = "LOVE.Base.ClientType#ADAPTER",
            label = WireField.Label.REQUIRED,
            tag = 5
    )
    public final ClientType clientType;

    /**
     * 设备唯一标识ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String deviceId;

    /**
     * 客户端版本号
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String version;

    /**
     * 唯一ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 8
    )
    public final Long uniqueId;

    /**
     * 麦位号
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 9
    )
    public final Integer micNo;

    /**
     * Same as the full constructor with no unknown fields.
     */
    public JoinReq(VersionInfo versionInfo, Long roomId, Long userId, String nickname, ClientType clientType,
            String deviceId, String version, Long uniqueId, Integer micNo) {
        this(versionInfo, roomId, userId, nickname, clientType, deviceId, version, uniqueId, micNo, ByteString.EMPTY);
    }

    public JoinReq(VersionInfo versionInfo, Long roomId, Long userId, String nickname, ClientType clientType,
            String deviceId, String version, Long uniqueId, Integer micNo, ByteString unknownFields) {
        // Nothing here checks for null; only Builder.build() enforces the required fields, and
        // equals, hashCode and encode dereference them without a null test, so direct callers must
        // pass non-null roomId, userId, nickname and clientType.
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.nickname = nickname;
        this.clientType = clientType;
        this.deviceId = deviceId;
        this.version = version;
        this.uniqueId = uniqueId;
        this.micNo = micNo;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling build() on the result unchanged
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.roomId = roomId;
        builder.userId = userId;
        builder.nickname = nickname;
        builder.clientType = clientType;
        builder.deviceId = deviceId;
        builder.version = version;
        builder.uniqueId = uniqueId;
        builder.micNo = micNo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JoinReq)) return false;
        JoinReq o = (JoinReq) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognised bytes are not equal; required fields use plain equals because
        // they are expected non-null, optional ones use the null-tolerant helper.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && nickname.equals(o.nickname)
                && clientType.equals(o.clientType)
                && Internal.equals(deviceId, o.deviceId)
                && Internal.equals(version, o.version)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(micNo, o.micNo);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose real hash is 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with 0
            // for a null optional field, so field order affects the result.
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + roomId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + nickname.hashCode();
            result = result * 37 + clientType.hashCode();
            result = result * 37 + (deviceId != null ? deviceId.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part starts with ", "; because roomId is always appended the buffer is never
        // empty, and the final replace swaps the first ", " for the class prefix, giving for
        // example "JoinReq{roomId=5, userId=7, nickname=a, clientType=…}".
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", roomId=").append(roomId);
        builder.append(", userId=").append(userId);
        builder.append(", nickname=").append(nickname);
        builder.append(", clientType=").append(clientType);
        if (deviceId != null) builder.append(", deviceId=").append(deviceId);
        if (version != null) builder.append(", version=").append(version);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (micNo != null) builder.append(", micNo=").append(micNo);
        return builder.replace(0, 2, "JoinReq{").append('}').toString();
    }

    /**
     * Mutable and not tied to one message; fields can be set directly or through the chained
     * setters, and build() may be called more than once.
     */
    public static final class Builder extends Message.Builder<JoinReq, Builder> {
        public VersionInfo versionInfo;

        public Long roomId;

        public Long userId;

        public String nickname;

        public ClientType clientType;

        public String deviceId;

        public String version;

        public Long uniqueId;

        public Integer micNo;

        public Builder() {
        }

        /**
         * 协议版本号
         */
        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        /**
         * 房间ID
         */
        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * 进房间用户 ID
         */
        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * 昵称
         */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * 客户端类型
         */
        public Builder clientType(ClientType clientType) {
            this.clientType = clientType;
            return this;
        }

        /**
         * 设备唯一标识ID
         */
        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * 客户端版本号
         */
        public Builder version(String version) {
            this.version = version;
            return this;
        }

        /**
         * 唯一ID
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * 麦位号
         */
        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        @Override
        public JoinReq build() {
            // Optional fields may stay null, but all four required ones must be set before
            // building.
            if (roomId == null
                    || userId == null
                    || nickname == null
                    || clientType == null) {
                // The thrown exception lists by name every required field that is still null, not
                // just the first.
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userId, "userId",
                        nickname, "nickname",
                        clientType, "clientType");
            }
            // Attaches any raw fields collected through addUnknownField, such as those gathered
            // during decode.
            return new JoinReq(versionInfo, roomId, userId, nickname, clientType, deviceId, version, uniqueId, micNo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_JoinReq extends ProtoAdapter<JoinReq> {
        ProtoAdapter_JoinReq() {
            // Length-delimited because an embedded message of this type is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, JoinReq.class);
        }

        @Override
        public int encodedSize(JoinReq value) {
            // Must match encode byte for byte, since the writer relies on it for length prefixes;
            // for example roomId 5 under tag 2 costs one tag byte plus one varint byte, 2 in all,
            // while a null optional field adds 0.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname)
                    + ClientType.ADAPTER.encodedSizeWithTag(5, value.clientType)
                    + (value.deviceId != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.deviceId) : 0)
                    + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.version) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.uniqueId) : 0)
                    + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.micNo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, JoinReq value) throws IOException {
            // Fields are written in tag order; optional ones only when non-null, required ones
            // unconditionally.
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname);
            ClientType.ADAPTER.encodeWithTag(writer, 5, value.clientType);
            if (value.deviceId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.deviceId);
            }
            if (value.version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.version);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.uniqueId);
            }
            if (value.micNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.micNo);
            }
            // Unknown fields are appended verbatim after the known ones, which is why encodedSize
            // adds their raw size.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public JoinReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once the loop finishes, so
            // the reader can confirm the message's bytes were fully consumed.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are exhausted; a tag seen twice simply
            // overwrites the earlier value on the Builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // An enum number with no matching constant does not fail decoding; it
                            // is kept as an unknown varint field so re-encoding still carries it.
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        builder.roomId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        try {
                            // If the client type number is unrecognised, clientType stays null and
                            // the build() call at the end throws, even though the raw value was
                            // saved.
                            builder.clientType(ClientType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 6: {
                        builder.deviceId(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.version(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 8: {
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 9: {
                        builder.micNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read with the generic adapter for its wire encoding and
                        // stored unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Building here applies the required-field check, so bytes lacking tag 2, 3, 4 or 5
            // fail to decode.
            return builder.build();
        }

        @Override
        public JoinReq redact(JoinReq value) {
            // Redaction keeps every known field and drops only the unknown bytes; the rebuild
            // re-runs the required-field check.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
