/*
 * Holds a protobuf message with two required int32 fields (muteType at tag 1, userStatus at tag 2)
 * and three optional ones (micType, sdkInfo, extend). Instances are made through the Builder, or
 * read from bytes by the nested adapter in ADAPTER, which fills a fresh Builder tag by tag and
 * then calls build. build is the one place that rejects a missing required field. Unknown tags met
 * while decoding are kept, so encoding writes them back after the known fields. newBuilder copies
 * an instance back into a Builder, which redact uses to drop those unknown fields.
 */
package Mic;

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

public final class UserStatusCallNotify extends Message<UserStatusCallNotify, UserStatusCallNotify.Builder> {
    /**
     * The constructor passes this adapter to the Message base, so every instance encodes, sizes
     * and redacts through this one object.
     */
    public static final ProtoAdapter<UserStatusCallNotify> ADAPTER = new ProtoAdapter_UserStatusCallNotify();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_EXTEND = "";
    /**
     * Decoding leaves an absent optional field null; it does not put these values in its place.
     */
    public static final Integer DEFAULT_MICTYPE = 0;
    public static final Integer DEFAULT_MUTETYPE = 0;
    public static final Integer DEFAULT_USERSTATUS = 0;
    /**
     * The tag numbers, not the order of declaration, fix the wire layout; the constructors take
     * their arguments in tag order (muteType, userStatus, micType, sdkInfo, extend).
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer micType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String extend;
    /**
     * REQUIRED is enforced only by Builder.build, which throws while this or userStatus is still
     * null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer muteType;
    @WireField(adapter = "Mic.Model.SdkInfo#ADAPTER", tag = 4)
    public final SdkInfo sdkInfo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer userStatus;

    /**
     * The fields are public and each setter returns this, so calls can be chained and fields can
     * also be set directly, as redact does.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UserStatusCallNotify, Builder> {
        public String extend;
        public Integer micType;
        public Integer muteType;
        public SdkInfo sdkInfo;
        public Integer userStatus;

        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        public Builder micType(Integer micType) {
            this.micType = micType;
            return this;
        }

        public Builder muteType(Integer muteType) {
            this.muteType = muteType;
            return this;
        }

        public Builder sdkInfo(SdkInfo sdkInfo) {
            this.sdkInfo = sdkInfo;
            return this;
        }

        public Builder userStatus(Integer userStatus) {
            this.userStatus = userStatus;
            return this;
        }

        /**
         * If either required field is null, Internal.missingRequiredFields throws naming the null
         * ones; for example, a Builder with only muteType set reports userStatus.
         * buildUnknownFields carries over any fields added while decoding.
         */
        public UserStatusCallNotify build() {
            if (this.muteType != null && this.userStatus != null) {
                return new UserStatusCallNotify(this.muteType, this.userStatus, this.micType, this.sdkInfo, this.extend, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.muteType, "muteType", this.userStatus, "userStatus");
        }
    }

    /**
     * LENGTH_DELIMITED means that when this message is nested in another, it is written with a
     * byte-length prefix.
     */
    private static final class ProtoAdapter_UserStatusCallNotify extends ProtoAdapter<UserStatusCallNotify> {
        ProtoAdapter_UserStatusCallNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusCallNotify.class);
        }

        public UserStatusCallNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage, which closes this message's
            // bounds in the stream.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (tag == -1) {
                    break;
                }
                // A tag that repeats goes through the same setter again, so the last value read
                // wins.
                switch (tag) {
                    case 1:
                        builder.muteType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.userStatus(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.micType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.sdkInfo(SdkInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.extend(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The field is read with its own wire encoding and kept raw, so a later
                        // encode writes it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // Bytes lacking tag 1 or tag 2 make build throw here instead of yielding a partial
            // message.
            return builder.build();
        }

        public void encode(ProtoWriter writer, UserStatusCallNotify value) throws IOException {
            // Required fields are written every time; the optional ones below are written only
            // when they are not null.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.muteType);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.userStatus);
            if (value.micType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.micType);
            }
            if (value.sdkInfo != null) {
                SdkInfo.ADAPTER.encodeWithTag(writer, 4, value.sdkInfo);
            }
            if (value.extend != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.extend);
            }
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(UserStatusCallNotify value) {
            // This sum must match encode field by field, with the same null checks; a mismatch
            // would give an outer message a wrong length prefix.
            return ((((ProtoAdapter.INT32.encodedSizeWithTag(1, value.muteType) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.userStatus)) + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.micType) : 0)) + (value.sdkInfo != null ? SdkInfo.ADAPTER.encodedSizeWithTag(4, value.sdkInfo) : 0)) + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.extend) : 0)) + value.unknownFields().size();
        }

        public UserStatusCallNotify redact(UserStatusCallNotify value) {
            // The nested sdkInfo is redacted through its own adapter and unknown fields are
            // removed; the int and string fields pass through as they are.
            Builder builder = value.newBuilder();
            if (builder.sdkInfo != null) {
                builder.sdkInfo = SdkInfo.ADAPTER.redact(builder.sdkInfo);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public UserStatusCallNotify(Integer muteType, Integer userStatus, Integer micType, SdkInfo sdkInfo, String extend) {
        this(muteType, userStatus, micType, sdkInfo, extend, ByteString.EMPTY);
    }

    /**
     * No null check runs here, so a direct call can build an instance that Builder.build would
     * reject.
     */
    public UserStatusCallNotify(Integer muteType, Integer userStatus, Integer micType, SdkInfo sdkInfo, String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.muteType = muteType;
        this.userStatus = userStatus;
        this.micType = micType;
        this.sdkInfo = sdkInfo;
        this.extend = extend;
    }

    /**
     * The Builder starts from this instance's values, so changing one setter and calling build
     * gives a changed copy while this instance stays as it was.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.muteType = this.muteType;
        builder.userStatus = this.userStatus;
        builder.micType = this.micType;
        builder.sdkInfo = this.sdkInfo;
        builder.extend = this.extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserStatusCallNotify)) {
            return false;
        }
        UserStatusCallNotify o = (UserStatusCallNotify) other;
        // Unknown fields count too: two messages with equal known fields but different unknown
        // bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && this.muteType.equals(o.muteType) && this.userStatus.equals(o.userStatus) && Internal.equals(this.micType, o.micType) && Internal.equals(this.sdkInfo, o.sdkInfo) && Internal.equals(this.extend, o.extend)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        // The hash is cached in the Message base's hashCode field, where 0 means not yet computed;
        // a hash that really comes out as 0 is therefore computed again on every call.
        if (result == 0) {
            int i2;
            // Each step multiplies the running value by 37 and adds the next field's hash, and a
            // null optional field adds 0.
            result = ((((((unknownFields().hashCode() * 37) + this.muteType.hashCode()) * 37) + this.userStatus.hashCode()) * 37) + (this.micType != null ? this.micType.hashCode() : 0)) * 37;
            if (this.sdkInfo != null) {
                i2 = this.sdkInfo.hashCode();
            } else {
                i2 = 0;
            }
            result = (result + i2) * 37;
            if (this.extend != null) {
                i = this.extend.hashCode();
            }
            result += i;
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", muteType=").append(this.muteType);
        builder.append(", userStatus=").append(this.userStatus);
        if (this.micType != null) {
            builder.append(", micType=").append(this.micType);
        }
        if (this.sdkInfo != null) {
            builder.append(", sdkInfo=").append(this.sdkInfo);
        }
        if (this.extend != null) {
            builder.append(", extend=").append(this.extend);
        }
        // Each entry starts with ", ", so the first two characters are swapped for the class
        // prefix; muteType=1, userStatus=2 and nothing else gives
        // "UserStatusCallNotify{muteType=1, userStatus=2}".
        return builder.replace(0, 2, "UserStatusCallNotify{").append('}').toString();
    }
}
