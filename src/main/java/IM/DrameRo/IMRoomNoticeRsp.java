/*
 * Defines an immutable protobuf response message built with the Wire library, holding a result
 * code, room id, notice id and token that must all be present, plus optional version info, arch
 * info and attachment. Values are set on the nested Builder, and build turns them into the
 * message. The private adapter serializes the message and parses it back. Decoding fills a fresh
 * Builder tag by tag and ends with build, so the required-field check runs on every parsed
 * message. Bytes for tags the schema does not know are carried along and written back out.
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
 * 查询通知ID的数据 rsp
 */
public final class IMRoomNoticeRsp extends Message<IMRoomNoticeRsp, IMRoomNoticeRsp.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<IMRoomNoticeRsp> ADAPTER = new ProtoAdapter_IMRoomNoticeRsp();

  /**
   * The DEFAULT_ constants are never applied by the constructors or by build, so an unset optional
   * field stays null and is left off the wire; readers must fall back to these values themselves.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_NOTICEID = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  /**
   * 版本信息
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 返回码
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * 房间id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * 通知ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long noticeId;

  /**
   * Tag 5 is required like tags 2 to 4, so build rejects a null token.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 6,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * 附加字段
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  /**
   * Passes ByteString.EMPTY, giving a message with no preserved unknown fields.
   */
  public IMRoomNoticeRsp(VersionInfo versionInfo, ResultCode resultCode, Integer roomId, Long noticeId, Long token, ArchInfo archInfo, Long attachment) {
    this(versionInfo, resultCode, roomId, noticeId, token, archInfo, attachment, ByteString.EMPTY);
  }

  /**
   * Unlike build, this constructor does no null checks, so callers must supply non-null
   * resultCode, roomId, noticeId and token, because equals, hashCode and the adapter dereference
   * them directly.
   */
  public IMRoomNoticeRsp(VersionInfo versionInfo, ResultCode resultCode, Integer roomId, Long noticeId, Long token, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.roomId = roomId;
    this.noticeId = noticeId;
    this.token = token;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  /**
   * Copies every field reference and the unknown-field bytes into a new Builder, so a changed copy
   * can be built while this instance stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.roomId = roomId;
    builder.noticeId = noticeId;
    builder.token = token;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMRoomNoticeRsp)) return false;
    IMRoomNoticeRsp o = (IMRoomNoticeRsp) other;
    // Required fields are compared with plain equals because they are assumed non-null, and
    // optional ones go through Internal.equals so that two nulls match. Unknown fields take part,
    // so messages that differ only in unrecognised tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && roomId.equals(o.roomId)
        && noticeId.equals(o.noticeId)
        && token.equals(o.token)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // The result is cached in the hashCode field inherited from Message, where 0 means not yet
    // computed. Each field folds in as result * 37 + fieldHash, and a null optional field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + noticeId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", roomId=").append(roomId);
    builder.append(", noticeId=").append(noticeId);
    builder.append(", token=").append(token);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Every appended part starts with ", ", so replacing the first two characters inserts the
    // prefix. For example, ", resultCode=X, roomId=5, ..." becomes "IMRoomNoticeRsp{resultCode=X,
    // roomId=5, ...}". resultCode is always appended, so the buffer is never empty at this point.
    return builder.replace(0, 2, "IMRoomNoticeRsp{").append('}').toString();
  }

  /**
   * The fields are public and mutable, and nothing is checked until build runs.
   */
  public static final class Builder extends Message.Builder<IMRoomNoticeRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Integer roomId;

    public Long noticeId;

    public Long token;

    public ArchInfo archInfo;

    public Long attachment;

    public Builder() {
    }

    /**
     * 版本信息
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 返回码
     */
    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 房间id
     */
    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 通知ID
     */
    public Builder noticeId(Long noticeId) {
      this.noticeId = noticeId;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    /**
     * 附加字段
     */
    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    @Override
    public IMRoomNoticeRsp build() {
      // Only the four required fields are checked here; versionInfo, archInfo and attachment may
      // stay null.
      if (resultCode == null
          || roomId == null
          || noticeId == null
          || token == null) {
        // Throws an exception that names whichever of the four listed fields are null.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            roomId, "roomId",
            noticeId, "noticeId",
            token, "token");
      }
      return new IMRoomNoticeRsp(versionInfo, resultCode, roomId, noticeId, token, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRoomNoticeRsp extends ProtoAdapter<IMRoomNoticeRsp> {
    ProtoAdapter_IMRoomNoticeRsp() {
      // Declared LENGTH_DELIMITED because the message travels as a byte block with a length prefix
      // when it is nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, IMRoomNoticeRsp.class);
    }

    @Override
    public int encodedSize(IMRoomNoticeRsp value) {
      // The size must match exactly what encode writes. For example, roomId 5 costs 2 bytes: one
      // key byte for tag 3 with varint type, and one byte for the value.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.noticeId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRoomNoticeRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.noticeId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
      // Unknown fields go last as raw bytes, so tags this schema lacks survive a decode and
      // re-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRoomNoticeRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The returned value marks where this message ends and must be passed to endMessage. It is a
      // local variable and has no link to the token field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number missing from VersionInfo is kept as an unknown VARINT field
              // instead of failing, and versionInfo stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // When the result code number is not in ResultCode, resultCode stays null, so the
              // final build throws for a missing required field even though tag 2 was present.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.noticeId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // For an unrecognised tag, the raw adapter for its wire type reads the value so the
            // bytes can be kept as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Runs the required-field check, so a payload without, say, noticeId fails here.
      return builder.build();
    }

    @Override
    public IMRoomNoticeRsp redact(IMRoomNoticeRsp value) {
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
