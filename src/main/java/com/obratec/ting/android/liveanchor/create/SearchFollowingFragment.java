/*
 * Searches the user's followings by keyword for one live room and lets the user grant or revoke
 * room admin rights on the results. Keyword edits, the search button and the IME search action all
 * call loadFollowings. It records the keyword in lastKeyword and drops any response whose keyword
 * no longer matches. Results go into followList, which the FollowerListAdapter is built on. Row
 * clicks route to addAdmin or removeAdmin, which change the adminList given to newInstance and
 * flip the anchor's admin flag. initUi must run before any listener fires, because it assigns
 * every view field and the adapter.
 */
package com.obratec.ting.android.liveanchor.create;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import app.resources7.HostColorIds;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.model.anchor.Anchor;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.host.data.manage.AdminFollowListM;
import com.obratec.ting.android.live.host.data.manage.AdminListM;
import com.obratec.ting.android.liveanchor.adapter.FollowerListAdapter;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import app.listview.CountDownHelper;
import app.mediapath.DrabeVanCommonUtil;
import app.resources4.LiveViewIds;
import app.stats2.ToastUtil;

/**
 * Acts as the click listener for the back button only; every other view gets an anonymous listener
 * in bindListeners or initUi.
 */
public class SearchFollowingFragment extends BaseFragment2 implements View.OnClickListener {
    private long roomId;
    private View backButton;
    private ListView listView;
    private View searchButton;
    /**
     * Set while an admin add or remove request is in flight; removeAdmin won't start while it is
     * true, and each success, error or cancel callback clears it before checking whether the UI
     * can still update.
     */
    private boolean busy;
    private FollowerListAdapter adapter;
    private EditText searchEditText;
    private TextView noContentText;
    private View clearButton;
    private ProgressBar progressBar;
    /**
     * The room's current admins, shared with the caller and changed in place; both admin methods
     * cast it to AdminListM.AdminList, so the caller has to pass that type or the cast throws.
     */
    private List<AdminListM.Admin> adminList;
    private List<AdminFollowListM.AdminAnchor> followList;
    /**
     * When false, tapping a result row opens nothing, while the add/remove button on the row still
     * works.
     */
    private boolean adminManageable = false;
    /**
     * Keyword of the newest request; it is set to null when the box is emptied, and since
     * keyword.equals(null) is false, any response still pending is then ignored.
     */
    private String lastKeyword;

    public SearchFollowingFragment() {
        super(false, 1, null);
    }

    /**
     * Runs after a search is submitted and from onPause, so the soft keyboard doesn't stay up over
     * the results or over the next screen.
     */
    private void clearFocusAndHideKeyboard() {
        if (this.searchEditText != null) {
            this.searchEditText.clearFocus();
        }

        if (this.mActivity != null) {
            ((InputMethodManager) this.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
        }

    }

    /**
     * Wires the three ways a search can start, plus the clear button; it uses searchButton,
     * clearButton, searchEditText, progressBar and noContentText, so initUi assigns them all
     * before calling it.
     */
    private void bindListeners() {
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps are ignored while the box is empty or the fragment can't update its UI, so
                // a blank keyword is never sent.
                if (SearchFollowingFragment.this.canUpdateUi() && SearchFollowingFragment.this.searchEditText != null && SearchFollowingFragment.this.searchEditText.getText() != null && SearchFollowingFragment.this.searchEditText.getText().length() > 0) {
                    SearchFollowingFragment.this.loadFollowings(SearchFollowingFragment.this.searchEditText.getText().toString());
                    SearchFollowingFragment.this.clearFocusAndHideKeyboard();
                }

            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with length 0, which resets the list
                // and hides this button.
                SearchFollowingFragment.this.searchEditText.setText("");
            }
        });
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the IME "search" action
                if (actionId == 3 && SearchFollowingFragment.this.canUpdateUi() && SearchFollowingFragment.this.searchEditText != null && SearchFollowingFragment.this.searchEditText.getText() != null && SearchFollowingFragment.this.searchEditText.getText().length() > 0) {
                    SearchFollowingFragment.this.loadFollowings(SearchFollowingFragment.this.searchEditText.getText().toString());
                    SearchFollowingFragment.this.clearFocusAndHideKeyboard();
                }

                // Returns true for every action, consuming it even when no search ran.
                return true;
            }
        });
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit starts a new search, so typing "abc" sends three requests. Their
            // responses can arrive in any order, and only the one for the latest keyword sets the list.
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    SearchFollowingFragment.this.loadFollowings(s.toString());
                    SearchFollowingFragment.this.clearButton.setVisibility(View.VISIBLE);
                } else {
                    // Clearing lastKeyword makes in-flight responses fail their keyword check, so
                    // an emptied box stays empty instead of being refilled by a late result.
                    SearchFollowingFragment.this.lastKeyword = null;
                    SearchFollowingFragment.this.progressBar.setVisibility(View.INVISIBLE);
                    SearchFollowingFragment.this.noContentText.setVisibility(View.INVISIBLE);
                    SearchFollowingFragment.this.clearButton.setVisibility(View.INVISIBLE);
                    // Empties the shown list in place and redraws, rather than giving the adapter
                    // a new list.
                    if (SearchFollowingFragment.this.adapter != null && SearchFollowingFragment.this.adapter.getData() != null) {
                        SearchFollowingFragment.this.adapter.getData().clear();
                        SearchFollowingFragment.this.adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * Starts an asynchronous keyword search of the followings for roomId, and does nothing if the
     * UI can't update. Example: typing "a" then "ab" sends two requests and leaves lastKeyword as
     * "ab"; if the "a" response arrives second, "a".equals("ab") is false, so it only logs and the
     * "ab" results stay.
     */
    private void loadFollowings(final String keyword) {
        if (canUpdateUi()) {
            lastKeyword = keyword;
            // The spinner shows and the no-content text hides before the request goes out; the
            // callbacks undo this only for the current keyword.
            progressBar.setVisibility(View.VISIBLE);
            noContentText.setVisibility(View.INVISIBLE);
            Map<String, String> map = LiveCommonUtils2.createNoCacheParams();
            try {
                // The keyword is URL-encoded as UTF-8 before it goes in the map; UTF-8 is a
                // standard charset in Java, so the catch branch is not expected to run.
                map.put("keyword", URLEncoder.encode(keyword, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            map.put("roomId", roomId + "");
            CommonRequestForLive.queryMyFollowings(map, new ResultCallback<AdminFollowListM>() {
                public void onSuccess(AdminFollowListM object) {
                    CountDownHelper.TraceLogger.log("load follows success " + object);
                    if (SearchFollowingFragment.this.canUpdateUi() && keyword.equals(lastKeyword)) {
                        progressBar.setVisibility(View.INVISIBLE);
                        if (object != null && object.getList() != null && !object.getList().isEmpty()) {
                            CountDownHelper.TraceLogger.log("list " + object.getList());
                            noContentText.setVisibility(View.INVISIBLE);
                            // Replaces followList with the response's list and hands that list to
                            // the adapter, so the empty-result branch below clears the list from
                            // the latest successful search.
                            followList = object.getList();
                            adapter.setData((ArrayList) followList);
                            adapter.notifyDataSetChanged();
                        } else {
                            // On an empty or null result, followList is cleared in place before
                            // the redraw, and the no-match message is shown instead of rows.
                            followList.clear();
                            adapter.notifyDataSetChanged();
                            noContentText.setVisibility(View.VISIBLE);
                            noContentText.setText("未搜索到匹配内容");
                        }
                    }

                }

                public void onError(int code, String message) {
                    if (SearchFollowingFragment.this.canUpdateUi() && keyword.equals(lastKeyword)) {
                        // A failed search leaves earlier results on screen and shows an error text
                        // only when there is nothing to show; code 604 gets its own text, and
                        // every other code gets a generic search-failed message.
                        if (adapter.getData() == null || adapter.getData().isEmpty()) {
                            noContentText.setVisibility(View.VISIBLE);
                            if (code == 604) {
                                noContentText.setText("网络异常，请稍后重试");
                            } else {
                                noContentText.setText("搜索失败");
                            }
                        }

                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    // Logged for every error, including the stale or off-screen ones that the
                    // branch above skips.
                    CountDownHelper.TraceLogger.log("load follows onError" + code + message);
                }
            });
        }
    }

    /**
     * Factory in place of the constructor: the three values are stored straight into fields, with
     * no arguments Bundle.
     */
    public static SearchFollowingFragment newInstance(long roomId, List<AdminListM.Admin> adminList, boolean adminManageable) {
        SearchFollowingFragment fragment = new SearchFollowingFragment();
        fragment.roomId = roomId;
        fragment.adminList = adminList;
        fragment.adminManageable = adminManageable;
        return fragment;
    }

    /**
     * Waits 250 ms before focusing the box and opening the keyboard, so this runs after initUi has
     * returned; posting on the edit text runs it on the UI thread.
     */
    private void showKeyboardDelayed() {
        this.searchEditText.postDelayed(new Runnable() {
            public void run() {
                SearchFollowingFragment.this.searchEditText.requestFocus();
                if (SearchFollowingFragment.this.mActivity != null) {
                    ((InputMethodManager) SearchFollowingFragment.this.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(SearchFollowingFragment.this.searchEditText, 0);
                }

            }
        }, 250L);
    }

    /**
     * Sends the revoke request for one search result through DrabeVanCommonUtil.checkStatus; it is
     * skipped when either argument is null or another admin request is still running.
     */
    private void removeAdmin(final AdminFollowListM.AdminAnchor currentAdmin, final FollowerListAdapter.FollowerHolder holder) {
        if (currentAdmin != null && holder != null && !this.busy) {
            Map<String, String> params = new HashMap();
            params.put("roomId", roomId + "");
            params.put("targetUid", currentAdmin.getUid() + "");
            this.busy = true;
            DrabeVanCommonUtil.checkStatus(this.mActivity, params, new DrabeVanCommonUtil.UiResultCallback<Integer>() {
                public void onSuccess(Integer result) {
                    SearchFollowingFragment.this.busy = false;
                    if (SearchFollowingFragment.this.canUpdateUi()) {
                        ToastUtil.showToast("移除成功");
                        // On success the anchor's flag goes false and its uid leaves adminList,
                        // which keeps the 10-admin count in addAdmin current; the redraw then
                        // shows the row as a non-admin.
                        currentAdmin.setTargetIsAdmin(false);
                        AdminListM.AdminList admins = (AdminListM.AdminList) adminList;
                        if (admins.contains(currentAdmin.getUid())) {
                            admins.remove(currentAdmin.getUid());
                        }

                        adapter.notifyDataSetChanged();
                    }

                }

                public boolean canUpdateMyUi() {
                    return SearchFollowingFragment.this.canUpdateUi();
                }

                // On cancel the data is left as it was; the redraw rebuilds rows from it and a
                // failure toast is shown.
                public void onCancel() {
                    SearchFollowingFragment.this.busy = false;
                    if (SearchFollowingFragment.this.canUpdateUi()) {
                        adapter.notifyDataSetChanged();
                        ToastUtil.showFailToast("删除管理员失败");
                        CountDownHelper.TraceLogger.log("删除管理员失败");
                    }

                }
            });
        }

    }

    /**
     * Grants admin rights to one search result unless the room already has 10 or more admins; view
     * is not read here.
     */
    private void addAdmin(View view, final AdminFollowListM.AdminAnchor currentAdmin, final FollowerListAdapter.FollowerHolder holder) {
        if (currentAdmin != null && holder != null) {
            // at most 10 admins per room
            if (adminList != null && adminList.size() >= 10) {
                ToastUtil.showFailToast("管理员最多设置10人");
                // The redraw after a refusal rebuilds the row from its unchanged data.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            } else {
                this.busy = true;
                Map<String, String> params = new HashMap();
                params.put("roomId", roomId + "");
                params.put("targetUid", currentAdmin.getUid() + "");
                CommonRequestForLive.createPersonLiveAdminsByUidAndRoomId(params, new ResultCallback<Integer>() {
                    public void onSuccess(Integer result) {
                        SearchFollowingFragment.this.busy = false;
                        if (SearchFollowingFragment.this.canUpdateUi()) {
                            ToastUtil.showToast("设置管理员成功");
                            ((AdminListM.AdminList) adminList).add(currentAdmin);
                            currentAdmin.setTargetIsAdmin(true);
                            adapter.notifyDataSetChanged();
                        }

                    }

                    public boolean canUpdateMyUi() {
                        return SearchFollowingFragment.this.canUpdateUi();
                    }

                    public void onError(int code, String message) {
                        SearchFollowingFragment.this.busy = false;
                        if (SearchFollowingFragment.this.canUpdateUi()) {
                            adapter.notifyDataSetChanged();
                            // Error code 2927 with a non-empty server message shows that message;
                            // any other code, or 2927 with an empty message, shows the generic
                            // failure text.
                            if (code == 2927 && !TextUtils.isEmpty(message)) {
                                ToastUtil.showFailToast(message);
                            } else {
                                ToastUtil.showFailToast("设置管理员失败");
                            }

                        }
                    }
                });
            }
        }
    }

    public int getContainerLayoutId() {
        return R.layout.calravio_fra_search_follow;
    }

    protected String getPageLogicName() {
        return "搜索";
    }

    /**
     * Finds the views, builds the adapter on an empty followList and attaches listeners, so the
     * list shows nothing until a search returns; the keyboard is opened last.
     */
    protected void initUi(Bundle savedInstanceState) {
        this.searchEditText = (EditText) this.findViewById(LiveViewIds.live_follow_search_et);
        this.listView = (ListView) this.findViewById(LiveViewIds.live_follow_listview);
        this.backButton = this.findViewById(app.resource.LiveViewIds.live_back_btn);
        this.backButton.setOnClickListener(this);
        ((View) this.listView.getParent()).setBackgroundColor(this.getResourcesSafe().getColor(HostColorIds.host_color_ffffff_1e1e1e));
        this.searchButton = this.findViewById(LiveViewIds.live_follow_search_button);
        this.clearButton = this.findViewById(LiveViewIds.live_clear_search_text);
        this.progressBar = (ProgressBar) this.findViewById(LiveViewIds.live_search_progress);
        this.noContentText = (TextView) this.findViewById(LiveViewIds.live_search_no_content);
        this.followList = new ArrayList();
        this.adapter = new FollowerListAdapter(this.getContext(), (ArrayList) this.followList);
        this.adapter.setItemClickListener(new FollowerListAdapter.ItemClickListener<Anchor>() {
            // Rows report clicks on their add button and on the row itself; holder.isAdmin picks
            // add or remove, and a click on the row opens the anchor's space page only when
            // adminManageable is true.
            public void onItemAction(View view, Anchor data, int position, FollowerListAdapter.FollowerHolder holder) {
                int id = view.getId();
                if (id == app.resource.LiveViewIds.live_item_add) {
                    if (!holder.isAdmin) {
                        SearchFollowingFragment.this.addAdmin(holder.addButton, (AdminFollowListM.AdminAnchor) data, holder);
                    } else {
                        SearchFollowingFragment.this.removeAdmin((AdminFollowListM.AdminAnchor) data, holder);
                    }
                } else if (id == app.resource.LiveViewIds.live_item_root && SearchFollowingFragment.this.adminManageable) {
                    // The router may return null, and in that case nothing is opened.
                    BaseFragment frag = LiveRouterUtil.getAnchorSpaceFragment(data.getUid(), 12);
                    if (frag != null) {
                        SearchFollowingFragment.this.startFragment(frag, view);
                    }
                }

            }

            // Row clicks are ignored once the fragment can no longer update its UI.
            public boolean isClickEnabled() {
                return SearchFollowingFragment.this.canUpdateUi();
            }
        });
        this.listView.setAdapter(this.adapter);
        this.bindListeners();
        this.clearButton.setVisibility(View.INVISIBLE);
        this.showKeyboardDelayed();
    }

    protected boolean isShowPlayButton() {
        return false;
    }

    /**
     * Left empty: nothing loads when the page opens, and the list is filled only by searches.
     */
    protected void loadData() {
    }

    public void onClick(View arg0) {
        if (arg0.getId() == app.resource.LiveViewIds.live_back_btn) {
            this.finish();
        }

    }

    public void onDestroyView() {
        this.setFinishCallBackData();
        super.onDestroyView();
    }

    public void onMyResume() {
        this.tabIdInBugly = 38500;
        super.onMyResume();
    }

    /**
     * Hides the keyboard whenever the fragment pauses, so it does not stay open over whatever
     * screen comes next.
     */
    public void onPause() {
        super.onPause();
        this.clearFocusAndHideKeyboard();
    }
}
