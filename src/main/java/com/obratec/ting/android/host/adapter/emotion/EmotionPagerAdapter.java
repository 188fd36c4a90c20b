/*
 * Serves the pages of the emotion keyboard's ViewPager. For each page, instantiateItem builds a
 * GridView for one page of one EmotionTab and backs it with a ChatEmotionAdapter for that page's
 * slice. It sizes the spacing so the tab's rows and columns fill the keyboard area. The
 * constructor registers with EmotionManage to refresh on emotion changes, and release unregisters.
 * Grid clicks reach the EmotionSelectListener with the item's index within the tab.
 */
package com.obratec.ting.android.host.adapter.emotion;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import app.stats2.DensityUtils;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.DimenRes2;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.view.keyboard.KeyboardUtil;

public class EmotionPagerAdapter extends PagerAdapter {
    public interface EmotionSelectListener {
        /**
         * firstPage is true for the first page of a tab. index is the item's position within the
         * tab (startIndex plus the page position).
         */
        public void onEmotionClick(EmotionManage.EmotionItem item, int position, View view, boolean firstPage, int index, EmotionManage.EmotionTab pkg);
    }

    private Context context;
    private EmotionManage.EmotionChangeListener dataListener;
    private EmotionSelectListener listener;

    public EmotionPagerAdapter(Context context) {
        this.context = context;
        if (null == dataListener) {
            dataListener = new EmotionManage.EmotionChangeListener() {
                @Override
                public void onEmotionsChanged() {
                    notifyDataSetChanged();
                }
            };
        }
        // EmotionManage holds this listener, and through it the adapter, until release is called.
        EmotionManage.getInstance().addEmotionChangeListener(dataListener);
    }

    /**
     * Clearing the field after removing it makes further calls do nothing.
     */
    public void release() {
        if (null != dataListener) {
            EmotionManage.getInstance().removeEmotionChangeListener(dataListener);
        }
        dataListener = null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View)object);
        }
    }

    public void setListener(EmotionSelectListener l) {
        listener = l;
    }

    @Override
    public int getCount() {
        return EmotionManage.getInstance().getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final EmotionManage.EmotionTab pkg = EmotionManage.getInstance().getTabByPage(position);
        // If the page maps to no tab or has page index -1, nothing is added to the container and
        // null is returned.
        if (null == pkg) {
            return null;
        }
        final int pageIndex = EmotionManage.getInstance().getPageIndexInTab(position, pkg);
        if (pageIndex == -1) {
            return null;
        }

        int padding = DensityUtils.dp2px(context, 10);
        GridView gridView = new GridView(context);
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(pkg.columns);
        // 关闭回弹效果
        gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
        int heightDot = (int) context.getResources().getDimension(DimenRes2.host_emotion_indicator_dot_height);
        int packWidth = KeyboardUtil.getKeyboardHeight(context);
        int tagHeight = (int) context.getResources().getDimension(DimenRes2.host_emotion_pkg_tab_height);
        int splitLineHeight = (int) context.getResources().getDimension(DimenRes2.host_keyboard_split_line);

        // Height left after the dot indicator, tab bar, split line and the rows of cells (image
        // plus label) is split over rows + 1 gaps, which include the top and bottom padding. E.g.
        // 300 px left and 3 rows of 80 px give (300 - 240) / 4 - 1 = 14 px.
        int verticalSpacing = (packWidth - heightDot - tagHeight - splitLineHeight - DensityUtils.dp2px(context, pkg.itemHeight + pkg.spacing) * pkg
                .rows) / (pkg.rows + 1) - 1;
        // Screen width minus the columns and 10 dp padding per side is split over columns - 1
        // gaps. E.g. 1080 px, 7 columns of 100 px and 30 px padding give (1080 - 700 - 60) / 6 =
        // 53 px.
        int horizontalSpacing = (DensityUtils.getScreenWidth(context) - pkg.columns * DensityUtils.dp2px(
                context, pkg.itemWidth) - padding*2)/(pkg.columns - 1);
        gridView.setVerticalSpacing(verticalSpacing);
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setPadding(padding, verticalSpacing,padding,verticalSpacing);
        gridView.setSelector(HostColorIds.host_transparent);
        gridView.setLayoutParams(new GridView.LayoutParams(
                GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams
                .MATCH_PARENT));

        // Page 2 with pageSize 20 starts at 40. endIndex is 59 when a full page fits within count,
        // and otherwise it is count.
        int startIndex = pageIndex * pkg.pageSize;
        int endIndex = (startIndex + pkg.pageSize <= pkg.count ? (startIndex + pkg.pageSize - 1) : pkg.count);
        final ChatEmotionAdapter adapter = new ChatEmotionAdapter(context, startIndex, endIndex, pkg);
        gridView.setAdapter(adapter);
        container.addView(gridView);


        // Converts the page position into the index within the tab and the first-page flag. The
        // item is read again at click time.
        adapter.setListener(new ChatEmotionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                EmotionManage.EmotionItem data = (EmotionManage.EmotionItem) adapter.getItem(position);
                if (listener != null) {
                    listener.onEmotionClick(data, position, v, pageIndex == 0, startIndex + position, pkg);
                }
            }
        });
        return gridView;
    }
}
