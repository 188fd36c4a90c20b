/*
 * Carries one tracking event to be uploaded: ids, time, session, sequence, property map, and
 * trace-chain fields such as trace ids and source entries. Setters write the fields directly, and
 * some of them ignore empty input or adjust values first.
 */
package com.obratec.ting.android.zalvidor.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadEvent extends BaseModel{

    public static final String MANUAL_TRACE_SERVICE_ID = "manualTrace";

    public long clientTime;
    public int dataId;
    public int metaId;
    public Map<String, String> props;
    public String serviceId;
    public boolean isManual;
    public long sessionId;
    public List<ConfigModel.GRes> gres;
    public String bundle;
    public String bundleVersion;
    public long seq;
    public int cid;

    public List<PropsM> propsM;//事件属性的集合key：traceId，value：属性值
    public String ubtTraceId;//事件id
    public String ubtPrevTraceId;//上一个事件
    public int matchType = 0;

    /**
     * These transient flags stay in memory and are skipped by serialization, unlike ubtSource
     * below.
     */
    public transient boolean shouldClearPrevSource;
    public transient boolean uploadAtOnce;

    public transient boolean isUbtSource;
    public List<UbtSourceModel> ubtSource;

    public String oriViewId;
    public String key;
    public int mt;

    /**
     * props is stored by reference, so the caller's map and this event share entries, including
     * later addProps and removeProps changes.
     */
    public UploadEvent(String serviceId, long clientTime, int dataId, int metaId, Map<String,String> props, boolean isManual, long sessionId, List<ConfigModel.GRes> gres, long seq, int cid) {
        this.serviceId = serviceId;
        this.clientTime = clientTime;
        this.dataId = dataId;
        this.metaId = metaId;
        this.props = props;
        this.isManual = isManual;
        this.sessionId = sessionId;
        this.gres = gres;
        this.seq = seq;
        this.cid = cid;
    }

    /**
     * Does nothing when props is null or the key is empty.
     */
    public void removeProps(String key) {
        if (this.props == null || TextUtils.isEmpty(key)) {
            return;
        }
        this.props.remove(key);
    }

    /**
     * Does nothing when the map is null or the key or value is empty. Unlike setExploreType, it
     * never creates the map, so it has no effect until props is set.
     */
    public void addProps(String key, String value) {
        if (this.props == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        this.props.put(key, value);
    }

    public int getDataId() {
        return this.dataId;
    }

    public boolean isManual() {
        return this.isManual;
    }

    public boolean isUploadAtOnce() {
        return this.uploadAtOnce;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    /**
     * Creates props if needed and writes the value under "exploreTypeNew". "4" and "6" are both
     * stored as "7", while any other value, for example "2", is kept as is. A null argument would
     * throw on equals.
     */
    public void setExploreType(@NonNull String exploreType) {
        if (this.props == null) {
            this.props = new HashMap();
        }

        if (exploreType.equals("4") || exploreType.equals("6")) {
            exploreType = "7";
        }

        this.props.put("exploreTypeNew", exploreType);
    }

    public void setMetaId(int metaId) {
        this.metaId = metaId;
    }

    public void setProps(Map<String,String> props) {
        this.props = props;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * A null or empty list is ignored, so any earlier ubtSource is kept rather than cleared.
     */
    public void setUbtSource(List<UbtSourceModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.ubtSource = list;
    }

    /**
     * An empty current id changes nothing. The previous id is only set when it differs, so ("a",
     * "a") sets ubtTraceId and leaves any earlier ubtPrevTraceId untouched.
     */
    public void setUbtTraceId(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.ubtTraceId = str;
        if (!TextUtils.equals(str, str2)) {
            this.ubtPrevTraceId = str2;
        }
    }

    public void setUploadAtOnce(boolean uploadAtOnce) {
        this.uploadAtOnce = uploadAtOnce;
    }



    /**
     * Pairs one trace id with its property map. It is the element type of propsM.
     */
    public static class PropsM{
        public String ubtTraceId;
        public Map<String,String> props;

        public PropsM(String ubtTraceId, Map<String, String> props) {
            this.ubtTraceId = ubtTraceId;
            this.props = props;
        }
    }
}
