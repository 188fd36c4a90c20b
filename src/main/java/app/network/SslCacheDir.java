/*
 * Holds the SSL session cache directory recorded by SslExtensionSocketFactory; null until then.
 */
package app.network;

import java.io.File;

class SslCacheDir {
    static File cacheDir;

}
