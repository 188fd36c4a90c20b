/*
 * Builds one GridView page per emoji page reported by an IEmojiManager. Default pages use
 * EmotionSelector.EmotionAdapter over a computed index range, together with a caller-supplied item
 * click listener. Other pages use LiveEmotionGridAdapter on the page's own list. A weakly held
 * listener registered with the manager calls notifyDataSetChanged, and because getItemPosition
 * returns POSITION_NONE, the pager then rebuilds every page. The chained setters only affect pages
 * created after they are called, because their values are read in instantiateItem.
 */
package com.obratec.ting.android.live.common.input.emotion;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.view.other.EmotionSelector;
import com.obratec.ting.android.live.common.input.emoji.EmotionPage;
import com.obratec.ting.android.live.common.input.emoji.IEmojiManager;
import com.obratec.ting.android.live.common.input.emoji.IEmojiPage;

import app.stats2.DensityUtils;

import java.lang.ref.WeakReference;

import app.resources2.ColorResources;
import com.obratec.ting.android.live.common.R;

public class LiveEmotionPagerAdapter extends PagerAdapter {
    public final String TAG = "LiveEmotionPagerAdapter";
    private Context mContext;
    /**
     * Zero or less means the dimension resource height is used instead.
     */
    private int mEmotionPagerHeight = 0;
    private final IEmojiManager mEmojiManager;
    private AdapterView.OnItemClickListener mDefaultEmojiItemClickListener;
    /**
     * 10 dp of left and right padding for each grid, converted to pixels once.
     */
    private final int mLeftRightPadding;

    public LiveEmotionPagerAdapter(Context context, IEmojiManager emojiManager) {
        mContext = context;
        mEmojiManager = emojiManager;
        if (emojiManager != null) {
            // The listener holds the adapter weakly, so registering with the manager does not keep
            // the adapter reachable.
            emojiManager.addEmojiChangeListener(new StaticOnEmojiDataChangeListener(this));
        }
        mLeftRightPadding = DensityUtils.dp2px(mContext, 10.0F);
    }

    @Override
    public int getCount() {
        if (mEmojiManager != null) {
            return mEmojiManager.getEmojiPageCount();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // If the page is missing, this empty grid is still returned but is never added to the
        // container.
        GridView gridView = new GridView(mContext);
        if (mEmojiManager != null && mEmojiManager.getEmojiPage(position) != null) {

            int gridHeight = getEmotionPagerHeight();
            gridView.setGravity(Gravity.CENTER);
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            IEmojiPage emotionPage = mEmojiManager.getEmojiPage(position);
            int numColumns = emotionPage.getColumnsNum();
            int numRows = emotionPage.getRowNum();
            int emotionSize = numColumns * numRows;
            gridView.setNumColumns(numColumns);
            gridView.setSelector(ColorResources.live_transparent);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);

            // The grid height is split so that numRows + 1 equal gaps surround the rows, and the
            // spacing is reused as top and bottom padding. Example: with a height of 600 px, 2
            // rows and an item height of 120 px, the result is (600 - 240) / 3 - 1 = 119.
            int verticalSpacing = (gridHeight - DensityUtils.dp2px(mContext, emotionPage.getEmojiItemHeight()) * numRows) / (numRows + 1) - 1;
            gridView.setVerticalSpacing(verticalSpacing);
            gridView.setPadding(mLeftRightPadding, verticalSpacing, mLeftRightPadding, verticalSpacing);

            BaseAdapter adapter;
            if (emotionPage.isDefault()) {
                // pages after the first start one position earlier
                int startIndex = position * emotionSize - position;
                if (startIndex <= 0) {
                    startIndex = position * emotionSize;
                }
                int endIndex = startIndex + emotionSize - 1;
                // The grid size passed here uses the fixed default constants, not the page's own
                // column and row counts.
                adapter = new EmotionSelector.EmotionAdapter(mContext, startIndex, endIndex).setGridSize(EmotionPage.LIVE_DEFAULT_EMOJI_COLUMN, EmotionPage.LIVE_DEFAULT_EMOJI_ROW);
                // Null if setDefaultEmojiItemClickListener was not called before this page was
                // built.
                gridView.setOnItemClickListener(mDefaultEmojiItemClickListener);
            } else {
                // The page position becomes the grid adapter's item-id offset.
                adapter = new LiveEmotionGridAdapter(mContext, emotionPage.getEmojiList(), position);
            }
            gridView.setAdapter(adapter);
            container.addView(gridView, lp);
        }
        return gridView;
    }

    private int getEmotionPagerHeight() {
        if (mEmotionPagerHeight <= 0) {
            // getDimension returns pixels as a float, and the cast drops the fraction.
            return (int) getResources().getDimension(R.dimen.host_emotion_pager_height);
        } else {
            return mEmotionPagerHeight;
        }
    }

    private Resources getResources() {
        if (mContext == null) {
           // The top activity is stored, so later calls keep using it as the context.
           mContext = BaseApplication.getTopActivity();
        }
        return mContext.getResources();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager treat every existing page as stale and recreate it after
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    public LiveEmotionPagerAdapter setDefaultEmojiItemClickListener(AdapterView.OnItemClickListener listener) {
        mDefaultEmojiItemClickListener = listener;
        return this;
    }

    public LiveEmotionPagerAdapter setEmotionPagerHeight(int height) {
        mEmotionPagerHeight = height;
        return this;
    }

    /**
     * Static, so it carries no implicit reference to the outer adapter; only the weak reference
     * links them.
     */
    static class StaticOnEmojiDataChangeListener implements IEmojiManager.OnEmojiDataChangeListener {
        WeakReference<LiveEmotionPagerAdapter> mPagerAdapterWeakReference;

        public StaticOnEmojiDataChangeListener(LiveEmotionPagerAdapter adapter) {
            mPagerAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onEmojiDataChanged() {
            if (mPagerAdapterWeakReference != null) {
                LiveEmotionPagerAdapter adapter = mPagerAdapterWeakReference.get();
                if (adapter != null) {
                    // Skipped once the adapter has been garbage-collected.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
