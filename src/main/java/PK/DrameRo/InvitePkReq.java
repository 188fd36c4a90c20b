/*
 * Immutable protobuf message with seven numbered fields, of which visitorRoomId, visitorUserId and
 * pkTime are required, plus any unrecognised fields read from the wire. Messages are made through
 * the nested Builder, which checks the required fields in build(). The shared ADAPTER uses that
 * same Builder to decode. ADAPTER also sizes and encodes messages field by field in tag order.
 * Equality, hashing and toString cover every field and the unknown bytes, and newBuilder() copies
 * a message back into a Builder for editing.
 */
package PK.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InvitePkReq extends Message<InvitePkReq, InvitePkReq.Builder> {
  /**
   * Single adapter instance passed to every constructor's super call; it is what serialises,
   * parses and redacts this type.
   */
  public static final ProtoAdapter<InvitePkReq> ADAPTER = new ProtoAdapter_InvitePkReq();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values are never substituted for nulls in this class: an unset optional field
   * stays null and is simply left out when encoding.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_VISITORROOMID = 0L;

  public static final Long DEFAULT_VISITORUSERID = 0L;

  public static final String DEFAULT_VISITORNICKNAME = "";

  public static final Long DEFAULT_PKTIME = 0L;

  public static final Integer DEFAULT_MEDIATYPE = 0;

  public static final Integer DEFAULT_APPID = 0;

  /**
   * UINT64 is carried in a signed Long, so wire values above Long.MAX_VALUE come back as negative
   * longs.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required fields are dereferenced directly in equals, hashCode, encodedSize and encode, so they
   * must be non-null; build() enforces that, the public constructors do not check.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long visitorRoomId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long visitorUserId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String visitorNickName;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long pkTime;

  /**
   * INT32 negatives are written as ten-byte varints, so a negative mediaType costs far more space
   * than a small positive one.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mediaType;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer appId;

  /**
   * Convenience form that attaches no unknown fields.
   */
  public InvitePkReq(Long uniqueId, Long visitorRoomId, Long visitorUserId, String visitorNickName,
      Long pkTime, Integer mediaType, Integer appId) {
    this(uniqueId, visitorRoomId, visitorUserId, visitorNickName, pkTime, mediaType, appId, ByteString.EMPTY);
  }

  public InvitePkReq(Long uniqueId, Long visitorRoomId, Long visitorUserId, String visitorNickName,
      Long pkTime, Integer mediaType, Integer appId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.visitorRoomId = visitorRoomId;
    this.visitorUserId = visitorUserId;
    this.visitorNickName = visitorNickName;
    this.pkTime = pkTime;
    this.mediaType = mediaType;
    this.appId = appId;
  }

  /**
   * Copies every field plus the retained unknown bytes, so changes to the returned builder never
   * touch this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.visitorRoomId = visitorRoomId;
    builder.visitorUserId = visitorUserId;
    builder.visitorNickName = visitorNickName;
    builder.pkTime = pkTime;
    builder.mediaType = mediaType;
    builder.appId = appId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality, so two messages with equal known fields but different
   * extra wire data are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InvitePkReq)) return false;
    InvitePkReq o = (InvitePkReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && visitorRoomId.equals(o.visitorRoomId)
        && visitorUserId.equals(o.visitorUserId)
        && Internal.equals(visitorNickName, o.visitorNickName)
        && pkTime.equals(o.pkTime)
        && Internal.equals(mediaType, o.mediaType)
        && Internal.equals(appId, o.appId);
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * message whose real hash is 0 recomputes it on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result*37 plus the field's hash, with null counting as 0.
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + visitorRoomId.hashCode();
      result = result * 37 + visitorUserId.hashCode();
      result = result * 37 + (visitorNickName != null ? visitorNickName.hashCode() : 0);
      result = result * 37 + pkTime.hashCode();
      result = result * 37 + (mediaType != null ? mediaType.hashCode() : 0);
      result = result * 37 + (appId != null ? appId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", " and the first two characters are then
   * replaced by the class prefix. For example, room 1, user 2 and pkTime 3 give
   * "InvitePkReq{visitorRoomId=1, visitorUserId=2, pkTime=3}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", visitorRoomId=").append(visitorRoomId);
    builder.append(", visitorUserId=").append(visitorUserId);
    if (visitorNickName != null) builder.append(", visitorNickName=").append(visitorNickName);
    builder.append(", pkTime=").append(pkTime);
    if (mediaType != null) builder.append(", mediaType=").append(mediaType);
    if (appId != null) builder.append(", appId=").append(appId);
    return builder.replace(0, 2, "InvitePkReq{").append('}').toString();
  }

  /**
   * Mutable and unchecked until build(); setters return this so calls can be chained.
   */
  public static final class Builder extends Message.Builder<InvitePkReq, Builder> {
    public Long uniqueId;

    public Long visitorRoomId;

    public Long visitorUserId;

    public String visitorNickName;

    public Long pkTime;

    public Integer mediaType;

    public Integer appId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder visitorRoomId(Long visitorRoomId) {
      this.visitorRoomId = visitorRoomId;
      return this;
    }

    public Builder visitorUserId(Long visitorUserId) {
      this.visitorUserId = visitorUserId;
      return this;
    }

    public Builder visitorNickName(String visitorNickName) {
      this.visitorNickName = visitorNickName;
      return this;
    }

    public Builder pkTime(Long pkTime) {
      this.pkTime = pkTime;
      return this;
    }

    public Builder mediaType(Integer mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    @Override
    public InvitePkReq build() {
      // All three required fields are checked together, so one exception names every missing field
      // rather than only the first.
      if (visitorRoomId == null
          || visitorUserId == null
          || pkTime == null) {
        throw Internal.missingRequiredFields(visitorRoomId, "visitorRoomId",
            visitorUserId, "visitorUserId",
            pkTime, "pkTime");
      }
      return new InvitePkReq(uniqueId, visitorRoomId, visitorUserId, visitorNickName, pkTime, mediaType, appId, super.buildUnknownFields());
    }
  }

  /**
   * Uses LENGTH_DELIMITED encoding because an embedded message is written as a byte length
   * followed by its bytes.
   */
  private static final class ProtoAdapter_InvitePkReq extends ProtoAdapter<InvitePkReq> {
    ProtoAdapter_InvitePkReq() {
      super(FieldEncoding.LENGTH_DELIMITED, InvitePkReq.class);
    }

    /**
     * This must match encode() exactly, since the size is used as the length prefix; each null
     * optional field adds 0, and unknown fields add their raw byte count.
     */
    @Override
    public int encodedSize(InvitePkReq value) {
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.visitorRoomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.visitorUserId)
          + (value.visitorNickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.visitorNickName) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.pkTime)
          + (value.mediaType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.mediaType) : 0)
          + (value.appId != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.appId) : 0)
          + value.unknownFields().size();
    }

    /**
     * Known fields are written in ascending tag order and the preserved unknown bytes go last,
     * unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, InvitePkReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.visitorRoomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.visitorUserId);
      if (value.visitorNickName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.visitorNickName);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.pkTime);
      if (value.mediaType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.mediaType);
      if (value.appId != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.appId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InvitePkReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage() has to be handed back to endMessage() once the loop
      // finishes, so the reader can close this message's bounds.
      long token = reader.beginMessage();
      // nextTag() returns -1 once this message's bytes are used up. If a tag repeats, its later
      // value overwrites the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.visitorRoomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.visitorUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.visitorNickName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.pkTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.mediaType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognised tags are decoded with the raw adapter for their wire type and kept on the
          // builder, so re-encoding the message writes them back out.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if a required field never appeared in the input, so a truncated or incomplete
      // payload fails here instead of yielding a partial message.
      return builder.build();
    }

    /**
     * Drops only the unknown fields; no field here is marked redacted, so all known values are
     * kept.
     */
    @Override
    public InvitePkReq redact(InvitePkReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
