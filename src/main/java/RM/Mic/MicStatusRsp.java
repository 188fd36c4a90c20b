/*
 * Carries the reply to a microphone status request: a required result code plus an optional
 * reason, id, open state, room mode, group mic id and join flag, all read and written as protobuf
 * through Wire. resultCode is the one required field. Builder.build() throws when it is null, and
 * decode goes through build(), so input without tag 1 fails to decode. The nested adapter writes
 * fields in tag order 1 to 7 and then any unknown fields. Decode gathers tags into a Builder and
 * keeps unrecognized ones so they survive re-encoding. Instances are immutable and are changed by
 * copying through newBuilder().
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

public final class MicStatusRsp extends Message<MicStatusRsp, MicStatusRsp.Builder> {
  public static final ProtoAdapter<MicStatusRsp> ADAPTER = new ProtoAdapter_MicStatusRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode apply these defaults. A field absent from the input stays
   * null, so mode is null rather than 100 and joinFlag is null rather than true.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Boolean DEFAULT_ISOPEN = false;

  /**
   * 房间模式
   */
  public static final Integer DEFAULT_MODE = 100;

  /**
   * 组麦Id
   */
  public static final Long DEFAULT_GROUPMICID = 0L;

  /**
   * 是否可加麦
   */
  public static final Boolean DEFAULT_JOINFLAG = true;

  /**
   * 返回状态码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 错误返回信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 开启或关闭麦克风的 用户id/音视频id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 麦克风状态打开或关闭
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isOpen;

  /**
   * 房间模式
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mode;

  /**
   * 组麦Id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long groupMicId;

  /**
   * 是否可加麦
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean joinFlag;

  public MicStatusRsp(Integer resultCode, String reason, Long uniqueId, Boolean isOpen, Integer mode,
      Long groupMicId, Boolean joinFlag) {
    this(resultCode, reason, uniqueId, isOpen, mode, groupMicId, joinFlag, ByteString.EMPTY);
  }

  /**
   * Unlike build(), the constructors accept a null resultCode. equals, hashCode, encodedSize and
   * encode all dereference it, so callers of the constructors must pass a non-null value.
   */
  public MicStatusRsp(Integer resultCode, String reason, Long uniqueId, Boolean isOpen, Integer mode,
      Long groupMicId, Boolean joinFlag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
    this.isOpen = isOpen;
    this.mode = mode;
    this.groupMicId = groupMicId;
    this.joinFlag = joinFlag;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.isOpen = isOpen;
    builder.mode = mode;
    builder.groupMicId = groupMicId;
    builder.joinFlag = joinFlag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MicStatusRsp)) return false;
    MicStatusRsp o = (MicStatusRsp) other;
    // resultCode is compared with equals directly and the other fields with Internal.equals, which
    // treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(isOpen, o.isOpen)
        && Internal.equals(mode, o.mode)
        && Internal.equals(groupMicId, o.groupMicId)
        && Internal.equals(joinFlag, o.joinFlag);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The result is cached in the inherited hashCode field, with 0 meaning not computed. Each
      // field adds result * 37 plus its hash, or plus 0 for a null optional field.
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
      result = result * 37 + (mode != null ? mode.hashCode() : 0);
      result = result * 37 + (groupMicId != null ? groupMicId.hashCode() : 0);
      result = result * 37 + (joinFlag != null ? joinFlag.hashCode() : 0);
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
    if (isOpen != null) builder.append(", isOpen=").append(isOpen);
    if (mode != null) builder.append(", mode=").append(mode);
    if (groupMicId != null) builder.append(", groupMicId=").append(groupMicId);
    if (joinFlag != null) builder.append(", joinFlag=").append(joinFlag);
    // resultCode is always appended, so the leading ", " replaced here always exists. For example,
    // resultCode 0 alone gives MicStatusRsp{resultCode=0}.
    return builder.replace(0, 2, "MicStatusRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MicStatusRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Boolean isOpen;

    public Integer mode;

    public Long groupMicId;

    public Boolean joinFlag;

    public Builder() {
    }

    /**
     * 组麦Id
     */
    public Builder groupMicId(Long groupMicId) {
      this.groupMicId = groupMicId;
      return this;
    }

    /**
     * 麦克风状态打开或关闭
     */
    public Builder isOpen(Boolean isOpen) {
      this.isOpen = isOpen;
      return this;
    }

    /**
     * 是否可加麦
     */
    public Builder joinFlag(Boolean joinFlag) {
      this.joinFlag = joinFlag;
      return this;
    }

    /**
     * 房间模式
     */
    public Builder mode(Integer mode) {
      this.mode = mode;
      return this;
    }

    /**
     * 错误返回信息
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 返回状态码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 开启或关闭麦克风的 用户id/音视频id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public MicStatusRsp build() {
      // Internal.missingRequiredFields builds an exception naming resultCode, which is thrown
      // here. decode also reaches this point when tag 1 never appeared.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new MicStatusRsp(resultCode, reason, uniqueId, isOpen, mode, groupMicId, joinFlag, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MicStatusRsp extends ProtoAdapter<MicStatusRsp> {
    ProtoAdapter_MicStatusRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, MicStatusRsp.class);
    }

    @Override
    public int encodedSize(MicStatusRsp value) {
      // resultCode is always counted. INT32 writes a negative value as a 10-byte varint, so
      // resultCode -1 costs 11 bytes with its tag while 0 costs 2. UINT64 ids below 128 take 2
      // bytes with the tag.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + (value.isOpen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isOpen) : 0)
          + (value.mode != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.mode) : 0)
          + (value.groupMicId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.groupMicId) : 0)
          + (value.joinFlag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.joinFlag) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MicStatusRsp value) throws IOException {
      // Written unconditionally, even when the value is 0.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      if (value.isOpen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isOpen);
      if (value.mode != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.mode);
      if (value.groupMicId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.groupMicId);
      if (value.joinFlag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.joinFlag);
      // Unknown fields go after tag 7, whatever their original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MicStatusRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order and each setter overwrites, so a repeated tag keeps its last
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.isOpen(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.mode(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.groupMicId(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.joinFlag(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded raw by their wire encoding and stored on the builder,
            // so re-encoding writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage and closes this message's bounds before
      // build() runs the required-field check.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MicStatusRsp redact(MicStatusRsp value) {
      // Only unknown fields are dropped. Every declared field, including resultCode, is kept, so
      // build() cannot fail here for a value that already has one.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
