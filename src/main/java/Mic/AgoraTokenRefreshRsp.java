/*
 * Holds a reply with a required result code and token string, optional reason text and an optional
 * uniqueId, as an immutable protobuf message with a builder and a binary codec. Values go from a
 * Builder through build(), which rejects a missing resultCode or token, into the adapter. The
 * adapter writes tags 1 to 4, skipping the optional ones when null, followed by unknown fields.
 * Decoding fills a fresh Builder and ends in the same build() check, so a reply without resultCode
 * or token cannot be decoded.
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

public final class AgoraTokenRefreshRsp extends Message<AgoraTokenRefreshRsp, AgoraTokenRefreshRsp.Builder> {
  public static final ProtoAdapter<AgoraTokenRefreshRsp> ADAPTER = new ProtoAdapter_AgoraTokenRefreshRsp();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  /**
   * reason and token stay null when absent on decode; these empty-string constants are not put in
   * their place by this class.
   */
  public static final String DEFAULT_REASON = "";

  public static final String DEFAULT_TOKEN = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required: build() refuses to make a message without it, but the value itself is not
   * range-checked here.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * Null means tag 3 is left out of the encoding, while an empty string is still written, as a key
   * byte and a zero length byte.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * An empty string passes the required check; only null is rejected.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String token;

  public AgoraTokenRefreshRsp(Long uniqueId, Integer resultCode, String reason, String token) {
    this(uniqueId, resultCode, reason, token, ByteString.EMPTY);
  }

  public AgoraTokenRefreshRsp(Long uniqueId, Integer resultCode, String reason, String token,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.token = token;
    // Unknown fields are copied so an edited copy re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AgoraTokenRefreshRsp)) return false;
    AgoraTokenRefreshRsp o = (AgoraTokenRefreshRsp) other;
    // The optional uniqueId and reason go through Internal.equals, so two nulls match; resultCode
    // and token are assumed non-null, as build() makes sure.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && token.equals(o.token);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      // A null reason contributes 0, the same as any other null optional field here.
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + token.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    // An empty reason prints as "reason=" while a null one is left out, which tells the two cases
    // apart.
    if (reason != null) builder.append(", reason=").append(reason);
    builder.append(", token=").append(token);
    return builder.replace(0, 2, "AgoraTokenRefreshRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AgoraTokenRefreshRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public String token;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 返回码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 可选原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 新的Token
     */
    public Builder token(String token) {
      this.token = token;
      return this;
    }

    @Override
    public AgoraTokenRefreshRsp build() {
      // uniqueId and reason are not checked; the exception names whichever required fields are
      // missing.
      if (resultCode == null
          || token == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            token, "token");
      }
      return new AgoraTokenRefreshRsp(uniqueId, resultCode, reason, token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AgoraTokenRefreshRsp extends ProtoAdapter<AgoraTokenRefreshRsp> {
    ProtoAdapter_AgoraTokenRefreshRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, AgoraTokenRefreshRsp.class);
    }

    @Override
    public int encodedSize(AgoraTokenRefreshRsp value) {
      // Must agree with encode: for example, token "ab" under tag 4 takes a key byte, a length
      // byte and 2 data bytes, 4 bytes in all.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.token)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AgoraTokenRefreshRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      // Optional fields are written only when non-null, the same test encodedSize uses.
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AgoraTokenRefreshRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are kept raw by their wire type, so encoding again preserves
            // them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if resultCode or token never appeared in the input.
      return builder.build();
    }

    @Override
    public AgoraTokenRefreshRsp redact(AgoraTokenRefreshRsp value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped, and build() still requires resultCode and token.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
