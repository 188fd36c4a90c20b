/*
 * Holds one immutable protobuf message with ten fields, seven of them required, and converts it to
 * and from the wire format through the Wire library. Values are gathered in the mutable Builder,
 * whose build step rejects any missing required field. Decode fills a Builder tag by tag and then
 * calls build, so a decoded message always carries every required field. The nested adapter sizes,
 * writes, reads and redacts the message, and newBuilder turns an instance back into a Builder so a
 * copy can be edited. Tags not listed here are kept as unknown fields and written back out after
 * the known ones.
 */
package PK.Draberex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PropUsedV2 extends Message<PropUsedV2, PropUsedV2.Builder> {
    /**
     * Shared codec for this message. It is created once and handed to the base class by the
     * constructor, so every instance serializes through it.
     */
    public static final ProtoAdapter<PropUsedV2> ADAPTER = new ProtoAdapter_PropUsedV2();

    private static final long serialVersionUID = 0L;

    /**
     * These DEFAULT_ constants hold the proto default values. Neither build nor decode substitutes
     * them, so a field that was never set stays null rather than taking this value.
     */
    public static final Long DEFAULT_PKID = 0L;

    public static final Long DEFAULT_USERID = 0L;

    public static final Long DEFAULT_HOMEROOMID = 0L;

    public static final Integer DEFAULT_PROPID = 0;

    public static final String DEFAULT_CONTENT = "";

    public static final Boolean DEFAULT_ISTIMELIMIT = false;

    public static final Long DEFAULT_SHOWTMPID = 0L;

    public static final Integer DEFAULT_PROPTYPE = 0;

    public static final Integer DEFAULT_QUANTITY = 0;

    /**
     * Required fields such as this one are non-null in any instance made by build. equals and
     * hashCode rely on that when they call methods on these fields directly.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long pkId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long homeRoomId;

    /**
     * Tag numbers skip 4 and 9, so a field arriving under either tag is kept among the unknown
     * fields rather than dropped.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer propId;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String content;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean isTimeLimit;

    /**
     * Optional, like showTmpId and propType: it may be null. A null value is skipped when sizing,
     * encoding, comparing, hashing and printing.
     */
    @WireField(
            tag = 8,
            adapter = "PK.Draberex.TimeCalibration#ADAPTER"
    )
    public final TimeCalibration timeCalibration;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long showTmpId;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer propType;

    /**
     * The last required field and the highest tag, so it is written just before the unknown bytes.
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer quantity;

    /**
     * Shortcut for messages with no unknown fields. It performs no null checks, so the caller must
     * pass every required field non-null, as build would insist.
     */
    public PropUsedV2(Long pkId, Long userId, Long homeRoomId, Integer propId, String content,
                      Boolean isTimeLimit, TimeCalibration timeCalibration, Long showTmpId,
                      Integer propType, Integer quantity) {
        this(pkId, userId, homeRoomId, propId, content, isTimeLimit, timeCalibration, showTmpId, propType, quantity, ByteString.EMPTY);
    }

    public PropUsedV2(Long pkId, Long userId, Long homeRoomId, Integer propId, String content,
                      Boolean isTimeLimit, TimeCalibration timeCalibration, Long showTmpId,
                      Integer propType, Integer quantity, ByteString unknownFields) {
        // The adapter and the unknown bytes go to the base class, which returns those bytes
        // through unknownFields().
        super(ADAPTER, unknownFields);
        this.pkId = pkId;
        this.userId = userId;
        this.homeRoomId = homeRoomId;
        this.propId = propId;
        this.content = content;
        this.isTimeLimit = isTimeLimit;
        this.timeCalibration = timeCalibration;
        this.showTmpId = showTmpId;
        this.propType = propType;
        this.quantity = quantity;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder. Editing that Builder never
     * alters this instance, and build yields a separate message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pkId = pkId;
        builder.userId = userId;
        builder.homeRoomId = homeRoomId;
        builder.propId = propId;
        builder.content = content;
        builder.isTimeLimit = isTimeLimit;
        builder.timeCalibration = timeCalibration;
        builder.showTmpId = showTmpId;
        builder.propType = propType;
        builder.quantity = quantity;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PropUsedV2)) return false;
        PropUsedV2 o = (PropUsedV2) other;
        // Unknown fields are compared first, so two messages are equal only when their
        // unrecognized tags also match byte for byte. Optional fields go through Internal.equals
        // so that two nulls count as equal.
        return unknownFields().equals(o.unknownFields())
                && pkId.equals(o.pkId)
                && userId.equals(o.userId)
                && homeRoomId.equals(o.homeRoomId)
                && propId.equals(o.propId)
                && content.equals(o.content)
                && isTimeLimit.equals(o.isTimeLimit)
                && Internal.equals(timeCalibration, o.timeCalibration)
                && Internal.equals(showTmpId, o.showTmpId)
                && Internal.equals(propType, o.propType)
                && quantity.equals(o.quantity);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that works out to exactly 0 is recomputed on each call. Each step multiplies by 37
        // and adds the next field's hash, with a null optional counting as 0. For example, if
        // unknownFields hashes to 0 and pkId hashes to 5, the result after two steps is 0*37+5 =
        // 5.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + pkId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + homeRoomId.hashCode();
            result = result * 37 + propId.hashCode();
            result = result * 37 + content.hashCode();
            result = result * 37 + isTimeLimit.hashCode();
            result = result * 37 + (timeCalibration != null ? timeCalibration.hashCode() : 0);
            result = result * 37 + (showTmpId != null ? showTmpId.hashCode() : 0);
            result = result * 37 + (propType != null ? propType.hashCode() : 0);
            result = result * 37 + quantity.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", pkId=").append(pkId);
        builder.append(", userId=").append(userId);
        builder.append(", homeRoomId=").append(homeRoomId);
        builder.append(", propId=").append(propId);
        builder.append(", content=").append(content);
        builder.append(", isTimeLimit=").append(isTimeLimit);
        if (timeCalibration != null) builder.append(", timeCalibration=").append(timeCalibration);
        if (showTmpId != null) builder.append(", showTmpId=").append(showTmpId);
        if (propType != null) builder.append(", propType=").append(propType);
        builder.append(", quantity=").append(quantity);
        // Every entry was appended with a leading comma and space, and this replace swaps the
        // first two characters for the class name. So ", pkId=1, userId=2" becomes
        // "PropUsedV2{pkId=1, userId=2}". Null optional fields never appear.
        return builder.replace(0, 2, "PropUsedV2{").append('}').toString();
    }

    /**
     * Mutable collector of field values. The public fields can be set directly or through the
     * chaining setters, and setting a field again overwrites the earlier value.
     */
    public static final class Builder extends Message.Builder<PropUsedV2, Builder> {
        public Long pkId;

        public Long userId;

        public Long homeRoomId;

        public Integer propId;

        public String content;

        public Boolean isTimeLimit;

        public TimeCalibration timeCalibration;

        public Long showTmpId;

        public Integer propType;

        public Integer quantity;

        public Builder() {
        }

        /**
         * Each setter stores the value as given, null included, and returns this Builder. A null
         * required field is caught only when build runs.
         */
        public Builder pkId(Long pkId) {
            this.pkId = pkId;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder homeRoomId(Long homeRoomId) {
            this.homeRoomId = homeRoomId;
            return this;
        }

        public Builder propId(Integer propId) {
            this.propId = propId;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder isTimeLimit(Boolean isTimeLimit) {
            this.isTimeLimit = isTimeLimit;
            return this;
        }

        public Builder timeCalibration(TimeCalibration timeCalibration) {
            this.timeCalibration = timeCalibration;
            return this;
        }

        public Builder showTmpId(Long showTmpId) {
            this.showTmpId = showTmpId;
            return this;
        }

        public Builder propType(Integer propType) {
            this.propType = propType;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        @Override
        public PropUsedV2 build() {
            // A null in any of the seven required fields makes build throw.
            // Internal.missingRequiredFields builds the exception from the value-name pairs, so it
            // can report which fields are absent. timeCalibration, showTmpId and propType may stay
            // null.
            if (pkId == null
                    || userId == null
                    || homeRoomId == null
                    || propId == null
                    || content == null
                    || isTimeLimit == null
                    || quantity == null) {
                throw Internal.missingRequiredFields(pkId, "pkId",
                        userId, "userId",
                        homeRoomId, "homeRoomId",
                        propId, "propId",
                        content, "content",
                        isTimeLimit, "isTimeLimit",
                        quantity, "quantity");
            }
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields, which is how decode and newBuilder carry unrecognized tags over.
            return new PropUsedV2(pkId, userId, homeRoomId, propId, content, isTimeLimit, timeCalibration, showTmpId, propType, quantity, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PropUsedV2 extends ProtoAdapter<PropUsedV2> {
        ProtoAdapter_PropUsedV2() {
            // LENGTH_DELIMITED because an embedded message of this type is written as a
            // length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, PropUsedV2.class);
        }

        @Override
        public int encodedSize(PropUsedV2 value) {
            // Must stay in step with encode: each field counted here is written there, optional
            // ones only when non-null, plus the raw unknown bytes. A mismatch would give an
            // enclosing message a wrong length prefix.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.pkId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.homeRoomId)
                    + ProtoAdapter.INT32.encodedSizeWithTag(5, value.propId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.content)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.isTimeLimit)
                    + (value.timeCalibration != null ? TimeCalibration.ADAPTER.encodedSizeWithTag(8, value.timeCalibration) : 0)
                    + (value.showTmpId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.showTmpId) : 0)
                    + (value.propType != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.propType) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(12, value.quantity)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PropUsedV2 value) throws IOException {
            // Fields go out in ascending tag order, and the retained unknown bytes are appended
            // last, unchanged.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.pkId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.homeRoomId);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.propId);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.content);
            ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.isTimeLimit);
            if (value.timeCalibration != null) {
                TimeCalibration.ADAPTER.encodeWithTag(writer, 8, value.timeCalibration);
            }
            if (value.showTmpId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.showTmpId);
            }
            if (value.propType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.propType);
            }
            ProtoAdapter.INT32.encodeWithTag(writer, 12, value.quantity);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PropUsedV2 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that is handed back to endMessage after the loop.
            // nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears twice, its last value wins, because each setter overwrites
                    // the earlier one.
                    case 1: builder.pkId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.homeRoomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.propId(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.isTimeLimit(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
                    case 10: builder.showTmpId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 11: builder.propType(ProtoAdapter.INT32.decode(reader)); break;
                    case 12: builder.quantity(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Any other tag is read by its wire encoding alone and stored in the
                        // Builder, so fields this class does not know survive a decode and
                        // re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build rejects input that lacks a required tag, so decode throws instead of returning
            // a partial message.
            return builder.build();
        }

        @Override
        public PropUsedV2 redact(PropUsedV2 value) {
            // Keeps every scalar field as it is, redacts only the nested timeCalibration through
            // its own adapter, and discards unknown fields. build still runs its required-field
            // check.
            Builder builder = value.newBuilder();
            if (builder.timeCalibration != null) builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
