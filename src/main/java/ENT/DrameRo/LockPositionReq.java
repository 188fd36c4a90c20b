/*
 * Defines an immutable Wire protobuf message with three required fields (an int32 micNo, a bool
 * isOpen and a UserType enum) and an optional uint64 uniqueId. The Builder collects values, and
 * build() refuses to create an instance unless all three required fields are set. The nested
 * adapter's decode fills a Builder tag by tag and ends with that same check. encode and
 * encodedSize visit tags 1 to 4 in order and append unknown fields retained from decoding. An enum
 * number that UserType does not define is kept among those unknown fields instead of being set on
 * userType.
 */
package ENT.DrameRo;

import ENT.Base.UserType;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LockPositionReq extends Message<LockPositionReq, LockPositionReq.Builder> {
    public static final ProtoAdapter<LockPositionReq> ADAPTER = new ProtoAdapter_LockPositionReq();

    /**
     * The Builder and decode never fall back to these values: an absent uniqueId stays null, and
     * an absent micNo, isOpen or userType makes build() throw.
     */
    public static final Integer DEFAULT_MICNO = 0;

    public static final Boolean DEFAULT_ISOPEN = false;

    public static final UserType DEFAULT_USERTYPE = UserType.USER_TYPE_MICUSER;

    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer micNo;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean isOpen;

    /**
     * Decoded through UserType.ADAPTER; an unrecognised number is not stored here (see case 3 of
     * decode).
     */
    @WireField(
            tag = 3,
            adapter = "ENT.Base.UserType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final UserType userType;

    /**
     * Unsigned on the wire but held in a signed Long, so values above Long.MAX_VALUE read back as
     * negative numbers.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public LockPositionReq(Integer micNo, Boolean isOpen, UserType userType, Long uniqueId) {
        this(micNo, isOpen, userType, uniqueId, ByteString.EMPTY);
    }

    public LockPositionReq(Integer micNo, Boolean isOpen, UserType userType, Long uniqueId,
                           ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.micNo = micNo;
        this.isOpen = isOpen;
        this.userType = userType;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Copies all four fields and the unknown bytes, so a builder made from a valid message
        // builds again without a missing-field error.
        Builder builder = new Builder();
        builder.micNo = micNo;
        builder.isOpen = isOpen;
        builder.userType = userType;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LockPositionReq)) return false;
        LockPositionReq o = (LockPositionReq) other;
        // micNo, isOpen and userType are compared with equals() directly, relying on build()
        // having made them non-null; only uniqueId may be null here.
        return unknownFields().equals(o.unknownFields())
                && micNo.equals(o.micNo)
                && isOpen.equals(o.isOpen)
                && userType.equals(o.userType)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Lazily fills the hashCode field inherited from Message; 0 doubles as "not computed", so
        // a true hash of 0 is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + micNo.hashCode();
            result = result * 37 + isOpen.hashCode();
            result = result * 37 + userType.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The three required fields are always appended, and the leading ", " of micNo is what
        // replace(0, 2, ...) overwrites, e.g. ", micNo=2, isOpen=true, userType=USER_TYPE_MICUSER"
        // becomes "LockPositionReq{micNo=2, isOpen=true, userType=USER_TYPE_MICUSER}".
        builder.append(", micNo=").append(micNo);
        builder.append(", isOpen=").append(isOpen);
        builder.append(", userType=").append(userType);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "LockPositionReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LockPositionReq, Builder> {
        public Integer micNo;

        public Boolean isOpen;

        public UserType userType;

        public Long uniqueId;

        public Builder() {
        }

        public Builder isOpen(Boolean isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder userType(UserType userType) {
            this.userType = userType;
            return this;
        }

        @Override
        public LockPositionReq build() {
            // Each value is passed with its name so missingRequiredFields can report every null
            // one at once, e.g. only micNo set reports both isOpen and userType.
            if (micNo == null
                    || isOpen == null
                    || userType == null) {
                throw Internal.missingRequiredFields(micNo, "micNo",
                        isOpen, "isOpen",
                        userType, "userType");
            }
            return new LockPositionReq(micNo, isOpen, userType, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LockPositionReq extends ProtoAdapter<LockPositionReq> {
        ProtoAdapter_LockPositionReq() {
            super(FieldEncoding.LENGTH_DELIMITED, LockPositionReq.class);
        }

        @Override
        public int encodedSize(LockPositionReq value) {
            // Kept in step with encode: tags 1 to 3 are always counted, tag 4 only when non-null,
            // then the unknown bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isOpen)
                    + UserType.ADAPTER.encodedSizeWithTag(3, value.userType)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LockPositionReq value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isOpen);
            // Written unconditionally, like tags 1 and 2, since a built message always has it.
            UserType.ADAPTER.encodeWithTag(writer, 3, value.userType);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LockPositionReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, as fixed by beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.isOpen(ProtoAdapter.BOOL.decode(reader)); break;
                    // A number UserType does not define raises EnumConstantNotFoundException; the
                    // raw number is then kept as a VARINT unknown field under tag 3, and userType
                    // keeps its earlier value, which is null unless a previous tag 3 was valid, in
                    // which case build() throws.
                    case 3: {
                        try {
                            builder.userType(UserType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The cast gives the Long value that a VARINT unknown field is stored
                            // as.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Like every case, a repeated tag overwrites the earlier value, so the last
                    // occurrence wins.
                    case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Other tags are read with the raw adapter for their wire encoding and
                        // kept, so re-encoding writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if any of tags 1 to 3 never arrived with a usable value.
            return builder.build();
        }

        @Override
        public LockPositionReq redact(LockPositionReq value) {
            // Only the unknown fields are removed; the four known fields pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
