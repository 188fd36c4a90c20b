/*
 * Holds one user entry as an immutable Wire protobuf message with fourteen optional fields plus a
 * required micNo, and converts it to and from the protobuf wire format. Instances come from the
 * Builder, from newBuilder on an existing message, or from ProtoAdapter_OnlineUser.decode, which
 * fills a Builder tag by tag and then calls build. The static ADAPTER does the encoding, decoding,
 * size counting and redaction, and the constructor hands it to the base Message so the message can
 * serialize itself. Tags this class does not model are kept as unknown fields on decode and
 * written back after the known ones on encode, so their bytes survive a round trip.
 */
package ENT.Base;

import RM.Base.MuteType;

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
 * Immutable once built: every field is final and public, and changing a value means calling
 * newBuilder and then build, which yields a separate instance.
 */
public final class OnlineUser extends Message<OnlineUser, OnlineUser.Builder> {
    /**
     * Built in the static block below; the constructor passes it to Message, so it has to exist
     * before any instance is created.
     */
    public static final ProtoAdapter<OnlineUser> ADAPTER;
    /**
     * These defaults are not applied by decode: a field absent from the input stays null in the
     * built message, so callers that want a default must substitute these constants themselves.
     */
    public static final MuteType DEFAULT_MUTETYPE;
    public static final Long DEFAULT_TOTALCHARMVALUE;
    public static final Long DEFAULT_USERID;
    public static final Boolean DEFAULT_LOCKED;
    public static final Integer DEFAULT_MICNO;
    public static final Integer DEFAULT_SEATID;
    public static final Boolean DEFAULT_HATUSER;
    public static final Integer DEFAULT_WEALTHGRADE;
    public static final Integer DEFAULT_HANGERTYPE;
    public static final Integer DEFAULT_HATLEVEL;
    public static final Integer DEFAULT_MICROWAVE;
    public static final Integer DEFAULT_RANK;
    /**
     * DEFAULT_TAG and DEFAULT_NICKNAME are compile-time constants set here; the other defaults are
     * assigned in the static block.
     */
    public static final String DEFAULT_TAG = "";
    public static final String DEFAULT_NICKNAME = "";
    private static final long serialVersionUID = 0L;
    /**
     * Declaration order differs from tag order; the tag number in each annotation decides where a
     * value sits on the wire, and encode writes tags 1 to 15 in ascending order.
     */
    @WireField(
            tag = 4,
            adapter =   "RM.Base.MuteType#ADAPTER"
    )
    public final MuteType muteType;
    /**
     * The only required field: Builder.build throws when it is null, and equals and hashCode call
     * methods on it without a null check, so anything built through the public constructors must
     * receive a non-null micNo.
     */
    @WireField(
            label = WireField.Label.REQUIRED,
            tag = 1,
            adapter =   "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micNo;
    /**
     * Encoded as SINT64, a zigzag varint, so small negative values stay short: -1 maps to 1 and 1
     * maps to 2, each taking one byte after the key.
     */
    @WireField(
            tag = 5,
            adapter =   "com.squareup.wire.ProtoAdapter#SINT64"
    )
    public final Long totalCharmValue;
    /**
     * Encoded as UINT64, an unsigned varint; a negative Java long is written as its 64-bit two's
     * complement pattern and takes ten bytes.
     */
    @WireField(
            tag = 2,
            adapter =   "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long userId;
    @WireField(
            tag = 6,
            adapter =   "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean locked;
    @WireField(
            tag = 7,
            adapter =   "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer seatId;
    @WireField(
            tag = 8,
            adapter =   "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean hatUser;
    @WireField(
            tag = 9,
            adapter =   "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer wealthGrade;
    @WireField(
            tag = 10,
            adapter =   "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer hangerType;
    @WireField(
            tag = 11,
            adapter =   "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tag;
    @WireField(
            tag = 12,
            adapter =   "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer hatLevel;
    @WireField(
            tag = 13,
            adapter =   "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer microWave;
    @WireField(
            tag = 14,
            adapter =   "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer rank;
    /**
     * Nested message; it is the only field that redact passes through its own adapter.
     */
    @WireField(
            tag = 15,
            adapter =   "ENT.Base.NavigationInfo#ADAPTER"
    )
    public final NavigationInfo navigationInfo;
    @WireField(
            tag = 3,
            adapter =   "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /**
     * Starts the message with no unknown fields.
     */
    public OnlineUser(Integer micNo, Long userId, String nickname, MuteType muteType, Long totalCharmValue, Boolean locked, Integer seatId, Boolean hatUser, Integer wealthGrade, Integer hangerType, String tag, Integer hatLevel, Integer microWave, Integer rank, NavigationInfo navigationInfo) {
        this(micNo, userId, nickname, muteType, totalCharmValue, locked, seatId, hatUser, wealthGrade, hangerType, tag, hatLevel, microWave, rank, navigationInfo, ByteString.EMPTY);
    }

    /**
     * Stores the values as given with no validation; unknownFields carries bytes from tags this
     * class does not model and is passed to Message along with ADAPTER.
     */
    public OnlineUser(Integer micNo, Long userId, String nickname, MuteType muteType, Long totalCharmValue, Boolean locked, Integer seatId, Boolean hatUser, Integer wealthGrade, Integer hangerType, String tag, Integer hatLevel, Integer microWave, Integer rank, NavigationInfo navigationInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.micNo = micNo;
        this.userId = userId;
        this.nickname = nickname;
        this.muteType = muteType;
        this.totalCharmValue = totalCharmValue;
        this.locked = locked;
        this.seatId = seatId;
        this.hatUser = hatUser;
        this.wealthGrade = wealthGrade;
        this.hangerType = hangerType;
        this.tag = tag;
        this.hatLevel = hatLevel;
        this.microWave = microWave;
        this.rank = rank;
        this.navigationInfo = navigationInfo;
    }

    /**
     * Copies every field and the unknown-field bytes into a fresh mutable Builder, so a caller can
     * change one value and build a new message while this one stays unchanged.
     */
    public OnlineUser.Builder newBuilder() {
        OnlineUser.Builder builder = new OnlineUser.Builder();
        builder.micNo = this.micNo;
        builder.userId = this.userId;
        builder.nickname = this.nickname;
        builder.muteType = this.muteType;
        builder.totalCharmValue = this.totalCharmValue;
        builder.locked = this.locked;
        builder.seatId = this.seatId;
        builder.hatUser = this.hatUser;
        builder.wealthGrade = this.wealthGrade;
        builder.hangerType = this.hangerType;
        builder.tag = this.tag;
        builder.hatLevel = this.hatLevel;
        builder.microWave = this.microWave;
        builder.rank = this.rank;
        builder.navigationInfo = this.navigationInfo;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when their unknown-field bytes and all fifteen fields match;
     * Internal.equals treats two nulls as equal, while micNo is compared directly and must be
     * non-null on this side.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof OnlineUser)) {
            return false;
        } else {
            OnlineUser o = (OnlineUser)other;
            // unknownFields are compared first, so two messages with the same known values still
            // differ if only one carries bytes from unmodelled tags.
            return this.unknownFields().equals(o.unknownFields()) && this.micNo.equals(o.micNo) && Internal.equals(this.userId, o.userId) && Internal.equals(this.nickname, o.nickname) && Internal.equals(this.muteType, o.muteType) && Internal.equals(this.totalCharmValue, o.totalCharmValue) && Internal.equals(this.locked, o.locked) && Internal.equals(this.seatId, o.seatId) && Internal.equals(this.hatUser, o.hatUser) && Internal.equals(this.wealthGrade, o.wealthGrade) && Internal.equals(this.hangerType, o.hangerType) && Internal.equals(this.tag, o.tag) && Internal.equals(this.hatLevel, o.hatLevel) && Internal.equals(this.microWave, o.microWave) && Internal.equals(this.rank, o.rank) && Internal.equals(this.navigationInfo, o.navigationInfo);
        }
    }

    /**
     * The result is cached in the hashCode field inherited from Message, with 0 meaning not yet
     * computed; a message whose hash really works out to 0 is recomputed on each call and gets the
     * same value again.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, using 0 for null: with
            // unknown-field hash h and micNo 2 the running value becomes h*37+2, then that times
            // 37 plus the userId hash, and so on, wrapping on int overflow.
            result = result * 37 + this.micNo.hashCode();
            result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
            result = result * 37 + (this.nickname != null ? this.nickname.hashCode() : 0);
            result = result * 37 + (this.muteType != null ? this.muteType.hashCode() : 0);
            result = result * 37 + (this.totalCharmValue != null ? this.totalCharmValue.hashCode() : 0);
            result = result * 37 + (this.locked != null ? this.locked.hashCode() : 0);
            result = result * 37 + (this.seatId != null ? this.seatId.hashCode() : 0);
            result = result * 37 + (this.hatUser != null ? this.hatUser.hashCode() : 0);
            result = result * 37 + (this.wealthGrade != null ? this.wealthGrade.hashCode() : 0);
            result = result * 37 + (this.hangerType != null ? this.hangerType.hashCode() : 0);
            result = result * 37 + (this.tag != null ? this.tag.hashCode() : 0);
            result = result * 37 + (this.hatLevel != null ? this.hatLevel.hashCode() : 0);
            result = result * 37 + (this.microWave != null ? this.microWave.hashCode() : 0);
            result = result * 37 + (this.rank != null ? this.rank.hashCode() : 0);
            result = result * 37 + (this.navigationInfo != null ? this.navigationInfo.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Lists micNo and every non-null field as ", name=value" and then swaps the leading ", " for
     * the class name, so micNo 3 and userId 7 with all else null gives OnlineUser{micNo=3,
     * userId=7}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", micNo=").append(this.micNo);
        if (this.userId != null) {
            builder.append(", userId=").append(this.userId);
        }

        if (this.nickname != null) {
            builder.append(", nickname=").append(this.nickname);
        }

        if (this.muteType != null) {
            builder.append(", muteType=").append(this.muteType);
        }

        if (this.totalCharmValue != null) {
            builder.append(", totalCharmValue=").append(this.totalCharmValue);
        }

        if (this.locked != null) {
            builder.append(", locked=").append(this.locked);
        }

        if (this.seatId != null) {
            builder.append(", seatId=").append(this.seatId);
        }

        if (this.hatUser != null) {
            builder.append(", hatUser=").append(this.hatUser);
        }

        if (this.wealthGrade != null) {
            builder.append(", wealthGrade=").append(this.wealthGrade);
        }

        if (this.hangerType != null) {
            builder.append(", hangerType=").append(this.hangerType);
        }

        if (this.tag != null) {
            builder.append(", tag=").append(this.tag);
        }

        if (this.hatLevel != null) {
            builder.append(", hatLevel=").append(this.hatLevel);
        }

        if (this.microWave != null) {
            builder.append(", microWave=").append(this.microWave);
        }

        if (this.rank != null) {
            builder.append(", rank=").append(this.rank);
        }

        if (this.navigationInfo != null) {
            builder.append(", navigationInfo=").append(this.navigationInfo);
        }

        // Cutting the first two characters works because the micNo append is unconditional and
        // comes first, so the buffer begins with ", " in every case.
        return builder.replace(0, 2, "OnlineUser{").append('}').toString();
    }

    static {
        // Runs once at class load, before any constructor can run, so ADAPTER is non-null by the
        // time the constructor passes it to super.
        ADAPTER = new OnlineUser.ProtoAdapter_OnlineUser();
        DEFAULT_MUTETYPE = MuteType.MUTE_TYPE_UNMUTE;
        DEFAULT_TOTALCHARMVALUE = 0L;
        DEFAULT_USERID = 0L;
        DEFAULT_LOCKED = Boolean.FALSE;
        DEFAULT_MICNO = 0;
        DEFAULT_SEATID = 0;
        DEFAULT_HATUSER = Boolean.FALSE;
        DEFAULT_WEALTHGRADE = 0;
        DEFAULT_HANGERTYPE = 0;
        DEFAULT_HATLEVEL = 0;
        DEFAULT_MICROWAVE = 0;
        DEFAULT_RANK = 0;
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chaining setters;
     * build checks only micNo and hands the collected unknown fields to the new message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<OnlineUser, Builder> {
        public MuteType muteType;
        public Integer micNo;
        public Long totalCharmValue;
        public Long userId;
        public Boolean locked;
        public Integer seatId;
        public Boolean hatUser;
        public Integer wealthGrade;
        public Integer hangerType;
        public String tag;
        public Integer hatLevel;
        public Integer microWave;
        public Integer rank;
        public NavigationInfo navigationInfo;
        public String nickname;

        public Builder() {
        }

        /**
         * Each setter stores the value as given, null included, and returns this so calls can be
         * chained; a field left null is skipped by encode.
         */
        public OnlineUser.Builder muteType(MuteType muteType) {
            this.muteType = muteType;
            return this;
        }


        public OnlineUser.Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        public OnlineUser.Builder totalCharmValue(Long totalCharmValue) {
            this.totalCharmValue = totalCharmValue;
            return this;
        }

        public OnlineUser.Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public OnlineUser.Builder locked(Boolean locked) {
            this.locked = locked;
            return this;
        }

        public OnlineUser.Builder seatId(Integer seatId) {
            this.seatId = seatId;
            return this;
        }

        public OnlineUser.Builder hatUser(Boolean hatUser) {
            this.hatUser = hatUser;
            return this;
        }

        public OnlineUser.Builder wealthGrade(Integer wealthGrade) {
            this.wealthGrade = wealthGrade;
            return this;
        }

        public OnlineUser.Builder hangerType(Integer hangerType) {
            this.hangerType = hangerType;
            return this;
        }

        public OnlineUser.Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public OnlineUser.Builder hatLevel(Integer hatLevel) {
            this.hatLevel = hatLevel;
            return this;
        }

        public OnlineUser.Builder microWave(Integer microWave) {
            this.microWave = microWave;
            return this;
        }

        public OnlineUser.Builder rank(Integer rank) {
            this.rank = rank;
            return this;
        }

        public OnlineUser.Builder navigationInfo(NavigationInfo navigationInfo) {
            this.navigationInfo = navigationInfo;
            return this;
        }

        public OnlineUser.Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * Throws the exception from Internal.missingRequiredFields when micNo was never set, so
         * decoded input lacking tag 1 also fails here; otherwise copies every field into a new
         * OnlineUser.
         */
        public OnlineUser build() {
            if (this.micNo == null) {
                throw Internal.missingRequiredFields(this.micNo, "micNo");
            } else {
                return new OnlineUser(this.micNo, this.userId, this.nickname, this.muteType, this.totalCharmValue, this.locked, this.seatId, this.hatUser, this.wealthGrade, this.hangerType, this.tag, this.hatLevel, this.microWave, this.rank, this.navigationInfo, super.buildUnknownFields());
            }
        }
    }

    /**
     * Translates between OnlineUser and protobuf bytes; encodedSize and encode must skip and order
     * fields the same way, because the size becomes the length prefix when this message is nested
     * in another.
     */
    private static final class ProtoAdapter_OnlineUser extends ProtoAdapter<OnlineUser> {
        ProtoAdapter_OnlineUser() {
            // LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, OnlineUser.class);
        }

        /**
         * Adds the tagged size of each non-null field plus the raw unknown-field bytes; for
         * example micNo 5 alone costs two bytes, one for the tag-1 key and one for the varint 5.
         */
        public int encodedSize(OnlineUser value) {
            int result = 0;
            result += ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo);
            result += value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId) : 0;
            result += value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0;
            result += value.muteType != null ? MuteType.ADAPTER.encodedSizeWithTag(4, value.muteType) : 0;
            result += value.totalCharmValue != null ? ProtoAdapter.SINT64.encodedSizeWithTag(5, value.totalCharmValue) : 0;
            result += value.locked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.locked) : 0;
            result += value.seatId != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.seatId) : 0;
            result += value.hatUser != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.hatUser) : 0;
            result += value.wealthGrade != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.wealthGrade) : 0;
            result += value.hangerType != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.hangerType) : 0;
            result += value.tag != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.tag) : 0;
            result += value.hatLevel != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.hatLevel) : 0;
            result += value.microWave != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.microWave) : 0;
            result += value.rank != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.rank) : 0;
            result += value.navigationInfo != null ? NavigationInfo.ADAPTER.encodedSizeWithTag(15, value.navigationInfo) : 0;
            // Unknown fields count at their stored byte length, since encode writes them back
            // unchanged.
            result += value.unknownFields().size();
            return result;
        }

        /**
         * Writes known fields in tag order, skipping null fields other than micNo so they produce
         * no bytes.
         */
        public void encode(ProtoWriter writer, OnlineUser value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
            if (value.userId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            }

            if (value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            }

            if (value.muteType != null) {
                MuteType.ADAPTER.encodeWithTag(writer, 4, value.muteType);
            }

            if (value.totalCharmValue != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 5, value.totalCharmValue);
            }

            if (value.locked != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.locked);
            }

            if (value.seatId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.seatId);
            }

            if (value.hatUser != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.hatUser);
            }

            if (value.wealthGrade != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.wealthGrade);
            }

            if (value.hangerType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.hangerType);
            }

            if (value.tag != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.tag);
            }

            if (value.hatLevel != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 12, value.hatLevel);
            }

            if (value.microWave != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 13, value.microWave);
            }

            if (value.rank != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 14, value.rank);
            }

            if (value.navigationInfo != null) {
                NavigationInfo.ADAPTER.encodeWithTag(writer, 15, value.navigationInfo);
            }

            // Unknown fields go last, after tag 15, so a re-encoded message may order its tags
            // differently from the input it was decoded from while holding the same values.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message, feeding each known value
         * into a Builder; a repeated tag overwrites the earlier value, so the last occurrence
         * wins, nested navigationInfo included.
         */
        public OnlineUser decode(ProtoReader reader) throws IOException {
            OnlineUser.Builder builder = new OnlineUser.Builder();
            // The token from beginMessage must be handed back to endMessage so the reader returns
            // to the enclosing message's bounds after this one.
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // The outer while(true) body runs once: after the inner loop ends, the method
                // closes the message and returns.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.micNo(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.userId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 3:
                            builder.nickname(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // A number with no matching MuteType constant is not dropped: it is
                            // stored as a varint unknown field under tag 4, so re-encoding writes
                            // the same number back while muteType keeps whatever value it had
                            // before.
                            try {
                                builder.muteType(MuteType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                            }
                            break;
                        case 5:
                            builder.totalCharmValue(ProtoAdapter.SINT64.decode(reader));
                            break;
                        case 6:
                            builder.locked(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 7:
                            builder.seatId(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 8:
                            builder.hatUser(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 9:
                            builder.wealthGrade(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 10:
                            builder.hangerType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 11:
                            builder.tag(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 12:
                            builder.hatLevel(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 13:
                            builder.microWave(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 14:
                            builder.rank(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 15:
                            builder.navigationInfo(NavigationInfo.ADAPTER.decode(reader));
                            break;
                        default:
                            // Any other tag is read with the raw adapter for its wire encoding and
                            // stored as an unknown field, keeping its value for re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // build throws here when tag 1 never appeared, so input without micNo fails to
                // decode.
                return builder.build();
            }
        }

        /**
         * Returns a copy with navigationInfo redacted by its own adapter and the unknown fields
         * removed; every other field, micNo included, is copied as is, so build still succeeds.
         */
        public OnlineUser redact(OnlineUser value) {
            OnlineUser.Builder builder = value.newBuilder();
            // The nested message is replaced by its redacted copy, so NavigationInfo's own
            // redaction applies inside this one.
            if (builder.navigationInfo != null) {
                builder.navigationInfo = NavigationInfo.ADAPTER.redact(builder.navigationInfo);
            }

            // Dropping unknown fields means redacted output carries nothing from tags this class
            // does not model.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
