package livebase;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.live.lifecycle.Component;

/**
 * Helpers the live bundle offers around its rooms: the home page, whether an audience room shows,
 * the class that preloads room data and the recommendation component.
 */
public interface LiveBaseHelper {

    BaseFragment newLiveHomePageFragment(boolean showTitle, int playSource, int categoryId);

    boolean isAudienceRoomShowing(Fragment fragment);

    Class<?> getRoomDataPreloaderClass();

    /**
     * The room component that shows recommended rooms.
     */
    Class<? extends Component> getRecommendComponentClass();
}
