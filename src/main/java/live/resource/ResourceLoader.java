package live.resource;

import android.content.Context;

/**
 * A room resource loader (EntResourceLoader: the hall's resource templates): start() warms its
 * cache.
 */
public interface ResourceLoader {

    void start(Context context);
}
