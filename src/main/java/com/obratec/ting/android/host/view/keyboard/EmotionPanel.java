/*
 * Builds an emoji keyboard panel: a ViewPager of emotion pages grouped into tabs, a row of tab
 * buttons and a dot indicator, all kept in step with one another. Tapping a hot-tag item, or the
 * first item on a search page, opens a popup strip above the anchor view. The strip shows a
 * horizontal list of emotions fetched from the server, either trending (empty keyword) or by
 * keyword search, and loads further pages when scrolled to the end. The fields page, keyword,
 * total, searching and loadingMore carry this search state across fetchEmotions, the request
 * callbacks, showEmotions and the scroll listener. showPopup must run before setLoadingState or
 * showEmotions, because it creates the views they use.
 */
package com.obratec.ting.android.host.view.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.adapter.emotion.EmotionPagerAdapter;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.data.model.emotion.HotTagM;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.DimenRes2;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;

import app.ui.util.EmotionUtil;
import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

/**
 * FrameLayout that inflates the panel layout once, from the constructor, and owns the search popup
 * for its whole lifetime.
 */
public class EmotionPanel extends FrameLayout {

    /**
     * View the popup is placed above when it is shown; if null or not shown, the panel itself is
     * used.
     */
    private View anchorView;
    private EmotionPagerAdapter emotionAdapter;
    private Context context;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private SearchResultAdapter searchAdapter;
    private TextView emptyView;
    private ProgressBar loadingBar;
    /**
     * Hot-tag view that is currently marked as previewing, so that the mark can be moved or
     * cleared.
     */
    private PreviewImageView previewImage;
    private int page = 1;//分页页码
    private String keyword = "";//关键词搜索：为空时，属于获取热门表情，不为空时，属于搜后
    private int total = 0;//总数：分页总数用于控制加载更多时，查询分页
    /**
     * True from prepareSearch until dismissPopup; while false, dismissPopup and refreshSearch do
     * nothing.
     */
    private boolean searching = false;
    /**
     * Set before a next-page request and cleared in showEmotions, so a second scroll to the end
     * cannot request the same page twice.
     */
    private boolean loadingMore = false;

    /**
     * Declares no methods; setEmotionHandler accepts an instance of it.
     */
    public interface EmotionHandler {

    }

    public EmotionPanel(@NonNull Context context) {
        this(context, null);
    }

    public EmotionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so every instance stores the context and builds
     * its views.
     */
    public EmotionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The button's id is set to its tab index by initView after this returns; the click handler
     * reads that id at click time.
     */
    private RadioButton createTabButton(EmotionManage.EmotionTab tab) {
        CenterRadioButton button = new CenterRadioButton(context);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                button.setChecked(true);
                int clickIndex = button.getId();
                List<EmotionManage.EmotionTab> infos = EmotionManage.getInstance().getTabs();
                // Guards against an id with no matching tab, for example if the tab list shrank
                // after the buttons were built.
                if (clickIndex >= infos.size()) {
                    return;
                }
                // The first pager page of a tab is the sum of the page counts of all earlier tabs.
                // For example, with page counts 2, 3 and 1, clicking tab 2 gives 2 + 3 = 5.
                int pageIndex = 0;
                for (int i = 0; i < clickIndex; i++) {
                    pageIndex += infos.get(i).pageCount;
                }
                viewPager.setCurrentItem(pageIndex);
            }
        });
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.host_v_line, 0);
        button.setBackground(ContextCompat.getDrawable(context, DrawableIds.host_bg_pkg_tab_selector));
        int sizePx = (int) context.getResources().getDimension(DimenRes2.host_emotion_pkg_tab_height);
        ViewGroup.LayoutParams btnParams = new ViewGroup.LayoutParams(sizePx, sizePx);
        button.setLayoutParams(btnParams);
        if (null != tab && !TextUtils.isEmpty(tab.tagKey)) {
            button.setContentDescription(getTabDescription(tab.tagKey));
        }
        // An icon other than -1 is a local drawable and is used at once; otherwise the subtitle is
        // treated as an image URL and downloaded.
        if (tab.icon != -1) {
            button.setMyButtonDrawable(tab.icon);
            return button;
        }
        if (!TextUtils.isEmpty(tab.subtitle)) {
            // The download completes asynchronously, so the button stays without an image until
            // onCompleteDisplay sets the bitmap.
            ImageManager.getInstance(context).downloadBitmap(tab.subtitle, new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String imageUrl, Bitmap loadedImage) {
                    button.setMyButtonDrawable(new BitmapDrawable(context.getResources(), loadedImage));
                }
            });
        }
        return button;
    }

    /**
     * Maps a tab key to its accessibility description; any unknown key gives an empty string.
     */
    private String getTabDescription(String tagKey) {
        switch (tagKey) {
            case "favorite":
                return "我的表情";

            case "hot":
                return "最火表情";

            case "normal":
                return "默认表情";

            case "xiCat":
                return "喜猫表情";
            default:
                return "";
        }
    }

    private void initView() {
        View root = View.inflate(context, R.layout.host_layout_emotion_panel, this);
        viewPager = root.findViewById(HostResourceIds.host_emotion_view_pager);
        EmotionPagerIndicator indicatorView = root.findViewById(HostResourceIds.host_indicator_dot);
        RadioGroup radioGroup = root.findViewById(HostResourceIds.host_emotion_pkg_tab);
        List<EmotionManage.EmotionTab> tabs = EmotionManage.getInstance().getTabs();
        if (tabs != null) {
            // The loop index becomes the view id, which is how the click handler and
            // radioGroup.check find the tab.
            for (int i = 0; i < tabs.size(); i++) {
                View view = createTabButton(tabs.get(i));
                view.setId(i);
                radioGroup.addView(view);
            }
        }
        emotionAdapter = new EmotionPagerAdapter(context);
        viewPager.setAdapter(emotionAdapter);
        // The indicator is first given the total page count across all tabs; setPageRange then
        // narrows it to the pages of one tab.
        indicatorView.setTotalPageCount(emotionAdapter.getCount());
        viewPager.addOnPageChangeListener(indicatorView);
        // Checks the first tab and sets the indicator range to match, because onPageSelected does
        // not fire for the initial page 0.
        radioGroup.check(0);
        EmotionManage.EmotionTab tab = EmotionManage.getInstance().getTabAt(0);
        if (null != tab) {
            indicatorView.setPageRange(0, tab.pageCount);
        }
        // Built once and kept in a field, so the same listener instance is the one added to the
        // pager.
        if (null == pageChangeListener) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Any swipe of the pager closes an open search popup.
                    if (searching) {
                        dismissPopup(true);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Converts the pager position to the tab that owns it; -1 means no tab
                    // contains that position, so nothing is updated.
                    int tabIndex = EmotionManage.getInstance().getTabIndexAt(position);
                    if (tabIndex == -1) {
                        return;
                    }
                    radioGroup.check(tabIndex);
                    EmotionManage.EmotionTab tab = EmotionManage.getInstance().getTabAt(tabIndex);
                    if (null == tab) {
                        return;
                    }
                    // The indicator then shows dots only for this tab's pages, starting at the
                    // tab's first pager position.
                    int tabStartIndex = EmotionManage.getInstance().getTabStartIndex(tabIndex);
                    indicatorView.setPageRange(tabStartIndex, tab.pageCount);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        emotionAdapter.setListener(new EmotionPagerAdapter.EmotionSelectListener() {
            @Override
            public void onEmotionClick(EmotionManage.EmotionItem emotionItem, int position, View view, boolean isSearchPage, int resRowPos, EmotionManage.EmotionTab tabInfo) {
                if (null == emotionItem) {
                    return;
                }
                // The item type selects the handling: 0 carries a drawable resource id, 1 carries
                // a hot tag, 2 is handled without any action.
                switch (emotionItem.type) {
                    case 0:
                        if (position == 27) {
                            return;
                        }
                        // For type 0 the value is stored as an Integer resource id, which is why
                        // it is cast here.
                        int resId = (Integer) emotionItem.value;
                        EmotionUtil.getInstance().getEmotionName(resRowPos);
                        ContextCompat.getDrawable(context, resId);
                        break;
                    case 1:
                        // The first item of a search page starts a trending search: the empty
                        // keyword selects the trending request, and the null view leaves the
                        // preview mark unchanged.
                        if (isSearchPage && position == 0) {
                            //搜后
                            prepareSearch("", null);
                        } else if (view instanceof PreviewImageView) {
                            PreviewImageView imageView = (PreviewImageView) view;
                            // Tapping a tag that is already previewing clears its mark and closes
                            // the popup instead of searching again.
                            if (imageView.isPreviewing()) {
                                imageView.setPreviewing(false);
                                dismissPopup(true);
                                return;
                            }
                            HotTagM.HotTag hotTag = (HotTagM.HotTag) emotionItem.value;
                            if (hotTag != null) {
                                prepareSearch(hotTag.key, view);
                            }
                        }
                        break;
                    case 2:
                        if (isSearchPage && position == 0 && TextUtils.equals(tabInfo.tagKey, "favorite")) {
                            // no emotion handler is kept, nothing to insert
                        } else {
                            // no emotion handler is kept, nothing to insert
                        }
                        break;
                }
            }
        });
    }

    /**
     * Stores the keyword so that load-more and refreshSearch reuse it or compare against it. A
     * null view, as in load-more or refresh, shows the popup without changing the preview mark.
     */
    private void fetchEmotions(String keyword, int page, View view) {
        this.keyword = keyword;
        showPopup(view);
        // Reads the field rather than the parameter, so the loading spinner appears only for a
        // first-page request; later pages append quietly.
        if (EmotionPanel.this.page == 1) {
            setLoadingState(1);
        }
        if (TextUtils.isEmpty(keyword)) {
            CommonRequestM.getTrendingEmotion(page, new ResultCallback<EmotionM>() {
                @Override
                public void onSuccess(@Nullable EmotionM emotionM) {
                    // count from the response becomes total, which the scroll listener compares
                    // with the loaded item count; a null response or null list is shown as empty.
                    if (null != emotionM && null != emotionM.emojis) {
                        total = emotionM.count;
                        showEmotions(emotionM.emojis);
                    } else {
                        showEmotions(new ArrayList<EmotionM.Emotion>());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    showEmotions(new ArrayList<EmotionM.Emotion>());
                    // Rolls the page back so the next scroll to the end retries the failed page,
                    // but only if no newer request has changed page since. Example: load-more set
                    // page to 3 and the request fails, so page goes back to 2.
                    if (page > 1 && EmotionPanel.this.page == page) {
                        EmotionPanel.this.page = page - 1;
                    }
                }
            });
        } else {
            CommonRequestM.searchEmotion(keyword, page, new ResultCallback<EmotionM>() {
                @Override
                public void onSuccess(@Nullable EmotionM emotionM) {
                    if (null != emotionM && null != emotionM.emojis) {
                        total = emotionM.count;
                        showEmotions(emotionM.emojis);
                    } else {
                        showEmotions(new ArrayList<EmotionM.Emotion>());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    showEmotions(new ArrayList<EmotionM.Emotion>());
                    if (page > 1 && EmotionPanel.this.page == page) {
                        EmotionPanel.this.page = page - 1;
                    }
                }
            });
        }
    }

    /**
     * Resets to page 1 before fetching, so showEmotions replaces the old results instead of
     * appending to them.
     */
    private void prepareSearch(String keyword, View view) {
        this.searching = true;
        this.page = 1;
        fetchEmotions(keyword, page, view);
    }

    /**
     * Clears loadingMore first, so a later scroll to the end can request again even after an empty
     * or failed page. Returns early if the popup has not been built.
     */
    private void showEmotions(@NonNull List<EmotionM.Emotion> emotions) {
        loadingMore = false;
        if (null == searchAdapter) {
            return;
        }
        // Page 1 replaces the list and chooses between the empty and the loaded state; later pages
        // only append, so an empty later page leaves the existing list and state as they are.
        if (page == 1) {
            searchAdapter.replaceData(emotions);
            if (emotions.isEmpty()) {
                setLoadingState(0);
            } else {
                setLoadingState(2);
            }
        } else {
            searchAdapter.appendData(emotions);
        }
    }

    /**
     * Holds the popup's result list; the items are changed only through replaceData and
     * appendData, and each change redraws the whole list.
     */
    private class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
        private List<EmotionM.Emotion> items = new ArrayList<>();

        public SearchResultAdapter() {
            items = new ArrayList<>();
        }

        public void appendData(List<EmotionM.Emotion> data) {
            if (null == items) {
                return;
            }
            items.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Copies the given items into its own list, so the caller's list is not kept.
         */
        public void replaceData(List<EmotionM.Emotion> data) {
            if (null == items) {
                items = new ArrayList<>(data);
            } else {
                items.clear();
                items.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A bare FrameLayout; ViewHolder sizes it and adds the image.
            FrameLayout view = new FrameLayout(getContext());
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            EmotionM.Emotion resultModel = items.get(position);
            // Loads the emotion's main image URL into the cell, with a placeholder drawable shown
            // until it arrives.
            ImageManager.getInstance(context).displayImageDefault(holder.image, resultModel.main, DrawableIds.host_image_default_f3f4f5);
            holder.image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a result closes the popup.
                    dismissPopup(true);
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public ViewHolder(View itemView) {
                super(itemView);
                FrameLayout frameLayout = (FrameLayout) itemView;
                // Each cell is a 70dp square, the same as the popup height set in showPopup, with
                // a 60dp centre-cropped image centred inside.
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 70.0f), DensityUtils.dp2px(context, 70.0f)));
                frameLayout.setBackgroundResource(HostColorIds.host_white);
                image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int dp = DensityUtils.dp2px(context, 60.0f);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp, dp);
                lp.gravity = Gravity.CENTER;
                frameLayout.addView(image, lp);
            }
        }
    }

    private void showPopup(View view) {
        // The popup content is built only on the first call: the result list, the empty text and
        // the spinner are layered in one FrameLayout, and the same views are reused afterwards.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(context);
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setBackgroundResource(HostColorIds.host_white);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            recyclerView = new RecyclerView(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Checked when the scroll state changes: if the list cannot scroll further to
                    // the right, it is at its end. Example: total 45, 20 items loaded, page 1, so
                    // page becomes 2 and the next page is requested.
                    if (!recyclerView.canScrollHorizontally(1)) {
                        // searchAdapter is created a few lines below, before any scrolling can
                        // happen, so it is set by the time this runs.
                        int size = searchAdapter.getItemCount();
                        if (size < total && !loadingMore) {
                            loadingMore = true;
                            page = page + 1;
                            fetchEmotions(keyword, page, null);
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            searchAdapter = new SearchResultAdapter();
            recyclerView.setAdapter(searchAdapter);
            frameLayout.addView(recyclerView, frameParams);
            if (null == emptyView) {
                emptyView = new TextView(context);
                emptyView.setTextColor(ContextCompat.getColor(context, HostColorIds.host_color_e8e8e8));
                emptyView.setTextSize(14.0f);
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setText("没有搜索到相关表情~");
                emptyView.setVisibility(View.INVISIBLE);
            }
            frameLayout.addView(emptyView, frameParams);
            if (null == loadingBar) {
                loadingBar = new ProgressBar(context);
                loadingBar.setIndeterminate(false);
                loadingBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, DrawableIds.host_custom_loading));
                loadingBar.setVisibility(View.INVISIBLE);
            }
            FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            loadingParams.gravity = Gravity.CENTER;
            frameLayout.addView(loadingBar, loadingParams);
            popupWindow.setContentView(frameLayout);
        }
        // Size and position are set only when the popup is not yet on screen; a repeat call while
        // showing just updates the preview mark.
        if (!popupWindow.isShowing()) {
            int height = DensityUtils.dp2px(context, 70.0f);
            popupWindow.setHeight(height);
            popupWindow.setWidth(DensityUtils.getScreenWidth(context));
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int[] location = new int[2];
            if (null != anchorView && anchorView.isShown()) {
                anchorView.getLocationOnScreen(location);
            } else {
                getLocationOnScreen(location);
            }
            // Subtracting the height puts the popup's bottom edge on the top of the anchor, so the
            // 70dp strip sits directly above it.
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1] - height);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // However the popup closes, the current preview mark is cleared.
                    if (null != previewImage) {
                        previewImage.setPreviewing(false);
                    }
                }
            });
        }
        // Moves the preview mark from the previous tag view to the new one; the view passed in
        // must be a PreviewImageView.
        if (view != null) {
            if (null != previewImage) {
                previewImage.setPreviewing(false);
            }
            previewImage = (PreviewImageView) view;
            previewImage.setPreviewing(true);
        }
    }

    /**
     * State 1 shows the spinner, 2 shows the results, and 0 shows the empty text. Any other value
     * changes nothing.
     */
    private void setLoadingState(int state) {
        switch (state) {
            case 1:
                emptyView.setVisibility(INVISIBLE);
                //网络请求中
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                //请求成功
                emptyView.setVisibility(INVISIBLE);
                loadingBar.setVisibility(View.INVISIBLE);
                break;
            case 0:
                emptyView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(INVISIBLE);
                //数据为空
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes the popup before detaching, so the window is not left showing, and then releases
        // the pager adapter.
        dismissPopup(true);
        if (null != emotionAdapter) {
            emotionAdapter.release();
            setEmotionHandler(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing unless a search is active; the flag is cleared before the window is dismissed.
     */
    public void dismissPopup(boolean clearKeyword) {
        if (!searching) {
            return;
        }
        this.searching = false;
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Runs only while the popup search is active and the keyword has changed; it restarts at page
     * 1 with a null view, so the preview mark stays as it is.
     */
    public void refreshSearch(String keyword) {
        if (!this.searching) {
            return;
        }
        if (TextUtils.equals(keyword, this.keyword)) {
            return;
        }
        this.page = 1;
        fetchEmotions(keyword, 1, null);
    }

    public void setEmotionHandler(EmotionHandler handler) {
    }

    /**
     * The anchor set here is used only the next time the popup is shown, not while it is already
     * showing.
     */
    public void setAnchor(View anchor) {
        this.anchorView = anchor;
    }

}
