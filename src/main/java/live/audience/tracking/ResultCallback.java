/*
 * Callback interface that receives a single result of type T.
 */
package live.audience.tracking;

public interface ResultCallback<T> {
    void onResult(T result);
}
