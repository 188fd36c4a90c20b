/*
 * Supplies LiveCreateController with the current live type and Activity.
 */
package live.host.create;

import android.app.Activity;

public interface DrabeVanContext {
    int getLiveType();

    Activity getActivity();
}
