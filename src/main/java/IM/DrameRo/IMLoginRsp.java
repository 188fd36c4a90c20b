/*
 * A login response message built on the Wire protobuf runtime. It holds a result code, server
 * time, login token, user id, client type and a repeated list of login server entries, plus
 * optional version, architecture and attachment fields. The nested Builder collects values and
 * checks the required ones in build(). The private adapter writes the fields in tag order,
 * computes their encoded size, and decodes bytes back through a Builder. Unrecognized tags and
 * unknown enum numbers are kept as unknown fields so that re-encoding preserves them.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ClientType;
import IM.Base.LoginCSInfo;
import IM.Base.ResultCode;
import IM.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Instances are immutable; they are created either through Builder.build() or by decoding through
 * ADAPTER.
 */
public final class IMLoginRsp extends Message<IMLoginRsp, IMLoginRsp.Builder> {
    public static final String DEFAULT_LOGINTOKEN = "";
    private static final long serialVersionUID = 0;
    /**
     * The single adapter instance is passed to the superclass by every constructor, and it is what
     * encode(), decode() and redact() run through.
     */
    public static final ProtoAdapter<IMLoginRsp> ADAPTER = new ProtoAdapter_IMLoginRsp();
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;
    public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;
    public static final Integer DEFAULT_SERVERTIME = 0;
    public static final Long DEFAULT_USERID = 0L;
    public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;
    /**
     * DEFAULT_ATTACHMENT reuses DEFAULT_USERID, so both hold 0L.
     */
    public static final Long DEFAULT_ATTACHMENT = DEFAULT_USERID;
    @WireField(tag = 1, adapter = "IM.Base.VersionInfo#ADAPTER")
    public final VersionInfo versionInfo;
    /**
     * Fields labelled REQUIRED are exactly the five that Builder.build() rejects when null;
     * versionInfo, archInfo and attachment may stay null, and loginCSInfo is a list that may be
     * empty.
     */
    @WireField(tag = 2, adapter = "IM.Base.ResultCode#ADAPTER", label= WireField.Label.REQUIRED)
    public final ResultCode resultCode;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label= WireField.Label.REQUIRED)
    public final Integer serverTime;
    @WireField(tag = 4,adapter = "com.squareup.wire.ProtoAdapter#STRING", label= WireField.Label.REQUIRED)
    public final String loginToken;
    @WireField(tag = 6,adapter = "com.squareup.wire.ProtoAdapter#UINT64",label=WireField.Label.REQUIRED)
    public final Long userId;
    @WireField(tag = 7,adapter = "IM.Base.ClientType#ADAPTER",label=WireField.Label.REQUIRED)
    public final ClientType clientType;
    /**
     * Repeated field: each element goes on the wire as its own tag-8 entry.
     */
    @WireField(tag = 8,adapter = "IM.Base.LoginCSInfo#ADAPTER",label = WireField.Label.REPEATED)
    public final List<LoginCSInfo> loginCSInfo;
    @WireField(tag = 9,adapter = "IM.Base.ArchInfo#ADAPTER")
    public final ArchInfo archInfo;
    @WireField(tag = 10,adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long attachment;

    public IMLoginRsp(VersionInfo versionInfo, ResultCode resultCode, Integer serverTime, String loginToken,
                      Long userId, ClientType clientType, List<LoginCSInfo> loginCSInfo, ArchInfo archInfo, Long attachment) {
        // Delegates with ByteString.EMPTY, so a message made this way carries no unknown fields.
        this(versionInfo, resultCode, serverTime, loginToken, userId, clientType,loginCSInfo,archInfo,attachment,ByteString.EMPTY);
    }

    public IMLoginRsp(VersionInfo versionInfo, ResultCode resultCode, Integer serverTime, String loginToken,
                      Long userId, ClientType clientType, List<LoginCSInfo> loginCSInfo, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.serverTime = serverTime;
        this.loginToken = loginToken;
        this.userId = userId;
        this.clientType = clientType;
        // Stores an unmodifiable copy, so later changes to the caller's list, such as the
        // Builder's, do not reach this message.
        this.loginCSInfo = Internal.immutableCopyOf("loginCSInfo", loginCSInfo);
        this.archInfo = archInfo;
        this.attachment = attachment;
    }

    @Override
    public Builder newBuilder() {
        IMLoginRsp.Builder builder = new IMLoginRsp.Builder();
        builder.versionInfo = versionInfo;
        builder.resultCode = resultCode;
        builder.serverTime = serverTime;
        builder.loginToken = loginToken;
        builder.userId = userId;
        builder.clientType = clientType;
        // Gives the builder its own mutable copy of the list, so additions made on the builder
        // never touch this immutable message.
        builder.loginCSInfo = Internal.copyOf("loginCSInfo",loginCSInfo);
        builder.archInfo = archInfo;
        builder.attachment = attachment;
        // Carries unknown fields over, so a message rebuilt from this builder still re-encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof IMLoginRsp)) {
            return false;
        }
        IMLoginRsp rsp = (IMLoginRsp)o;
        // Required fields are dereferenced directly because build() guarantees they are non-null;
        // the three optional fields go through the null-safe Internal.equals. Unknown fields take
        // part, so two messages with equal known fields but different unknown bytes are not equal.
        return this.unknownFields().equals(rsp.unknownFields()) && Internal.equals(this.versionInfo, rsp.versionInfo) && this.resultCode.equals(rsp.resultCode) && this.serverTime.equals(rsp.serverTime) && this.loginToken.equals(rsp.loginToken) && this.userId.equals(rsp.userId) && this.clientType.equals(rsp.clientType) && this.loginCSInfo.equals(rsp.loginCSInfo)
                && Internal.equals(this.archInfo, rsp.archInfo) && Internal.equals(this.attachment, rsp.attachment);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not computed yet. A
        // message whose real hash is 0 therefore recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            int unknownHash = this.unknownFields().hashCode() * 37;
            VersionInfo versionInfo = this.versionInfo;
            int fieldHash = (versionInfo != null ? versionInfo.hashCode():0);
            // Each field hash is folded in as result * 37 + next, so field order matters. Null
            // optional fields contribute 0.
            result = (((((((fieldHash + unknownHash) * 37 + this.resultCode.hashCode()) * 37
                    + this.serverTime.hashCode()) * 37 +  this.loginToken.hashCode()) * 37
                    + this.userId.hashCode() ) * 37 + this.clientType.hashCode()) * 37
                    +this.loginCSInfo.hashCode()) * 37;
            ArchInfo archInfo = this.archInfo;
            fieldHash = (archInfo !=null ? archInfo.hashCode() : 0);
            result = result + fieldHash;
            Long attachment = this.attachment;
            fieldHash = (attachment != null ? attachment.hashCode() : 0);
            result = result * 37 + fieldHash;
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part is written with a leading ", ", and the last step swaps the first two
        // characters for the class name. For example ", resultCode=X, serverTime=5" becomes
        // "IMLoginRsp{resultCode=X, serverTime=5}". resultCode is always appended, so there are
        // always at least two characters to replace.
        StringBuilder builder = new StringBuilder();
        if (this.versionInfo != null) {
            builder.append(", versionInfo=").append(this.versionInfo);
        }
        builder.append(", resultCode=").append(this.resultCode);
        builder.append(", serverTime=").append(this.serverTime);
        builder.append(", loginToken=").append(this.loginToken);
        builder.append(", userId=").append(this.userId);
        builder.append(", clientType=").append(this.clientType);
        // An empty list and null optional fields are left out of the text entirely.
        if (!this.loginCSInfo.isEmpty()) {
            builder.append(", loginCSInfo=").append(this.loginCSInfo);
        }
        if (this.archInfo != null) {
            builder.append(", archInfo=").append(this.archInfo);
        }
        if (this.attachment != null) {
            builder.append(", attachment=").append(this.attachment);
        }

        return builder.replace(0, 2, "IMLoginRsp{").append('}').toString();
    }

    /**
     * Fields are public and mutable; decode() writes to loginCSInfo directly through add().
     */
    public static final class Builder extends Message.Builder<IMLoginRsp, Builder> {
        public VersionInfo versionInfo;
        public ResultCode resultCode;
        public Integer serverTime;
        public String loginToken;
        public Long userId;
        public ClientType clientType;
        public List<LoginCSInfo> loginCSInfo;
        public ArchInfo archInfo;
        public Long attachment;

        public Builder() {
            // Starting with an empty mutable list lets decode() append entries without a null
            // check.
            this.loginCSInfo = Internal.newMutableList();
        }

        public Builder archInfo(ArchInfo archinfo) {
            this.archInfo = archinfo;
            return this;
        }

        public Builder attachment(Long attachment) {
            this.attachment = attachment;
            return this;
        }

        public Builder clientType(ClientType clientType) {
            this.clientType =clientType;
            return this;
        }

        public Builder loginCSInfo(List<LoginCSInfo> loginCSInfo) {
            // Throws if any element is null. The list is kept by reference, not copied, until
            // build() makes the message's immutable copy.
            Internal.checkElementsNotNull(loginCSInfo);
            this.loginCSInfo = loginCSInfo;
            return this;
        }

        public Builder loginToken(String loginToken) {
            this.loginToken = loginToken;
            return this;
        }

        public Builder resultCode(ResultCode resultCode){
            this.resultCode = resultCode;
            return this;
        }

        public Builder serverTime(Integer serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        @Override
        public IMLoginRsp build() {
            // All five required fields must be set. A message decoded without any one of tags 2,
            // 3, 4, 6 or 7 fails here.
            if (this.resultCode  == null || this.serverTime == null
                    || this.loginToken == null || this.userId == null
                    || this.clientType == null) {
                // Throws an exception naming whichever of the listed fields are null.
                throw Internal.missingRequiredFields(this.resultCode,"resultCode",this.serverTime,"serverTime",
                        this.loginToken,"loginToken",this.userId,"userId",this.clientType,"clientType");
            } else {
                return new IMLoginRsp(this.versionInfo,this.resultCode,this.serverTime,this.loginToken,this.userId,this.clientType,
                        this.loginCSInfo,this.archInfo,this.attachment,this.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_IMLoginRsp extends ProtoAdapter <IMLoginRsp> {
        ProtoAdapter_IMLoginRsp() {
            // Length-delimited encoding, because the message is embedded in other messages as a
            // byte block.
            super(FieldEncoding.LENGTH_DELIMITED, IMLoginRsp.class);
        }

        @Override
        public int encodedSize(IMLoginRsp loginRsp) {
            // Must add up exactly what encode() writes, because the writer relies on this size
            // when the message is nested. Each optional field counts only when non-null, just as
            // encode() writes it only then.
            int size = 0;
            if (loginRsp.versionInfo != null) {
                // Plain assignment is enough here because size is still 0.
                size = VersionInfo.ADAPTER.encodedSizeWithTag(1,loginRsp.versionInfo);
            }
            size += ResultCode.ADAPTER.encodedSizeWithTag(2,loginRsp.resultCode);
            size += ProtoAdapter.UINT32.encodedSizeWithTag(3,loginRsp.serverTime);
            size += ProtoAdapter.STRING.encodedSizeWithTag(4,loginRsp.loginToken);
            size += ProtoAdapter.UINT64.encodedSizeWithTag(6,loginRsp.userId);
            size += ClientType.ADAPTER.encodedSizeWithTag(7,loginRsp.clientType);
            // For an empty list the repeated adapter counts nothing, matching encode(), which
            // writes nothing.
            size += LoginCSInfo.ADAPTER.asRepeated().encodedSizeWithTag(8,loginRsp.loginCSInfo);
            size += (loginRsp.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(9,loginRsp.archInfo): 0);
            size += (loginRsp.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10,loginRsp.attachment): 0);

            // The unknown-field bytes are written verbatim, so their raw length is added.
            return size + loginRsp.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IMLoginRsp loginRsp) throws IOException {
            // Fields are written in ascending tag order and unknown fields are appended last.
            if (loginRsp.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer,1,loginRsp.versionInfo);
            }
            ResultCode.ADAPTER.encodeWithTag(writer,2,loginRsp.resultCode);
            ProtoAdapter.UINT32.encodeWithTag(writer,3,loginRsp.serverTime);
            ProtoAdapter.STRING.encodeWithTag(writer,4,loginRsp.loginToken);
            ProtoAdapter.UINT64.encodeWithTag(writer,6,loginRsp.userId);
            ClientType.ADAPTER.encodeWithTag(writer,7,loginRsp.clientType);
            LoginCSInfo.ADAPTER.asRepeated().encodeWithTag(writer,8,loginRsp.loginCSInfo);
            if (loginRsp.archInfo != null) {
                ArchInfo.ADAPTER.encodeWithTag(writer,9,loginRsp.archInfo);
            }
            if (loginRsp.attachment != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer,10,loginRsp.attachment);
            }
            writer.writeBytes(loginRsp.unknownFields());
        }

        @Override
        public IMLoginRsp decode(ProtoReader reader) throws IOException {
            IMLoginRsp.Builder builder = new IMLoginRsp.Builder();
            // The token returned by beginMessage must be handed to endMessage below to close this
            // nested message.
            long token = reader.beginMessage();

            while (true) {
                int tag;
                // nextTag() returns -1 once the message's bytes are used up, which ends the loop.
                while ((tag = reader.nextTag()) != -1) {
                    try {
                        switch (tag) {
                            case 1:
                                // unknown enum values are kept through the outer catch
                                builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                                break;
                            case 2:
                                try {
                                    // If the number on the wire matches no ResultCode constant, it
                                    // is kept as a varint unknown field and resultCode stays null.
                                    // build() then rejects the message as missing resultCode.
                                    builder.resultCode(ResultCode.ADAPTER.decode(reader));
                                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                    // e.value is the raw enum number read from the wire; widening
                                    // it to long stores it as a varint unknown field.
                                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                }
                                break;
                            case 3:
                                builder.serverTime(ProtoAdapter.UINT32.decode(reader));
                                break;
                            case 4:
                                builder.loginToken(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 6:
                                builder.userId(ProtoAdapter.UINT64.decode(reader));
                                break;
                            case 7:
                                try {
                                    // The same rule applies to clientType: an unknown number is
                                    // preserved as an unknown field, and build() then fails on the
                                    // missing required field.
                                    builder.clientType(ClientType.ADAPTER.decode(reader));
                                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                }
                                break;
                            case 8:
                                // Each tag-8 occurrence appends one entry, so repeated entries
                                // keep their wire order.
                                builder.loginCSInfo.add(LoginCSInfo.ADAPTER.decode(reader));
                                break;
                            case 9:
                                builder.archInfo(ArchInfo.ADAPTER.decode(reader));
                                break;
                            case 10:
                                builder.attachment(ProtoAdapter.UINT64.decode(reader));
                                break;
                            default:
                                // Unrecognized tags are decoded with the raw adapter for their
                                // wire encoding and stored, so they are re-emitted unchanged by
                                // encode().
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                builder.addUnknownField(tag, fieldEncoding,fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }

                reader.endMessage(token);
                // Required-field checks happen only now, after every tag has been read.
                return builder.build();
            }
        }

        @Override
        public IMLoginRsp redact(IMLoginRsp message) {
            // Works on a builder copy, so the original message is unchanged. List elements and
            // archInfo are redacted through their own adapters, and unknown fields are dropped.
            // Scalars, enums and the token are passed through unchanged.
            IMLoginRsp.Builder builder = message.newBuilder();
            Internal.redactElements(builder.loginCSInfo,LoginCSInfo.ADAPTER);

            if (builder.archInfo != null) {
                builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
