/*
 * Holds an immutable request to reject an invitation, with an optional unsigned 64-bit uniqueId
 * and required appId, uid and toUid, and converts it to and from protobuf bytes. Builder collects
 * the values, and build() refuses to create a message unless all three required fields are set.
 * The nested adapter decodes into a Builder and finishes with build(), so decoded input passes the
 * same check. Unknown tags survive decode and are appended on encode.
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
 * 拒绝邀请请求
 */
public final class InviteRejectReq extends Message<InviteRejectReq, InviteRejectReq.Builder> {
  /**
   * Created during class initialization and passed to the superclass by every constructor.
   */
  public static final ProtoAdapter<InviteRejectReq> ADAPTER = new ProtoAdapter_InviteRejectReq();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not substituted: an unset uniqueId stays null after build() or
   * decode.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_UID = 0L;

  public static final Long DEFAULT_TOUID = 0L;

  /**
   * requestUniqueid:0 ,选填
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Signed 32-bit; under protobuf int32 encoding a negative appId takes ten bytes on the wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUid;

  public InviteRejectReq(Long uniqueId, Integer appId, Long uid, Long toUid) {
    this(uniqueId, appId, uid, toUid, ByteString.EMPTY);
  }

  public InviteRejectReq(Long uniqueId, Integer appId, Long uid, Long toUid,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.uid = uid;
    this.toUid = toUid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.uid = uid;
    builder.toUid = toUid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteRejectReq)) return false;
    InviteRejectReq o = (InviteRejectReq) other;
    // Only uniqueId is compared null-aware; the other three use equals, relying on the non-null
    // values build() ensures.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && uid.equals(o.uid)
        && toUid.equals(o.toUid);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not computed, so a hash equal to 0 is
    // recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + toUid.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // appId is always appended, so the leading ", " replaced below exists even without uniqueId:
    // appId 1, uid 2, toUid 3 give "InviteRejectReq{appId=1, uid=2, toUid=3}".
    builder.append(", appId=").append(appId);
    builder.append(", uid=").append(uid);
    builder.append(", toUid=").append(toUid);
    return builder.replace(0, 2, "InviteRejectReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteRejectReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long uid;

    public Long toUid;

    public Builder() {
    }

    /**
     * requestUniqueid:0 ,选填
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder toUid(Long toUid) {
      this.toUid = toUid;
      return this;
    }

    @Override
    public InviteRejectReq build() {
      // One test covers all three required fields, and each is passed with its name to build the
      // exception; uniqueId is not checked.
      if (appId == null
          || uid == null
          || toUid == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            uid, "uid",
            toUid, "toUid");
      }
      return new InviteRejectReq(uniqueId, appId, uid, toUid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteRejectReq extends ProtoAdapter<InviteRejectReq> {
    ProtoAdapter_InviteRejectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteRejectReq.class);
    }

    @Override
    public int encodedSize(InviteRejectReq value) {
      // Required fields are always counted; only uniqueId is skipped when null, matching encode.
      // appId 7 costs one tag byte plus one value byte, 2 bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteRejectReq value) throws IOException {
      // Tags are written in ascending order, then unknown fields as raw bytes.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteRejectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage once nextTag returns -1 at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.toUid(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read with the raw adapter for their encoding and kept for
            // re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any of tags 2, 3 or 4 was absent from the input.
      return builder.build();
    }

    @Override
    public InviteRejectReq redact(InviteRejectReq value) {
      Builder builder = value.newBuilder();
      // Keeps every declared field and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
