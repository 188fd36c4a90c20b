/*
 * An immutable protobuf message built on the Wire runtime, with seven required scalar fields (tags
 * 1–7) and three optional ones (tag 8 is a nested TimeCalibration, tag 9 a bool, tag 10 a uint64).
 * Callers fill a Builder, and build() refuses to produce an instance while any required field is
 * null. The private ProtoAdapter writes the fields in tag order and appends unrecognised bytes.
 * Decoding reads tag by tag into a fresh Builder, so the same required-field check runs on parsed
 * input. newBuilder() and redact() go back through a Builder, so each derived copy is validated
 * again.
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

public final class PropUsed extends Message<PropUsed, PropUsed.Builder> {
  /**
   * The single adapter instance is handed to the Message superclass in the constructor, so
   * encoding any PropUsed goes through ProtoAdapter_PropUsed below.
   */
  public static final ProtoAdapter<PropUsed> ADAPTER = new ProtoAdapter_PropUsed();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this file reads these DEFAULT_ constants: build() and decode() never substitute
   * them, and a missing required value throws instead.
   */
  public static final Long DEFAULT_PKID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_HOMEROOMID = 0L;

  public static final Long DEFAULT_VISITORROOMID = 0L;

  public static final Integer DEFAULT_PROPID = 0;

  public static final String DEFAULT_CONTENT = "";

  public static final Boolean DEFAULT_ISTIMELIMIT = false;

  public static final Boolean DEFAULT_ISFOG = false;

  public static final Long DEFAULT_SHOWTMPID = 0L;

  /**
   * REQUIRED is enforced only by Builder.build(); the public constructors accept nulls. UINT64
   * writes a Java Long as an unsigned varint, so a negative value takes the full 10 bytes on the
   * wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long pkId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long homeRoomId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long visitorRoomId;

  /**
   * Under INT32 encoding a negative value is sign-extended to a 10-byte varint, while 0 to 127 fit
   * in one byte.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer propId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isTimeLimit;

  /**
   * The optional fields use null to mean absent: encodedSize, encode, hashCode and toString all
   * skip a null here.
   */
  @WireField(
      tag = 8,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER"
  )
  public final TimeCalibration timeCalibration;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isFog;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long showTmpId;

  public PropUsed(Long pkId, Long userId, Long homeRoomId, Long visitorRoomId, Integer propId,
      String content, Boolean isTimeLimit, TimeCalibration timeCalibration, Boolean isFog,
      Long showTmpId) {
    // Starts with no unknown fields; the overload below is the one decode reaches through build()
    // to keep unrecognised tags.
    this(pkId, userId, homeRoomId, visitorRoomId, propId, content, isTimeLimit, timeCalibration, isFog, showTmpId, ByteString.EMPTY);
  }

  public PropUsed(Long pkId, Long userId, Long homeRoomId, Long visitorRoomId, Integer propId,
      String content, Boolean isTimeLimit, TimeCalibration timeCalibration, Boolean isFog,
      Long showTmpId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pkId = pkId;
    this.userId = userId;
    this.homeRoomId = homeRoomId;
    this.visitorRoomId = visitorRoomId;
    this.propId = propId;
    this.content = content;
    this.isTimeLimit = isTimeLimit;
    this.timeCalibration = timeCalibration;
    this.isFog = isFog;
    this.showTmpId = showTmpId;
  }

  /**
   * Copies every field plus the unknown fields so that a modified copy can be built. The nested
   * TimeCalibration is shared by reference, which is sound because messages are immutable.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pkId = pkId;
    builder.userId = userId;
    builder.homeRoomId = homeRoomId;
    builder.visitorRoomId = visitorRoomId;
    builder.propId = propId;
    builder.content = content;
    builder.isTimeLimit = isTimeLimit;
    builder.timeCalibration = timeCalibration;
    builder.isFog = isFog;
    builder.showTmpId = showTmpId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropUsed)) return false;
    PropUsed o = (PropUsed) other;
    // The required fields are compared with a plain equals on the assumption that they are
    // non-null, as build() guarantees. The optional fields go through Internal.equals so that two
    // absent values compare equal.
    return unknownFields().equals(o.unknownFields())
        && pkId.equals(o.pkId)
        && userId.equals(o.userId)
        && homeRoomId.equals(o.homeRoomId)
        && visitorRoomId.equals(o.visitorRoomId)
        && propId.equals(o.propId)
        && content.equals(o.content)
        && isTimeLimit.equals(o.isTimeLimit)
        && Internal.equals(timeCalibration, o.timeCalibration)
        && Internal.equals(isFog, o.isFog)
        && Internal.equals(showTmpId, o.showTmpId);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really is 0 is recomputed on every call. An absent optional field adds 0 to the
    // 37-multiplier chain.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + pkId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + homeRoomId.hashCode();
      result = result * 37 + visitorRoomId.hashCode();
      result = result * 37 + propId.hashCode();
      result = result * 37 + content.hashCode();
      result = result * 37 + isTimeLimit.hashCode();
      result = result * 37 + (timeCalibration != null ? timeCalibration.hashCode() : 0);
      result = result * 37 + (isFog != null ? isFog.hashCode() : 0);
      result = result * 37 + (showTmpId != null ? showTmpId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with ", ", and the final replace swaps the first two characters for the
    // class prefix. For example ", pkId=5, userId=9" becomes "PropUsed{pkId=5, userId=9}".
    builder.append(", pkId=").append(pkId);
    builder.append(", userId=").append(userId);
    builder.append(", homeRoomId=").append(homeRoomId);
    builder.append(", visitorRoomId=").append(visitorRoomId);
    builder.append(", propId=").append(propId);
    builder.append(", content=").append(content);
    builder.append(", isTimeLimit=").append(isTimeLimit);
    if (timeCalibration != null) builder.append(", timeCalibration=").append(timeCalibration);
    if (isFog != null) builder.append(", isFog=").append(isFog);
    if (showTmpId != null) builder.append(", showTmpId=").append(showTmpId);
    return builder.replace(0, 2, "PropUsed{").append('}').toString();
  }

  /**
   * A mutable, non-thread-safe accumulator whose public fields can be set directly or through the
   * chaining setters; nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<PropUsed, Builder> {
    public Long pkId;

    public Long userId;

    public Long homeRoomId;

    public Long visitorRoomId;

    public Integer propId;

    public String content;

    public Boolean isTimeLimit;

    public TimeCalibration timeCalibration;

    public Boolean isFog;

    public Long showTmpId;

    public Builder() {
    }

    public Builder pkId(Long pkId) {
      this.pkId = pkId;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder homeRoomId(Long homeRoomId) {
      this.homeRoomId = homeRoomId;
      return this;
    }

    public Builder visitorRoomId(Long visitorRoomId) {
      this.visitorRoomId = visitorRoomId;
      return this;
    }

    public Builder propId(Integer propId) {
      this.propId = propId;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder isTimeLimit(Boolean isTimeLimit) {
      this.isTimeLimit = isTimeLimit;
      return this;
    }

    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    public Builder isFog(Boolean isFog) {
      this.isFog = isFog;
      return this;
    }

    public Builder showTmpId(Long showTmpId) {
      this.showTmpId = showTmpId;
      return this;
    }

    @Override
    public PropUsed build() {
      // If any one of the seven required fields is still null, the exception names every missing
      // one at once. The three optional fields may stay null.
      if (pkId == null
          || userId == null
          || homeRoomId == null
          || visitorRoomId == null
          || propId == null
          || content == null
          || isTimeLimit == null) {
        throw Internal.missingRequiredFields(pkId, "pkId",
            userId, "userId",
            homeRoomId, "homeRoomId",
            visitorRoomId, "visitorRoomId",
            propId, "propId",
            content, "content",
            isTimeLimit, "isTimeLimit");
      }
      // buildUnknownFields() gathers whatever addUnknownField (from decode) or addUnknownFields
      // (from newBuilder) stored.
      return new PropUsed(pkId, userId, homeRoomId, visitorRoomId, propId, content, isTimeLimit, timeCalibration, isFog, showTmpId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PropUsed extends ProtoAdapter<PropUsed> {
    ProtoAdapter_PropUsed() {
      // LENGTH_DELIMITED is the wire type used when this message is embedded as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, PropUsed.class);
    }

    @Override
    public int encodedSize(PropUsed value) {
      // The total has to match exactly what encode writes, because the writer relies on it for the
      // length prefix when embedding. For example, tag 1 with value 300 is 1 key byte plus 2
      // varint bytes, and tag 7 is 1 key byte plus 1 byte.
      return UINT64.encodedSizeWithTag(1, value.pkId)
          + UINT64.encodedSizeWithTag(2, value.userId)
          + UINT64.encodedSizeWithTag(3, value.homeRoomId)
          + UINT64.encodedSizeWithTag(4, value.visitorRoomId)
          + INT32.encodedSizeWithTag(5, value.propId)
          + STRING.encodedSizeWithTag(6, value.content)
          + BOOL.encodedSizeWithTag(7, value.isTimeLimit)
          + (value.timeCalibration != null ? TimeCalibration.ADAPTER.encodedSizeWithTag(8, value.timeCalibration) : 0)
          + (value.isFog != null ? BOOL.encodedSizeWithTag(9, value.isFog) : 0)
          + (value.showTmpId != null ? UINT64.encodedSizeWithTag(10, value.showTmpId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PropUsed value) throws IOException {
      // Required fields are written unconditionally in ascending tag order. The optional ones are
      // written only when non-null, and unknown fields go last as raw bytes.
      UINT64.encodeWithTag(writer, 1, value.pkId);
      UINT64.encodeWithTag(writer, 2, value.userId);
      UINT64.encodeWithTag(writer, 3, value.homeRoomId);
      UINT64.encodeWithTag(writer, 4, value.visitorRoomId);
      INT32.encodeWithTag(writer, 5, value.propId);
      STRING.encodeWithTag(writer, 6, value.content);
      BOOL.encodeWithTag(writer, 7, value.isTimeLimit);
      if (value.timeCalibration != null) {
        TimeCalibration.ADAPTER.encodeWithTag(writer, 8, value.timeCalibration);
      }
      if (value.isFog != null) {
        BOOL.encodeWithTag(writer, 9, value.isFog);
      }
      if (value.showTmpId != null) {
        UINT64.encodeWithTag(writer, 10, value.showTmpId);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PropUsed decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The beginMessage/endMessage token bounds the read to this message's bytes, and nextTag
      // returns -1 once those bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears twice calls the setter twice, so the last value read wins.
          case 1: builder.pkId(UINT64.decode(reader)); break;
          case 2: builder.userId(UINT64.decode(reader)); break;
          case 3: builder.homeRoomId(UINT64.decode(reader)); break;
          case 4: builder.visitorRoomId(UINT64.decode(reader)); break;
          case 5: builder.propId(INT32.decode(reader)); break;
          case 6: builder.content(STRING.decode(reader)); break;
          case 7: builder.isTimeLimit(BOOL.decode(reader)); break;
          case 8: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          case 9: builder.isFog(BOOL.decode(reader)); break;
          case 10: builder.showTmpId(UINT64.decode(reader)); break;
          // An unrecognised tag is kept together with its wire encoding so that re-encoding the
          // message reproduces it unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // This throws if the input lacked any of tags 1–7, so truncated or partial payloads fail
      // here rather than yielding nulls.
      return builder.build();
    }

    @Override
    public PropUsed redact(PropUsed value) {
      // None of this message's own fields is marked as redacted, so the scalars pass through as
      // they are. Only the nested message is redacted in turn, and the unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.timeCalibration != null) builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
