package live.request;

import androidx.annotation.Nullable;

/**
 * The outcome of a room detail request, with the id the request was made for (a room id, or the
 * live id for course rooms), so that the room core can drop a reply for a room that is no longer
 * current.
 */
public abstract class RequestCallback<T> {

    public abstract void onSuccess(long id, @Nullable T data);

    public abstract void onError(long id, int code, String message);
}
