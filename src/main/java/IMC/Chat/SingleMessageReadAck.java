/*
 * Defines an immutable protobuf message with a required unsigned user ID and optional peer, start
 * and end IDs, along with the Wire adapter that serializes it and a builder that assembles it. The
 * adapter decodes tags into a Builder, and the Builder's build checks that userId is present.
 * encodedSize and encode must skip the same null fields so that the size matches the bytes
 * written. Unrecognised tags are kept as unknown fields, carried through newBuilder and
 * re-encoding, and counted by equals and hashCode; redact drops them.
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

public final class SingleMessageReadAck extends Message<SingleMessageReadAck, SingleMessageReadAck.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SingleMessageReadAck> ADAPTER = new ProtoAdapter_SingleMessageReadAck();

  /**
   * Decode never applies these defaults: an optional field missing from the input stays null on
   * the built message.
   */
  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_PEERID = 0L;

  public static final Long DEFAULT_STARTID = 0L;

  public static final Long DEFAULT_ENDID = 0L;

  /**
   * Unsigned varint, so a negative Long is written as its full 64-bit pattern and takes ten bytes.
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

  /**
   * Signed INT64 varint: -1 costs ten bytes plus one tag byte, eleven in all, while 1 costs two.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long startId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long endId;

  /**
   * Starts with no unknown fields; neither constructor null-checks userId, only Builder.build
   * does.
   */
  public SingleMessageReadAck(Long userId, Long peerId, Long startId, Long endId) {
    this(userId, peerId, startId, endId, ByteString.EMPTY);
  }

  public SingleMessageReadAck(Long userId, Long peerId, Long startId, Long endId,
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
    if (!(other instanceof SingleMessageReadAck)) return false;
    SingleMessageReadAck o = (SingleMessageReadAck) other;
    // userId uses plain equals since it is required; the optional fields use Internal.equals so
    // two nulls match; differing unknown bytes make otherwise equal messages unequal.
    return unknownFields().equals(o.unknownFields())
        && userId.equals(o.userId)
        && Internal.equals(peerId, o.peerId)
        && Internal.equals(startId, o.startId)
        && Internal.equals(endId, o.endId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where zero means not yet computed, so a hash that
    // really comes out as zero is recomputed on each call.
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
    // Each present field is appended with a leading ", ", then replace swaps those first two
    // characters for the class name: userId=5, peerId=7 gives SingleMessageReadAck{userId=5,
    // peerId=7}.
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    if (peerId != null) builder.append(", peerId=").append(peerId);
    if (startId != null) builder.append(", startId=").append(startId);
    if (endId != null) builder.append(", endId=").append(endId);
    return builder.replace(0, 2, "SingleMessageReadAck{").append('}').toString();
  }

  private static final class ProtoAdapter_SingleMessageReadAck extends ProtoAdapter<SingleMessageReadAck> {
    ProtoAdapter_SingleMessageReadAck() {
      super(FieldEncoding.LENGTH_DELIMITED, SingleMessageReadAck.class);
    }

    @Override
    public int encodedSize(SingleMessageReadAck value) {
      // Must match encode field for field: userId=1 alone costs one tag byte plus one value byte,
      // 2, plus the unknown-field byte count.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
          + (value.peerId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.peerId) : 0)
          + (value.startId != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.startId) : 0)
          + (value.endId != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.endId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SingleMessageReadAck value) throws IOException {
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
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SingleMessageReadAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a tag seen twice keeps its last value
      // because the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.peerId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.startId(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.endId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored on the
            // builder instead of being discarded.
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
    public SingleMessageReadAck redact(SingleMessageReadAck value) {
      // Drops only unknown fields; all four known fields are kept, since none is marked redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SingleMessageReadAck, Builder> {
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
    public SingleMessageReadAck build() {
      // Throws the exception from Internal.missingRequiredFields when userId was never set;
      // optional fields may stay null.
      if (userId == null) {
        throw Internal.missingRequiredFields(userId, "userId");
      }
      return new SingleMessageReadAck(userId, peerId, startId, endId, super.buildUnknownFields());
    }
  }
}
