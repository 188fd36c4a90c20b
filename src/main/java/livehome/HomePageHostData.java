package livehome;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.lifecycle.ComponentHostConfig;

/**
 * What the live home page's component host stands on (HomePageComponentHost): the home fragment,
 * its root view and arguments, as ComponentHostConfig keeps them.
 */
public class HomePageHostData extends ComponentHostConfig {

    /**
     * The page's views can be touched while the fragment is added and its view exists.
     */
    @Override
    public boolean canUpdateUi() {
        Fragment host = getFragment();
        return host != null && host.isAdded() && !host.isDetached() && host.getView() != null;
    }
}
