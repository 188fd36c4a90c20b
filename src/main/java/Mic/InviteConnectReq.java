/*
 * Holds an immutable protobuf request with an optional unsigned 64-bit uniqueId, a required int32
 * appId, required unsigned 64-bit uid and toUid, and an optional mute flag. Callers fill the
 * nested Builder, whose build rejects any missing required field. The nested adapter computes
 * size, encodes and decodes. Decoding collects fields into a Builder and finishes with build, so a
 * byte stream lacking tag 2, 3 or 4 raises an exception instead of yielding a partial message.
 * Unrecognised tags survive decoding as unknown fields and are appended again when the message is
 * encoded.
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

public final class InviteConnectReq extends Message<InviteConnectReq, InviteConnectReq.Builder> {
  /**
   * Single codec instance, also handed to the base class so that instances can serialise
   * themselves.
   */
  public static final ProtoAdapter<InviteConnectReq> ADAPTER = new ProtoAdapter_InviteConnectReq();

  private static final long serialVersionUID = 0L;

  /**
   * Proto defaults that nothing here applies, so an absent uniqueId or mute stays null rather than
   * 0 or false.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_UID = 0L;

  public static final Long DEFAULT_TOUID = 0L;

  public static final Boolean DEFAULT_MUTE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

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

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean mute;

  public InviteConnectReq(Long uniqueId, Integer appId, Long uid, Long toUid, Boolean mute) {
    this(uniqueId, appId, uid, toUid, mute, ByteString.EMPTY);
  }

  /**
   * Takes already-encoded unknown field bytes; the shorter constructor passes ByteString.EMPTY.
   */
  public InviteConnectReq(Long uniqueId, Integer appId, Long uid, Long toUid, Boolean mute, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.uid = uid;
    this.toUid = toUid;
    this.mute = mute;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.uid = uid;
    builder.toUid = toUid;
    builder.mute = mute;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteConnectReq)) return false;
    InviteConnectReq o = (InviteConnectReq) other;
    // The three required fields use direct equals because build guarantees they are non-null.
    // uniqueId and mute may be null and go through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && uid.equals(o.uid)
        && toUid.equals(o.toUid)
        && Internal.equals(mute, o.mute);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited hashCode field. Because 0 marks "not cached", a
    // message whose hash works out to 0 is hashed again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + toUid.hashCode();
      result = result * 37 + (mute != null ? mute.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", uid=").append(uid);
    builder.append(", toUid=").append(toUid);
    if (mute != null) builder.append(", mute=").append(mute);
    // The leading ", " of the first segment is always present, because appId is written
    // unconditionally, and it is swapped for the type-name prefix. Example: only appId 1, uid 2
    // and toUid 3 set gives InviteConnectReq{appId=1, uid=2, toUid=3}.
    return builder.replace(0, 2, "InviteConnectReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteConnectReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long uid;

    public Long toUid;

    public Boolean mute;

    public Builder() {
    }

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

    public Builder mute(Boolean mute) {
      this.mute = mute;
      return this;
    }

    @Override
    public InviteConnectReq build() {
      // The exception built by Internal.missingRequiredFields names each of the three that is
      // null. For example, with appId set and uid and toUid unset, both uid and toUid are
      // reported.
      if (appId == null
          || uid == null
          || toUid == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            uid, "uid",
            toUid, "toUid");
      }
      return new InviteConnectReq(uniqueId, appId, uid, toUid, mute, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteConnectReq extends ProtoAdapter<InviteConnectReq> {
    ProtoAdapter_InviteConnectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteConnectReq.class);
    }

    @Override
    public int encodedSize(InviteConnectReq value) {
      // Sum of tagged sizes. Example: uid 5 and toUid 7 cost two bytes each, appId 1 costs two,
      // and mute true costs two. With uniqueId null and no unknown fields the total is 8. A
      // negative appId is written as a ten-byte varint. Must agree with encode.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUid)
          + (value.mute != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.mute) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteConnectReq value) throws IOException {
      // Fields are written in tag order, with null optionals skipped and the three required ones
      // always written. The raw unknown bytes follow last.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUid);
      if (value.mute != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.mute);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteConnectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Opens a bounded read so that nextTag reports -1 at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Setters overwrite, so a repeated tag keeps its last value.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.toUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unknown tag's value is read according to its wire type and stored, so it
            // round-trips unchanged.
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
    public InviteConnectReq redact(InviteConnectReq value) {
      // Strips unknown fields only; the declared fields, including uid and toUid, are copied as
      // they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
