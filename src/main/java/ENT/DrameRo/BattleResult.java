/*
 * Records how a battle ended as an immutable protobuf message, read and written through the Wire
 * runtime: a result type, the list of winning users, a text field and a timestamp. Builder gathers
 * the values, including a mutable winner list that decode appends to. build() turns them into a
 * BattleResult that holds an immutable copy of that list. The nested ADAPTER hands the result type
 * to BattleResultType.ADAPTER and each winner to BattleUser.ADAPTER. The winner list is expected
 * to be non-null, since equals, hashCode and toString use it without a null check.
 */
package ENT.DrameRo;

import ENT.Base.BattleResultType;
import ENT.Base.BattleUser;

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

public final class BattleResult extends Message<BattleResult, BattleResult.Builder> {
  public static final ProtoAdapter<BattleResult> ADAPTER = new ProtoAdapter_BattleResult();

  private static final long serialVersionUID = 0L;

  /**
   * Decoding leaves battleResultType null when tag 1 is absent or holds a number with no constant;
   * this default is not substituted automatically.
   */
  public static final BattleResultType DEFAULT_BATTLERESULTTYPE = BattleResultType.BATTLE_HOME_WIN;

  public static final String DEFAULT_CONTENT = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  @WireField(
      tag = 1,
      adapter = "ENT.Base.BattleResultType#ADAPTER"
  )
  public final BattleResultType battleResultType;

  @WireField(
      tag = 2,
      adapter = "ENT.Base.BattleUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BattleUser> winers;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  public BattleResult(BattleResultType battleResultType, List<BattleUser> winers, String content,
      Long timeStamp) {
    this(battleResultType, winers, content, timeStamp, ByteString.EMPTY);
  }

  public BattleResult(BattleResultType battleResultType, List<BattleUser> winers, String content,
      Long timeStamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.battleResultType = battleResultType;
    // Copies the list into an immutable one, so later changes to the builder's or caller's list do
    // not reach this message.
    this.winers = Internal.immutableCopyOf("winers", winers);
    this.content = content;
    this.timeStamp = timeStamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.battleResultType = battleResultType;
    // The builder gets a fresh mutable copy, so adding or redacting winners on it leaves this
    // message's list untouched.
    builder.winers = Internal.copyOf("winers", winers);
    builder.content = content;
    builder.timeStamp = timeStamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BattleResult)) return false;
    BattleResult o = (BattleResult) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(battleResultType, o.battleResultType)
        && winers.equals(o.winers)
        && Internal.equals(content, o.content)
        && Internal.equals(timeStamp, o.timeStamp);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (battleResultType != null ? battleResultType.hashCode() : 0);
      result = result * 37 + winers.hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (battleResultType != null) builder.append(", battleResultType=").append(battleResultType);
    // An empty winner list is left out, just as a null scalar is; otherwise the list prints
    // through its elements' own toString.
    if (!winers.isEmpty()) builder.append(", winers=").append(winers);
    if (content != null) builder.append(", content=").append(content);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    return builder.replace(0, 2, "BattleResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BattleResult, Builder> {
    public BattleResultType battleResultType;

    public List<BattleUser> winers;

    public String content;

    public Long timeStamp;

    public Builder() {
      winers = Internal.newMutableList();
    }

    public Builder battleResultType(BattleResultType battleResultType) {
      this.battleResultType = battleResultType;
      return this;
    }

    public Builder winers(List<BattleUser> winers) {
      // Rejects null elements up front. The list itself is then stored by reference, so edits the
      // caller makes to it before build() still show up.
      Internal.checkElementsNotNull(winers);
      this.winers = winers;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    @Override
    public BattleResult build() {
      return new BattleResult(battleResultType, winers, content, timeStamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BattleResult extends ProtoAdapter<BattleResult> {
    ProtoAdapter_BattleResult() {
      super(FieldEncoding.LENGTH_DELIMITED, BattleResult.class);
    }

    @Override
    public int encodedSize(BattleResult value) {
      // The repeated adapter charges each winner separately with its own tag and length prefix,
      // and an empty list adds 0. A content of "ok" costs 4 bytes: the tag, a one-byte length and
      // two UTF-8 bytes.
      return (value.battleResultType != null ? BattleResultType.ADAPTER.encodedSizeWithTag(1, value.battleResultType) : 0)
          + BattleUser.ADAPTER.asRepeated().encodedSizeWithTag(2, value.winers)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BattleResult value) throws IOException {
      if (value.battleResultType != null) BattleResultType.ADAPTER.encodeWithTag(writer, 1, value.battleResultType);
      // No null check is needed here: an empty list writes nothing, and each winner is written as
      // its own tag-2 record in list order.
      BattleUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.winers);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BattleResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number with no matching BattleResultType constant throws instead of returning.
              // The catch keeps that number as an unknown varint under tag 1, so re-encoding
              // writes the same number back while battleResultType keeps its earlier value.
              builder.battleResultType(BattleResultType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-2 record appends one winner, so winners accumulate in the order they appear
          // on the wire.
          case 2: builder.winers.add(BattleUser.ADAPTER.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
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
    public BattleResult redact(BattleResult value) {
      Builder builder = value.newBuilder();
      // Each winner in the builder's list is replaced by BattleUser.ADAPTER's redacted form. The
      // result type, content and timestamp are kept, and unknown fields are dropped.
      Internal.redactElements(builder.winers, BattleUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
