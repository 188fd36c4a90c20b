/*
 * A Wire protobuf message with a required enum result code, two uint32 and two uint64 IDs, and
 * optional version and arch info. Instances come from the nested Builder, whose build() rejects
 * any of the five required fields left null, or from the adapter, which reads tag by tag into a
 * Builder and then calls build(). The adapter writes tags 1 to 7 in order, skips null optional
 * fields, and appends unknown fields so their bytes survive a decode and re-encode. equals and
 * hashCode cover every field plus the unknown fields.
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

public final class IMRoomNoteAck extends Message<IMRoomNoteAck, IMRoomNoteAck.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Single shared adapter, handed to the superclass by the constructor and used for encoding,
   * decoding and redaction.
   */
  public static final ProtoAdapter<IMRoomNoteAck> ADAPTER = new ProtoAdapter_IMRoomNoteAck();

  /**
   * These defaults are declared only; the constructors, Builder and adapter shown here never put
   * them in place of a null field.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Integer DEFAULT_USERID = 0;

  public static final Long DEFAULT_NOTEID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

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
   * 用户ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  /**
   * Required uint64 stored as a signed Long, so values above Long.MAX_VALUE read back as negative;
   * userId and roomId likewise show uint32 4294967295 as -1.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long noteId;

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
   * 消息唯一ID
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  /**
   * 架构信息
   */
  @WireField(
      tag = 7,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  public IMRoomNoteAck(VersionInfo versionInfo, ResultCode resultCode, Integer userId, Long noteId,
      Integer roomId, Long uniqueId, ArchInfo archInfo) {
    // Messages made this way carry no unknown fields.
    this(versionInfo, resultCode, userId, noteId, roomId, uniqueId, archInfo, ByteString.EMPTY);
  }

  public IMRoomNoteAck(VersionInfo versionInfo, ResultCode resultCode, Integer userId, Long noteId,
      Integer roomId, Long uniqueId, ArchInfo archInfo, ByteString unknownFields) {
    // No null checks here; only Builder.build() enforces the required fields.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.userId = userId;
    this.noteId = noteId;
    this.roomId = roomId;
    this.uniqueId = uniqueId;
    this.archInfo = archInfo;
  }

  @Override
  public Builder newBuilder() {
    // References and unknown fields are copied as they are, so building an unmodified builder
    // gives a message equal to this one.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.userId = userId;
    builder.noteId = noteId;
    builder.roomId = roomId;
    builder.uniqueId = uniqueId;
    builder.archInfo = archInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof IMRoomNoteAck)) {
      return false;
    }
    IMRoomNoteAck o = (IMRoomNoteAck) other;
    // Optional fields go through Internal.equals, which accepts null; required fields call equals
    // directly and rely on being non-null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && userId.equals(o.userId)
        && noteId.equals(o.noteId)
        && roomId.equals(o.roomId)
        && uniqueId.equals(o.uniqueId)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a message
    // whose hash is really 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in with a multiplier of 37, and a null optional field adds 0.
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + noteId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + uniqueId.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", userId=").append(userId);
    builder.append(", noteId=").append(noteId);
    builder.append(", roomId=").append(roomId);
    builder.append(", uniqueId=").append(uniqueId);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // Every part starts with ", ", so the first two characters are swapped for the prefix: ",
    // resultCode=X, userId=5" becomes "IMRoomNoteAck{resultCode=X, userId=5}". resultCode is
    // always appended, so there are always two characters to replace.
    return builder.replace(0, 2, "IMRoomNoteAck{").append('}').toString();
  }

  /**
   * Mutable builder whose public fields may be set directly or through the chained setters below.
   */
  public static final class Builder extends Message.Builder<IMRoomNoteAck, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Integer userId;

    public Long noteId;

    public Integer roomId;

    public Long uniqueId;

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
     * 用户ID
     */
    public Builder userId(Integer userId) {
      this.userId = userId;
      return this;
    }

    public Builder noteId(Long noteId) {
      this.noteId = noteId;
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
     * 消息唯一ID
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 架构信息
     */
    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    @Override
    public IMRoomNoteAck build() {
      // Only the five REQUIRED fields are checked; versionInfo and archInfo may stay null.
      if (resultCode == null
          || userId == null
          || noteId == null
          || roomId == null
          || uniqueId == null) {
        // The exception names only the fields among these pairs that are null.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            userId, "userId",
            noteId, "noteId",
            roomId, "roomId",
            uniqueId, "uniqueId");
      }
      // Passes along any unknown fields added by addUnknownField during decoding.
      return new IMRoomNoteAck(versionInfo, resultCode, userId, noteId, roomId, uniqueId, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRoomNoteAck extends ProtoAdapter<IMRoomNoteAck> {
    ProtoAdapter_IMRoomNoteAck() {
      // Length-delimited, because the message is written as a nested byte block.
      super(FieldEncoding.LENGTH_DELIMITED, IMRoomNoteAck.class);
    }

    @Override
    public int encodedSize(IMRoomNoteAck value) {
      // Must add up to exactly the bytes encode writes, since a length prefix built from this size
      // is used when the message is nested.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.noteId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRoomNoteAck value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      // Required fields are written every time, even when their value is zero.
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.noteId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
      if (value.archInfo != null) {
        ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
      }
      // Unknown fields go out last, as the raw bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRoomNoteAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is passed to endMessage to close this message's bounds;
      // nextTag returns -1 at the end of them.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint under the
              // same tag. For resultCode this leaves the field null, so build() then throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.noteId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is kept with its own wire encoding, so a later encode writes it
            // back out.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // A required tag absent from the input makes this throw only after the whole message has
      // been read.
      return builder.build();
    }

    @Override
    public IMRoomNoteAck redact(IMRoomNoteAck value) {
      // Redaction keeps every declared field except that nested archInfo is redacted by its own
      // adapter, and it drops all unknown fields.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
