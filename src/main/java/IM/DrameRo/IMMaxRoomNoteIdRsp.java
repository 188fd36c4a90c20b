/*
 * Defines the reply to the request above, echoing the room id and token and adding a required
 * result code and note id, with an optional version, architecture info and attachment, as an
 * immutable Wire protobuf message. Instances come from Builder, and its build() rejects a missing
 * resultCode, noteId, roomId or token. The nested adapter sizes, writes and reads the protobuf
 * form. Decoding fills a Builder and ends in build(), so a reply that arrives without any required
 * field cannot be decoded. Tags not defined here are kept as unknown fields and re-emitted last.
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

/** im服务器应答 */
public final class IMMaxRoomNoteIdRsp extends Message<IMMaxRoomNoteIdRsp, IMMaxRoomNoteIdRsp.Builder> {
  /**
   * The adapter shared by all instances; the constructors pass it to Message, which uses it for
   * encoding and redaction.
   */
  public static final ProtoAdapter<IMMaxRoomNoteIdRsp> ADAPTER = new ProtoAdapter_IMMaxRoomNoteIdRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Builder and decode never apply these DEFAULT_ constants, so an unset optional field stays null
   * rather than taking the listed default.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Long DEFAULT_NOTEID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /** 请求结果返回码 */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * Required unsigned 64-bit value in a signed Long; values at or above 2^63 read back as
   * negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long noteId;

  /** 房间id */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /** 协议中的架构信息 */
  @WireField(
      tag = 6,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /** 协议中的透传信息 */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  public IMMaxRoomNoteIdRsp(VersionInfo versionInfo, ResultCode resultCode, Long noteId,
      Integer roomId, Long token, ArchInfo archInfo, Long attachment) {
    // Delegates with ByteString.EMPTY, so the message starts with no unknown fields.
    this(versionInfo, resultCode, noteId, roomId, token, archInfo, attachment, ByteString.EMPTY);
  }

  public IMMaxRoomNoteIdRsp(VersionInfo versionInfo, ResultCode resultCode, Long noteId,
      Integer roomId, Long token, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
    // The fields are stored exactly as given, with no null checks. Required-field validation lives
    // only in Builder.build().
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.noteId = noteId;
    this.roomId = roomId;
    this.token = token;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.noteId = noteId;
    builder.roomId = roomId;
    builder.token = token;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    // The unknown fields are copied as well, so build() on this builder reproduces an equal
    // message, and encode writes the same extra tags back.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMMaxRoomNoteIdRsp)) return false;
    IMMaxRoomNoteIdRsp o = (IMMaxRoomNoteIdRsp) other;
    // Required fields are compared with equals directly and optional ones with the null-tolerant
    // Internal.equals. Unknown fields count too, so an extra tag makes two replies unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && noteId.equals(o.noteId)
        && roomId.equals(o.roomId)
        && token.equals(o.token)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. Each field
    // is folded in as result*37 plus its hash, and a null optional field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + noteId.hashCode();
      result = result * 37 + roomId.hashCode();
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
    builder.append(", noteId=").append(noteId);
    builder.append(", roomId=").append(roomId);
    builder.append(", token=").append(token);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Each part is written with a leading ", "; resultCode is always appended, so the first two
    // characters are always that separator. Replacing them gives, for example,
    // IMMaxRoomNoteIdRsp{resultCode=RESULT_CODE_OK, noteId=7, ...}.
    return builder.replace(0, 2, "IMMaxRoomNoteIdRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMMaxRoomNoteIdRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Long noteId;

    public Integer roomId;

    public Long token;

    public ArchInfo archInfo;

    public Long attachment;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /** 请求结果返回码 */
    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder noteId(Long noteId) {
      this.noteId = noteId;
      return this;
    }

    /** 房间id */
    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /** 协议中的架构信息 */
    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    /** 协议中的透传信息 */
    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    @Override
    public IMMaxRoomNoteIdRsp build() {
      // This is the only place the four required fields are enforced. Decoding reaches here too,
      // so bytes missing tag 2, 3, 4 or 5 make decode throw.
      if (resultCode == null
          || noteId == null
          || roomId == null
          || token == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            noteId, "noteId",
            roomId, "roomId",
            token, "token");
      }
      return new IMMaxRoomNoteIdRsp(versionInfo, resultCode, noteId, roomId, token, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMMaxRoomNoteIdRsp extends ProtoAdapter<IMMaxRoomNoteIdRsp> {
    ProtoAdapter_IMMaxRoomNoteIdRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, IMMaxRoomNoteIdRsp.class);
    }

    @Override
    public int encodedSize(IMMaxRoomNoteIdRsp value) {
      // Must add up to exactly what encode writes: the optional tags only when they are non-null,
      // the required tags always, then the raw unknown-field bytes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.noteId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMMaxRoomNoteIdRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      // Required fields are written without a null check; build() has already guaranteed they are
      // set.
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.noteId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
      // The unknown fields go last as raw bytes, keeping tags this class does not define across a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMMaxRoomNoteIdRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The marker returned by beginMessage must be handed to endMessage after the loop; it is
      // unrelated to the token field read under tag 5.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number VersionInfo does not define leaves versionInfo null, and the raw
              // value is stored as an unknown varint under tag 1.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For an undefined ResultCode number the raw value is kept under tag 2, but
              // resultCode stays null. Because resultCode is required, build() at the end of
              // decode then throws for that reply.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.noteId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Tags not listed above are decoded with the raw adapter for their wire type and added
            // to the unknown fields.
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
    public IMMaxRoomNoteIdRsp redact(IMMaxRoomNoteIdRsp value) {
      Builder builder = value.newBuilder();
      // Only the nested archInfo is redacted; the result code, ids and token are kept, and the
      // unknown fields are removed. build() cannot fail because the required fields come from an
      // existing message.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
