/*
 * Shares one process-wide holder of recent JSON objects. It is created lazily with double-checked
 * locking, and the volatile field lets other threads see the built instance.
 */
package json.cache;

import org.json.JSONObject;

import util.queue.BoundedQueue;

public class JsonCache {
    public static volatile JsonCache instance = null;

    public static JsonCache getInstance() {
        if(instance == null){
            synchronized (JsonCache.class){
                if(instance == null){
                    instance = new JsonCache();
                }
            }
        }
        return instance;
    }

    /**
     * Built with a bound of 20.
     */
    public BoundedQueue<JSONObject> cache = new BoundedQueue<JSONObject>(20);

}
