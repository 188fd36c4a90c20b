/*
 * Holds a broadcast payload as an immutable protobuf message built on the Wire library: an
 * optional protocol version, a required message type, required content and token, and an optional
 * per-machine rate. A Builder collects the fields, and build() throws unless msgType, content and
 * token are all set. The adapter encodes the known fields in tag order, skips optional ones that
 * are null, and then appends unknown fields. Its decode fills a fresh Builder tag by tag, keeps
 * unrecognised tags and enum numbers as unknown fields, and finishes with build().
 */
package IM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BcastMsg extends Message<BcastMsg, BcastMsg.Builder> {
  public static final ProtoAdapter<BcastMsg> ADAPTER = new ProtoAdapter_BcastMsg();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies these defaults. An unset optional field stays null and is
   * omitted from the encoded bytes.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final MessageTypeBcast DEFAULT_MSGTYPE = MessageTypeBcast.MSG_TYPE_FOOTBALL;

  public static final String DEFAULT_CONTENT = "";

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Integer DEFAULT_RATEPERSECONDPERMACHINE = 0;

  /**
   * 协议版本号
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 消息类型
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.MessageTypeBcast#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MessageTypeBcast msgType;

  /**
   * 消息内容
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  /**
   * Required, so build(), and therefore decode, throws when tag 4 is absent.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * 每秒每台机器最大发送消息条数
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ratePerSecondPerMachine;

  /**
   * Convenience form with no unknown fields. Required fields are checked only by build(), not
   * here.
   */
  public BcastMsg(VersionInfo versionInfo, MessageTypeBcast msgType, String content, Long token,
      Integer ratePerSecondPerMachine) {
    this(versionInfo, msgType, content, token, ratePerSecondPerMachine, ByteString.EMPTY);
  }

  public BcastMsg(VersionInfo versionInfo, MessageTypeBcast msgType, String content, Long token,
      Integer ratePerSecondPerMachine, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.msgType = msgType;
    this.content = content;
    this.token = token;
    this.ratePerSecondPerMachine = ratePerSecondPerMachine;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.msgType = msgType;
    builder.content = content;
    builder.token = token;
    builder.ratePerSecondPerMachine = ratePerSecondPerMachine;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BcastMsg)) return false;
    BcastMsg o = (BcastMsg) other;
    // msgType, content and token are compared with equals() directly, which relies on build()
    // having made them non-null. The optional fields use Internal.equals, so two nulls match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && msgType.equals(o.msgType)
        && content.equals(o.content)
        && token.equals(o.token)
        && Internal.equals(ratePerSecondPerMachine, o.ratePerSecondPerMachine);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field because all fields are final. A true hash of 0 is
    // recomputed on each call, since 0 marks "not computed".
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + msgType.hashCode();
      result = result * 37 + content.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (ratePerSecondPerMachine != null ? ratePerSecondPerMachine.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // When versionInfo is null, the first piece is ", msgType=...", and the replace below turns
    // its leading ", " into "BcastMsg{". Content is printed in full.
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", msgType=").append(msgType);
    builder.append(", content=").append(content);
    builder.append(", token=").append(token);
    if (ratePerSecondPerMachine != null) builder.append(", ratePerSecondPerMachine=").append(ratePerSecondPerMachine);
    return builder.replace(0, 2, "BcastMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BcastMsg, Builder> {
    public VersionInfo versionInfo;

    public MessageTypeBcast msgType;

    public String content;

    public Long token;

    public Integer ratePerSecondPerMachine;

    public Builder() {
    }

    /**
     * 协议版本号
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 消息类型
     */
    public Builder msgType(MessageTypeBcast msgType) {
      this.msgType = msgType;
      return this;
    }

    /**
     * 消息内容
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * 每秒每台机器最大发送消息条数
     */
    public Builder ratePerSecondPerMachine(Integer ratePerSecondPerMachine) {
      this.ratePerSecondPerMachine = ratePerSecondPerMachine;
      return this;
    }

    @Override
    public BcastMsg build() {
      // versionInfo and ratePerSecondPerMachine may stay null.
      if (msgType == null
          || content == null
          || token == null) {
        throw Internal.missingRequiredFields(msgType, "msgType",
            content, "content",
            token, "token");
      }
      return new BcastMsg(versionInfo, msgType, content, token, ratePerSecondPerMachine, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BcastMsg extends ProtoAdapter<BcastMsg> {
    ProtoAdapter_BcastMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, BcastMsg.class);
    }

    @Override
    public int encodedSize(BcastMsg value) {
      // Must match encode() byte for byte. Null optional fields add 0 here, just as encode() skips
      // them.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo): 0)
          + MessageTypeBcast.ADAPTER.encodedSizeWithTag(2, value.msgType)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.content)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
          + (value.ratePerSecondPerMachine != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.ratePerSecondPerMachine): 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BcastMsg value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      MessageTypeBcast.ADAPTER.encodeWithTag(writer, 2, value.msgType);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
      if (value.ratePerSecondPerMachine != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.ratePerSecondPerMachine);
      // Unknown fields are written last, so data from fields this class lacks is carried through a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BcastMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's position marker passed to endMessage. It is unrelated to
      // the message's token field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown version number leaves versionInfo null and stores the raw number under
              // tag 1 so it survives re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.msgType(MessageTypeBcast.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Because msgType is required, an unknown type number leaves it null after being
              // stored as an unknown field, and build() below then throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          // Repeated scalar tags overwrite one another, so the last value read wins.
          case 5: builder.ratePerSecondPerMachine(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read raw by its wire encoding and kept as an unknown field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Runs after endMessage, so input missing tag 2, 3 or 4 throws instead of returning a
      // partial message.
      return builder.build();
    }

    @Override
    public BcastMsg redact(BcastMsg value) {
      Builder builder = value.newBuilder();
      // No field is redacted; only unknown fields are dropped. build() re-checks the required
      // fields, which any built message already has.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
