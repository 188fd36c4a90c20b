/*
 * Wire protobuf message holding a required 32-bit result code and four optional fields: a string
 * reason, a 32-bit cd and two unsigned 64-bit IDs. Instances are immutable. Callers fill a Builder
 * and call build(), which rejects a missing result code, and newBuilder() turns an instance back
 * into a Builder for edits. The nested adapter writes tags 1 to 5 in order, followed by any
 * unknown-field bytes. Its decode feeds each tag back through the same Builder, so wire input
 * faces the same required check.
 */
package RM.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ChatMsgRsp extends Message<ChatMsgRsp, ChatMsgRsp.Builder> {
  public static final ProtoAdapter<ChatMsgRsp> ADAPTER = new ProtoAdapter_ChatMsgRsp();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied by this class. An absent optional field stays null
   * after decode or build, so readers that want a fallback must use these values themselves.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_CD = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  /**
   * 返回值
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 原因
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Optional: when null it is left out of encoding, equality and toString, like the other
   * unlabeled fields.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer cd;

  /**
   * 消息ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Unsigned 64-bit on the wire but held in a signed Long, so values above Long.MAX_VALUE read
   * back negative; for example the wire value 2^64 - 1 decodes to -1L. The same holds for
   * uniqueId.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long msgId;

  public ChatMsgRsp(Integer resultCode, String reason, Integer cd, Long uniqueId, Long msgId) {
    this(resultCode, reason, cd, uniqueId, msgId, ByteString.EMPTY);
  }

  public ChatMsgRsp(Integer resultCode, String reason, Integer cd, Long uniqueId, Long msgId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.cd = cd;
    this.uniqueId = uniqueId;
    this.msgId = msgId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.cd = cd;
    builder.uniqueId = uniqueId;
    builder.msgId = msgId;
    // Carrying unknown fields into the builder keeps them in the rebuilt message, so a decode,
    // edit and encode cycle keeps tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatMsgRsp)) return false;
    ChatMsgRsp o = (ChatMsgRsp) other;
    // resultCode is compared with equals directly because build() always sets it. The optional
    // fields go through Internal.equals, which treats two nulls as equal. Unknown fields count
    // too, so the same known values with different extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(cd, o.cd)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(msgId, o.msgId);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the base class field, where 0 means not yet computed, so a hash that
    // really is 0 is recomputed on every call. A null optional field adds 0 before the next
    // multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (cd != null ? cd.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (cd != null) builder.append(", cd=").append(cd);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (msgId != null) builder.append(", msgId=").append(msgId);
    // Every part starts with ", " and the first two characters are then replaced by the class
    // prefix. For example, resultCode 0 and reason "ok" give "ChatMsgRsp{resultCode=0,
    // reason=ok}".
    return builder.replace(0, 2, "ChatMsgRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChatMsgRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Integer cd;

    public Long uniqueId;

    public Long msgId;

    public Builder() {
    }

    /**
     * 返回值
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder cd(Integer cd) {
      this.cd = cd;
      return this;
    }

    /**
     * 消息ID
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    @Override
    public ChatMsgRsp build() {
      // Only resultCode is required. Internal.missingRequiredFields builds an exception naming it,
      // which is thrown here, so decoding bytes that lack tag 1 also fails at this point.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new ChatMsgRsp(resultCode, reason, cd, uniqueId, msgId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChatMsgRsp extends ProtoAdapter<ChatMsgRsp> {
    ProtoAdapter_ChatMsgRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatMsgRsp.class);
    }

    @Override
    public int encodedSize(ChatMsgRsp value) {
      // Body size without any outer tag or length: each present field costs its tag varint plus
      // its value. For example, resultCode 0 and reason "ok" give (1 + 1) + (1 + 1 + 2) = 6 bytes,
      // while a negative INT32 takes a 10-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.cd != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.cd) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + (value.msgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.msgId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatMsgRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.cd != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.cd);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      if (value.msgId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.msgId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatMsgRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds. A repeated scalar tag overwrites
      // the earlier value through the setter, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cd(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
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
    public ChatMsgRsp redact(ChatMsgRsp value) {
      // No field is marked redacted, so redaction keeps every known field and only drops the
      // unknown ones.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
