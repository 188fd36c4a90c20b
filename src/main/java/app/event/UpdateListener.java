/*
 * Single callback that receives the RefreshLayout after it reports an update.
 */
package app.event;

import androidx.annotation.NonNull;

import ui.refresh.api.RefreshLayout;

public interface UpdateListener {
    void onUpdated(@NonNull RefreshLayout refreshLayout);
}
