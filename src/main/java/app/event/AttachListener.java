/*
 * Single callback that receives the RefreshLayout reporting a change.
 */
package app.event;

import androidx.annotation.NonNull;

import ui.refresh.api.RefreshLayout;

public interface AttachListener {
    void onChanged(@NonNull RefreshLayout refreshLayout);
}
