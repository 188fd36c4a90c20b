/*
 * Holds one room number and a list of user ids, and turns them into protobuf bytes and back
 * through the nested adapter. Instances are immutable. Changes go through newBuilder(), which
 * copies the fields into a Builder, and build(), which makes a new message. decode() fills a
 * Builder tag by tag and then calls build(), so a payload without tag 1 fails there. Tags it does
 * not know are kept as unknown fields, and encode() writes them back after the known ones.
 */
package IM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class ForbidInfo extends Message<ForbidInfo, ForbidInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ForbidInfo> ADAPTER = new ProtoAdapter_ForbidInfo();

  public static final Integer DEFAULT_ROOMID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> userId;

  public ForbidInfo(Integer roomId, List<Long> userId) {
    this(roomId, userId, ByteString.EMPTY);
  }

  public ForbidInfo(Integer roomId, List<Long> userId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    // The list is frozen here so the message stays unchanged even if the caller, such as a
    // Builder, keeps editing the list it passed in.
    this.userId = Internal.immutableCopyOf("userId", userId);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.userId = Internal.copyOf("userId", userId);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForbidInfo)) return false;
    ForbidInfo o = (ForbidInfo) other;
    return unknownFields().equals(o.unknownFields())
        && roomId.equals(o.roomId)
        && userId.equals(o.userId);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field in the superclass, and 0 means it has not been computed yet. A
    // result that happens to be 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    if (!userId.isEmpty()) builder.append(", userId=").append(userId);
    // Every part is appended with a leading ", ", and the first two characters are then replaced
    // by the class name. For example ", roomId=7, userId=[1, 2]" becomes "ForbidInfo{roomId=7,
    // userId=[1, 2]}".
    return builder.replace(0, 2, "ForbidInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ForbidInfo, Builder> {
    public Integer roomId;

    public List<Long> userId;

    public Builder() {
      userId = Internal.newMutableList();
    }

    /**
     * required 房间号
     */
    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * repeated 用户id
     */
    public Builder userId(List<Long> userId) {
      Internal.checkElementsNotNull(userId);
      // Stores the caller's list itself, so later changes to it are still seen until build() hands
      // it to the constructor.
      this.userId = userId;
      return this;
    }

    @Override
    public ForbidInfo build() {
      if (roomId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId");
      }
      return new ForbidInfo(roomId, userId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ForbidInfo extends ProtoAdapter<ForbidInfo> {
    ProtoAdapter_ForbidInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ForbidInfo.class);
    }

    @Override
    public int encodedSize(ForbidInfo value) {
      // Must add up to exactly what encode writes. For roomId 300 and ids [1, 2], roomId takes one
      // key byte plus a two-byte varint, and each id takes its own key and a one-byte value. That
      // gives 3 + 4 = 7 bytes before unknown fields.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.roomId)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(2, value.userId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ForbidInfo value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.roomId);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 2, value.userId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ForbidInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag-2 occurrence appends one id in the order read, so duplicates are kept. A
          // repeated tag 1 simply overwrites roomId.
          case 2: builder.userId.add(ProtoAdapter.UINT64.decode(reader)); break;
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
    public ForbidInfo redact(ForbidInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; roomId and the user ids come through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
