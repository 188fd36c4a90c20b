/*
 * Defines a Wire protocol-buffer response message. Its only required field is an int32 result
 * code; the rest are a repeated list of online users, an optional timestamp, unique id, reason
 * text and mode value, a nested PkPanel message and a version enum. The nested Builder collects
 * values, and build checks the result code before creating an instance that holds an unmodifiable
 * copy of the user list. The private adapter encodes fields in tag order with unknown bytes last.
 * It decodes into a fresh Builder, appending each tag-3 occurrence to the list, and its redact
 * step recurses into the list elements and the panel.
 */
package LOVE.DrameRo;

import LOVE.Base.OnlineUser;
import LOVE.Base.VersionInfo;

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
 * 获取在线用户回复，返回在线用户列表。
 */
public final class OnlineUserRsp extends Message<OnlineUserRsp, OnlineUserRsp.Builder> {
  /**
   * Single codec instance passed to the superclass constructor; every instance encodes and decodes
   * through it.
   */
  public static final ProtoAdapter<OnlineUserRsp> ADAPTER = new ProtoAdapter_OnlineUserRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Like the other DEFAULT_ constants, this is not substituted anywhere in this file, so an absent
   * reason stays null.
   */
  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_LOVEMODE = 0;

  /**
   * 协议版本号
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * Repeated field: each element is encoded as its own tag-3 entry and an empty list writes
   * nothing; equals, hashCode and toString read the list without null checks.
   */
  @WireField(
      tag = 3,
      adapter = "LOVE.Base.OnlineUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<OnlineUser> onlineUsers;

  /**
   * 服务端下发时间戳
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer loveMode;

  @WireField(
      tag = 8,
      adapter = "LOVE.DrameRo.PkPanel#ADAPTER"
  )
  public final PkPanel pkPanel;

  public OnlineUserRsp(VersionInfo versionInfo, Integer resultCode, List<OnlineUser> onlineUsers,
      Long timeStamp, Long uniqueId, String reason, Integer loveMode, PkPanel pkPanel) {
    // Used when there are no unrecognized wire fields to carry over.
    this(versionInfo, resultCode, onlineUsers, timeStamp, uniqueId, reason, loveMode, pkPanel, ByteString.EMPTY);
  }

  public OnlineUserRsp(VersionInfo versionInfo, Integer resultCode, List<OnlineUser> onlineUsers,
      Long timeStamp, Long uniqueId, String reason, Integer loveMode, PkPanel pkPanel,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    // Takes an unmodifiable copy, so later edits to the caller's or a builder's list do not reach
    // the message.
    this.onlineUsers = Internal.immutableCopyOf("onlineUsers", onlineUsers);
    this.timeStamp = timeStamp;
    this.uniqueId = uniqueId;
    this.reason = reason;
    this.loveMode = loveMode;
    this.pkPanel = pkPanel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    // Gives the builder its own mutable copy, since the message's list is unmodifiable and builder
    // edits must not leak back into it.
    builder.onlineUsers = Internal.copyOf("onlineUsers", onlineUsers);
    builder.timeStamp = timeStamp;
    builder.uniqueId = uniqueId;
    builder.reason = reason;
    builder.loveMode = loveMode;
    builder.pkPanel = pkPanel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineUserRsp)) return false;
    OnlineUserRsp o = (OnlineUserRsp) other;
    // resultCode and onlineUsers are compared without null guards, relying on build having set
    // resultCode and on the constructor's list copy. List equality depends on order, so the same
    // users in a different order compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && onlineUsers.equals(o.onlineUsers)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(reason, o.reason)
        && Internal.equals(loveMode, o.loveMode)
        && Internal.equals(pkPanel, o.pkPanel);
  }

  @Override
  public int hashCode() {
    // Cached as in the request message: 0 means not yet computed, each field is folded in with
    // multiplier 37, and null optionals contribute 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + onlineUsers.hashCode();
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (loveMode != null ? loveMode.hashCode() : 0);
      result = result * 37 + (pkPanel != null ? pkPanel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    // An empty user list is left out just like a null optional. resultCode is always written, so
    // the first two characters are always ", " and get replaced; for example, result code 0 with
    // nothing else gives OnlineUserRsp{resultCode=0}.
    if (!onlineUsers.isEmpty()) builder.append(", onlineUsers=").append(onlineUsers);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (reason != null) builder.append(", reason=").append(reason);
    if (loveMode != null) builder.append(", loveMode=").append(loveMode);
    if (pkPanel != null) builder.append(", pkPanel=").append(pkPanel);
    return builder.replace(0, 2, "OnlineUserRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OnlineUserRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public List<OnlineUser> onlineUsers;

    public Long timeStamp;

    public Long uniqueId;

    public String reason;

    public Integer loveMode;

    public PkPanel pkPanel;

    public Builder() {
      // Starts with an empty mutable list so decode can append users straight into it without
      // calling the setter.
      onlineUsers = Internal.newMutableList();
    }

    /**
     * 协议版本号
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder onlineUsers(List<OnlineUser> onlineUsers) {
      // Rejects a list containing null elements up front; the list is stored by reference, and the
      // copy is made only when build constructs the message.
      Internal.checkElementsNotNull(onlineUsers);
      this.onlineUsers = onlineUsers;
      return this;
    }

    /**
     * 服务端下发时间戳
     */
    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder loveMode(Integer loveMode) {
      this.loveMode = loveMode;
      return this;
    }

    public Builder pkPanel(PkPanel pkPanel) {
      this.pkPanel = pkPanel;
      return this;
    }

    @Override
    public OnlineUserRsp build() {
      // resultCode is the only required field; an empty onlineUsers list is accepted.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new OnlineUserRsp(versionInfo, resultCode, onlineUsers, timeStamp, uniqueId, reason, loveMode, pkPanel, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineUserRsp extends ProtoAdapter<OnlineUserRsp> {
    ProtoAdapter_OnlineUserRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUserRsp.class);
    }

    @Override
    public int encodedSize(OnlineUserRsp value) {
      // Mirrors encode: the repeated adapter sums one tagged entry per user, so an empty list
      // contributes 0, and each optional field counts only when non-null.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + OnlineUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.onlineUsers)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.reason) : 0)
          + (value.loveMode != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.loveMode) : 0)
          + (value.pkPanel != null ? PkPanel.ADAPTER.encodedSizeWithTag(8, value.pkPanel) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUserRsp value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      // Users are written in list order, each as a separate tag-3 record, which is the order in
      // which decode appends them back.
      OnlineUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.onlineUsers);
      if (value.timeStamp != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
      }
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      }
      if (value.reason != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.reason);
      }
      if (value.loveMode != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.loveMode);
      }
      if (value.pkPanel != null) {
        PkPanel.ADAPTER.encodeWithTag(writer, 8, value.pkPanel);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUserRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message's bytes; a scalar tag
      // seen twice keeps its last value, while tag 3 accumulates.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized version number is kept as an unknown varint under tag 1 rather
              // than failing the whole response.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          // Appends rather than replaces, so three tag-3 records in the input yield a
          // three-element list in the order they arrived.
          case 3: builder.onlineUsers.add(OnlineUser.ADAPTER.decode(reader)); break;
          case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.loveMode(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.pkPanel(PkPanel.ADAPTER.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and kept as an unknown
          // field so it survives re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Goes through build, so input in which tag 2 never appeared makes decoding throw.
      return builder.build();
    }

    @Override
    public OnlineUserRsp redact(OnlineUserRsp value) {
      Builder builder = value.newBuilder();
      // Redacts each user in place in the builder's own copy, leaving the original message
      // untouched, then redacts the panel when present, so redaction reaches nested messages
      // before unknown fields are dropped.
      Internal.redactElements(builder.onlineUsers, OnlineUser.ADAPTER);
      if (builder.pkPanel != null) builder.pkPanel = PkPanel.ADAPTER.redact(builder.pkPanel);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
