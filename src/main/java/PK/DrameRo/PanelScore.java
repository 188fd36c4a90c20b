/*
 * Defines an immutable protocol-buffer message that carries two rooms' ids and scores, an optional
 * version and timestamp, a per-user score list for each side, each side's first-kill user and a
 * supply package. Callers fill a Builder, and its build() rejects a missing room id or score
 * before handing everything to the full constructor, which freezes the two lists.
 * ProtoAdapter_PanelScore converts instances to bytes and back. Its decode feeds every tag into a
 * fresh Builder, so the same required-field check also runs on received data. Tags it does not
 * recognise are kept as unknown fields and written back after the known ones.
 */
package PK.DrameRo;

import PK.Draberex.SupplyPackage;
import PK.Draberex.UserScoreInfo;
import PK.Draberex.VersionInfo;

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
 * * 主播/嘉宾分数更新事件
 */
public final class PanelScore extends Message<PanelScore, PanelScore.Builder> {
  /**
   * An explicit value stops the JVM from deriving a serialization id from the class structure.
   */
  private static final long serialVersionUID = 0L;

  /**
   * One shared codec instance; both constructors pass it to Message so that the base class can
   * encode and redact through it.
   */
  public static final ProtoAdapter<PanelScore> ADAPTER = new ProtoAdapter_PanelScore();

  /**
   * None of the DEFAULT_ constants is read by the builder, constructor or decoder here, so an
   * absent optional field stays null rather than taking these values; callers must apply them as
   * fallbacks themselves.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_HOMEROOMID = 0L;

  public static final Long DEFAULT_HOMESCORE = 0L;

  public static final Long DEFAULT_VISITORROOMID = 0L;

  public static final Long DEFAULT_VISITORSCORE = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * * 协议版本
   */
  @WireField(
      adapter = "PK.Draberex.VersionInfo#ADAPTER",
      tag = 1
  )
  public final VersionInfo versionInfo;

  /**
   * 主播房间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final Long homeRoomId;

  /**
   * 主播分数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 3
  )
  public final Long homeScore;

  /**
   * 嘉宾房间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 4
  )
  public final Long visitorRoomId;

  /**
   * 嘉宾分数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 5
  )
  public final Long visitorScore;

  /**
   * * 时间戳
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 6
  )
  public final Long timeStamp;

  /**
   * * 主播房间 用户积分信息
   */
  @WireField(
      adapter = "PK.Draberex.UserScoreInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 7
  )
  public final List<UserScoreInfo> homeUserScoreInfo;

  /**
   * * 嘉宾房间 用户积分信息
   */
  @WireField(
      adapter = "PK.Draberex.UserScoreInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 8
  )
  public final List<UserScoreInfo> visitorUserScoreInfo;

  /**
   * * 主播房间 第一击杀者
   */
  @WireField(
      adapter = "PK.Draberex.UserScoreInfo#ADAPTER",
      tag = 9
  )
  public final UserScoreInfo homeFirstKillUser;

  /**
   * * 嘉宾房间 第一击杀者
   */
  @WireField(
      adapter = "PK.Draberex.UserScoreInfo#ADAPTER",
      tag = 10
  )
  public final UserScoreInfo visitorFirstKillUser;

  /**
   * *供应包信息
   */
  @WireField(
      adapter = "PK.Draberex.SupplyPackage#ADAPTER",
      tag = 11
  )
  public final SupplyPackage supplyPackage;

  /**
   * Convenience form for building by hand: it supplies ByteString.EMPTY so the message starts with
   * no unknown fields.
   */
  public PanelScore(VersionInfo versionInfo, Long homeRoomId, Long homeScore, Long visitorRoomId,
      Long visitorScore, Long timeStamp, List<UserScoreInfo> homeUserScoreInfo,
      List<UserScoreInfo> visitorUserScoreInfo, UserScoreInfo homeFirstKillUser,
      UserScoreInfo visitorFirstKillUser, SupplyPackage supplyPackage) {
    this(versionInfo, homeRoomId, homeScore, visitorRoomId, visitorScore, timeStamp, homeUserScoreInfo, visitorUserScoreInfo, homeFirstKillUser, visitorFirstKillUser, supplyPackage, ByteString.EMPTY);
  }

  /**
   * Unlike Builder.build(), this constructor does not check the four required Longs. equals,
   * hashCode and encode use them directly, so callers must pass non-null values.
   */
  public PanelScore(VersionInfo versionInfo, Long homeRoomId, Long homeScore, Long visitorRoomId,
      Long visitorScore, Long timeStamp, List<UserScoreInfo> homeUserScoreInfo,
      List<UserScoreInfo> visitorUserScoreInfo, UserScoreInfo homeFirstKillUser,
      UserScoreInfo visitorFirstKillUser, SupplyPackage supplyPackage, ByteString unknownFields) {
    // Hands the adapter and the preserved unknown bytes to Message, which exposes them through
    // unknownFields().
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.homeRoomId = homeRoomId;
    this.homeScore = homeScore;
    this.visitorRoomId = visitorRoomId;
    this.visitorScore = visitorScore;
    this.timeStamp = timeStamp;
    // Both lists are stored as immutable copies, so later edits to the caller's list or to a
    // Builder's list do not change this message.
    this.homeUserScoreInfo = Internal.immutableCopyOf("homeUserScoreInfo", homeUserScoreInfo);
    this.visitorUserScoreInfo = Internal.immutableCopyOf("visitorUserScoreInfo", visitorUserScoreInfo);
    this.homeFirstKillUser = homeFirstKillUser;
    this.visitorFirstKillUser = visitorFirstKillUser;
    this.supplyPackage = supplyPackage;
  }

  /**
   * Creates a builder pre-filled with this message's values.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.homeRoomId = homeRoomId;
    builder.homeScore = homeScore;
    builder.visitorRoomId = visitorRoomId;
    builder.visitorScore = visitorScore;
    builder.timeStamp = timeStamp;
    // Mutable copies let the builder add or remove elements without touching this immutable
    // message.
    builder.homeUserScoreInfo = Internal.copyOf("homeUserScoreInfo", homeUserScoreInfo);
    builder.visitorUserScoreInfo = Internal.copyOf("visitorUserScoreInfo", visitorUserScoreInfo);
    builder.homeFirstKillUser = homeFirstKillUser;
    builder.visitorFirstKillUser = visitorFirstKillUser;
    builder.supplyPackage = supplyPackage;
    // Carrying over the unknown fields means a message that is rebuilt from this builder still
    // re-encodes the tags this version could not read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only if their unknown bytes also match, so messages whose known fields
   * are identical but which arrived with different extra tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PanelScore)) return false;
    PanelScore o = (PanelScore) other;
    // Optional fields go through the null-tolerant Internal.equals, while the four required Longs
    // call equals directly because build() guarantees they are set. The lists compare element by
    // element, so order matters.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && homeRoomId.equals(o.homeRoomId)
        && homeScore.equals(o.homeScore)
        && visitorRoomId.equals(o.visitorRoomId)
        && visitorScore.equals(o.visitorScore)
        && Internal.equals(timeStamp, o.timeStamp)
        && homeUserScoreInfo.equals(o.homeUserScoreInfo)
        && visitorUserScoreInfo.equals(o.visitorUserScoreInfo)
        && Internal.equals(homeFirstKillUser, o.homeFirstKillUser)
        && Internal.equals(visitorFirstKillUser, o.visitorFirstKillUser)
        && Internal.equals(supplyPackage, o.supplyPackage);
  }

  /**
   * The result is cached in the hashCode field inherited from Message, with 0 meaning "not yet
   * computed". A message whose hash really works out to 0 is therefore recomputed on every call,
   * which is harmless because the fields never change.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies the running value by 37 and adds the next field's hash. For example,
      // starting from 5 with a null versionInfo gives 5*37+0 = 185 before homeRoomId is added, so
      // an absent optional field still shifts the result.
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + homeRoomId.hashCode();
      result = result * 37 + homeScore.hashCode();
      result = result * 37 + visitorRoomId.hashCode();
      result = result * 37 + visitorScore.hashCode();
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + homeUserScoreInfo.hashCode();
      result = result * 37 + visitorUserScoreInfo.hashCode();
      result = result * 37 + (homeFirstKillUser != null ? homeFirstKillUser.hashCode() : 0);
      result = result * 37 + (visitorFirstKillUser != null ? visitorFirstKillUser.hashCode() : 0);
      result = result * 37 + (supplyPackage != null ? supplyPackage.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every piece is appended with a leading ", ". Optional fields appear only when set, and lists
    // appear only when non-empty.
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", homeRoomId=").append(homeRoomId);
    builder.append(", homeScore=").append(homeScore);
    builder.append(", visitorRoomId=").append(visitorRoomId);
    builder.append(", visitorScore=").append(visitorScore);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (!homeUserScoreInfo.isEmpty()) builder.append(", homeUserScoreInfo=").append(homeUserScoreInfo);
    if (!visitorUserScoreInfo.isEmpty()) builder.append(", visitorUserScoreInfo=").append(visitorUserScoreInfo);
    if (homeFirstKillUser != null) builder.append(", homeFirstKillUser=").append(homeFirstKillUser);
    if (visitorFirstKillUser != null) builder.append(", visitorFirstKillUser=").append(visitorFirstKillUser);
    if (supplyPackage != null) builder.append(", supplyPackage=").append(supplyPackage);
    // Swaps the first two characters, the leading ", ", for the class name and brace. This is
    // always possible because the required homeRoomId is appended unconditionally, for example
    // "PanelScore{homeRoomId=1, homeScore=20, visitorRoomId=2, visitorScore=15}".
    return builder.replace(0, 2, "PanelScore{").append('}').toString();
  }

  /**
   * A mutable staging object with public fields. Nothing is validated until build(), and the
   * decoder writes into it directly.
   */
  public static final class Builder extends Message.Builder<PanelScore, Builder> {
    public VersionInfo versionInfo;

    public Long homeRoomId;

    public Long homeScore;

    public Long visitorRoomId;

    public Long visitorScore;

    public Long timeStamp;

    public List<UserScoreInfo> homeUserScoreInfo;

    public List<UserScoreInfo> visitorUserScoreInfo;

    public UserScoreInfo homeFirstKillUser;

    public UserScoreInfo visitorFirstKillUser;

    public SupplyPackage supplyPackage;

    /**
     * Lists start as empty mutable lists, so decode can append repeated elements without a null
     * check and a message built without them encodes no entries for tags 7 and 8.
     */
    public Builder() {
      homeUserScoreInfo = Internal.newMutableList();
      visitorUserScoreInfo = Internal.newMutableList();
    }

    /**
     * * 协议版本
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 主播房间
     */
    public Builder homeRoomId(Long homeRoomId) {
      this.homeRoomId = homeRoomId;
      return this;
    }

    /**
     * 主播分数
     */
    public Builder homeScore(Long homeScore) {
      this.homeScore = homeScore;
      return this;
    }

    /**
     * 嘉宾房间
     */
    public Builder visitorRoomId(Long visitorRoomId) {
      this.visitorRoomId = visitorRoomId;
      return this;
    }

    /**
     * 嘉宾分数
     */
    public Builder visitorScore(Long visitorScore) {
      this.visitorScore = visitorScore;
      return this;
    }

    /**
     * * 时间戳
     */
    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    /**
     * * 主播房间 用户积分信息
     */
    public Builder homeUserScoreInfo(List<UserScoreInfo> homeUserScoreInfo) {
      // Rejects a list that contains a null element. The list itself is kept by reference until
      // build() takes its immutable copy.
      Internal.checkElementsNotNull(homeUserScoreInfo);
      this.homeUserScoreInfo = homeUserScoreInfo;
      return this;
    }

    /**
     * * 嘉宾房间 用户积分信息
     */
    public Builder visitorUserScoreInfo(List<UserScoreInfo> visitorUserScoreInfo) {
      // Same rule as the home list: a null element fails here, and the copy is only taken at
      // build().
      Internal.checkElementsNotNull(visitorUserScoreInfo);
      this.visitorUserScoreInfo = visitorUserScoreInfo;
      return this;
    }

    /**
     * * 主播房间 第一击杀者
     */
    public Builder homeFirstKillUser(UserScoreInfo homeFirstKillUser) {
      this.homeFirstKillUser = homeFirstKillUser;
      return this;
    }

    /**
     * * 嘉宾房间 第一击杀者
     */
    public Builder visitorFirstKillUser(UserScoreInfo visitorFirstKillUser) {
      this.visitorFirstKillUser = visitorFirstKillUser;
      return this;
    }

    /**
     * *供应包信息
     */
    public Builder supplyPackage(SupplyPackage supplyPackage) {
      this.supplyPackage = supplyPackage;
      return this;
    }

    @Override
    public PanelScore build() {
      // The four room ids and scores are the only required fields. Any one of them being null
      // aborts the build, while every other field may stay null or empty.
      if (homeRoomId == null
          || homeScore == null
          || visitorRoomId == null
          || visitorScore == null) {
        // The exception names every missing field, not just the first; for example, leaving out
        // both scores reports homeScore and visitorScore together.
        throw Internal.missingRequiredFields(homeRoomId, "homeRoomId",
            homeScore, "homeScore",
            visitorRoomId, "visitorRoomId",
            visitorScore, "visitorScore");
      }
      // buildUnknownFields() supplies whatever unknown tags were collected through addUnknownField
      // or carried over by newBuilder().
      return new PanelScore(versionInfo, homeRoomId, homeScore, visitorRoomId, visitorScore, timeStamp, homeUserScoreInfo, visitorUserScoreInfo, homeFirstKillUser, visitorFirstKillUser, supplyPackage, buildUnknownFields());
    }
  }

  /**
   * Length-delimited encoding is used because a message is nested as a byte block with its length
   * prefixed.
   */
  private static final class ProtoAdapter_PanelScore extends ProtoAdapter<PanelScore> {
    ProtoAdapter_PanelScore() {
      super(FieldEncoding.LENGTH_DELIMITED, PanelScore.class);
    }

    @Override
    public int encodedSize(PanelScore value) {
      // This size must match exactly what encode writes, since writers rely on it for the length
      // prefix. Null optional fields add 0, and the repeated adapters add 0 for an empty list;
      // otherwise they add one tagged entry per element.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.homeRoomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.homeScore)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.visitorRoomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.visitorScore)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.timeStamp) : 0)
          + UserScoreInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.homeUserScoreInfo)
          + UserScoreInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.visitorUserScoreInfo)
          + (value.homeFirstKillUser != null ? UserScoreInfo.ADAPTER.encodedSizeWithTag(9, value.homeFirstKillUser) : 0)
          + (value.visitorFirstKillUser != null ? UserScoreInfo.ADAPTER.encodedSizeWithTag(10, value.visitorFirstKillUser) : 0)
          + (value.supplyPackage != null ? SupplyPackage.ADAPTER.encodedSizeWithTag(11, value.supplyPackage) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PanelScore value) throws IOException {
      // Fields are written in ascending tag order, with optional fields skipped when null, so a
      // minimal message holds just tags 2 to 5.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.homeRoomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.homeScore);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.visitorRoomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.visitorScore);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.timeStamp);
      // Each list element becomes its own tag-7 or tag-8 entry rather than one packed block.
      UserScoreInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.homeUserScoreInfo);
      UserScoreInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.visitorUserScoreInfo);
      if (value.homeFirstKillUser != null) UserScoreInfo.ADAPTER.encodeWithTag(writer, 9, value.homeFirstKillUser);
      if (value.visitorFirstKillUser != null) UserScoreInfo.ADAPTER.encodeWithTag(writer, 10, value.visitorFirstKillUser);
      if (value.supplyPackage != null) SupplyPackage.ADAPTER.encodeWithTag(writer, 11, value.supplyPackage);
      // Unknown fields are appended last as raw bytes, exactly as they were captured.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PanelScore decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed back to endMessage so the reader can confirm the
      // whole length-delimited block was consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Tags may arrive in any order, and a
      // repeated singular tag simply overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this version does not know leaves versionInfo null but is stored as
              // a varint unknown field, so re-encoding still emits it under tag 1.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.homeRoomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.homeScore(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.visitorRoomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.visitorScore(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          // Repeated tags append to the builder's list in arrival order instead of replacing
          // earlier entries.
          case 7: builder.homeUserScoreInfo.add(UserScoreInfo.ADAPTER.decode(reader)); break;
          case 8: builder.visitorUserScoreInfo.add(UserScoreInfo.ADAPTER.decode(reader)); break;
          case 9: builder.homeFirstKillUser(UserScoreInfo.ADAPTER.decode(reader)); break;
          case 10: builder.visitorFirstKillUser(UserScoreInfo.ADAPTER.decode(reader)); break;
          case 11: builder.supplyPackage(SupplyPackage.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so fields
            // added by newer senders survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the required-field check, so input missing any of tags 2 to 5 fails here
      // rather than producing a partial message.
      return builder.build();
    }

    @Override
    public PanelScore redact(PanelScore value) {
      Builder builder = value.newBuilder();
      // Redacts each list element in place inside the builder's mutable copy, leaving the original
      // message untouched.
      Internal.redactElements(builder.homeUserScoreInfo, UserScoreInfo.ADAPTER);
      Internal.redactElements(builder.visitorUserScoreInfo, UserScoreInfo.ADAPTER);
      if (builder.homeFirstKillUser != null) builder.homeFirstKillUser = UserScoreInfo.ADAPTER.redact(builder.homeFirstKillUser);
      if (builder.visitorFirstKillUser != null) builder.visitorFirstKillUser = UserScoreInfo.ADAPTER.redact(builder.visitorFirstKillUser);
      if (builder.supplyPackage != null) builder.supplyPackage = SupplyPackage.ADAPTER.redact(builder.supplyPackage);
      // Unknown fields are dropped, because their content cannot be inspected for sensitive data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
