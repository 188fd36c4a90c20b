/*
 * Defines an immutable protobuf message that carries an optional protocol version and a required
 * user id and message id, together with its builder and the Wire adapter that reads and writes it.
 * Instances are made through Builder.build(), which rejects a missing userId or msgId. Decoding
 * fills a Builder field by field and ends in that same build() call. Tags the adapter does not
 * recognise are kept as unknown fields, so a decode followed by an encode carries them through
 * unchanged.
 */
package IM.DrameRo;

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

public final class IMPushMessageNotify extends Message<IMPushMessageNotify, IMPushMessageNotify.Builder> {
  /**
   * Shared codec for this message; the constructor hands it to the superclass, so serializing an
   * instance routes through it.
   */
  public static final ProtoAdapter<IMPushMessageNotify> ADAPTER = new ProtoAdapter_IMPushMessageNotify();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for tag 1; decode leaves versionInfo null when the tag is absent rather than
   * filling in this value.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * IM消息的userid
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * IM消息的消息id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long msgId;

  /**
   * This form has no unknown fields and performs no null check, so the required fields are
   * enforced only by Builder.build().
   */
  public IMPushMessageNotify(VersionInfo versionInfo, Long userId, Long msgId) {
    this(versionInfo, userId, msgId, ByteString.EMPTY);
  }

  public IMPushMessageNotify(VersionInfo versionInfo, Long userId, Long msgId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.msgId = msgId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.msgId = msgId;
    // Copies the unknown fields too, so a message rebuilt from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMPushMessageNotify)) return false;
    IMPushMessageNotify o = (IMPushMessageNotify) other;
    // userId and msgId are compared with equals directly, relying on them being non-null as
    // build() ensures; versionInfo may be null, so it goes through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && msgId.equals(o.msgId);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a message
    // whose hash really is 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + msgId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", msgId=").append(msgId);
    // Each part is written with a leading ", " and the first two characters are then swapped for
    // the prefix: userId=5, msgId=7 and no version give IMPushMessageNotify{userId=5, msgId=7}.
    // userId is always appended, so there are always two characters to replace.
    return builder.replace(0, 2, "IMPushMessageNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMPushMessageNotify, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public Long msgId;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * IM消息的userid
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * IM消息的消息id
     */
    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    @Override
    public IMPushMessageNotify build() {
      // Passing both names lets the exception report every missing required field at once, not
      // just the first.
      if (userId == null
          || msgId == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            msgId, "msgId");
      }
      return new IMPushMessageNotify(versionInfo, userId, msgId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMPushMessageNotify extends ProtoAdapter<IMPushMessageNotify> {
    ProtoAdapter_IMPushMessageNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, IMPushMessageNotify.class);
    }

    @Override
    public int encodedSize(IMPushMessageNotify value) {
      // Must agree with encode byte for byte; both skip a null versionInfo.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMPushMessageNotify value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgId);
      // Unknown fields are appended after the known ones in their raw encoded form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMPushMessageNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this code does not recognise is kept as a raw varint under tag 1
              // instead of being lost, and versionInfo stays unset.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // UINT64 values are held in a signed Long, so numbers above Long.MAX_VALUE read back as
          // negative.
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read with the raw adapter for its wire type and stored so that it
            // survives re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 or tag 3 never appeared in the input.
      return builder.build();
    }

    @Override
    public IMPushMessageNotify redact(IMPushMessageNotify value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops unknown fields; no field is marked for redaction, so all three
      // values are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
