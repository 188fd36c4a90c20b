/*
 * Defines an immutable protobuf message, built on the Wire library, with nine fields and its own
 * ProtoAdapter and Builder. Six fields are required: appId, roomId, sender, conseUnifiedNo, giftId
 * and quantity. The receivers list is repeated, and timeStamp and payType are optional. Decoding
 * fills a Builder tag by tag, and Builder.build() checks the required fields before it calls the
 * constructor. Encoding and sizing walk the same fields in tag order and append any unknown fields
 * kept from the input. Instances cannot be changed after construction; newBuilder() returns an
 * editable copy.
 */
package ENT.DrameRo;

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

import okio.ByteString;

public final class DirectGiftComboOver
        extends Message<DirectGiftComboOver, DirectGiftComboOver.Builder> {
    /**
     * The single adapter instance is handed to the superclass by every constructor, so encode(),
     * decode() and redact() on any instance run through ProtoAdapter_DirectGiftComboOver.
     */
    public static final ProtoAdapter<DirectGiftComboOver> ADAPTER = new ProtoAdapter_DirectGiftComboOver();
    public static final Long DEFAULT_APPID;
    public static final String DEFAULT_CONSEUNIFIEDNO = "";
    public static final Integer DEFAULT_GIFTID;
    public static final Integer DEFAULT_PAYTYPE;
    public static final Integer DEFAULT_QUANTITY;
    public static final Long DEFAULT_ROOMID;
    public static final Long DEFAULT_TIMESTAMP;
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers identify fields on the wire, so changing one breaks compatibility with data
     * already encoded. UINT64 values are held in a signed Long, so a wire value of 2^64-1 reads
     * back as -1.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long appId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 5)
    public final String conseUnifiedNo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 6)
    public final Integer giftId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Integer payType;
    /**
     * Decoding appends one element per tag-4 record, so an empty list means no receivers were
     * present.
     */
    @WireField(adapter = "ENT.Base.EntUserInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<EntUserInfo> receivers;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 7)
    public final Integer quantity;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long roomId;
    @WireField(adapter = "RM.Base.UserInfo#ADAPTER", label = WireField.Label.REQUIRED, tag = 3)
    public final UserInfo sender;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 8)
    public final Long timeStamp;

    public DirectGiftComboOver(Long appId, Long roomId, UserInfo sender, List<EntUserInfo> receivers, String conseUnifiedNo, Integer giftId, Integer quantity, Long timeStamp, Integer payType) {
        this(appId, roomId, sender, receivers, conseUnifiedNo, giftId, quantity, timeStamp, payType, ByteString.EMPTY);
    }

    /**
     * The list is stored as an immutable copy, so changes the caller makes to its list afterwards
     * do not reach the message. unknownFields holds raw bytes of unrecognised tags so they survive
     * a decode and re-encode round trip.
     */
    public DirectGiftComboOver(Long appId, Long roomId, UserInfo sender, List<EntUserInfo> receivers, String conseUnifiedNo, Integer giftId, Integer quantity, Long timeStamp, Integer payType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.appId = appId;
        this.roomId = roomId;
        this.sender = sender;
        this.receivers = Internal.immutableCopyOf("receivers", receivers);
        this.conseUnifiedNo = conseUnifiedNo;
        this.giftId = giftId;
        this.quantity = quantity;
        this.timeStamp = timeStamp;
        this.payType = payType;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DirectGiftComboOver)) {
            return false;
        }
        DirectGiftComboOver other = (DirectGiftComboOver) object;
        boolean result = true;
        // Required fields are compared with equals directly, while the two optional fields go
        // through Internal.equals, which treats two nulls as equal. Unknown fields also count, so
        // messages with the same known fields but different extra bytes are unequal.
        if (!(this.unknownFields().equals(other.unknownFields())) || !(this.appId.equals(other.appId)) || !(this.roomId.equals(other.roomId)) || !(this.sender.equals(other.sender)) || !(this.receivers.equals(other.receivers)) || !(this.conseUnifiedNo.equals(other.conseUnifiedNo)) || !(this.giftId.equals(other.giftId)) || !(this.quantity.equals(other.quantity)) || !(Internal.equals(this.timeStamp, other.timeStamp)) || !(Internal.equals(this.payType, other.payType))) {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A
        // message whose real hash is 0 is recomputed on every call.
        int j = this.hashCode;
        int i = j;
        if (j == 0) {
            // Each field is folded in as running*37 + fieldHash, in tag order, starting from the
            // unknown-fields hash.
            int k = ((((((unknownFields().hashCode() * 37 + this.appId.hashCode()) * 37 + this.roomId.hashCode()) * 37 + this.sender.hashCode()) * 37 + this.receivers.hashCode()) * 37 + this.conseUnifiedNo.hashCode()) * 37 + this.giftId.hashCode()) * 37 + this.quantity.hashCode();
            Long timeStamp = this.timeStamp;
            if (timeStamp != null) {
                j = timeStamp.hashCode();
            } else {
                j = 0;
            }
            // A null optional field contributes 0. With both timeStamp and payType null, the
            // result is k*37*37.
            i = (k * 37 + j) * 37;
            if (this.payType != null) {
                j = this.payType.hashCode();
            } else {
                j = 0;
            }
            i += j;
            this.hashCode = i;
        }
        return i;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appId = this.appId;
        builder.roomId = this.roomId;
        builder.sender = this.sender;
        // Internal.copyOf makes a mutable copy, so adding receivers on the builder leaves this
        // message's immutable list untouched.
        builder.receivers = Internal.copyOf("receivers", this.receivers);
        builder.conseUnifiedNo = this.conseUnifiedNo;
        builder.giftId = this.giftId;
        builder.quantity = this.quantity;
        builder.timeStamp = this.timeStamp;
        builder.payType = this.payType;
        // Unknown fields are carried over so a message rebuilt from this builder re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Every part starts with ", ", and the leading ", " is later replaced by the class name.
        // For example, ", appId=1, roomId=2, ..." becomes "DirectGiftComboOver{appId=1, roomId=2,
        // ...}".
        stringBuilder.append(", appId=");
        stringBuilder.append(this.appId);
        stringBuilder.append(", roomId=");
        stringBuilder.append(this.roomId);
        stringBuilder.append(", sender=");
        stringBuilder.append(this.sender);
        // An empty receivers list and null optional fields are left out of the text entirely.
        if (!(this.receivers.isEmpty())) {
            stringBuilder.append(", receivers=");
            stringBuilder.append(this.receivers);
        }
        stringBuilder.append(", conseUnifiedNo=");
        stringBuilder.append(this.conseUnifiedNo);
        stringBuilder.append(", giftId=");
        stringBuilder.append(this.giftId);
        stringBuilder.append(", quantity=");
        stringBuilder.append(this.quantity);
        if (this.timeStamp != null) {
            stringBuilder.append(", timeStamp=");
            stringBuilder.append(this.timeStamp);
        }
        if (this.payType != null) {
            stringBuilder.append(", payType=");
            stringBuilder.append(this.payType);
        }
        stringBuilder.replace(0, 2, "DirectGiftComboOver{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    static {
        // Numeric defaults are all zero.
        DEFAULT_APPID = Long.valueOf(0L);
        DEFAULT_ROOMID = Long.valueOf(0L);
        DEFAULT_GIFTID = Integer.valueOf(0);
        DEFAULT_QUANTITY = Integer.valueOf(0);
        DEFAULT_TIMESTAMP = Long.valueOf(0L);
        DEFAULT_PAYTYPE = Integer.valueOf(0);
    }

    private static final class ProtoAdapter_DirectGiftComboOver
            extends ProtoAdapter<DirectGiftComboOver> {
        ProtoAdapter_DirectGiftComboOver() {
            // LENGTH_DELIMITED is the wire encoding used when this message is nested inside
            // another one.
            super(FieldEncoding.LENGTH_DELIMITED, DirectGiftComboOver.class);
        }

        public DirectGiftComboOver decode(ProtoReader reader)
                throws IOException {
            DirectGiftComboOver.Builder builder = new DirectGiftComboOver.Builder();
            long token = reader.beginMessage();
            for (; ; ) {
                // nextTag() returns -1 at the end of this message's bytes, which ends the loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    default:
                        // Tags this class does not know are decoded raw and kept in the builder,
                        // so newer senders' fields are preserved rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    case 9:
                        // A scalar tag seen more than once overwrites the earlier value, so the
                        // last one wins.
                        builder.payType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 7:
                        builder.quantity(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.giftId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.conseUnifiedNo(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 record is added to the builder's list, which starts as an
                        // empty mutable list.
                        builder.receivers.add(EntUserInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.sender(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.roomId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 1:
                        builder.appId(ProtoAdapter.UINT64.decode(reader));
                }
            }
            reader.endMessage(token);
            // build() throws if any required tag was absent from the input.
            return builder.build();
        }

        public int encodedSize(DirectGiftComboOver value) {
            // The total must match exactly what encode() writes, because Wire uses it as the
            // length prefix when this message is nested.
            int payTypeSize = 0;
            int appIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.appId);
            int roomIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId);
            int senderSize = UserInfo.ADAPTER.encodedSizeWithTag(3, value.sender);
            // The repeated adapter sums the size of every element, each with its own tag, so an
            // empty list adds 0.
            int receiversSize = EntUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.receivers);
            int conseUnifiedNoSize = ProtoAdapter.STRING.encodedSizeWithTag(5, value.conseUnifiedNo);
            int giftIdSize = ProtoAdapter.INT32.encodedSizeWithTag(6, value.giftId);
            int quantitySize = ProtoAdapter.INT32.encodedSizeWithTag(7, value.quantity);
            int timeStampSize;
            if (value.timeStamp != null) {
                timeStampSize = ProtoAdapter.UINT64.encodedSizeWithTag(8, value.timeStamp);
            } else {
                timeStampSize = 0;
            }
            if (value.payType != null) {
                payTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(9, value.payType);
            }
            // Unknown fields count their raw byte length, matching the writeBytes call in
            // encode().
            return (appIdSize + roomIdSize + senderSize + receiversSize + conseUnifiedNoSize + giftIdSize + quantitySize + timeStampSize + payTypeSize + value.unknownFields().size());
        }

        public void encode(ProtoWriter writer, DirectGiftComboOver value)
                throws IOException {
            // Fields are written in tag order 1 to 9. Null optional fields are skipped both here
            // and in encodedSize(), so the two stay consistent.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            UserInfo.ADAPTER.encodeWithTag(writer, 3, value.sender);
            EntUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.receivers);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.conseUnifiedNo);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.giftId);
            ProtoAdapter.INT32.encodeWithTag(writer, 7, value.quantity);
            if (value.timeStamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.timeStamp);
            }
            if (value.payType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.payType);
            }
            // Unknown fields are written last as the raw bytes captured during decode.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Returns a copy in which sender and each receiver are passed through their own adapters'
         * redact, and unknown fields are dropped. The scalar fields are copied unchanged.
         */
        public DirectGiftComboOver redact(DirectGiftComboOver value) {
            DirectGiftComboOver.Builder builder = value.newBuilder();
            builder.sender = UserInfo.ADAPTER.redact(builder.sender);
            // Replaces each list element in place with its redacted form; the list belongs to the
            // fresh builder, so the original message is not touched.
            Internal.redactElements(builder.receivers, EntUserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<DirectGiftComboOver, Builder> {
        public Long appId;
        public String conseUnifiedNo;
        public Integer giftId;
        public Integer payType;
        public Integer quantity;
        /**
         * Starts as an empty mutable list so decode() can append to it directly.
         */
        public List<EntUserInfo> receivers = Internal.newMutableList();
        public Long roomId;
        public UserInfo sender;
        public Long timeStamp;

        public Builder appId(Long appId) {
            this.appId = appId;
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

        public Builder payType(Integer payType) {
            this.payType = payType;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder receivers(List<EntUserInfo> receivers) {
            // Every element must be non-null. The list is kept as given, and the constructor takes
            // its own immutable copy at build time.
            Internal.checkElementsNotNull(receivers);
            this.receivers = receivers;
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

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public DirectGiftComboOver build() {
            // All six required fields must be set; receivers, timeStamp and payType may stay empty
            // or null.
            if ((this.appId != null) && (this.roomId != null) && (this.sender != null) && (this.conseUnifiedNo != null) && (this.giftId != null) && (this.quantity != null)) {
                return new DirectGiftComboOver(this.appId, this.roomId, this.sender, this.receivers, this.conseUnifiedNo, this.giftId, this.quantity, this.timeStamp, this.payType, super.buildUnknownFields());
            }
            // Reached only when a required field is null; the thrown exception names every
            // required field that was not set.
            throw Internal.missingRequiredFields(this.appId, "appId", this.roomId, "roomId", this.sender, "sender", this.conseUnifiedNo, "conseUnifiedNo", this.giftId, "giftId", this.quantity, "quantity");
        }
    }
}
