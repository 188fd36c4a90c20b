/*
 * Defines an immutable protobuf message holding a required int32 resultCode, an optional string
 * reason, a required string appId and a required int64 uniqueId, serialized with the Wire library.
 * Instances come either from Builder, whose build() refuses to run while a required field is null,
 * or from ADAPTER, whose decode fills a Builder tag by tag and then calls build(). The adapter's
 * encodedSize and encode both walk tags 1 to 4 in order and both skip a null reason, so the two
 * must change together. Tags this class does not declare are kept as unknown fields and written
 * back on encode.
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

public final class JoinRsp extends Message<JoinRsp, JoinRsp.Builder> {
    public static final ProtoAdapter<JoinRsp> ADAPTER = new ProtoAdapter_JoinRsp();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are only constants: decode and build() never apply them, so an absent reason
     * stays null.
     */
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_APPID = "";
    public static final Long DEFAULT_UNIQUEID = 0L;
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
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String appId;
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.REQUIRED
    )
    public final Long uniqueId;

    /**
     * Passes ByteString.EMPTY, so a message created this way carries no unknown fields.
     */
    public JoinRsp(Integer resultCode, String reason, String appId, Long uniqueId) {
        this(resultCode, reason, appId, uniqueId, ByteString.EMPTY);
    }

    public JoinRsp(Integer resultCode, String reason, String appId, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.appId = appId;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.appId = appId;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JoinRsp)) return false;
        JoinRsp o = (JoinRsp) other;
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && appId.equals(o.appId)
                && uniqueId.equals(o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field, so field order matters; a
            // null reason contributes 0.
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + appId.hashCode();
            result = result * 37 + uniqueId.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part begins with a comma and space, and the final replace swaps the first two
        // characters for the class name: resultCode 0, no reason, appId "a" and uniqueId 5 give
        // JoinRsp{resultCode=0, appId=a, uniqueId=5}.
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        builder.append(", appId=").append(appId);
        builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "JoinRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_JoinRsp extends ProtoAdapter<JoinRsp> {
        ProtoAdapter_JoinRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, JoinRsp.class);
        }

        @Override
        public int encodedSize(JoinRsp value) {
            // Must count exactly the bytes encode writes: the reason term is 0 when reason is
            // null, matching encode's skip, and the unknown fields add their raw length.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.appId)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.uniqueId)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, JoinRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.appId);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.uniqueId);
            // Unknown fields go out after the known ones, so data under undeclared tags survives a
            // decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public JoinRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage; nextTag returns -1
            // once the message body ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value through the Builder setter, so
                    // the last occurrence wins.
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.uniqueId(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Any other tag is read according to its wire encoding and stored raw, so
                        // re-encoding the result keeps it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if tag 1, 3 or 4 never appeared, because build() checks the required fields.
            return builder.build();
        }

        @Override
        public JoinRsp redact(JoinRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<JoinRsp, Builder> {
        public Integer resultCode;
        public String reason;
        public String appId;
        public Long uniqueId;

        @Override
        public JoinRsp build() {
            // reason is the only field allowed to stay null.
            if (resultCode == null
                    || appId == null
                    || uniqueId == null) {
                // missingRequiredFields takes value and name pairs and builds an exception naming
                // each required field whose value is null; it is thrown here.
                throw Internal.missingRequiredFields(resultCode, "resultCode",
                                                     appId, "appId", uniqueId, "uniqueId");
            }
            return new JoinRsp(resultCode, reason, appId, uniqueId, buildUnknownFields());
        }

        /**
         * Setters return this for chaining, as decode uses them, and validate nothing, leaving all
         * checks to build().
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }
    }
}
