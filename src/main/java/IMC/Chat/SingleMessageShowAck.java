/*
 * Defines an immutable protobuf message carrying a required unsigned user ID and optional peer,
 * start and end IDs, together with its Wire adapter and builder. Decoding goes tag by tag into a
 * Builder, whose build refuses a message without userId. Size calculation and encoding skip the
 * same null optional fields, and unknown tags read during decode are re-emitted after the known
 * ones. Those unknown bytes also affect equals and hashCode until redact clears them.
 */
package IMC.Chat;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SingleMessageShowAck extends Message<SingleMessageShowAck, SingleMessageShowAck.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The single adapter instance is handed to the Message superclass by the constructor, so every
   * instance serializes through it.
   */
  public static final ProtoAdapter<SingleMessageShowAck> ADAPTER = new ProtoAdapter_SingleMessageShowAck();

  /**
   * Only descriptive: decode leaves absent optional fields null instead of filling in zero.
   */
  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_PEERID = 0L;

  public static final Long DEFAULT_STARTID = 0L;

  public static final Long DEFAULT_ENDID = 0L;

  /**
   * UINT64 treats the Long as unsigned; a negative value is encoded as a ten-byte varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long peerId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long startId;

  /**
   * INT64 has no zigzag step, so any negative end value costs ten bytes on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long endId;

  public SingleMessageShowAck(Long userId, Long peerId, Long startId, Long endId) {
    this(userId, peerId, startId, endId, ByteString.EMPTY);
  }

  /**
   * userId is not checked here; building through Builder is what guarantees it is present.
   */
  public SingleMessageShowAck(Long userId, Long peerId, Long startId, Long endId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.peerId = peerId;
    this.startId = startId;
    this.endId = endId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.peerId = peerId;
    builder.startId = startId;
    builder.endId = endId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SingleMessageShowAck)) return false;
    SingleMessageShowAck o = (SingleMessageShowAck) other;
    // Required userId is compared directly; optional IDs go through Internal.equals, which treats
    // two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && userId.equals(o.userId)
        && Internal.equals(peerId, o.peerId)
        && Internal.equals(startId, o.startId)
        && Internal.equals(endId, o.endId);
  }

  @Override
  public int hashCode() {
    // A computed hash of zero cannot be told apart from the uncomputed state, so it is
    // recalculated every time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + (peerId != null ? peerId.hashCode() : 0);
      result = result * 37 + (startId != null ? startId.hashCode() : 0);
      result = result * 37 + (endId != null ? endId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Fields are joined with ", " first; replace then overwrites the leading two characters with
    // the class name, so userId=2 alone becomes SingleMessageShowAck{userId=2}.
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    if (peerId != null) builder.append(", peerId=").append(peerId);
    if (startId != null) builder.append(", startId=").append(startId);
    if (endId != null) builder.append(", endId=").append(endId);
    return builder.replace(0, 2, "SingleMessageShowAck{").append('}').toString();
  }

  private static final class ProtoAdapter_SingleMessageShowAck extends ProtoAdapter<SingleMessageShowAck> {
    ProtoAdapter_SingleMessageShowAck() {
      super(FieldEncoding.LENGTH_DELIMITED, SingleMessageShowAck.class);
    }

    @Override
    public int encodedSize(SingleMessageShowAck value) {
      // With userId=300 and nothing else this is one tag byte plus a two-byte varint, 3, plus the
      // unknown-field bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
          + (value.peerId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.peerId) : 0)
          + (value.startId != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.startId) : 0)
          + (value.endId != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.endId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SingleMessageShowAck value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.peerId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.peerId);
      }
      if (value.startId != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.startId);
      }
      if (value.endId != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.endId);
      }
      // Raw unknown bytes go last, so tags this class does not know survive a decode and
      // re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SingleMessageShowAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.peerId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.startId(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.endId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage; build then fails if tag 1 never arrived.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SingleMessageShowAck redact(SingleMessageShowAck value) {
      // Keeps every known field and removes only the unknown ones.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable, chainable accumulator whose public fields may also be assigned directly before build.
   */
  public static final class Builder extends Message.Builder<SingleMessageShowAck, Builder> {
    public Long userId;

    public Long peerId;

    public Long startId;

    public Long endId;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder peerId(Long peerId) {
      this.peerId = peerId;
      return this;
    }

    public Builder startId(Long startId) {
      this.startId = startId;
      return this;
    }

    public Builder endId(Long endId) {
      this.endId = endId;
      return this;
    }

    @Override
    public SingleMessageShowAck build() {
      // Missing userId makes build throw; peerId, startId and endId may be left null.
      if (userId == null) {
        throw Internal.missingRequiredFields(userId, "userId");
      }
      return new SingleMessageShowAck(userId, peerId, startId, endId, super.buildUnknownFields());
    }
  }
}
