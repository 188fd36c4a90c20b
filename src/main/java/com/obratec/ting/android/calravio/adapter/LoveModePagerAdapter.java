/*
 * Serves the pages of a love-mode pager: position 0 yields a mic-queue fragment created with the
 * host flag set, and every other position yields a friend-mode selection fragment. Each fragment
 * is held only through a weak reference, so a getter returns the live instance while it exists and
 * builds a fresh one with new arguments once it has been collected. The dismiss listener and the
 * started flag are copied into a fragment only when it is built, so setListener and
 * setStartedLoveTime must be called before the first page is requested.
 */
package com.obratec.ting.android.calravio.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.calravio.fragment.love.AnchorLoveModeOperationDialogFragment;
import com.obratec.ting.android.calravio.fragment.love.FriendModeSelectFragment;
import com.obratec.ting.android.calravio.fragment.love.LoveModeMicQueueFragment;

import java.lang.ref.WeakReference;
import java.util.List;

import live.room.view.DismissListener;
import app.fragment.pager.BaseFragmentPagerAdapter;

public class LoveModePagerAdapter extends BaseFragmentPagerAdapter {

    private WeakReference<FriendModeSelectFragment> friendFragmentRef;
    private WeakReference<LoveModeMicQueueFragment> micQueueFragmentRef;//排麦
    private DismissListener listener;
    private boolean isSingleTab;//是否单tab显示
    /**
     * Copied into the friend-mode fragment's arguments at creation only; changing it later does
     * not reach an instance that is still alive.
     */
    private boolean startedLoveTime;//恋爱时间是否开始了 默认没开始

    /**
     * Constructor.
     *
     * @param fm    The FragmentManager the fragments will be in.
     * @param exras Extras data used by createFragment.
     */
    public LoveModePagerAdapter(FragmentManager fm, List<Object> exras,boolean isSingleTab) {
        super(fm, exras);
        this.isSingleTab = isSingleTab;
    }

    @Override
    protected Fragment createFragment(List extras, int position) {
        // With a single tab getCount is 1, so only position 0, the mic queue, is ever requested.
        if(position == 0) {
            return getMicQueueFragment();
        }else{
            return getFriendModeFragment();
        }
    }

    public Fragment getFriendModeFragment(){
        FriendModeSelectFragment fm = null;
        if(friendFragmentRef != null){
            fm = friendFragmentRef.get();
        }
        if(fm == null){
            fm = new FriendModeSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isStartedLoveTime",startedLoveTime);
            fm.setArguments(bundle);
            friendFragmentRef = new WeakReference<>(fm);
        }
        return fm;
    }

    public Fragment getMicQueueFragment(){
        LoveModeMicQueueFragment fm = null;
        if(micQueueFragmentRef != null){
            fm = micQueueFragmentRef.get();
        }
        if(fm == null){
            fm = new LoveModeMicQueueFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_host",true);
            fm.setArguments(bundle);
            // Takes whatever listener is set at this moment; a later setListener call leaves an
            // existing fragment unchanged.
            fm.setDismissListener(listener);
            micQueueFragmentRef = new WeakReference<>(fm);
        }
        return fm;
    }

    public LoveModePagerAdapter setListener(DismissListener listener) {
        this.listener = listener;
        return this;
    }

    public LoveModePagerAdapter setStartedLoveTime(boolean startedLoveTime) {
        this.startedLoveTime = startedLoveTime;
        return this;
    }

    @Override
    public int getCount() {
        if(isSingleTab){
            return 1;
        }else {
            return 2;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 maps to the second title, matching createFragment.
        if(position == 0){
            return AnchorLoveModeOperationDialogFragment.tabTitles[0];
        }else {
            return AnchorLoveModeOperationDialogFragment.tabTitles[1];
        }
    }
}
