/*
 * Holds the outcome of an invite as an immutable protobuf message: a required integer result code,
 * an optional reason text, and two optional UserInfo messages for the two parties. Values are
 * assembled through the nested Builder, whose build() rejects a missing result code. The shared
 * ADAPTER turns messages to and from protobuf wire bytes. Decoding fills a Builder tag by tag and
 * ends in build(), so parsed input faces the same required-field check. Tags this class does not
 * know are kept as raw unknown fields and written back out on encode.
 */
package ENT.DrameRo;

import RM.Base.UserInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviteResultMsg extends Message<InviteResultMsg, InviteResultMsg.Builder> {
  /**
   * A single adapter instance is handed to every message through the constructor's super call, and
   * encoding, decoding, sizing and redaction all go through it.
   */
  public static final ProtoAdapter<InviteResultMsg> ADAPTER = new ProtoAdapter_InviteResultMsg();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by build() or decode(), so a message with no reason on the wire
   * keeps reason null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  /**
   * 邀请结果,错误码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 错误原因
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 3,
      adapter = "RM.Base.UserInfo#ADAPTER"
  )
  public final UserInfo userInfo;

  @WireField(
      tag = 4,
      adapter = "RM.Base.UserInfo#ADAPTER"
  )
  public final UserInfo toUserInfo;

  /**
   * Convenience form with no unknown fields; unlike Builder.build(), it does not check that
   * resultCode is non-null.
   */
  public InviteResultMsg(Integer resultCode, String reason, UserInfo userInfo,
      UserInfo toUserInfo) {
    this(resultCode, reason, userInfo, toUserInfo, ByteString.EMPTY);
  }

  public InviteResultMsg(Integer resultCode, String reason, UserInfo userInfo,
      UserInfo toUserInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.userInfo = userInfo;
    this.toUserInfo = toUserInfo;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.userInfo = userInfo;
    builder.toUserInfo = toUserInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteResultMsg)) return false;
    InviteResultMsg o = (InviteResultMsg) other;
    // resultCode is compared with a direct equals call, so it is assumed non-null, as build()
    // guarantees; the optional fields go through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(userInfo, o.userInfo)
        && Internal.equals(toUserInfo, o.toUserInfo);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash works out to 0 is recomputed on every call; caching holds because every
    // field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, using 0 for an absent optional
      // field, so the order of the fields affects the result.
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (userInfo != null ? userInfo.hashCode() : 0);
      result = result * 37 + (toUserInfo != null ? toUserInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (userInfo != null) builder.append(", userInfo=").append(userInfo);
    if (toUserInfo != null) builder.append(", toUserInfo=").append(toUserInfo);
    // Every appended part starts with ", ", and replacing the first two characters turns that lead
    // into the class prefix; for example, resultCode 3 and reason "busy" give
    // InviteResultMsg{resultCode=3, reason=busy}.
    return builder.replace(0, 2, "InviteResultMsg{").append('}').toString();
  }

  /**
   * Collects field values before build(); the public fields may also be set directly, as
   * newBuilder() and redact() do.
   */
  public static final class Builder extends Message.Builder<InviteResultMsg, Builder> {
    public Integer resultCode;

    public String reason;

    public UserInfo userInfo;

    public UserInfo toUserInfo;

    public Builder() {
    }

    /**
     * 邀请结果,错误码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 错误原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder userInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
      return this;
    }

    public Builder toUserInfo(UserInfo toUserInfo) {
      this.toUserInfo = toUserInfo;
      return this;
    }

    @Override
    public InviteResultMsg build() {
      // Only resultCode is checked; the three optional fields may stay null.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new InviteResultMsg(resultCode, reason, userInfo, toUserInfo, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteResultMsg extends ProtoAdapter<InviteResultMsg> {
    ProtoAdapter_InviteResultMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteResultMsg.class);
    }

    @Override
    public int encodedSize(InviteResultMsg value) {
      // Must count exactly what encode writes: resultCode always, the other fields only when
      // non-null, plus the raw unknown-field bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.userInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(3, value.userInfo) : 0)
          + (value.toUserInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(4, value.toUserInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteResultMsg value) throws IOException {
      // Fields are written in tag order, and unknown fields kept from decoding are appended
      // unchanged at the end.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.userInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 3, value.userInfo);
      if (value.toUserInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 4, value.toUserInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteResultMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes; a repeated known tag overwrites
      // the earlier value through the builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 4: builder.toUserInfo(UserInfo.ADAPTER.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire encoding and kept, so
          // they survive a decode followed by a re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if no tag 1 was seen, so input without a result code fails to parse.
      return builder.build();
    }

    @Override
    public InviteResultMsg redact(InviteResultMsg value) {
      // Nested UserInfo messages are redacted through their own adapter, resultCode and reason are
      // copied unchanged, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.userInfo != null) builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
      if (builder.toUserInfo != null) builder.toUserInfo = UserInfo.ADAPTER.redact(builder.toUserInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
