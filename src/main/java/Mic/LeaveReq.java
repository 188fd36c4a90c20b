/*
 * Defines an immutable Wire protocol buffer message for a request to leave, identified by a
 * required app id and a required user id, with an optional unique id. The nested Builder collects
 * the values, and its build() throws if either required id is missing. The nested adapter writes,
 * sizes and reads the three tags, and keeps unrecognised ones as raw bytes.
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

public final class LeaveReq extends Message<LeaveReq, LeaveReq.Builder> {
  public static final ProtoAdapter<LeaveReq> ADAPTER = new ProtoAdapter_LeaveReq();

  private static final long serialVersionUID = 0L;

  /**
   * Proto defaults that build() never fills in; an unset uniqueId stays null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_UID = 0L;

  /**
   * 唯一id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 接入应用id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  /**
   * 用户id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * Starts with no unknown fields; for messages created directly rather than decoded.
   */
  public LeaveReq(Long uniqueId, Integer appId, Long uid) {
    this(uniqueId, appId, uid, ByteString.EMPTY);
  }

  /**
   * Stores the values unchecked; the required-field check lives only in Builder.build().
   */
  public LeaveReq(Long uniqueId, Integer appId, Long uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.uid = uid;
  }

  /**
   * The returned builder is a separate copy, including unknown fields, so edits to it leave this
   * message intact.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.uid = uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * uniqueId is compared null-safely; appId and uid are compared directly, as build() guarantees
   * they are set.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaveReq)) return false;
    LeaveReq o = (LeaveReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && uid.equals(o.uid);
  }

  /**
   * Cached in the base class's hashCode field once computed; a zero result counts as not yet
   * computed and is recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + uid.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * For example, appId 1 and uid 3 with no uniqueId give LeaveReq{appId=1, uid=3}; the leading ",
   * " from the first append is what replace(0, 2, ...) overwrites.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", uid=").append(uid);
    return builder.replace(0, 2, "LeaveReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LeaveReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long uid;

    public Builder() {
    }

    /**
     * 唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 接入应用id
     */
    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 用户id
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * Throws through Internal.missingRequiredFields, naming whichever of appId and uid is null.
     */
    @Override
    public LeaveReq build() {
      if (appId == null
          || uid == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            uid, "uid");
      }
      return new LeaveReq(uniqueId, appId, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LeaveReq extends ProtoAdapter<LeaveReq> {
    ProtoAdapter_LeaveReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LeaveReq.class);
    }

    /**
     * Must match encode() exactly. With tags 1 to 3 each taking a one-byte key, appId 1 and uid 3
     * give 2 + 2 = 4 bytes, plus the length of any unknown bytes.
     */
    @Override
    public int encodedSize(LeaveReq value) {
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + value.unknownFields().size();
    }

    /**
     * uniqueId is written only when present, and the preserved unknown bytes always come last.
     */
    @Override
    public void encode(ProtoWriter writer, LeaveReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Tags are consumed until nextTag() returns -1, and the message bounds are closed with the
     * token before build(), which throws if appId or uid was absent.
     */
    @Override
    public LeaveReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          }
          case 2: {
            builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          }
          case 3: {
            builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          }
          // Tags other than 1 to 3 are read raw by their wire encoding and kept for re-encoding.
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

    /**
     * Drops only the unknown fields; appId, uid and uniqueId are kept as they are.
     */
    @Override
    public LeaveReq redact(LeaveReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
