/*
 * Defines an immutable protobuf message, serialized with the Wire runtime, that holds a PK panel
 * state. It has two required int32 codes, several uint64 ids and times, nested anchor, prop,
 * revenge and prediction messages, and a set of int and boolean flags. Instances come from the
 * nested Builder, whose build() rejects a missing resultCode or pkStatus, or from the private
 * adapter, which reads tags 1 to 23 into a Builder and then calls that same build(). The adapter
 * writes fields in ascending tag order and sizes them under the same null checks. Tags it does not
 * recognise are kept as unknown fields, so they survive a decode and re-encode. Equality and
 * hashing cover every declared field plus the unknown fields, while toString lists only the
 * declared fields.
 */
package PK.DrameRo;

import PK.Draberex.AnchorInfo;
import PK.Draberex.PredictionInfo;
import PK.Draberex.RevengeInfo;
import PK.Draberex.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PanelSyncRsp extends Message<PanelSyncRsp, PanelSyncRsp.Builder> {
    /**
     * Single shared codec for this message, assigned first in the static block; every constructor
     * passes it to the Message base class, which uses it when the message is encoded.
     */
    public static final ProtoAdapter<PanelSyncRsp> ADAPTER;

    public static final Boolean DEFAULT_AUDIOPKSHOWVIDEO;

    public static final VersionInfo DEFAULT_VERSIONINFO;

    public static final Integer DEFAULT_RESULTCODE;

    public static final Integer DEFAULT_PKSTATUS;

    public static final Long DEFAULT_PKID;

    public static final Integer DEFAULT_MODE;

    public static final Long DEFAULT_STARTTIME;

    public static final Long DEFAULT_TOTALTIME;

    public static final Long DEFAULT_TIMESTAMP;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID;

    public static final Boolean DEFAULT_VOICETAG;

    public static final Integer DEFAULT_REMAINNUMBER;

    public static final Long DEFAULT_CLEARTIME;

    public static final Boolean DEFAULT_SPECIALOPERATIONTAG;

    public static final Integer DEFAULT_MATCHTYPE;

    public static final Integer DEFAULT_RANDOMPKTYPE;

    public static final Integer DEFAULT_WINNINGSTREAKCNT;

    private static final long serialVersionUID = 0L;

    static {
        // ADAPTER is created before the defaults below; the constructor reads it, and it must
        // exist before any instance is built.
        ADAPTER = new ProtoAdapter_PanelSyncRsp();
        DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
        DEFAULT_RESULTCODE = Integer.valueOf(0);
        // From here on, each default reuses a boxed value assigned on an earlier line. Java does
        // not allow a blank static final to be read before it is assigned, so moving a line above
        // its source stops compilation. The result is that all seven Integer defaults are 0, all
        // six Long defaults are 0L and all three Boolean defaults are false.
        DEFAULT_PKSTATUS = DEFAULT_RESULTCODE;
        DEFAULT_PKID = Long.valueOf(0L);
        DEFAULT_MODE = DEFAULT_PKSTATUS;
        DEFAULT_STARTTIME = DEFAULT_PKID;
        DEFAULT_TOTALTIME = DEFAULT_STARTTIME;
        DEFAULT_TIMESTAMP = DEFAULT_TOTALTIME;
        DEFAULT_UNIQUEID = DEFAULT_TIMESTAMP;
        // Boolean.valueOf(false) returns the shared Boolean.FALSE instance, so the two Boolean
        // defaults assigned later refer to that same object.
        DEFAULT_VOICETAG = Boolean.valueOf(false);
        DEFAULT_REMAINNUMBER = DEFAULT_MODE;
        DEFAULT_CLEARTIME = DEFAULT_UNIQUEID;
        DEFAULT_SPECIALOPERATIONTAG = DEFAULT_VOICETAG;
        DEFAULT_MATCHTYPE = DEFAULT_REMAINNUMBER;
        DEFAULT_RANDOMPKTYPE = DEFAULT_MATCHTYPE;
        DEFAULT_WINNINGSTREAKCNT = DEFAULT_RANDOMPKTYPE;
        DEFAULT_AUDIOPKSHOWVIDEO = DEFAULT_SPECIALOPERATIONTAG;
    }

    /**
     * Optional enum field, tag 1. A wire number with no matching VersionInfo constant is never
     * stored here: decode keeps it as an unknown varint, and this field keeps its earlier value.
     */
    @WireField(adapter = "PK.Draberex.VersionInfo#ADAPTER", tag = 1)
    public final VersionInfo versionInfo;

    /**
     * Required field, tag 2. build() throws when it is null and encode writes it unconditionally,
     * so equals and hashCode call its methods with no null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer resultCode;

    /**
     * Required field, tag 3, handled exactly like resultCode in build, encode, equals and
     * hashCode.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 3)
    public final Integer pkStatus;

    /**
     * UINT64 fields such as this one keep all 64 bits in a signed Long. A wire value above
     * Long.MAX_VALUE reads back as negative; for example, 2^64 - 1 becomes -1L.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 4)
    public final Long pkId;

    /**
     * INT32 fields are written as varints. A negative value is sign-extended to 64 bits and takes
     * ten bytes on the wire, while 0 takes one.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer mode;

    /**
     * homeAnchorInfo and visitorAnchorInfo share one adapter; only their tags, 6 and 7, tell them
     * apart on the wire.
     */
    @WireField(adapter = "PK.Draberex.AnchorInfo#ADAPTER", tag = 6)
    public final AnchorInfo homeAnchorInfo;

    @WireField(adapter = "PK.Draberex.AnchorInfo#ADAPTER", tag = 7)
    public final AnchorInfo visitorAnchorInfo;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 8)
    public final Long startTime;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 9)
    public final Long totalTime;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 10)
    public final Long timeStamp;

    /**
     * Written as a length-delimited UTF-8 string under tag 11; null means the field is absent and
     * nothing is written.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String reason;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 12)
    public final Long uniqueId;

    /**
     * Nested message from this package. Both encode and redact delegate to PropPanel.ADAPTER for
     * it.
     */
    @WireField(adapter = "PK.DrameRo.PropPanel#ADAPTER", tag = 13)
    public final PropPanel propPanel;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 14)
    public final Boolean voiceTag;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 15)
    public final Integer remainNumber;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 16)
    public final Long clearTime;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 17)
    public final Boolean specialOperationTag;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 18)
    public final Integer matchType;

    @WireField(adapter = "PK.Draberex.RevengeInfo#ADAPTER", tag = 19)
    public final RevengeInfo revengeInfo;

    @WireField(adapter = "PK.Draberex.PredictionInfo#ADAPTER", tag = 20)
    public final PredictionInfo predictionInfo;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 21)
    public final Integer randomPkType;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 22)
    public final Integer winningStreakCnt;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 23)
    public final Boolean audioPkShowVideo;

    /**
     * Convenience constructor for a message with no unknown fields; it passes ByteString.EMPTY to
     * the full constructor.
     */
    public PanelSyncRsp(VersionInfo versionInfo, Integer resultCode, Integer pkStatus, Long pkId, Integer mode, AnchorInfo homeAnchorInfo, AnchorInfo visitorAnchorInfo, Long startTime, Long totalTime, Long timeStamp, String reason, Long uniqueId, PropPanel propPanel, Boolean voiceTag, Integer remainNumber, Long clearTime, Boolean specialOperationTag, Integer matchType, RevengeInfo revengeInfo, PredictionInfo predictionInfo, Integer randomPkType, Integer winningStreakCnt, Boolean audioPkShowVideo) {
        this(versionInfo, resultCode, pkStatus, pkId, mode, homeAnchorInfo, visitorAnchorInfo, startTime, totalTime, timeStamp, reason, uniqueId, propPanel, voiceTag, remainNumber, clearTime, specialOperationTag, matchType, revengeInfo, predictionInfo, randomPkType, winningStreakCnt, audioPkShowVideo, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given. The required-field check lives only in Builder.build(), not
     * in this constructor.
     */
    public PanelSyncRsp(VersionInfo versionInfo, Integer resultCode, Integer pkStatus, Long pkId, Integer mode, AnchorInfo homeAnchorInfo, AnchorInfo visitorAnchorInfo, Long startTime, Long totalTime, Long timeStamp, String reason, Long uniqueId, PropPanel propPanel, Boolean voiceTag, Integer remainNumber, Long clearTime, Boolean specialOperationTag, Integer matchType, RevengeInfo revengeInfo, PredictionInfo predictionInfo, Integer randomPkType, Integer winningStreakCnt, Boolean audioPkShowVideo, ByteString unknownFields) {
        // The base class keeps the adapter and the raw unknown-field bytes; unknownFields() later
        // returns those bytes for equals, hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.pkStatus = pkStatus;
        this.pkId = pkId;
        this.mode = mode;
        this.homeAnchorInfo = homeAnchorInfo;
        this.visitorAnchorInfo = visitorAnchorInfo;
        this.startTime = startTime;
        this.totalTime = totalTime;
        this.timeStamp = timeStamp;
        this.reason = reason;
        this.uniqueId = uniqueId;
        this.propPanel = propPanel;
        this.voiceTag = voiceTag;
        this.remainNumber = remainNumber;
        this.clearTime = clearTime;
        this.specialOperationTag = specialOperationTag;
        this.matchType = matchType;
        this.revengeInfo = revengeInfo;
        this.predictionInfo = predictionInfo;
        this.randomPkType = randomPkType;
        this.winningStreakCnt = winningStreakCnt;
        this.audioPkShowVideo = audioPkShowVideo;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field reference into a fresh Builder, so nested messages are shared rather
        // than deep-copied. Calling build() on an unchanged builder gives a message equal to this
        // one.
        Builder builder = new Builder();
        builder.versionInfo = this.versionInfo;
        builder.resultCode = this.resultCode;
        builder.pkStatus = this.pkStatus;
        builder.pkId = this.pkId;
        builder.mode = this.mode;
        builder.homeAnchorInfo = this.homeAnchorInfo;
        builder.visitorAnchorInfo = this.visitorAnchorInfo;
        builder.startTime = this.startTime;
        builder.totalTime = this.totalTime;
        builder.timeStamp = this.timeStamp;
        builder.reason = this.reason;
        builder.uniqueId = this.uniqueId;
        builder.propPanel = this.propPanel;
        builder.voiceTag = this.voiceTag;
        builder.remainNumber = this.remainNumber;
        builder.clearTime = this.clearTime;
        builder.specialOperationTag = this.specialOperationTag;
        builder.matchType = this.matchType;
        builder.revengeInfo = this.revengeInfo;
        builder.predictionInfo = this.predictionInfo;
        builder.randomPkType = this.randomPkType;
        builder.winningStreakCnt = this.winningStreakCnt;
        builder.audioPkShowVideo = this.audioPkShowVideo;
        // The unknown bytes are carried over as well; without this, a copy made through the
        // builder would drop fields this class does not declare and would no longer be equal.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; it skips the comparison of all 23 fields when both references are the
        // same.
        if (other == this)
            return true;
        // instanceof is false for null, so equals(null) returns false here without any further
        // check.
        if (!(other instanceof PanelSyncRsp))
            return false;
        PanelSyncRsp rsp = (PanelSyncRsp) other;
        // Unknown fields are compared first. Internal.equals treats two nulls as equal and null
        // against a value as unequal. The two required fields use equals directly and rely on the
        // non-null values that build() guarantees.
        return unknownFields().equals(rsp.unknownFields()) && Internal.equals(this.versionInfo, rsp.versionInfo) && this.resultCode.equals(rsp.resultCode) && this.pkStatus.equals(rsp.pkStatus) && Internal.equals(this.pkId, rsp.pkId) && Internal.equals(this.mode, rsp.mode) && Internal.equals(this.homeAnchorInfo, rsp.homeAnchorInfo) && Internal.equals(this.visitorAnchorInfo, rsp.visitorAnchorInfo) && Internal.equals(this.startTime, rsp.startTime) && Internal.equals(this.totalTime, rsp.totalTime) && Internal.equals(this.timeStamp, rsp.timeStamp) && Internal.equals(this.reason, rsp.reason) && Internal.equals(this.uniqueId, rsp.uniqueId) && Internal.equals(this.propPanel, rsp.propPanel) && Internal.equals(this.voiceTag, rsp.voiceTag) && Internal.equals(this.remainNumber, rsp.remainNumber) && Internal.equals(this.clearTime, rsp.clearTime) && Internal.equals(this.specialOperationTag, rsp.specialOperationTag) && Internal.equals(this.matchType, rsp.matchType) && Internal.equals(this.revengeInfo, rsp.revengeInfo) && Internal.equals(this.predictionInfo, rsp.predictionInfo) && Internal.equals(this.randomPkType, rsp.randomPkType) && Internal.equals(this.winningStreakCnt, rsp.winningStreakCnt) && Internal.equals(this.audioPkShowVideo, rsp.audioPkShowVideo);
    }

    @Override
    public int hashCode() {
        // The result is cached in the base class's hashCode field, where 0 means not yet computed.
        // A message whose hash really is 0 is therefore recomputed on every call, but it still
        // gets the same answer.
        int i = this.hashCode;
        if (i == 0) {
            i = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the field's hash, or 0 for
            // null; int overflow wraps silently. For example, a running value of 2 followed by a
            // null versionInfo gives 2 * 37 + 0 = 74.
            i = i * 37 + (this.versionInfo != null ? this.versionInfo.hashCode() : 0);
            i = i * 37 + this.resultCode.hashCode();
            i = i * 37 + this.pkStatus.hashCode();
            i = i * 37 + (this.pkId != null ? this.pkId.hashCode() : 0);
            i = i * 37 + (this.mode != null ? this.mode.hashCode() : 0);
            i = i * 37 + (this.homeAnchorInfo != null ? this.homeAnchorInfo.hashCode() : 0);
            i = i * 37 + (this.visitorAnchorInfo != null ? this.visitorAnchorInfo.hashCode() : 0);
            i = i * 37 + (this.startTime != null ? this.startTime.hashCode() : 0);
            i = i * 37 + (this.totalTime != null ? this.totalTime.hashCode() : 0);
            i = i * 37 + (this.timeStamp != null ? this.timeStamp.hashCode() : 0);
            i = i * 37 + (this.reason != null ? this.reason.hashCode() : 0);
            i = i * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            i = i * 37 + (this.propPanel != null ? this.propPanel.hashCode() : 0);
            i = i * 37 + (this.voiceTag != null ? this.voiceTag.hashCode() : 0);
            i = i * 37 + (this.remainNumber != null ? this.remainNumber.hashCode() : 0);
            i = i * 37 + (this.clearTime != null ? this.clearTime.hashCode() : 0);
            i = i * 37 + (this.specialOperationTag != null ? this.specialOperationTag.hashCode() : 0);
            i = i * 37 + (this.matchType != null ? this.matchType.hashCode() : 0);
            i = i * 37 + (this.revengeInfo != null ? this.revengeInfo.hashCode() : 0);
            i = i * 37 + (this.predictionInfo != null ? this.predictionInfo.hashCode() : 0);
            i = i * 37 + (this.randomPkType != null ? this.randomPkType.hashCode() : 0);
            i = i * 37 + (this.winningStreakCnt != null ? this.winningStreakCnt.hashCode() : 0);
            i = i * 37 + (this.audioPkShowVideo != null ? this.audioPkShowVideo.hashCode() : 0);
            // Stored so that later calls return at once from the cache check above.
            this.hashCode = i;
        }
        return i;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ". The first two characters are then
        // swapped for the class name, which avoids tracking whether a separator is needed.
        StringBuilder stringBuilder = new StringBuilder();
        if (this.versionInfo != null) {
            stringBuilder.append(", versionInfo=");
            stringBuilder.append(this.versionInfo);
        }
        // resultCode and pkStatus are appended with no null check, so the buffer always starts
        // with ", " and the replace below always has two characters to overwrite.
        stringBuilder.append(", resultCode=");
        stringBuilder.append(this.resultCode);
        stringBuilder.append(", pkStatus=");
        stringBuilder.append(this.pkStatus);
        if (this.pkId != null) {
            stringBuilder.append(", pkId=");
            stringBuilder.append(this.pkId);
        }
        if (this.mode != null) {
            stringBuilder.append(", mode=");
            stringBuilder.append(this.mode);
        }
        if (this.homeAnchorInfo != null) {
            stringBuilder.append(", homeAnchorInfo=");
            stringBuilder.append(this.homeAnchorInfo);
        }
        if (this.visitorAnchorInfo != null) {
            stringBuilder.append(", visitorAnchorInfo=");
            stringBuilder.append(this.visitorAnchorInfo);
        }
        if (this.startTime != null) {
            stringBuilder.append(", startTime=");
            stringBuilder.append(this.startTime);
        }
        if (this.totalTime != null) {
            stringBuilder.append(", totalTime=");
            stringBuilder.append(this.totalTime);
        }
        if (this.timeStamp != null) {
            stringBuilder.append(", timeStamp=");
            stringBuilder.append(this.timeStamp);
        }
        if (this.reason != null) {
            stringBuilder.append(", reason=");
            stringBuilder.append(this.reason);
        }
        if (this.uniqueId != null) {
            stringBuilder.append(", uniqueId=");
            stringBuilder.append(this.uniqueId);
        }
        if (this.propPanel != null) {
            stringBuilder.append(", propPanel=");
            stringBuilder.append(this.propPanel);
        }
        if (this.voiceTag != null) {
            stringBuilder.append(", voiceTag=");
            stringBuilder.append(this.voiceTag);
        }
        if (this.remainNumber != null) {
            stringBuilder.append(", remainNumber=");
            stringBuilder.append(this.remainNumber);
        }
        if (this.clearTime != null) {
            stringBuilder.append(", clearTime=");
            stringBuilder.append(this.clearTime);
        }
        if (this.specialOperationTag != null) {
            stringBuilder.append(", specialOperationTag=");
            stringBuilder.append(this.specialOperationTag);
        }
        if (this.matchType != null) {
            stringBuilder.append(", matchType=");
            stringBuilder.append(this.matchType);
        }
        if (this.revengeInfo != null) {
            stringBuilder.append(", revengeInfo=");
            stringBuilder.append(this.revengeInfo);
        }
        if (this.predictionInfo != null) {
            stringBuilder.append(", predictionInfo=");
            stringBuilder.append(this.predictionInfo);
        }
        if (this.randomPkType != null) {
            stringBuilder.append(", randomPkType=");
            stringBuilder.append(this.randomPkType);
        }
        if (this.winningStreakCnt != null) {
            stringBuilder.append(", winningStreakCnt=");
            stringBuilder.append(this.winningStreakCnt);
        }
        if (this.audioPkShowVideo != null) {
            stringBuilder.append(", audioPkShowVideo=");
            stringBuilder.append(this.audioPkShowVideo);
        }
        // For example, with versionInfo null, resultCode 0 and pkStatus 1, the buffer ",
        // resultCode=0, pkStatus=1" becomes "PanelSyncRsp{resultCode=0, pkStatus=1}" after this
        // line and the closing brace.
        stringBuilder.replace(0, 2, "PanelSyncRsp{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * Mutable staging object for PanelSyncRsp. Its public fields can be assigned directly, as
     * redact does, or through the chaining setters, and nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<PanelSyncRsp, Builder> {
        public Boolean audioPkShowVideo;

        public Long clearTime;

        public AnchorInfo homeAnchorInfo;

        public Integer matchType;

        public Integer mode;

        public Long pkId;

        public Integer pkStatus;

        public PredictionInfo predictionInfo;

        public PropPanel propPanel;

        public Integer randomPkType;

        public String reason;

        public Integer remainNumber;

        public Integer resultCode;

        public RevengeInfo revengeInfo;

        public Boolean specialOperationTag;

        public Long startTime;

        public Long timeStamp;

        public Long totalTime;

        public Long uniqueId;

        public VersionInfo versionInfo;

        public AnchorInfo visitorAnchorInfo;

        public Boolean voiceTag;

        public Integer winningStreakCnt;

        /**
         * Each setter stores its argument, null included, and returns this for chaining. Passing
         * null clears a field, and for resultCode or pkStatus that makes a later build() throw.
         */
        public Builder audioPkShowVideo(Boolean audioPkShowVideo) {
            this.audioPkShowVideo = audioPkShowVideo;
            return this;
        }

        @Override
        public PanelSyncRsp build() {
            // Internal.missingRequiredFields takes value and name pairs and throws an
            // IllegalStateException naming each pair whose value is null. For example, resultCode
            // 5 with pkStatus null names only pkStatus.
            if (this.resultCode == null || this.pkStatus == null)
                throw Internal.missingRequiredFields(new Object[] { this.resultCode, "resultCode", this.pkStatus, "pkStatus" });
            // buildUnknownFields() collects the bytes added through addUnknownField and
            // addUnknownFields, so preserved unknown tags end up in the new message.
            return new PanelSyncRsp(this.versionInfo, this.resultCode, this.pkStatus, this.pkId, this.mode, this.homeAnchorInfo, this.visitorAnchorInfo, this.startTime, this.totalTime, this.timeStamp, this.reason, this.uniqueId, this.propPanel, this.voiceTag, this.remainNumber, this.clearTime, this.specialOperationTag, this.matchType, this.revengeInfo, this.predictionInfo, this.randomPkType, this.winningStreakCnt, this.audioPkShowVideo, super.buildUnknownFields());
        }

        public Builder clearTime(Long clearTime) {
            this.clearTime = clearTime;
            return this;
        }

        public Builder homeAnchorInfo(AnchorInfo homeAnchorInfo) {
            this.homeAnchorInfo = homeAnchorInfo;
            return this;
        }

        public Builder matchType(Integer matchType) {
            this.matchType = matchType;
            return this;
        }

        public Builder mode(Integer mode) {
            this.mode = mode;
            return this;
        }

        public Builder pkId(Long pkId) {
            this.pkId = pkId;
            return this;
        }

        public Builder pkStatus(Integer pkStatus) {
            this.pkStatus = pkStatus;
            return this;
        }

        public Builder predictionInfo(PredictionInfo predictionInfo) {
            this.predictionInfo = predictionInfo;
            return this;
        }

        public Builder propPanel(PropPanel propPanel) {
            this.propPanel = propPanel;
            return this;
        }

        public Builder randomPkType(Integer randomPkType) {
            this.randomPkType = randomPkType;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder remainNumber(Integer remainNumber) {
            this.remainNumber = remainNumber;
            return this;
        }

        /**
         * Required field: this setter accepts null, and only build() enforces the rule.
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder revengeInfo(RevengeInfo revengeInfo) {
            this.revengeInfo = revengeInfo;
            return this;
        }

        public Builder specialOperationTag(Boolean specialOperationTag) {
            this.specialOperationTag = specialOperationTag;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder totalTime(Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder visitorAnchorInfo(AnchorInfo visitorAnchorInfo) {
            this.visitorAnchorInfo = visitorAnchorInfo;
            return this;
        }

        public Builder voiceTag(Boolean voiceTag) {
            this.voiceTag = voiceTag;
            return this;
        }

        public Builder winningStreakCnt(Integer winningStreakCnt) {
            this.winningStreakCnt = winningStreakCnt;
            return this;
        }
    }

    /**
     * LENGTH_DELIMITED is this message's wire type, so when it is nested as a field in another
     * message it is written as a length prefix followed by its bytes; encodedSize supplies that
     * length.
     */
    private static final class ProtoAdapter_PanelSyncRsp extends ProtoAdapter<PanelSyncRsp> {
        ProtoAdapter_PanelSyncRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PanelSyncRsp.class);
        }

        @Override
        public PanelSyncRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage limits reading to this message's bytes, and the returned token must be
            // handed back to endMessage once all tags are read.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 when this message's bytes are used up. Fields may arrive in any
            // order, and a repeated tag overwrites the value set earlier.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If an earlier tag 1 in the same stream set versionInfo, that value is
                        // kept when a later tag 1 fails to resolve.
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unknown enum values are kept as unknown varint fields
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // As with every case here, a second occurrence of tag 2 replaces the first
                        // value rather than adding to it.
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.pkStatus(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.pkId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.mode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        // The nested adapter reads one length-delimited sub-message. A repeated
                        // tag 6 replaces the earlier AnchorInfo; the two are not merged.
                        builder.homeAnchorInfo(AnchorInfo.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.visitorAnchorInfo(AnchorInfo.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.startTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 9:
                        builder.totalTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 10:
                        builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 11:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 13:
                        builder.propPanel(PropPanel.ADAPTER.decode(reader));
                        break;
                    case 14:
                        builder.voiceTag(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 15:
                        builder.remainNumber(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 16:
                        builder.clearTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 17:
                        builder.specialOperationTag(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 18:
                        builder.matchType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 19:
                        builder.revengeInfo(RevengeInfo.ADAPTER.decode(reader));
                        break;
                    case 20:
                        builder.predictionInfo(PredictionInfo.ADAPTER.decode(reader));
                        break;
                    case 21:
                        builder.randomPkType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 22:
                        builder.winningStreakCnt(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 23:
                        builder.audioPkShowVideo(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // peekFieldEncoding reports the wire type of the current unknown field.
                        // rawProtoAdapter decodes it to a raw value: a Long for varint and fixed
                        // types, a ByteString for length-delimited. For example, a tag 24 varint 7
                        // is kept here and written back by encode after tag 23.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // build() throws an IllegalStateException, not an IOException, when the stream lacked
            // tag 2 or tag 3.
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, PanelSyncRsp rsp) throws IOException {
            // Optional fields are written only when non-null, in ascending tag order. encodedSize
            // must apply exactly the same conditions.
            if (rsp.versionInfo != null)
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, rsp.versionInfo);
            // Required fields are written unconditionally. A value of 0 is still emitted as a key
            // plus a one-byte varint.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, rsp.resultCode);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, rsp.pkStatus);
            if (rsp.pkId != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, rsp.pkId);
            if (rsp.mode != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, rsp.mode);
            if (rsp.homeAnchorInfo != null)
                AnchorInfo.ADAPTER.encodeWithTag(writer, 6, rsp.homeAnchorInfo);
            if (rsp.visitorAnchorInfo != null)
                AnchorInfo.ADAPTER.encodeWithTag(writer, 7, rsp.visitorAnchorInfo);
            if (rsp.startTime != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 8, rsp.startTime);
            if (rsp.totalTime != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 9, rsp.totalTime);
            if (rsp.timeStamp != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 10, rsp.timeStamp);
            if (rsp.reason != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 11, rsp.reason);
            if (rsp.uniqueId != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 12, rsp.uniqueId);
            if (rsp.propPanel != null)
                PropPanel.ADAPTER.encodeWithTag(writer, 13, rsp.propPanel);
            if (rsp.voiceTag != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 14, rsp.voiceTag);
            if (rsp.remainNumber != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 15, rsp.remainNumber);
            if (rsp.clearTime != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 16, rsp.clearTime);
            if (rsp.specialOperationTag != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 17, rsp.specialOperationTag);
            if (rsp.matchType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 18, rsp.matchType);
            if (rsp.revengeInfo != null)
                RevengeInfo.ADAPTER.encodeWithTag(writer, 19, rsp.revengeInfo);
            if (rsp.predictionInfo != null)
                PredictionInfo.ADAPTER.encodeWithTag(writer, 20, rsp.predictionInfo);
            if (rsp.randomPkType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 21, rsp.randomPkType);
            if (rsp.winningStreakCnt != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 22, rsp.winningStreakCnt);
            if (rsp.audioPkShowVideo != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 23, rsp.audioPkShowVideo);
            // The unknown fields are appended as raw bytes after all known fields. An unknown tag
            // lower than 23 therefore moves to the end, which protobuf parsers accept.
            writer.writeBytes(rsp.unknownFields());
        }

        @Override
        public int encodedSize(PanelSyncRsp rsp) {
            // The running total alternates between k and i. Each step either adds a field's size
            // or just carries the total forward. The set of fields counted must match encode, or a
            // length prefix computed from this result would not match the bytes written.
            int k;
            if (rsp.versionInfo != null) {
                k = VersionInfo.ADAPTER.encodedSizeWithTag(1, rsp.versionInfo);
            } else {
                k = 0;
            }
            // For example, with resultCode 0 and pkStatus 1, each field costs a one-byte key plus
            // a one-byte value, adding 4 bytes to whatever versionInfo contributed.
            k = k + ProtoAdapter.INT32.encodedSizeWithTag(2, rsp.resultCode) + ProtoAdapter.INT32.encodedSizeWithTag(3, rsp.pkStatus);
            int i = k;
            if (rsp.pkId != null)
                i = k + ProtoAdapter.UINT64.encodedSizeWithTag(4, rsp.pkId);
            k = i;
            if (rsp.mode != null)
                k = i + ProtoAdapter.INT32.encodedSizeWithTag(5, rsp.mode);
            i = k;
            if (rsp.homeAnchorInfo != null)
                i = k + AnchorInfo.ADAPTER.encodedSizeWithTag(6, rsp.homeAnchorInfo);
            k = i;
            if (rsp.visitorAnchorInfo != null)
                k = i + AnchorInfo.ADAPTER.encodedSizeWithTag(7, rsp.visitorAnchorInfo);
            i = k;
            if (rsp.startTime != null)
                i = k + ProtoAdapter.UINT64.encodedSizeWithTag(8, rsp.startTime);
            k = i;
            if (rsp.totalTime != null)
                k = i + ProtoAdapter.UINT64.encodedSizeWithTag(9, rsp.totalTime);
            i = k;
            if (rsp.timeStamp != null)
                i = k + ProtoAdapter.UINT64.encodedSizeWithTag(10, rsp.timeStamp);
            k = i;
            if (rsp.reason != null)
                k = i + ProtoAdapter.STRING.encodedSizeWithTag(11, rsp.reason);
            i = k;
            if (rsp.uniqueId != null)
                i = k + ProtoAdapter.UINT64.encodedSizeWithTag(12, rsp.uniqueId);
            k = i;
            if (rsp.propPanel != null)
                k = i + PropPanel.ADAPTER.encodedSizeWithTag(13, rsp.propPanel);
            i = k;
            if (rsp.voiceTag != null)
                i = k + ProtoAdapter.BOOL.encodedSizeWithTag(14, rsp.voiceTag);
            k = i;
            if (rsp.remainNumber != null)
                k = i + ProtoAdapter.INT32.encodedSizeWithTag(15, rsp.remainNumber);
            i = k;
            if (rsp.clearTime != null)
                i = k + ProtoAdapter.UINT64.encodedSizeWithTag(16, rsp.clearTime);
            k = i;
            if (rsp.specialOperationTag != null)
                k = i + ProtoAdapter.BOOL.encodedSizeWithTag(17, rsp.specialOperationTag);
            i = k;
            if (rsp.matchType != null)
                i = k + ProtoAdapter.INT32.encodedSizeWithTag(18, rsp.matchType);
            k = i;
            if (rsp.revengeInfo != null)
                k = i + RevengeInfo.ADAPTER.encodedSizeWithTag(19, rsp.revengeInfo);
            i = k;
            if (rsp.predictionInfo != null)
                i = k + PredictionInfo.ADAPTER.encodedSizeWithTag(20, rsp.predictionInfo);
            k = i;
            if (rsp.randomPkType != null)
                k = i + ProtoAdapter.INT32.encodedSizeWithTag(21, rsp.randomPkType);
            i = k;
            if (rsp.winningStreakCnt != null)
                i = k + ProtoAdapter.INT32.encodedSizeWithTag(22, rsp.winningStreakCnt);
            k = i;
            if (rsp.audioPkShowVideo != null)
                k = i + ProtoAdapter.BOOL.encodedSizeWithTag(23, rsp.audioPkShowVideo);
            // The unknown fields are stored already encoded, so their byte count is added as is.
            return k + rsp.unknownFields().size();
        }

        @Override
        public PanelSyncRsp redact(PanelSyncRsp rsp) {
            // Starts from a full copy. Scalar fields and versionInfo are kept unchanged, while
            // each nested message is passed to its own adapter's redact.
            Builder builder = rsp.newBuilder();
            if (builder.homeAnchorInfo != null)
                builder.homeAnchorInfo = AnchorInfo.ADAPTER.redact(builder.homeAnchorInfo);
            if (builder.visitorAnchorInfo != null)
                builder.visitorAnchorInfo = AnchorInfo.ADAPTER.redact(builder.visitorAnchorInfo);
            if (builder.propPanel != null)
                builder.propPanel = PropPanel.ADAPTER.redact(builder.propPanel);
            if (builder.revengeInfo != null)
                builder.revengeInfo = RevengeInfo.ADAPTER.redact(builder.revengeInfo);
            if (builder.predictionInfo != null)
                builder.predictionInfo = PredictionInfo.ADAPTER.redact(builder.predictionInfo);
            // Unknown fields are dropped, so the redacted copy holds only declared fields, and its
            // hashCode and encodedSize no longer include the unknown bytes.
            builder.clearUnknownFields();
            // resultCode and pkStatus are copied from rsp. build() succeeds here whenever rsp
            // itself holds non-null values for both.
            return builder.build();
        }
    }
}
