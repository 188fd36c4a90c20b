/*
 * Immutable Wire protobuf request for notes in a room. It has five required fields (userId,
 * msgCnt, maxNoteId, roomId, token) and three optional ones (versionInfo, archInfo, attachment).
 * Instances come from Builder, whose build() rejects a missing required field, or from the nested
 * adapter exposed as ADAPTER, which encodes and decodes the binary form. Decoding fills a fresh
 * Builder tag by tag and ends with build(), so a payload lacking a required tag fails while
 * parsing. Unrecognized tags are kept as unknown fields and written back on encode, so they
 * survive a round trip.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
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

// Generated code from Wire protocol buffer compiler
public final class IMRoomNoteReq extends Message<IMRoomNoteReq, IMRoomNoteReq.Builder> {
  /**
   * Single codec shared by every instance; the constructor hands it to the superclass, and
   * encoding and decoding both go through it.
   */
  public static final ProtoAdapter<IMRoomNoteReq> ADAPTER = new ProtoAdapter_IMRoomNoteReq();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults; neither the constructor nor the builder substitutes them, so an unset field
   * stays null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Integer DEFAULT_USERID = 0;

  public static final Integer DEFAULT_MSGCNT = 0;

  public static final Long DEFAULT_MAXNOTEID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  /**
   * Optional tag 1, encoded as an enum varint.
   */
  @WireField(
      adapter = "IM.Base.VersionInfo#ADAPTER",
      tag = 1
  )
  public final VersionInfo versionInfo;

  /**
   * 用户id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 2,
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  /**
   * 请求的笔记数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 3,
      label = WireField.Label.REQUIRED
  )
  public final Integer msgCnt;

  /**
   * 需要拉取的最大的笔记ID
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 4,
      label = WireField.Label.REQUIRED
  )
  public final Long maxNoteId;

  /**
   * Required uint32 at tag 5.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 5,
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * Required uint64 at tag 6; held in a signed Long, so a wire value above Long.MAX_VALUE reads
   * back as a negative number.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 6,
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * Optional nested message at tag 7; the only field that redact() touches.
   */
  @WireField(
      adapter = "IM.Base.ArchInfo#ADAPTER",
      tag = 7
  )
  public final ArchInfo archInfo;

  /**
   * Optional uint64 at tag 8.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 8
  )
  public final Long attachment;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public IMRoomNoteReq(VersionInfo versionInfo, Integer userId, Integer msgCnt, Long maxNoteId, Integer roomId, Long token, ArchInfo archInfo, Long attachment) {
    this(versionInfo, userId, msgCnt, maxNoteId, roomId, token, archInfo, attachment, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given; the required-field check lives only in Builder.build(), not
   * here.
   */
  public IMRoomNoteReq(VersionInfo versionInfo, Integer userId, Integer msgCnt, Long maxNoteId, Integer roomId, Long token, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.msgCnt = msgCnt;
    this.maxNoteId = maxNoteId;
    this.roomId = roomId;
    this.token = token;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  /**
   * Copies every field and the unknown fields, so a message rebuilt without changes encodes to the
   * same bytes.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.msgCnt = msgCnt;
    builder.maxNoteId = maxNoteId;
    builder.roomId = roomId;
    builder.token = token;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMRoomNoteReq)) return false;
    IMRoomNoteReq o = (IMRoomNoteReq) other;
    // Required fields are compared with equals() directly, which expects them non-null; optional
    // ones go through Internal.equals, which accepts null on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && msgCnt.equals(o.msgCnt)
        && maxNoteId.equals(o.maxNoteId)
        && roomId.equals(o.roomId)
        && token.equals(o.token)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with a null optional field
      // counting as 0.
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + msgCnt.hashCode();
      result = result * 37 + maxNoteId.hashCode();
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
    builder.append(", userId=").append(userId);
    builder.append(", msgCnt=").append(msgCnt);
    builder.append(", maxNoteId=").append(maxNoteId);
    builder.append(", roomId=").append(roomId);
    builder.append(", token=").append(token);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Every entry starts with ", ", so the first two characters are swapped for the header; for
    // example ", userId=5, msgCnt=20" becomes "IMRoomNoteReq{userId=5, msgCnt=20}". userId is
    // always appended, so the buffer always has those two characters.
    return builder.replace(0, 2, "IMRoomNoteReq{").append('}').toString();
  }

  /**
   * Mutable holder used both by callers and by the decoder; setters return this for chaining.
   */
  public static final class Builder extends Message.Builder<IMRoomNoteReq, Builder> {
    public VersionInfo versionInfo;

    /**
     * 用户id
     */
    public Integer userId;

    /**
     * 请求的笔记数
     */
    public Integer msgCnt;

    /**
     * 需要拉取的最大的笔记ID
     */
    public Long maxNoteId;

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

    /**
     * 用户id
     */
    public Builder userId(Integer userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 请求的笔记数
     */
    public Builder msgCnt(Integer msgCnt) {
      this.msgCnt = msgCnt;
      return this;
    }

    /**
     * 需要拉取的最大的笔记ID
     */
    public Builder maxNoteId(Long maxNoteId) {
      this.maxNoteId = maxNoteId;
      return this;
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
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

    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    @Override
    public IMRoomNoteReq build() {
      // Only the five required fields are checked; the optional ones may stay null.
      if (userId == null
          || msgCnt == null
          || maxNoteId == null
          || roomId == null
          || token == null) {
        // Builds the exception naming each required field that is still null.
        throw Internal.missingRequiredFields(userId, "userId",
            msgCnt, "msgCnt",
            maxNoteId, "maxNoteId",
            roomId, "roomId",
            token, "token");
      }
      // Unknown fields gathered during decoding or copied by newBuilder() are attached here.
      return new IMRoomNoteReq(versionInfo, userId, msgCnt, maxNoteId, roomId, token, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRoomNoteReq extends ProtoAdapter<IMRoomNoteReq> {
    ProtoAdapter_IMRoomNoteReq() {
      // Length-delimited because the message is embedded or framed as a byte block.
      super(FieldEncoding.LENGTH_DELIMITED, IMRoomNoteReq.class);
    }

    @Override
    public int encodedSize(IMRoomNoteReq value) {
      // Must match exactly what encode() writes: optional fields add 0 when null, required ones
      // are always counted, and the raw unknown bytes are added last.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.msgCnt)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.maxNoteId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRoomNoteReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      // Required fields are written unconditionally, so even a value of 0 is emitted.
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.msgCnt);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.maxNoteId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.attachment);
      // Preserved unknown fields are appended after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRoomNoteReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value from beginMessage() marks this message's limit and must be passed back to
      // endMessage(); it is unrelated to the token field.
      long token = reader.beginMessage();
      // nextTag() returns -1 once the message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this code does not know is stored as a varint unknown field instead
              // of being dropped, so re-encoding keeps it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // When a tag appears twice, the later value overwrites the earlier one.
          case 2: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.msgCnt(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.maxNoteId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 8: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read by its wire type and kept raw, so future fields pass through
            // unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws here if the stream lacked any required tag.
      return builder.build();
    }

    @Override
    public IMRoomNoteReq redact(IMRoomNoteReq value) {
      Builder builder = value.newBuilder();
      // Only the nested archInfo is passed to its adapter's redact(); the scalar fields and
      // versionInfo are kept as they are.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      // Unknown fields are dropped from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
