/*
 * Gson model of one page's tracking configuration: its tracks, scroll depths, scrolls, exposure
 * and departure events, plus nested types for attributes, grouped resources and dialog views.
 * findLogicPages derives logic-page prefixes from the track view ids, and
 * ConfigDataModel.initLogicPages calls it before registering the model. Several nested types carry
 * transient runtime flags that Gson neither reads nor writes.
 */
package com.obratec.ting.android.zalvidor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.trace.support.ErrorReporter;

public class ConfigModel extends BaseModel {

    public String pageId;
    public String pageName;

    @SerializedName("tracks")
    public List<TrackEvent> trackEvens;
    @SerializedName("scrollDepths")
    public List<ScrollDepths> scrollDepths;
    @SerializedName("scrolls")
    public List<Scroll> scrolls;
    @SerializedName("exposure")
    public ExposureEvent exposureEvent;
    @SerializedName("departure")
    public ExposureEvent departureEvent;

    public int isCommon;

    /**
     * Used as a set: keys are logic-page prefixes and every value written is "0".
     */
    public ConcurrentHashMap<String, Object> logicPagesSet;

    /**
     * Adds one prefix per track view id and creates the map on first use; entries build up across
     * calls and are never removed here. A view id containing "#" keeps the text before the first
     * "#" plus "#", e.g. "home#list-3" gives "home#". Otherwise it keeps the text before the first
     * "-", e.g. "home-3" gives "home".
     */
    public void findLogicPages() {
        if(logicPagesSet == null) {
            logicPagesSet = new ConcurrentHashMap<>();
        }
        if(trackEvens != null) {
            for(TrackEvent trackEvent : trackEvens) {
                // A null track or view id, or a view id made only of separators, throws here; the
                // exception is reported and that track is skipped.
                try {
                    String item = trackEvent.viewId.contains("#") ? (trackEvent.viewId.split("#")[0] + "#"): trackEvent.viewId.split("-")[0];
                    logicPagesSet.put(item, "0");
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }
    }

    @Override
    public String toString() {
        String sb = " pageId: " + pageId + "\n" +
                "pageName: " + pageName + "\n";
        return sb;
    }

    public static class ExposureEvent extends BaseModel {
        /**
         * Input also accepts the JSON key "id" for dataId; output always uses "dataId".
         */
        @SerializedName(value = "dataId", alternate = "id")
        @Expose
        public int dataId;
        @SerializedName("metaId")
        @Expose
        public int metaId;
        @Expose
        public String name;
        @Expose
        public String desc;
        @Expose
        public int eventType;
        @Expose
        @SerializedName("attrs")
        public List<Attr> attrs;
        @SerializedName("gres")
        public List<GRes> greses;

        /**
         * eventType codes; isShowPage tests for PAGE_SHOW.
         */
        public static final int PAGE_SHOW = 0;
        public static final int PAGE_QUIT = 1;

        /**
         * Runtime-only state: transient, so Gson skips it and a freshly parsed event starts at
         * false.
         */
        private transient boolean needWaiting = false;

        public boolean isNeedWaiting() {
            return needWaiting;
        }

        public void setNeedWaiting(boolean needWaiting) {
            this.needWaiting = needWaiting;
        }

        @Override
        public String toString() {
            String sb = " name: " + name + "\n" +
                    " desc: " + desc + "\n" +
                    " eventType："+ eventType + "\n" +
                    "dataId" + dataId + "\n" +
                    "attrs: " + attrs;
            return sb;
        }

        /**
         * Any eventType other than PAGE_SHOW counts as not showing, not only PAGE_QUIT.
         */
        public boolean isShowPage() {
            return eventType == PAGE_SHOW;
        }
    }

    public static class Exposure extends ExposureEvent{
        private transient boolean hasPrePage;

        public boolean isHasPrePage() {
            return hasPrePage;
        }

        public void setHasPrePage(boolean hasPrePage) {
            this.hasPrePage = hasPrePage;
        }
    }
    public static class Departure extends ExposureEvent{
    }

    public static class TrackEvent extends BaseModel {
        /**
         * Input also accepts the JSON key "trackId" for dataId.
         */
        @SerializedName(value = "dataId", alternate = "trackId")
        @Expose
        public int dataId;
        @Expose
        public String name;
        @Expose
        public String desc;
        @SerializedName("metaId")
        @Expose
        public int metaId;
        @Expose
        public int type;
        @Expose
        @SerializedName("attrs")
        public List<Attr> attrs;
        @SerializedName("gres")
        public List<GRes> greses;

        /**
         * Runtime flag kept out of JSON by transient.
         */
        public transient boolean isMultiTrack;

        @Override
        public String toString() {
            String sb = " viewId: " + viewId + "\n" +
                    " type: " + type + "\n" +
                    "name: " + name + "\n" +
                    "desc: " + desc + "\n" +
                    "dataId" + dataId + "\n" +
                    "atrrs: " + attrs;
            return sb;
        }

    }

    public static class Scroll extends TrackEvent {
        /**
         * Package-private; ConfigDataModel.initLogicPages maps each path number through pathMap to
         * a scrollable view id.
         */
        @SerializedName("scrollPaths")
        List<Integer> scrollPaths;
    }

    /**
     * Unlike TrackEvent, dataId here has no alternate key, and there is no type or gres field.
     */
    public static class ScrollDepths extends BaseModel {
        @SerializedName("dataId")
        @Expose
        public int dataId;
        @Expose
        public String name;
        @Expose
        public String desc;
        @SerializedName("metaId")
        @Expose
        public int metaId;
        @Expose
        @SerializedName("attrs")
        public List<Attr> attrs;

        @Override
        public String toString() {
            String sb = " viewId: " + viewId + "\n" +
                    " name: " + name + "\n" +
                    "desc: " + desc + "\n" +
                    "dataId" + dataId + "\n" +
                    "atrrs: " + attrs;
            return sb;
        }
    }


    public static class Attr extends BaseModel {
        public String name;
        public String type;
        /**
         * Gson maps the JSON key "expression" to this field.
         */
        @SerializedName("expression")
        public String express;

        @Override
        public String toString() {
            String sb = " name: " + name + "\n" +
                    "type: " + type + "\n" +
                    "express: " + express;
            return sb;
        }


    }

    public static class GRes extends BaseModel {
        /**
         * Static, so Gson skips it by default, and it is shared by every GRes instance.
         */
        public static List<GRes> greses;
        public String name;
        public Map<String, String> props;
        @SerializedName("attrs")
        public List<Attr> attrs;

        @Override
        public String toString() {
            String sb = " name: " + name + "\n" +
                    "attrs: " + attrs + "\n";
            return sb;
        }
    }

    public static class DialogExposure extends BaseModel {
        public int metaId;
        public int dataId;
        public String name;
        /**
         * Package-private field read from the JSON key "attrs".
         */
        @Expose
        @SerializedName("attrs")
        List<Attr> exposureAttrs;
    }

    public static class DialogView extends BaseModel {
        public String desc;
        /**
         * JSON pageName maps to name and pageId maps to path.
         */
        @SerializedName("pageName")
        public String name;
        @SerializedName("pageId")
        public String path;
        @SerializedName("tracks")
        public List<TrackEvent> trackEvens;
        @SerializedName("exposure")
        public DialogExposure dialogExposure;
    }
}
