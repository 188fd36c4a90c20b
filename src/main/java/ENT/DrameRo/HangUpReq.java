/*
 * Immutable Wire protobuf message with a required uint64 toUserId on tag 1 and an optional uint64
 * uniqueId on tag 2. The nested Builder collects the fields, and its build() rejects a missing
 * toUserId. The nested adapter sizes, writes and reads the two tags and keeps any other tag as an
 * unknown field. It finishes decoding through build(), so input without tag 1 fails.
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

public final class HangUpReq extends Message<HangUpReq, HangUpReq.Builder> {
  public static final Long DEFAULT_TOUSERID = 0L;

  /**
   * Same 0L object as DEFAULT_TOUSERID. This class never puts either default into a field, so an
   * absent uniqueId stays null.
   */
  public static final Long DEFAULT_UNIQUEID = DEFAULT_TOUSERID;

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<HangUpReq> ADAPTER = new ProtoAdapter_HangUpReq();

  /**
   * 目标用户ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Skips the null check that Builder.build() makes on toUserId. equals and hashCode dereference
   * it, so callers must pass a non-null value.
   */
  public HangUpReq(Long toUserId, Long uniqueId) {
    this(toUserId, uniqueId, ByteString.EMPTY);
  }

  public HangUpReq(Long toUserId, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.toUserId = toUserId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.toUserId = toUserId;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HangUpReq)) return false;
    HangUpReq o = (HangUpReq) other;
    // Unknown bytes take part in equality, and toUserId is compared without a null guard because
    // it is required.
    return unknownFields().equals(o.unknownFields())
        && toUserId.equals(o.toUserId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field, with 0 meaning not yet computed. A message whose parts
    // happen to hash to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The leading ", " of the first part is replaced by "HangUpReq{", giving for example
    // HangUpReq{toUserId=5, uniqueId=7}.
    StringBuilder builder = new StringBuilder();
    builder.append(", toUserId=").append(toUserId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "HangUpReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HangUpReq, Builder> {
    public Long toUserId;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 目标用户ID
     */
    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public HangUpReq build() {
      if (toUserId == null) {
        throw Internal.missingRequiredFields(toUserId, "toUserId");
      }
      return new HangUpReq(toUserId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HangUpReq extends ProtoAdapter<HangUpReq> {
    ProtoAdapter_HangUpReq() {
      super(FieldEncoding.LENGTH_DELIMITED, HangUpReq.class);
    }

    @Override
    public int encodedSize(HangUpReq value) {
      // toUserId is always counted, and uniqueId only when non-null. The total must equal what
      // encode writes, because it becomes the length prefix when this message is nested.
      return UINT64.encodedSizeWithTag(1, value.toUserId)
          + (value.uniqueId != null ? UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HangUpReq value) throws IOException {
      // Writes tag 1, then tag 2 if set, then the preserved unknown bytes unchanged.
      UINT64.encodeWithTag(writer, 1, value.toUserId);
      if (value.uniqueId != null) UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HangUpReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag reports -1 at the end of this message's bytes. A repeated tag
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.toUserId(UINT64.decode(reader)); break;
          case 2: builder.uniqueId(UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A missing tag 1 makes build() throw here, so the decode fails instead of returning a
      // message with a null toUserId.
      return builder.build();
    }

    @Override
    public HangUpReq redact(HangUpReq value) {
      // Neither field is redacted, so the copy differs from value only by having no unknown
      // fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
