/*
 * Defines an immutable protocol-buffer request message, together with its mutable Builder and its
 * wire adapter. The message holds a room, a user, a nickname, a client type and a mode, plus an
 * optional version, an optional unique id and three optional integer type codes. Callers fill a
 * Builder and call build(), which rejects any missing required field. ADAPTER turns instances into
 * bytes and back, and it decodes through a fresh Builder, so the same required-field check applies
 * to incoming data. Tags not known here are carried along in unknownFields, written back on
 * encode, and included in equality and hashing.
 */
package PK.DrameRo;

import PK.Draberex.ClientType;
import PK.Draberex.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartMatchReq extends Message<StartMatchReq, StartMatchReq.Builder> {
  /**
   * This single codec instance is passed to the superclass in the constructor, so every instance
   * is serialized through ProtoAdapter_StartMatchReq.
   */
  public static final ProtoAdapter<StartMatchReq> ADAPTER = new ProtoAdapter_StartMatchReq();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

  public static final Integer DEFAULT_MODE = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_MATCHTYPE = 0;

  public static final Integer DEFAULT_MEDIATYPE = 0;

  public static final Integer DEFAULT_RANDOMPKTYPE = 0;

  /**
   * Optional field 1; null means absent, and encode, encodedSize and toString then skip it.
   */
  @WireField(
      tag = 1,
      adapter = "PK.Draberex.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 房间ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 用户ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 用户昵称
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String nickname;

  /**
   * 发起请求的端类型
   */
  @WireField(
      tag = 5,
      adapter = "PK.Draberex.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  /**
   * Required plain int32; build() refuses a null mode, so a decoded message lacking tag 6 fails
   * instead of falling back to zero.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mode;

  /**
   * PK唯一ID
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Tags 8 to 10 are optional, so null is kept as is and nothing is written for them.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer matchType;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mediaType;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer randomPkType;

  /**
   * Use this for a message with no carried unknown tags; it delegates with ByteString.EMPTY.
   * Neither constructor checks the required fields the way Builder.build() does.
   */
  public StartMatchReq(VersionInfo versionInfo, Long roomId, Long userId, String nickname,
      ClientType clientType, Integer mode, Long uniqueId, Integer matchType, Integer mediaType,
      Integer randomPkType) {
    this(versionInfo, roomId, userId, nickname, clientType, mode, uniqueId, matchType, mediaType, randomPkType, ByteString.EMPTY);
  }

  public StartMatchReq(VersionInfo versionInfo, Long roomId, Long userId, String nickname,
      ClientType clientType, Integer mode, Long uniqueId, Integer matchType, Integer mediaType,
      Integer randomPkType, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes later returned by
    // unknownFields().
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.nickname = nickname;
    this.clientType = clientType;
    this.mode = mode;
    this.uniqueId = uniqueId;
    this.matchType = matchType;
    this.mediaType = mediaType;
    this.randomPkType = randomPkType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.nickname = nickname;
    builder.clientType = clientType;
    builder.mode = mode;
    builder.uniqueId = uniqueId;
    builder.matchType = matchType;
    builder.mediaType = mediaType;
    builder.randomPkType = randomPkType;
    // Copying the unknown fields means a modify-and-rebuild round trip keeps tags this class does
    // not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartMatchReq)) return false;
    StartMatchReq o = (StartMatchReq) other;
    // Required fields are compared with equals directly, relying on the non-null guarantee build()
    // gives. Optional ones go through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && nickname.equals(o.nickname)
        && clientType.equals(o.clientType)
        && mode.equals(o.mode)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(matchType, o.matchType)
        && Internal.equals(mediaType, o.mediaType)
        && Internal.equals(randomPkType, o.randomPkType);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed. A message
    // whose hash really is 0 therefore recomputes on every call. Fields are final, so the cache
    // cannot go stale.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with multiplier 37 and null counts as 0, so equal values placed in
      // different fields still give different hashes.
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + nickname.hashCode();
      result = result * 37 + clientType.hashCode();
      result = result * 37 + mode.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (matchType != null ? matchType.hashCode() : 0);
      result = result * 37 + (mediaType != null ? mediaType.hashCode() : 0);
      result = result * 37 + (randomPkType != null ? randomPkType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with a comma and a space; the final replace swaps the first two characters
    // for the class prefix.
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    builder.append(", nickname=").append(nickname);
    builder.append(", clientType=").append(clientType);
    builder.append(", mode=").append(mode);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (matchType != null) builder.append(", matchType=").append(matchType);
    if (mediaType != null) builder.append(", mediaType=").append(mediaType);
    if (randomPkType != null) builder.append(", randomPkType=").append(randomPkType);
    // With versionInfo null, roomId 5, userId 7, nickname a and mode 0, the text starts as ",
    // roomId=5" and ends as "StartMatchReq{roomId=5, userId=7, nickname=a, clientType=…, mode=0}".
    // roomId is always appended, so there are always at least two characters to replace.
    return builder.replace(0, 2, "StartMatchReq{").append('}').toString();
  }

  /**
   * Mutable staging object; setters return this for chaining and may be called repeatedly, with
   * the last value winning.
   */
  public static final class Builder extends Message.Builder<StartMatchReq, Builder> {
    public VersionInfo versionInfo;

    public Long roomId;

    public Long userId;

    public String nickname;

    public ClientType clientType;

    public Integer mode;

    public Long uniqueId;

    public Integer matchType;

    public Integer mediaType;

    public Integer randomPkType;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 房间ID
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder userId(Long userId) {
      this.userId = userId;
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
     * 发起请求的端类型
     */
    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    public Builder mode(Integer mode) {
      this.mode = mode;
      return this;
    }

    /**
     * PK唯一ID
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder matchType(Integer matchType) {
      this.matchType = matchType;
      return this;
    }

    public Builder mediaType(Integer mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    public Builder randomPkType(Integer randomPkType) {
      this.randomPkType = randomPkType;
      return this;
    }

    @Override
    public StartMatchReq build() {
      // If any of the five required fields is still null, build throws the exception from
      // Internal.missingRequiredFields, which lists every missing name at once. No message with a
      // null required field comes out of this path.
      if (roomId == null
          || userId == null
          || nickname == null
          || clientType == null
          || mode == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId",
            nickname, "nickname",
            clientType, "clientType",
            mode, "mode");
      }
      // buildUnknownFields collects what was added through addUnknownField, such as unrecognised
      // tags and enum numbers from decode.
      return new StartMatchReq(versionInfo, roomId, userId, nickname, clientType, mode, uniqueId, matchType, mediaType, randomPkType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartMatchReq extends ProtoAdapter<StartMatchReq> {
    ProtoAdapter_StartMatchReq() {
      // LENGTH_DELIMITED is the wire type used when this message is nested as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, StartMatchReq.class);
    }

    @Override
    public int encodedSize(StartMatchReq value) {
      // This size must agree byte for byte with encode: each optional term is skipped under the
      // same null test. Unknown-field bytes are counted raw, because encode writes them verbatim.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname)
          + ClientType.ADAPTER.encodedSizeWithTag(5, value.clientType)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.mode)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.uniqueId) : 0)
          + (value.matchType != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.matchType) : 0)
          + (value.mediaType != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.mediaType) : 0)
          + (value.randomPkType != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.randomPkType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartMatchReq value) throws IOException {
      // Known fields are written in tag order, followed by the raw unknown-field bytes. A message
      // that is decoded and re-encoded keeps foreign tags, though they move after the known ones.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname);
      ClientType.ADAPTER.encodeWithTag(writer, 5, value.clientType);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.mode);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.uniqueId);
      if (value.matchType != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.matchType);
      if (value.mediaType != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.mediaType);
      if (value.randomPkType != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.randomPkType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartMatchReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive to close this message's bounds;
      // nextTag yields -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number this side does not recognise is kept as an unknown varint under tag
              // 1, rather than failing the whole decode.
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag simply overwrites the earlier value, so the last occurrence wins.
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              // Here the fallback leaves clientType null, and clientType is required. The build()
              // at the end therefore throws for that message, even though the number itself was
              // kept.
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.mode(ProtoAdapter.INT32.decode(reader)); break;
          // UINT64 values above Long.MAX_VALUE arrive as negative Long values, as they do for
          // roomId and userId.
          case 7: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.matchType(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.mediaType(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.randomPkType(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored, so
            // encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Ending in build() applies the required-field check to incoming bytes: if tag 2, 3, 4, 5 or
      // 6 was absent, it throws instead of returning.
      return builder.build();
    }

    @Override
    public StartMatchReq redact(StartMatchReq value) {
      // No field here is marked for redaction, so redacting only drops unknown fields. The
      // required fields are already set, so this build cannot throw.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
