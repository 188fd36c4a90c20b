/*
 * Holds an immutable message with a required int32 resultCode (tag 1) and seven optional fields,
 * reason, status, muteType, micNo, timestamp, uniqueId and userMicType (tags 2 to 8), and converts
 * it to and from protobuf bytes with Wire. ProtoAdapter_UserStatusSyncRsp decodes tags into a
 * Builder and ends with build(), which rejects a missing resultCode. Encoding writes tag 1, then
 * each non-null optional field in tag order, then any unknown fields kept from decoding.
 * newBuilder() copies every field and the unknown fields so a copy can be changed and rebuilt.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserStatusSyncRsp extends Message<UserStatusSyncRsp, UserStatusSyncRsp.Builder> {
    public static final ProtoAdapter<UserStatusSyncRsp> ADAPTER = new ProtoAdapter_UserStatusSyncRsp();

    private static final long serialVersionUID = 0L;

    /**
     * These are proto defaults for the fields, but neither decode nor build() applies them. An
     * optional field missing from the input stays null and is left out of encoding, equality
     * contributions and toString.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Integer DEFAULT_STATUS = 0;

    /**
     * 禁言类型
     */
    public static final Integer DEFAULT_MUTETYPE = 0;

    public static final Integer DEFAULT_MICNO = 0;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_USERMICTYPE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer status;

    /**
     * 禁言类型
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer muteType;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer micNo;

    /**
     * timestamp and uniqueId are uint64 values read into signed Longs. Values above Long.MAX_VALUE
     * therefore appear negative in Java while keeping their bits on the wire.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer userMicType;

    public UserStatusSyncRsp(Integer resultCode, String reason, Integer status, Integer muteType,
                             Integer micNo, Long timestamp, Long uniqueId,
                             Integer userMicType) {
        this(resultCode, reason, status, muteType, micNo, timestamp, uniqueId, userMicType, ByteString.EMPTY);
    }

    /**
     * This constructor does not check resultCode for null; only build() enforces that. equals and
     * hashCode then dereference resultCode directly.
     */
    public UserStatusSyncRsp(Integer resultCode, String reason, Integer status, Integer muteType,
                             Integer micNo, Long timestamp, Long uniqueId,
                             Integer userMicType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.status = status;
        this.muteType = muteType;
        this.micNo = micNo;
        this.timestamp = timestamp;
        this.uniqueId = uniqueId;
        this.userMicType = userMicType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Every field and the unknown fields are copied, so calling build() on the untouched
        // builder yields a message equal to this one.
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.status = status;
        builder.muteType = muteType;
        builder.micNo = micNo;
        builder.timestamp = timestamp;
        builder.uniqueId = uniqueId;
        builder.userMicType = userMicType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserStatusSyncRsp)) return false;
        UserStatusSyncRsp o = (UserStatusSyncRsp) other;
        // Unknown fields are compared first, then resultCode directly (non-null when built through
        // build()). The seven optional fields use Internal.equals so that null matches only null.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(status, o.status)
                && Internal.equals(muteType, o.muteType)
                && Internal.equals(micNo, o.micNo)
                && Internal.equals(timestamp, o.timestamp)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(userMicType, o.userMicType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each field is folded into the running value with multiplier 37, using 0 for a null
            // optional. The result is cached, and a total of exactly 0 is recomputed on each call.
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
            result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (userMicType != null ? userMicType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // resultCode is always printed and opens the string with ", ", which replace(0, 2, ...)
        // turns into the class name. For example, resultCode=0 and micNo=3 give
        // UserStatusSyncRsp{resultCode=0, micNo=3}.
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (status != null) builder.append(", status=").append(status);
        if (muteType != null) builder.append(", muteType=").append(muteType);
        if (micNo != null) builder.append(", micNo=").append(micNo);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (userMicType != null) builder.append(", userMicType=").append(userMicType);
        return builder.replace(0, 2, "UserStatusSyncRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserStatusSyncRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Integer status;

        public Integer muteType;

        public Integer micNo;

        public Long timestamp;

        public Long uniqueId;

        public Integer userMicType;

        public Builder() {
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        /**
         * 禁言类型
         */
        public Builder muteType(Integer muteType) {
            this.muteType = muteType;
            return this;
        }

        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder userMicType(Integer userMicType) {
            this.userMicType = userMicType;
            return this;
        }

        @Override
        public UserStatusSyncRsp build() {
            // resultCode is the only field checked; any combination of the optional fields,
            // including none, builds.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new UserStatusSyncRsp(resultCode, reason, status, muteType, micNo, timestamp, uniqueId, userMicType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatusSyncRsp extends ProtoAdapter<UserStatusSyncRsp> {
        ProtoAdapter_UserStatusSyncRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusSyncRsp.class);
        }

        @Override
        public int encodedSize(UserStatusSyncRsp value) {
            // This mirrors encode(): tag 1 is always counted, and each optional field only when
            // non-null. Every tag here fits a one-byte key, so resultCode=0 plus status=1 is 2 + 2
            // = 4 bytes. A negative INT32 value takes a ten-byte varint, making its field 11
            // bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.status) : 0)
                    + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.muteType) : 0)
                    + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.micNo) : 0)
                    + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.timestamp) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.uniqueId) : 0)
                    + (value.userMicType != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.userMicType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatusSyncRsp value) throws IOException {
            // Fields are written in ascending tag order. The bytes written must match
            // encodedSize(), which Wire uses as the length prefix when this message is nested.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status);
            }
            if (value.muteType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.muteType);
            }
            if (value.micNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.micNo);
            }
            if (value.timestamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.timestamp);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.uniqueId);
            }
            if (value.userMicType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.userMicType);
            }
            // Unknown fields are written last, so unrecognised tags survive a decode and
            // re-encode. Their position relative to the known fields may change.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserStatusSyncRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag() returns -1. A repeated tag overwrites the earlier
            // value, because each setter just assigns.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.status(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.muteType(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 7: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 8: builder.userMicType(ProtoAdapter.INT32.decode(reader)); break;
                    // Any tag outside 1 to 8 is read with the raw adapter for its wire type and
                    // kept as an unknown field.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // This fails if tag 1 never appeared in the input.
            return builder.build();
        }

        @Override
        public UserStatusSyncRsp redact(UserStatusSyncRsp value) {
            Builder builder = value.newBuilder();
            // No field is marked redacted, so only the unknown fields are dropped and all eight
            // known fields are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
