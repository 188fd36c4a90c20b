/*
 * Answers isShowing and isEnable by delegating both to a checker built from the component's
 * fragment.
 */
package live.fallback;

import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.host.components.RoomDataComponent;

public class PersonLiveDetailEnabler extends RoomDataComponent<PersonLiveDetail> implements HostBackPressComponent {
    private EnableStatus checker;

    private EnableStatus ensureChecker() {
        // Reuses the cached checker only when it is a NullFragmentComponent; otherwise builds one
        // from getFragment() and caches it.
        return (checker instanceof NullFragmentComponent) ? checker : (checker = new NullFragmentComponent(getFragment()));
    }

    @Override
    public boolean isShowing() {
        return ensureChecker().isShowing();
    }

    @Override
    public boolean isEnable() {
        return ensureChecker().isEnable();
    }
}
