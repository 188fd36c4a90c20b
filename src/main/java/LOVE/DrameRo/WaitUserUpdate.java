/*
 * Announces that a waiting user in a room joined or left the queue, as isJoin tells, in an
 * immutable protobuf message with a builder and a binary codec. A Builder collects the fields, and
 * its build() rejects a missing roomId, waitUser or isJoin. The nested adapter writes tags 1 to 4
 * in order, then any unknown fields kept from an earlier decode. Decoding feeds each tag into a
 * fresh Builder and ends in the same build() check, so input lacking a required field fails
 * instead of giving a partial message.
 */
package LOVE.DrameRo;

import LOVE.Base.WaitUser;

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
 * 排麻通知
 */
public final class WaitUserUpdate extends Message<WaitUserUpdate, WaitUserUpdate.Builder> {
  /**
   * Single shared codec; the constructors hand it to the base class, so every instance encodes and
   * decodes through it.
   */
  public static final ProtoAdapter<WaitUserUpdate> ADAPTER = new ProtoAdapter_WaitUserUpdate();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Boolean DEFAULT_ISJOIN = false;

  /**
   * Decoding leaves timeStamp null when tag 4 is absent; nothing in this class puts this default
   * in its place.
   */
  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * UINT64 writes all 64 bits as unsigned, so a negative Long takes ten bytes on the wire and
   * decodes back to the same Long.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  @WireField(
      tag = 2,
      adapter = "LOVE.Base.WaitUser#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final WaitUser waitUser;

  /**
   * 排上/下麻
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isJoin;

  /**
   * 时间戳(可选)
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  public WaitUserUpdate(Long roomId, WaitUser waitUser, Boolean isJoin, Long timeStamp) {
    // Starts with no unknown fields; build() and decode use the five-argument form so tags this
    // class does not know are carried along.
    this(roomId, waitUser, isJoin, timeStamp, ByteString.EMPTY);
  }

  public WaitUserUpdate(Long roomId, WaitUser waitUser, Boolean isJoin, Long timeStamp,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.waitUser = waitUser;
    this.isJoin = isJoin;
    this.timeStamp = timeStamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.waitUser = waitUser;
    builder.isJoin = isJoin;
    builder.timeStamp = timeStamp;
    // Unknown fields are copied as well, so an edited copy re-encodes with the extra tags it was
    // decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUserUpdate)) return false;
    WaitUserUpdate o = (WaitUserUpdate) other;
    // Required fields are compared with equals directly, relying on build() having made them
    // non-null; the optional timeStamp goes through Internal.equals, so two nulls match.
    return unknownFields().equals(o.unknownFields())
        && roomId.equals(o.roomId)
        && waitUser.equals(o.waitUser)
        && isJoin.equals(o.isJoin)
        && Internal.equals(timeStamp, o.timeStamp);
  }

  @Override
  public int hashCode() {
    // hashCode is the base class's cached field: 0 means not yet computed, so a hash that truly
    // comes out 0 is just recomputed on each call. Each field folds in as result*37 + h; for
    // example, a running value of 2 and roomId 5 give 2*37+5 = 79.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + waitUser.hashCode();
      result = result * 37 + isJoin.hashCode();
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    builder.append(", waitUser=").append(waitUser);
    builder.append(", isJoin=").append(isJoin);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    // Every part starts with ", ", so replacing the first two characters with the class name
    // gives, for example, WaitUserUpdate{roomId=5, waitUser=..., isJoin=true}.
    return builder.replace(0, 2, "WaitUserUpdate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WaitUserUpdate, Builder> {
    public Long roomId;

    public WaitUser waitUser;

    public Boolean isJoin;

    public Long timeStamp;

    public Builder() {
    }

    /**
     * 房间号
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 排麻信息
     */
    public Builder waitUser(WaitUser waitUser) {
      this.waitUser = waitUser;
      return this;
    }

    /**
     * 排上/下麻
     */
    public Builder isJoin(Boolean isJoin) {
      this.isJoin = isJoin;
      return this;
    }

    /**
     * 时间戳(可选)
     */
    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    @Override
    public WaitUserUpdate build() {
      // Only the three required fields are checked, and timeStamp may stay null; the thrown
      // exception names whichever fields are missing.
      if (roomId == null
          || waitUser == null
          || isJoin == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            waitUser, "waitUser",
            isJoin, "isJoin");
      }
      return new WaitUserUpdate(roomId, waitUser, isJoin, timeStamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUserUpdate extends ProtoAdapter<WaitUserUpdate> {
    ProtoAdapter_WaitUserUpdate() {
      super(FieldEncoding.LENGTH_DELIMITED, WaitUserUpdate.class);
    }

    @Override
    public int encodedSize(WaitUserUpdate value) {
      // Must agree with encode byte for byte: for example, roomId 5 under tag 1 is one key byte
      // plus one varint byte, 2 bytes in all, and isJoin under tag 3 is also 2 bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId)
          + WaitUser.ADAPTER.encodedSizeWithTag(2, value.waitUser)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isJoin)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUserUpdate value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      WaitUser.ADAPTER.encodeWithTag(writer, 2, value.waitUser);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isJoin);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
      // Unknown fields go last, in the raw encoded form they were read in.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUserUpdate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a repeated tag just overwrites the
      // earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.waitUser(WaitUser.ADAPTER.decode(reader)); break;
          case 3: builder.isJoin(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw by its wire type and kept, so encoding the result
            // again preserves it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if roomId, waitUser or isJoin never appeared in the input.
      return builder.build();
    }

    @Override
    public WaitUserUpdate redact(WaitUserUpdate value) {
      Builder builder = value.newBuilder();
      // The nested WaitUser is redacted by its own adapter before the unknown fields are dropped,
      // and the build() check still applies to the result.
      builder.waitUser = WaitUser.ADAPTER.redact(builder.waitUser);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
