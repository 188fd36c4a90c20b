/*
 * Dispatches the combined load outcome from ResultHandler.onResult. Both paths notify in the same
 * order: update callbacks, then parked async queries, then change listeners, then ConfigListeners.
 * Parked queries are marked done and resubmitted to the query pool, so they deliver even a null
 * result on the main thread.
 */
package app.abtest;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;

import java.util.Map;

class ResultNotifier extends ConfigCenterImpl.ResultHandler {

    final ConfigCenterImpl owner;

    ResultNotifier(ConfigCenterImpl owner) {
        // Qualified superclass call, needed because ResultHandler is an inner class of
        // ConfigCenterImpl and needs an enclosing instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        for (IConfigureCenter.UpdateCallback cb : owner.updateListeners) {
            cb.onUpdateSuccess();
        }
        // Entries are not removed here; CallbackRunnable removes each one when its result is
        // delivered.
        for (Map.Entry<IConfigureCenter.ValueChangeListener, ConfigCenterImpl.QueryTask> entry : owner.pendingQueries.entrySet()) {
            if (entry.getKey() != null) {
                entry.getValue().done.set(true);
                owner.submitQuery(entry.getValue());
            }
        }
        for (IConfigureCenter.ResultListener listener : owner.changeListeners) {
            listener.onResult(true);
        }
        for (ConfigListener listener : owner.listeners) {
            listener.onUpdated(owner);
        }
    }

    @Override
    public void onFailure(Exception error) {
        for (IConfigureCenter.UpdateCallback cb : owner.updateListeners) {
            cb.onRequestError();
        }
        for (Map.Entry<IConfigureCenter.ValueChangeListener, ConfigCenterImpl.QueryTask> entry : owner.pendingQueries.entrySet()) {
            if (entry.getKey() != null) {
                entry.getValue().done.set(true);
                owner.submitQuery(entry.getValue());
            }
        }
        for (IConfigureCenter.ResultListener listener : owner.changeListeners) {
            listener.onResult(false);
        }
        for (ConfigListener listener : owner.listeners) {
            listener.onRequestFailed(error);
        }
    }
}
