/*
 * Keeps a static list of action and receiver pairs for each HybridHost, and registers or
 * unregisters those receivers with LocalBroadcastHelper for that host's activity context.
 * registerReceiver allows at most one receiver per action per host, and findReceiver looks one up
 * by its action. unregisterReceiver drops a single entry, while unregisterAllReceivers and
 * removeAllReceivers drop all of a host's entries. The map is static, so a host's entries persist
 * until removeAllReceivers removes the host's key.
 */
package app.broadcast2;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.core.util.Pair;

import com.obratec.ting.android.hybridview.HybridHost;

import broadcast.LocalBroadcastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BroadcastRegistry {
    /**
     * Keyed by host instance. Each list holds (action, receiver) pairs in registration order, with
     * at most one pair per action because registerReceiver enforces it.
     */
    private static Map<HybridHost, List<Pair<String, BroadcastReceiver>>> receiversByContext = new HashMap<>();

    /**
     * Returns the receiver of the first pair whose action equals the given one. Returns null when
     * the host has no entries or none match. A null action throws, because equals is called on it.
     */
    public static BroadcastReceiver findReceiver(HybridHost context, String action) {
        List<Pair<String, BroadcastReceiver>> list = receiversByContext.get(context);
        if (list != null && !list.isEmpty()) {
            for (Pair<String, BroadcastReceiver> pair : list) {
                if (action.equals(pair.first)) {
                    return pair.second;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns false without registering when the host already has a pair for this action, even if
     * the receiver differs. Otherwise it registers the receiver for an IntentFilter on that one
     * action, records the pair and returns true.
     */
    public static boolean registerReceiver(HybridHost context, BroadcastReceiver receiver, String action) {
        List<Pair<String, BroadcastReceiver>> list = receiversByContext.get(context);
        if (list == null) {
            list = new ArrayList<>();
            // The empty list is stored before registration, so the host's key exists from its
            // first call on.
            receiversByContext.put(context, list);
        } else {
            Iterator<Pair<String, BroadcastReceiver>> it = list.iterator();
            while (it.hasNext()) {
                if (action.equals(it.next().first)) {
                    return false;
                }
            }
        }
        LocalBroadcastHelper.getInstance(context.getActivityContext()).registerReceiver(receiver, new IntentFilter(action));
        list.add(new Pair<>(action, receiver));
        return true;
    }

    /**
     * Unregisters every receiver first, then drops the host's key so the emptied list does not
     * stay in the static map.
     */
    public static void removeAllReceivers(HybridHost context) {
        unregisterAllReceivers(context);
        receiversByContext.remove(context);
    }

    /**
     * receiverName is matched against the stored action string. Only the first matching pair is
     * unregistered and removed, and an unknown host or action does nothing.
     */
    public static void unregisterReceiver(HybridHost context, String receiverName) {
        List<Pair<String, BroadcastReceiver>> list = receiversByContext.get(context);
        if (list == null) {
            return;
        }
        Iterator<Pair<String, BroadcastReceiver>> it = list.iterator();
        while (it.hasNext()) {
            Pair<String, BroadcastReceiver> pair = it.next();
            if (receiverName.equals(pair.first)) {
                if (pair.second != null) {
                    LocalBroadcastHelper.getInstance(context.getActivityContext()).unregisterReceiver(pair.second);
                }
                it.remove();
                return;
            }
        }
    }

    /**
     * Unregisters each non-null receiver through one helper instance and empties the list, but
     * leaves the host's key in the map.
     */
    public static void unregisterAllReceivers(HybridHost context) {
        List<Pair<String, BroadcastReceiver>> list = receiversByContext.get(context);
        if (list != null && !list.isEmpty()) {
            LocalBroadcastHelper instance = LocalBroadcastHelper.getInstance(context.getActivityContext());
            for (Pair<String, BroadcastReceiver> pair : list) {
                if (pair.second != null) {
                    instance.unregisterReceiver(pair.second);
                }
            }
            list.clear();
        }
    }
}
