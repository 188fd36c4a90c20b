/*
 * An immutable protobuf message carrying a result code, anchor, user and room IDs and a token,
 * plus an optional version, attachment and architecture info. Callers fill a Builder, and its
 * build() rejects the message if any of the five required fields is missing. The nested adapter
 * writes tags 1 to 8 in order. It decodes tags in any order through the same Builder, so decoded
 * input passes the same required-field check. Tags it does not recognize are kept as unknown bytes
 * and written back on encode. Equality and the cached hash cover every field and those unknown
 * bytes.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ResultCode;
import IM.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 取消房间禁止响应
 */
public final class IMCancelRoomForbidRsp extends Message<IMCancelRoomForbidRsp, IMCancelRoomForbidRsp.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One shared adapter is passed to every instance's super constructor, and encode, decode and
   * redact all go through it.
   */
  public static final ProtoAdapter<IMCancelRoomForbidRsp> ADAPTER = new ProtoAdapter_IMCancelRoomForbidRsp();

  /**
   * Declared default values; neither build() nor decode fills them in, so an unset optional field
   * stays null rather than taking these values.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Integer DEFAULT_ANCHORID = 0;

  public static final Integer DEFAULT_USERID = 0;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  /**
   * 版本号
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 结果码
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * 主播ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer anchorId;

  /**
   * 用户ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  /**
   * 房间ID
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * token值
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * 附加字段
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  /**
   * 架构信息
   */
  @WireField(
      tag = 8,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * Convenience constructor that starts with no unknown fields; it does no required-field check,
   * since only Builder.build() performs one.
   */
  public IMCancelRoomForbidRsp(VersionInfo versionInfo, ResultCode resultCode, Integer anchorId,
      Integer userId, Integer roomId, Long token, Long attachment, ArchInfo archInfo) {
    this(versionInfo, resultCode, anchorId, userId, roomId, token, attachment, archInfo, ByteString.EMPTY);
  }

  public IMCancelRoomForbidRsp(VersionInfo versionInfo, ResultCode resultCode, Integer anchorId,
      Integer userId, Integer roomId, Long token, Long attachment, ArchInfo archInfo,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes, which unknownFields() returns
    // and encode writes back out.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.anchorId = anchorId;
    this.userId = userId;
    this.roomId = roomId;
    this.token = token;
    this.attachment = attachment;
    this.archInfo = archInfo;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so edits to the builder leave
   * this message, whose fields are final, untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.anchorId = anchorId;
    builder.userId = userId;
    builder.roomId = roomId;
    builder.token = token;
    builder.attachment = attachment;
    builder.archInfo = archInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMCancelRoomForbidRsp)) return false;
    IMCancelRoomForbidRsp o = (IMCancelRoomForbidRsp) other;
    // Required fields are compared with a direct equals call and so must be non-null, as build()
    // ensures. Optional ones go through Internal.equals, which accepts null. Unknown bytes count
    // too, so two messages differing only in an unrecognized tag are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && anchorId.equals(o.anchorId)
        && userId.equals(o.userId)
        && roomId.equals(o.roomId)
        && token.equals(o.token)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that happens to come out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + fieldHash, and a null optional field contributes 0.
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + anchorId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every append starts with a comma separator, and null optional fields are skipped.
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", anchorId=").append(anchorId);
    builder.append(", userId=").append(userId);
    builder.append(", roomId=").append(roomId);
    builder.append(", token=").append(token);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // resultCode is always appended, so the text always starts with a stray ", ". replace(0, 2,
    // ...) swaps it for the prefix: ", resultCode=x, anchorId=5..." becomes
    // "IMCancelRoomForbidRsp{resultCode=x, anchorId=5...}".
    return builder.replace(0, 2, "IMCancelRoomForbidRsp{").append('}').toString();
  }

  /**
   * Mutable builder with public fields, used both by callers and by the adapter's decode; nothing
   * is validated until build().
   */
  public static final class Builder extends Message.Builder<IMCancelRoomForbidRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Integer anchorId;

    public Integer userId;

    public Integer roomId;

    public Long token;

    public Long attachment;

    public ArchInfo archInfo;

    public Builder() {
    }

    /**
     * 版本号
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 结果码
     */
    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 主播ID
     */
    public Builder anchorId(Integer anchorId) {
      this.anchorId = anchorId;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder userId(Integer userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 房间ID
     */
    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * token值
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * 附加字段
     */
    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    /**
     * 架构信息
     */
    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    /**
     * Fails when resultCode, anchorId, userId, roomId or token is null, and
     * Internal.missingRequiredFields names the missing ones in its exception. versionInfo,
     * attachment and archInfo may stay null.
     */
    @Override
    public IMCancelRoomForbidRsp build() {
      if (resultCode == null
          || anchorId == null
          || userId == null
          || roomId == null
          || token == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            anchorId, "anchorId",
            userId, "userId",
            roomId, "roomId",
            token, "token");
      }
      // Unknown fields gathered through addUnknownField or addUnknownFields are frozen into bytes
      // here and carried by the new message.
      return new IMCancelRoomForbidRsp(versionInfo, resultCode, anchorId, userId, roomId, token, attachment, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMCancelRoomForbidRsp extends ProtoAdapter<IMCancelRoomForbidRsp> {
    ProtoAdapter_IMCancelRoomForbidRsp() {
      // LENGTH_DELIMITED means that, when nested in another message, this one is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, IMCancelRoomForbidRsp.class);
    }

    @Override
    public int encodedSize(IMCancelRoomForbidRsp value) {
      // Must count exactly the bytes encode writes. Absent optional fields add 0, required ones
      // are always counted, and the unknown bytes are added at their raw size.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.anchorId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.userId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(8, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMCancelRoomForbidRsp value) throws IOException {
      // Fields go out in tag order 1 to 8, optional ones only when non-null; required ones are
      // written unconditionally, relying on build() having checked them.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.anchorId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.userId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 8, value.archInfo);
      // Unknown tags captured during decode are appended after the known fields, so a message can
      // be decoded and re-encoded without losing them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMCancelRoomForbidRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's nesting marker for beginMessage and endMessage, unrelated
      // to the message's own token field.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Tags may arrive in any order, and a
      // repeated tag overwrites the earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this code does not know is kept as an unknown varint under the same
              // tag, so encode writes it back unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // When this happens resultCode stays null, so the build() call at the end then
              // throws for the missing required field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // UINT32 decodes into a signed Integer, so a wire value above 2147483647 shows up
          // negative; for example, 4294967295 reads as -1.
          case 3: builder.anchorId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire encoding and kept as an unknown field instead
            // of failing the decode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Decoding ends in build(), so input lacking any required tag raises the same missing-fields
      // error as a hand-built message.
      return builder.build();
    }

    /**
     * Returns a copy in which the nested archInfo is redacted by its own adapter and all unknown
     * fields are dropped. The other fields are copied unchanged, and build() runs the
     * required-field check again.
     */
    @Override
    public IMCancelRoomForbidRsp redact(IMCancelRoomForbidRsp value) {
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
