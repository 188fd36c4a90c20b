/*
 * Models a fan-club badge as an immutable protobuf message with a required name and level and
 * three optional fields: an integer type, a badge id and a lit flag. Values are assembled through
 * the Builder, whose build() insists on name and level, and the nested adapter moves them to and
 * from the wire. An absent optional field stays null. encode, encodedSize, toString and hashCode
 * then skip it, while equals compares it null-safely.
 */
package RM.Base;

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
 * 粉丝团灯牌
 */
public final class FansCard extends Message<FansCard, FansCard.Builder> {
    public static final ProtoAdapter<FansCard> ADAPTER = new ProtoAdapter_FansCard();
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_LEVEL = 0;
    /**
     * DEFAULT_TYPE reuses the same boxed zero as DEFAULT_LEVEL. Neither decode nor build applies
     * these defaults, so an absent type stays null rather than 0.
     */
    public static final Integer DEFAULT_TYPE = DEFAULT_LEVEL;
    public static final Long DEFAULT_FANSICONID = 0L;
    /**
     * Likewise an absent activeFlag decodes to null, not false, so null and an explicit false
     * remain distinguishable.
     */
    public static final Boolean DEFAULT_ACTIVEFLAG = false;
    /**
     * 主播名称
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String name;
    /**
     * 牌子等级
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer level;
    /**
     * Optional, and when null it is left out of the encoding entirely rather than written as 0.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;
    /**
     * 牌子ID
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long fansIconId;
    /**
     * 牌子是否点亮，TRUE：已点亮，FALSE：未点亮
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean activeFlag;

    public FansCard(String name, Integer level, Integer type, Long fansIconId, Boolean activeFlag) {
        this(name, level, type, fansIconId, activeFlag, ByteString.EMPTY);
    }

    /**
     * No validation happens here. Only build() ensures name and level are non-null, and equals,
     * hashCode and encode rely on that.
     */
    public FansCard(String name, Integer level, Integer type, Long fansIconId, Boolean activeFlag,
                    ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.level = level;
        this.type = type;
        this.fansIconId = fansIconId;
        this.activeFlag = activeFlag;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = name;
        builder.level = level;
        builder.type = type;
        builder.fansIconId = fansIconId;
        builder.activeFlag = activeFlag;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FansCard)) return false;
        FansCard o = (FansCard) other;
        // name and level use plain equals because build() guarantees them. The three optional
        // fields go through Internal.equals, which treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && name.equals(o.name)
                && level.equals(o.level)
                && Internal.equals(type, o.type)
                && Internal.equals(fansIconId, o.fansIconId)
                && Internal.equals(activeFlag, o.activeFlag);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + name.hashCode();
            result = result * 37 + level.hashCode();
            // A null optional field contributes 0, and Integer 0 also hashes to 0. So a null type
            // and a type of 0 give the same hash, though equals still tells them apart.
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (fansIconId != null ? fansIconId.hashCode() : 0);
            result = result * 37 + (activeFlag != null ? activeFlag.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", name=").append(name);
        builder.append(", level=").append(level);
        // Optional fields appear only when set, so a card with only name "ab" and level 3 prints
        // FansCard{name=ab, level=3}.
        if (type != null) builder.append(", type=").append(type);
        if (fansIconId != null) builder.append(", fansIconId=").append(fansIconId);
        if (activeFlag != null) builder.append(", activeFlag=").append(activeFlag);
        return builder.replace(0, 2, "FansCard{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FansCard, Builder> {
        public String name;

        public Integer level;

        public Integer type;

        public Long fansIconId;

        public Boolean activeFlag;

        public Builder() {
        }

        /**
         * 主播名称
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * 牌子等级
         */
        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * 牌子ID
         */
        public Builder fansIconId(Long fansIconId) {
            this.fansIconId = fansIconId;
            return this;
        }

        /**
         * 牌子是否点亮，TRUE：已点亮，FALSE：未点亮
         */
        public Builder activeFlag(Boolean activeFlag) {
            this.activeFlag = activeFlag;
            return this;
        }

        @Override
        public FansCard build() {
            // Throws when name or level is unset and names the missing ones. decode reaches this
            // too, so bytes lacking tag 1 or tag 2 fail to parse.
            if (name == null
                    || level == null) {
                throw Internal.missingRequiredFields(name, "name",
                        level, "level");
            }
            return new FansCard(name, level, type, fansIconId, activeFlag, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FansCard extends ProtoAdapter<FansCard> {
        ProtoAdapter_FansCard() {
            super(FieldEncoding.LENGTH_DELIMITED, FansCard.class);
        }

        @Override
        public int encodedSize(FansCard value) {
            // Name "ab" costs one key byte, one length byte and two UTF-8 bytes, 4 in all. Level 3
            // and activeFlag true add 2 bytes each, giving 8 bytes plus unknown fields, while a
            // null type or fansIconId adds nothing.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
                    + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.type) : 0)
                    + (value.fansIconId != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.fansIconId) : 0)
                    + (value.activeFlag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.activeFlag) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FansCard value) throws IOException {
            // Fields are written in tag order with unknown fields appended last, matching the sum
            // in encodedSize. name and level are assumed to be set.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level);
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.type);
            }
            if (value.fansIconId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.fansIconId);
            }
            if (value.activeFlag != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.activeFlag);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FansCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive in any order, and a repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.level(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.fansIconId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        builder.activeFlag(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored, so a later encode writes it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FansCard redact(FansCard value) {
            // No field is marked redacted, so only unknown fields are dropped. build() still runs,
            // so the required fields stay checked.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
