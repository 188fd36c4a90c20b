/*
 * Builds the anchor's "live management" page from two independent requests. One request fills a
 * renewal banner and wires the manage button to a web page. The other fetches the anchor's live
 * entries and appends one view per entry into a LinearLayout. Tapping an entry clears its red dot
 * on the server, then opens its URL in a hybrid web fragment. When that web fragment finishes, it
 * calls dispatch with request code 1015, which re-fetches only the banner.
 */
package com.obratec.ting.android.liveanchor.create;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.live.ids2.LiveViewIds;
import app.live.res.DrawableIds;
import callback.ResultCallback;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.calravio.adapter.MyLivesAdapter;
import com.obratec.ting.android.calravio.data.model.MyLiveModel;
import com.obratec.ting.android.calravio.data.model.anchor.LiveAnchorTodoListModel;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;

import app.callback7.ReadyListener;
import app.chat.message.ReflectiveDispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * 我开播的直播列表
 */
public class MyLivesFragmentNew extends BaseFragment2 implements ReflectiveDispatcher {
    private TextView manageButton;
    private TextView renewalText;
    private View renewalLayout;
    private LinearLayout container;
    /**
     * Used as the log tag for the red-dot request results.
     */
    private final String tag = "MyLivesFragmentNew";
    /**
     * Guards loadData so a second call cannot start another list request while one is in flight.
     * Both success and error reset it.
     */
    private boolean requesting = false;

    public MyLivesFragmentNew() {
        super(true, null);
    }

    public static MyLivesFragmentNew newInstance() {
        return new MyLivesFragmentNew();
    }

    /**
     * A null model shows the no-content state. An empty list shows the OK state with no rows.
     * Otherwise each row comes from MyLivesAdapter.getView with no convertView or parent, so
     * nothing is recycled; each row is appended to container in list order.
     */
    private void renderLives(MyLiveModel myLiveModel) {
        if (myLiveModel == null) {
            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
        } else if (CommonUtils.isCollectionEmpty(myLiveModel.getContentItemList())) {
            onPageLoadingCompleted(BaseFragment.PageState2.OK);
        } else {
            int count = myLiveModel.getContentItemList().size();
            MyLivesAdapter myLivesAdapter = new MyLivesAdapter(getActivity(), myLiveModel.getContentItemList());
            for (int i = 0; i < count; i++) {
                MyLiveModel.ContentItem item = myLiveModel.getContentItemList().get(i);

                View view = myLivesAdapter.getView(i, null, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v, item, myLivesAdapter, position);
                    }
                });
                // Only the final row gets the last-item shadow background; with three items, index
                // 2 gets it and indices 0 and 1 get the common one.
                if (i == count - 1) {
                    view.setBackground(getResourcesSafe().getDrawable(
                            DrawableIds.live_bg_my_live_last_item_shadow));
                } else {
                    view.setBackground(getResourcesSafe().getDrawable(
                            DrawableIds.live_bg_my_live_commom_item_shadow));
                }
                container.addView(view);
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
            }
        }
    }

    /**
     * The red-dot request is asynchronous, so the web page opens without waiting for it.
     * Navigation happens only when the host activity is MainActivity.
     */
    private void onItemClick(View view, MyLiveModel.ContentItem item,
                             MyLivesAdapter myLivesAdapter, int position) {
        clearRedPoint(view, item, myLivesAdapter, position);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            NativeHybridFragment.startWeb((MainActivity) getActivity(), item.url, true);
        }
    }

    /**
     * Returns without any request for entries whose red dot is already clear. The captured view
     * and position let the success callback redraw just that row.
     */
    private void clearRedPoint(final View view, final MyLiveModel.ContentItem item,
                               final MyLivesAdapter myLivesAdapter, final int position) {
        if (!item.redPoint) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("key", item.redPointKey);
        CommonRequestForLive.setDot(map, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean isSuc) {
                LiveXdcsReporter.postXdcsLog(tag, "setDot onSuccessd" + isSuc);
                //更新item
                if (canUpdateUi() && myLivesAdapter != null && isSuc) {
                    item.redPoint = false;
                    myLivesAdapter.refreshItemView(view, position);
                }
            }

            @Override
            public void onError(int code, String message) {
                LiveXdcsReporter.postXdcsLog(tag, "setDot failed:" + message);
            }
        });
    }

    /**
     * Can run again through dispatch after the web page closes, which refreshes the banner text,
     * its visibility and the manage button's target.
     */
    public void loadAnchorTodo() {
        CommonRequestForLive.getLiveAnchorTodoList(new ResultCallback<LiveAnchorTodoListModel>() {

            @Override
            public void onSuccess(@Nullable final LiveAnchorTodoListModel object) {
                if (!canUpdateUi() || object == null) {
                    return;
                }
                // Only a redPoint value of exactly 1 shows the renewal layout; the text is set
                // either way.
                boolean isRedPoint = object.redPoint == 1;
                renewalLayout.setVisibility(isRedPoint ? View.VISIBLE : View.GONE);
                renewalText.setText(object.text);
                // Each successful response installs a new listener that captures that response's
                // URL.
                manageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The debouncer returning false means a repeated tap, which is dropped.
                        if (!ClickDebouncer.getInstance().onClick(v)) {
                            return;
                        }
                        String url = object.url;
                        NativeHybridFragment fragment = NativeHybridFragment.newInstance(url, true);
                        // This id matches the request code that dispatch checks, so closing the
                        // page refreshes the banner.
                        fragment.fid = 1015;
                        fragment.setCallbackFinish(MyLivesFragmentNew.this);
                        startFragment(fragment);
                    }
                });
            }

            // On failure the banner views and the manage button keep whatever state they already
            // had.
            @Override
            public void onError(int code, String message) {

            }
        });
    }


    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_my_lives_new;
    }

    @Override
    protected String getPageLogicName() {
        return "直播管理";
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.live_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("直播管理");

        // These lookups must run before either request's callbacks touch the views.
        renewalLayout = findViewById(app.resources4.LiveViewIds.live_rl_renewal);
        renewalText = (TextView) findViewById(app.resources4.LiveViewIds.live_tv_renewal);
        manageButton = (TextView) findViewById(app.resources4.LiveViewIds.live_tv_manage);
        container = (LinearLayout) findViewById(app.resources4.LiveViewIds.live_ly_container);

    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    public void dispatch(Class<?> caller, int requestCode, Object... args) {
        // Other request codes are ignored.
        if (requestCode == 1015) {
            loadAnchorTodo();
        }
    }

    @Override
    protected void loadData() {
        // Called before the in-flight check, so the banner refreshes even when the list request is
        // skipped.
        loadAnchorTodo();
        if (requesting) {
            return;
        }
        requesting = true;
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        CommonRequestForLive.getMyLive(LiveCommonUtils2.createNoCacheParams(), new ResultCallback<MyLiveModel>() {
            @Override
            public void onSuccess(@Nullable final MyLiveModel model) {
                // Rendering waits for the ready callback; the flag resets there, so a new load is
                // blocked until that callback runs.
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        requesting = false;
                        if (!canUpdateUi()) {
                            return;
                        }
                        if (model == null) {
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                        } else {
                            renderLives(model);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                requesting = false;
                ToastUtil.showToast(message);
                // The server message is shown as a toast before the page switches to the
                // network-error state.
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
            }
        });
    }


}
