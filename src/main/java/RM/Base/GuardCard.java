/*
 * Defines an immutable protobuf message with four required fields (a string and three int32s) and
 * two optional ones (an int64 and a bool), plus its Builder and Wire ProtoAdapter. Builder.build()
 * refuses to create a message while any required field is null, and decode ends in build(), so
 * input lacking any of tags 1 to 4 fails there. equals, hashCode, toString, encode and encodedSize
 * read the required fields without null checks and depend on them being set, while the optional
 * ones are skipped when null. Unrecognised tags survive as unknown fields and are written back
 * after the known ones.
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

public final class GuardCard extends Message<GuardCard, GuardCard.Builder> {
    public static final ProtoAdapter<GuardCard> ADAPTER = new ProtoAdapter_GuardCard();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_FANSNAME = "";

    public static final Integer DEFAULT_FANSLEVEL = 0;

    public static final Integer DEFAULT_GUARDTYPE = 0;

    public static final Integer DEFAULT_GUARDLEVEL = 0;

    public static final Long DEFAULT_GUARDICONID = 0L;

    public static final Boolean DEFAULT_FANSACTIVEFLAG = false;

    /**
     * The REQUIRED label on tags 1 to 4 corresponds to the null check in Builder.build().
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String fansName;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer fansLevel;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer guardType;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer guardLevel;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long guardIconId;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean fansActiveFlag;

    /**
     * Callers using these constructors directly must pass non-null values for the four required
     * fields, since only Builder.build() checks them and later methods dereference them.
     */
    public GuardCard(String fansName, Integer fansLevel, Integer guardType, Integer guardLevel,
                     Long guardIconId, Boolean fansActiveFlag) {
        this(fansName, fansLevel, guardType, guardLevel, guardIconId, fansActiveFlag, ByteString.EMPTY);
    }

    public GuardCard(String fansName, Integer fansLevel, Integer guardType, Integer guardLevel,
                     Long guardIconId, Boolean fansActiveFlag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.fansName = fansName;
        this.fansLevel = fansLevel;
        this.guardType = guardType;
        this.guardLevel = guardLevel;
        this.guardIconId = guardIconId;
        this.fansActiveFlag = fansActiveFlag;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.fansName = fansName;
        builder.fansLevel = fansLevel;
        builder.guardType = guardType;
        builder.guardLevel = guardLevel;
        builder.guardIconId = guardIconId;
        builder.fansActiveFlag = fansActiveFlag;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GuardCard)) return false;
        GuardCard o = (GuardCard) other;
        // The required fields are compared with their own equals, which relies on them being
        // non-null; the optional ones use Internal.equals, where two nulls count as equal.
        return unknownFields().equals(o.unknownFields())
                && fansName.equals(o.fansName)
                && fansLevel.equals(o.fansLevel)
                && guardType.equals(o.guardType)
                && guardLevel.equals(o.guardLevel)
                && Internal.equals(guardIconId, o.guardIconId)
                && Internal.equals(fansActiveFlag, o.fansActiveFlag);
    }

    @Override
    public int hashCode() {
        // Uses the same cached, zero-means-uncomputed scheme with a multiplier of 37; the required
        // fields are hashed unconditionally and a null optional field contributes 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + fansName.hashCode();
            result = result * 37 + fansLevel.hashCode();
            result = result * 37 + guardType.hashCode();
            result = result * 37 + guardLevel.hashCode();
            result = result * 37 + (guardIconId != null ? guardIconId.hashCode() : 0);
            result = result * 37 + (fansActiveFlag != null ? fansActiveFlag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Because the required fields are always printed, the leading ", " always belongs to
        // fansName. For example, fansName "a" with levels 1, 2, 3 prints "GuardCard{fansName=a,
        // fansLevel=1, guardType=2, guardLevel=3}".
        builder.append(", fansName=").append(fansName);
        builder.append(", fansLevel=").append(fansLevel);
        builder.append(", guardType=").append(guardType);
        builder.append(", guardLevel=").append(guardLevel);
        if (guardIconId != null) builder.append(", guardIconId=").append(guardIconId);
        if (fansActiveFlag != null) builder.append(", fansActiveFlag=").append(fansActiveFlag);
        return builder.replace(0, 2, "GuardCard{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GuardCard, Builder> {
        public String fansName;

        public Integer fansLevel;

        public Integer guardType;

        public Integer guardLevel;

        public Long guardIconId;

        public Boolean fansActiveFlag;

        public Builder() {
        }

        public Builder fansName(String fansName) {
            this.fansName = fansName;
            return this;
        }

        public Builder fansLevel(Integer fansLevel) {
            this.fansLevel = fansLevel;
            return this;
        }

        public Builder guardType(Integer guardType) {
            this.guardType = guardType;
            return this;
        }

        public Builder guardLevel(Integer guardLevel) {
            this.guardLevel = guardLevel;
            return this;
        }

        public Builder guardIconId(Long guardIconId) {
            this.guardIconId = guardIconId;
            return this;
        }

        public Builder fansActiveFlag(Boolean fansActiveFlag) {
            this.fansActiveFlag = fansActiveFlag;
            return this;
        }

        @Override
        public GuardCard build() {
            // Internal.missingRequiredFields receives each value paired with its name and builds
            // the exception that reports the null ones; for example, a builder missing only
            // guardType reports guardType.
            if (fansName == null
                    || fansLevel == null
                    || guardType == null
                    || guardLevel == null) {
                throw Internal.missingRequiredFields(fansName, "fansName",
                        fansLevel, "fansLevel",
                        guardType, "guardType",
                        guardLevel, "guardLevel");
            }
            return new GuardCard(fansName, fansLevel, guardType, guardLevel, guardIconId,
                    fansActiveFlag, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GuardCard extends ProtoAdapter<GuardCard> {
        ProtoAdapter_GuardCard() {
            super(FieldEncoding.LENGTH_DELIMITED, GuardCard.class);
        }

        @Override
        public int encodedSize(GuardCard value) {
            // Required fields are always counted, so even an empty fansName costs 2 bytes (key
            // plus a zero length). fansActiveFlag=true adds 2 bytes: the tag-6 key and a one-byte
            // varint.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.fansName)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.fansLevel)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.guardType)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.guardLevel)
                    + (value.guardIconId != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.guardIconId) : 0)
                    + (value.fansActiveFlag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.fansActiveFlag) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GuardCard value) throws IOException {
            // Required fields are written unconditionally, even when they equal zero or the empty
            // string, so they always appear on the wire.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fansName);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.fansLevel);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.guardType);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.guardLevel);
            if (value.guardIconId != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.guardIconId);
            if (value.fansActiveFlag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.fansActiveFlag);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GuardCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs with endMessage below, and any tag outside 1 to 6 falls to the
            // default branch.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.fansName(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.fansLevel(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.guardType(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.guardLevel(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.guardIconId(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.fansActiveFlag(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // The raw adapter for the peeked wire type consumes the value so the loop
                        // can continue, and the value is kept for encode to write back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws here if any of tags 1 to 4 never appeared in the input.
            return builder.build();
        }

        @Override
        public GuardCard redact(GuardCard value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
