/*
 * Drops tracking events, or parts of them, that were already sent for the same fragment.
 * shouldUpload builds a key for each property set by serializing an EventKey to JSON. It remembers
 * the keys per fragment name in a concurrent map, so only the first event with a given key passes.
 * Deduplication runs only when the trace config exists and enables it; otherwise every event
 * passes.
 */
package zalvidor.track;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.zalvidor.model.UploadEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploadEventFilter {
    private static final String[] excludedFragments =
            new String[]{"com.obratec.ting.android.main.fragment.find.vip.VipFragment", "com.obratec.ting.android.main.fragment.quality.QualityAlbumFragment"};


    //<FragmentName, Map<EventKey, "">>
    private static Map<String, Map<String, String>> propsCache = new ConcurrentHashMap<>();

    private static Gson gson = new GsonBuilder().create();

    private static String placeholder = "";

    private static volatile int version = 0;

    public static boolean shouldUpload(String fragmentName, UploadEvent event) {
        if (TextUtils.isEmpty(fragmentName)) {
            return true;
        }
        if (ZalviDorManager.getInstance().getTraceConfig() == null || !ZalviDorManager.getInstance().getTraceConfig().isEventDedupEnabled()) {
            return true;
        }

        // Each fragment name gets its own set of seen keys, created on its first event.
        Map<String, String> props = propsCache.get(fragmentName);
        if (props == null) {
            props = new ConcurrentHashMap<>();
            propsCache.put(fragmentName, props);
        }

        if (event.propsM != null && !event.propsM.isEmpty()) {
            List<UploadEvent.PropsM> filterProps = new ArrayList<>();
            // Walking from the last entry, only unseen property sets are kept, in reverse order.
            // For example, entries p1, p2, p3 with p2 already seen leave p3, p1.
            for (int i = event.propsM.size() - 1; i >= 0; i--) {
                UploadEvent.PropsM propsM = event.propsM.get(i);
                if (addIfNew(props, event, propsM.props)) {
                    filterProps.add(propsM);
                }
            }
            // The event is rejected only when every entry was already seen; otherwise its list is
            // replaced by the new entries.
            if (filterProps.isEmpty()) {
                return false;
            } else {
                event.propsM = filterProps;
            }
        } else if (event.props != null) {
            return addIfNew(props, event, event.props);
        }
        // An event with neither a property list nor a property map passes and records no key.
        return true;
    }

    private static boolean addIfNew(Map<String, String> props, UploadEvent event, Map<String, String> propMap) {
        String key = EventKey.fromEvent(event, propMap).toJsonKey();
        // A null or empty key counts as not new, so an event whose key cannot be serialized is
        // filtered out.
        if (!TextUtils.isEmpty(key) && !props.containsKey(key)) {
            // Only the presence of the key matters; the stored value is a placeholder.
            props.put(key, placeholder);
            return true;
        } else {
            return false;
        }
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }

        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * The fields decide whether two events count as duplicates, and Gson serializes them into the
     * key.
     */
    static class EventKey {

        public boolean manual;
        public Map<String, String> props;
        public String key;
        public int metaId;
        public int mediaType;
        public String serviceId;

        static EventKey fromEvent(UploadEvent event, Map<String, String> propsMap) {
            EventKey key = new EventKey();
            key.manual = event.isManual;
            key.key = event.key;
            key.metaId = event.metaId;
            key.mediaType = event.mt;
            key.serviceId = event.serviceId;

            if (propsMap != null) {
                // The map is copied, so removing exploreType leaves the event's own properties
                // intact; two events that differ only in that property share a key.
                key.props = new HashMap<>(propsMap);
                key.props.remove("exploreType");
            }
            return key;
        }


        String toJsonKey() {
            return UploadEventFilter.toJson(this);
        }
    }
}
