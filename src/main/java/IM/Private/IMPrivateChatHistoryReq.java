/*
 * Defines the private-chat history request as an immutable Wire protobuf message with seven
 * required values: version, user id, peer id, start and end message ids, message count and token.
 * Callers fill a Builder and call build, which rejects the request if any value is null. The
 * nested adapter writes the values under tags 1 to 7 and reads them back into a fresh Builder.
 * Decoding ends with the same build check, so a payload missing any of the seven tags fails
 * instead of producing a partial request. Tags the adapter does not recognise are kept as unknown
 * fields and written out again on encode.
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

import okio.ByteString;

/**
 * 私聊历史消息请求
 * 依次定义为‘版本号、用户ID、对端ID、拉取起始消息ID、结束消息ID、拉取消息条数、令牌’
 */
public final class IMPrivateChatHistoryReq extends Message<IMPrivateChatHistoryReq, IMPrivateChatHistoryReq.Builder> {
  /**
   * Single shared adapter, passed to the base class in the constructor and used for size, encode
   * and decode.
   */
  public static final ProtoAdapter<IMPrivateChatHistoryReq> ADAPTER = new ProtoAdapter_IMPrivateChatHistoryReq();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults mirror the proto zero values, but build never fills them in, so a value left
   * null still makes build throw.
   */
  public static final Integer DEFAULT_VERSION = 0;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_PEERID = 0L;

  public static final Long DEFAULT_STARTID = 0L;

  public static final Long DEFAULT_ENDID = 0L;

  public static final Long DEFAULT_MSGCNT = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  /**
   * 协议版本号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer version;

  /**
   * 账号id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userid;

  /**
   * 对端ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long peerid;

  /**
   * 拉取起始消息ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long startid;

  /**
   * 结束消息ID
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long endid;

  /**
   * 拉取消息条数
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long msgcnt;

  /**
   * 令牌
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * Convenience form with no unknown fields. Unlike Builder.build, it does not check for nulls.
   */
  public IMPrivateChatHistoryReq(Integer version, Long userid, Long peerid, Long startid,
      Long endid, Long msgcnt, Long token) {
    this(version, userid, peerid, startid, endid, msgcnt, token, ByteString.EMPTY);
  }

  /**
   * Stores each value as given and hands unknownFields to the base class, which is where the
   * adapter later reads them from when encoding.
   */
  public IMPrivateChatHistoryReq(Integer version, Long userid, Long peerid, Long startid,
      Long endid, Long msgcnt, Long token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.userid = userid;
    this.peerid = peerid;
    this.startid = startid;
    this.endid = endid;
    this.msgcnt = msgcnt;
    this.token = token;
  }

  /**
   * Copies every value and the unknown fields into a new Builder, so editing that builder never
   * changes this immutable instance. Redact depends on this.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.userid = userid;
    builder.peerid = peerid;
    builder.startid = startid;
    builder.endid = endid;
    builder.msgcnt = msgcnt;
    builder.token = token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares unknown fields first, then each of the seven values. The values are dereferenced
   * directly, so they must be non-null, which Builder.build guarantees.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMPrivateChatHistoryReq)) return false;
    IMPrivateChatHistoryReq o = (IMPrivateChatHistoryReq) other;
    return unknownFields().equals(o.unknownFields())
        && version.equals(o.version)
        && userid.equals(o.userid)
        && peerid.equals(o.peerid)
        && startid.equals(o.startid)
        && endid.equals(o.endid)
        && msgcnt.equals(o.msgcnt)
        && token.equals(o.token);
  }

  /**
   * The result is cached in the base class field, where 0 means not yet computed, so a combined
   * value of exactly 0 is recomputed on every call. Multiplying by 37 makes field order matter, so
   * swapping two values changes the hash.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + version.hashCode();
      result = result * 37 + userid.hashCode();
      result = result * 37 + peerid.hashCode();
      result = result * 37 + startid.hashCode();
      result = result * 37 + endid.hashCode();
      result = result * 37 + msgcnt.hashCode();
      result = result * 37 + token.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Each value is appended with a leading comma, then the first two characters are replaced. For
   * example, ", version=1, userid=5" becomes "IMPrivateChatHistoryReq{version=1, userid=5".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", version=").append(version);
    builder.append(", userid=").append(userid);
    builder.append(", peerid=").append(peerid);
    builder.append(", startid=").append(startid);
    builder.append(", endid=").append(endid);
    builder.append(", msgcnt=").append(msgcnt);
    builder.append(", token=").append(token);
    return builder.replace(0, 2, "IMPrivateChatHistoryReq{").append('}').toString();
  }

  /**
   * Mutable holder with public fields that all start null. Each setter returns this for chaining.
   */
  public static final class Builder extends Message.Builder<IMPrivateChatHistoryReq, Builder> {
    public Integer version;

    public Long userid;

    public Long peerid;

    public Long startid;

    public Long endid;

    public Long msgcnt;

    public Long token;

    public Builder() {
    }

    /**
     * 协议版本号
     */
    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    /**
     * 账号id
     */
    public Builder userid(Long userid) {
      this.userid = userid;
      return this;
    }

    /**
     * 对端ID
     */
    public Builder peerid(Long peerid) {
      this.peerid = peerid;
      return this;
    }

    /**
     * 拉取起始消息ID
     */
    public Builder startid(Long startid) {
      this.startid = startid;
      return this;
    }

    /**
     * 结束消息ID
     */
    public Builder endid(Long endid) {
      this.endid = endid;
      return this;
    }

    /**
     * 拉取消息条数
     */
    public Builder msgcnt(Long msgcnt) {
      this.msgcnt = msgcnt;
      return this;
    }

    /**
     * 令牌
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * Needs all seven values. If any is null, it throws the exception built by
     * Internal.missingRequiredFields, which receives each value with its name so it can report the
     * null ones. Unknown fields gathered during decode are attached to the result.
     */
    @Override
    public IMPrivateChatHistoryReq build() {
      if (version == null
          || userid == null
          || peerid == null
          || startid == null
          || endid == null
          || msgcnt == null
          || token == null) {
        throw Internal.missingRequiredFields(version, "version",
            userid, "userid",
            peerid, "peerid",
            startid, "startid",
            endid, "endid",
            msgcnt, "msgcnt",
            token, "token");
      }
      return new IMPrivateChatHistoryReq(version, userid, peerid, startid, endid, msgcnt, token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMPrivateChatHistoryReq extends ProtoAdapter<IMPrivateChatHistoryReq> {
    ProtoAdapter_IMPrivateChatHistoryReq() {
      // Declared length-delimited because a message is written as a length-prefixed run of bytes
      // when nested inside another.
      super(FieldEncoding.LENGTH_DELIMITED, IMPrivateChatHistoryReq.class);
    }

    /**
     * Adds up each field's key byte plus varint value, plus the raw unknown bytes. For example,
     * version 1 under tag 1 costs 2 bytes, a UINT64 of 300 costs 3, and any negative value takes
     * 10 value bytes.
     */
    @Override
    public int encodedSize(IMPrivateChatHistoryReq value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.peerid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.startid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.endid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.msgcnt)
          + ProtoAdapter.UINT64.encodedSizeWithTag(7, value.token)
          + value.unknownFields().size();
    }

    /**
     * Writes tags 1 to 7 in order, then the unknown bytes verbatim. The written length must match
     * encodedSize, which sizes the length prefix.
     */
    @Override
    public void encode(ProtoWriter writer, IMPrivateChatHistoryReq value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.peerid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.startid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.endid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.msgcnt);
      ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMPrivateChatHistoryReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The returned token is passed to endMessage so the reader can confirm the message ended
      // where its length said.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag occurs twice, the later value
      // overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.userid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.peerid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.startid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.endid(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.msgcnt(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognised tags are read raw according to their wire encoding and stored, so
          // re-encoding does not drop them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any required tag was absent from the payload.
      return builder.build();
    }

    /**
     * No field is marked for redaction, so the copy keeps every value and only drops unknown
     * fields.
     */
    @Override
    public IMPrivateChatHistoryReq redact(IMPrivateChatHistoryReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
