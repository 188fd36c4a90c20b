/*
 * Holds an immutable protobuf message of seventeen tagged fields and converts it to and from the
 * wire format through the Wire library. Nine fields are required: eight scalars plus a nested
 * sender. There are also two repeated message lists, one string map and five optional scalars.
 * Values are gathered in the mutable Builder, and build checks the required ones before calling
 * the full constructor. The private adapter decodes a stream tag by tag into a fresh Builder and
 * then calls build, and encodes fields back in ascending tag order. newBuilder copies a message
 * back into a Builder for editing, and redact does the same to strip nested data and unknown
 * fields.
 */
package ENT.DrameRo;

import ENT.Base.AnimateReplace;
import ENT.Base.EntUserInfo;

import RM.Base.UserInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class DirectGiftMsg extends Message<DirectGiftMsg, DirectGiftMsg.Builder> {
    /**
     * Every constructor passes this single adapter to super, so encoding a message through the
     * Message base class uses the private adapter defined at the end of the class.
     */
    public static final ProtoAdapter<DirectGiftMsg> ADAPTER = new ProtoAdapter_DirectGiftMsg();

    private static final long serialVersionUID = 0L;

    /**
     * These constants hold the proto default for each scalar field. build and decode never
     * substitute them, so an optional field that was never set or never read stays null rather
     * than taking its default.
     */
    public static final Long DEFAULT_APPID = 0L;

    public static final Long DEFAULT_ROOMID = 0L;

    public static final Integer DEFAULT_GIFTID = 0;

    public static final Integer DEFAULT_QUANTITY = 0;

    public static final Integer DEFAULT_HITS = 0;

    public static final Integer DEFAULT_DURATION = 0;

    public static final Long DEFAULT_ADDCHARMVALUE = 0L;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final Boolean DEFAULT_ISTOALL = false;

    public static final Integer DEFAULT_PAYTYPE = 0;

    public static final Long DEFAULT_INNERVALUE = 0L;

    public static final Integer DEFAULT_NOBLETEMPLATEID = 0;

    public static final String DEFAULT_CONSEUNIFIEDNO = "";

    /**
     * Tag number and wire type in each annotation must match the literal tags and adapters used in
     * encodedSize, encode and decode below. A change here has to be repeated in all three, or the
     * size and bytes will disagree.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long appId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long roomId;

    /**
     * Required nested message, encoded as a length-delimited record under tag 3. redact passes it
     * through its own adapter's redact.
     */
    @WireField(
            tag = 3,
            adapter = "RM.Base.UserInfo#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final UserInfo sender;

    /**
     * Each element is written as a separate tag-4 record rather than as one packed block, and
     * decode appends one element per record it reads. After construction the list is never null
     * and cannot be modified.
     */
    @WireField(
            tag = 4,
            adapter = "ENT.Base.EntUserInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<EntUserInfo> receivers;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String conseUnifiedNo;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer giftId;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer quantity;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer hits;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer duration;

    /**
     * SINT64 uses zigzag encoding: -1 becomes 1, 1 becomes 2 and -3 becomes 5. A small negative
     * charm value therefore stays one or two bytes, where a plain 64-bit varint would take ten.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#SINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long addCharmValue;

    /**
     * Fields without a REQUIRED label may be null. A null value is skipped by encode and
     * encodedSize, left out of toString, and compared null-safely in equals and hashCode.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timeStamp;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isToAll;

    /**
     * 支付类型
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer payType;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long innerValue;

    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer nobleTemplateId;

    /**
     * Each map entry is written as its own length-delimited tag-16 record holding a key and a
     * value. Decode merges the records with putAll, so when a key repeats in the stream the later
     * value wins.
     */
    @WireField(
            tag = 16,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extData;

    @WireField(
            tag = 17,
            adapter = "ENT.Base.AnimateReplace#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AnimateReplace> replace;

    /**
     * Convenience form for callers with no unknown fields to keep. It passes an empty ByteString,
     * so encoding appends nothing after tag 17.
     */
    public DirectGiftMsg(Long appId, Long roomId, UserInfo sender, List<EntUserInfo> receivers, String conseUnifiedNo, Integer giftId, Integer quantity, Integer hits, Integer duration, Long addCharmValue, Long timeStamp, Boolean isToAll, Integer payType, Long innerValue, Integer nobleTemplateId, Map<String, String> extData, List<AnimateReplace> replace) {
        this(appId, roomId, sender, receivers, conseUnifiedNo, giftId, quantity, hits, duration, addCharmValue, timeStamp, isToAll, payType, innerValue, nobleTemplateId, extData, replace, ByteString.EMPTY);
    }

    /**
     * Stores scalars exactly as given and does not check required fields; only Builder.build
     * enforces them. Each collection is turned into an immutable copy, so later changes to the
     * caller's list or map do not reach the message. A null collection makes immutableCopyOf throw
     * here.
     */
    public DirectGiftMsg(Long appId, Long roomId, UserInfo sender, List<EntUserInfo> receivers, String conseUnifiedNo, Integer giftId, Integer quantity, Integer hits, Integer duration, Long addCharmValue, Long timeStamp, Boolean isToAll, Integer payType, Long innerValue, Integer nobleTemplateId, Map<String, String> extData, List<AnimateReplace> replace, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.appId = appId;
        this.roomId = roomId;
        this.sender = sender;
        this.receivers = Internal.immutableCopyOf("receivers", receivers);
        this.conseUnifiedNo = conseUnifiedNo;
        this.giftId = giftId;
        this.quantity = quantity;
        this.hits = hits;
        this.duration = duration;
        this.addCharmValue = addCharmValue;
        this.timeStamp = timeStamp;
        this.isToAll = isToAll;
        this.payType = payType;
        this.innerValue = innerValue;
        this.nobleTemplateId = nobleTemplateId;
        this.extData = Internal.immutableCopyOf("extData", extData);
        this.replace = Internal.immutableCopyOf("replace", replace);
    }

    @Override
    public Builder newBuilder() {
        // Collections are copied into new mutable ones, so edits made through the builder leave
        // this message unchanged. Unknown fields are carried over, so a rebuilt message re-encodes
        // them.
        Builder builder = new Builder();
        builder.appId = appId;
        builder.roomId = roomId;
        builder.sender = sender;
        builder.receivers = Internal.copyOf("receivers", receivers);
        builder.conseUnifiedNo = conseUnifiedNo;
        builder.giftId = giftId;
        builder.quantity = quantity;
        builder.hits = hits;
        builder.duration = duration;
        builder.addCharmValue = addCharmValue;
        builder.timeStamp = timeStamp;
        builder.isToAll = isToAll;
        builder.payType = payType;
        builder.innerValue = innerValue;
        builder.nobleTemplateId = nobleTemplateId;
        builder.extData = Internal.copyOf("extData", extData);
        builder.replace = Internal.copyOf("replace", replace);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Returns true immediately when both references point to the same object.
        if (other == this) return true;
        if (!(other instanceof DirectGiftMsg)) return false;
        DirectGiftMsg o = (DirectGiftMsg) other;
        // Required fields are compared with a direct equals call because build never lets them be
        // null. The optional ones go through Internal.equals, which treats two nulls as equal.
        // Unknown fields take part, so two messages that differ only in unrecognised tags are not
        // equal.
        return unknownFields().equals(o.unknownFields())
                && appId.equals(o.appId)
                && roomId.equals(o.roomId)
                && sender.equals(o.sender)
                && receivers.equals(o.receivers)
                && conseUnifiedNo.equals(o.conseUnifiedNo)
                && giftId.equals(o.giftId)
                && quantity.equals(o.quantity)
                && hits.equals(o.hits)
                && duration.equals(o.duration)
                && addCharmValue.equals(o.addCharmValue)
                && Internal.equals(timeStamp, o.timeStamp)
                && Internal.equals(isToAll, o.isToAll)
                && Internal.equals(payType, o.payType)
                && Internal.equals(innerValue, o.innerValue)
                && Internal.equals(nobleTemplateId, o.nobleTemplateId)
                && extData.equals(o.extData)
                && replace.equals(o.replace);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
        // yet. A message whose hash really is 0 is therefore rehashed on every call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash. With an
            // unknown-fields hash of 2 and appId 5 (hash 5), the value after appId is 2*37+5 = 79,
            // so field order changes the result.
            result = unknownFields().hashCode();
            result = result * 37 + appId.hashCode();
            result = result * 37 + roomId.hashCode();
            result = result * 37 + sender.hashCode();
            result = result * 37 + receivers.hashCode();
            result = result * 37 + conseUnifiedNo.hashCode();
            result = result * 37 + giftId.hashCode();
            result = result * 37 + quantity.hashCode();
            result = result * 37 + hits.hashCode();
            result = result * 37 + duration.hashCode();
            result = result * 37 + addCharmValue.hashCode();
            // A null optional field adds 0, so it hashes the same way as an absent field on
            // another message.
            result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
            result = result * 37 + (isToAll != null ? isToAll.hashCode() : 0);
            result = result * 37 + (payType != null ? payType.hashCode() : 0);
            result = result * 37 + (innerValue != null ? innerValue.hashCode() : 0);
            result = result * 37 + (nobleTemplateId != null ? nobleTemplateId.hashCode() : 0);
            result = result * 37 + extData.hashCode();
            result = result * 37 + replace.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part starts with ", ". Empty collections and null optional fields are omitted so
        // the output shows only what is set.
        StringBuilder builder = new StringBuilder();
        builder.append(", appId=").append(appId);
        builder.append(", roomId=").append(roomId);
        builder.append(", sender=").append(sender);
        if (!receivers.isEmpty()) builder.append(", receivers=").append(receivers);
        builder.append(", conseUnifiedNo=").append(conseUnifiedNo);
        builder.append(", giftId=").append(giftId);
        builder.append(", quantity=").append(quantity);
        builder.append(", hits=").append(hits);
        builder.append(", duration=").append(duration);
        builder.append(", addCharmValue=").append(addCharmValue);
        if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
        if (isToAll != null) builder.append(", isToAll=").append(isToAll);
        if (payType != null) builder.append(", payType=").append(payType);
        if (innerValue != null) builder.append(", innerValue=").append(innerValue);
        if (nobleTemplateId != null) builder.append(", nobleTemplateId=").append(nobleTemplateId);
        if (!extData.isEmpty()) builder.append(", extData=").append(extData);
        if (!replace.isEmpty()) builder.append(", replace=").append(replace);
        // The first two characters are always the ", " that opens appId's part, which is appended
        // unconditionally. They are swapped for the class prefix: ", appId=5, roomId=7" becomes
        // "DirectGiftMsg{appId=5, roomId=7" before the closing brace is added.
        return builder.replace(0, 2, "DirectGiftMsg{").append('}').toString();
    }

    /**
     * Public fields and chained setters gather values in any order. Nothing is validated until
     * build, except that the collection setters reject null elements.
     */
    public static final class Builder extends Message.Builder<DirectGiftMsg, Builder> {
        public Long appId;

        public Long roomId;

        public UserInfo sender;

        public List<EntUserInfo> receivers;

        public String conseUnifiedNo;

        public Integer giftId;

        public Integer quantity;

        public Integer hits;

        public Integer duration;

        public Long addCharmValue;

        public Long timeStamp;

        public Boolean isToAll;

        public Integer payType;

        public Long innerValue;

        public Integer nobleTemplateId;

        public Map<String, String> extData;

        public List<AnimateReplace> replace;

        /**
         * Collections start empty and mutable because decode appends to them directly with add and
         * putAll instead of going through the setters.
         */
        public Builder() {
            receivers = Internal.newMutableList();
            extData = Internal.newMutableMap();
            replace = Internal.newMutableList();
        }

        public Builder appId(Long appId) {
            this.appId = appId;
            return this;
        }

        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder sender(UserInfo sender) {
            this.sender = sender;
            return this;
        }

        /**
         * Rejects a list containing a null element, then keeps the caller's list itself. Changes
         * the caller makes before build are therefore seen, and build's constructor takes the
         * copy.
         */
        public Builder receivers(List<EntUserInfo> receivers) {
            Internal.checkElementsNotNull(receivers);
            this.receivers = receivers;
            return this;
        }

        public Builder conseUnifiedNo(String conseUnifiedNo) {
            this.conseUnifiedNo = conseUnifiedNo;
            return this;
        }

        public Builder giftId(Integer giftId) {
            this.giftId = giftId;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder hits(Integer hits) {
            this.hits = hits;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder addCharmValue(Long addCharmValue) {
            this.addCharmValue = addCharmValue;
            return this;
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder isToAll(Boolean isToAll) {
            this.isToAll = isToAll;
            return this;
        }

        /**
         * 支付类型
         */
        public Builder payType(Integer payType) {
            this.payType = payType;
            return this;
        }

        public Builder innerValue(Long innerValue) {
            this.innerValue = innerValue;
            return this;
        }

        public Builder nobleTemplateId(Integer nobleTemplateId) {
            this.nobleTemplateId = nobleTemplateId;
            return this;
        }

        /**
         * Rejects a map with any null key or value, then keeps the caller's map itself, just as
         * the list setters do.
         */
        public Builder extData(Map<String, String> extData) {
            Internal.checkElementsNotNull(extData);
            this.extData = extData;
            return this;
        }

        public Builder replace(List<AnimateReplace> replace) {
            Internal.checkElementsNotNull(replace);
            this.replace = replace;
            return this;
        }

        @Override
        public DirectGiftMsg build() {
            // Only the nine required fields are checked. Optional scalars may stay null, and the
            // collections are never null because the constructor initialises them.
            if (appId == null
                    || roomId == null
                    || sender == null
                    || conseUnifiedNo == null
                    || giftId == null
                    || quantity == null
                    || hits == null
                    || duration == null
                    || addCharmValue == null) {
                // Builds an exception that lists every required field that is null, not just the
                // first. If giftId and hits are both unset, both names appear in the message.
                throw Internal.missingRequiredFields(appId, "appId",
                        roomId, "roomId",
                        sender, "sender",
                        conseUnifiedNo, "conseUnifiedNo",
                        giftId, "giftId",
                        quantity, "quantity",
                        hits, "hits",
                        duration, "duration",
                        addCharmValue, "addCharmValue");
            }
            // buildUnknownFields gathers the raw fields that decode stored through
            // addUnknownField, or that newBuilder copied over, so they survive into the new
            // message.
            return new DirectGiftMsg(appId, roomId, sender, receivers, conseUnifiedNo, giftId, quantity, hits, duration, addCharmValue, timeStamp, isToAll, payType, innerValue, nobleTemplateId, extData, replace, super.buildUnknownFields());
        }
    }

    /**
     * The message is declared LENGTH_DELIMITED because, when it is nested in another message, it
     * is written as a byte-length prefix followed by its fields.
     */
    private static final class ProtoAdapter_DirectGiftMsg extends ProtoAdapter<DirectGiftMsg> {
        /**
         * A map adapter for string keys and values, created once for each adapter instance and
         * shared by encodedSize, encode and decode for tag 16.
         */
        private final ProtoAdapter<Map<String, String>> extData = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_DirectGiftMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, DirectGiftMsg.class);
        }

        @Override
        public int encodedSize(DirectGiftMsg value) {
            // Must equal exactly the number of bytes encode writes, since writers use it for
            // length prefixes. Each term is a tag key plus a payload. appId 300 costs 1 key byte
            // plus 2 varint bytes, 3 in all. Any tag-16 entry needs a 2-byte key because (16<<3)|2
            // = 130 exceeds 127.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + UserInfo.ADAPTER.encodedSizeWithTag(3, value.sender)
                    + EntUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.receivers)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.conseUnifiedNo)
                    + ProtoAdapter.INT32.encodedSizeWithTag(6, value.giftId)
                    + ProtoAdapter.INT32.encodedSizeWithTag(7, value.quantity)
                    + ProtoAdapter.INT32.encodedSizeWithTag(8, value.hits)
                    + ProtoAdapter.INT32.encodedSizeWithTag(9, value.duration)
                    + ProtoAdapter.SINT64.encodedSizeWithTag(10, value.addCharmValue)
                    + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(11, value.timeStamp) : 0)
                    + (value.isToAll != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.isToAll) : 0)
                    + (value.payType != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.payType) : 0)
                    + (value.innerValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(14, value.innerValue) : 0)
                    + (value.nobleTemplateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.nobleTemplateId) : 0)
                    + extData.encodedSizeWithTag(16, value.extData)
                    + AnimateReplace.ADAPTER.asRepeated().encodedSizeWithTag(17, value.replace)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DirectGiftMsg value) throws IOException {
            // Fields are written in ascending tag order, required ones without a null check
            // because build guarantees they are present.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            UserInfo.ADAPTER.encodeWithTag(writer, 3, value.sender);
            EntUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.receivers);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.conseUnifiedNo);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.giftId);
            ProtoAdapter.INT32.encodeWithTag(writer, 7, value.quantity);
            ProtoAdapter.INT32.encodeWithTag(writer, 8, value.hits);
            ProtoAdapter.INT32.encodeWithTag(writer, 9, value.duration);
            ProtoAdapter.SINT64.encodeWithTag(writer, 10, value.addCharmValue);
            // Optional scalars are written only when non-null, matching the zero terms in
            // encodedSize.
            if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.timeStamp);
            if (value.isToAll != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.isToAll);
            if (value.payType != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.payType);
            if (value.innerValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 14, value.innerValue);
            if (value.nobleTemplateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.nobleTemplateId);
            extData.encodeWithTag(writer, 16, value.extData);
            AnimateReplace.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.replace);
            // Unknown fields are appended last as the raw bytes they were read from.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DirectGiftMsg decode(ProtoReader reader) throws IOException {
            // A fresh Builder gives empty mutable collections to append into, and build at the end
            // enforces required fields.
            Builder builder = new Builder();
            // The token returned by beginMessage must be passed to endMessage so the reader can
            // check that exactly this message's bytes were consumed.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Scalar fields go through their setters, so if a tag appears twice the later
                    // value overwrites the earlier one.
                    case 1: builder.appId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.sender(UserInfo.ADAPTER.decode(reader)); break;
                    // Repeated fields gain one element per tag occurrence, keeping stream order.
                    case 4: builder.receivers.add(EntUserInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.conseUnifiedNo(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.quantity(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.hits(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.addCharmValue(ProtoAdapter.SINT64.decode(reader)); break;
                    case 11: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 12: builder.isToAll(ProtoAdapter.BOOL.decode(reader)); break;
                    case 13: builder.payType(ProtoAdapter.INT32.decode(reader)); break;
                    case 14: builder.innerValue(ProtoAdapter.UINT64.decode(reader)); break;
                    case 15: builder.nobleTemplateId(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag-16 record decodes to a map holding one entry, which is merged into
                    // the builder's map.
                    case 16: builder.extData.putAll(extData.decode(reader)); break;
                    case 17: builder.replace.add(AnimateReplace.ADAPTER.decode(reader)); break;
                    default: {
                        // Any tag not listed above is read with the generic adapter for its wire
                        // type and kept as an unknown field. Re-encoding therefore reproduces it
                        // rather than dropping it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // A stream that lacks a required field, for example one with no tag 2, makes build
            // throw instead of returning a partial message.
            return builder.build();
        }

        @Override
        public DirectGiftMsg redact(DirectGiftMsg value) {
            // Starts from a mutable copy, so the original message is left untouched. Scalar fields
            // are kept as they are.
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters, element by element for both
            // repeated lists.
            builder.sender = UserInfo.ADAPTER.redact(builder.sender);
            Internal.redactElements(builder.receivers, EntUserInfo.ADAPTER);
            Internal.redactElements(builder.replace, AnimateReplace.ADAPTER);
            // Unknown fields are dropped entirely because their raw bytes cannot be redacted field
            // by field.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
