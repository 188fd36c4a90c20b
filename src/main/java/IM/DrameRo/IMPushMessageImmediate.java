/*
 * Protobuf message that wraps one IMPushMessage together with an optional version, a required user
 * id and a repeated list of uint64 fan ids. The inner message is encoded as a nested
 * length-delimited field through IMPushMessage.ADAPTER. Decoding this message therefore also runs
 * the inner builder's required-field check, and a bad inner message aborts the whole decode.
 * fansList in the Builder starts as an empty list, so building without ever setting it yields an
 * empty list rather than null.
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
import java.util.List;

import okio.ByteString;

/**
 * 推送消息
 */
public final class IMPushMessageImmediate extends Message<IMPushMessageImmediate, IMPushMessageImmediate.Builder> {
  public static final ProtoAdapter<IMPushMessageImmediate> ADAPTER = new ProtoAdapter_IMPushMessageImmediate();

  private static final long serialVersionUID = 0L;

  /**
   * Exposed only as constants; build() does not apply them.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_USERID = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 3,
      adapter = "IM.DrameRo.IMPushMessage#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final IMPushMessage msg;

  /**
   * A repeated field: each element is its own tag-4 entry, and an empty list writes nothing.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> fansList;

  public IMPushMessageImmediate(VersionInfo versionInfo, Long userId, IMPushMessage msg,
      List<Long> fansList) {
    this(versionInfo, userId, msg, fansList, ByteString.EMPTY);
  }

  public IMPushMessageImmediate(VersionInfo versionInfo, Long userId, IMPushMessage msg,
      List<Long> fansList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.msg = msg;
    // The message stores the list Internal.immutableCopyOf returns, not the caller's list itself.
    this.fansList = Internal.immutableCopyOf("fansList", fansList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.msg = msg;
    builder.fansList = Internal.copyOf("fansList", fansList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMPushMessageImmediate)) return false;
    IMPushMessageImmediate o = (IMPushMessageImmediate) other;
    // msg.equals compares the whole inner message, including its unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && msg.equals(o.msg)
        && fansList.equals(o.fansList);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + msg.hashCode();
      result = result * 37 + fansList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", msg=").append(msg);
    // A null version and an empty fansList are left out of the text. userId is always printed, so
    // the replace at index 0 still strips a leading ", ".
    if (!fansList.isEmpty()) builder.append(", fansList=").append(fansList);
    return builder.replace(0, 2, "IMPushMessageImmediate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMPushMessageImmediate, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public IMPushMessage msg;

    public List<Long> fansList;

    public Builder() {
      // Starting with an empty mutable list lets decode append ids directly with fansList.add.
      fansList = Internal.newMutableList();
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder msg(IMPushMessage msg) {
      this.msg = msg;
      return this;
    }

    /**
     * Rejects lists holding null elements, then replaces the current list outright instead of
     * appending to it.
     */
    public Builder fansList(List<Long> fansList) {
      Internal.checkElementsNotNull(fansList);
      this.fansList = fansList;
      return this;
    }

    @Override
    public IMPushMessageImmediate build() {
      // Only userId and msg are required; fansList may be empty.
      if (userId == null
          || msg == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            msg, "msg");
      }
      return new IMPushMessageImmediate(versionInfo, userId, msg, fansList, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMPushMessageImmediate extends ProtoAdapter<IMPushMessageImmediate> {
    ProtoAdapter_IMPushMessageImmediate() {
      super(FieldEncoding.LENGTH_DELIMITED, IMPushMessageImmediate.class);
    }

    @Override
    public int encodedSize(IMPushMessageImmediate value) {
      // encodedSizeWithTag for the nested message includes its length prefix. The repeated adapter
      // sums one tagged entry per id, for example three ids give three tag-plus-varint pairs.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + IMPushMessage.ADAPTER.encodedSizeWithTag(3, value.msg)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(4, value.fansList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMPushMessageImmediate value)
        throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      IMPushMessage.ADAPTER.encodeWithTag(writer, 3, value.msg);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 4, value.fansList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMPushMessageImmediate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairs with endMessage below, which needs the same token to close this message.
      long token = reader.beginMessage();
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
          // The inner message is decoded fully and built at once. A second tag 3 replaces the
          // first instead of merging with it.
          case 3: builder.msg(IMPushMessage.ADAPTER.decode(reader)); break;
          // Ids are appended in wire order, and duplicates are kept.
          case 4: builder.fansList.add(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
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
    public IMPushMessageImmediate redact(IMPushMessageImmediate value) {
      Builder builder = value.newBuilder();
      // Redacts the inner message too, which strips its unknown fields. All other fields, fansList
      // included, are kept unchanged.
      builder.msg = IMPushMessage.ADAPTER.redact(builder.msg);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
