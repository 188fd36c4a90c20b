package pgcroom;

import androidx.fragment.app.Fragment;

import live.hall.pgc.PgcComponent;

/**
 * What the hall (PGC) room's component host stands on (EntComponentHost): the room fragment, its
 * root view and arguments, as ComponentHostConfig keeps them, and its modes, as PgcComponent gives them.
 */
public class LivePgcHostData extends PgcComponent {

    /**
     * The room's views can be touched while the fragment is added and its view exists.
     */
    @Override
    public boolean canUpdateUi() {
        Fragment host = getFragment();
        return host != null && host.isAdded() && !host.isDetached() && host.getView() != null;
    }
}
