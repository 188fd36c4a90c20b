/*
 * Holds one user-status notification as an immutable protobuf message and converts it to and from
 * bytes through Wire. The three INT32 fields muteType, userStatus and userType are required; the
 * other five are optional, including two nested messages that their own adapters encode. Builder
 * collects field values and checks the required ones in build(). Both callers and the adapter's
 * decode path use Builder, so incoming bytes face the same check. ADAPTER sizes, writes, reads and
 * redacts messages, and it keeps tags it does not recognize as unknown fields that are written
 * back on encode.
 */
package Mic;

import Mic.Model.AgoraSdkInfo;
import Mic.Model.SdkInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserStatusNotify
        extends Message<UserStatusNotify, UserStatusNotify.Builder> {
    /**
     * Single codec instance, handed to the Message superclass by every constructor call, so
     * encoding and serialization of this type go through the adapter below.
     */
    public static final ProtoAdapter<UserStatusNotify> ADAPTER = new ProtoAdapter_UserStatusNotify();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class reads these defaults, so an unset optional field stays null rather
     * than taking 0 or the empty string.
     */
    public static final Integer DEFAULT_MUTETYPE = 0;

    public static final Integer DEFAULT_USERSTATUS = 0;

    public static final Integer DEFAULT_USERTYPE = 0;

    public static final Integer DEFAULT_MICTYPE = 0;

    public static final Integer DEFAULT_MICNO = 0;

    public static final String DEFAULT_EXTEND = "";

    /**
     * Tags 1 to 3 are required: build() refuses a null here, and equals, hashCode and the adapter
     * use these values without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer muteType;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer userStatus;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer userType;

    /**
     * Optional fields from here on stay null when absent and the encoder skips them, but an
     * explicit 0 is still written, so null and 0 differ both on the wire and in equals.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micType;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micNo;

    /**
     * A nested message, written length-delimited under tag 6 by SdkInfo.ADAPTER; tag 8 below works
     * the same way with AgoraSdkInfo.ADAPTER.
     */
    @WireField(
            tag = 6,
            adapter = "Mic.Model.SdkInfo#ADAPTER"
    )
    public final SdkInfo sdkInfo;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extend;

    @WireField(
            tag = 8,
            adapter = "Mic.Model.AgoraSdkInfo#ADAPTER"
    )
    public final AgoraSdkInfo agoraSdkInfo;

    public UserStatusNotify(Integer muteType, Integer userStatus, Integer userType, Integer micType, Integer micNo, SdkInfo sdkInfo, String extend, AgoraSdkInfo agoraSdkInfo) {
        // Delegates with no unknown fields, so a message made this way encodes only its eight
        // known tags.
        this(muteType, userStatus, userType, micType, micNo, sdkInfo, extend, agoraSdkInfo, ByteString.EMPTY);
    }

    public UserStatusNotify(Integer muteType, Integer userStatus, Integer userType, Integer micType, Integer micNo, SdkInfo sdkInfo, String extend, AgoraSdkInfo agoraSdkInfo, ByteString unknownFields) {
        // Stores the references without checks; the required-field check lives only in
        // Builder.build().
        super(ADAPTER, unknownFields);
        this.muteType = muteType;
        this.userStatus = userStatus;
        this.userType = userType;
        this.micType = micType;
        this.micNo = micNo;
        this.sdkInfo = sdkInfo;
        this.extend = extend;
        this.agoraSdkInfo = agoraSdkInfo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.muteType = muteType;
        builder.userStatus = userStatus;
        builder.userType = userType;
        builder.micType = micType;
        builder.micNo = micNo;
        builder.sdkInfo = sdkInfo;
        builder.extend = extend;
        builder.agoraSdkInfo = agoraSdkInfo;
        // Carries over tags this class did not recognize, so a copy that is edited and rebuilt
        // still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserStatusNotify)) return false;
        UserStatusNotify o = (UserStatusNotify) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different extra tags are unequal. The first three fields call equals() directly because
        // build() guarantees they are non-null.
        return unknownFields().equals(o.unknownFields())
                && muteType.equals(o.muteType)
                && userStatus.equals(o.userStatus)
                && userType.equals(o.userType)
                && Internal.equals(micType, o.micType)
                && Internal.equals(micNo, o.micNo)
                && Internal.equals(sdkInfo, o.sdkInfo)
                && Internal.equals(extend, o.extend)
                && Internal.equals(agoraSdkInfo, o.agoraSdkInfo);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, with 0 meaning not yet computed. A message
        // whose hash really is 0 is just recomputed on each call, which still gives the right
        // answer because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Folds each field in with the multiplier 37; null optionals contribute 0, so their
            // order still matters to the result.
            result = result * 37 + muteType.hashCode();
            result = result * 37 + userStatus.hashCode();
            result = result * 37 + userType.hashCode();
            result = result * 37 + (micType != null ? micType.hashCode() : 0);
            result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
            result = result * 37 + (sdkInfo != null ? sdkInfo.hashCode() : 0);
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            result = result * 37 + (agoraSdkInfo != null ? agoraSdkInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with a comma and space; the first two characters are replaced at the
        // end by the class name and brace.
        builder.append(", muteType=").append(muteType);
        builder.append(", userStatus=").append(userStatus);
        builder.append(", userType=").append(userType);
        if (micType != null) builder.append(", micType=").append(micType);
        if (micNo != null) builder.append(", micNo=").append(micNo);
        if (sdkInfo != null) builder.append(", sdkInfo=").append(sdkInfo);
        if (extend != null) builder.append(", extend=").append(extend);
        if (agoraSdkInfo != null) builder.append(", agoraSdkInfo=").append(agoraSdkInfo);
        // muteType is always appended first, so characters 0 and 1 are always the comma and space.
        // With muteType=1, userStatus=2, userType=3 and nothing else set, the result is
        // UserStatusNotify{muteType=1, userStatus=2, userType=3}.
        return builder.replace(0, 2, "UserStatusNotify{").append('}').toString();
    }

    /**
     * Mutable and unchecked: fields can be set directly or through chained setters that each
     * return this, and nothing is validated until build().
     */
    public static final class Builder
            extends Message.Builder<UserStatusNotify, Builder> {
        public Integer muteType;

        public Integer userStatus;

        public Integer userType;

        public Integer micType;

        public Integer micNo;

        public SdkInfo sdkInfo;

        public String extend;

        public AgoraSdkInfo agoraSdkInfo;

        public Builder() {
        }

        public Builder muteType(Integer muteType) {
            this.muteType = muteType;
            return this;
        }

        public Builder userStatus(Integer userStatus) {
            this.userStatus = userStatus;
            return this;
        }

        public Builder userType(Integer userType) {
            this.userType = userType;
            return this;
        }

        public Builder micType(Integer micType) {
            this.micType = micType;
            return this;
        }

        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        public Builder sdkInfo(SdkInfo sdkInfo) {
            this.sdkInfo = sdkInfo;
            return this;
        }

        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        public Builder agoraSdkInfo(AgoraSdkInfo agoraSdkInfo) {
            this.agoraSdkInfo = agoraSdkInfo;
            return this;
        }

        @Override
        public UserStatusNotify build() {
            // A missing required field raises the exception built by missingRequiredFields, which
            // names each null field. For example, with only userType unset the error lists
            // userType. Decode ends up here when the bytes lack tag 1, 2 or 3.
            if (muteType == null
                    || userStatus == null
                    || userType == null) {
                throw Internal.missingRequiredFields(muteType, "muteType",
                        userStatus, "userStatus",
                        userType, "userType");
            }
            // buildUnknownFields gathers whatever decode or newBuilder added through
            // addUnknownField(s).
            return new UserStatusNotify(muteType, userStatus, userType, micType, micNo, sdkInfo, extend, agoraSdkInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatusNotify extends ProtoAdapter<UserStatusNotify> {
        ProtoAdapter_UserStatusNotify() {
            // LENGTH_DELIMITED means that when this message is embedded in another one, it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusNotify.class);
        }

        @Override
        public int encodedSize(UserStatusNotify value) {
            // Must equal exactly the byte count that encode writes, field for field, because
            // writers rely on it for length prefixes. For example, muteType=5 at tag 1 takes 2
            // bytes (one key byte and one varint byte), while a negative INT32 takes 10 value
            // bytes. Unknown fields add their raw size.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.muteType)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.userStatus)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.userType)
                    + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.micType) : 0)
                    + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.micNo) : 0)
                    + (value.sdkInfo != null ? SdkInfo.ADAPTER.encodedSizeWithTag(6, value.sdkInfo) : 0)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.extend) : 0)
                    + (value.agoraSdkInfo != null ? AgoraSdkInfo.ADAPTER.encodedSizeWithTag(8, value.agoraSdkInfo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatusNotify value) throws IOException {
            // Required tags 1 to 3 are written unconditionally in tag order, and optional tags
            // only when they are non-null.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.muteType);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.userStatus);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.userType);
            if (value.micType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.micType);
            }
            if (value.micNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.micNo);
            }
            if (value.sdkInfo != null) {
                SdkInfo.ADAPTER.encodeWithTag(writer, 6, value.sdkInfo);
            }
            if (value.extend != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.extend);
            }
            if (value.agoraSdkInfo != null) {
                AgoraSdkInfo.ADAPTER.encodeWithTag(writer, 8, value.agoraSdkInfo);
            }
            // Unknown fields are appended raw after the known ones, so tags this class does not
            // know survive a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserStatusNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is passed to endMessage so the reader knows where this
            // message stops when it is nested; nextTag returns -1 at that boundary.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value through the setter, so the
                        // last occurrence wins, including for the nested messages at tags 6 and 8.
                        builder.muteType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.userStatus(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.userType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.micType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.micNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.sdkInfo(SdkInfo.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.extend(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.agoraSdkInfo(AgoraSdkInfo.ADAPTER.decode(reader));
                        break;
                    default: {
                        // For a tag this class does not know, the raw adapter for its wire type
                        // reads the value, which is then kept rather than rejected.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Required fields are checked here, so bytes lacking tag 1, 2 or 3 make decode throw
            // instead of returning a partial message.
            return builder.build();
        }

        @Override
        public UserStatusNotify redact(UserStatusNotify value) {
            // Redaction recurses into the two nested messages and drops unknown fields. The scalar
            // fields are kept because none of them is marked as redacted.
            Builder builder = value.newBuilder();
            if (builder.sdkInfo != null) builder.sdkInfo = SdkInfo.ADAPTER.redact(builder.sdkInfo);
            if (builder.agoraSdkInfo != null)
                builder.agoraSdkInfo = AgoraSdkInfo.ADAPTER.redact(builder.agoraSdkInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
