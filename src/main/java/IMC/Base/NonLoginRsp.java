/*
 * Immutable protobuf message, built on the Wire runtime, for a response carrying a required int32
 * result code, an optional reason string, a required int64 unique id and an optional int64 session
 * id. Instances come from the nested Builder, which rejects a missing result code or unique id, or
 * from the public constructors, which check nothing. The nested adapter turns instances into wire
 * bytes and back. Decoding fills a Builder tag by tag and ends with build(), so received bytes
 * pass the same required-field check, while tags outside 1 to 4 are kept as unknown fields and
 * written back unchanged.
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

public final class NonLoginRsp extends Message<NonLoginRsp, NonLoginRsp.Builder> {
  /**
   * Shared codec for this type; each instance passes it to the base class.
   */
  public static final ProtoAdapter<NonLoginRsp> ADAPTER = new ProtoAdapter_NonLoginRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_SESSIONID = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Integer resultCode;

  /**
   * 错误描述
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String reason;

  /**
   * 请求的消息的唯一id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED,
      tag = 3
  )
  public final Long uniqueId;

  /**
   * session id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
  )
  public final Long sessionId;

  /**
   * Required fields are not checked here; equals, hashCode and the adapter use resultCode and
   * uniqueId directly, so callers must pass non-null values.
   */
  public NonLoginRsp(Integer resultCode, String reason, Long uniqueId, Long sessionId) {
    this(resultCode, reason, uniqueId, sessionId, ByteString.EMPTY);
  }

  public NonLoginRsp(Integer resultCode, String reason, Long uniqueId, Long sessionId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
    this.sessionId = sessionId;
  }

  /**
   * Copies every field and the unknown fields, so building the returned Builder unchanged gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.sessionId = sessionId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality, so two messages with the same known values but different
   * extra tags are unequal; optional fields are compared with a null-tolerant helper.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NonLoginRsp)) return false;
    NonLoginRsp o = (NonLoginRsp) other;
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && uniqueId.equals(o.uniqueId)
        && Internal.equals(sessionId, o.sessionId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field, with 0 meaning not yet computed; a hash that
    // really is 0 is recomputed on each call and gives the same value, since every field is final.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + uniqueId.hashCode();
      result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    builder.append(", uniqueId=").append(uniqueId);
    if (sessionId != null) builder.append(", sessionId=").append(sessionId);
    // Each entry starts with ", "; the first two characters are then swapped for the class name,
    // so resultCode 0 and uniqueId 7 give NonLoginRsp{resultCode=0, uniqueId=7}.
    return builder.replace(0, 2, "NonLoginRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NonLoginRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Long sessionId;

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 错误描述
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 请求的消息的唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * session id
     */
    public Builder sessionId(Long sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    /**
     * Reports the names of whichever of resultCode and uniqueId are null; a null reason or
     * sessionId is allowed and is then left out of the encoding.
     */
    @Override
    public NonLoginRsp build() {
      if (resultCode == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            uniqueId, "uniqueId");
      }
      return new NonLoginRsp(resultCode, reason, uniqueId, sessionId, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NonLoginRsp extends ProtoAdapter<NonLoginRsp> {
    ProtoAdapter_NonLoginRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, NonLoginRsp.class);
    }

    /**
     * Must match encode byte for byte: null optional fields add nothing, and the stored unknown
     * bytes are counted as they are.
     */
    @Override
    public int encodedSize(NonLoginRsp value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.uniqueId)
          + (value.sessionId != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.sessionId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NonLoginRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.uniqueId);
      if (value.sessionId != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.sessionId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NonLoginRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier value
      // in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.sessionId(ProtoAdapter.INT64.decode(reader)); break;
          // Any other tag is read raw for its wire type and kept, so re-encoding reproduces it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; build() then throws if tag 1 or 3 never appeared.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * No field is marked redacted, so this only drops unknown fields, and build() checks the
     * required ones again.
     */
    @Override
    public NonLoginRsp redact(NonLoginRsp value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
