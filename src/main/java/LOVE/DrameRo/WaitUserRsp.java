/*
 * An immutable protobuf response message, built on the Wire library, with an optional version
 * enum, a required int32 `resultCode`, a repeated list of `WaitUser` entries and an optional
 * timestamp, `uniqueId` and `reason` text. Its flow matches the request type: the `Builder`
 * collects values, `build()` enforces the required `resultCode`, and the nested adapter encodes in
 * tag order and decodes through a `Builder`. The list field is handled differently: the message
 * stores it through `Internal.immutableCopyOf`, while the builder holds a mutable list that
 * decoding appends to. Unknown tags and unrecognized enum numbers are retained for re-encoding,
 * and redaction also redacts each list element.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;
import LOVE.Base.WaitUser;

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

public final class WaitUserRsp extends Message<WaitUserRsp, WaitUserRsp.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<WaitUserRsp> ADAPTER = new ProtoAdapter_WaitUserRsp();
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
  public static final Integer DEFAULT_RESULTCODE = 0;
  public static final Long DEFAULT_TIMESTAMP = 0L;
  public static final Long DEFAULT_UNIQUEID = 0L;
  /**
   * Like the other `DEFAULT_` constants, this is never substituted for a null `reason`; an absent
   * string stays null.
   */
  public static final String DEFAULT_REASON = "";

  @WireField(
    tag = 1,
    adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;
  /**
   * As a repeated field, every element is written as its own tag-3 entry, so an empty list
   * produces no bytes at all.
   */
  @WireField(
    tag = 3,
    adapter = "LOVE.Base.WaitUser#ADAPTER",
    label = WireField.Label.REPEATED
  )
  public final List<WaitUser> waitUsers;
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;
  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  public WaitUserRsp(VersionInfo versionInfo, Integer resultCode, List<WaitUser> waitUsers, Long timeStamp, Long uniqueId, String reason) {
    this(versionInfo, resultCode, waitUsers, timeStamp, uniqueId, reason, ByteString.EMPTY);
  }

  public WaitUserRsp(VersionInfo versionInfo, Integer resultCode, List<WaitUser> waitUsers, Long timeStamp, Long uniqueId, String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    // The list is stored through `Internal.immutableCopyOf`, not as the builder's own list object,
    // so adding to the builder afterwards does not change this message.
    this.waitUsers = Internal.immutableCopyOf("waitUsers", waitUsers);
    this.timeStamp = timeStamp;
    this.uniqueId = uniqueId;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    // The builder gets a mutable list from `Internal.copyOf`, so appending to it does not touch
    // this message's list.
    builder.waitUsers = Internal.copyOf("waitUsers", waitUsers);
    builder.timeStamp = timeStamp;
    builder.uniqueId = uniqueId;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUserRsp)) return false;
    WaitUserRsp o = (WaitUserRsp) other;
    // List equality depends on order: the same users in a different order make two responses
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && waitUsers.equals(o.waitUsers)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      // The list's hash is also order-sensitive, which keeps it consistent with `equals`.
      result = result * 37 + waitUsers.hashCode();
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    // `resultCode` is always printed; an empty list and null optional fields are left out.
    if (!waitUsers.isEmpty()) builder.append(", waitUsers=").append(waitUsers);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (reason != null) builder.append(", reason=").append(reason);
    // A response with only `resultCode` 0 set prints as "WaitUserRsp{resultCode=0}".
    return builder.replace(0, 2, "WaitUserRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WaitUserRsp, Builder> {
    public VersionInfo versionInfo;
    public Integer resultCode;
    public List<WaitUser> waitUsers;
    public Long timeStamp;
    public Long uniqueId;
    public String reason;

    public Builder() {
      // Starting with an empty mutable list lets `decode` call `add` on it directly for each tag-3
      // entry.
      waitUsers = Internal.newMutableList();
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 排麦用户列表
     */
    public Builder waitUsers(List<WaitUser> waitUsers) {
      // The setter replaces the whole list rather than appending, and rejects a list that contains
      // a null element.
      Internal.checkElementsNotNull(waitUsers);
      this.waitUsers = waitUsers;
      return this;
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    /**
     * 排麦唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public WaitUserRsp build() {
      // Only `resultCode` is required; an empty user list and null optional fields still build.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new WaitUserRsp(versionInfo, resultCode, waitUsers, timeStamp, uniqueId, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUserRsp extends ProtoAdapter<WaitUserRsp> {
    ProtoAdapter_WaitUserRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, WaitUserRsp.class);
    }

    @Override
    public int encodedSize(WaitUserRsp value) {
      // The repeated adapter sums the tagged size of each element, so an empty list adds 0,
      // matching what `encode` writes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + WaitUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.waitUsers)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUserRsp value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      // Elements are written in list order, so decoding the bytes restores the same order.
      WaitUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.waitUsers);
      if (value.timeStamp != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
      }
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      }
      if (value.reason != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.reason);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUserRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown version number is kept as a varint under tag 1 instead of failing the
              // whole decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-3 occurrence appends one decoded `WaitUser`, so repeated entries accumulate
          // in wire order, whereas scalar tags keep only their last value.
          case 3: builder.waitUsers.add(WaitUser.ADAPTER.decode(reader)); break;
          case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // If the input had no tag 2, `build()` throws for the missing `resultCode`.
      return builder.build();
    }

    @Override
    public WaitUserRsp redact(WaitUserRsp value) {
      Builder builder = value.newBuilder();
      // Each list element is replaced by its own adapter's redacted form before the top-level
      // unknown bytes are cleared.
      Internal.redactElements(builder.waitUsers, WaitUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
