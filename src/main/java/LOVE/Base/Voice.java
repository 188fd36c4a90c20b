/*
 * Immutable protobuf message for one seat's voice state: a user id, a seat number and a speaking
 * flag, each nullable so that an absent field is kept apart from zero or false. Instances come
 * from Builder, and ProtoAdapter_Voice turns them into and out of wire bytes. Any tag other than 1
 * to 3 is kept as raw unknown bytes that travel through newBuilder, equals, hashCode and
 * re-encoding.
 */
package LOVE.Base;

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
 * Voice state of one mic seat in the LOVE room.
 */
public final class Voice extends Message<Voice, Voice.Builder> {
  public static final ProtoAdapter<Voice> ADAPTER = new ProtoAdapter_Voice();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values for the three fields; the decoder below never assigns them, so a field missing
   * from the bytes stays null.
   */
  public static final Long DEFAULT_USERID = 0L;
  public static final Integer DEFAULT_MICNO = 0;
  public static final Boolean DEFAULT_ISVOICE = false;

  /**
   * 用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long userId;

  /**
   * 麦位
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  /**
   * 是否正在说话
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isVoice;

  public Voice(Long userId, Integer micNo, Boolean isVoice) {
    this(userId, micNo, isVoice, ByteString.EMPTY);
  }

  /**
   * unknownFields holds bytes for tags this class does not know, so they survive a decode and
   * re-encode; the three-argument form passes ByteString.EMPTY.
   */
  public Voice(Long userId, Integer micNo, Boolean isVoice, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.micNo = micNo;
    this.isVoice = isVoice;
  }

  /**
   * Copies every field and the unknown bytes, so building the returned builder unchanged gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.micNo = micNo;
    builder.isVoice = isVoice;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Voice)) return false;
    Voice o = (Voice) other;
    // Unknown bytes count toward equality, so two seats with the same user, seat and flag differ
    // if one carries extra fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(isVoice, o.isVoice);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, and 0 means not yet computed, so a hash that
    // works out to 0 is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (isVoice != null ? isVoice.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (isVoice != null) builder.append(", isVoice=").append(isVoice);
    // Each present field adds a leading ", ", and replacing the first two characters turns it into
    // the prefix: userId 5 and micNo 2 give Voice{userId=5, micNo=2}; with all fields null the
    // empty buffer gives Voice{}.
    return builder.replace(0, 2, "Voice{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Voice, Builder> {
    public Long userId;
    public Integer micNo;
    public Boolean isVoice;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    public Builder isVoice(Boolean isVoice) {
      this.isVoice = isVoice;
      return this;
    }

    @Override
    public Voice build() {
      return new Voice(userId, micNo, isVoice, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Voice extends ProtoAdapter<Voice> {
    ProtoAdapter_Voice() {
      super(FieldEncoding.LENGTH_DELIMITED, Voice.class);
    }

    @Override
    public int encodedSize(Voice value) {
      // Must match what encode writes. For example, userId 300 costs 1 tag byte plus 2 varint
      // bytes, micNo 2 costs 2 and isVoice costs 2, so 7 bytes before unknown fields; a negative
      // micNo takes a 10-byte varint.
      return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0)
          + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.micNo) : 0)
          + (value.isVoice != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isVoice) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Voice value) throws IOException {
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.micNo);
      if (value.isVoice != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isVoice);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Voice decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; a tag seen twice keeps the later
      // value, since the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.isVoice(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire type and stored raw, so fields from newer
            // senders are not dropped.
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
    public Voice redact(Voice value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; userId, micNo and isVoice are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
