/*
 * Defines the server's reply to a private-chat history fetch as an immutable Wire protobuf message
 * holding a version, a return code, a list of IMPrivateChatMsg entries and a token. A Builder
 * collects the values. Its build requires version, retcode and token but accepts an empty message
 * list. The nested adapter writes each list entry as its own tag-3 field and decoding appends them
 * back one at a time, so list order survives a round trip. Unrecognised tags are kept as unknown
 * fields.
 */
package IM.Private;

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
 * 服务器回复客户端拉取的批量消息
 */
public final class IMPrivateChatHistoryRsp extends Message<IMPrivateChatHistoryRsp, IMPrivateChatHistoryRsp.Builder> {
  /**
   * Shared adapter the base class uses for size, encode and decode.
   */
  public static final ProtoAdapter<IMPrivateChatHistoryRsp> ADAPTER = new ProtoAdapter_IMPrivateChatHistoryRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults are not applied by build; a null required value still makes build throw.
   */
  public static final Integer DEFAULT_VERSION = 0;

  public static final Integer DEFAULT_RETCODE = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  /**
   * 版本号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer version;

  /**
   * 基本返回码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer retcode;

  @WireField(
      tag = 3,
      adapter = "IM.Private.IMPrivateChatMsg#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IMPrivateChatMsg> msglist;

  /**
   * 请求回包令牌
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  public IMPrivateChatHistoryRsp(Integer version, Integer retcode, List<IMPrivateChatMsg> msglist,
      Long token) {
    this(version, retcode, msglist, token, ByteString.EMPTY);
  }

  public IMPrivateChatHistoryRsp(Integer version, Integer retcode, List<IMPrivateChatMsg> msglist,
      Long token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.retcode = retcode;
    // Stores an immutable copy of the list, so later changes to the caller's or builder's list do
    // not reach this message.
    this.msglist = Internal.immutableCopyOf("msglist", msglist);
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.retcode = retcode;
    // The builder gets its own mutable copy, so redact can rewrite its elements without touching
    // this instance.
    builder.msglist = Internal.copyOf("msglist", msglist);
    builder.token = token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMPrivateChatHistoryRsp)) return false;
    IMPrivateChatHistoryRsp o = (IMPrivateChatHistoryRsp) other;
    // The lists are compared element by element in order.
    return unknownFields().equals(o.unknownFields())
        && version.equals(o.version)
        && retcode.equals(o.retcode)
        && msglist.equals(o.msglist)
        && token.equals(o.token);
  }

  @Override
  public int hashCode() {
    // Cached the same way as the request, with 0 meaning not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + version.hashCode();
      result = result * 37 + retcode.hashCode();
      result = result * 37 + msglist.hashCode();
      result = result * 37 + token.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", version=").append(version);
    builder.append(", retcode=").append(retcode);
    // An empty list is left out of the text. Version is always appended, so replace always finds a
    // leading ", " to strip.
    if (!msglist.isEmpty()) builder.append(", msglist=").append(msglist);
    builder.append(", token=").append(token);
    return builder.replace(0, 2, "IMPrivateChatHistoryRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMPrivateChatHistoryRsp, Builder> {
    public Integer version;

    public Integer retcode;

    public List<IMPrivateChatMsg> msglist;

    public Long token;

    public Builder() {
      // Starts with an empty mutable list so decode can append to it directly.
      msglist = Internal.newMutableList();
    }

    /**
     * 版本号
     */
    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    /**
     * 基本返回码
     */
    public Builder retcode(Integer retcode) {
      this.retcode = retcode;
      return this;
    }

    /**
     * Rejects null elements but keeps the given list object itself. Build makes the immutable
     * copy.
     */
    public Builder msglist(List<IMPrivateChatMsg> msglist) {
      Internal.checkElementsNotNull(msglist);
      this.msglist = msglist;
      return this;
    }

    /**
     * 请求回包令牌
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * msglist is not checked, so a reply with no messages is valid.
     */
    @Override
    public IMPrivateChatHistoryRsp build() {
      if (version == null
          || retcode == null
          || token == null) {
        throw Internal.missingRequiredFields(version, "version",
            retcode, "retcode",
            token, "token");
      }
      return new IMPrivateChatHistoryRsp(version, retcode, msglist, token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMPrivateChatHistoryRsp extends ProtoAdapter<IMPrivateChatHistoryRsp> {
    ProtoAdapter_IMPrivateChatHistoryRsp() {
      // Length-delimited, like the request adapter.
      super(FieldEncoding.LENGTH_DELIMITED, IMPrivateChatHistoryRsp.class);
    }

    @Override
    public int encodedSize(IMPrivateChatHistoryRsp value) {
      // The repeated size counts each element's key, length prefix and body. An empty list adds 0.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.retcode)
          + IMPrivateChatMsg.ADAPTER.asRepeated().encodedSizeWithTag(3, value.msglist)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMPrivateChatHistoryRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.retcode);
      // Writes one tag-3 field per element and nothing at all for an empty list.
      IMPrivateChatMsg.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.msglist);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMPrivateChatHistoryRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.retcode(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-3 occurrence appends one decoded message, so three entries arrive as three
          // separate fields.
          case 3: builder.msglist.add(IMPrivateChatMsg.ADAPTER.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if version, retcode or token never appeared.
      return builder.build();
    }

    @Override
    public IMPrivateChatHistoryRsp redact(IMPrivateChatHistoryRsp value) {
      Builder builder = value.newBuilder();
      // Applies IMPrivateChatMsg's redact to each element of the builder's copy, in place.
      Internal.redactElements(builder.msglist, IMPrivateChatMsg.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
