/*
 * Carries an optional unsigned 64-bit id and five required values: a 32-bit app id, unsigned
 * 64-bit group id and uid, a 32-bit mic number and a boolean lock flag. Callers fill the public
 * Builder and call build(), which refuses to produce a message while any of the five is unset; the
 * adapter's decode() goes through the same build(), so incoming bytes missing one of them fail to
 * decode. The static ADAPTER, passed to the Message base, computes the size and writes tags 1 to 6
 * in order, then any unknown fields kept from decoding.
 */
package Mic;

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
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final Integer DEFAULT_APPID = 0;
    public static final Long DEFAULT_GROUPID = 0L;
    public static final Long DEFAULT_UID = 0L;
    public static final Integer DEFAULT_MICNO = 0;
    /**
     * These defaults are not used by the constructor, Builder or decoder; an unset optional id
     * simply stays null.
     */
    public static final Boolean DEFAULT_ISLOCK = false;
    private static final long serialVersionUID = 0L;
    /**
     * Unsigned 64-bit on the wire but held in a signed Long, so ids above Long.MAX_VALUE show up
     * as negative numbers; the same holds for groupId and uid.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer appId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 3)
    public final Long groupId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long uid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 5)
    public final Integer micNo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 6)
    public final Boolean isLock;

    public LockPositionReq(Long uniqueId, Integer appId, Long groupId, Long uid, Integer micNo, Boolean isLock) {
        this(uniqueId, appId, groupId, uid, micNo, isLock, ByteString.EMPTY);
    }

    public LockPositionReq(Long uniqueId, Integer appId, Long groupId, Long uid, Integer micNo, Boolean isLock,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.groupId = groupId;
        this.uid = uid;
        this.micNo = micNo;
        this.isLock = isLock;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.appId = appId;
        builder.groupId = groupId;
        builder.uid = uid;
        builder.micNo = micNo;
        builder.isLock = isLock;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LockPositionReq)) return false;
        LockPositionReq o = (LockPositionReq) other;
        // Only uniqueId may be null in a built message, so it alone needs the null-tolerant
        // Internal.equals; the five required fields are compared with their own equals, and
        // unknown fields must match too.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && groupId.equals(o.groupId)
                && uid.equals(o.uid)
                && micNo.equals(o.micNo)
                && isLock.equals(o.isLock);
    }

    @Override
    public int hashCode() {
        // Cached in the base-class field; each step multiplies by 37 and adds the next field's
        // hash, with 0 standing for the null id.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + appId.hashCode();
            result = result * 37 + groupId.hashCode();
            result = result * 37 + uid.hashCode();
            result = result * 37 + micNo.hashCode();
            result = result * 37 + isLock.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", appId=").append(appId);
        builder.append(", groupId=").append(groupId);
        builder.append(", uid=").append(uid);
        builder.append(", micNo=").append(micNo);
        builder.append(", isLock=").append(isLock);
        // The first appended piece always carries a leading ", " (from the id when present,
        // otherwise from appId), and replacing those two characters yields text such as
        // "LockPositionReq{appId=1, groupId=2, uid=3, micNo=0, isLock=true}".
        return builder.replace(0, 2, "LockPositionReq{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LockPositionReq, Builder> {
        public Long uniqueId;
        public Integer appId;
        public Long groupId;
        public Long uid;
        public Integer micNo;
        public Boolean isLock;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder micNo(Integer micNo) {
            this.micNo = micNo;
            return this;
        }

        public Builder isLock(Boolean isLock) {
            this.isLock = isLock;
            return this;
        }

        @Override
        public LockPositionReq build() {
            // All five required fields are checked in one test; missingRequiredFields gets value
            // and name pairs and names only the null ones, so a Builder with just appId and uid
            // set reports groupId, micNo and isLock.
            if (appId == null || groupId == null || uid == null || micNo == null || isLock == null) {
                throw Internal.missingRequiredFields(appId, "appId", groupId, "groupId", uid, "uid", micNo, "micNo",
                        isLock, "isLock");
            }
            return new LockPositionReq(uniqueId, appId, groupId, uid, micNo, isLock, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LockPositionReq extends ProtoAdapter<LockPositionReq> {
        ProtoAdapter_LockPositionReq() {
            super(FieldEncoding.LENGTH_DELIMITED, LockPositionReq.class);
        }

        @Override
        public int encodedSize(LockPositionReq value) {
            // Required fields are always counted, even when zero or false: isLock false at tag 6
            // still costs a key byte (48) and a value byte, and uid 300 at tag 4 costs one key
            // byte plus a two-byte varint.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid)
                    + ProtoAdapter.INT32.encodedSizeWithTag(5, value.micNo)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isLock)
                    + value.unknownFields().size();
        }

        @Override
        public LockPositionReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive in any order; each case stores its value on the Builder, a repeated
            // tag keeps its last value, and the loop stops when nextTag() returns -1 at the end of
            // this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.appId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.groupId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.micNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.isLock(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, so encode() can write them back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, LockPositionReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.micNo);
            ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isLock);
            // Unknown bytes follow the six known tags, so they survive a round trip though their
            // position may shift.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LockPositionReq redact(LockPositionReq value) {
            // No field carries a redaction mark, so only the unknown fields are removed and every
            // known value is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
