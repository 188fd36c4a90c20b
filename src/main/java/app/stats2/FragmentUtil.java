/*
 * Looks up a fragment by type across an activity's fragment manager and one level of child
 * fragments, and shows or hides a fragment through its own manager. Both methods return quietly on
 * null, finishing or unattached input instead of throwing.
 */
package app.stats2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 查找 Fragment 及切换其显示/隐藏的工具方法
 */
public class FragmentUtil {

    public static Fragment findFragmentByClass(FragmentActivity activity, Class cls) {
        if (cls == null) {
            return null;
        }
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager() == null) {
            return null;
        }

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }
        // Each top-level fragment is tested before its children, so a matching parent wins over a
        // matching child, and grandchildren are never searched.
        for (Fragment parentFragment : fragments) {
            if (parentFragment == null) {
                continue;
            }
            if (cls.isInstance(parentFragment)) {
                return parentFragment;
            }
            // getChildFragmentManager throws when the fragment has no host, so such fragments are
            // skipped.
            if (parentFragment.getHost() == null) { //还未附Activity的 child fragment
                continue;
            }
            FragmentManager fragmentManager = parentFragment.getChildFragmentManager();//父fragment的childFragmentManager
            if (fragmentManager == null) {
                continue;
            }
            List<Fragment> childFragments = fragmentManager.getFragments();//父fragmnet的child fragments
            if (childFragments == null || childFragments.isEmpty()) {
                continue;
            }
            for (Fragment childFragment : childFragments) {
                if (cls.isInstance(childFragment)) {
                    return childFragment;
                }
            }
        }
        return null;
    }

    /**
     * A hide value of true hides the fragment and false shows it.
     */
    public static void setFragmentVisible(Fragment fragment, boolean hide) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        if (hide) {
            if (!fragment.isHidden()) {
                // A transaction is committed only when the hidden state actually changes;
                // commitAllowingStateLoss avoids an exception after the activity has saved its
                // state, at the cost of the change being lost on restore.
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        } else {
            if (fragment.isHidden()) {
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            }
            // Showing also forces the root view to VISIBLE, since a view hidden directly with
            // setVisibility is not restored by a show transaction.
            if (fragment.getView() != null && fragment.getView().getVisibility() != View.VISIBLE) {
                fragment.getView().setVisibility(View.VISIBLE);
            }
        }
    }

}
