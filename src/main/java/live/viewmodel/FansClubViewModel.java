package live.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

/**
 * The current user's fans-club state in the room page: the room posts it when the user info
 * arrives, the page observes it.
 */
public class FansClubViewModel extends ViewModel {
    private final MutableLiveData<LiveUserInfo.FansClubVoBean> fansClub = new MutableLiveData<>();

    public MutableLiveData<LiveUserInfo.FansClubVoBean> getFansClub() {
        return fansClub;
    }
}
