/*
 * Immutable protobuf message for one push record: an optional version plus seven required fields
 * (user id, message id, two int32 times, push type, fans type and text content). Callers fill a
 * Builder, whose build() throws if any required field is null. The nested adapter writes tags 1 to
 * 8 in order, then the preserved unknown bytes. Decoding reads tags in any order into a Builder
 * and ends with build(), so input lacking a required field fails to decode. Unrecognized tags and
 * unknown enum numbers are kept as unknown fields, so they survive a decode and re-encode round
 * trip.
 */
package IM.DrameRo;

import IM.Base.FansType;
import IM.Base.PushMsgType;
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

public final class IMPushMessage extends Message<IMPushMessage, IMPushMessage.Builder> {
  /**
   * The single adapter instance, which every constructor hands to super and which encodes, decodes
   * and sizes all instances.
   */
  public static final ProtoAdapter<IMPushMessage> ADAPTER = new ProtoAdapter_IMPushMessage();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are only published as constants; nothing here applies them, so an unset builder
   * field stays null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Integer DEFAULT_BEGINTIME = 0;

  public static final Integer DEFAULT_ENDTIME = 0;

  public static final PushMsgType DEFAULT_PUSHTYPE = PushMsgType.PS_Offline_TXT;

  public static final FansType DEFAULT_FANSTYPE = FansType.PS_Fans_All;

  public static final String DEFAULT_CONTENT = "";

  /**
   * Tag 1 is the only optional field, so it may be null; equals, hashCode, toString, encodedSize
   * and encode all check it for null.
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * A uint64 on the wire is held in a signed Long, so wire values above Long.MAX_VALUE read back
   * as negative numbers.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long msgid;

  /**
   * INT32 uses plain varints, so a negative value costs ten bytes on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer begintime;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer endtime;

  @WireField(
      tag = 6,
      adapter = "IM.Base.PushMsgType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final PushMsgType pushType;

  @WireField(
      tag = 7,
      adapter = "IM.Base.FansType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final FansType fansType;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public IMPushMessage(VersionInfo versionInfo, Long userId, Long msgid, Integer begintime,
      Integer endtime, PushMsgType pushType, FansType fansType, String content) {
    this(versionInfo, userId, msgid, begintime, endtime, pushType, fansType, content, ByteString.EMPTY);
  }

  /**
   * Performs no null checks, so callers must pass non-null values for every field except
   * versionInfo. equals, hashCode and the adapter dereference them, and only Builder.build()
   * enforces this.
   */
  public IMPushMessage(VersionInfo versionInfo, Long userId, Long msgid, Integer begintime,
      Integer endtime, PushMsgType pushType, FansType fansType, String content,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.msgid = msgid;
    this.begintime = begintime;
    this.endtime = endtime;
    this.pushType = pushType;
    this.fansType = fansType;
    this.content = content;
  }

  /**
   * Carries every field and the unknown fields into a fresh builder, so editing one field and
   * rebuilding keeps data this class could not read.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.msgid = msgid;
    builder.begintime = begintime;
    builder.endtime = endtime;
    builder.pushType = pushType;
    builder.fansType = fansType;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMPushMessage)) return false;
    IMPushMessage o = (IMPushMessage) other;
    // Unknown fields take part in equality, so two messages that differ only in unrecognized bytes
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && msgid.equals(o.msgid)
        && begintime.equals(o.begintime)
        && endtime.equals(o.endtime)
        && pushType.equals(o.pushType)
        && fansType.equals(o.fansType)
        && content.equals(o.content);
  }

  @Override
  public int hashCode() {
    // Zero marks "not yet computed" in the inherited cache. A hash that truly equals 0 is
    // recomputed on each call, which gives the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + msgid.hashCode();
      result = result * 37 + begintime.hashCode();
      result = result * 37 + endtime.hashCode();
      result = result * 37 + pushType.hashCode();
      result = result * 37 + fansType.hashCode();
      result = result * 37 + content.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", msgid=").append(msgid);
    builder.append(", begintime=").append(begintime);
    builder.append(", endtime=").append(endtime);
    builder.append(", pushType=").append(pushType);
    builder.append(", fansType=").append(fansType);
    builder.append(", content=").append(content);
    // Every append starts with ", ", and userId is always appended. Replacing the first two
    // characters therefore turns ", userId=5, ..." into "IMPushMessage{userId=5, ...}" whether or
    // not versionInfo was printed.
    return builder.replace(0, 2, "IMPushMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMPushMessage, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public Long msgid;

    public Integer begintime;

    public Integer endtime;

    public PushMsgType pushType;

    public FansType fansType;

    public String content;

    public Builder() {
    }

    /**
     * 公共字段
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder msgid(Long msgid) {
      this.msgid = msgid;
      return this;
    }

    /**
     * 消息有效开始时间和结束时间
     */
    public Builder begintime(Integer begintime) {
      this.begintime = begintime;
      return this;
    }

    public Builder endtime(Integer endtime) {
      this.endtime = endtime;
      return this;
    }

    public Builder pushType(PushMsgType pushType) {
      this.pushType = pushType;
      return this;
    }

    public Builder fansType(FansType fansType) {
      this.fansType = fansType;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public IMPushMessage build() {
      // versionInfo is deliberately absent from this check. The exception from
      // missingRequiredFields names only the fields that are null.
      if (userId == null
          || msgid == null
          || begintime == null
          || endtime == null
          || pushType == null
          || fansType == null
          || content == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            msgid, "msgid",
            begintime, "begintime",
            endtime, "endtime",
            pushType, "pushType",
            fansType, "fansType",
            content, "content");
      }
      // buildUnknownFields collects whatever addUnknownField calls gathered during decode, or what
      // newBuilder copied.
      return new IMPushMessage(versionInfo, userId, msgid, begintime, endtime, pushType, fansType, content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMPushMessage extends ProtoAdapter<IMPushMessage> {
    ProtoAdapter_IMPushMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, IMPushMessage.class);
    }

    @Override
    public int encodedSize(IMPushMessage value) {
      // The sum must equal exactly what encode writes. A field added to encode without also being
      // added here would corrupt the length prefix when this message is nested.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgid)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.begintime)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.endtime)
          + PushMsgType.ADAPTER.encodedSizeWithTag(6, value.pushType)
          + FansType.ADAPTER.encodedSizeWithTag(7, value.fansType)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMPushMessage value)
        throws IOException {
      // A null version writes no tag 1 at all, so it decodes back as null rather than as a
      // default.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgid);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.begintime);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.endtime);
      PushMsgType.ADAPTER.encodeWithTag(writer, 6, value.pushType);
      FansType.ADAPTER.encodeWithTag(writer, 7, value.fansType);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.content);
      // Unknown fields are written last as raw bytes, already holding their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMPushMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader can check that
      // it consumed exactly this message's bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. A scalar tag seen twice keeps its last
      // value, because each setter overwrites the one before.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is saved as a varint unknown field under
              // tag 1, and versionInfo is left null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.msgid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.begintime(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.endtime(ProtoAdapter.INT32.decode(reader)); break;
          case 6: {
            try {
              builder.pushType(PushMsgType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same rescue applies here, but pushType stays null, so build() at the end of
              // decode throws for an unknown push type. Tag 7 behaves the same way.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: {
            try {
              builder.fansType(FansType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read according to its wire type and kept, so it is written
            // out again by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any required tag never appeared in the input.
      return builder.build();
    }

    @Override
    public IMPushMessage redact(IMPushMessage value) {
      // No field is marked as redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
