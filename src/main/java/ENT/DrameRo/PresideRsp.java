/*
 * Wire-generated protobuf response message with a required int32 result code at tag 1, plus
 * optional reason, SDK info, user status, mute type and unsigned 64-bit id at tags 2 to 6.
 * Instances are immutable and are created through Builder, whose build rejects a missing
 * resultCode. The shared ADAPTER encodes and decodes these messages, calling the SdkInfo,
 * UserStatus and MuteType adapters for those fields. Unrecognized tags and enum numbers are kept
 * as unknownFields bytes.
 */
package ENT.DrameRo;

import RM.Base.MuteType;
import RM.Base.SdkInfo;
import RM.Base.UserStatus;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PresideRsp extends Message<PresideRsp, PresideRsp.Builder> {
    /**
     * Defaults for the fields. This class never applies them, so an unset optional field stays
     * null and is not encoded.
     */
    public static final String DEFAULT_REASON = "";
    public static final ProtoAdapter<PresideRsp> ADAPTER = new ProtoAdapter_PresideRsp();
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final UserStatus DEFAULT_STATUS = UserStatus.USER_STATUS_OFFLINE;
    public static final MuteType DEFAULT_MUTETYPE = MuteType.MUTE_TYPE_UNMUTE;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String reason;
    @WireField(adapter = "RM.Base.SdkInfo#ADAPTER", tag = 3)
    public final SdkInfo sdkInfo;
    @WireField(adapter = "RM.Base.MuteType#ADAPTER", tag = 5)
    public final MuteType muteType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 6)
    public final Long uniqueId;
    /**
     * Required field: build throws when it is null, and encode writes it even when its value is 0.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer resultCode;
    @WireField(adapter = "RM.Base.UserStatus#ADAPTER", tag = 4)
    public final UserStatus status;

    public PresideRsp(Integer resultCode2, String reason2, SdkInfo sdkInfo2, UserStatus status2, MuteType muteType2, Long uniqueId2) {
        this(resultCode2, reason2, sdkInfo2, status2, muteType2, uniqueId2, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given. This constructor does not check resultCode for null; only
     * Builder.build does.
     */
    public PresideRsp(Integer resultCode2, String reason2, SdkInfo sdkInfo2, UserStatus status2, MuteType muteType2, Long uniqueId2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode2;
        this.reason = reason2;
        this.sdkInfo = sdkInfo2;
        this.status = status2;
        this.muteType = muteType2;
        this.uniqueId = uniqueId2;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        builder.sdkInfo = this.sdkInfo;
        builder.status = this.status;
        builder.muteType = this.muteType;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PresideRsp)) {
            return false;
        }
        PresideRsp o = (PresideRsp) other;
        // resultCode is compared with equals directly, so this relies on it being non-null, as
        // build ensures. The optional fields use the null-tolerant Internal.equals.
        if (unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason) && Internal.equals(this.sdkInfo, o.sdkInfo) && Internal.equals(this.status, o.status) && Internal.equals(this.muteType, o.muteType) && Internal.equals(this.uniqueId, o.uniqueId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i = 0;
        // Folds the unknown bytes and each field in declaration order, multiplying by 37 between
        // steps. A null optional field contributes 0. The result is cached in the inherited
        // hashCode field, where 0 means not yet computed.
        int result2 = ((((((((((unknownFields().hashCode() * 37) + this.resultCode.hashCode()) * 37) + (this.reason != null ? this.reason.hashCode() : 0)) * 37) + (this.sdkInfo != null ? this.sdkInfo.hashCode() : 0)) * 37) + (this.status != null ? this.status.hashCode() : 0)) * 37) + (this.muteType != null ? this.muteType.hashCode() : 0)) * 37;
        if (this.uniqueId != null) {
            i = this.uniqueId.hashCode();
        }
        int result3 = result2 + i;
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // resultCode is always printed because it is required. Its leading ", " is replaced by the
        // class prefix at the end.
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        if (this.reason != null) {
            builder.append(", reason=");
            builder.append(this.reason);
        }
        if (this.sdkInfo != null) {
            builder.append(", sdkInfo=");
            builder.append(this.sdkInfo);
        }
        if (this.status != null) {
            builder.append(", status=");
            builder.append(this.status);
        }
        if (this.muteType != null) {
            builder.append(", muteType=");
            builder.append(this.muteType);
        }
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        return builder.replace(0, 2, "PresideRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PresideRsp, Builder> {
        public MuteType muteType;
        public String reason;
        public Integer resultCode;
        public SdkInfo sdkInfo;
        public UserStatus status;
        public Long uniqueId;

        public Builder muteType(MuteType muteType2) {
            this.muteType = muteType2;
            return this;
        }

        public Builder reason(String reason2) {
            this.reason = reason2;
            return this;
        }

        public Builder resultCode(Integer resultCode2) {
            this.resultCode = resultCode2;
            return this;
        }

        public Builder sdkInfo(SdkInfo sdkInfo2) {
            this.sdkInfo = sdkInfo2;
            return this;
        }

        public Builder status(UserStatus status2) {
            this.status = status2;
            return this;
        }

        public Builder uniqueId(Long uniqueId2) {
            this.uniqueId = uniqueId2;
            return this;
        }

        @Override
        public PresideRsp build() {
            // A message without resultCode cannot be built. Internal.missingRequiredFields creates
            // the exception thrown here, so decode also fails on input that lacks tag 1.
            if (this.resultCode != null) {
                return new PresideRsp(this.resultCode, this.reason, this.sdkInfo, this.status, this.muteType, this.uniqueId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.resultCode, "resultCode");
        }
    }

    private static final class ProtoAdapter_PresideRsp extends ProtoAdapter<PresideRsp> {
        ProtoAdapter_PresideRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PresideRsp.class);
        }

        public int encodedSize(PresideRsp value) {
            int i = 0;
            // resultCode is counted without a null check because it is required. With resultCode 0
            // and nothing else set, the size is 2 bytes: a key byte for tag 1 plus one varint
            // byte. A negative int32 takes 10 varint bytes under standard protobuf encoding.
            int encodedSizeWithTag = ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode) + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0) + (value.sdkInfo != null ? SdkInfo.ADAPTER.encodedSizeWithTag(3, value.sdkInfo) : 0) + (value.status != null ? UserStatus.ADAPTER.encodedSizeWithTag(4, value.status) : 0) + (value.muteType != null ? MuteType.ADAPTER.encodedSizeWithTag(5, value.muteType) : 0);
            if (value.uniqueId != null) {
                i = ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId);
            }
            return encodedSizeWithTag + i + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PresideRsp value) throws IOException {
            // Fields are written in tag order 1 to 6, with the unknown bytes appended last.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.sdkInfo != null) {
                SdkInfo.ADAPTER.encodeWithTag(writer, 3, value.sdkInfo);
            }
            if (value.status != null) {
                UserStatus.ADAPTER.encodeWithTag(writer, 4, value.status);
            }
            if (value.muteType != null) {
                MuteType.ADAPTER.encodeWithTag(writer, 5, value.muteType);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public PresideRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Each known tag is decoded with its field's adapter. If a tag appears more than
                // once, the later value overwrites the earlier one.
                switch (tag) {
                    case 1:
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.sdkInfo(SdkInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // A number that UserStatus does not define raises
                        // EnumConstantNotFoundException. The number is then kept as a varint
                        // unknown field under tag 4 and status stays unset, so re-encoding still
                        // writes that number, but among the unknown bytes.
                        try {
                            builder.status(UserStatus.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 5:
                        try {
                            // MuteType numbers that the enum does not define are handled the same
                            // way, under tag 5.
                            builder.muteType(MuteType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e2.value);
                            break;
                        }
                    case 6:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 6 are read raw according to their peeked wire
                        // encoding and kept as unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        public PresideRsp redact(PresideRsp value) {
            // Redaction copies the message, redacts the nested SdkInfo through its own adapter and
            // drops the unknown fields, including enum numbers that decode stored there.
            // resultCode, reason, status, muteType and uniqueId pass through unchanged.
            Builder builder = value.newBuilder();
            if (builder.sdkInfo != null) {
                builder.sdkInfo = SdkInfo.ADAPTER.redact(builder.sdkInfo);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
