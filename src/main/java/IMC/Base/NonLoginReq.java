/*
 * Defines an immutable protobuf message with six required fields (int32 version, strings
 * sdkSecret, appId and deviceId, int32 clientType, int64 uniqueId) and one optional int64
 * sessionId, serialized with the Wire library. Builder collects values, and its build() refuses to
 * produce an instance while any required field is null; ADAPTER's decode fills a Builder tag by
 * tag and ends with that same check. encodedSize and encode visit tags 1 to 7 in order and both
 * skip a null sessionId, so they stay in step. Tags outside 1 to 7 survive decoding as unknown
 * fields and are written back after the known ones.
 */
package IMC.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class NonLoginReq extends Message<NonLoginReq, NonLoginReq.Builder> {
    public static final ProtoAdapter<NonLoginReq> ADAPTER = new ProtoAdapter_NonLoginReq();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are constants only; decode and build() never substitute them, so a missing
     * sessionId stays null and a missing required field makes build() fail.
     */
    public static final Integer DEFAULT_VERSION = 0;
    public static final String DEFAULT_SDKSECRET = "";
    public static final String DEFAULT_APPID = "";
    /**
     * Reuses DEFAULT_VERSION, so the clientType default is also 0.
     */
    public static final Integer DEFAULT_CLIENTTYPE = DEFAULT_VERSION;
    public static final String DEFAULT_DEVICEID = "";
    public static final Long DEFAULT_UNIQUEID = 0L;
    /**
     * Reuses DEFAULT_UNIQUEID, so the sessionId default is also 0L.
     */
    public static final Long DEFAULT_SESSIONID = DEFAULT_UNIQUEID;
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer version;
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String sdkSecret;
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String appId;
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer clientType;
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String deviceId;
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.REQUIRED
    )
    public final Long uniqueId;
    /**
     * The only field without the REQUIRED label; every method below treats it as nullable.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long sessionId;

    /**
     * Passes ByteString.EMPTY, so a message created this way carries no unknown fields.
     */
    public NonLoginReq(Integer version, String sdkSecret, String appId, Integer clientType, String deviceId,
                       Long uniqueId, Long sessionId) {
        this(version, sdkSecret, appId, clientType, deviceId, uniqueId, sessionId, ByteString.EMPTY);
    }

    public NonLoginReq(Integer version, String sdkSecret, String appId, Integer clientType, String deviceId,
                       Long uniqueId, Long sessionId, ByteString unknownFields) {
        // The static ADAPTER passed to the superclass is what the inherited encode methods use to
        // serialize this instance.
        super(ADAPTER, unknownFields);
        this.version = version;
        this.sdkSecret = sdkSecret;
        this.appId = appId;
        this.clientType = clientType;
        this.deviceId = deviceId;
        this.uniqueId = uniqueId;
        this.sessionId = sessionId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.version = version;
        builder.sdkSecret = sdkSecret;
        builder.appId = appId;
        builder.clientType = clientType;
        builder.deviceId = deviceId;
        builder.uniqueId = uniqueId;
        builder.sessionId = sessionId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NonLoginReq)) return false;
        NonLoginReq o = (NonLoginReq) other;
        return unknownFields().equals(o.unknownFields())
                && version.equals(o.version)
                && sdkSecret.equals(o.sdkSecret)
                && appId.equals(o.appId)
                && clientType.equals(o.clientType)
                && deviceId.equals(o.deviceId)
                && uniqueId.equals(o.uniqueId)
                && Internal.equals(sessionId, o.sessionId);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, where 0 marks it as uncomputed, so a
        // hash that really equals 0 is computed again on each call.
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown fields' hash and folds in each field in tag order with a
            // multiplier of 37; a null sessionId adds 0, consistent with equals treating two nulls
            // as equal.
            result = unknownFields().hashCode();
            result = result * 37 + version.hashCode();
            result = result * 37 + sdkSecret.hashCode();
            result = result * 37 + appId.hashCode();
            result = result * 37 + clientType.hashCode();
            result = result * 37 + deviceId.hashCode();
            result = result * 37 + uniqueId.hashCode();
            result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each field appends a leading comma and space, and the final replace overwrites the first
        // two characters with the class name, so the output reads NonLoginReq{version=...,
        // uniqueId=...} and has no sessionId entry when it is null.
        StringBuilder builder = new StringBuilder();
        builder.append(", version=").append(version);
        builder.append(", sdkSecret=").append(sdkSecret);
        builder.append(", appId=").append(appId);
        builder.append(", clientType=").append(clientType);
        builder.append(", deviceId=").append(deviceId);
        builder.append(", uniqueId=").append(uniqueId);
        // sessionId is printed only when set, just as it is encoded only when set.
        if (sessionId != null) builder.append(", sessionId=").append(sessionId);
        return builder.replace(0, 2, "NonLoginReq{").append('}').toString();
    }

    private static final class ProtoAdapter_NonLoginReq extends ProtoAdapter<NonLoginReq> {
        ProtoAdapter_NonLoginReq() {
            super(FieldEncoding.LENGTH_DELIMITED, NonLoginReq.class);
        }

        @Override
        public int encodedSize(NonLoginReq value) {
            // The size must equal the bytes encode writes: each required field adds its tag and
            // value, sessionId adds nothing when null, and the unknown fields add their raw
            // length.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.sdkSecret)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.appId)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.clientType)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.deviceId)
                    + ProtoAdapter.INT64.encodedSizeWithTag(6, value.uniqueId)
                    + (value.sessionId != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.sessionId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NonLoginReq value) throws IOException {
            // Fields go out in tag order; decode does not depend on this order, because it
            // switches on each tag as it arrives.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sdkSecret);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.appId);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.clientType);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.deviceId);
            ProtoAdapter.INT64.encodeWithTag(writer, 6, value.uniqueId);
            // Skipping a null sessionId keeps tag 7 off the wire, so decoding gives back null
            // rather than 0.
            if (value.sessionId != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.sessionId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NonLoginReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage; nextTag returns -1
            // once this message's body ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each setter overwrites the earlier value, so if a tag appears twice the
                    // later value is kept.
                    case 1: builder.version(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.sdkSecret(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.clientType(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.deviceId(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.uniqueId(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.sessionId(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read according to their wire encoding and stored
                        // raw in the builder, so decoding and then re-encoding preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() throws if any of tags 1 to 6 was missing from the input.
            return builder.build();
        }

        @Override
        public NonLoginReq redact(NonLoginReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Holds values in public fields that the setters and decode write; nothing is checked until
     * build().
     */
    public static final class Builder extends Message.Builder<NonLoginReq, Builder> {
        public Integer version;
        public String sdkSecret;
        public String appId;
        public Integer clientType;
        public String deviceId;
        public Long uniqueId;
        public Long sessionId;

        @Override
        public NonLoginReq build() {
            // sessionId is left out of this check because it is optional.
            if (version == null
                    || sdkSecret == null
                    || appId == null
                    || clientType == null
                    || deviceId == null
                    || uniqueId == null) {
                // Arguments alternate value and name, so the exception names exactly the required
                // fields that are null; for example, only deviceId if that one alone was never
                // set.
                throw Internal.missingRequiredFields(version, "version", sdkSecret, "sdkSecret",
                                                     appId, "appId", clientType, "clientType",
                                                     deviceId, "deviceId", uniqueId, "uniqueId");
            }
            // buildUnknownFields packs any unknown fields gathered through addUnknownField or
            // addUnknownFields into the ByteString the message keeps.
            return new NonLoginReq(version, sdkSecret, appId, clientType, deviceId, uniqueId,
                                   sessionId, buildUnknownFields());
        }

        /**
         * Each setter returns this so calls can be chained, as decode does.
         */
        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder sdkSecret(String sdkSecret) {
            this.sdkSecret = sdkSecret;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder clientType(Integer clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Passing null clears sessionId, leaving the encoded message without tag 7.
         */
        public Builder sessionId(Long sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }
}
