/*
 * Adds nothing to TabCommonAdapter; it passes the fragment manager and holder list straight to the
 * parent constructor.
 */
package ui.tabs;

import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.framework.adapter.TabCommonAdapter;

import java.util.List;

public class MainTabAdapter extends TabCommonAdapter {

    public MainTabAdapter(FragmentManager fm, List<FragmentHolder> lFragmentHolders) {
        super(fm, lFragmentHolders);
    }
}
