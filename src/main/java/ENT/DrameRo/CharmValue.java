/*
 * Defines an immutable protobuf message that pairs a required unsigned 64-bit user id with an
 * optional signed total. The nested adapter converts it to and from the wire format. Decoding
 * feeds each tag into a fresh Builder, and its build() rejects a missing user id. Encoding writes
 * the known fields in tag order, then any unknown fields kept from the input. newBuilder copies
 * both the fields and the unknown bytes, so a changed copy can be built without touching the
 * original.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CharmValue extends Message<CharmValue, CharmValue.Builder> {
    public static final ProtoAdapter<CharmValue> ADAPTER = new ProtoAdapter_CharmValue();
    private static final long serialVersionUID = 0;
    /**
     * The decoder and build() never apply these defaults: an absent total stays null, so readers
     * must fall back to the constant themselves.
     */
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_TOTALCHARMVALUE = 0L;
    /**
     * Required field: build() throws when it is null. equals, hashCode, toString and the adapter
     * all use it without a null check, so callers of the public constructors must pass a non-null
     * value too.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long userId;
    /**
     * Encoded as sint64 (zigzag), so small negative totals stay short: -3 maps to 5 and takes one
     * byte after the one-byte key.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#SINT64",
            tag = 2
    )
    public final Long totalCharmValue;

    public CharmValue(Long userId, Long totalCharmValue) {
        this(userId, totalCharmValue, ByteString.EMPTY);
    }

    public CharmValue(Long userId, Long totalCharmValue, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.totalCharmValue = totalCharmValue;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = this.userId;
        builder.totalCharmValue = this.totalCharmValue;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CharmValue)) {
            return false;
        } else {
            CharmValue o = (CharmValue)other;
            // Preserved unknown fields count toward equality, so two messages with the same user
            // and total are unequal if their extra tags differ. Internal.equals treats two null
            // totals as equal.
            return this.unknownFields().equals(o.unknownFields()) && this.userId.equals(o.userId) && Internal.equals(this.totalCharmValue, o.totalCharmValue);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field. A computed value of 0 looks the same
        // as "not yet computed", so it is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.userId.hashCode();
            result = result * 37 + (this.totalCharmValue != null ? this.totalCharmValue.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", userId=").append(this.userId);
        if (this.totalCharmValue != null) {
            builder.append(", totalCharmValue=").append(this.totalCharmValue);
        }

        // Every appended part starts with ", ", so replacing the first two characters turns ",
        // userId=5, totalCharmValue=-3" into "CharmValue{userId=5, totalCharmValue=-3}".
        return builder.replace(0, 2, "CharmValue{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CharmValue, Builder> {
        public Long userId;
        public Long totalCharmValue;

        public Builder() {
        }

        public Builder totalCharmValue(Long totalCharmValue) {
            this.totalCharmValue = totalCharmValue;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Decoding also ends here, so input that lacks tag 1 fails at this check instead of
         * yielding a message with a null user id.
         */
        public CharmValue build() {
            if (this.userId == null) {
                throw Internal.missingRequiredFields(this.userId, "userId");
            } else {
                return new CharmValue(this.userId, this.totalCharmValue, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_CharmValue extends ProtoAdapter<CharmValue> {
        ProtoAdapter_CharmValue() {
            super(FieldEncoding.LENGTH_DELIMITED, CharmValue.class);
        }

        public int encodedSize(CharmValue value) {
            // Adds the key and varint size of each present field to the raw unknown bytes. For
            // userId 300 and total -3 this is 3 + 2 = 5 bytes, plus the unknown bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) + (value.totalCharmValue != null ? ProtoAdapter.SINT64.encodedSizeWithTag(2, value.totalCharmValue) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CharmValue value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            if (value.totalCharmValue != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.totalCharmValue);
            }

            // Unknown fields are written after the known ones, exactly as stored, so tags this
            // class does not define survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        public CharmValue decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // nextTag returns -1 at the end of this message. A repeated tag overwrites the
                // earlier value in the builder, so the last occurrence wins.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.userId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.totalCharmValue(ProtoAdapter.SINT64.decode(reader));
                            break;
                        default:
                            // Any tag other than 1 or 2 is read with the raw adapter for its wire
                            // type and kept as an unknown field instead of being dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // The outer loop never runs twice: it returns as soon as the inner loop has
                // consumed every tag.
                return builder.build();
            }
        }

        public CharmValue redact(CharmValue value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed; both known fields are kept unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
