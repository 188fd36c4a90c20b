/*
 * Defines an immutable Wire protocol buffer message for a request to join a mic slot. The app,
 * group and user ids are required; the unique id, nickname, slot number, type and extension string
 * are optional. A message is built either by the nested Builder, whose build() rejects a missing
 * required id, or by the nested adapter, whose decode() feeds each wire field into a Builder and
 * then calls build(). The adapter's encodedSize() and encode() walk the same fields under the same
 * null checks, so the size reported matches the bytes written. Tags this class does not define are
 * kept as raw bytes and written back out.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class JoinReq extends Message<JoinReq, JoinReq.Builder> {
  /**
   * Single codec instance handed to the Message base class in the constructor, which uses it to
   * encode and size this message.
   */
  public static final ProtoAdapter<JoinReq> ADAPTER = new ProtoAdapter_JoinReq();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default values; no shown code applies them, so a field left unset stays null rather than
   * taking its default.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_GROUPID = 0L;

  public static final Long DEFAULT_UID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_MICNO = 0;

  public static final Integer DEFAULT_MICTYPE = 0;

  public static final String DEFAULT_EXTEND = "";

  /**
   * 唯一id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 接入应用id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  /**
   * 房间id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  /**
   * 用户id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * 用户昵称
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * 麦位号
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  /**
   * 类型
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micType;

  /**
   * 扩展字段
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  /**
   * Used for messages built from scratch: it passes ByteString.EMPTY, so no unknown fields are
   * carried.
   */
  public JoinReq(Long uniqueId, Integer appId, Long groupId, Long uid, String nickname,
      Integer micNo, Integer micType, String extend) {
    this(uniqueId, appId, groupId, uid, nickname, micNo, micType, extend, ByteString.EMPTY);
  }

  /**
   * Stores the values as given; unlike Builder.build(), it does not check that appId, groupId and
   * uid are present.
   */
  public JoinReq(Long uniqueId, Integer appId, Long groupId, Long uid, String nickname,
      Integer micNo, Integer micType, String extend, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.groupId = groupId;
    this.uid = uid;
    this.nickname = nickname;
    this.micNo = micNo;
    this.micType = micType;
    this.extend = extend;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so a changed copy can be made
   * without touching this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.groupId = groupId;
    builder.uid = uid;
    builder.nickname = nickname;
    builder.micNo = micNo;
    builder.micType = micType;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Optional fields go through the null-tolerant Internal.equals, while appId, groupId and uid
   * call equals directly, as build() never leaves them null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinReq)) return false;
    JoinReq o = (JoinReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && groupId.equals(o.groupId)
        && uid.equals(o.uid)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(micType, o.micType)
        && Internal.equals(extend, o.extend);
  }

  /**
   * The hash is cached in the base class's hashCode field, with zero meaning not yet computed, so
   * a message whose real hash is zero is recomputed on every call; null optional fields add 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + groupId.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (micType != null ? micType.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended after ", ", and the first two characters are then swapped for
   * the class name; appId is always appended, so there is always a prefix to replace. For example,
   * appId 1, groupId 2 and uid 3 alone give JoinReq{appId=1, groupId=2, uid=3}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", groupId=").append(groupId);
    builder.append(", uid=").append(uid);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (micType != null) builder.append(", micType=").append(micType);
    if (extend != null) builder.append(", extend=").append(extend);
    return builder.replace(0, 2, "JoinReq{").append('}').toString();
  }

  /**
   * Setters return the builder for chaining and may be called in any order or more than once, the
   * last value winning.
   */
  public static final class Builder extends Message.Builder<JoinReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long groupId;

    public Long uid;

    public String nickname;

    public Integer micNo;

    public Integer micType;

    public String extend;

    public Builder() {
    }

    /**
     * 唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 接入应用id
     */
    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 房间id
     */
    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    /**
     * 用户id
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * 用户昵称
     */
    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * 麦位号
     */
    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    /**
     * 类型
     */
    public Builder micType(Integer micType) {
      this.micType = micType;
      return this;
    }

    /**
     * 扩展字段
     */
    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    /**
     * Throws through Internal.missingRequiredFields, naming whichever of appId, groupId and uid is
     * null; the optional fields may stay null.
     */
    @Override
    public JoinReq build() {
      if (appId == null
          || groupId == null
          || uid == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            groupId, "groupId",
            uid, "uid");
      }
      return new JoinReq(uniqueId, appId, groupId, uid, nickname, micNo, micType, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinReq extends ProtoAdapter<JoinReq> {
    ProtoAdapter_JoinReq() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinReq.class);
    }

    /**
     * Tags 1 to 8 each fit in a one-byte key, so appId 1, groupId 2 and uid 3 with nothing else
     * come to 2 + 2 + 2 = 6 bytes. A negative int32, such as micNo -1, takes a ten-byte varint.
     */
    @Override
    public int encodedSize(JoinReq value) {
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.nickname) : 0)
          + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.micNo) : 0)
          + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.micType) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.extend) : 0)
          + value.unknownFields().size();
    }

    /**
     * Known fields are written in tag order, null optional ones skipped, and the unknown bytes
     * follow them as received.
     */
    @Override
    public void encode(ProtoWriter writer, JoinReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname);
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.micNo);
      if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.micType);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.extend);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag() returns -1 at the end of this message, and closes it with the
     * token from beginMessage(). A repeated tag overwrites the earlier value, and build() throws
     * if appId, groupId or uid never arrived.
     */
    @Override
    public JoinReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          }
          case 2: {
            builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          }
          case 3: {
            builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          }
          case 4: {
            builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          }
          case 5: {
            builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          }
          case 6: {
            builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          }
          case 7: {
            builder.micType(ProtoAdapter.INT32.decode(reader)); break;
          }
          case 8: {
            builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          }
          // Any other tag is read with the raw adapter for its wire encoding and kept, so it
          // survives a decode and re-encode.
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

    /**
     * Redaction here only drops unknown fields; known fields are kept, and build() still checks
     * the required ids.
     */
    @Override
    public JoinReq redact(JoinReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
