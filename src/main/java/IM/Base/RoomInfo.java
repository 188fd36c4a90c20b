/*
 * Holds five required values: a 64-bit unsigned number, three 32-bit unsigned numbers and a
 * string. It is a Wire protobuf message under tags 1, 2, 3, 5 and 6. A Builder collects the values
 * and build checks that all are present; newBuilder copies a message back into a Builder for
 * edits. The nested adapter encodes and decodes the tagged bytes, and any tag it does not
 * recognise is kept as an unknown field and written out again unchanged.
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

import okio.ByteString;

public final class RoomInfo extends Message<RoomInfo, RoomInfo.Builder> {
  public static final ProtoAdapter<RoomInfo> ADAPTER = new ProtoAdapter_RoomInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Builder fields begin as null, not these values, so leaving a field unset makes build throw.
   */
  public static final Long DEFAULT_USERID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final String DEFAULT_NAME = "";

  public static final Integer DEFAULT_CREATTIME = 0;

  public static final Integer DEFAULT_MEMCNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * A UINT32 in a Java Integer, so a wire value of 2^31 or more appears negative, for example
   * 4294967295 as -1.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * Tag 5 follows tag 3, and no field uses tag 4. An incoming tag 4 therefore lands in unknown
   * fields.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer creatTime;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer memCnt;

  public RoomInfo(Long userId, Integer roomId, String name, Integer creatTime, Integer memCnt) {
    this(userId, roomId, name, creatTime, memCnt, ByteString.EMPTY);
  }

  public RoomInfo(Long userId, Integer roomId, String name, Integer creatTime, Integer memCnt,
      ByteString unknownFields) {
    // No null check happens here. Only Builder.build checks that the fields are present.
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.roomId = roomId;
    this.name = name;
    this.creatTime = creatTime;
    this.memCnt = memCnt;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.roomId = roomId;
    builder.name = name;
    builder.creatTime = creatTime;
    builder.memCnt = memCnt;
    // Carries the unknown-field bytes over so that a rebuilt message keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomInfo)) return false;
    RoomInfo o = (RoomInfo) other;
    // Equal only if the unknown bytes match as well as all five fields.
    return unknownFields().equals(o.unknownFields())
        && userId.equals(o.userId)
        && roomId.equals(o.roomId)
        && name.equals(o.name)
        && creatTime.equals(o.creatTime)
        && memCnt.equals(o.memCnt);
  }

  @Override
  public int hashCode() {
    // Caches the result in the hashCode field inherited from Message. Each step is result*37 plus
    // the next field's hash, starting from the unknown bytes' hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + creatTime.hashCode();
      result = result * 37 + memCnt.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", roomId=").append(roomId);
    builder.append(", name=").append(name);
    builder.append(", creatTime=").append(creatTime);
    builder.append(", memCnt=").append(memCnt);
    // Swaps the leading ", " for the type name, giving for example RoomInfo{userId=1, roomId=2,
    // name=x, creatTime=3, memCnt=4}.
    return builder.replace(0, 2, "RoomInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomInfo, Builder> {
    public Long userId;

    public Integer roomId;

    public String name;

    public Integer creatTime;

    public Integer memCnt;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder creatTime(Integer creatTime) {
      this.creatTime = creatTime;
      return this;
    }

    public Builder memCnt(Integer memCnt) {
      this.memCnt = memCnt;
      return this;
    }

    @Override
    public RoomInfo build() {
      if (userId == null
          || roomId == null
          || name == null
          || creatTime == null
          || memCnt == null) {
        // Passes each value with its field name so that one exception can name every missing
        // field.
        throw Internal.missingRequiredFields(userId, "userId",
            roomId, "roomId",
            name, "name",
            creatTime, "creatTime",
            memCnt, "memCnt");
      }
      // buildUnknownFields packs whatever unknown fields the builder collected into the byte
      // string the message keeps.
      return new RoomInfo(userId, roomId, name, creatTime, memCnt, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomInfo extends ProtoAdapter<RoomInfo> {
    ProtoAdapter_RoomInfo() {
      // Length-delimited, because a message nested inside another is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, RoomInfo.class);
    }

    @Override
    public int encodedSize(RoomInfo value) {
      // Must match encode byte for byte. For example, userId 1 costs one tag byte and one varint
      // byte, 2 in all.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.creatTime)
          + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.memCnt)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomInfo value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.creatTime);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.memCnt);
      // Unknown bytes go last and unchanged, so fields this class does not know survive
      // re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the message end. A repeated tag overwrites the earlier
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.creatTime(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.memCnt(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // An unrecognised tag, including tag 4, is read with the raw adapter for its wire
            // encoding and stored rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any of tags 1, 2, 3, 5 or 6 was absent from the input.
      return builder.build();
    }

    @Override
    public RoomInfo redact(RoomInfo value) {
      // Redaction keeps all five values, because none is marked for redaction, and only strips
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
