/*
 * Host component that keeps the attached fragment when it is a LivePGCRoomFragment and answers
 * isAudienceMode from that fragment's readiness.
 */
package live.hall.pgc;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.hall.fragment.LivePGCRoomFragment;
import com.obratec.ting.android.live.host.components.FragmentHostComponent;

public class PgcComponent extends FragmentHostComponent {

    protected LivePGCRoomFragment pgcFragment;

    @Override
    public void attachFragment(Fragment fragment) {
        super.attachFragment(fragment);
        if(fragment instanceof LivePGCRoomFragment){
            this.pgcFragment = (LivePGCRoomFragment) fragment;
        }
    }

    @Override
    public boolean isAudienceMode() {
        // Throws NullPointerException unless a LivePGCRoomFragment was attached first.
        return pgcFragment.isReady();
    }


}
