/*
 * An immutable Wire protobuf message with six uint64 fields: userId and uniqueId are required,
 * peerId, startMsgId and endMsgId are optional, and msgIds is repeated. The nested Builder
 * collects field values, and build() turns them into a message, refusing to do so while either
 * required field is null. The private adapter does the wire work: decode reads tags into a fresh
 * Builder and ends with build(), while encode writes the fields in tag order and then appends any
 * unknown-field bytes. Unknown tags met while decoding are kept, so a decode followed by an encode
 * carries them along.
 */
package IMC.Chat;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

//删除单人消息
public final class SingleMessageDeleteReq extends Message<SingleMessageDeleteReq, SingleMessageDeleteReq.Builder> {
    /**
     * The one adapter instance. Each constructor passes it to the Message superclass, and it does
     * all encoding, decoding and redaction for this type.
     */
    public static final ProtoAdapter<SingleMessageDeleteReq> ADAPTER = new ProtoAdapter_SingleMessageDeleteReq();

    private static final long serialVersionUID = 0L;

    /**
     * These zero defaults are not used anywhere in this class, so an optional field that was never
     * set stays null and is not replaced by 0.
     */
    public static final Long DEFAULT_USERID = 0L;

    public static final Long DEFAULT_PEERID = 0L;

    public static final Long DEFAULT_STARTMSGID = 0L;

    public static final Long DEFAULT_ENDMSGID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Because build() rejects a null here, equals, hashCode, toString and encode all dereference
     * this field without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long peerId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long startMsgId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long endMsgId;

    /**
     * A Builder starts with an empty mutable list, so a message built from a fresh Builder holds
     * an empty list rather than null.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> msgIds;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uniqueId;

    public SingleMessageDeleteReq(Long userId, Long peerId, Long startMsgId, Long endMsgId, List<Long> msgIds, Long uniqueId) {
        // Delegates with ByteString.EMPTY, so a message built this way compares equal only to
        // messages that also carry no unknown fields.
        this(userId, peerId, startMsgId, endMsgId, msgIds, uniqueId, ByteString.EMPTY);
    }

    public SingleMessageDeleteReq(Long userId, Long peerId, Long startMsgId, Long endMsgId, List<Long> msgIds, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.peerId = peerId;
        this.startMsgId = startMsgId;
        this.endMsgId = endMsgId;
        this.msgIds = Internal.immutableCopyOf("msgIds", msgIds);
        this.uniqueId = uniqueId;
    }

    /**
     * Loads every field and the unknown fields into a new Builder, so a caller can change one
     * value and rebuild. redact below relies on this.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.peerId = peerId;
        builder.startMsgId = startMsgId;
        builder.endMsgId = endMsgId;
        builder.msgIds = Internal.copyOf("msgIds", msgIds);
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Required fields are compared with plain equals and optional ones with the null-tolerant
     * Internal.equals. Unknown fields are compared as well, so two messages with the same known
     * values but different unknown bytes are unequal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SingleMessageDeleteReq)) {
            return false;
        } else {
            SingleMessageDeleteReq o = (SingleMessageDeleteReq) other;
            return this.unknownFields().equals(o.unknownFields())
                    && this.userId.equals(o.userId)
                    && Internal.equals(this.peerId, o.peerId)
                    && Internal.equals(this.startMsgId, o.startMsgId)
                    && Internal.equals(this.endMsgId, o.endMsgId)
                    && this.msgIds.equals(o.msgIds)
                    && this.uniqueId.equals(o.uniqueId);
        }
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed. Each
     * step multiplies by 37 and adds the next field's hash, with 0 for a null optional field. A
     * message whose real hash is 0 is recomputed on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + this.userId.hashCode();
            result = result * 37 + (this.peerId != null ? this.peerId.hashCode() : 0);
            result = result * 37 + (this.startMsgId != null ? this.startMsgId.hashCode() : 0);
            result = result * 37 + (this.endMsgId != null ? this.endMsgId.hashCode() : 0);
            result = result * 37 + this.msgIds.hashCode();
            result = result * 37 + this.uniqueId.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Each part is written with a leading ", ". The final replace turns the first two characters
     * into the class name and a brace. For example, userId=5 and uniqueId=9 give
     * "SingleMessageDeleteReq{userId=5, uniqueId=9}". Because userId is always appended, those two
     * characters always exist.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", userId=");
        builder.append(this.userId);
        if (this.peerId != null) {
            builder.append(", peerId=");
            builder.append(this.peerId);
        }

        if (this.startMsgId != null) {
            builder.append(", startMsgId=");
            builder.append(this.startMsgId);
        }

        if (this.endMsgId != null) {
            builder.append(", endMsgId=");
            builder.append(this.endMsgId);
        }

        // An empty msgIds list is left out of the text, in the same way that null optional fields
        // are.
        if (!this.msgIds.isEmpty()) {
            builder.append(", msgIds=");
            builder.append(this.msgIds);
        }

        builder.append(", uniqueId=");
        builder.append(this.uniqueId);
        return builder.replace(0, 2, "SingleMessageDeleteReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SingleMessageDeleteReq, Builder> {
        public Long userId;
        public Long peerId;
        public Long startMsgId;
        public Long endMsgId;
        public List<Long> msgIds;
        public Long uniqueId;

        public Builder() {
            this.msgIds = Internal.newMutableList();
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder peerId(Long peerId) {
            this.peerId = peerId;
            return this;
        }

        public Builder startMsgId(Long startMsgId) {
            this.startMsgId = startMsgId;
            return this;
        }

        public Builder endMsgId(Long endMsgId) {
            this.endMsgId = endMsgId;
            return this;
        }

        /**
         * Throws if any element is null and then keeps the caller's list object itself, so edits
         * to that list before build() still affect the result.
         */
        public Builder msgIds(List<Long> msgIds) {
            Internal.checkElementsNotNull(msgIds);
            this.msgIds = msgIds;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Optional fields may be null. If userId or uniqueId is missing,
         * Internal.missingRequiredFields builds an exception naming the missing ones, and that
         * exception is thrown.
         */
        public SingleMessageDeleteReq build() {
            if (this.userId != null && this.uniqueId != null) {
                return new SingleMessageDeleteReq(this.userId, this.peerId, this.startMsgId, this.endMsgId, this.msgIds, this.uniqueId, this.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.userId, "userId", this.uniqueId, "uniqueId");
            }
        }
    }

    private static final class ProtoAdapter_SingleMessageDeleteReq extends ProtoAdapter<SingleMessageDeleteReq> {
        ProtoAdapter_SingleMessageDeleteReq() {
            super(FieldEncoding.LENGTH_DELIMITED, SingleMessageDeleteReq.class);
        }

        /**
         * This size must match the bytes that encode writes, so it applies the same null checks.
         * Unknown fields add their raw byte length because encode appends them unchanged.
         */
        public int encodedSize(SingleMessageDeleteReq value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
                    + (value.peerId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.peerId) : 0)
                    + (value.startMsgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.startMsgId) : 0)
                    + (value.endMsgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.endMsgId) : 0)
                    + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(5, value.msgIds)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId)
                    + value.unknownFields().size();
        }

        /**
         * Writes tags 1 to 6 in order, skipping null optional fields, then writes the preserved
         * unknown-field bytes at the end.
         */
        public void encode(ProtoWriter writer, SingleMessageDeleteReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            if (value.peerId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.peerId);
            }

            if (value.startMsgId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.startMsgId);
            }

            if (value.endMsgId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.endMsgId);
            }

            ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 5, value.msgIds);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * nextTag returning -1 marks the end of this message. Only then is build() called, so
         * input that lacks tag 1 or tag 6 fails there with the missing-field exception. If a
         * scalar tag appears twice, the later value overwrites the earlier one.
         */
        public SingleMessageDeleteReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.peerId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.startMsgId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.endMsgId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        // Each tag-5 entry is appended to the Builder's list, so repeated values
                        // accumulate in the order they were read.
                        builder.msgIds.add(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 6:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    // Tags this class does not know are decoded using whatever encoding the reader
                    // reports for them and stored on the Builder, so encoding the message again
                    // writes them back out.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * No field is marked for redaction, so the only change is that unknown fields are dropped.
         * build() still runs, so the required fields must still be present.
         */
        public SingleMessageDeleteReq redact(SingleMessageDeleteReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
