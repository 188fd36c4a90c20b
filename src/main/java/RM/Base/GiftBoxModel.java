/*
 * Defines an immutable protobuf message with seven optional fields (three int32 numbers, three
 * strings and a nested UserInfo), along with its Builder and the Wire ProtoAdapter that reads and
 * writes it. Decoding runs the adapter's decode loop, which feeds each field into a Builder and
 * finishes with build(); encoding writes the final fields back out, and encodedSize must count
 * exactly the bytes encode writes. Any field may be null, meaning absent: null fields are skipped
 * on the wire, in equals, in hashCode and in toString. Tags the message does not recognise are
 * kept as unknown fields and written back after the known ones.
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

public final class GiftBoxModel extends Message<GiftBoxModel, GiftBoxModel.Builder> {
    /**
     * Passed to the Message superclass by the constructor, so every instance encodes and decodes
     * through this single adapter.
     */
    public static final ProtoAdapter<GiftBoxModel> ADAPTER = new ProtoAdapter_GiftBoxModel();

    private static final long serialVersionUID = 0L;

    /**
     * None of these DEFAULT_ constants is applied by the constructor, the builder or the adapter
     * here, so an unset field stays null rather than taking this value.
     */
    public static final Integer DEFAULT_GIFTID = 0;

    public static final Integer DEFAULT_QUANTITY = 0;

    public static final String DEFAULT_GIFTKEY = "";

    public static final String DEFAULT_RECEIVERKEY = "";

    public static final String DEFAULT_QUANTITYKEY = "";

    public static final Integer DEFAULT_INNERVALUE = 0;

    /**
     * The tag numbers in these annotations must match the case labels in decode and the tags used
     * in encode and encodedSize; changing one without the others breaks round-tripping.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer giftId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer quantity;

    /**
     * Nested message, written length-delimited through UserInfo.ADAPTER and the only field that
     * redact rewrites.
     */
    @WireField(
            tag = 3,
            adapter = "RM.Base.UserInfo#ADAPTER"
    )
    public final UserInfo receiver;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String giftKey;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String receiverKey;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String quantityKey;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer innerValue;

    /**
     * For messages with no unrecognised tags; it delegates with ByteString.EMPTY as the
     * unknown-field bytes.
     */
    public GiftBoxModel(Integer giftId, Integer quantity, UserInfo receiver, String giftKey,
                        String receiverKey, String quantityKey, Integer innerValue) {
        this(giftId, quantity, receiver, giftKey, receiverKey, quantityKey, innerValue, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given with no null checks, since every field is optional;
     * unknownFields holds the raw bytes of unrecognised tags and is handed to the superclass.
     */
    public GiftBoxModel(Integer giftId, Integer quantity, UserInfo receiver, String giftKey,
                        String receiverKey, String quantityKey, Integer innerValue,
                        ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.giftId = giftId;
        this.quantity = quantity;
        this.receiver = receiver;
        this.giftKey = giftKey;
        this.receiverKey = receiverKey;
        this.quantityKey = quantityKey;
        this.innerValue = innerValue;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown-field bytes, so calling build() on an unchanged
        // builder yields a message equal to this one.
        Builder builder = new Builder();
        builder.giftId = giftId;
        builder.quantity = quantity;
        builder.receiver = receiver;
        builder.giftKey = giftKey;
        builder.receiverKey = receiverKey;
        builder.quantityKey = quantityKey;
        builder.innerValue = innerValue;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GiftBoxModel)) return false;
        GiftBoxModel o = (GiftBoxModel) other;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different extra bytes are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(giftId, o.giftId)
                && Internal.equals(quantity, o.quantity)
                && Internal.equals(receiver, o.receiver)
                && Internal.equals(giftKey, o.giftKey)
                && Internal.equals(receiverKey, o.receiverKey)
                && Internal.equals(quantityKey, o.quantityKey)
                && Internal.equals(innerValue, o.innerValue);
    }

    @Override
    public int hashCode() {
        // The result is cached in the superclass's hashCode field, with 0 meaning not yet
        // computed, so a fold that happens to come out as 0 is recomputed on every call. Each step
        // multiplies by 37 before adding, with a null field contributing 0, so giftId=1 adds 37^6
        // (wrapped to int) while innerValue=1 adds just 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (giftId != null ? giftId.hashCode() : 0);
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            result = result * 37 + (receiver != null ? receiver.hashCode() : 0);
            result = result * 37 + (giftKey != null ? giftKey.hashCode() : 0);
            result = result * 37 + (receiverKey != null ? receiverKey.hashCode() : 0);
            result = result * 37 + (quantityKey != null ? quantityKey.hashCode() : 0);
            result = result * 37 + (innerValue != null ? innerValue.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first
        // separator for the class name: giftId=5 alone gives "GiftBoxModel{giftId=5}". With every
        // field null the buffer is empty, replace clamps its end, and the result is
        // "GiftBoxModel{}".
        StringBuilder builder = new StringBuilder();
        if (giftId != null) builder.append(", giftId=").append(giftId);
        if (quantity != null) builder.append(", quantity=").append(quantity);
        if (receiver != null) builder.append(", receiver=").append(receiver);
        if (giftKey != null) builder.append(", giftKey=").append(giftKey);
        if (receiverKey != null) builder.append(", receiverKey=").append(receiverKey);
        if (quantityKey != null) builder.append(", quantityKey=").append(quantityKey);
        if (innerValue != null) builder.append(", innerValue=").append(innerValue);
        return builder.replace(0, 2, "GiftBoxModel{").append('}').toString();
    }

    /**
     * Mutable builder whose public fields can be set directly or through the chained setters;
     * there are no required fields, so build() never rejects a builder.
     */
    public static final class Builder extends Message.Builder<GiftBoxModel, Builder> {
        public Integer giftId;

        public Integer quantity;

        public UserInfo receiver;

        public String giftKey;

        public String receiverKey;

        public String quantityKey;

        public Integer innerValue;

        public Builder() {
        }

        public Builder giftId(Integer giftId) {
            this.giftId = giftId;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder receiver(UserInfo receiver) {
            this.receiver = receiver;
            return this;
        }

        public Builder giftKey(String giftKey) {
            this.giftKey = giftKey;
            return this;
        }

        public Builder receiverKey(String receiverKey) {
            this.receiverKey = receiverKey;
            return this;
        }

        public Builder quantityKey(String quantityKey) {
            this.quantityKey = quantityKey;
            return this;
        }

        public Builder innerValue(Integer innerValue) {
            this.innerValue = innerValue;
            return this;
        }

        @Override
        public GiftBoxModel build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField or
            // addUnknownFields, which decode and newBuilder use to carry unrecognised tags
            // forward.
            return new GiftBoxModel(giftId, quantity, receiver, giftKey, receiverKey, quantityKey,
                    innerValue, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GiftBoxModel extends ProtoAdapter<GiftBoxModel> {
        ProtoAdapter_GiftBoxModel() {
            super(FieldEncoding.LENGTH_DELIMITED, GiftBoxModel.class);
        }

        @Override
        public int encodedSize(GiftBoxModel value) {
            // Sums each present field's key plus value. For example, giftId=5 costs 2 bytes (one
            // key byte for tag 1, one varint byte), but a negative int32 such as innerValue=-1
            // costs 11 bytes because INT32 sign-extends to a 10-byte varint. The raw unknown bytes
            // are added last.
            return (value.giftId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.giftId) : 0)
                    + (value.quantity != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.quantity) : 0)
                    + (value.receiver != null ? UserInfo.ADAPTER.encodedSizeWithTag(3, value.receiver) : 0)
                    + (value.giftKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.giftKey) : 0)
                    + (value.receiverKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.receiverKey) : 0)
                    + (value.quantityKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.quantityKey) : 0)
                    + (value.innerValue != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.innerValue) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GiftBoxModel value) throws IOException {
            // Fields go out in ascending tag order, and the null checks here must mirror
            // encodedSize. Unknown bytes are appended verbatim at the end.
            if (value.giftId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.giftId);
            if (value.quantity != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.quantity);
            if (value.receiver != null) UserInfo.ADAPTER.encodeWithTag(writer, 3, value.receiver);
            if (value.giftKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.giftKey);
            if (value.receiverKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.receiverKey);
            if (value.quantityKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.quantityKey);
            if (value.innerValue != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.innerValue);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GiftBoxModel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage, and nextTag returns -1
            // once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the setter overwrites the earlier value, so
                    // the last occurrence wins.
                    case 1: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.quantity(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.receiver(UserInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.giftKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.receiverKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.quantityKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.innerValue(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // The wire type is peeked so that the matching raw adapter consumes the
                        // value and the reader moves past it; the value is then stored for
                        // re-emission by encode.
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
        public GiftBoxModel redact(GiftBoxModel value) {
            Builder builder = value.newBuilder();
            if (builder.receiver != null) builder.receiver = UserInfo.ADAPTER.redact(builder.receiver);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
