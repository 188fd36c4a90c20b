/*
 * Reports whether its library is loaded and its full path, and takes a load callback.
 */
package app.cylenia;

import app.livecall.SimpleCallback;

public interface LibraryLoader {

    void setLoadCallback(SimpleCallback loadCallback);

    boolean isSoLoaded();

    String getSoFullPath();

}
