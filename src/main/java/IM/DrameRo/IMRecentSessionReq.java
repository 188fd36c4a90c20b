/*
 * Holds a recent-session request naming a user, a token and a target user, with optional version,
 * arch info and two attachment values, and converts it to and from protobuf bytes. The Builder
 * gathers fields, and its build call refuses to produce a message without userId, token and
 * toUserId. The nested adapter's decode feeds a Builder from the wire and then calls build. Its
 * encode and encodedSize walk the same fields in the same order and keep unrecognised tags from
 * decoding at the end of the output.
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

public final class IMRecentSessionReq extends Message<IMRecentSessionReq, IMRecentSessionReq.Builder> {
  /**
   * Passed to the superclass by both constructors, so it has to exist before any instance; callers
   * use it to encode and decode.
   */
  public static final ProtoAdapter<IMRecentSessionReq> ADAPTER = new ProtoAdapter_IMRecentSessionReq();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied when building or decoding; an optional field not set or not
   * present stays null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  public static final Long DEFAULT_SATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * The three required ids use UINT64, so values at or above 2^63 on the wire show up as negative
   * Long values in Java.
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
  public final Long token;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  @WireField(
      tag = 5,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sattachment;

  /**
   * Wraps the full constructor with empty unknown fields; no required-field check happens here, so
   * non-null userId, token and toUserId are a precondition for equals, hashCode and encode.
   */
  public IMRecentSessionReq(VersionInfo versionInfo, Long userId, Long token, Long toUserId,
      ArchInfo archInfo, Long attachment, Long sattachment) {
    this(versionInfo, userId, token, toUserId, archInfo, attachment, sattachment, ByteString.EMPTY);
  }

  public IMRecentSessionReq(VersionInfo versionInfo, Long userId, Long token, Long toUserId,
      ArchInfo archInfo, Long attachment, Long sattachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.token = token;
    this.toUserId = toUserId;
    this.archInfo = archInfo;
    this.attachment = attachment;
    this.sattachment = sattachment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.token = token;
    builder.toUserId = toUserId;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.sattachment = sattachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMRecentSessionReq)) return false;
    IMRecentSessionReq o = (IMRecentSessionReq) other;
    // Unrecognised data counts toward equality; the required ids are compared with equals
    // directly, while the four optional fields go through Internal.equals, which accepts nulls.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && token.equals(o.token)
        && toUserId.equals(o.toUserId)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(sattachment, o.sattachment);
  }

  @Override
  public int hashCode() {
    // The result is stored in the inherited hashCode field, with 0 meaning not yet computed. Null
    // optional fields contribute 0, so with empty unknown fields and no versionInfo, the running
    // value is still 0 until userId's hash is added, after which it becomes userId.hashCode().
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (sattachment != null ? sattachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every fragment is prefixed with ", ", and the first two characters are then replaced with
    // the class name and brace, giving for example "IMRecentSessionReq{userId=1, token=2,
    // toUserId=3}"; userId is always appended, so the replace always has text to act on.
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", token=").append(token);
    builder.append(", toUserId=").append(toUserId);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (sattachment != null) builder.append(", sattachment=").append(sattachment);
    return builder.replace(0, 2, "IMRecentSessionReq{").append('}').toString();
  }

  /**
   * Setters only store and return the builder for chaining; required fields may stay null here
   * until build rejects them.
   */
  public static final class Builder extends Message.Builder<IMRecentSessionReq, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public Long token;

    public Long toUserId;

    public ArchInfo archInfo;

    public Long attachment;

    public Long sattachment;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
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

    public Builder sattachment(Long sattachment) {
      this.sattachment = sattachment;
      return this;
    }

    @Override
    public IMRecentSessionReq build() {
      // All three must be present; any null one stops construction with an exception listing the
      // missing names.
      if (userId == null
          || token == null
          || toUserId == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            token, "token",
            toUserId, "toUserId");
      }
      // Attaches the unknown fields gathered by decode or copied in by newBuilder.
      return new IMRecentSessionReq(versionInfo, userId, token, toUserId, archInfo, attachment, sattachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRecentSessionReq extends ProtoAdapter<IMRecentSessionReq> {
    ProtoAdapter_IMRecentSessionReq() {
      // The message is marked length-delimited because, inside an enclosing message, its bytes are
      // prefixed by their length.
      super(FieldEncoding.LENGTH_DELIMITED, IMRecentSessionReq.class);
    }

    @Override
    public int encodedSize(IMRecentSessionReq value) {
      // Mirrors encode field for field: null optional fields add nothing, required ids are always
      // sized, and the unknown bytes are added at their raw length.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.token)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUserId)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(5, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.attachment) : 0)
          + (value.sattachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.sattachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRecentSessionReq value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      // Required ids are written without null checks, relying on build having guaranteed them.
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.token);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUserId);
      if (value.archInfo != null) {
        ArchInfo.ADAPTER.encodeWithTag(writer, 5, value.archInfo);
      }
      if (value.attachment != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.attachment);
      }
      if (value.sattachment != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.sattachment);
      }
      // Unknown bytes are appended after tag 7, whatever their position in the original input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRecentSessionReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The reader's nesting token, unrelated to the token field; endMessage needs it to confirm
      // the message was consumed.
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; repeated tags overwrite, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 6: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.sattachment(ProtoAdapter.UINT64.decode(reader)); break;
          // Any tag outside 1 to 7 is read by its wire encoding and stored as an unknown field
          // instead of being skipped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Validation happens only here, so input missing tag 2, 3 or 4 throws after the whole
      // message has been read.
      return builder.build();
    }

    @Override
    public IMRecentSessionReq redact(IMRecentSessionReq value) {
      // Copies the message, redacts the nested archInfo through its own adapter, and clears the
      // unknown fields; the user ids, token and attachments are kept as they were.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
