/*
 * Holds the reply to a mic waiting-list request as an immutable Wire protobuf message: a required
 * result code, an optional user id and reason text, and a repeated list of WaitUser entries. A
 * Builder gathers the values, and build() rejects a missing resultCode. ADAPTER decodes by filling
 * a Builder one tag at a time, appending one WaitUser for each tag 4 it meets. Encoding writes the
 * set fields, then every list entry under tag 4, then any unknown fields kept from decoding.
 * redact() passes each list entry through WaitUser's own redaction and drops unknown fields.
 */
package Mic;

import Mic.Model.WaitUser;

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

/**
 * 获取排麦列表
 */
public final class WaitUserRsp extends Message<WaitUserRsp, WaitUserRsp.Builder> {
  /**
   * Codec shared by all instances and passed to Message by the constructor.
   */
  public static final ProtoAdapter<WaitUserRsp> ADAPTER = new ProtoAdapter_WaitUserRsp();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  /**
   * Declared default; an unset reason stays null here, which encode() skips and toString() leaves
   * out.
   */
  public static final String DEFAULT_REASON = "";

  /**
   * 用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 结果
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 结果
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 排麦用户列表
   */
  @WireField(
      tag = 4,
      adapter = "Mic.Model.WaitUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WaitUser> waitUsers;

  public WaitUserRsp(Long uniqueId, Integer resultCode, String reason, List<WaitUser> waitUsers) {
    this(uniqueId, resultCode, reason, waitUsers, ByteString.EMPTY);
  }

  public WaitUserRsp(Long uniqueId, Integer resultCode, String reason, List<WaitUser> waitUsers,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
    this.waitUsers = Internal.immutableCopyOf("waitUsers", waitUsers);
  }

  @Override
  public Builder newBuilder() {
    // Carries every field and the unknown fields over, so rebuilding without edits reproduces this
    // message; redact() starts from this.
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.waitUsers = Internal.copyOf("waitUsers", waitUsers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUserRsp)) return false;
    WaitUserRsp o = (WaitUserRsp) other;
    // uniqueId and reason are optional and compared null-safely; resultCode is compared directly
    // because build() rejects null for it; waitUsers uses List.equals, so entry order matters.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && waitUsers.equals(o.waitUsers);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and cached in Message's hashCode field; a hash that comes out as 0 is
    // recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      // List.hashCode folds in every WaitUser in order, so the same entries in a different order
      // usually give a different hash.
      result = result * 37 + waitUsers.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    // An empty list is left out, so a reply with only resultCode=0 prints
    // WaitUserRsp{resultCode=0}.
    if (!waitUsers.isEmpty()) builder.append(", waitUsers=").append(waitUsers);
    // resultCode is always appended, so there is always a leading ", " for the class name to
    // replace.
    return builder.replace(0, 2, "WaitUserRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WaitUserRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public List<WaitUser> waitUsers;

    public Builder() {
      // Starts with an empty mutable list so that decode() can add entries straight to
      // builder.waitUsers without going through the setter.
      waitUsers = Internal.newMutableList();
    }

    /**
     * 用户id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 结果
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 结果
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 排麦用户列表
     */
    public Builder waitUsers(List<WaitUser> waitUsers) {
      // Throws if any entry is null. The list object itself is then kept as given, so changes made
      // to it before build() are seen by build().
      Internal.checkElementsNotNull(waitUsers);
      this.waitUsers = waitUsers;
      return this;
    }

    @Override
    public WaitUserRsp build() {
      // Only resultCode is required; an empty waitUsers list and a null uniqueId or reason are
      // accepted.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new WaitUserRsp(uniqueId, resultCode, reason, waitUsers, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUserRsp extends ProtoAdapter<WaitUserRsp> {
    ProtoAdapter_WaitUserRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, WaitUserRsp.class);
    }

    @Override
    public int encodedSize(WaitUserRsp value) {
      // Must match encode(): optional fields add nothing when null, and the repeated adapter sums
      // one tagged record per WaitUser, giving 0 for an empty list. For example, reason="ok" adds
      // 1 key byte, 1 length byte and 2 text bytes, 4 in all.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + WaitUser.ADAPTER.asRepeated().encodedSizeWithTag(4, value.waitUsers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUserRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      // Each WaitUser is written as its own tag 4 record, so list order is kept on the wire.
      WaitUser.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.waitUsers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUserRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag() returns -1 at the end of this message; a repeated tag 1, 2 or 3
      // keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 4 record decodes one WaitUser and appends it, so the list is rebuilt in wire
          // order.
          case 4: builder.waitUsers.add(WaitUser.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their wire type and stored, so that encode() writes them
            // back after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws here if tag 2 never appeared in the stream.
      return builder.build();
    }

    @Override
    public WaitUserRsp redact(WaitUserRsp value) {
      Builder builder = value.newBuilder();
      // Swaps each list entry on the builder for its redacted form from WaitUser.ADAPTER before
      // the message is rebuilt.
      Internal.redactElements(builder.waitUsers, WaitUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
