/*
 * Finds an observer registered on a LiveData by its System.identityHashCode. It reads the
 * LiveData's private observer map through reflection and scans the map's keys, which are the
 * observers that were registered. It returns null when an argument is null, when the map is null
 * or no key matches, or when the field cannot be found or read.
 */
package lifecycle.sticky;

import androidx.annotation.NonNull;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

public class ObserverLookup {

    public static Observer findObserverByHash(@NonNull LiveData liveData, @NonNull Integer observerHash) {
        if (liveData != null && observerHash != null) {
            try {
                // the observer map held by LiveData
                Field field = LiveData.class.getDeclaredField("mObservers");
                // The field is private, so it must be made accessible before get.
                field.setAccessible(true);
                SafeIterableMap fieldValue = (SafeIterableMap) field.get(liveData);
                if (fieldValue != null) {
                    Iterator iterator = fieldValue.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Observer observer = (Observer) entry.getKey();
                        // The first key whose identity hash matches is returned; the map's values
                        // are not used.
                        if (System.identityHashCode(observer) == observerHash) {
                            return observer;
                        }
                    }
                }
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (NoSuchFieldException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

}
