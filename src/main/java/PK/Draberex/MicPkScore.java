/*
 * Holds one score entry of an on-mic PK as an immutable Wire protobuf message and converts it to
 * and from the wire format. Instances come from Builder, whose build() insists on userId and
 * score. The nested adapter writes fields 1 to 6 in tag order followed by any unknown fields kept
 * from decoding, and its decode loop fills a fresh Builder tag by tag before calling build().
 * newBuilder() and redact() go the other way, copying a message back into a Builder so it can be
 * changed or stripped and rebuilt, with the list and firstKillUser handled by UserScoreInfo's own
 * adapter.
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
import java.util.List;

import okio.ByteString;

/**
 * 麦上PK打分项
 */
public final class MicPkScore extends Message<MicPkScore, MicPkScore.Builder> {
  /**
   * Single shared codec for this type, passed to the Message superclass in the constructor, so
   * every instance is encoded through ProtoAdapter_MicPkScore.
   */
  public static final ProtoAdapter<MicPkScore> ADAPTER = new ProtoAdapter_MicPkScore();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Long DEFAULT_SCORE = 0L;

  public static final Integer DEFAULT_RANK = 0;

  /**
   * 用户uid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 用户昵称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickName;

  /**
   * 当前分值
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long score;

  /**
   * 排名
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rank;

  /**
   * Tag 5 is repeated: each list element is written as its own tag-5 entry and decode appends one
   * element per entry, so wire order is kept and an empty list writes nothing.
   */
  @WireField(
      tag = 5,
      adapter = "PK.Draberex.UserScoreInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserScoreInfo> userScoreInfos;

  /**
   * Optional nested message under tag 6; when null it is left out of the size, the encoding, the
   * hash and the string form.
   */
  @WireField(
      tag = 6,
      adapter = "PK.Draberex.UserScoreInfo#ADAPTER"
  )
  public final UserScoreInfo firstKillUser;

  public MicPkScore(Long userId, String nickName, Long score, Integer rank,
      List<UserScoreInfo> userScoreInfos, UserScoreInfo firstKillUser) {
    this(userId, nickName, score, rank, userScoreInfos, firstKillUser, ByteString.EMPTY);
  }

  public MicPkScore(Long userId, String nickName, Long score, Integer rank,
      List<UserScoreInfo> userScoreInfos, UserScoreInfo firstKillUser, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.nickName = nickName;
    this.score = score;
    this.rank = rank;
    // The list is stored as an immutable copy, so later edits to the builder's or caller's list do
    // not reach this message.
    this.userScoreInfos = Internal.immutableCopyOf("userScoreInfos", userScoreInfos);
    this.firstKillUser = firstKillUser;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nickName = nickName;
    builder.score = score;
    builder.rank = rank;
    // Gives the builder a mutable copy, so edits made through the builder, as redact does, leave
    // this message's immutable list untouched.
    builder.userScoreInfos = Internal.copyOf("userScoreInfos", userScoreInfos);
    builder.firstKillUser = firstKillUser;
    // Carries over fields the adapter did not recognise, so a rebuilt message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MicPkScore)) return false;
    MicPkScore o = (MicPkScore) other;
    // Unknown fields take part in equality, so messages with the same known fields but different
    // preserved extra bytes are unequal; userId, score and the list are dereferenced directly, the
    // optional fields go through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && userId.equals(o.userId)
        && Internal.equals(nickName, o.nickName)
        && score.equals(o.score)
        && Internal.equals(rank, o.rank)
        && userScoreInfos.equals(o.userScoreInfos)
        && Internal.equals(firstKillUser, o.firstKillUser);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message; 0 means not yet computed, so a message
    // whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for a null optional
      // field; starting from 5, a userId hash of 2 gives 5*37+2=187.
      result = result * 37 + userId.hashCode();
      result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
      result = result * 37 + score.hashCode();
      result = result * 37 + (rank != null ? rank.hashCode() : 0);
      result = result * 37 + userScoreInfos.hashCode();
      result = result * 37 + (firstKillUser != null ? firstKillUser.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " and the replace below turns the first two characters into the
    // class name, so userId=7 and score=3 alone print as MicPkScore{userId=7, score=3}.
    builder.append(", userId=").append(userId);
    if (nickName != null) builder.append(", nickName=").append(nickName);
    builder.append(", score=").append(score);
    if (rank != null) builder.append(", rank=").append(rank);
    if (!userScoreInfos.isEmpty()) builder.append(", userScoreInfos=").append(userScoreInfos);
    if (firstKillUser != null) builder.append(", firstKillUser=").append(firstKillUser);
    return builder.replace(0, 2, "MicPkScore{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MicPkScore, Builder> {
    public Long userId;

    public String nickName;

    public Long score;

    public Integer rank;

    public List<UserScoreInfo> userScoreInfos;

    public UserScoreInfo firstKillUser;

    /**
     * The list starts empty and mutable so the decoder can add elements to it directly.
     */
    public Builder() {
      userScoreInfos = Internal.newMutableList();
    }

    /**
     * 用户uid
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 用户昵称
     */
    public Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    /**
     * 当前分值
     */
    public Builder score(Long score) {
      this.score = score;
      return this;
    }

    /**
     * 排名
     */
    public Builder rank(Integer rank) {
      this.rank = rank;
      return this;
    }

    public Builder userScoreInfos(List<UserScoreInfo> userScoreInfos) {
      // Rejects a list holding null elements; the list itself is kept as given until the
      // constructor copies it at build time.
      Internal.checkElementsNotNull(userScoreInfos);
      this.userScoreInfos = userScoreInfos;
      return this;
    }

    public Builder firstKillUser(UserScoreInfo firstKillUser) {
      this.firstKillUser = firstKillUser;
      return this;
    }

    @Override
    public MicPkScore build() {
      // userId and score are the two REQUIRED fields; if either is missing no message is made and
      // the thrown exception names the missing ones.
      if (userId == null
          || score == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            score, "score");
      }
      return new MicPkScore(userId, nickName, score, rank, userScoreInfos, firstKillUser, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MicPkScore extends ProtoAdapter<MicPkScore> {
    ProtoAdapter_MicPkScore() {
      super(FieldEncoding.LENGTH_DELIMITED, MicPkScore.class);
    }

    @Override
    public int encodedSize(MicPkScore value) {
      // Must stay in step with encode(): same tags and null checks, the two required fields always
      // counted, plus the raw size of unknown fields.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
          + (value.nickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickName) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.score)
          + (value.rank != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.rank) : 0)
          + UserScoreInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.userScoreInfos)
          + (value.firstKillUser != null ? UserScoreInfo.ADAPTER.encodedSizeWithTag(6, value.firstKillUser) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MicPkScore value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.nickName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickName);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.score);
      if (value.rank != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rank);
      UserScoreInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.userScoreInfos);
      if (value.firstKillUser != null) UserScoreInfo.ADAPTER.encodeWithTag(writer, 6, value.firstKillUser);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MicPkScore decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; nextTag() returns -1 at their
      // end, which stops the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Singular setters overwrite, so if a tag appears twice the last value wins, whereas tag
          // 5 appends.
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.score(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.rank(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.userScoreInfos.add(UserScoreInfo.ADAPTER.decode(reader)); break;
          case 6: builder.firstKillUser(UserScoreInfo.ADAPTER.decode(reader)); break;
          default: {
            // Tags outside 1 to 6 are read with the raw adapter for their wire encoding and kept
            // on the builder, so they survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input lacking tag 1 or tag 3 fails here instead of yielding a partial message.
      return builder.build();
    }

    @Override
    public MicPkScore redact(MicPkScore value) {
      Builder builder = value.newBuilder();
      // Only nested messages are redacted: each list element and firstKillUser pass through
      // UserScoreInfo's redact, while this type's own scalars are copied unchanged and unknown
      // fields are dropped below.
      Internal.redactElements(builder.userScoreInfos, UserScoreInfo.ADAPTER);
      if (builder.firstKillUser != null) builder.firstKillUser = UserScoreInfo.ADAPTER.redact(builder.firstKillUser);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
