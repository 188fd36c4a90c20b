/*
 * Wraps a single required unsigned 64-bit room number as an immutable protobuf message. A Builder
 * refuses to build without the number, and a nested adapter encodes, sizes and decodes the
 * message. Decoding fills a Builder and calls build(), so input lacking tag 1 is rejected. Any
 * other tags are kept as unknown fields and written back after roomId.
 */
package LOVE.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartLoveTime extends Message<StartLoveTime, StartLoveTime.Builder> {
  public static final ProtoAdapter<StartLoveTime> ADAPTER = new ProtoAdapter_StartLoveTime();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ROOMID = 0L;

  /**
   * 房间号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  public StartLoveTime(Long roomId) {
    this(roomId, ByteString.EMPTY);
  }

  /**
   * Does not check roomId for null, yet equals, hashCode and the adapter read it directly, relying
   * on build() having ensured it is set.
   */
  public StartLoveTime(Long roomId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartLoveTime)) return false;
    StartLoveTime o = (StartLoveTime) other;
    // Unknown fields count toward equality alongside roomId.
    return unknownFields().equals(o.unknownFields())
        && roomId.equals(o.roomId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The result is cached in the inherited hashCode field; a computed value of zero is treated
      // as uncached and recomputed each time.
      result = result * 37 + roomId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    // roomId is always appended, so dropping the leading ", " gives e.g. StartLoveTime{roomId=42}.
    return builder.replace(0, 2, "StartLoveTime{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartLoveTime, Builder> {
    public Long roomId;

    public Builder() {
    }

    /**
     * 房间号
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    @Override
    public StartLoveTime build() {
      if (roomId == null) {
        // Reached during decode() as well, so bytes without tag 1 cannot produce an instance.
        throw Internal.missingRequiredFields(roomId, "roomId");
      }
      return new StartLoveTime(roomId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartLoveTime extends ProtoAdapter<StartLoveTime> {
    ProtoAdapter_StartLoveTime() {
      super(FieldEncoding.LENGTH_DELIMITED, StartLoveTime.class);
    }

    @Override
    public int encodedSize(StartLoveTime value) {
      // For roomId 300 this is one key byte for tag 1 plus a two-byte varint, 3 bytes, plus the
      // unknown-field bytes; it must match what encode() writes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartLoveTime value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartLoveTime decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 keeps the last value read.
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are decoded raw by wire type and kept, so re-encoding writes them
            // back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StartLoveTime redact(StartLoveTime value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; roomId is kept and checked again by build().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
