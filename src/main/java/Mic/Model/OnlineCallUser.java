/*
 * Wire protobuf message describing one user in an online call, with a required uid (tag 1) and
 * optional nickname, muteType, userStatus, micType and extend (tags 2 to 6). Instances are
 * immutable and are created through the constructors or the nested Builder. The nested adapter
 * sizes, encodes, decodes and redacts them. Decoding fills a Builder tag by tag, keeps
 * unrecognised tags as unknown fields, and fails if uid never arrived. Unknown fields take part in
 * equals, hashCode and re-encoding, so they survive a decode/encode round trip.
 */
package Mic.Model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class OnlineCallUser extends Message<OnlineCallUser, OnlineCallUser.Builder> {
    /**
     * Every instance passes this adapter to Message, which uses it for serialisation.
     */
    public static final ProtoAdapter<OnlineCallUser> ADAPTER = new ProtoAdapter_OnlineCallUser();
    public static final String DEFAULT_EXTEND = "";
    public static final Integer DEFAULT_MICTYPE = 0;
    public static final Integer DEFAULT_MUTETYPE = 0;
    public static final String DEFAULT_NICKNAME = "";
    public static final Integer DEFAULT_USERSTATUS = 0;
    public static final Long DEFAULT_UID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String extend;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer micType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer muteType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String nickname;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer userStatus;
    /**
     * uid is the only field encoded without a null check, and Builder.build() refuses to create a
     * message without it.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long uid;

    public OnlineCallUser(Long uid, String nickname, Integer muteType, Integer userStatus, Integer micType, String extend) {
        // Messages built by hand carry no unknown fields.
        this(uid, nickname, muteType, userStatus, micType, extend, ByteString.EMPTY);
    }

    /**
     * unknownFields holds raw bytes for tags this class does not recognise, so they are written
     * back out unchanged on encode.
     */
    public OnlineCallUser(Long uid, String nickname, Integer muteType, Integer userStatus, Integer micType, String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.nickname = nickname;
        this.muteType = muteType;
        this.userStatus = userStatus;
        this.micType = micType;
        this.extend = extend;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uid = this.uid;
        builder.nickname = this.nickname;
        builder.muteType = this.muteType;
        builder.userStatus = this.userStatus;
        builder.micType = this.micType;
        builder.extend = this.extend;
        // Copying the unknown fields lets a message rebuilt from this builder keep those bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OnlineCallUser)) {
            return false;
        }
        OnlineCallUser o = (OnlineCallUser) other;
        // Two messages whose known fields match but whose unknown bytes differ are not equal.
        if (unknownFields().equals(o.unknownFields()) && this.uid.equals(o.uid) && Internal.equals(this.nickname, o.nickname) && Internal.equals(this.muteType, o.muteType) && Internal.equals(this.userStatus, o.userStatus) && Internal.equals(this.micType, o.micType) && Internal.equals(this.extend, o.extend)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message. Zero means "not yet
        // computed", so a hash that really is 0 is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Each field is folded in with a multiply by 37, and a null field counts as 0. For
        // example, an absent nickname adds nothing before the next multiply.
        int result = ((unknownFields().hashCode() * 37) + this.uid.hashCode()) * 37;
        String nickname = this.nickname;
        int i = 0;
        int result2 = (result + (nickname != null ? nickname.hashCode() : 0)) * 37;
        Integer muteType = this.muteType;
        int result3 = (result2 + (muteType != null ? muteType.hashCode() : 0)) * 37;
        Integer userStatus = this.userStatus;
        int result4 = (result3 + (userStatus != null ? userStatus.hashCode() : 0)) * 37;
        Integer micType = this.micType;
        int result5 = (result4 + (micType != null ? micType.hashCode() : 0)) * 37;
        String extend = this.extend;
        if (extend != null) {
            i = extend.hashCode();
        }
        int result6 = result5 + i;
        this.hashCode = result6;
        return result6;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " is replaced further down. For uid=5 and nickname "a" the buffer becomes
        // ", uid=5, nickname=a" and the result is "OnlineCallUser{uid=5, nickname=a}".
        builder.append(", uid=").append(this.uid);
        if (this.nickname != null) {
            builder.append(", nickname=").append(this.nickname);
        }
        if (this.muteType != null) {
            builder.append(", muteType=").append(this.muteType);
        }
        if (this.userStatus != null) {
            builder.append(", userStatus=").append(this.userStatus);
        }
        if (this.micType != null) {
            builder.append(", micType=").append(this.micType);
        }
        if (this.extend != null) {
            builder.append(", extend=").append(this.extend);
        }
        // Swap the leading ", " for the type name.
        StringBuilder replace = builder.replace(0, 2, "OnlineCallUser{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable collector used by callers and by decode. Every setter overwrites its field and
     * returns this, so calls can be chained.
     */
    public static final class Builder extends Message.Builder<OnlineCallUser, Builder> {
        public String extend;
        public Integer micType;
        public Integer muteType;
        public String nickname;
        public Long uid;
        public Integer userStatus;

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder muteType(Integer muteType) {
            this.muteType = muteType;
            return this;
        }

        public Builder userStatus(Integer userStatus) {
            this.userStatus = userStatus;
            return this;
        }

        public Builder micType(Integer micType) {
            this.micType = micType;
            return this;
        }

        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        /**
         * The unknown fields gathered through addUnknownField are attached to the new message.
         */
        public OnlineCallUser build() {
            Long uid = this.uid;
            if (uid != null) {
                return new OnlineCallUser(this.uid, this.nickname, this.muteType, this.userStatus, this.micType, this.extend, super.buildUnknownFields());
            }
            // Internal.missingRequiredFields creates an exception naming uid, and that exception
            // is thrown here. decode also ends up here when the input has no tag 1.
            throw Internal.missingRequiredFields(uid, "uid");
        }
    }

    private static final class ProtoAdapter_OnlineCallUser extends ProtoAdapter<OnlineCallUser> {
        ProtoAdapter_OnlineCallUser() {
            // LENGTH_DELIMITED is declared because a nested message is written as a
            // length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, OnlineCallUser.class);
        }

        public int encodedSize(OnlineCallUser value) {
            int i = 0;
            // The size is the tag-plus-value size of uid, plus that of each non-null optional
            // field, plus the raw length of the unknown bytes. This total must match what encode
            // writes, because a length prefix computed from it would otherwise be wrong.
            int encodedSizeWithTag = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid) + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0) + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.muteType) : 0) + (value.userStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.userStatus) : 0) + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.micType) : 0);
            if (value.extend != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(6, value.extend);
            }
            return encodedSizeWithTag + i + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, OnlineCallUser value) throws IOException {
            // Fields are written in tag order 1 to 6. Null optional fields are skipped entirely
            // rather than written as defaults.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
            if (value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            }
            if (value.muteType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.muteType);
            }
            if (value.userStatus != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.userStatus);
            }
            if (value.micType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.micType);
            }
            if (value.extend != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extend);
            }
            // Unknown bytes go last, verbatim, after all known fields.
            writer.writeBytes(value.unknownFields());
        }

        public OnlineCallUser decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be handed back to endMessage so the reader can
            // check it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 once the message's bytes are exhausted.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            // If a tag appears more than once, the last value wins, because each
                            // setter overwrites the previous one.
                            builder.uid(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.nickname(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.muteType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 4:
                            builder.userStatus(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            builder.micType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 6:
                            builder.extend(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // The wire type of the unrecognised field is read first so its value
                            // can be decoded raw and stored with that encoding for later
                            // re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    // Optional tags that never appeared stay null in the result.
                    return builder.build();
                }
            }
        }

        /**
         * Redaction only removes unknown fields, and every known field is copied unchanged.
         */
        public OnlineCallUser redact(OnlineCallUser value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
