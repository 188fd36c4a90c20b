/*
 * Gets the data item under a key each time it is updated.
 */
package live.listener;

import live.data.DataItem;

public interface ItemUpdateListener {

    void onItemUpdated(String key, DataItem item);
}
