/*
 * Holds an immutable protobuf response with a required int32 resultCode (tag 1), an optional
 * string reason (tag 2) and an optional uint64 uniqueId (tag 3). The nested Builder enforces
 * resultCode when building. The nested adapter decodes by pushing each tag into a Builder and
 * calling build, so input without tag 1 is rejected. When encoding, the adapter writes the present
 * fields in tag order followed by any unknown fields retained from an earlier decode.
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

public final class LockPositionRsp extends Message<LockPositionRsp, LockPositionRsp.Builder> {
  public static final ProtoAdapter<LockPositionRsp> ADAPTER = new ProtoAdapter_LockPositionRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  /**
   * These defaults are not applied by the adapter or builder: a missing reason or uniqueId stays
   * null after decoding.
   */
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

  /**
   * The uint64 value is stored in a signed long; values past Long.MAX_VALUE read as negative but
   * encode to the same wire bytes.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Sets no unknown fields. Constructors skip the required-field check that Builder.build
   * performs.
   */
  public LockPositionRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public LockPositionRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    // Copies the three fields plus the unknown fields, so rebuilding without changes gives an
    // equal message.
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LockPositionRsp)) return false;
    LockPositionRsp o = (LockPositionRsp) other;
    // resultCode is compared directly as a required field, while reason and uniqueId use
    // Internal.equals so null matches null. Unknown fields must also match.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Lazily computed and stored in the inherited hashCode field, with 0 meaning not yet computed;
    // each field is folded in with multiplier 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // The builder starts with ", resultCode=..." and its first two characters become the class
    // prefix. For example, resultCode 1 with uniqueId 7 gives LockPositionRsp{resultCode=1,
    // uniqueId=7}, and a null reason is skipped.
    return builder.replace(0, 2, "LockPositionRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LockPositionRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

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

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public LockPositionRsp build() {
      // Refuses to build without resultCode by throwing the error Internal creates for the missing
      // field name; the optional fields may remain null.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new LockPositionRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LockPositionRsp extends ProtoAdapter<LockPositionRsp> {
    ProtoAdapter_LockPositionRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, LockPositionRsp.class);
    }

    @Override
    public int encodedSize(LockPositionRsp value) {
      // Has to equal the byte count encode produces, because enclosing messages use it as the
      // length prefix. For example, resultCode 0 and reason "ok" come to 2 + 4 = 6 bytes: tag and
      // varint, then tag, length and two characters.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LockPositionRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LockPositionRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag reports -1 at the message boundary; a repeated tag replaces the
      // previous value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unknown tag is read using the raw adapter for its peeked wire encoding and
            // stored, so it is re-emitted after the known fields on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build throws here when tag 1 was never read, so decoding such input fails instead of
      // returning a partial message.
      return builder.build();
    }

    @Override
    public LockPositionRsp redact(LockPositionRsp value) {
      // Clears only the unknown fields and keeps every known value, since none of the three fields
      // is marked as redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
