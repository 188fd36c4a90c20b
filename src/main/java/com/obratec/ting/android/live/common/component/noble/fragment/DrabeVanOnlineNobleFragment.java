/*
 * Variant of the online noble panel that sets whiteTheme, so list rows use the white color
 * resources. It hides the bottom buy area and its texts and recolors the count. For the empty
 * state it shows a guide view from its own stub, and the guide image opens the noble FAQ page full
 * screen. renderData follows the base flow but hides the guide first and builds a footer with a
 * host-specific level layout. The network-error view has its image hidden.
 */
package com.obratec.ting.android.live.common.component.noble.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import app.liveurl.LiveUrls;
import app.resources2.ColorResources;
import app.resources2.ViewIds;
import app.stats2.ClickDebouncer;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.component.noble.adapter.OnlineNobleAdapter;
import com.obratec.ting.android.live.common.component.noble.entity.LiveItemOnlineNoble;
import com.obratec.ting.android.live.common.component.noble.entity.LiveItemOnlineNobleBrowse;
import com.obratec.ting.android.live.common.component.noble.entity.ModelOnlineNoble;
import com.obratec.ting.android.live.common.component.noble.view.OnlineNobleListFooterView;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import java.util.List;

public class DrabeVanOnlineNobleFragment extends OnlineNobleFragment {

    /**
     * Null until the first empty state inflates it.
     */
    private View guideView;
    /**
     * Found in initUi and cleared after inflation, so the guide is inflated at most once.
     */
    protected ViewStub guideStub;


    @Override
    protected void renderData(ModelOnlineNoble data) {
        // A missing response or payload shows the guide in place of the list.
        if (data == null || data.data == null) {
            showEmptyState();
            return;
        }
        // A refresh with data must hide the guide that an earlier empty result showed.
        ViewUtils.hideViews(guideView);
        ModelOnlineNoble.NobleData result = data.data;
        countView.setText(getString(R.string.liveaudi_online_noble_title, result.onlineCount));
        // The buy and support texts are hidden for every buyType, unlike the base class, which
        // fills them by buyType.
        ViewUtils.hideViews(buyNobleTextView, supportTextView);

        List<LiveItemOnlineNoble> nobleList = result.nobleList;
        List<LiveItemOnlineNobleBrowse> lobleListLevel = result.browseNobleList;
        if (nobleList == null || nobleList.size() == 0) {
            showEmptyState();
            return;
        }

        // The list is inflated on the first non-empty result only. Clearing the stub makes later
        // refreshes reuse listView.
        if (listStub != null) {
            listView = (ListView) listStub.inflate();
            listStub = null;
            bindSubScrollerView(listView);
        }
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.INVISIBLE);
        }
        // The previous footer is removed before a new one is added, so repeated refreshes do not
        // stack footers.
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        // A new adapter is built on each render. whiteTheme is true here because initUi sets it.
        nobleAdapter = new OnlineNobleAdapter(context, nobleList, whiteTheme);
        nobleAdapter.setOnItemClickListener(this);
        listView.setAdapter(nobleAdapter);
        // The footer is added only for a non-empty browse list. Otherwise footerView still refers
        // to the footer just removed.
        if (lobleListLevel != null && lobleListLevel.size() > 0) {
            footerView = new HostOnlineNobleListFooterView(context, lobleListLevel);
            listView.addFooterView(footerView);
        }
    }

    @Override
    protected void showEmptyState() {
        // The guide's click handler is set once, when the guide is inflated.
        if (guideView == null) {
            guideView = guideStub.inflate();
            guideView.findViewById(ViewIds.live_noble_guide_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that ClickDebouncer rejects are ignored.
                    if (!ClickDebouncer.getInstance().onClick(v)) {
                        return;
                    }
                    // The panel is dismissed first, then the FAQ URL gets _fullscreen=1 appended
                    // and opens in a hybrid page.
                    dismiss();
                    String url = LiveUrls.sharedInstance().nobleFaqUrl();
                    url = LiveWebUtil.appendQueryParam(url,"_fullscreen=1");
                    startFragment(NativeHybridFragment.newInstance(url, false), getView());
                }
            });
            guideStub = null;
        }
        ViewUtils.showViews(guideView);
        // The list and footer are hidden together so no stale rows show behind the guide.
        ViewUtils.hideViews(listView, footerView);
    }

    /**
     * Differs from the base footer only in the item layout it supplies.
     */
    private static class HostOnlineNobleListFooterView extends OnlineNobleListFooterView {

        public HostOnlineNobleListFooterView(Context context, List<LiveItemOnlineNobleBrowse> dataList) {
            super(context, dataList);
        }

        @Override
        public int getNobleItemLayoutId() {
            return R.layout.livecomm_online_noble_level_host;
        }
    }

    /**
     * Reuses the base error view but hides its host_no_net_iv image.
     */
    @Override
    protected View getNetworkErrorView() {
        View noNetView = super.getNetworkErrorView();
        ViewUtils.hideViews(noNetView.findViewById(HostResourceIds.host_no_net_iv));
        return noNetView;
    }

    /**
     * super runs first so views and refreshTask exist. Then the bottom area is hidden, the guide
     * stub is fetched and the count is recolored. Setting whiteTheme here makes every adapter
     * built later in renderData use the white colors.
     */
    @Override
    protected void initUi(Bundle savedInstanceState) {
        super.initUi(savedInstanceState);
        ViewUtils.hideViews(findViewById(ViewIds.live_noble_bottom), findViewById(ViewIds.live_space_bottom));
        guideStub = (ViewStub) findViewById(ViewIds.live_host_none_noble);
        if (getContext() != null) {
            countView.setTextColor(ContextCompat.getColor(getContext(), ColorResources.live_color_50ffffff));
        }
        whiteTheme = true;
    }
}
