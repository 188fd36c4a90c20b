/*
 * Immutable protobuf message with three signed 64-bit times: a start, a total duration and a
 * current time stamp, each nullable. Builder assembles instances, and ProtoAdapter_TimeCalibration
 * reads and writes them as tags 1 to 3 while keeping any other tags as raw unknown bytes. No
 * arithmetic is done on the times here, so their units and how they combine are up to the reading
 * code.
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
 * Server time of a PK stage, from which the client counts down.
 */
public final class TimeCalibration extends Message<TimeCalibration, TimeCalibration.Builder> {
  public static final ProtoAdapter<TimeCalibration> ADAPTER = new ProtoAdapter_TimeCalibration();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values for the three times; decode never assigns them, so an absent time stays null.
   */
  public static final Long DEFAULT_STARTTIME = 0L;
  public static final Long DEFAULT_TOTALTIME = 0L;
  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * 开始时间
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long startTime;

  /**
   * 持续总时间
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long totalTime;

  /**
   * 当前时间
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timeStamp;

  public TimeCalibration(Long startTime, Long totalTime, Long timeStamp) {
    this(startTime, totalTime, timeStamp, ByteString.EMPTY);
  }

  /**
   * Any of the three times may be null; unknownFields keeps unrecognised tags so that re-encoding
   * reproduces them.
   */
  public TimeCalibration(Long startTime, Long totalTime, Long timeStamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.startTime = startTime;
    this.totalTime = totalTime;
    this.timeStamp = timeStamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.startTime = startTime;
    builder.totalTime = totalTime;
    builder.timeStamp = timeStamp;
    // Carrying the unknown bytes over keeps them through a rebuild that changes only one time.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TimeCalibration)) return false;
    TimeCalibration o = (TimeCalibration) other;
    // Unknown bytes count toward equality along with the three times, each compared null-safely.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(totalTime, o.totalTime)
        && Internal.equals(timeStamp, o.timeStamp);
  }

  @Override
  public int hashCode() {
    // A zero cached value means not computed yet, so the hash is built once from the unknown bytes
    // and then the three times in order.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (totalTime != null ? totalTime.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (totalTime != null) builder.append(", totalTime=").append(totalTime);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    // startTime 100 and totalTime 60 with no timeStamp give TimeCalibration{startTime=100,
    // totalTime=60}; the replace strips the first ", ".
    return builder.replace(0, 2, "TimeCalibration{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TimeCalibration, Builder> {
    public Long startTime;
    public Long totalTime;
    public Long timeStamp;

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

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    @Override
    public TimeCalibration build() {
      return new TimeCalibration(startTime, totalTime, timeStamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TimeCalibration extends ProtoAdapter<TimeCalibration> {
    ProtoAdapter_TimeCalibration() {
      super(FieldEncoding.LENGTH_DELIMITED, TimeCalibration.class);
    }

    @Override
    public int encodedSize(TimeCalibration value) {
      // INT64 sizes vary with the value: 1000 costs 1 tag byte plus 2 varint bytes, 0 costs 2, and
      // any negative time costs 1 + 10 = 11.
      return (value.startTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.startTime) : 0)
          + (value.totalTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.totalTime) : 0)
          + (value.timeStamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.timeStamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TimeCalibration value) throws IOException {
      // A time set to 0 is still written, since only null is skipped, so a present 0 stays
      // distinct from an absent field after a round trip.
      if (value.startTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.startTime);
      if (value.totalTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.totalTime);
      if (value.timeStamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timeStamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TimeCalibration decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1; a repeated tag overwrites the earlier value in the
      // builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.startTime(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.totalTime(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.timeStamp(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so
            // fields from newer senders are not lost.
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
    public TimeCalibration redact(TimeCalibration value) {
      Builder builder = value.newBuilder();
      // Only the unknown bytes are cleared; all three times are kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
