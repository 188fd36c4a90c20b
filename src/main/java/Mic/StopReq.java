/*
 * Holds an immutable protobuf message with an optional unsigned 64-bit uniqueId and three required
 * fields: appId as int32, and groupId and uid as unsigned 64-bit values. Serialisation goes
 * through the Wire library. A Builder collects the values, and its build() will not create a
 * message unless all three required fields are set. The nested adapter writes tags 1 to 4 in
 * order, followed by preserved unknown fields. Its decoder feeds each tag into a Builder before
 * calling build(). Because of that check, equals, hashCode and toString use the required fields
 * without null guards.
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

public final class StopReq extends Message<StopReq, StopReq.Builder> {
    /**
     * Every constructor hands this adapter to the superclass, so sizing, encoding and decoding of
     * StopReq all run through the nested adapter class.
     */
    public static final ProtoAdapter<StopReq> ADAPTER = new ProtoAdapter_StopReq();

    private static final long serialVersionUID = 0L;

    /**
     * build() never applies these defaults; an absent uniqueId stays null, and the other three
     * must be set explicitly or build() throws.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final Long DEFAULT_GROUPID = 0L;

    public static final Long DEFAULT_UID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer appId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long groupId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uid;

    /**
     * Convenience form with an empty unknown-field payload, for messages created in code rather
     * than decoded.
     */
    public StopReq(Long uniqueId, Integer appId, Long groupId, Long uid) {
        this(uniqueId, appId, groupId, uid, ByteString.EMPTY);
    }

    public StopReq(Long uniqueId, Integer appId, Long groupId, Long uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.groupId = groupId;
        this.uid = uid;
    }

    @Override
    public Builder newBuilder() {
        // Seeds a new Builder with all four values plus the unknown bytes, so a modified copy can
        // be built while this instance stays unchanged.
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.appId = appId;
        builder.groupId = groupId;
        builder.uid = uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StopReq)) return false;
        StopReq o = (StopReq) other;
        // After build() only uniqueId can be null, so it alone goes through Internal.equals; the
        // unknown bytes must match too.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && appId.equals(o.appId)
                && groupId.equals(o.groupId)
                && uid.equals(o.uid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 marks it as not yet computed, so a true
        // hash of 0 is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + appId.hashCode();
            result = result * 37 + groupId.hashCode();
            result = result * 37 + uid.hashCode();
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
        // appId is always appended, so there is always a leading ", " to replace: no uniqueId,
        // appId 1, groupId 2 and uid 3 give "StopReq{appId=1, groupId=2, uid=3}".
        return builder.replace(0, 2, "StopReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StopReq, Builder> {
        public Long uniqueId;

        public Integer appId;

        public Long groupId;

        public Long uid;

        public Builder() {
        }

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

        @Override
        public StopReq build() {
            // Any single missing required field makes build() throw, so decode fails on input that
            // lacks tag 2, 3 or 4.
            if (appId == null
                    || groupId == null
                    || uid == null) {
                // Every required value is passed along with its name, so the exception can
                // describe which of them are absent.
                throw Internal.missingRequiredFields(appId, "appId",
                        groupId, "groupId",
                        uid, "uid");
            }
            return new StopReq(uniqueId, appId, groupId, uid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StopReq extends ProtoAdapter<StopReq> {
        ProtoAdapter_StopReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StopReq.class);
        }

        @Override
        public int encodedSize(StopReq value) {
            // UINT64 sizes each long as an unsigned varint, so a groupId of 300 costs 1 key byte
            // plus 2 value bytes; this sum must equal what encode writes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StopReq value) throws IOException {
            // The writes follow tag order; unknown bytes are appended last, in the form in which
            // they were originally read.
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, so nextTag returns -1 at the end of
            // this message instead of reading past it.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
                    // A tag that repeats simply overwrites the builder value, so the last
                    // occurrence wins.
                    case 4: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // An unknown tag is decoded with the raw adapter for its wire type and
                        // kept, so it survives a decode-then-encode round trip.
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
        public StopReq redact(StopReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
