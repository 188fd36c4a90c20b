/*
 * Holds one immutable response message in protobuf form: a required result code, optional scalar
 * fields, a presiding user, two repeated user lists and several nested sub-messages. Callers fill
 * a Builder, and its build() checks the one required field before the constructor freezes the
 * lists. ADAPTER writes the fields in tag order and reads them back through a Builder. Tags it
 * does not know are kept as unknown fields and written out again, so a decode followed by an
 * encode round-trips them. redact() returns a copy whose nested messages are redacted by their own
 * adapters and whose unknown fields are cleared.
 */
package ENT.DrameRo;

import ENT.Base.NamingUser;
import ENT.Base.OnlineUser;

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
 * 获取房间内会员或房主服务
 */
public final class OnlineUserRsp extends Message<OnlineUserRsp, OnlineUserRsp.Builder> {
  /**
   * Single shared codec for this type; it is passed to the superclass constructor, so every
   * instance serializes through it.
   */
  public static final ProtoAdapter<OnlineUserRsp> ADAPTER = new ProtoAdapter_OnlineUserRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Absent fields stay null after decoding and are not replaced by these values, so callers must
   * apply them themselves; for example, a message without tag 10 has micType null, not 0.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_ENTMODE = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_MICTYPE = 0;

  /**
   * 结果码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 错误原因
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 房间类型
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer entMode;

  /**
   * Optional nested user that is null when tag 4 is missing; redact() passes it through
   * OnlineUser's adapter.
   */
  @WireField(
      tag = 4,
      adapter = "ENT.Base.OnlineUser#ADAPTER"
  )
  public final OnlineUser preside;

  /**
   * 嘉宾们
   */
  @WireField(
      tag = 5,
      adapter = "ENT.Base.OnlineUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<OnlineUser> guests;

  /**
   * 所有在线用户
   */
  @WireField(
      tag = 6,
      adapter = "ENT.Base.OnlineUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<OnlineUser> onlineUsers;

  /**
   * Optional nested message that is encoded only when non-null and redacted through its own
   * adapter.
   */
  @WireField(
      tag = 7,
      adapter = "ENT.DrameRo.BattleInfo#ADAPTER"
  )
  public final BattleInfo battleInfo;

  /**
   * Encoded as an unsigned varint, so a wire value above Long.MAX_VALUE decodes as a negative Java
   * long, and a negative long takes the full ten-byte varint.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  /**
   * Same unsigned 64-bit encoding as timestamp, so the same sign caveat applies.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 麦位类型
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micType;

  /**
   * Optional nested message under tag 11 that is redacted through its own adapter.
   */
  @WireField(
      tag = 11,
      adapter = "ENT.DrameRo.LoveInfo#ADAPTER"
  )
  public final LoveInfo loveInfo;

  /**
   * Optional nested message under tag 12; it is the last field written before the unknown-field
   * bytes.
   */
  @WireField(
      tag = 12,
      adapter = "ENT.Base.NamingUser#ADAPTER"
  )
  public final NamingUser namingUser;

  /**
   * Convenience form that starts with no unknown fields.
   */
  public OnlineUserRsp(Integer resultCode, String reason, Integer entMode, OnlineUser preside,
      List<OnlineUser> guests, List<OnlineUser> onlineUsers, BattleInfo battleInfo, Long timestamp,
      Long uniqueId, Integer micType, LoveInfo loveInfo, NamingUser namingUser) {
    this(resultCode, reason, entMode, preside, guests, onlineUsers, battleInfo, timestamp, uniqueId, micType, loveInfo, namingUser, ByteString.EMPTY);
  }

  public OnlineUserRsp(Integer resultCode, String reason, Integer entMode, OnlineUser preside,
      List<OnlineUser> guests, List<OnlineUser> onlineUsers, BattleInfo battleInfo, Long timestamp,
      Long uniqueId, Integer micType, LoveInfo loveInfo, NamingUser namingUser,
      ByteString unknownFields) {
    // The superclass keeps the unknown-field bytes so that encode() can append them after the
    // known tags.
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.entMode = entMode;
    this.preside = preside;
    // The lists are stored as unmodifiable copies, so later changes to the caller's or builder's
    // list cannot alter this message; the name is used in the error text when the input is
    // rejected.
    this.guests = Internal.immutableCopyOf("guests", guests);
    this.onlineUsers = Internal.immutableCopyOf("onlineUsers", onlineUsers);
    this.battleInfo = battleInfo;
    this.timestamp = timestamp;
    this.uniqueId = uniqueId;
    this.micType = micType;
    this.loveInfo = loveInfo;
    this.namingUser = namingUser;
  }

  /**
   * The lists are copied into new mutable lists, so edits made through the returned builder never
   * reach this message; unknown fields are carried over unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.entMode = entMode;
    builder.preside = preside;
    builder.guests = Internal.copyOf("guests", guests);
    builder.onlineUsers = Internal.copyOf("onlineUsers", onlineUsers);
    builder.battleInfo = battleInfo;
    builder.timestamp = timestamp;
    builder.uniqueId = uniqueId;
    builder.micType = micType;
    builder.loveInfo = loveInfo;
    builder.namingUser = namingUser;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineUserRsp)) return false;
    OnlineUserRsp o = (OnlineUserRsp) other;
    // resultCode is compared directly rather than through a null-safe helper because build()
    // guarantees it is non-null; the lists are never null after construction.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(entMode, o.entMode)
        && Internal.equals(preside, o.preside)
        && guests.equals(o.guests)
        && onlineUsers.equals(o.onlineUsers)
        && Internal.equals(battleInfo, o.battleInfo)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(micType, o.micType)
        && Internal.equals(loveInfo, o.loveInfo)
        && Internal.equals(namingUser, o.namingUser);
  }

  @Override
  public int hashCode() {
    // The hash is cached in an inherited field where 0 means "not yet computed", so a message
    // whose real hash is 0 recomputes it on every call. Each field folds in as result * 37 plus
    // its own hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (entMode != null ? entMode.hashCode() : 0);
      result = result * 37 + (preside != null ? preside.hashCode() : 0);
      result = result * 37 + guests.hashCode();
      result = result * 37 + onlineUsers.hashCode();
      result = result * 37 + (battleInfo != null ? battleInfo.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (micType != null ? micType.hashCode() : 0);
      result = result * 37 + (loveInfo != null ? loveInfo.hashCode() : 0);
      result = result * 37 + (namingUser != null ? namingUser.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part begins with ", ". resultCode is always appended first, so the buffer always
    // starts with that separator, and the final replace swaps it for the opening of the type name.
    // For example, a message with only resultCode=0 prints as OnlineUserRsp{resultCode=0}.
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (entMode != null) builder.append(", entMode=").append(entMode);
    if (preside != null) builder.append(", preside=").append(preside);
    if (!guests.isEmpty()) builder.append(", guests=").append(guests);
    if (!onlineUsers.isEmpty()) builder.append(", onlineUsers=").append(onlineUsers);
    if (battleInfo != null) builder.append(", battleInfo=").append(battleInfo);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (micType != null) builder.append(", micType=").append(micType);
    if (loveInfo != null) builder.append(", loveInfo=").append(loveInfo);
    if (namingUser != null) builder.append(", namingUser=").append(namingUser);
    return builder.replace(0, 2, "OnlineUserRsp{").append('}').toString();
  }

  /**
   * Mutable accumulator whose public fields can also be assigned directly, which bypasses the
   * element checks in the list setters.
   */
  public static final class Builder extends Message.Builder<OnlineUserRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Integer entMode;

    public OnlineUser preside;

    public List<OnlineUser> guests;

    public List<OnlineUser> onlineUsers;

    public BattleInfo battleInfo;

    public Long timestamp;

    public Long uniqueId;

    public Integer micType;

    public LoveInfo loveInfo;

    public NamingUser namingUser;

    /**
     * The lists start empty and mutable so that decode() can append repeated entries one at a
     * time.
     */
    public Builder() {
      guests = Internal.newMutableList();
      onlineUsers = Internal.newMutableList();
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder entMode(Integer entMode) {
      this.entMode = entMode;
      return this;
    }

    public Builder preside(OnlineUser preside) {
      this.preside = preside;
      return this;
    }

    /**
     * Rejects null elements, then keeps the given list by reference; the copy is made only at
     * build(), so the caller's later changes are seen until then.
     */
    public Builder guests(List<OnlineUser> guests) {
      Internal.checkElementsNotNull(guests);
      this.guests = guests;
      return this;
    }

    /**
     * Same checks and same by-reference storage as guests().
     */
    public Builder onlineUsers(List<OnlineUser> onlineUsers) {
      Internal.checkElementsNotNull(onlineUsers);
      this.onlineUsers = onlineUsers;
      return this;
    }

    public Builder battleInfo(BattleInfo battleInfo) {
      this.battleInfo = battleInfo;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder micType(Integer micType) {
      this.micType = micType;
      return this;
    }

    public Builder loveInfo(LoveInfo loveInfo) {
      this.loveInfo = loveInfo;
      return this;
    }

    public Builder namingUser(NamingUser namingUser) {
      this.namingUser = namingUser;
      return this;
    }

    @Override
    public OnlineUserRsp build() {
      // resultCode is the only required field; bytes without tag 1 therefore fail here with a
      // missing-field error.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new OnlineUserRsp(resultCode, reason, entMode, preside, guests, onlineUsers, battleInfo, timestamp, uniqueId, micType, loveInfo, namingUser, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED is the wire type used when this message is nested inside another.
   */
  private static final class ProtoAdapter_OnlineUserRsp extends ProtoAdapter<OnlineUserRsp> {
    ProtoAdapter_OnlineUserRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUserRsp.class);
    }

    @Override
    public int encodedSize(OnlineUserRsp value) {
      // The total must match exactly what encode() writes. resultCode is always counted, and for
      // example a value of 0 costs 2 bytes: one tag byte and one varint byte. Null optional fields
      // add 0, empty repeated lists add 0, and unknown fields add their raw byte length.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.entMode != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.entMode) : 0)
          + (value.preside != null ? OnlineUser.ADAPTER.encodedSizeWithTag(4, value.preside) : 0)
          + OnlineUser.ADAPTER.asRepeated().encodedSizeWithTag(5, value.guests)
          + OnlineUser.ADAPTER.asRepeated().encodedSizeWithTag(6, value.onlineUsers)
          + (value.battleInfo != null ? BattleInfo.ADAPTER.encodedSizeWithTag(7, value.battleInfo) : 0)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.timestamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.uniqueId) : 0)
          + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.micType) : 0)
          + (value.loveInfo != null ? LoveInfo.ADAPTER.encodedSizeWithTag(11, value.loveInfo) : 0)
          + (value.namingUser != null ? NamingUser.ADAPTER.encodedSizeWithTag(12, value.namingUser) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUserRsp value) throws IOException {
      // Known fields are written in ascending tag order and the preserved unknown bytes go last;
      // each element of a repeated list becomes its own tagged record.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.entMode != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.entMode);
      if (value.preside != null) OnlineUser.ADAPTER.encodeWithTag(writer, 4, value.preside);
      OnlineUser.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.guests);
      OnlineUser.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.onlineUsers);
      if (value.battleInfo != null) BattleInfo.ADAPTER.encodeWithTag(writer, 7, value.battleInfo);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.timestamp);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.uniqueId);
      if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.micType);
      if (value.loveInfo != null) LoveInfo.ADAPTER.encodeWithTag(writer, 11, value.loveInfo);
      if (value.namingUser != null) NamingUser.ADAPTER.encodeWithTag(writer, 12, value.namingUser);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUserRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage once the tags run out, so that
      // the reader returns to the enclosing message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.entMode(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.preside(OnlineUser.ADAPTER.decode(reader)); break;
          // Each tag-5 record appends one element, so the list order follows the wire order.
          // Scalar tags that appear twice simply overwrite, which means the last value wins.
          case 5: builder.guests.add(OnlineUser.ADAPTER.decode(reader)); break;
          case 6: builder.onlineUsers.add(OnlineUser.ADAPTER.decode(reader)); break;
          case 7: builder.battleInfo(BattleInfo.ADAPTER.decode(reader)); break;
          case 8: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.loveInfo(LoveInfo.ADAPTER.decode(reader)); break;
          case 12: builder.namingUser(NamingUser.ADAPTER.decode(reader)); break;
          // An unrecognized tag is decoded raw according to its wire encoding and kept on the
          // builder, so a later encode() writes it back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the required-field check, so a failure on a missing tag 1 surfaces from this
      // call.
      return builder.build();
    }

    @Override
    public OnlineUserRsp redact(OnlineUserRsp value) {
      // Starts from a builder copy so the input message is left untouched; scalar fields pass
      // through unchanged.
      Builder builder = value.newBuilder();
      if (builder.preside != null) builder.preside = OnlineUser.ADAPTER.redact(builder.preside);
      // Each list element is replaced in the builder's own copy with its redacted form.
      Internal.redactElements(builder.guests, OnlineUser.ADAPTER);
      Internal.redactElements(builder.onlineUsers, OnlineUser.ADAPTER);
      if (builder.battleInfo != null) builder.battleInfo = BattleInfo.ADAPTER.redact(builder.battleInfo);
      if (builder.loveInfo != null) builder.loveInfo = LoveInfo.ADAPTER.redact(builder.loveInfo);
      if (builder.namingUser != null) builder.namingUser = NamingUser.ADAPTER.redact(builder.namingUser);
      // Unknown fields are cleared because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
