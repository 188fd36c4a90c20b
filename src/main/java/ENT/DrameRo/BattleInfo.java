/*
 * Holds one battle's two teams, its timing, an open flag and an MVP user id as an immutable
 * protobuf message, and converts it to and from wire bytes through the Wire runtime. Builder
 * collects field values, and build() freezes them together with any unrecognised fields into a
 * BattleInfo; newBuilder() goes the other way for edits. The nested ADAPTER sizes, writes, reads
 * and redacts the message, handing the two team fields to TeamInfo.ADAPTER and the timing field to
 * BattleTime.ADAPTER. A null field means absent: encoding skips it and decoding leaves it null.
 */
package ENT.DrameRo;

import ENT.Base.TeamInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BattleInfo extends Message<BattleInfo, BattleInfo.Builder> {
  public static final ProtoAdapter<BattleInfo> ADAPTER = new ProtoAdapter_BattleInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decoding leaves a missing field null rather than filling in this value, so code that wants
   * false for an absent flag must apply it itself.
   */
  public static final Boolean DEFAULT_ISOPEN = false;

  public static final Long DEFAULT_MVPUSERID = 0L;

  @WireField(
      tag = 1,
      adapter = "ENT.Base.TeamInfo#ADAPTER"
  )
  public final TeamInfo home;

  @WireField(
      tag = 2,
      adapter = "ENT.Base.TeamInfo#ADAPTER"
  )
  public final TeamInfo away;

  @WireField(
      tag = 3,
      adapter = "ENT.DrameRo.BattleTime#ADAPTER"
  )
  public final BattleTime battleTime;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isOpen;

  /**
   * An unsigned 64-bit wire value is held in a signed Long, so ids of 2^63 and above read back as
   * negative numbers.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long mvpUserId;

  public BattleInfo(TeamInfo home, TeamInfo away, BattleTime battleTime, Boolean isOpen,
      Long mvpUserId) {
    this(home, away, battleTime, isOpen, mvpUserId, ByteString.EMPTY);
  }

  public BattleInfo(TeamInfo home, TeamInfo away, BattleTime battleTime, Boolean isOpen,
      Long mvpUserId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.home = home;
    this.away = away;
    this.battleTime = battleTime;
    this.isOpen = isOpen;
    this.mvpUserId = mvpUserId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.home = home;
    builder.away = away;
    builder.battleTime = battleTime;
    builder.isOpen = isOpen;
    builder.mvpUserId = mvpUserId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BattleInfo)) return false;
    BattleInfo o = (BattleInfo) other;
    // Unknown fields count toward equality, so two messages with the same five fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(home, o.home)
        && Internal.equals(away, o.away)
        && Internal.equals(battleTime, o.battleTime)
        && Internal.equals(isOpen, o.isOpen)
        && Internal.equals(mvpUserId, o.mvpUserId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (home != null ? home.hashCode() : 0);
      result = result * 37 + (away != null ? away.hashCode() : 0);
      result = result * 37 + (battleTime != null ? battleTime.hashCode() : 0);
      result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
      result = result * 37 + (mvpUserId != null ? mvpUserId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (home != null) builder.append(", home=").append(home);
    if (away != null) builder.append(", away=").append(away);
    if (battleTime != null) builder.append(", battleTime=").append(battleTime);
    if (isOpen != null) builder.append(", isOpen=").append(isOpen);
    if (mvpUserId != null) builder.append(", mvpUserId=").append(mvpUserId);
    // Each present field is prefixed with ", ", and replace swaps the first two characters for the
    // class name. With only isOpen set, ", isOpen=true" becomes "BattleInfo{isOpen=true}". With
    // nothing set, the empty buffer becomes "BattleInfo{}".
    return builder.replace(0, 2, "BattleInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BattleInfo, Builder> {
    public TeamInfo home;

    public TeamInfo away;

    public BattleTime battleTime;

    public Boolean isOpen;

    public Long mvpUserId;

    public Builder() {
    }

    public Builder home(TeamInfo home) {
      this.home = home;
      return this;
    }

    public Builder away(TeamInfo away) {
      this.away = away;
      return this;
    }

    public Builder battleTime(BattleTime battleTime) {
      this.battleTime = battleTime;
      return this;
    }

    public Builder isOpen(Boolean isOpen) {
      this.isOpen = isOpen;
      return this;
    }

    public Builder mvpUserId(Long mvpUserId) {
      this.mvpUserId = mvpUserId;
      return this;
    }

    @Override
    public BattleInfo build() {
      return new BattleInfo(home, away, battleTime, isOpen, mvpUserId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BattleInfo extends ProtoAdapter<BattleInfo> {
    ProtoAdapter_BattleInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BattleInfo.class);
    }

    @Override
    public int encodedSize(BattleInfo value) {
      // Must count exactly the bytes encode writes, because Wire uses this sum as the length
      // prefix when the message is nested. For example, isOpen=true costs 2 bytes (one tag byte
      // and one value byte), and mvpUserId=300 costs 3 (one tag byte and a two-byte varint).
      return (value.home != null ? TeamInfo.ADAPTER.encodedSizeWithTag(1, value.home) : 0)
          + (value.away != null ? TeamInfo.ADAPTER.encodedSizeWithTag(2, value.away) : 0)
          + (value.battleTime != null ? BattleTime.ADAPTER.encodedSizeWithTag(3, value.battleTime) : 0)
          + (value.isOpen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isOpen) : 0)
          + (value.mvpUserId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.mvpUserId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BattleInfo value) throws IOException {
      if (value.home != null) TeamInfo.ADAPTER.encodeWithTag(writer, 1, value.home);
      if (value.away != null) TeamInfo.ADAPTER.encodeWithTag(writer, 2, value.away);
      if (value.battleTime != null) BattleTime.ADAPTER.encodeWithTag(writer, 3, value.battleTime);
      if (value.isOpen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isOpen);
      if (value.mvpUserId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.mvpUserId);
      // Unknown fields are appended after the known ones, so a field this class does not recognise
      // survives a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BattleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, as bounded by beginMessage, and
      // endMessage(token) must follow to close that scope. If the same tag appears again, the
      // setter replaces the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.home(TeamInfo.ADAPTER.decode(reader)); break;
          case 2: builder.away(TeamInfo.ADAPTER.decode(reader)); break;
          case 3: builder.battleTime(BattleTime.ADAPTER.decode(reader)); break;
          case 4: builder.isOpen(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.mvpUserId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire type and kept on the builder, so it
            // is carried into the built message's unknown fields.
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
    public BattleInfo redact(BattleInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested messages pass through their own adapters' redact. isOpen and mvpUserId are
      // copied unchanged, and all unknown fields are dropped.
      if (builder.home != null) builder.home = TeamInfo.ADAPTER.redact(builder.home);
      if (builder.away != null) builder.away = TeamInfo.ADAPTER.redact(builder.away);
      if (builder.battleTime != null) builder.battleTime = BattleTime.ADAPTER.redact(builder.battleTime);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
