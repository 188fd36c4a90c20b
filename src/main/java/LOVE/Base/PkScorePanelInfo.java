/*
 * Wraps a single required total score as an immutable Wire protobuf message. Builder.build rejects
 * a missing totalScore, and decode builds through the Builder, so a message without tag 1 cannot
 * be created from bytes either. Other tags are kept as unknown-field bytes that are written back
 * on encode and stripped by redact.
 */
package LOVE.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkScorePanelInfo extends Message < PkScorePanelInfo, PkScorePanelInfo.Builder > {
    /**
     * Handed to the superclass by the constructor, so serialising this type always uses
     * ProtoAdapter_PkScorePanelInfo.
     */
    public static final ProtoAdapter < PkScorePanelInfo > ADAPTER = new ProtoAdapter_PkScorePanelInfo();
    public static final Long DEFAULT_TOTALSCORE = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * @brief 分数总数
     * required
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#SINT64", label = WireField.Label.REQUIRED)
    public final Long totalScore;

    public PkScorePanelInfo(Long totalScore) {
        this(totalScore, ByteString.EMPTY);
    }

    /**
     * totalScore is not checked here; equals, hashCode, toString and the adapter assume it is
     * non-null, as build guarantees.
     */
    public PkScorePanelInfo(Long totalScore, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.totalScore = totalScore;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.totalScore = totalScore;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkScorePanelInfo)) return false;
        PkScorePanelInfo o = (PkScorePanelInfo) other;
        // Unknown fields take part in equality along with the score.
        return Internal.equals(unknownFields(), o.unknownFields())
                && totalScore.equals(o.totalScore);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, 0 meaning not yet computed; the score's hash is
        // folded in as result*37 plus its hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + totalScore.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", totalScore=").append(totalScore);
        // The leading ", " is replaced by the prefix, so a score of 12 gives
        // "PkScorePanelInfo{totalScore=12}".
        return builder.replace(0, 2, "PkScorePanelInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkScorePanelInfo, Builder> {
        public Long totalScore;

        public Builder() {
        }

        /**
         * Required field for this Builder.
         */
        public Builder totalScore(Long totalScore) {
            this.totalScore = totalScore;
            return this;
        }

        @Override
        public PkScorePanelInfo build() {
            if (totalScore == null) {
                throw Internal.missingRequiredFields(totalScore, "totalScore");
            }
            return new PkScorePanelInfo(totalScore, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkScorePanelInfo extends ProtoAdapter < PkScorePanelInfo > {
        ProtoAdapter_PkScorePanelInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PkScorePanelInfo.class);
        }

        @Override
        public int encodedSize(PkScorePanelInfo value) {
            // SINT64 zigzag-encodes, so small negative scores stay short: -1 becomes 1 and costs
            // one tag byte plus one value byte. This count must match what encode writes.
            return ProtoAdapter.SINT64.encodedSizeWithTag(1, value.totalScore)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkScorePanelInfo value) throws IOException {
            ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.totalScore);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkScorePanelInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag 1 overwrites the earlier score.
                        builder.totalScore(ProtoAdapter.SINT64.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if tag 1 never appeared, only after the whole message has been consumed.
            return builder.build();
        }

        @Override
        public PkScorePanelInfo redact(PkScorePanelInfo value) {
            // Only unknown fields are dropped; the score is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
