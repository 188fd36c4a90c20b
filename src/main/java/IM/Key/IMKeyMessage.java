/*
 * Defines an immutable protocol-buffer message holding a version, sender id, message type, body,
 * message id, create and expire times, a repeated list of user ids, a required storage flag and an
 * optional display flag. Callers build instances through the nested Builder, whose build() rejects
 * any unset required field. The private adapter decodes by filling a Builder tag by tag, and keeps
 * unrecognised fields as raw unknown bytes. Encoding writes tags 1 to 10 in order and then those
 * retained bytes, so a decode-then-encode round trip preserves fields this class does not model.
 */
package IM.Key;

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

public final class IMKeyMessage extends Message<IMKeyMessage, IMKeyMessage.Builder> {
  /**
   * Single codec for this type, passed to the superclass in the constructor; size computation,
   * encoding, decoding and redaction all run through it.
   */
  public static final ProtoAdapter<IMKeyMessage> ADAPTER = new ProtoAdapter_IMKeyMessage();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are published for callers only; nothing in this class substitutes them for null
   * fields, so build() still fails when a required field is unset.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_FROMUSERID = 0L;

  public static final Integer DEFAULT_MSGTYPE = 0;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Integer DEFAULT_CREATETIME = 0;

  public static final Integer DEFAULT_EXPIRETIME = 0;

  public static final Boolean DEFAULT_ISSTORAGE = false;

  public static final Boolean DEFAULT_ISDISPLAY = false;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final VersionInfo versionInfo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long fromUserId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer msgType;

  @WireField(
      tag = 4,
      adapter = "IM.Key.KeyMsgBody#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final KeyMsgBody msgBody;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long msgId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer createTime;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer expireTime;

  /**
   * The only repeated field, with no REQUIRED label: it may be empty, in which case encoding
   * writes nothing for tag 8 and toString leaves it out.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> userList;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isStorage;

  /**
   * The only optional field; it can stay null, so equals, hashCode, encodedSize, encode and
   * toString each guard against null for this field alone.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isDisplay;

  public IMKeyMessage(VersionInfo versionInfo, Long fromUserId, Integer msgType, KeyMsgBody msgBody,
      Long msgId, Integer createTime, Integer expireTime, List<Long> userList, Boolean isStorage,
      Boolean isDisplay) {
    // Convenience constructor that attaches no unknown fields.
    this(versionInfo, fromUserId, msgType, msgBody, msgId, createTime, expireTime, userList, isStorage, isDisplay, ByteString.EMPTY);
  }

  public IMKeyMessage(VersionInfo versionInfo, Long fromUserId, Integer msgType, KeyMsgBody msgBody,
      Long msgId, Integer createTime, Integer expireTime, List<Long> userList, Boolean isStorage,
      Boolean isDisplay, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.fromUserId = fromUserId;
    this.msgType = msgType;
    this.msgBody = msgBody;
    this.msgId = msgId;
    this.createTime = createTime;
    this.expireTime = expireTime;
    // The message keeps an unmodifiable copy, so the Builder's mutable list can be changed after
    // build() without affecting this instance.
    this.userList = Internal.immutableCopyOf("userList", userList);
    this.isStorage = isStorage;
    this.isDisplay = isDisplay;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.fromUserId = fromUserId;
    builder.msgType = msgType;
    builder.msgBody = msgBody;
    builder.msgId = msgId;
    builder.createTime = createTime;
    builder.expireTime = expireTime;
    // Gives the Builder its own mutable copy, so edits made through the Builder never reach this
    // message's list.
    builder.userList = Internal.copyOf("userList", userList);
    builder.isStorage = isStorage;
    builder.isDisplay = isDisplay;
    // Carries over unrecognised wire fields so that a message rebuilt from this Builder encodes
    // them again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMKeyMessage)) return false;
    IMKeyMessage o = (IMKeyMessage) other;
    // Required fields are compared directly with equals, relying on build() or decode having
    // filled them; only the optional isDisplay goes through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && versionInfo.equals(o.versionInfo)
        && fromUserId.equals(o.fromUserId)
        && msgType.equals(o.msgType)
        && msgBody.equals(o.msgBody)
        && msgId.equals(o.msgId)
        && createTime.equals(o.createTime)
        && expireTime.equals(o.expireTime)
        && userList.equals(o.userList)
        && isStorage.equals(o.isStorage)
        && Internal.equals(isDisplay, o.isDisplay);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, where 0 means not yet computed; a message
    // whose real hash is 0 is recomputed on every call, always to the same value, because the
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running total by 37 before adding the next field, so field order
      // affects the result.
      result = result * 37 + versionInfo.hashCode();
      result = result * 37 + fromUserId.hashCode();
      result = result * 37 + msgType.hashCode();
      result = result * 37 + msgBody.hashCode();
      result = result * 37 + msgId.hashCode();
      result = result * 37 + createTime.hashCode();
      result = result * 37 + expireTime.hashCode();
      result = result * 37 + userList.hashCode();
      result = result * 37 + isStorage.hashCode();
      // A null isDisplay contributes 0 to the hash.
      result = result * 37 + (isDisplay != null ? isDisplay.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with ", " so the first separator can be replaced uniformly at the end.
    builder.append(", versionInfo=").append(versionInfo);
    builder.append(", fromUserId=").append(fromUserId);
    builder.append(", msgType=").append(msgType);
    builder.append(", msgBody=").append(msgBody);
    builder.append(", msgId=").append(msgId);
    builder.append(", createTime=").append(createTime);
    builder.append(", expireTime=").append(expireTime);
    if (!userList.isEmpty()) builder.append(", userList=").append(userList);
    builder.append(", isStorage=").append(isStorage);
    if (isDisplay != null) builder.append(", isDisplay=").append(isDisplay);
    // Replaces the leading ", " (characters 0 and 1) with the type name, e.g. ",
    // versionInfo=VERSION_01, fromUserId=7" becomes "IMKeyMessage{versionInfo=VERSION_01,
    // fromUserId=7...}".
    return builder.replace(0, 2, "IMKeyMessage{").append('}').toString();
  }

  /**
   * Mutable holder whose setters do no validation; required fields are checked only in build().
   */
  public static final class Builder extends Message.Builder<IMKeyMessage, Builder> {
    public VersionInfo versionInfo;

    public Long fromUserId;

    public Integer msgType;

    public KeyMsgBody msgBody;

    public Long msgId;

    public Integer createTime;

    public Integer expireTime;

    public List<Long> userList;

    public Boolean isStorage;

    public Boolean isDisplay;

    public Builder() {
      // Starts with an empty mutable list so decode can append each tag-8 value straight into it.
      userList = Internal.newMutableList();
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder fromUserId(Long fromUserId) {
      this.fromUserId = fromUserId;
      return this;
    }

    public Builder msgType(Integer msgType) {
      this.msgType = msgType;
      return this;
    }

    public Builder msgBody(KeyMsgBody msgBody) {
      this.msgBody = msgBody;
      return this;
    }

    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    public Builder createTime(Integer createTime) {
      this.createTime = createTime;
      return this;
    }

    public Builder expireTime(Integer expireTime) {
      this.expireTime = expireTime;
      return this;
    }

    /**
     * Rejects null elements up front; the list is stored by reference, so later edits the caller
     * makes to it show up in this Builder until build().
     */
    public Builder userList(List<Long> userList) {
      Internal.checkElementsNotNull(userList);
      this.userList = userList;
      return this;
    }

    public Builder isStorage(Boolean isStorage) {
      this.isStorage = isStorage;
      return this;
    }

    public Builder isDisplay(Boolean isDisplay) {
      this.isDisplay = isDisplay;
      return this;
    }

    @Override
    public IMKeyMessage build() {
      // userList and isDisplay are not checked: the list starts empty in the constructor, and
      // isDisplay may stay null.
      if (versionInfo == null
          || fromUserId == null
          || msgType == null
          || msgBody == null
          || msgId == null
          || createTime == null
          || expireTime == null
          || isStorage == null) {
        // The thrown exception names every required field that is still null, not only the first
        // one found.
        throw Internal.missingRequiredFields(versionInfo, "versionInfo",
            fromUserId, "fromUserId",
            msgType, "msgType",
            msgBody, "msgBody",
            msgId, "msgId",
            createTime, "createTime",
            expireTime, "expireTime",
            isStorage, "isStorage");
      }
      // buildUnknownFields packs whatever addUnknownField or addUnknownFields collected, for
      // example from decode's default branch.
      return new IMKeyMessage(versionInfo, fromUserId, msgType, msgBody, msgId, createTime, expireTime, userList, isStorage, isDisplay, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMKeyMessage extends ProtoAdapter<IMKeyMessage> {
    ProtoAdapter_IMKeyMessage() {
      // LENGTH_DELIMITED because this message is written as a length-prefixed block when nested.
      super(FieldEncoding.LENGTH_DELIMITED, IMKeyMessage.class);
    }

    @Override
    public int encodedSize(IMKeyMessage value) {
      // Must sum exactly what encode writes, field by field, because the writer uses this size as
      // the length prefix; a new field needs a matching entry in both methods.
      return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.fromUserId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.msgType)
          + KeyMsgBody.ADAPTER.encodedSizeWithTag(4, value.msgBody)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.msgId)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.createTime)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.expireTime)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(8, value.userList)
          + ProtoAdapter.BOOL.encodedSizeWithTag(9, value.isStorage)
          + (value.isDisplay != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.isDisplay) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMKeyMessage value) throws IOException {
      // Fields are written in ascending tag order; required values are passed without checks,
      // relying on build() having filled them.
      VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.fromUserId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.msgType);
      KeyMsgBody.ADAPTER.encodeWithTag(writer, 4, value.msgBody);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.msgId);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.createTime);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.expireTime);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 8, value.userList);
      ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.isStorage);
      if (value.isDisplay != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.isDisplay);
      // Unknown fields are appended last so data this class does not recognise round-trips
      // unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMKeyMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop so the reader can
      // confirm it consumed exactly this message's bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; tags may arrive in any order, and a
      // repeated single-valued tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number with no VersionInfo constant is kept as a VARINT unknown field
              // rather than failing here; versionInfo then stays null and build() throws unless
              // another tag-1 entry supplies a known value.
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.fromUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.msgType(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.msgBody(KeyMsgBody.ADAPTER.decode(reader)); break;
          case 5: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.createTime(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.expireTime(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-8 occurrence appends one id, so entries accumulate in arrival order and
          // duplicates are kept.
          case 8: builder.userList.add(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.isStorage(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.isDisplay(ProtoAdapter.BOOL.decode(reader)); break;
          // Unknown tag: reads the raw value by its wire type and keeps it instead of discarding
          // it, so encode can write it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if any required tag was absent from the input, so a partial message fails
      // to decode.
      return builder.build();
    }

    @Override
    public IMKeyMessage redact(IMKeyMessage value) {
      // Redaction recurses only into msgBody and drops unknown fields; every other field passes
      // through as is.
      Builder builder = value.newBuilder();
      builder.msgBody = KeyMsgBody.ADAPTER.redact(builder.msgBody);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
