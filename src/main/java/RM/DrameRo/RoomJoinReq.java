/*
 * Defines an immutable protocol-buffer message for a room join request on the Wire runtime, with
 * its mutable Builder and the adapter that turns it into bytes and back. Callers fill a Builder,
 * and build() rejects it unless appId, roomId and userId are set; the resulting message's fields
 * are all final. ADAPTER's encode writes each non-null field with its tag in ascending order and
 * then appends any unknown fields. Its decode reads tags into a fresh Builder and ends with the
 * same build() check. newBuilder copies an instance back into a Builder, unknown fields included,
 * so a message can be edited and rebuilt.
 */
package RM.DrameRo;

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
 * 进房间协议
 */
public final class RoomJoinReq extends Message<RoomJoinReq, RoomJoinReq.Builder> {
  /**
   * Shared codec for every instance; the constructor hands it to the Message superclass, which
   * uses it for serialization.
   */
  public static final ProtoAdapter<RoomJoinReq> ADAPTER = new ProtoAdapter_RoomJoinReq();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults for each field (zero, false or empty). The decoder never writes them into a
   * message, so a field absent from the input stays null.
   */
  public static final Long DEFAULT_CHATID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_CLIENTTYPE = 0;

  public static final String DEFAULT_DEVICEID = "";

  public static final String DEFAULT_VERSION = "";

  public static final String DEFAULT_TOKEN = "";

  public static final String DEFAULT_SIGNKEY = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final String DEFAULT_SDKVERSION = "";

  public static final Boolean DEFAULT_ISANCHORVISIT = false;

  public static final Integer DEFAULT_PLAYSOURCE = 0;

  public static final String DEFAULT_EXTEND = "";

  public static final Integer DEFAULT_APPTYPE = 0;

  public static final Long DEFAULT_CLIENTTIME = 0L;

  public static final String DEFAULT_XUID = "";

  public static final Integer DEFAULT_JOINTYPE = 0;

  /**
   * Optional tag 1, encoded as an unsigned varint. A Java Long holds it, so values above
   * Long.MAX_VALUE read back as negative numbers.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long chatId;

  /**
   * 接入appid
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  /**
   * 房间号
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 个人id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 昵称
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * 设备类型
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer clientType;

  /**
   * 设备id
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deviceId;

  /**
   * 客户端版本
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  /**
   * 登令牌
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  /**
   * 签名密钥
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String signKey;

  /**
   * 时间戳
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  /**
   * 唯一id
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * SDK版本
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdkVersion;

  /**
   * 是否主播调用房间
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isAnchorVisit;

  /**
   * 播放器来源
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer playSource;

  /**
   * 扩展字段
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  /**
   * app type
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer appType;

  /**
   * Optional tag 18, an unsigned 64-bit varint. It is the first tag here above 15 with a two-byte
   * key, like tags 16 to 20.
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long clientTime;

  /**
   * 用户id
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xuid;

  /**
   * 加入房间类型
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer joinType;

  /**
   * Convenience form for messages built in code: it delegates with ByteString.EMPTY, so the
   * message carries no unknown fields.
   */
  public RoomJoinReq(Long chatId, Integer appId, Long roomId, Long userId, String nickname,
      Integer clientType, String deviceId, String version, String token, String signKey,
      Long timeStamp, Long uniqueId, String sdkVersion, Boolean isAnchorVisit,
      Integer playSource, String extend, Integer appType, Long clientTime, String xuid,
      Integer joinType) {
    this(chatId, appId, roomId, userId, nickname, clientType, deviceId, version, token, signKey, timeStamp, uniqueId, sdkVersion, isAnchorVisit, playSource, extend, appType, clientTime, xuid, joinType, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build() and decode. It only assigns fields and runs no required-field
   * check; that check lives in Builder.build().
   */
  public RoomJoinReq(Long chatId, Integer appId, Long roomId, Long userId, String nickname,
      Integer clientType, String deviceId, String version, String token, String signKey,
      Long timeStamp, Long uniqueId, String sdkVersion, Boolean isAnchorVisit,
      Integer playSource, String extend, Integer appType, Long clientTime, String xuid,
      Integer joinType, ByteString unknownFields) {
    // The superclass keeps the adapter and the raw unknown-field bytes; encode later writes those
    // bytes back out unchanged.
    super(ADAPTER, unknownFields);
    this.chatId = chatId;
    this.appId = appId;
    this.roomId = roomId;
    this.userId = userId;
    this.nickname = nickname;
    this.clientType = clientType;
    this.deviceId = deviceId;
    this.version = version;
    this.token = token;
    this.signKey = signKey;
    this.timeStamp = timeStamp;
    this.uniqueId = uniqueId;
    this.sdkVersion = sdkVersion;
    this.isAnchorVisit = isAnchorVisit;
    this.playSource = playSource;
    this.extend = extend;
    this.appType = appType;
    this.clientTime = clientTime;
    this.xuid = xuid;
    this.joinType = joinType;
  }

  /**
   * Copies every field into a new Builder so a caller can change one value and rebuild without
   * touching this immutable instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chatId = chatId;
    builder.appId = appId;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.nickname = nickname;
    builder.clientType = clientType;
    builder.deviceId = deviceId;
    builder.version = version;
    builder.token = token;
    builder.signKey = signKey;
    builder.timeStamp = timeStamp;
    builder.uniqueId = uniqueId;
    builder.sdkVersion = sdkVersion;
    builder.isAnchorVisit = isAnchorVisit;
    builder.playSource = playSource;
    builder.extend = extend;
    builder.appType = appType;
    builder.clientTime = clientTime;
    builder.xuid = xuid;
    builder.joinType = joinType;
    // Carrying unknown fields over keeps a decode, edit, encode round trip from losing tags this
    // class doesn't recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over all twenty fields plus the unknown-field bytes, so two messages that
   * differ only in unrecognised tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomJoinReq)) return false;
    RoomJoinReq o = (RoomJoinReq) other;
    // appId, roomId and userId use plain equals rather than the null-tolerant Internal.equals;
    // Builder.build() requires them to be non-null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(chatId, o.chatId)
        && appId.equals(o.appId)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(clientType, o.clientType)
        && Internal.equals(deviceId, o.deviceId)
        && Internal.equals(version, o.version)
        && Internal.equals(token, o.token)
        && Internal.equals(signKey, o.signKey)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(sdkVersion, o.sdkVersion)
        && Internal.equals(isAnchorVisit, o.isAnchorVisit)
        && Internal.equals(playSource, o.playSource)
        && Internal.equals(extend, o.extend)
        && Internal.equals(appType, o.appType)
        && Internal.equals(clientTime, o.clientTime)
        && Internal.equals(xuid, o.xuid)
        && Internal.equals(joinType, o.joinType);
  }

  /**
   * Computes the hash once and caches it in the superclass's hashCode field, where 0 means not yet
   * computed.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode;
    // If the real hash happens to be 0, it is recomputed on every call; the result is still
    // correct, only not cached.
    if (result == 0) {
      // Starts from the unknown-field hash, then folds in each field as result * 37 + fieldHash,
      // with a null field adding 0. With no unknown fields, chatId null and appId 1, the first two
      // steps give 0*37 + 0 = 0, then 0*37 + 1 = 1.
      result = unknownFields().hashCode();
      result = result * 37 + (chatId != null ? chatId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (clientType != null ? clientType.hashCode() : 0);
      result = result * 37 + (deviceId != null ? deviceId.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (signKey != null ? signKey.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (sdkVersion != null ? sdkVersion.hashCode() : 0);
      result = result * 37 + (isAnchorVisit != null ? isAnchorVisit.hashCode() : 0);
      result = result * 37 + (playSource != null ? playSource.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      result = result * 37 + (appType != null ? appType.hashCode() : 0);
      result = result * 37 + (clientTime != null ? clientTime.hashCode() : 0);
      result = result * 37 + (xuid != null ? xuid.hashCode() : 0);
      result = result * 37 + (joinType != null ? joinType.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", " and null optional fields are skipped. The
   * required fields are always appended, even when null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (chatId != null) builder.append(", chatId=").append(chatId);
    builder.append(", appId=").append(appId);
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (clientType != null) builder.append(", clientType=").append(clientType);
    if (deviceId != null) builder.append(", deviceId=").append(deviceId);
    if (version != null) builder.append(", version=").append(version);
    if (token != null) builder.append(", token=").append(token);
    if (signKey != null) builder.append(", signKey=").append(signKey);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (sdkVersion != null) builder.append(", sdkVersion=").append(sdkVersion);
    if (isAnchorVisit != null) builder.append(", isAnchorVisit=").append(isAnchorVisit);
    if (playSource != null) builder.append(", playSource=").append(playSource);
    if (extend != null) builder.append(", extend=").append(extend);
    if (appType != null) builder.append(", appType=").append(appType);
    if (clientTime != null) builder.append(", clientTime=").append(clientTime);
    if (xuid != null) builder.append(", xuid=").append(xuid);
    if (joinType != null) builder.append(", joinType=").append(joinType);
    // Replaces the first ", " with the class name. appId is always appended, so that prefix always
    // exists. With chatId null, appId 1, roomId 2, userId 3 and nothing else, the output is
    // RoomJoinReq{appId=1, roomId=2, userId=3}.
    return builder.replace(0, 2, "RoomJoinReq{").append('}').toString();
  }

  /**
   * Mutable staging area: a null field means not set. Nothing is validated until build(), so
   * setters can be called in any order and any number of times.
   */
  public static final class Builder extends Message.Builder<RoomJoinReq, Builder> {
    public Long chatId;

    public Integer appId;

    public Long roomId;

    public Long userId;

    public String nickname;

    public Integer clientType;

    public String deviceId;

    public String version;

    public String token;

    public String signKey;

    public Long timeStamp;

    public Long uniqueId;

    public String sdkVersion;

    public Boolean isAnchorVisit;

    public Integer playSource;

    public String extend;

    public Integer appType;

    public Long clientTime;

    public String xuid;

    public Integer joinType;

    public Builder() {
    }

    /**
     * Each setter stores its value as given, null included, and returns this for chaining. A later
     * call for the same field overwrites the earlier one.
     */
    public Builder chatId(Long chatId) {
      this.chatId = chatId;
      return this;
    }

    /**
     * 接入appid
     */
    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 房间号
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 个人id
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 昵称
     */
    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * 设备类型
     */
    public Builder clientType(Integer clientType) {
      this.clientType = clientType;
      return this;
    }

    /**
     * 设备id
     */
    public Builder deviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    /**
     * 客户端版本
     */
    public Builder version(String version) {
      this.version = version;
      return this;
    }

    /**
     * 登令牌
     */
    public Builder token(String token) {
      this.token = token;
      return this;
    }

    /**
     * 签名密钥
     */
    public Builder signKey(String signKey) {
      this.signKey = signKey;
      return this;
    }

    /**
     * 时间戳
     */
    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    /**
     * 唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * SDK版本
     */
    public Builder sdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }

    /**
     * 是否主播调用房间
     */
    public Builder isAnchorVisit(Boolean isAnchorVisit) {
      this.isAnchorVisit = isAnchorVisit;
      return this;
    }

    /**
     * 播放器来源
     */
    public Builder playSource(Integer playSource) {
      this.playSource = playSource;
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
     * app type
     */
    public Builder appType(Integer appType) {
      this.appType = appType;
      return this;
    }

    public Builder clientTime(Long clientTime) {
      this.clientTime = clientTime;
      return this;
    }

    /**
     * 用户id
     */
    public Builder xuid(String xuid) {
      this.xuid = xuid;
      return this;
    }

    /**
     * 加入房间类型
     */
    public Builder joinType(Integer joinType) {
      this.joinType = joinType;
      return this;
    }

    /**
     * Checks the three required fields, then creates the immutable message. The decoder also calls
     * this method, so input missing a required tag fails here.
     */
    @Override
    public RoomJoinReq build() {
      if (appId == null
          || roomId == null
          || userId == null) {
        // Internal.missingRequiredFields builds an IllegalStateException naming only the fields
        // that are null. For example, with roomId unset it names roomId alone.
        throw Internal.missingRequiredFields(appId, "appId",
            roomId, "roomId",
            userId, "userId");
      }
      // buildUnknownFields gathers the tags that decode stored through addUnknownField, or those
      // copied in by newBuilder, into one ByteString.
      return new RoomJoinReq(chatId, appId, roomId, userId, nickname, clientType, deviceId, version, token, signKey, timeStamp, uniqueId, sdkVersion, isAnchorVisit, playSource, extend, appType, clientTime, xuid, joinType, super.buildUnknownFields());
    }
  }

  /**
   * Binary codec for the message. encodedSize and encode must agree field for field, because the
   * writer relies on the computed size for length prefixes.
   */
  private static final class ProtoAdapter_RoomJoinReq extends ProtoAdapter<RoomJoinReq> {
    ProtoAdapter_RoomJoinReq() {
      // LENGTH_DELIMITED marks this as a message type, which a parent message writes with a length
      // prefix when nesting it.
      super(FieldEncoding.LENGTH_DELIMITED, RoomJoinReq.class);
    }

    /**
     * Sums the size of each non-null field, key included, plus the raw unknown-field bytes. For
     * example, appId 5 under tag 2 costs one key byte plus one varint byte, 2 bytes. extend "ab"
     * under tag 16 costs a two-byte key (16 << 3 | 2 = 130, which exceeds 127), one length byte
     * and two data bytes, 5 bytes.
     */
    @Override
    public int encodedSize(RoomJoinReq value) {
      // The three required fields are sized with no null guard, matching encode, which writes them
      // the same way.
      return (value.chatId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.userId)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.nickname) : 0)
          + (value.clientType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.clientType) : 0)
          + (value.deviceId != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.deviceId) : 0)
          + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.version) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.token) : 0)
          + (value.signKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.signKey) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(11, value.timeStamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(12, value.uniqueId) : 0)
          + (value.sdkVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.sdkVersion) : 0)
          + (value.isAnchorVisit != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.isAnchorVisit) : 0)
          + (value.playSource != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.playSource) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.extend) : 0)
          + (value.appType != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.appType) : 0)
          + (value.clientTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(18, value.clientTime) : 0)
          + (value.xuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.xuid) : 0)
          + (value.joinType != null ? ProtoAdapter.INT32.encodedSizeWithTag(20, value.joinType) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, skipping null optional fields. Any change here must be
     * matched in encodedSize or the declared and written lengths will differ.
     */
    @Override
    public void encode(ProtoWriter writer, RoomJoinReq value) throws IOException {
      if (value.chatId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
      // Negative INT32 values such as a negative appId are sign-extended and take ten varint bytes
      // under standard protobuf encoding.
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.userId);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname);
      if (value.clientType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.clientType);
      if (value.deviceId != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.deviceId);
      if (value.version != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.version);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.token);
      if (value.signKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.signKey);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.timeStamp);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.uniqueId);
      if (value.sdkVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.sdkVersion);
      if (value.isAnchorVisit != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.isAnchorVisit);
      if (value.playSource != null) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.playSource);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.extend);
      if (value.appType != null) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.appType);
      if (value.clientTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 18, value.clientTime);
      if (value.xuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.xuid);
      if (value.joinType != null) ProtoAdapter.INT32.encodeWithTag(writer, 20, value.joinType);
      // Unknown fields go last, as the exact bytes that were read, so a decode followed by an
      // encode keeps tags this class doesn't know.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tag by tag into a Builder until the reader reports -1 at the end of this message, then
     * validates through build().
     */
    @Override
    public RoomJoinReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The returned value is the reader's marker for this nesting level and must be handed back
      // to endMessage. It has nothing to do with the token field.
      long token = reader.beginMessage();
      // Tags may arrive in any order or repeat. A repeated tag calls the same setter again, so the
      // last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.chatId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.clientType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.deviceId(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.signKey(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 12: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 13: builder.sdkVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.isAnchorVisit(ProtoAdapter.BOOL.decode(reader)); break;
          case 15: builder.playSource(ProtoAdapter.INT32.decode(reader)); break;
          case 16: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.appType(ProtoAdapter.INT32.decode(reader)); break;
          case 18: builder.clientTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 19: builder.xuid(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.joinType(ProtoAdapter.INT32.decode(reader)); break;
          // An unrecognised tag is decoded raw, using the wire type the reader reports for it, and
          // kept on the builder so that build() can attach it to the message.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message's scope so that a parent reader resumes at the right byte offset. It
      // must run before build(), which may throw if required fields are missing.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Copies the message and drops only its unknown fields; every declared field, required or
     * optional, is carried over unchanged.
     */
    @Override
    public RoomJoinReq redact(RoomJoinReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // Runs the same required-field check as usual; the source message already passed it, so the
      // copy passes too.
      return builder.build();
    }
  }
}
