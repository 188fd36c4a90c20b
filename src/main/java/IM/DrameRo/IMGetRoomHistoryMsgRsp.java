/*
 * Holds the reply to a request for a room's message history as an immutable Wire protobuf message
 * with eight tagged fields. resultCode, startmsgId, expectedMsgCnt and token are required, msgList
 * repeats, and the rest are optional. Builder collects values, and build() checks the required
 * fields before calling the full constructor. The nested adapter writes fields in tag order with
 * unknown bytes appended, reads them back into a Builder, and redacts by rebuilding, so
 * unrecognized tags survive a decode and re-encode round trip.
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
import java.util.List;

import okio.ByteString;

/**
 get history messages in room
 */
public final class IMGetRoomHistoryMsgRsp extends Message<IMGetRoomHistoryMsgRsp, IMGetRoomHistoryMsgRsp.Builder> {
  /**
   * Single codec instance, passed to every message through super(ADAPTER, ...) in the full
   * constructor.
   */
  public static final ProtoAdapter<IMGetRoomHistoryMsgRsp> ADAPTER = new ProtoAdapter_IMGetRoomHistoryMsgRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Long DEFAULT_STARTMSGID = 0L;

  public static final Integer DEFAULT_EXPECTEDMSGCNT = 0;

  /**
   * Both this and DEFAULT_ATTACHMENT are 0L, taken by chaining from DEFAULT_STARTMSGID, so
   * changing that constant changes all three.
   */
  public static final Long DEFAULT_TOKEN = DEFAULT_STARTMSGID;

  public static final Long DEFAULT_ATTACHMENT = DEFAULT_TOKEN;

  @WireField(
      adapter = "IM.Base.VersionInfo#ADAPTER",
      tag = 1
  )
  public final VersionInfo versionInfo;

  /**
   * build() throws if this is null, and decode leaves it null when the wire carries a number
   * ResultCode does not define, so such a reply fails in build().
   */
  @WireField(
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final ResultCode resultCode;

  /**
   the first message ID in response
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long startmsgId;

  /**
   the size of expected message list
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer expectedMsgCnt;

  /**
   * Each tag-5 entry on the wire adds one element in arrival order; an empty list is left out of
   * toString.
   */
  @WireField(
      tag = 5,
      adapter = "IM.DrameRo.IMRoomMessage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IMRoomMessage> msgList;

  /**
   * Unrelated to the local variable named token in decode, which is the reader's nesting handle.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 7,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  public IMGetRoomHistoryMsgRsp(VersionInfo versionInfo, ResultCode resultCode, Long startmsgId,
      Integer expectedMsgCnt, List<IMRoomMessage> msgList, Long token, ArchInfo archInfo,
      Long attachment) {
    this(versionInfo, resultCode, startmsgId, expectedMsgCnt, msgList, token, archInfo, attachment, ByteString.EMPTY);
  }

  public IMGetRoomHistoryMsgRsp(VersionInfo versionInfo, ResultCode resultCode, Long startmsgId,
      Integer expectedMsgCnt, List<IMRoomMessage> msgList, Long token, ArchInfo archInfo,
      Long attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.startmsgId = startmsgId;
    this.expectedMsgCnt = expectedMsgCnt;
    // Copied into an unmodifiable list so later changes to the caller's or Builder's list cannot
    // alter this message.
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.token = token;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  @Override
  public Builder newBuilder() {
    // The Builder receives every field plus the unknown bytes, so build() on it yields an equal
    // message. msgList gets a fresh mutable copy so edits to the Builder never touch this
    // instance.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.startmsgId = startmsgId;
    builder.expectedMsgCnt = expectedMsgCnt;
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.token = token;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMGetRoomHistoryMsgRsp)) return false;
    IMGetRoomHistoryMsgRsp o = (IMGetRoomHistoryMsgRsp) other;
    // Unknown fields take part in equality, so two messages that differ only in unrecognized tags
    // are unequal. Optional fields use the null-tolerant Internal.equals, while required ones are
    // compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && startmsgId.equals(o.startmsgId)
        && expectedMsgCnt.equals(o.expectedMsgCnt)
        && msgList.equals(o.msgList)
        && token.equals(o.token)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + startmsgId.hashCode();
      result = result * 37 + expectedMsgCnt.hashCode();
      result = result * 37 + msgList.hashCode();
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
    builder.append(", startmsgId=").append(startmsgId);
    builder.append(", expectedMsgCnt=").append(expectedMsgCnt);
    if (!msgList.isEmpty()) builder.append(", msgList=").append(msgList);
    builder.append(", token=").append(token);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Each part starts with ", ", so replacing the first two characters turns ", resultCode=..."
    // into "IMGetRoomHistoryMsgRsp{resultCode=..." before the closing brace is added.
    return builder.replace(0, 2, "IMGetRoomHistoryMsgRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMGetRoomHistoryMsgRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Long startmsgId;

    public Integer expectedMsgCnt;

    public List<IMRoomMessage> msgList;

    public Long token;

    public ArchInfo archInfo;

    public Long attachment;

    public Builder() {
      // Starts with an empty mutable list so decode can append to msgList directly.
      msgList = Internal.newMutableList();
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder startmsgId(Long startmsgId) {
      this.startmsgId = startmsgId;
      return this;
    }

    public Builder expectedMsgCnt(Integer expectedMsgCnt) {
      this.expectedMsgCnt = expectedMsgCnt;
      return this;
    }

    public Builder msgList(List<IMRoomMessage> msgList) {
      // Rejects null elements; the list itself is kept by reference until build() copies it.
      Internal.checkElementsNotNull(msgList);
      this.msgList = msgList;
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
    public IMGetRoomHistoryMsgRsp build() {
      // All four required fields are checked together so the exception names every missing one at
      // once.
      if (resultCode == null
          || startmsgId == null
          || expectedMsgCnt == null
          || token == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            startmsgId, "startmsgId",
            expectedMsgCnt, "expectedMsgCnt",
            token, "token");
      }
      // Passes on unknown fields gathered by addUnknownField during decode or carried over from
      // newBuilder.
      return new IMGetRoomHistoryMsgRsp(versionInfo, resultCode, startmsgId, expectedMsgCnt, msgList, token, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMGetRoomHistoryMsgRsp extends ProtoAdapter<IMGetRoomHistoryMsgRsp> {
    ProtoAdapter_IMGetRoomHistoryMsgRsp() {
      // LENGTH_DELIMITED makes enclosing messages write this one as a length prefix followed by
      // its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, IMGetRoomHistoryMsgRsp.class);
    }

    @Override
    public int encodedSize(IMGetRoomHistoryMsgRsp value) {
      // Must agree with encode field for field: absent optional fields add nothing, and each
      // present one adds key plus value bytes. For example, startmsgId = 0 under tag 3 costs 2
      // bytes, one for the key and one for the varint. msgList adds one tagged, length-delimited
      // entry per element.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.startmsgId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.expectedMsgCnt)
          + IMRoomMessage.ADAPTER.asRepeated().encodedSizeWithTag(5, value.msgList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMGetRoomHistoryMsgRsp value) throws IOException {
      // Fields go out in tag order with unknown bytes last; decode accepts any order.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.startmsgId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.expectedMsgCnt);
      IMRoomMessage.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.msgList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.attachment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMGetRoomHistoryMsgRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Opens the message scope, and the returned handle must go to endMessage once nextTag
      // returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number VersionInfo does not define is kept as a raw varint unknown field
              // instead of failing, and versionInfo stays null.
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
          // Scalars overwrite on repeat, so a duplicated tag keeps the last value seen.
          case 3: builder.startmsgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.expectedMsgCnt(ProtoAdapter.UINT32.decode(reader)); break;
          // Appends rather than replaces, so the list grows by one element per occurrence.
          case 5: builder.msgList.add(IMRoomMessage.ADAPTER.decode(reader)); break;
          case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 8: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unknown tag is read raw by its wire encoding and stored, so encode writes it back
            // unchanged through unknownFields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any required field never arrived.
      return builder.build();
    }

    @Override
    public IMGetRoomHistoryMsgRsp redact(IMGetRoomHistoryMsgRsp value) {
      Builder builder = value.newBuilder();
      // Each list element and the nested archInfo are redacted by their own adapters. No field of
      // this class is marked redacted, so its own values stay, while unknown fields are dropped on
      // the next step.
      Internal.redactElements(builder.msgList, IMRoomMessage.ADAPTER);
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
