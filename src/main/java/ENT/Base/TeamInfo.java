/*
 * Defines an immutable protobuf message with three optional numeric fields, each possibly null,
 * together with its Builder and binary adapter. There are no required fields, so build() never
 * throws, and decoding empty input gives a message whose fields are all null. Each field uses a
 * different varint form: score is unsigned, totalScore is zigzag-signed and weaponLevel is plain
 * signed 32-bit. encode, encodedSize and decode must use the same adapter for each tag, or values
 * would be misread.
 */
package ENT.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TeamInfo extends Message<TeamInfo, TeamInfo.Builder> {

  public static final ProtoAdapter<TeamInfo> ADAPTER = new ProtoAdapter_TeamInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied automatically; a field absent from the input stays null.
   */
  public static final Long DEFAULT_SCORE = 0L;

  public static final Long DEFAULT_TOTALSCORE = 0L;

  public static final Integer DEFAULT_WEAPONLEVEL = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long score;

  /**
   * SINT64 zigzag-encodes the value, so small negatives stay short: -1 maps to 1 and takes one
   * byte.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long totalScore;

  /**
   * INT32 sign-extends negatives to ten varint bytes, so -1 costs 11 bytes including its tag.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer weaponLevel;

  public TeamInfo(Long score, Long totalScore, Integer weaponLevel) {
    this(score, totalScore, weaponLevel, ByteString.EMPTY);
  }

  public TeamInfo(Long score, Long totalScore, Integer weaponLevel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.score = score;
    this.totalScore = totalScore;
    this.weaponLevel = weaponLevel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.score = score;
    builder.totalScore = totalScore;
    builder.weaponLevel = weaponLevel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TeamInfo)) return false;
    TeamInfo o = (TeamInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(score, o.score)
        && Internal.equals(totalScore, o.totalScore)
        && Internal.equals(weaponLevel, o.weaponLevel);
  }

  @Override
  public int hashCode() {
    // Cached in the base class, where 0 signals not yet computed, so a true hash of 0 is simply
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (totalScore != null ? totalScore.hashCode() : 0);
      result = result * 37 + (weaponLevel != null ? weaponLevel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (score != null) builder.append(", score=").append(score);
    if (totalScore != null) builder.append(", totalScore=").append(totalScore);
    if (weaponLevel != null) builder.append(", weaponLevel=").append(weaponLevel);
    // With every field null the StringBuilder is empty, and replace clamps the end index to the
    // length, so the result is "TeamInfo{}".
    return builder.replace(0, 2, "TeamInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TeamInfo, Builder> {
    public Long score;

    public Long totalScore;

    public Integer weaponLevel;

    public Builder() {
    }

    public Builder score(Long score) {
      this.score = score;
      return this;
    }

    public Builder totalScore(Long totalScore) {
      this.totalScore = totalScore;
      return this;
    }

    public Builder weaponLevel(Integer weaponLevel) {
      this.weaponLevel = weaponLevel;
      return this;
    }

    @Override
    public TeamInfo build() {
      // Has no required-field check, so any combination of nulls is accepted.
      return new TeamInfo(score, totalScore, weaponLevel, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TeamInfo extends ProtoAdapter<TeamInfo> {
    ProtoAdapter_TeamInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TeamInfo.class);
    }

    @Override
    public int encodedSize(TeamInfo value) {
      // Null fields add nothing. For score 5, totalScore -1 and weaponLevel 2, each field takes a
      // 1-byte key plus a 1-byte varint, so the size is 6 plus the unknown bytes.
      return (value.score != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.score) : 0)
          + (value.totalScore != null ? ProtoAdapter.SINT64.encodedSizeWithTag(2, value.totalScore) : 0)
          + (value.weaponLevel != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.weaponLevel) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TeamInfo value) throws IOException {
      if (value.score != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.score);
      if (value.totalScore != null) ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.totalScore);
      if (value.weaponLevel != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.weaponLevel);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TeamInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1. A repeated tag overwrites the earlier value, so the last
      // one wins, and unrecognized tags are kept as unknown fields for re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.score(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.totalScore(ProtoAdapter.SINT64.decode(reader)); break;
          case 3: builder.weaponLevel(ProtoAdapter.INT32.decode(reader)); break;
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

    @Override
    public TeamInfo redact(TeamInfo value) {
      // Strips only the unknown fields; the three known values are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
