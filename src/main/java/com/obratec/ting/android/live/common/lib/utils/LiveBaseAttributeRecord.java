/*
 * Process-wide holder of the current live room's base attributes for tracing. A BaseAttribute is
 * built through BaseAttributeBuilder or its alias Builder, then stored with setBaseAttributeTrace,
 * which always performs the write on the main thread. hasBaseAttributeData tells whether the
 * required attributes are present, and getBaseTrace seeds a new TraceBuilder from the stored
 * record. release clears the record.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.async.TaskScheduler;

import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder;

public class LiveBaseAttributeRecord {

    /**
     * Holds six public string attributes that hasBaseAttributeData and getBaseTrace read; the
     * private constructor means instances come only from a builder's build.
     */
    public static class BaseAttribute {
        public String voicePartyType;
        public String voiceCategoryType;
        public String userType;
        public String voiceStatue;
        public String keyRoomId;
        public String isFavorite;

        /**
         * Copies six fields from the builder; the builder's extra has no field here and is not
         * carried over, so values given to setExtra or setAnchorUid never reach the trace.
         */
        private BaseAttribute(BaseAttributeBuilder builder) {
            this.voicePartyType = builder.voicePartyType;
            this.voiceCategoryType = builder.voiceCategoryType;
            this.userType = builder.userType;
            this.voiceStatue = builder.voiceStatue;
            this.keyRoomId = builder.keyRoomId;
            this.isFavorite = builder.isFavorite;
        }

        /**
         * Mutable builder whose setters each store one value and return this for chaining; any
         * value may be left null, and null is passed on unchanged.
         */
        public static class BaseAttributeBuilder {
            public String voicePartyType;
            public String voiceCategoryType;
            public String userType;
            public String voiceStatue;
            public String keyRoomId;
            public String isFavorite;
            public String extra;

            public BaseAttributeBuilder() {
            }

            public BaseAttributeBuilder setVoicePartyType(String voicePartyType) {
                this.voicePartyType = voicePartyType;
                return this;
            }

            public BaseAttributeBuilder setVoiceCategoryType(String voiceCategoryType) {
                this.voiceCategoryType = voiceCategoryType;
                return this;
            }

            public BaseAttributeBuilder setUserType(String userType) {
                this.userType = userType;
                return this;
            }

            public BaseAttributeBuilder setVoiceStatue(String voiceStatue) {
                this.voiceStatue = voiceStatue;
                return this;
            }

            public BaseAttributeBuilder setKeyRoomId(String keyRoomId) {
                this.keyRoomId = keyRoomId;
                return this;
            }

            public BaseAttributeBuilder setExtra(String extra) {
                this.extra = extra;
                return this;
            }

            public BaseAttributeBuilder setIsFavorite(String isFavorite) {
                this.isFavorite = isFavorite;
                return this;
            }

            /**
             * Each call snapshots the builder's current values into a new BaseAttribute, so a
             * builder can be changed and built again without altering earlier results.
             */
            public BaseAttribute build() {
                return new BaseAttribute(this);
            }

        }

        /**
         * The hall room's names for the same fields (LivePGCRoomFragment.updateBaseAttributeRecord):
         * its play mode is the party type, its seat position the category, its role the user type,
         * its live status the voice status; the anchor uid goes to extra.
         */
        public static class Builder extends BaseAttributeBuilder {
            /**
             * Each alias calls the inherited setter and returns this as Builder. The inherited
             * setters return BaseAttributeBuilder, so in a chain the aliases must come before any
             * inherited setter, or they can no longer be reached without a cast.
             */
            public Builder setLiveStatus(String v) { setVoiceStatue(v); return this; }
            public Builder setSeatCount(String v) { setVoicePartyType(v); return this; }
            public Builder setRoleType(String v) { setUserType(v); return this; }
            public Builder setPosition(String v) { setVoiceCategoryType(v); return this; }
            public Builder setRoomId(String v) { setKeyRoomId(v); return this; }
            public Builder setFavorited(String v) { setIsFavorite(v); return this; }
            public Builder setAnchorUid(String v) { setExtra(v); return this; }
        }
    }

    /**
     * Initialization-on-demand holder: the single instance is created when getInstance first
     * touches this class, and JVM class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final LiveBaseAttributeRecord INSTANCE = new LiveBaseAttributeRecord();
    }

    public static LiveBaseAttributeRecord getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private LiveBaseAttributeRecord() {
    }

    /**
     * The current record, or null before the first set and after release. setBaseAttributeTrace
     * always writes it on the main thread; reads are not synchronized.
     */
    private BaseAttribute mBaseAttribute;

    /**
     * On the main thread the record is replaced at once. From any other thread the write is posted
     * to the main thread, so a read right after the call on a background thread may still see the
     * old value.
     */
    public void setBaseAttributeTrace(final BaseAttribute baseAttribute) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mBaseAttribute = baseAttribute;
        } else {
            TaskScheduler.postMain(new Runnable() {
                @Override
                public void run() {
                    LiveBaseAttributeRecord.this.mBaseAttribute = baseAttribute;
                }
            });
        }
    }

    /**
     * True only when a record exists and its room id, party type, category type and user type are
     * all non-empty; TextUtils.isEmpty treats null and the empty string alike. The voice status
     * and the favorite flag may be empty.
     */
    public boolean hasBaseAttributeData() {
        return mBaseAttribute != null
                && !TextUtils.isEmpty(mBaseAttribute.keyRoomId)
                && !TextUtils.isEmpty(mBaseAttribute.voicePartyType)
                && !TextUtils.isEmpty(mBaseAttribute.voiceCategoryType)
                && !TextUtils.isEmpty(mBaseAttribute.userType)
                && !TextUtils.isEmpty(mBaseAttribute.voicePartyType);
    }

    /**
     * Always returns a new TraceBuilder. It is empty when no record is set; otherwise it is seeded
     * with the six attribute keys, whose values may be null.
     */
    public TraceBuilder getBaseTrace() {
        if (mBaseAttribute == null) {
            return new TraceBuilder();
        } else {
            return new TraceBuilder()
                    .put("voicePartyType", mBaseAttribute.voicePartyType)
                    .put("voiceCategoryType", mBaseAttribute.voiceCategoryType)
                    .put("userType", mBaseAttribute.userType)
                    .put("voiceStatue", mBaseAttribute.voiceStatue)
                    .put("keyRoomId", mBaseAttribute.keyRoomId)
                    .put("isFavorite", mBaseAttribute.isFavorite);
        }
    }

    public void bindPageData(final Fragment target) {
    }

    /**
     * Afterwards hasBaseAttributeData returns false and getBaseTrace returns an empty builder. A
     * write still queued from a background setBaseAttributeTrace can run after this call and
     * restore a record.
     */
    public void release() {
        mBaseAttribute = null;
    }

}
