/*
 * Lets the user search other users by keyword and turn a subscription on or off for each result.
 * Each non-empty edit of the search box resets paging and starts a request through ChatSearchApi.
 * Each response is mapped from Anchor to SubsSettingInfo, with subscription state read from the
 * SubscribeCallback given to the constructor. The mapped rows are applied only if the input text
 * still equals the keyword that response was requested for. Reaching the end of the list calls
 * onLoadMore, which asks for the next page and appends it. The input handlers and the response
 * handlers share keyword, submittedKeyword, currentPage, newSearch and loadingMore, and the
 * keyboard is shown on resume and hidden on pause or back.
 */
package com.obratec.ting.android.chat.fragment.subscrible;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.live.R;
import com.obratec.ting.android.chat.adapter.subs.SubsSettingListAdapter;
import app.ui.util.ViewUtils;
import app.ui.util.KeyboardUtils;
import com.obratec.ting.android.chat.util.ChatRouteUtil;
import com.obratec.ting.android.chat.data.request.ChatSearchApi;
import com.obratec.ting.android.chat.data.model.search.ChatSearchResponse;
import app.callback7.ReadyListener;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2;
import com.obratec.ting.android.framework.manager.AppFlags;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.model.subs.SubsSettingInfo;
import com.obratec.ting.android.host.model.anchor.Anchor;
import app.util10.FieldMatchUtil;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own text, click, editor-action, item-click and load-more listener, so initUi
 * registers this one instance on each view.
 */
public class SubsUserSearchFragment extends BaseFragment2 implements
        TextWatcher, View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        RefreshLoadMoreListener{

    public static final String LOG_TAG = "SubsUserSearchFragment";

    protected EditText searchInput;
    protected TextView cancelButton;
    protected ImageView clearButton;

    protected ImageView backButton;
    protected View searchBar;
    /**
     * Search result list (ListView).
     */
    protected RefreshLoadMoreListView resultList;

    /**
     * Adapter for search result list.
     */
    protected HolderAdapter<SubsSettingInfo> resultAdapter;

    protected String keyword;

    /**
     * keyword of the last submitted request, then of the response being handled
     */
    protected String submittedKeyword;

    /**
     * Response cache.
     */
    protected ChatSearchResponse searchResponse;
    /**
     * Page number of the last response that produced an OK state; reset to 1 whenever the input
     * text changes.
     */
    protected int lastLoadedPage = 1;
    /**
     * One-based page sent as the "page" parameter; onLoadMore increments it before requesting, and
     * every text change resets it to 1.
     */
    protected int currentPage = 1;
    /**
     * Kept equal to the list view's load-more flag through setHasMore.
     */
    protected boolean hasMore = false;
    /**
     * true if it's a new search. i.e. search by user input.
     * (we need to clear old records)
     */
    protected boolean newSearch = false;

    /**
     * True from onLoadMore until handleResponse or handleError runs. It blocks overlapping
     * load-more requests and makes updateList append rows instead of replacing them.
     */
    protected boolean loadingMore = false;

    /**
     * Supplies subscription state and performs toggles for result rows; set to null in
     * onDestroyView.
     */
    private SubscribeCallback callback;

    /**
     * Private, so outside code cannot create the fragment without a SubscribeCallback.
     */
    private SubsUserSearchFragment(){}

    public SubsUserSearchFragment(SubscribeCallback callback) {
        super(true, null);
        this.callback = callback;
    }


    @Override
    protected void initUi(Bundle savedInstanceState) {
        getSlideView().getContentView().setBackgroundColor(
                getResourcesSafe().getColor(R.color.chat_white_ffffff));


        searchBar  = findViewById(R.id.chat_search_bar);
        searchInput = (EditText) findViewById(R.id.chat_search_et);

        backButton = (ImageView) findViewById(R.id.chat_back_btn);
        backButton .setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.chat_clear_search_text);

        clearButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);

        cancelButton = (TextView) findViewById(R.id.chat_search_cancle);
        cancelButton.setOnClickListener(this);

        resultList = ((RefreshLoadMoreListView) findViewById(R.id.chat_lv_in_search_content));
        // Pull-to-refresh is off, so the only paging gesture is load-more at the bottom, which
        // reaches onLoadMore.
        resultList.setMode(PullToRefreshBase.Mode.DISABLED);
        resultList.setOnItemClickListener(this);
        resultList.setOnRefreshLoadMoreListener(this);
        resultAdapter = createResultAdapter();
        resultList.setAdapter(resultAdapter);

        // Moves the search bar below a translucent status bar when that mode is on.
        adjustTopMargin(searchBar);
    }

    private HolderAdapter<SubsSettingInfo> createResultAdapter() {
        // The adapter starts empty and is filled only by updateList.
        SubsSettingListAdapter adapter = new SubsSettingListAdapter(mContext, new ArrayList<SubsSettingInfo>());
        adapter.setListener(new SubsSettingListAdapter.OnSubsSettingListener() {
            @Override
            public void onToggleSubs(final SubsSettingInfo item, int position, final DataCallback<Boolean> callbacks) {

                // Passes the toggle to the host's SubscribeCallback and relays its success value,
                // or its error code and message, unchanged to the adapter's callback.
                callback.toggleSubscribe(item, new DataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean object) {
                        callbacks.onSuccess(object);
                    }

                    @Override
                    public void onError(int code, String message) {
                        callbacks.onError(code, message);
                    }
                });
            }

            @Override
            public void onAvatarClick(SubsSettingInfo item, int position) {

            }
        });
        return adapter;
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // Waits 100 ms after any running animation before raising the keyboard; onResume and
        // setUserVisibleHint use the same delay.
        showKeyboardDelayed(100);
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboardDelayed(100);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        // The callback is released before super runs.
        callback = null;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            showKeyboardDelayed(100);
        } else {
            hideKeyboard();
        }
    }


    @Override
    public boolean onBackPressed() {
        hideKeyboard();
        return super.onBackPressed();
    }

    @Override
    protected void loadData() {
        // On first load keyword is still null, so nothing is requested until the user types.
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }

    /**
     * Records the keyword before requesting; each response sets it again to its own keyword, which
     * updateList compares with the input text to decide whether the response is still current.
     */
    protected void search(final String kw) {
        submittedKeyword = kw;
        requestSearch(kw);
    }

    protected void requestSearch(final String kw) {
        if (TextUtils.isEmpty(kw)) {
            Logger.e(LOG_TAG, "kw isEmpty");
            return;
        }
        // Each request asks for 20 rows of one page; for example, the second page of "abc" sends
        // kw=abc, page=2, rows=20.
        Map<String, String> params = new HashMap<>();
        params.put("kw", kw);
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(20));
        ChatSearchApi.searchUsers(params, new DataCallback<ChatSearchResponse<Anchor>>() {
            @Override
            public void onSuccess(ChatSearchResponse<Anchor> response) {
                // updateList compares the input text with the keyword this response was asked for.
                submittedKeyword = kw;
                onSearchSuccess(response);
            }

            @Override
            public void onError(int code, String message) {
                onSearchError(code, message);
            }
        });
    }

    protected void onSearchError(int errCode, String errMsg) {
        if (!canUpdateUi()) return;
        // handleError returns NETWOEKERROR, or null if the UI can no longer be updated, and only a
        // non-null state is reported.
        PageState2 state = handleError(errCode, errMsg);
        if (state != null) {
            onPageLoadingCompleted(state);
        }
    }

    protected void onSearchSuccess(ChatSearchResponse response) {
        if (!canUpdateUi()) return;
        // A null state means the response was stale or the UI is gone, so the page state is left
        // as it is.
        PageState2 state = handleResponse(response);
        if (state != null) {
            onPageLoadingCompleted(state);
        }
    }

    protected PageState2 handleResponse(ChatSearchResponse response) {
        if (!canUpdateUi()) return null;
        PageState2 state;
        searchResponse = response;
        state = updateList(response);
        // These flags are cleared only after updateList has run, because updateList reads them to
        // choose between append and replace and to decide whether to clear on an empty result.
        loadingMore = false;
        newSearch = false;
        // Only a response that was actually applied advances lastLoadedPage; a stale response
        // returns null and leaves it unchanged.
        if (state != null && state == PageState2.OK) {
            lastLoadedPage = currentPage;
        }
        return state;
    }

    protected PageState2 handleError(int errCode, String errMsg) {
        if (!canUpdateUi()) return null;
        // Drops the cached response and ends any load-more or new-search phase, so the next
        // load-more can run.
        this.searchResponse = null;
        loadingMore = false;
        newSearch = false;
        return PageState2.NETWOEKERROR;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptied text clears the list, forgets the keyword, hides the clear button and stops
        // load-more without sending a request.
        if (s.length() == 0) {
            currentPage = 1;
            lastLoadedPage = 1;
            if (resultAdapter != null) {
                resultAdapter.clearData();
            }
            keyword = null;
            ViewUtils.setVisibilityAll(View.GONE, clearButton);
            if(resultList != null)
                resultList.setHasMore(false);
        } else {
            ViewUtils.setVisibilityAll(View.VISIBLE, clearButton);
            if(resultList != null) {
                // Scrolls back to the top so the new results are not shown from an old scroll
                // offset.
                resultList.getRefreshableView().setSelection(0);
            }
            keyword = s.toString();
            currentPage = 1;
            lastLoadedPage = 1;
            // Marks the search as new, so updateList replaces the list and clears it if the first
            // page is empty.
            newSearch = true;
            search(keyword);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        // Clicks that the debouncer rejects are ignored.
        if(!ClickDebouncer.getInstance().onClick(v))
            return;

        int i = v.getId();
        if (i == R.id.chat_back_btn) {
            closeOnBack();

        } else if (i == R.id.chat_search_cancle) {
            closeOnCancel();

        } else if (i == R.id.chat_clear_search_text) {
            clearSearchText();
        }
    }

    protected void clearSearchText() {
        if (searchInput != null) {
            // Setting empty text fires afterTextChanged with length 0, which clears the list,
            // keyword and paging before the page state is reset to OK.
            searchInput.setText("");
        }
        onPageLoadingCompleted(PageState2.OK);
        showKeyboard();
    }

    protected void closeOnBack() {
        hideKeyboard();
        finish();
    }

    protected void closeOnCancel() {
        hideKeyboard();
        finish();
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key sends no request, since one was already made while typing. It only shows
        // the no-content state when the list is empty, hides the keyboard and consumes the action
        // by returning true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (resultAdapter != null && resultAdapter.getCount() == 0) {
                onPageLoadingCompleted(PageState2.NOCONTENT);
            }
            hideKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // Only one load-more request runs at a time.
        if (loadingMore)
            return;
        loadingMore = true;
        // Example: after page 1, this sends page=2. If that response reports getTotalPage() of 2,
        // setHasMore(2 > 2) turns load-more off.
        currentPage++;
        search(keyword);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_in_search;
    }

    @Override
    protected String getPageLogicName() {
        return "SubsUserSearchFragment";
    }

    /**
     * Push the views down by the status bar height.
     *
     * @param views the views to be adjusted
     */
    protected void adjustTopMargin(View... views) {
        if (views == null) {
            return;
        }
        // Margins change only when the translucent status bar flag is set.
        if (AppFlags.translucentStatusBar) {
            int topHeight = DensityUtils.getStatusBarHeight(mContext);
            for (View v : views) {
                if (v == null) {
                    continue;
                }
                // Null views, and views for which castLayoutParams gives null, are left unchanged.
                ViewGroup.MarginLayoutParams params = ChatRouteUtil.castLayoutParams(v.getLayoutParams(), ViewGroup.MarginLayoutParams.class);
                if (params != null) {
                    // The status bar height is added to any existing margin, so each call shifts
                    // the view again; initUi calls this once.
                    params.topMargin += topHeight;
                }
            }
        }
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void setNoContentTitleLayout(View containerView) {
        styleNoContentView(containerView);
    }

    protected void styleNoContentView(View view) {
        if (view == null) {
            return;
        }
        // Only a TextView is styled; other view types are left untouched.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setLineSpacing(0, 1.2f);
            int padding = DensityUtils.dipToPx(mContext, 40);
            textView.setPadding(padding, 0, padding, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(keyword)) {
                //使用特殊标色文本
                String showContent = keyword;
                // Long keywords are cut to 16 characters plus "...", so a 20-character keyword is
                // shown as 19 characters.
                if (showContent.length() > 16) {
                    showContent = showContent.substring(0, 16) + "...";
                }
                String content = formatNoContentText(showContent);
                SpannableString sp = new SpannableString(content);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.dipToPx(getContext(), 15));
                // The colour and size spans cover the first showContent.length() + 2 characters of
                // the formatted text; for a 3-character keyword that is characters 0 to 5.
                sp.setSpan(colorSpan, 0, showContent.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(sizeSpan, 0, showContent.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(sp);
            } else {
                // Without a keyword, a fixed text is shown with no spans.
                textView.setText("暂无内容");
            }
        }
    }

    /**
     * format hint text for no result content
     *
     * @param kw keyword
     * @return   hint text
     */
    protected String formatNoContentText(String kw) {
        // Inserts the possibly truncated keyword into the string resource's format.
        return getString(R.string.chat_search_in_search_no_content_format, kw);
    }
    /**
     * Applies a search response only if the input text still equals the keyword it was asked for;
     * otherwise returns null so the caller skips onPageLoadingCompleted. Responses to an older
     * keyword can arrive after the user has typed more, and this check keeps them from overwriting
     * the list.
     */
    protected PageState2 updateList(ChatSearchResponse<Anchor> response) {
        // check cache to ensure
        // only make real changes when keywords match
        boolean keywordsMatch = TextUtils.equals(
                ChatRouteUtil.getText(searchInput),
                submittedKeyword);
        if (!keywordsMatch) {
            // if not match, we should return NULL for PageState2 argument,
            // then the page loading won't be handled.
            // in this case, it's usually the search result from last search.
            return null;
        }
        if (resultAdapter != null) {
            List<Anchor> result = response == null ? null : response.getList();
            // An empty or null result clears the rows only for a new search, so a failed load-more
            // page keeps the rows already shown. It still returns OK rather than NOCONTENT.
            // Example: an empty page 3 keeps the earlier 40 rows and turns load-more off.
            if (response == null || FieldMatchUtil.isEmpty(result)) {
                if (newSearch) {
                    resultAdapter.clearData();
                }
                setHasMore(false);
                return PageState2.OK;
            } else {
                List<SubsSettingInfo> subsSettingInfos = new ArrayList<>(result.size());

                // Each Anchor becomes one row with uid, logo and nickname. Its subscription switch
                // is read from the callback for that uid at mapping time.
                for (Anchor anchor : result) {
                        SubsSettingInfo info = new SubsSettingInfo();
                        info.uid = anchor.getUid();
                        info.avatar = anchor.getLogo();
                        info.nickName = anchor.getNickName();
                        info.isOpenSubs = callback.isSubscribed(info.uid);
                        subsSettingInfos.add(info);
                }

                // Load-more pages are appended to the existing rows; any other response replaces
                // them.
                if (loadingMore) {
                    resultAdapter.addData(subsSettingInfos);
                } else {
                    resultAdapter.setData(subsSettingInfos);
                }
                // update hasMore flag
                setHasMore(response.getTotalPage() > currentPage);

                resultAdapter.notifyDataSetChanged();
            }
        }
        return PageState2.OK;
    }

    /**
     * Keeps the field and the list view's load-more flag in step.
     */
    protected void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (resultList != null) {
            resultList.setHasMore(hasMore);
        }
    }

    protected void hideKeyboard() {

        // Hides the soft keyboard attached to the search input.
        KeyboardUtils.hideSoftInput(mContext, searchInput);
    }

    protected void showKeyboard() {
        KeyboardUtils.showSoftInput(mContext, searchInput);

    }

    protected void showKeyboardDelayed(final long delay) {
        // Waits until the fragment's animation has finished, then posts the show after the given
        // delay. The null check skips the show if the input view does not exist.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                if (searchInput != null) {
                    searchInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showKeyboard();
                        }
                    }, delay);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * Implemented by whoever creates this fragment. toggleSubscribe reports its result through the
     * given DataCallback, and isSubscribed is queried once per result row each time a page is
     * mapped.
     */
    public interface SubscribeCallback {
        void toggleSubscribe(SubsSettingInfo item, DataCallback<Boolean> callback);
        boolean isSubscribed(long uid);
    }

}
