package live.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

/**
 * The current user's guard group in the room page: the room posts it when the user info arrives,
 * the page observes it.
 */
public class GuardGroupViewModel extends ViewModel {
    private final MutableLiveData<LiveUserInfo.GuardGroupVo> guardGroup = new MutableLiveData<>();

    public MutableLiveData<LiveUserInfo.GuardGroupVo> getGuardGroup() {
        return guardGroup;
    }
}
