/*
 * Defines how a player fragment is built for a playable item and how to decide whether a cached
 * fragment may be reused.
 */
package app.player;

import android.os.Bundle;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.opensdk.model.PlayableModel;

public interface FragmentFactory {
    BaseFragment createFragment(PlayableModel data, Bundle args);

    boolean canReuse(BaseFragment cached, PlayableModel data, Bundle args);
}
