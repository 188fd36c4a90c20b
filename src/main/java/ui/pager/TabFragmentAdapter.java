/*
 * A pager adapter that adds and removes tab fragments itself, using one FragmentTransaction per
 * update cycle. instantiateItem and destroyItem begin that transaction on demand and queue an add
 * or a remove, and finishUpdate commits it immediately. setPrimaryItem tracks currentFragment and
 * moves the menu visibility and user-visible hint to it. getItemPosition answers from a map of
 * weakly held fragments to positions, and each entry is consumed when it is found. No pager state
 * is kept: saveState returns null and restoreState ignores its input.
 */
package ui.pager;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.framework.adapter.TabCommonAdapter;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

public class TabFragmentAdapter
        extends TabCommonAdapter {
    private static final String TAG;

    static {
        TAG = "c";
    }

    /**
     * The fragment last made primary by setPrimaryItem; instantiateItem leaves it visible and
     * hides every other new fragment.
     */
    protected Fragment currentFragment;
    private FragmentManager fragmentManager;
    /**
     * Shared by the add and remove calls of one cycle until finishUpdate commits it and clears it.
     */
    private FragmentTransaction transaction;
    /**
     * Weak keys let fragments be collected; entries whose fragment is gone or whose value is null
     * are skipped.
     */
    private Map<WeakReference<Fragment>, Integer> positions;

    protected TabFragmentAdapter() {
        super(null, null);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = super.getItem(position);
        // Only BaseFragment2 instances get the status-bar flag; other fragments are returned
        // unchanged.
        if (fragment instanceof BaseFragment2) {
            ((BaseFragment2) fragment)
                    .setFilterStatusBarSet(true);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.i(
                TAG, "destroyItem" + position);

        try {
            // Reuses the transaction already begun in this cycle so that all changes commit
            // together.
            if (this.transaction == null) {
                this.transaction = this.fragmentManager
                        .beginTransaction();
            }

            this.transaction.remove((Fragment) object);
        } catch (Exception exception) {
            // On failure the fragment is not queued for removal in this cycle.
            exception.printStackTrace();
        }

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            if (this.transaction != null) {
                // Commits synchronously even after state has been saved, so the queued adds and
                // removes are applied when this returns.
                this.transaction.commitNowAllowingStateLoss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // The transaction is cleared even if the commit throws, so the next cycle begins a new
            // one.
            this.transaction = null;
        }

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Finds the entry whose fragment equals object, removes it and returns its position, so
        // asking again for the same fragment returns -2; a fragment that is not found, or a null
        // map, also gives -2.
        if (this.positions != null && object instanceof Fragment) {
            WeakReference<Fragment> matchKey = null;

            Iterator<Map.Entry<WeakReference<Fragment>, Integer>> iterator = this.positions.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<WeakReference<Fragment>, Integer> entry = iterator.next();
                if (entry.getKey() != null && (entry.getKey()).get() != null && (entry.getKey()).get().equals(object) && entry
                        .getValue() != null) {
                    matchKey = entry.getKey();
                    break;
                }
            }

            if (matchKey != null) {
                Integer pos = this.positions.get(matchKey);
                this.positions.remove(matchKey);
                return pos;
            }
        }

        return -2;
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.i(TAG, "instantiateItem " + position);
        if (this.transaction == null) {
            this.transaction = this.fragmentManager
                    .beginTransaction();
        }

        Fragment fragment = this.getItem(position);
        // The fragment is added into the container's id; the commit happens in finishUpdate.
        this.transaction.add(container
                .getId(), fragment);
        // New fragments other than the current one start with menu visibility and user-visible
        // hint off until setPrimaryItem selects them.
        if (fragment != this.currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            // Switching hides the previous fragment before showing the new one; passing the
            // current fragment again changes nothing.
            if (fragment != this.currentFragment) {
                if (this.currentFragment != null) {
                    this.currentFragment.setMenuVisibility(false);
                    this.currentFragment.setUserVisibleHint(false);
                }

                if (fragment != null) {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                }

                this.currentFragment = fragment;
            }
        }

    }
}
