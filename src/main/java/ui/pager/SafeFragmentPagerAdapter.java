/*
 * A FragmentPagerAdapter whose finishUpdate swallows any Exception thrown while the base class
 * finishes its pending update, so a failed commit does not reach the pager.
 */
package ui.pager;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class SafeFragmentPagerAdapter
extends FragmentPagerAdapter {
    public SafeFragmentPagerAdapter(FragmentManager mFragmentManager) {
        super(mFragmentManager);
    }

    public SafeFragmentPagerAdapter(FragmentManager mFragmentManager, int mBehavior) {
        super(mFragmentManager, mBehavior);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Errors are dropped without logging, and the pager keeps whatever state the base class
        // left.
        try {
            super.finishUpdate(container);
        }
        catch (Exception exception) {
        }
    }
}
