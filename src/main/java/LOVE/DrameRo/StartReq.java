/*
 * Defines an immutable protobuf message with four required fields (room id, user id, nickname and
 * client type) and optional version info, device id, version string, unique id, channel name and a
 * fromPiaScene flag, along with its Wire adapter. The nested Builder gathers values, and build
 * refuses to create a message unless all four required fields are set. The adapter's decode fills
 * a Builder tag by tag from a ProtoReader and ends with that build, so input that lacks a required
 * tag cannot be decoded. encode and encodedSize go through tags 1 to 10 in the same order with the
 * same null checks, then add the kept unknown bytes. equals and hashCode include those unknown
 * bytes, and the hash is cached after its first computation.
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

public final class StartReq extends Message<StartReq, StartReq.Builder> {
    public static final ProtoAdapter<StartReq> ADAPTER = new ProtoAdapter_StartReq();
    /**
     * These defaults are only exposed as constants. Neither the constructors nor build replace a
     * null optional field with them, so unset fields stay null and are left off the wire.
     */
    public static final String DEFAULT_VERSION = "";
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_ROOMID = 0L;
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    /**
     * The client-type default is shown here, but clientType is required, so build never falls back
     * to this value.
     */
    public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;
    public static final String DEFAULT_CHANNELNAME = "";
    public static final String DEFAULT_DEVICEID = "";
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final Boolean DEFAULT_FROMPIASCENE = false;
    public static final String DEFAULT_NICKNAME = "";
    private static final long serialVersionUID = 0;

    @WireField(
        adapter = "LOVE.Base.VersionInfo#ADAPTER",
        tag = 1
    )
    public final VersionInfo versionInfo;

    /**
     * roomId, userId, nickname and clientType are marked REQUIRED. build enforces them, and
     * equals, hashCode, toString and encode use them with no null check.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 2,
        label = WireField.Label.REQUIRED
    )
    public final Long roomId;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 3,
        label = WireField.Label.REQUIRED
    )
    public final Long userId;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 4,
        label = WireField.Label.REQUIRED
    )
    public final String nickname;

    /**
     * This enum is decoded through its own adapter. An unknown wire value is kept as an unknown
     * field, not stored here, so it leaves this required field null.
     */
    @WireField(
        adapter = "LOVE.Base.ClientType#ADAPTER",
        tag = 5,
        label = WireField.Label.REQUIRED
    )
    public final ClientType clientType;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 6
    )
    public final String deviceId;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 7
    )
    public final String version;

    /**
     * As UINT64, unsigned values above Long.MAX_VALUE come back as negative Longs, and this also
     * applies to roomId and userId.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 8
    )
    public final Long uniqueId;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 9
    )
    public final String channelName;

    /**
     * Being a nullable Boolean separates "absent" (null, not encoded) from an explicit false,
     * which is still written as tag 10.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 10
    )
    public final Boolean fromPiaScene;

    /**
     * This is for locally built messages. It passes the empty ByteString, so unknownFields() is
     * always non-null.
     */
    public StartReq(VersionInfo versionInfo, Long roomId, Long userId, String nickname, ClientType clientType, String deviceId, String version, Long uniqueId, String channelName, Boolean fromPiaScene) {
        this(versionInfo, roomId, userId, nickname, clientType, deviceId, version, uniqueId, channelName, fromPiaScene, ByteString.EMPTY);
    }

    /**
     * Arguments are stored as given. The required-field check lives only in Builder.build, not
     * here.
     */
    public StartReq(VersionInfo versionInfo, Long roomId, Long userId, String nickname, ClientType clientType, String deviceId, String version, Long uniqueId, String channelName, Boolean fromPiaScene, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.nickname = nickname;
        this.clientType = clientType;
        this.deviceId = deviceId;
        this.version = version;
        this.uniqueId = uniqueId;
        this.channelName = channelName;
        this.fromPiaScene = fromPiaScene;
    }

    /**
     * Copies all ten fields and the unknown bytes. Building straight from the result gives an
     * equal message.
     */
    public StartReq.Builder newBuilder() {
        StartReq.Builder builder = new StartReq.Builder();
        builder.versionInfo = this.versionInfo;
        builder.roomId = this.roomId;
        builder.userId = this.userId;
        builder.nickname = this.nickname;
        builder.clientType = this.clientType;
        builder.deviceId = this.deviceId;
        builder.version = this.version;
        builder.uniqueId = this.uniqueId;
        builder.channelName = this.channelName;
        builder.fromPiaScene = this.fromPiaScene;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof StartReq)) {
            return false;
        } else {
            StartReq o = (StartReq)other;
            // The unknown bytes are compared first, so messages whose only difference is their
            // extra tags are unequal. The four required fields are compared directly, and the
            // others through the null-aware Internal.equals.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.versionInfo, o.versionInfo) && this.roomId.equals(o.roomId) && this.userId.equals(o.userId) && this.nickname.equals(o.nickname) && this.clientType.equals(o.clientType) && Internal.equals(this.deviceId, o.deviceId) && Internal.equals(this.version, o.version) && Internal.equals(this.uniqueId, o.uniqueId) && Internal.equals(this.channelName, o.channelName) && Internal.equals(this.fromPiaScene, o.fromPiaScene);
        }
    }

    public int hashCode() {
        // 0 means "not yet computed". The result is kept in the inherited hashCode field so later
        // calls skip the work.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each field multiplies the running value by 37 and adds its own hash, or 0 when null,
            // in the same field order as equals.
            result = result * 37 + (this.versionInfo != null ? this.versionInfo.hashCode() : 0);
            result = result * 37 + this.roomId.hashCode();
            result = result * 37 + this.userId.hashCode();
            result = result * 37 + this.nickname.hashCode();
            result = result * 37 + this.clientType.hashCode();
            result = result * 37 + (this.deviceId != null ? this.deviceId.hashCode() : 0);
            result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            result = result * 37 + (this.channelName != null ? this.channelName.hashCode() : 0);
            result = result * 37 + (this.fromPiaScene != null ? this.fromPiaScene.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.versionInfo != null) {
            builder.append(", versionInfo=").append(this.versionInfo);
        }

        // Required fields are always appended, so the buffer is never empty when the leading ", "
        // is swapped for the class name. A message with only required fields prints as
        // "StartReq{roomId=..., userId=..., nickname=..., clientType=...}".
        builder.append(", roomId=").append(this.roomId);
        builder.append(", userId=").append(this.userId);
        builder.append(", nickname=").append(this.nickname);
        builder.append(", clientType=").append(this.clientType);
        if (this.deviceId != null) {
            builder.append(", deviceId=").append(this.deviceId);
        }

        if (this.version != null) {
            builder.append(", version=").append(this.version);
        }

        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        if (this.channelName != null) {
            builder.append(", channelName=").append(this.channelName);
        }

        if (this.fromPiaScene != null) {
            builder.append(", fromPiaScene=").append(this.fromPiaScene);
        }

        return builder.replace(0, 2, "StartReq{").append('}').toString();
    }

    private static final class ProtoAdapter_StartReq extends ProtoAdapter<StartReq> {
        ProtoAdapter_StartReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StartReq.class);
        }

        public int encodedSize(StartReq value) {
            // This must match encode in both fields and null checks. The sum includes each tag and
            // its value, plus the raw length of the unknown bytes.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname) + ClientType.ADAPTER.encodedSizeWithTag(5, value.clientType) + (value.deviceId != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.deviceId) : 0) + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.version) : 0) + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.uniqueId) : 0) + (value.channelName != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.channelName) : 0) + (value.fromPiaScene != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.fromPiaScene) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, StartReq value) throws IOException {
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }

            // These four are written unconditionally, in tag order after the optional versionInfo.
            // This works because build made sure they are non-null.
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

            if (value.channelName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.channelName);
            }

            if (value.fromPiaScene != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.fromPiaScene);
            }

            // Unknown tags are written last, as they were read, so data this class cannot
            // interpret is passed on.
            writer.writeBytes(value.unknownFields());
        }

        public StartReq decode(ProtoReader reader) throws IOException {
            StartReq.Builder builder = new StartReq.Builder();
            // beginMessage and endMessage must be paired with this token. nextTag signals the end
            // of this message's bytes by returning -1.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    // build throws if any of tags 2 to 5 was missing, or if clientType was left
                    // null by an unknown enum value. In either case the decode fails instead of
                    // returning a partial request.
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    try {
                        builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        break;
                    } catch (EnumConstantNotFoundException e) {
                        // An unrecognised version number becomes an unknown varint under tag 1, so
                        // decoding goes on and the value is kept for re-encoding.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        break;
                    }
                case 2:
                    builder.roomId(ProtoAdapter.UINT64.decode(reader));
                    break;
                case 3:
                    builder.userId(ProtoAdapter.UINT64.decode(reader));
                    break;
                case 4:
                    builder.nickname(ProtoAdapter.STRING.decode(reader));
                    break;
                case 5:
                    try {
                        builder.clientType(ClientType.ADAPTER.decode(reader));
                        break;
                    } catch (EnumConstantNotFoundException e) {
                        // The same fallback applies here. Because clientType is required and stays
                        // null, a request with an unknown client type still fails later, in build.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        break;
                    }
                case 6:
                    builder.deviceId(ProtoAdapter.STRING.decode(reader));
                    break;
                case 7:
                    builder.version(ProtoAdapter.STRING.decode(reader));
                    break;
                case 8:
                    builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                    break;
                case 9:
                    builder.channelName(ProtoAdapter.STRING.decode(reader));
                    break;
                case 10:
                    // If a tag appears more than once, the last value wins, because each setter
                    // simply overwrites the field.
                    builder.fromPiaScene(ProtoAdapter.BOOL.decode(reader));
                    break;
                default:
                    // peekFieldEncoding reports how the unread value is laid out, so its raw
                    // adapter can consume exactly that value and the loop stays aligned on the
                    // next tag.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public StartReq redact(StartReq value) {
            // Known fields, including nickname and deviceId, are copied unchanged. Only the
            // unknown fields are dropped.
            StartReq.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields are public and can be set directly or through the chaining setters. Validation
     * happens only in build.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<StartReq, StartReq.Builder> {
        public Long userId;
        public Long roomId;
        public VersionInfo versionInfo;
        public String nickname;
        public ClientType clientType;
        public String deviceId;
        public String version;
        public Long uniqueId;
        public String channelName;
        public Boolean fromPiaScene;

        public Builder() {
        }

        public StartReq.Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public StartReq.Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public StartReq.Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public StartReq.Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public StartReq.Builder clientType(ClientType clientType) {
            this.clientType = clientType;
            return this;
        }

        public StartReq.Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public StartReq.Builder version(String version) {
            this.version = version;
            return this;
        }

        public StartReq.Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public StartReq.Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public StartReq.Builder fromPiaScene(Boolean fromPiaScene) {
            this.fromPiaScene = fromPiaScene;
            return this;
        }

        public StartReq build() {
            // All four required fields must be non-null. The check is for null only, so an empty
            // nickname or a zero roomId passes.
            if (this.roomId != null && this.userId != null && this.nickname != null && this.clientType != null) {
                return new StartReq(this.versionInfo, this.roomId, this.userId, this.nickname, this.clientType, this.deviceId, this.version, this.uniqueId, this.channelName, this.fromPiaScene, this.buildUnknownFields());
            } else {
                // Internal.missingRequiredFields is given value and name pairs and builds the
                // exception that lists just the null ones. For example, if only nickname is
                // missing, it names nickname alone.
                throw Internal.missingRequiredFields(this.roomId, "roomId", this.userId, "userId", this.nickname, "nickname", this.clientType, "clientType");
            }
        }
    }
}
