/*
 * Declares what a live module implements to give the host its fragments: most methods build a
 * BaseFragment from ids, type codes or flags, while one returns a Class, one returns a
 * BaseFragment2 and one returns nothing.
 */
package app.live.pk;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.host.fragment.create.CreateChatRoomLiveFragment;

public interface LiveFragmentFactory {
    BaseFragment createRoomListFragment(long id, int type);
    BaseFragment createRoomFragment(boolean isCapsuleSceneEnable);


    BaseFragment createLiveFragment(boolean enable, int type, int source);


    /**
     * Returns a raw Class rather than an instance, looked up by an int id.
     */
    Class findLiveBundleFragmentClassByFid(int fid);

    BaseFragment newLiveCategoryViewPagerFragmentWithPlaySource(int categoryId, int playSource);

    BaseFragment newCategoryListFragment();

    BaseFragment newCategoryListFragment(long categoryId);

    /**
     * Returns nothing; the work is done against the given MainActivity.
     */
    void startMyLivesFragment(MainActivity activity);

    BaseFragment2 createChatRoomFragment(CreateChatRoomLiveFragment.SourceType sourceType);
}
