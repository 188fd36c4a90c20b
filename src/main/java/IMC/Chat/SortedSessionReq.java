/*
 * Holds a request for a sorted list of sessions: a user id, a type, an index, a size and a sync
 * id, all five required and encoded as protocol buffers through the Wire runtime. Messages are
 * immutable and are changed through newBuilder() and Builder.build(), which refuses to create one
 * unless every field is set. The nested adapter writes the fields in tag order and decodes by
 * filling a Builder, so decoded and hand-built requests pass the same required-field check.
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

public final class SortedSessionReq extends Message<SortedSessionReq, SortedSessionReq.Builder> {
  public static final ProtoAdapter<SortedSessionReq> ADAPTER = new ProtoAdapter_SortedSessionReq();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not read in this class; an unset field stays null in the Builder,
   * and build() rejects it.
   */
  public static final Long DEFAULT_USERID = 0L;

  public static final Integer DEFAULT_TYPE = 0;

  public static final Integer DEFAULT_INDEX = 0;

  public static final Integer DEFAULT_SIZE = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * The value is unsigned 64-bit on the wire but is held in a signed Long, so values above
   * Long.MAX_VALUE read back as negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer type;

  /**
   * INT32 is written as a plain varint, so a negative index takes ten bytes on the wire rather
   * than one to five.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer index;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer size;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  public SortedSessionReq(Long userId, Integer type, Integer index, Integer size, Long uniqueId) {
    // Passing ByteString.EMPTY means a request built this way has no unknown fields to carry.
    this(userId, type, index, size, uniqueId, ByteString.EMPTY);
  }

  public SortedSessionReq(Long userId, Integer type, Integer index, Integer size, Long uniqueId,
      ByteString unknownFields) {
    // The values are stored as passed; unlike the Builder path, no required-field check happens
    // here.
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.type = type;
    this.index = index;
    this.size = size;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.type = type;
    builder.index = index;
    builder.size = size;
    builder.uniqueId = uniqueId;
    // Copying the unknown fields lets a rebuilt request re-encode them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SortedSessionReq)) return false;
    SortedSessionReq o = (SortedSessionReq) other;
    // Each of the five fields is compared with equals, after the unknown fields.
    return unknownFields().equals(o.unknownFields())
        && userId.equals(o.userId)
        && type.equals(o.type)
        && index.equals(o.index)
        && size.equals(o.size)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not computed; each field
    // folds in as result * 37 + its hash, in declaration order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + index.hashCode();
      result = result * 37 + size.hashCode();
      result = result * 37 + uniqueId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", type=").append(type);
    builder.append(", index=").append(index);
    builder.append(", size=").append(size);
    builder.append(", uniqueId=").append(uniqueId);
    // The leading ", " is replaced by the class name, for example "SortedSessionReq{userId=1,
    // type=0, index=0, size=20, uniqueId=7}".
    return builder.replace(0, 2, "SortedSessionReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SortedSessionReq, Builder> {
    public Long userId;

    public Integer type;

    public Integer index;

    public Integer size;

    public Long uniqueId;

    /**
     * Every field starts as null and must be assigned before build().
     */
    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    public Builder size(Integer size) {
      this.size = size;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public SortedSessionReq build() {
      // One missing field fails the whole build, and the exception names every field that is still
      // null.
      if (userId == null
          || type == null
          || index == null
          || size == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            type, "type",
            index, "index",
            size, "size",
            uniqueId, "uniqueId");
      }
      return new SortedSessionReq(userId, type, index, size, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SortedSessionReq extends ProtoAdapter<SortedSessionReq> {
    ProtoAdapter_SortedSessionReq() {
      super(FieldEncoding.LENGTH_DELIMITED, SortedSessionReq.class);
    }

    @Override
    public int encodedSize(SortedSessionReq value) {
      // The size must agree with encode, and every field is always counted. For userId 1, type 0,
      // index 0, size 20, uniqueId 7 and no unknown fields, each field takes one key byte and one
      // value byte, so the total is 10 bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.type)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.index)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.size)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SortedSessionReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.index);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.size);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      // Unknown fields are appended after tags 1 to 5, exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SortedSessionReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading continues until nextTag returns -1; a tag that appears again overwrites its
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.index(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.size(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // Tags outside 1 to 5 are decoded by their raw encoding and kept as unknown fields
          // rather than rejected.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // This throws through build() if any of the five tags never appeared.
      return builder.build();
    }

    @Override
    public SortedSessionReq redact(SortedSessionReq value) {
      Builder builder = value.newBuilder();
      // No field is marked as redacted, so redaction only strips the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
