/*
 * Holds a record of nineteen fields, four of them required, as an immutable protobuf message on
 * Wire's Message and ProtoAdapter classes. Values are collected in the nested Builder, whose
 * build() rejects a missing roomId, userId, nickname or score. The private adapter writes an
 * instance out field by field in ascending tag order. It reads one back by filling a fresh
 * Builder, so decoded input goes through the same required-field check. Tags it does not recognise
 * are kept as raw unknown fields and carried through newBuilder(), equality, hashing and
 * re-encoding.
 */
package PK.Draberex;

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
 * 主播信息
 */
public final class AnchorInfo extends Message<AnchorInfo, AnchorInfo.Builder> {
  /**
   * The one adapter shared by every instance: the constructor hands it to Message, and it does all
   * encoding, decoding and size calculation for this type.
   */
  public static final ProtoAdapter<AnchorInfo> ADAPTER = new ProtoAdapter_AnchorInfo();

  /**
   * Message is Serializable, so a fixed version id keeps serialized forms stable across builds of
   * this class.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Zero or empty values, one per field; the builder and decoder shown here never fill these in,
   * so a field left unset stays null.
   */
  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Long DEFAULT_SCORE = 0L;

  public static final Integer DEFAULT_PKRESULT = 0;

  public static final Boolean DEFAULT_MUTE = false;

  public static final Long DEFAULT_BOUNTY = 0L;

  public static final Integer DEFAULT_MEDIATYPE = 0;

  public static final Integer DEFAULT_RANK = 0;

  public static final Integer DEFAULT_PKGRADE = 0;

  public static final String DEFAULT_AVATARFRAME = "";

  public static final String DEFAULT_VIDEOFRAME = "";

  public static final String DEFAULT_PANELFRAME = "";

  public static final Integer DEFAULT_PKMICWAVETEMPLATEID = 0;

  public static final Integer DEFAULT_PKTAGTEMPLATEID = 0;

  public static final Integer DEFAULT_WINSTREAK = 0;

  public static final Integer DEFAULT_WINLEVEL = 0;

  public static final Integer DEFAULT_APPID = 0;

  public static final String DEFAULT_COVERURL = "";

  /**
   * 主播房间id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 主播id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 主播昵称
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String nickname;

  /**
   * 主播分数
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long score;

  /**
   * 主播pk结果
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pkResult;

  /**
   * 是否被静麦
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean mute;

  /**
   * 主播悬赏额
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long bounty;

  /**
   * 主播画面媒体类型
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mediaType;

  /**
   * 主播段位
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rank;

  /**
   * 主播pk等级
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pkGrade;

  /**
   * 头像框
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatarFrame;

  /**
   * 视频框
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String videoFrame;

  /**
   * 资料框
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String panelFrame;

  /**
   * pk音浪动效模板id
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pkMicWaveTemplateId;

  /**
   * pk标签模板id
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pkTagTemplateId;

  /**
   * 连胜
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer winStreak;

  /**
   * 胜出等级
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer winLevel;

  /**
   * Optional INT32 on tag 18; null when the sender omitted it, and then it is skipped by encode,
   * encodedSize and toString.
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer appId;

  /**
   * PK画面封面地址
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String coverUrl;

  /**
   * Convenience form for callers with no unknown fields; it delegates with ByteString.EMPTY, so
   * the message re-encodes to exactly its known fields.
   */
  public AnchorInfo(Long roomId, Long userId, String nickname, Long score, Integer pkResult,
      Boolean mute, Long bounty, Integer mediaType, Integer rank, Integer pkGrade,
      String avatarFrame, String videoFrame, String panelFrame, Integer pkMicWaveTemplateId,
      Integer pkTagTemplateId, Integer winStreak, Integer winLevel, Integer appId, String coverUrl) {
    this(roomId, userId, nickname, score, pkResult, mute, bounty, mediaType, rank, pkGrade, avatarFrame, videoFrame, panelFrame, pkMicWaveTemplateId, pkTagTemplateId, winStreak, winLevel, appId, coverUrl, ByteString.EMPTY);
  }

  /**
   * Performs no null checks, unlike Builder.build(); a direct caller must pass non-null roomId,
   * userId, nickname and score, because equals, hashCode and encode dereference those four without
   * testing them.
   */
  public AnchorInfo(Long roomId, Long userId, String nickname, Long score, Integer pkResult,
      Boolean mute, Long bounty, Integer mediaType, Integer rank, Integer pkGrade,
      String avatarFrame, String videoFrame, String panelFrame, Integer pkMicWaveTemplateId,
      Integer pkTagTemplateId, Integer winStreak, Integer winLevel, Integer appId, String coverUrl,
      ByteString unknownFields) {
    // Message keeps the adapter and the raw unknown-field bytes, which unknownFields() returns
    // later.
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.userId = userId;
    this.nickname = nickname;
    this.score = score;
    this.pkResult = pkResult;
    this.mute = mute;
    this.bounty = bounty;
    this.mediaType = mediaType;
    this.rank = rank;
    this.pkGrade = pkGrade;
    this.avatarFrame = avatarFrame;
    this.videoFrame = videoFrame;
    this.panelFrame = panelFrame;
    this.pkMicWaveTemplateId = pkMicWaveTemplateId;
    this.pkTagTemplateId = pkTagTemplateId;
    this.winStreak = winStreak;
    this.winLevel = winLevel;
    this.appId = appId;
    this.coverUrl = coverUrl;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field reference into a new Builder, so changing the builder never alters this
    // immutable instance.
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.userId = userId;
    builder.nickname = nickname;
    builder.score = score;
    builder.pkResult = pkResult;
    builder.mute = mute;
    builder.bounty = bounty;
    builder.mediaType = mediaType;
    builder.rank = rank;
    builder.pkGrade = pkGrade;
    builder.avatarFrame = avatarFrame;
    builder.videoFrame = videoFrame;
    builder.panelFrame = panelFrame;
    builder.pkMicWaveTemplateId = pkMicWaveTemplateId;
    builder.pkTagTemplateId = pkTagTemplateId;
    builder.winStreak = winStreak;
    builder.winLevel = winLevel;
    builder.appId = appId;
    builder.coverUrl = coverUrl;
    // Unknown fields are copied too, so a toBuilder-and-build round trip preserves tags this class
    // cannot read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when their unknown-field bytes and all nineteen fields match.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // instanceof also rejects null, so equals(null) returns false.
    if (!(other instanceof AnchorInfo)) return false;
    AnchorInfo o = (AnchorInfo) other;
    // The four required fields are compared with a plain equals call, since build() guarantees
    // them non-null; the optional ones go through Internal.equals because they may be null on
    // either side.
    return unknownFields().equals(o.unknownFields())
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && nickname.equals(o.nickname)
        && score.equals(o.score)
        && Internal.equals(pkResult, o.pkResult)
        && Internal.equals(mute, o.mute)
        && Internal.equals(bounty, o.bounty)
        && Internal.equals(mediaType, o.mediaType)
        && Internal.equals(rank, o.rank)
        && Internal.equals(pkGrade, o.pkGrade)
        && Internal.equals(avatarFrame, o.avatarFrame)
        && Internal.equals(videoFrame, o.videoFrame)
        && Internal.equals(panelFrame, o.panelFrame)
        && Internal.equals(pkMicWaveTemplateId, o.pkMicWaveTemplateId)
        && Internal.equals(pkTagTemplateId, o.pkTagTemplateId)
        && Internal.equals(winStreak, o.winStreak)
        && Internal.equals(winLevel, o.winLevel)
        && Internal.equals(appId, o.appId)
        && Internal.equals(coverUrl, o.coverUrl);
  }

  /**
   * The result is cached, so the class relies on every field being final; a message whose computed
   * hash is exactly 0 is recomputed on each call, as 0 also means not yet computed.
   */
  @Override
  public int hashCode() {
    // Reads the cache field inherited from Message.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, so field order matters:
      // swapping roomId and userId values gives a different hash.
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + nickname.hashCode();
      result = result * 37 + score.hashCode();
      // A null optional field adds 0, so with pkResult null the step becomes result * 37 + 0.
      result = result * 37 + (pkResult != null ? pkResult.hashCode() : 0);
      result = result * 37 + (mute != null ? mute.hashCode() : 0);
      result = result * 37 + (bounty != null ? bounty.hashCode() : 0);
      result = result * 37 + (mediaType != null ? mediaType.hashCode() : 0);
      result = result * 37 + (rank != null ? rank.hashCode() : 0);
      result = result * 37 + (pkGrade != null ? pkGrade.hashCode() : 0);
      result = result * 37 + (avatarFrame != null ? avatarFrame.hashCode() : 0);
      result = result * 37 + (videoFrame != null ? videoFrame.hashCode() : 0);
      result = result * 37 + (panelFrame != null ? panelFrame.hashCode() : 0);
      result = result * 37 + (pkMicWaveTemplateId != null ? pkMicWaveTemplateId.hashCode() : 0);
      result = result * 37 + (pkTagTemplateId != null ? pkTagTemplateId.hashCode() : 0);
      result = result * 37 + (winStreak != null ? winStreak.hashCode() : 0);
      result = result * 37 + (winLevel != null ? winLevel.hashCode() : 0);
      result = result * 37 + (appId != null ? appId.hashCode() : 0);
      result = result * 37 + (coverUrl != null ? coverUrl.hashCode() : 0);
      // Stored only after the whole sum is built; a racing thread at worst computes the same value
      // again.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists required fields always and optional fields only when non-null, so absent fields do not
   * appear at all.
   */
  @Override
  public String toString() {
    // Every entry starts with ", " so the first two characters can later be swapped for the class
    // name.
    StringBuilder builder = new StringBuilder();
    // roomId is always appended first, so the buffer is never empty when the prefix is replaced.
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    builder.append(", nickname=").append(nickname);
    builder.append(", score=").append(score);
    if (pkResult != null) builder.append(", pkResult=").append(pkResult);
    if (mute != null) builder.append(", mute=").append(mute);
    if (bounty != null) builder.append(", bounty=").append(bounty);
    if (mediaType != null) builder.append(", mediaType=").append(mediaType);
    if (rank != null) builder.append(", rank=").append(rank);
    if (pkGrade != null) builder.append(", pkGrade=").append(pkGrade);
    if (avatarFrame != null) builder.append(", avatarFrame=").append(avatarFrame);
    if (videoFrame != null) builder.append(", videoFrame=").append(videoFrame);
    if (panelFrame != null) builder.append(", panelFrame=").append(panelFrame);
    if (pkMicWaveTemplateId != null) builder.append(", pkMicWaveTemplateId=").append(pkMicWaveTemplateId);
    if (pkTagTemplateId != null) builder.append(", pkTagTemplateId=").append(pkTagTemplateId);
    if (winStreak != null) builder.append(", winStreak=").append(winStreak);
    if (winLevel != null) builder.append(", winLevel=").append(winLevel);
    if (appId != null) builder.append(", appId=").append(appId);
    if (coverUrl != null) builder.append(", coverUrl=").append(coverUrl);
    // Replaces the leading ", " with "AnchorInfo{" and closes the brace; with roomId 5 and userId
    // 7 the output begins "AnchorInfo{roomId=5, userId=7".
    return builder.replace(0, 2, "AnchorInfo{").append('}').toString();
  }

  /**
   * Mutable, chainable collector for one message; its fields are public and unchecked until
   * build() runs.
   */
  public static final class Builder extends Message.Builder<AnchorInfo, Builder> {
    /**
     * Required; build() throws while this is null.
     */
    public Long roomId;

    public Long userId;

    public String nickname;

    public Long score;

    /**
     * Optional fields from here on may stay null; build() passes null straight into the message.
     */
    public Integer pkResult;

    public Boolean mute;

    public Long bounty;

    public Integer mediaType;

    public Integer rank;

    public Integer pkGrade;

    public String avatarFrame;

    public String videoFrame;

    public String panelFrame;

    public Integer pkMicWaveTemplateId;

    public Integer pkTagTemplateId;

    public Integer winStreak;

    public Integer winLevel;

    public Integer appId;

    public String coverUrl;

    /**
     * Starts with every field null and no unknown fields.
     */
    public Builder() {
    }

    /**
     * 主播房间id
     */
    public Builder roomId(Long roomId) {
      // Each setter overwrites the previous value and returns this, so the last call for a field
      // wins; the decoder relies on this when a tag repeats.
      this.roomId = roomId;
      return this;
    }

    /**
     * 主播id
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 主播昵称
     */
    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * 主播分数
     */
    public Builder score(Long score) {
      this.score = score;
      return this;
    }

    /**
     * 主播pk结果
     */
    public Builder pkResult(Integer pkResult) {
      this.pkResult = pkResult;
      return this;
    }

    /**
     * 是否被静麦
     */
    public Builder mute(Boolean mute) {
      this.mute = mute;
      return this;
    }

    /**
     * 主播悬赏额
     */
    public Builder bounty(Long bounty) {
      this.bounty = bounty;
      return this;
    }

    /**
     * 主播画面媒体类型
     */
    public Builder mediaType(Integer mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    /**
     * 主播段位
     */
    public Builder rank(Integer rank) {
      this.rank = rank;
      return this;
    }

    /**
     * 主播pk等级
     */
    public Builder pkGrade(Integer pkGrade) {
      this.pkGrade = pkGrade;
      return this;
    }

    /**
     * 头像框
     */
    public Builder avatarFrame(String avatarFrame) {
      this.avatarFrame = avatarFrame;
      return this;
    }

    /**
     * 视频框
     */
    public Builder videoFrame(String videoFrame) {
      this.videoFrame = videoFrame;
      return this;
    }

    /**
     * 资料框
     */
    public Builder panelFrame(String panelFrame) {
      this.panelFrame = panelFrame;
      return this;
    }

    /**
     * pk音浪动效模板id
     */
    public Builder pkMicWaveTemplateId(Integer pkMicWaveTemplateId) {
      this.pkMicWaveTemplateId = pkMicWaveTemplateId;
      return this;
    }

    /**
     * pk标签模板id
     */
    public Builder pkTagTemplateId(Integer pkTagTemplateId) {
      this.pkTagTemplateId = pkTagTemplateId;
      return this;
    }

    /**
     * 连胜
     */
    public Builder winStreak(Integer winStreak) {
      this.winStreak = winStreak;
      return this;
    }

    /**
     * 胜出等级
     */
    public Builder winLevel(Integer winLevel) {
      this.winLevel = winLevel;
      return this;
    }

    /**
     * Sets tag 18; passing null clears it.
     */
    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    /**
     * PK画面封面地址
     */
    public Builder coverUrl(String coverUrl) {
      this.coverUrl = coverUrl;
      return this;
    }

    /**
     * The only point where required fields are enforced; the adapter's decode also ends here, so
     * input without all four fails to parse.
     */
    @Override
    public AnchorInfo build() {
      // Checks the four required fields declared with the REQUIRED label: tags 1 to 4.
      if (roomId == null
          || userId == null
          || nickname == null
          || score == null) {
        // Internal.missingRequiredFields builds the exception naming each null field; with
        // nickname and score both unset, both names appear in its message.
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId",
            nickname, "nickname",
            score, "score");
      }
      // Unknown fields added through addUnknownField or addUnknownFields are gathered into one
      // ByteString here.
      return new AnchorInfo(roomId, userId, nickname, score, pkResult, mute, bounty, mediaType, rank, pkGrade, avatarFrame, videoFrame, panelFrame, pkMicWaveTemplateId, pkTagTemplateId, winStreak, winLevel, appId, coverUrl, super.buildUnknownFields());
    }
  }

  /**
   * Translates between AnchorInfo and the protobuf wire format; encodedSize and encode must agree
   * byte for byte, because Wire sizes the output first and then writes it.
   */
  private static final class ProtoAdapter_AnchorInfo extends ProtoAdapter<AnchorInfo> {
    ProtoAdapter_AnchorInfo() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another: a
      // length prefix followed by the field bytes.
      super(FieldEncoding.LENGTH_DELIMITED, AnchorInfo.class);
    }

    @Override
    public int encodedSize(AnchorInfo value) {
      // Sums each field's key plus value size. Tags 1 to 15 take a one-byte key and tags 16 to 19
      // take two, so roomId 300 costs 3 bytes: one key byte and two varint bytes. A negative INT32
      // such as pkResult -1 takes a ten-byte varint.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.score)
          + (value.pkResult != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.pkResult) : 0)
          + (value.mute != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.mute) : 0)
          + (value.bounty != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.bounty) : 0)
          + (value.mediaType != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.mediaType) : 0)
          + (value.rank != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.rank) : 0)
          + (value.pkGrade != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.pkGrade) : 0)
          + (value.avatarFrame != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.avatarFrame) : 0)
          + (value.videoFrame != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.videoFrame) : 0)
          + (value.panelFrame != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.panelFrame) : 0)
          + (value.pkMicWaveTemplateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.pkMicWaveTemplateId) : 0)
          + (value.pkTagTemplateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.pkTagTemplateId) : 0)
          + (value.winStreak != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.winStreak) : 0)
          + (value.winLevel != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.winLevel) : 0)
          + (value.appId != null ? ProtoAdapter.INT32.encodedSizeWithTag(18, value.appId) : 0)
          + (value.coverUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.coverUrl) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, with the four required fields first and
     * unconditionally.
     */
    @Override
    public void encode(ProtoWriter writer, AnchorInfo value) throws IOException {
      // The four required fields are written without a null test, so the value must come from
      // build() or a constructor call with non-null values.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.score);
      // Optional fields are written only when non-null, which matches encodedSize skipping them.
      if (value.pkResult != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pkResult);
      }
      if (value.mute != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.mute);
      }
      if (value.bounty != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.bounty);
      }
      if (value.mediaType != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.mediaType);
      }
      if (value.rank != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 9, value.rank);
      }
      if (value.pkGrade != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 10, value.pkGrade);
      }
      if (value.avatarFrame != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.avatarFrame);
      }
      if (value.videoFrame != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.videoFrame);
      }
      if (value.panelFrame != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.panelFrame);
      }
      if (value.pkMicWaveTemplateId != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 14, value.pkMicWaveTemplateId);
      }
      if (value.pkTagTemplateId != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 15, value.pkTagTemplateId);
      }
      if (value.winStreak != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 16, value.winStreak);
      }
      if (value.winLevel != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 17, value.winLevel);
      }
      if (value.appId != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 18, value.appId);
      }
      if (value.coverUrl != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 19, value.coverUrl);
      }
      // Unknown fields go last as raw bytes that were already tagged when read, so they are
      // re-emitted unchanged.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Fills a new Builder from the stream, then calls build(), which applies the required-field
     * check.
     */
    @Override
    public AnchorInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end; it must be handed back to endMessage once
      // reading stops.
      long token = reader.beginMessage();
      // nextTag() returns -1 once this message's bytes run out, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each known tag decodes with the adapter matching its declared type and goes through
          // the builder setter, so a repeated tag keeps its last value.
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.score(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.pkResult(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.bounty(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.mediaType(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.rank(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.pkGrade(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.avatarFrame(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.videoFrame(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.panelFrame(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.pkMicWaveTemplateId(ProtoAdapter.INT32.decode(reader)); break;
          case 15: builder.pkTagTemplateId(ProtoAdapter.INT32.decode(reader)); break;
          case 16: builder.winStreak(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.winLevel(ProtoAdapter.INT32.decode(reader)); break;
          case 18: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 19: builder.coverUrl(ProtoAdapter.STRING.decode(reader)); break;
          // A tag this class does not declare is neither dropped nor rejected.
          default: {
            // The field's wire type decides how many bytes to consume: varint, fixed 32, fixed 64
            // or length-delimited.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Kept with its tag and wire type so encode can write it back unchanged.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message's scope, returning the reader to the enclosing message's position.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy with unknown fields removed; no field here is marked redacted, so all
     * nineteen known fields are kept as they are.
     */
    @Override
    public AnchorInfo redact(AnchorInfo value) {
      Builder builder = value.newBuilder();
      // Unknown bytes are dropped, since their contents cannot be inspected by this class.
      builder.clearUnknownFields();
      // build() re-runs the required-field check, so it throws only when the input itself lacked a
      // required field.
      return builder.build();
    }
  }
}
