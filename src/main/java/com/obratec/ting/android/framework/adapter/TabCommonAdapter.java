/*
 * Feeds a pager with fragments described by a list of holders: each holder names a fragment class,
 * a title and optional arguments, and getItem creates a fresh instance from them. A weak reference
 * to that instance is kept in the holder so getCachedFragment can return the live page.
 * getItemPosition can report a page as removed so the pager recreates it, and finishUpdate prints
 * and swallows exceptions from the base class. FragmentHolder also parses an optional header
 * colour string into an int.
 */
package com.obratec.ting.android.framework.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabCommonAdapter extends FragmentStatePagerAdapter {
    protected List<FragmentHolder> holders;

    public TabCommonAdapter(FragmentManager fm, List<FragmentHolder> holders) {
        super(fm);
        this.holders = holders;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentHolder holder = holders.get(position);

        Class<? extends Fragment> aClass = holder.fragment;
        // A null class, or one that cannot be instantiated, yields an empty plain fragment and
        // leaves the holder's reference unchanged.
        if (aClass != null) {

            Fragment fragment = null;
            try {
                // newInstance needs an accessible no-argument constructor; failures land in the
                // catch below.
                fragment = aClass.newInstance();
                if (holder.args != null) {
                    fragment.setArguments(holder.args);
                }
                // Only a weak reference is kept, so the holder does not keep a destroyed page
                // alive and getCachedFragment may return null once it is collected.
                holder.realFragment = new WeakReference<>(fragment);
                return fragment;
            } catch (Exception e) {
                Logger.e("zhangsan", e.toString());
            }

        }

        return new Fragment();
    }


    private List<Class> refreshClasses;
    private List<WeakReference<Fragment>> fragmentRefs = new ArrayList<>();

    /**
     * 对应page中的fragment
     *
     * @param position
     */
    @Nullable
    public Fragment getCachedFragment(int position) {
        FragmentHolder fragmentHolder = null;
        // Out-of-range positions and holders whose page was never created or has been collected
        // return null.
        if (position >= 0 && holders.size() > position) {
            fragmentHolder = holders.get(position);
        }
        if (fragmentHolder != null) {
            Reference<Fragment> weakFragment = fragmentHolder.realFragment;
            if (weakFragment != null) {
                return weakFragment.get();
            }
        }
        return null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Exceptions from the base commit are printed and swallowed, so a failed transaction does
        // not crash the pager.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return holders.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE
        if (object != null && refreshClasses != null) {
            // A page whose class is listed is reported as removed once, and the class is taken off
            // the list so later queries fall through.
            Class<?> objectClazz = object.getClass();
            if (refreshClasses.contains(objectClazz)) {
                refreshClasses.remove(objectClazz);
                return -2;
            }
        }
        if (object != null && fragmentRefs != null && object instanceof Fragment) {
            // Pages are matched by identity against the live weak references; a match is removed
            // and reported as removed once.
            Iterator<WeakReference<Fragment>> iterator = fragmentRefs.iterator();
            while (iterator.hasNext()) {
                WeakReference<Fragment> fragmentWeakReference = iterator.next();
                Fragment fragment = fragmentWeakReference != null ? fragmentWeakReference.get() : null;
                if (fragment != null && fragment == object) {
                    iterator.remove();
                    return -2;
                }
            }

        }

        // Anything else keeps the base answer, which treats the page as unchanged.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title shows as an empty string.
        String title = holders.get(position).title;
        if (title != null)
            return title;
        return "";
    }

    @Keep
    public static class FragmentHolder {
        public FragmentHolder(Class<? extends Fragment> fragment, String title, Bundle args, String id, String itemType, String headerBGColor) {
            this.fragment = fragment;
            this.title = title;
            this.args = args;
            this.id = id;
            this.itemType = itemType;

            this.headerBGColor = headerBGColor;
            // Parsing runs only for a non-empty string; an unparsable value leaves
            // hasEffectiveColor false and effectColor 0.
            if (!TextUtils.isEmpty(headerBGColor)) {
                try {
                    effectColor = Color.parseColor(headerBGColor);
                    hasEffectiveColor = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    hasEffectiveColor = false;
                }
            }
        }

        /**
         * The shorter constructors leave the header colour fields unset, so hasEffectiveColor
         * stays false.
         */
        public FragmentHolder(Class<? extends Fragment> fragment, String title, Bundle args, String id) {
            this.fragment = fragment;
            this.title = title;
            this.args = args;
            this.id = id;
        }

        public FragmentHolder(Class<? extends Fragment> fragment, String title, Bundle args, String id, int type) {
            this.fragment = fragment;
            this.title = title;
            this.args = args;
            this.id = id;
            this.type = type;
        }

        public FragmentHolder(Class<? extends Fragment> fragment, String title, Bundle args, int type) {
            this.fragment = fragment;
            this.title = title;
            this.args = args;
            this.type = type;
        }

        public FragmentHolder(Class<? extends Fragment> fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        public FragmentHolder(Class<? extends Fragment> fragment, String title, Bundle args) {
            this.fragment = fragment;
            this.title = title;
            this.args = args;

        }

        public int type;
        public String title;
        public Class<? extends Fragment> fragment;
        public WeakReference<Fragment> realFragment;
        public Bundle args;
        public String id;
        public String headerBGColor;
        public String itemType;
        /**
         * Holds the parsed colour and is meaningful only when hasEffectiveColor is true.
         */
        public int effectColor;
        public boolean hasEffectiveColor = false;
    }

}
