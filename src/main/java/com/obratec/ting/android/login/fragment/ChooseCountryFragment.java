/*
 * Shows a searchable list of international dialling codes and hands the chosen entry to a listener
 * before closing. Loading puts four fixed entries (codes 86, 853, 886, 852) ahead of entries built
 * from a string-array resource, then gives that list to the adapter and to an index side bar whose
 * helper fills in pinyin and index letters. The flag isNormalMode switches between the indexed
 * list and search mode; search filters only the resource entries on each text change. The click
 * handlers, the adapter's row binding and the item click handler all read that flag, so it decides
 * which list a tapped position refers to.
 */
package com.obratec.ting.android.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.callback.InternationalCodeListener;
import app.callback7.ReadyListener;
import app.stats2.DensityUtils;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.activity.login.ChooseCountryActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.model.account.InternationalCodeModel;
import host.resources.ListResIds;
import host.resources.ViewIds;
import com.obratec.ting.android.host.view.bar.indexsidebar.IndexSideBar;
import com.obratec.ting.android.login.R;
import text.pinyin.PinyinConverter;
import pinyin.PinyinIndexer;
import pinyin.IndexedItem;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseCountryFragment extends BaseFragment2 implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private ImageView backButton;
    private TextView searchButton;
    private EditText searchInput;
    private TextView titleView;
    private ImageView searchIcon;
    private ListView listView;
    private IndexSideBar indexSideBar;
    private TextView indexPressedText;
    private InternationalCodeListener countrySelectListener;
    private MyAdapter adapter;
    /**
     * List shown in normal mode: the fixed entries first, then the resource entries; onItemClick
     * maps positions to it while isNormalMode is true.
     */
    private List<InternationalCodeModel> allCountries = new ArrayList<>();
    /**
     * Only these entries are searched, so the fixed entries never appear in search results.
     */
    private List<InternationalCodeModel> remoteCountries = new ArrayList<>();
    /**
     * Reused by every search; filterCountries clears it first, and onItemClick maps positions to
     * it while in search mode.
     */
    private List<InternationalCodeModel> searchResults = new ArrayList<>();
    private InputMethodManager inputMethodManager;
    /**
     * True shows the title, search icon and index bar; false shows the search input and button.
     * Row binding and item clicks also depend on it.
     */
    private boolean isNormalMode = true;

    private List<InternationalCodeModel> hotCountries = new ArrayList<InternationalCodeModel>() {{
        add(new InternationalCodeModel("中国", "86", "常用"));
        add(new InternationalCodeModel("中国澳门", "853", "常用"));
        add(new InternationalCodeModel("中国台湾", "886", "常用"));
        add(new InternationalCodeModel("中国香港", "852", "常用"));
    }};

    public ChooseCountryFragment() {
        super(true, 1, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_fra_choose_country;
    }

    @Override
    protected String getPageLogicName() {
        return "chooseCountry";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(ViewIds.login_back_btn);
        searchButton = (TextView) findViewById(ViewIds.login_tv_search);
        searchInput = (EditText) findViewById(ViewIds.login_et_search_input);
        titleView = (TextView) findViewById(ViewIds.login_choose_country_title);
        searchIcon = (ImageView) findViewById(ViewIds.login_iv_search);
        listView = (ListView) findViewById(ViewIds.login_list_view);
        indexSideBar = (IndexSideBar) findViewById(ViewIds.login_side_bar);
        indexPressedText = (TextView) findViewById(ViewIds.login_tv_show_index);
        indexSideBar.setDataHelper(new CountryIndexHelper());
        // The adapter starts empty and is not attached to the list view until loadCountryList has
        // data.
        adapter = new MyAdapter(mContext, new ArrayList<InternationalCodeModel>());
        bindListeners();
    }

    @Override
    protected boolean onPrepareNoContentView() {
        // Image and title for the no-content state that filterCountries sets when a search finds
        // nothing.
        setNoContentImageView(DrawableIds.host_no_search_result);
        setNoContentTitle("没有找到相关结果");
        return false;
    }

    public void setCountrySelectListener(InternationalCodeListener listener) {
        this.countrySelectListener = listener;
    }

    /**
     * Clears both lists before refilling, so the reload done when leaving search mode does not
     * duplicate entries. If the resource array is null or empty, the adapter is never attached and
     * the page stays in the LOADING state that loadData set.
     */
    private void loadCountryList() {
        String[] countryNames = getResourcesSafe().getStringArray(ListResIds.login_country_list); // 获取国家列表
        allCountries.clear();
        remoteCountries.clear();
        allCountries.addAll(hotCountries);
        if (countryNames != null && countryNames.length > 0) {
            for (int i = 0; i < countryNames.length; i++) {
                // Each resource string becomes one model through the one-argument constructor.
                remoteCountries.add(new InternationalCodeModel(countryNames[i]));
            }
            allCountries.addAll(remoteCountries);
            adapter.setData(allCountries);
            indexSideBar.setListViewWithIndexBar(listView); // 设置索引栏和列表
            indexSideBar.setNeedRealIndex(true);
            // Marks the data as already ordered, so the fixed entries stay first and the rest keep
            // the resource's order.
            indexSideBar.setSourceDatasAlreadySorted(true);
            indexSideBar.setSourceDatas(allCountries);
            indexSideBar.setmPressedShowTextView(indexPressedText);
            indexSideBar.invalidate();
            // Attached only after setData, so the list shows full data as soon as it has an
            // adapter.
            listView.setAdapter(adapter);
            onPageLoadingCompleted(BaseFragment.PageState2.OK);
        }
    }

    /**
     * Matches the keyword against the raw country name and, in upper case, against the full pinyin
     * and the initials; it relies on both pinyin fields being non-null. Entries whose initials
     * start with the keyword are put in front and other matches are added at the end in source
     * order. Example with keyword "ag" (upper case "AG"), scanning initials AGT, AG, AGL: AGT goes
     * to index 0; AG equals the keyword, goes to index 0 and sets hasExactMatch; AGL goes to index
     * 1. The result is AG, AGL, AGT.
     */
    private void filterCountries(String keyword) {
        searchResults.clear();
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword returns after clearing the results, leaving the list visibility and
            // page state as they were.
            return;
        }
        boolean hasExactMatch = false;
        for (InternationalCodeModel info : remoteCountries) {
            if (!info.countryName.contains(keyword)
                    && !info.pinyinContent.contains(keyword.toUpperCase(Locale.getDefault()))
                    && !info.simplePinyin.contains(keyword.toUpperCase(Locale.getDefault()))) {
                continue;
            }
            // Skips an entry equal to one already collected.
            if (searchResults.contains(info)) {
                continue;
            }
            if (info.simplePinyin.startsWith(keyword.toUpperCase(Locale.getDefault()))) {
                if (info.simplePinyin.equals(keyword.toUpperCase(Locale.getDefault()))) {
                    searchResults.add(0, info);
                    hasExactMatch = true;
                } else if (hasExactMatch && searchResults.size() > 0) {
                    searchResults.add(1, info);
                } else {
                    searchResults.add(0, info);
                }
            } else {
                searchResults.add(info);
            }

        }
        // No match hides the list and shows the no-content state; otherwise the results replace
        // the adapter data.
        if (searchResults.isEmpty()) {
            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
            listView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            listView.setVisibility(View.VISIBLE);
            adapter.setData(searchResults);
            adapter.notifyDataSetChanged();
            onPageLoadingCompleted(BaseFragment.PageState2.OK);
        }
    }

    private void hideKeyboard() {
        Activity activity = getActivity();
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (activity != null && activity.getCurrentFocus() != null) {
            SystemServiceManager.hideSoftInputFromWindow(activity, activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Every edit reruns the filter; only afterTextChanged does any work.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    filterCountries(s.toString());
                }
            }
        });

    }

    /**
     * Switches the widgets between list mode and search mode, then empties the adapter; callers
     * returning to list mode call loadData to refill it.
     */
    private void updateViewMode() {
        searchButton.setVisibility(isNormalMode ? View.GONE : View.VISIBLE);
        searchInput.setVisibility(isNormalMode ? View.GONE : View.VISIBLE);
        titleView.setVisibility(isNormalMode ? View.VISIBLE : View.GONE);
        searchIcon.setVisibility(isNormalMode ? View.VISIBLE : View.GONE);
        indexSideBar.setVisibility(isNormalMode ? View.VISIBLE : View.GONE);
        adapter.clearData();
        if (!isNormalMode) {
            // Shows the keyboard after a 300 ms delay. The check inside run() matters because the
            // user may switch back to list mode during the delay.
            searchInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isNormalMode) {
                        // The input method manager is fetched once, on first use.
                        if (inputMethodManager == null) {
                            inputMethodManager = SystemServiceManager.getInputMethodManager(searchInput.getContext());
                        }
                        searchInput.requestFocus();
                        inputMethodManager.showSoftInput(searchInput, 0);
                    }
                }
            }, 300L);
        } else {
            hideKeyboard();
        }
    }

    @Override
    public boolean onBackPressed() {
        // In search mode, back returns to the list and reloads it instead of leaving; returning
        // true consumes the press.
        if (isNormalMode) {
            return super.onBackPressed();
        } else {
            isNormalMode = true;
            updateViewMode();
            loadData();
            return true;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closes the host activity when it is the dedicated picker, or removes this fragment when
        // it is hosted by the login activity.
        if (getActivity() instanceof ChooseCountryActivity) {
            getActivity().finish();
        } else if (getActivity() instanceof LoginActivity){
            ((LoginActivity) getActivity()).removeFragment(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Back works like the system back key: it leaves search mode first, and only closes the
        // page from list mode.
        if (ViewIds.login_back_btn == v.getId()) {
            if (isNormalMode) {
                finishFragment();
            } else {
                isNormalMode = true;
                updateViewMode();
                loadData();
            }
        } else if (ViewIds.login_iv_search == v.getId()) {
            // The search icon only acts in list mode, where it is visible.
            if (isNormalMode) {
                isNormalMode = false;
                updateViewMode();
                searchInput.requestFocus();
            }
        } else if (ViewIds.login_tv_search == v.getId()) {
            if (!isNormalMode) {
                // 搜索
                Editable editable = searchInput != null ? searchInput.getText() : null;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped position is read from whichever list matches the current mode; an
        // out-of-range position leaves info null.
        InternationalCodeModel info = null;
        if (isNormalMode) {
            if (allCountries != null && position >= 0 && position < allCountries.size()) {
                info = allCountries.get(position);
            }
        } else {
            if (searchResults != null && position >= 0 && position < searchResults.size()) {
                info = searchResults.get(position);
            }
        }
        // Nothing happens unless both a listener and an entry exist, so without a listener the
        // page stays open. The flag is reset before closing.
        if (countrySelectListener != null && info != null) {
            countrySelectListener.onInternationalCodeSelected(info);
            isNormalMode = true;
            finishFragment();
        }
    }

    @Override
    protected void loadData() {
        // Shows the loading state at once; the list is built only once the transition animation
        // has ended and canUpdateUi() allows view changes.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                if (canUpdateUi()) {
                    listView.setVisibility(View.VISIBLE);
                    loadCountryList(); // 加载国家列表
                }
            }
        });
    }

    /**
     * Index helper for the side bar. It gives each country its pinyin fields and an index letter
     * taken from the first pinyin character.
     */
    static class CountryIndexHelper extends PinyinIndexer {

        @Override
        protected void applyIndex(List<? extends IndexedItem> sourceDatas) {
            // Unchecked cast: the list must hold InternationalCodeModel items. Entries whose
            // pinyinContent is already set keep their values. For a two-character name whose
            // characters convert to "xx" and "yy", pinyinContent becomes "XXYY" and simplePinyin
            // "XY".
            for (InternationalCodeModel info: (List<InternationalCodeModel>) sourceDatas) {
                String content = info.countryName;
                if (TextUtils.isEmpty(info.pinyinContent)) {
                    StringBuilder pinyinContent = new StringBuilder();
                    StringBuilder simplePinyin = new StringBuilder();
                    for (int i = 0; i < content.length(); i++) {
                        String str = PinyinConverter.toPinyin(content.charAt(i)).toUpperCase(Locale.getDefault());
                        pinyinContent.append(str);
                        simplePinyin.append(str.charAt(0));
                    }
                    info.pinyinContent = pinyinContent.toString();
                    info.simplePinyin = simplePinyin.toString();
                }
            }
        }

        @Override
        public PinyinIndexer fillPinyin(List<? extends IndexedItem> sourceDatas) {
            // Sets indexTag only on items that need pinyin and have non-empty pinyinContent; other
            // items keep their existing tag. For example, "XXYY" gives tag "X", and content
            // starting with a digit gives "★". Returns this for chaining.
            if (sourceDatas != null && sourceDatas.size() != 0) {
                int sourceDatasSize = sourceDatas.size();

                for(int i = 0; i < sourceDatasSize; ++i) {
                    IndexedItem indexable = sourceDatas.get(i);
                    if (indexable.isNeedToPinyin && !TextUtils.isEmpty(indexable.pinyinContent)) {
                        char indexChar = indexable.pinyinContent.charAt(0);
                        if (indexChar >= 'A' && indexChar <= 'Z') {
                            indexable.indexTag = String.valueOf(indexChar);
                        } else {
                            indexable.indexTag = "★";
                        }
                    }
                }
            }

            return this;
        }
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 45948;
        super.onMyResume();
        // Hides any keyboard left open when the page comes back into view.
        hideKeyboard();
    }

    /**
     * Pixel sizes are converted from dp once, when the adapter is created.
     */
    class MyAdapter extends HolderAdapter<InternationalCodeModel> {
        int indentWidth = DensityUtils.dp2px(ChooseCountryFragment.this.mContext, 15f);
        int rightMargin = DensityUtils.dp2px(ChooseCountryFragment.this.mContext, 30f);
        int sideMargin = DensityUtils.dp2px(ChooseCountryFragment.this.mContext, 60f);

        public MyAdapter(Context context, List<InternationalCodeModel> data) {
            super(context, data);
        }

        @Override
        public HolderAdapter.ViewHolder createViewHolder(View view) {
            return new CountryViewHolder(view);
        }

        @Override
        public int getLayoutId2() {
            return R.layout.login_item_country;
        }

        @Override
        public void bindView(ViewHolder viewHolder, InternationalCodeModel model, int position) {
            // Rows are recycled, so all three decorations are hidden before the ones this row
            // needs are shown.
            CountryViewHolder holder = (CountryViewHolder) viewHolder;
            holder.topBorder.setVisibility(View.GONE);
            holder.bottomBorder.setVisibility(View.GONE);
            holder.indexView.setVisibility(View.GONE);
            // In list mode, a row whose indexTag differs from the previous row starts a group: it
            // shows the letter header, a top border and a full-width bottom border. Rows inside a
            // group get a bottom border indented by 15 dp. With tags A, A, B, row 1 gets only an
            // indented border, and row 2 shows header "B" with a full-width border.
            if (isNormalMode) {
                if (position > 0) {
                    if (!TextUtils.equals(data.get(position - 1).indexTag, model.indexTag)) {
                        holder.topBorder.setVisibility(View.VISIBLE);
                        holder.bottomBorder.setVisibility(View.VISIBLE);
                        setItemMargin(holder.bottomBorder, true);
                        holder.indexView.setText(model.indexTag);
                        holder.indexView.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomBorder.setVisibility(View.VISIBLE);
                        setItemMargin(holder.bottomBorder, false);
                    }
                } else if (position == 0) {
                    holder.topBorder.setVisibility(View.GONE);
                    holder.bottomBorder.setVisibility(View.VISIBLE);
                    setItemMargin(holder.bottomBorder, true);
                    holder.indexView.setText(model.pinyinContent);
                    holder.indexView.setVisibility(View.VISIBLE);
                }
            } else {
                // Search results have no group headers, only a top border on each row.
                holder.topBorder.setVisibility(View.VISIBLE);
            }
            holder.nameView.setText(model.countryName);
            holder.codeView.setText("+" + model.countryCode);
        }

        @Override
        public void onItemClick3(View view, InternationalCodeModel data, int position, ViewHolder holder) {

        }

        /**
         * The cast requires the border's parent to be a RelativeLayout. The left margin is 0 for a
         * group's first row and 15 dp otherwise, and the right margin is always 30 dp.
         */
        void setItemMargin(View view, boolean isFirst) {
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(isFirst ? 0 : indentWidth, 0, rightMargin, 0);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Looks up the row's five views once per inflated row so binding does not search the view tree
     * again.
     */
    static class CountryViewHolder extends HolderAdapter.ViewHolder {

        public TextView indexView;
        public TextView nameView;
        public TextView codeView;
        public View topBorder;
        public View bottomBorder;

        public CountryViewHolder(View itemView) {
            indexView = itemView.findViewById(ViewIds.login_tv_index);
            nameView = itemView.findViewById(ViewIds.login_tv_country_name);
            codeView = itemView.findViewById(ViewIds.login_tv_country_num);
            topBorder = itemView.findViewById(ViewIds.login_border_top);
            bottomBorder = itemView.findViewById(ViewIds.login_border_bottom);
        }
    }
}
