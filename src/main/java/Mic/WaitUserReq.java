/*
 * Holds the request for a group's mic waiting list as an immutable Wire protobuf message: an
 * optional user id and a required app id and group id. Callers either fill a Builder, whose
 * build() rejects a missing appId or groupId, or decode bytes through ADAPTER, whose decode feeds
 * each tag into a Builder and finishes with that same build(). Encoding writes the set fields by
 * tag and then writes back any unknown fields kept from decoding, so unrecognised data survives a
 * decode-then-encode round trip.
 */
package Mic;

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
 * 获取排麦列表
 */
public final class WaitUserReq extends Message<WaitUserReq, WaitUserReq.Builder> {
  /**
   * Single codec for this message type; the constructor hands it to Message so the base class
   * serializes instances through it.
   */
  public static final ProtoAdapter<WaitUserReq> ADAPTER = new ProtoAdapter_WaitUserReq();

  private static final long serialVersionUID = 0L;

  /**
   * Declared protobuf default; nothing here puts it in place of null, so an unset uniqueId stays
   * null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_GROUPID = 0L;

  /**
   * 用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * App id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  /**
   * 群id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  public WaitUserReq(Long uniqueId, Integer appId, Long groupId) {
    // Starts with no unknown fields, for messages built in code rather than decoded.
    this(uniqueId, appId, groupId, ByteString.EMPTY);
  }

  /**
   * Null checks on appId and groupId happen only in Builder.build(), not in this constructor.
   */
  public WaitUserReq(Long uniqueId, Integer appId, Long groupId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.groupId = groupId;
  }

  @Override
  public Builder newBuilder() {
    // Seeds a builder with every field and the unknown fields, so edits followed by build() yield
    // a changed message while this one stays as it is.
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.groupId = groupId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUserReq)) return false;
    WaitUserReq o = (WaitUserReq) other;
    // uniqueId may be null, so it uses a null-safe compare; appId and groupId are compared
    // directly because build() rejects null for them.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && groupId.equals(o.groupId);
  }

  @Override
  public int hashCode() {
    // hashCode is a field inherited from Message that caches the result; 0 means not yet computed,
    // so a message whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplying by 37 before each field makes field order matter; a null uniqueId adds 0.
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + groupId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", groupId=").append(groupId);
    // Each field adds a leading ", " and the first one is replaced by the class name. With
    // appId=5, groupId=9 and no uniqueId the result is WaitUserReq{appId=5, groupId=9}. appId is
    // always appended, so there is always a first ", " to replace.
    return builder.replace(0, 2, "WaitUserReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WaitUserReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long groupId;

    /**
     * 用户id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * App id
     */
    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 群id
     */
    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    @Override
    public WaitUserReq build() {
      // Enforces the two REQUIRED fields; uniqueId is optional and may stay null.
      if (appId == null
          || groupId == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            groupId, "groupId");
      }
      return new WaitUserReq(uniqueId, appId, groupId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUserReq extends ProtoAdapter<WaitUserReq> {
    ProtoAdapter_WaitUserReq() {
      // LENGTH_DELIMITED because an embedded message of this type is written as a length-prefixed
      // block.
      super(FieldEncoding.LENGTH_DELIMITED, WaitUserReq.class);
    }

    @Override
    public int encodedSize(WaitUserReq value) {
      // Must match encode() exactly: an absent uniqueId adds nothing, and unknown fields count at
      // their stored byte size. For example, uniqueId=300 takes a 1-byte key plus a 2-byte varint,
      // 3 bytes in all.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUserReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
      // Unknown fields go last, after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUserReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message; a tag seen twice keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire type and kept so that encode() can write them
            // back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A stream that lacks tag 2 or tag 3 fails here with the missing-field exception instead of
      // yielding a half-filled message.
      return builder.build();
    }

    @Override
    public WaitUserReq redact(WaitUserReq value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so only unknown fields are dropped; the required ids are
      // kept, so build() succeeds.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
