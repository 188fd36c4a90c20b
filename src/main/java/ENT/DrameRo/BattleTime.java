/*
 * Carries three unsigned 64-bit timing values for a battle as an immutable protobuf message,
 * encoded and decoded through the Wire runtime; BattleInfo embeds it as its tag-3 field. Builder
 * holds the values while they are set, and build() freezes them together with any unrecognised
 * fields. newBuilder() copies them back out for editing. The nested ADAPTER reads and writes the
 * three fields as varints and keeps unknown tags so they round-trip.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BattleTime extends Message<BattleTime, BattleTime.Builder> {
  public static final ProtoAdapter<BattleTime> ADAPTER = new ProtoAdapter_BattleTime();

  private static final long serialVersionUID = 0L;

  /**
   * A missing field decodes as null, not as this 0. Presence is judged by null, so an explicitly
   * set 0 is still encoded.
   */
  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_TOTALTIME = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long startTime;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long totalTime;

  /**
   * Differs from startTime and totalTime only by its tag; the code attaches no unit to the three
   * values and no relation between them.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  public BattleTime(Long startTime, Long totalTime, Long timestamp) {
    this(startTime, totalTime, timestamp, ByteString.EMPTY);
  }

  public BattleTime(Long startTime, Long totalTime, Long timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.startTime = startTime;
    this.totalTime = totalTime;
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.startTime = startTime;
    builder.totalTime = totalTime;
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BattleTime)) return false;
    BattleTime o = (BattleTime) other;
    // Comparison covers unknown fields too, and Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(totalTime, o.totalTime)
        && Internal.equals(timestamp, o.timestamp);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed. Fields are
    // folded in order with multiplier 37, so swapping the startTime and totalTime values normally
    // gives a different hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (totalTime != null ? totalTime.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (totalTime != null) builder.append(", totalTime=").append(totalTime);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    // Each present field adds ", name=value", and the first two characters are then replaced by
    // "BattleTime{". So a message with only totalTime=5 prints as "BattleTime{totalTime=5}".
    return builder.replace(0, 2, "BattleTime{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BattleTime, Builder> {
    public Long startTime;

    public Long totalTime;

    public Long timestamp;

    public Builder() {
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public BattleTime build() {
      return new BattleTime(startTime, totalTime, timestamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BattleTime extends ProtoAdapter<BattleTime> {
    ProtoAdapter_BattleTime() {
      super(FieldEncoding.LENGTH_DELIMITED, BattleTime.class);
    }

    @Override
    public int encodedSize(BattleTime value) {
      // An explicit 0 still costs 2 bytes (the tag plus a one-byte varint). A value of 2^63 or
      // above reads as a negative Long and takes the full 10-byte varint plus the tag.
      return (value.startTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.startTime) : 0)
          + (value.totalTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.totalTime) : 0)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.timestamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BattleTime value) throws IOException {
      if (value.startTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.startTime);
      if (value.totalTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.totalTime);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.timestamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BattleTime decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag signals the end of this message with -1. A repeated tag overwrites the
      // previous value, and endMessage(token) closes the scope opened by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.startTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.totalTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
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
    public BattleTime redact(BattleTime value) {
      // No field of this message is redacted; the result only loses its unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
