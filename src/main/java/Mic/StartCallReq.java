/*
 * Holds an application id, a user uid, the uid of the party being called in, optional nicknames
 * for both, a mic type, a business id and an optional unique id, and converts them to and from
 * protobuf bytes with the Wire library. Instances are immutable, and changes go through
 * newBuilder(), the Builder setters and build(), which rejects a message lacking appId, uid or
 * callInUid. The nested adapter, published as ADAPTER, writes each optional field only when it is
 * non-null and each required field always. It reads tags back into a Builder and keeps tags it
 * does not recognise as unknown fields, so they survive a decode followed by a re-encode.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartCallReq extends Message<StartCallReq, StartCallReq.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<StartCallReq> ADAPTER = new ProtoAdapter_StartCallReq();

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final Long DEFAULT_UID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final Long DEFAULT_CALLINUID = 0L;

    public static final String DEFAULT_CALLINNICKNAME = "";

    public static final Integer DEFAULT_MICTYPE = 0;

    public static final Long DEFAULT_BIZID = 0L;

    /**
     * Optional and not marked required, so null means absent: encode, encodedSize and toString
     * skip it, and hashCode counts it as 0. UINT64 values above Long.MAX_VALUE arrive as negative
     * Longs with the same 64 bits.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /** 用户所在的应用ID */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer appId;

    /** 用户uid */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED
    )
    public final Long uid;

    /** 用户昵称 */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /** 连麦对象uid */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED
    )
    public final Long callInUid;

    /** 连麦对象昵称 */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String callInNickname;

    /** 连麦类型 */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micType;

    /** 业务ID */
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long bizId;

    public StartCallReq(Long uniqueId, Integer appId, Long uid, String nickname, Long callInUid,
            String callInNickname, Integer micType, Long bizId) {
        // Starts with no unknown fields, so a message made this way encodes only the eight
        // declared fields.
        this(uniqueId, appId, uid, nickname, callInUid, callInNickname, micType, bizId, ByteString.EMPTY);
    }

    public StartCallReq(Long uniqueId, Integer appId, Long uid, String nickname, Long callInUid,
            String callInNickname, Integer micType, Long bizId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // No null check happens here; the three required fields are enforced only by
        // Builder.build(), and decode goes through build().
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.uid = uid;
        this.nickname = nickname;
        this.callInUid = callInUid;
        this.callInNickname = callInNickname;
        this.micType = micType;
        this.bizId = bizId;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling build() on an unchanged builder
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.appId = appId;
        builder.uid = uid;
        builder.nickname = nickname;
        builder.callInUid = callInUid;
        builder.callInNickname = callInNickname;
        builder.micType = micType;
        builder.bizId = bizId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StartCallReq)) return false;
        StartCallReq o = (StartCallReq) other;
        // Unknown bytes take part in equality, so two messages with the same fields but different
        // unrecognised tags are unequal. appId, uid and callInUid are called directly and must be
        // non-null, while the optional fields go through Internal.equals, which treats two nulls
        // as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && uid.equals(o.uid)
                && Internal.equals(nickname, o.nickname)
                && callInUid.equals(o.callInUid)
                && Internal.equals(callInNickname, o.callInNickname)
                && Internal.equals(micType, o.micType)
                && Internal.equals(bizId, o.bizId);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message is a cache in which 0 means not yet computed,
        // so a message whose hash really is 0 recomputes it on every call. Each step turns the
        // running result r and the next field's hash h into r*37+h, with null adding 0 and
        // overflow simply wrapping.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + appId.hashCode();
            result = result * 37 + uid.hashCode();
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + callInUid.hashCode();
            result = result * 37 + (callInNickname != null ? callInNickname.hashCode() : 0);
            result = result * 37 + (micType != null ? micType.hashCode() : 0);
            result = result * 37 + (bizId != null ? bizId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", appId=").append(appId);
        builder.append(", uid=").append(uid);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        builder.append(", callInUid=").append(callInUid);
        if (callInNickname != null) builder.append(", callInNickname=").append(callInNickname);
        if (micType != null) builder.append(", micType=").append(micType);
        if (bizId != null) builder.append(", bizId=").append(bizId);
        // Every field is appended with a leading ", " separator, and appId is always appended, so
        // the text always starts with one for replace to swap for the class name. With appId 1,
        // uid 2, callInUid 3 and every optional field null, the result is StartCallReq{appId=1,
        // uid=2, callInUid=3}.
        return builder.replace(0, 2, "StartCallReq{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message: the public fields can be set directly or through the
     * chained setters, and nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<StartCallReq, Builder> {
        public Long uniqueId;

        public Integer appId;

        public Long uid;

        public String nickname;

        public Long callInUid;

        public String callInNickname;

        public Integer micType;

        public Long bizId;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /** 用户所在的应用ID */
        public Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        /** 用户uid */
        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        /** 用户昵称 */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /** 连麦对象uid */
        public Builder callInUid(Long callInUid) {
            this.callInUid = callInUid;
            return this;
        }

        /** 连麦对象昵称 */
        public Builder callInNickname(String callInNickname) {
            this.callInNickname = callInNickname;
            return this;
        }

        /** 连麦类型 */
        public Builder micType(Integer micType) {
            this.micType = micType;
            return this;
        }

        /** 业务ID */
        public Builder bizId(Long bizId) {
            this.bizId = bizId;
            return this;
        }

        @Override
        public StartCallReq build() {
            // Fails when any required field is unset, including after decode if the bytes lacked
            // tag 2, 3 or 5. Internal.missingRequiredFields returns the exception to throw and
            // takes each value paired with its name so it can name the null ones.
            if (appId == null
                    || uid == null
                    || callInUid == null) {
                throw Internal.missingRequiredFields(appId, "appId",
                		uid, "uid",
                		callInUid, "callInUid");
            }
            // buildUnknownFields() turns the bytes gathered through addUnknownField and
            // addUnknownFields into the unknown-field ByteString of the new message.
            return new StartCallReq(uniqueId, appId, uid, nickname, callInUid, callInNickname, micType, bizId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StartCallReq extends ProtoAdapter<StartCallReq> {
        ProtoAdapter_StartCallReq() {
            // LENGTH_DELIMITED tells Wire that this message, when nested inside another, is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, StartCallReq.class);
        }

        @Override
        public int encodedSize(StartCallReq value) {
            // Must agree byte for byte with encode: optional fields add nothing when null,
            // required ones always count, and unknown bytes count at their raw length. For
            // example, uniqueId 5 costs 2 bytes, one for the tag key 8 (field 1, varint) and one
            // for the value, while a negative appId costs 11, because INT32 sign-extends negatives
            // to a 10-byte varint.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.callInUid)
                    + (value.callInNickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.callInNickname) : 0)
                    + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.micType) : 0)
                    + (value.bizId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.bizId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartCallReq value) throws IOException {
            // Fields go out in tag order with the unknown bytes last. Required fields are written
            // without a null check, relying on build() having filled them.
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.callInUid);
            if (value.callInNickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.callInNickname);
            if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.micType);
            if (value.bizId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.bizId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartCallReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage marks where this message ends in the input, and the token must be
            // passed back to endMessage after the loop so that an enclosing reader resumes at the
            // right place.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message is exhausted. A repeated tag overwrites the
            // earlier value through its setter, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.callInUid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.callInNickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.bizId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored, so a later encode writes it back after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StartCallReq redact(StartCallReq value) {
            // Redaction here only drops the unknown bytes: every declared field, the nicknames
            // included, is kept, and build() checks the required ones again.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
