/*
 * Shows debug tools as a vertical list of category rows, each row holding its own nested vertical
 * list of items. initUi builds the outer list through createAdapter, which calls createCategories
 * and hands the nested lists to CategoryAdapter; each DebugCategoryViewHolder then gives one inner
 * list to its own DebugItemAdapter. The title bar also counts taps in clickCount, which a delayed
 * task resets, and enough quick taps open InnerDebugFragment.
 */
package com.obratec.ting.android.live.app.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.app.debug.page.InnerDebugFragment;
import com.obratec.ting.android.xmutil.Logger;

import app.debug.items.BasicInfoItem;
import app.debug.items.ConsoleLogToggle;
import app.debug.items.PlayerLogItem;
import app.debug.items.PlayerLogShareItem;
import app.debug.items.SharePlainLogItem;
import app.debug.items.ShareLiveLogItem;
import app.debug.items.ShareLogItem;
import app.debug.items.ZegoLogShareItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GeneralDebugFragment extends BaseFragment2 implements View.OnClickListener {
    private RecyclerView recyclerView;

    private CategoryAdapter adapter;
    /**
     * Outer index is the row; each inner list is one category, whose heading and view type are
     * read from its first item.
     */
    private List<List<DebugItem2>> categories;
    /**
     * Counts title-bar taps since the last reset; both onClick and the reset posted to the view
     * run on the main thread.
     */
    private int clickCount;

    private final List<String> debugKeys = Arrays.asList("c51b0976-5133-3558-bc8b-10f4b4e80973");

    private Runnable resetClickTask = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
        }
    };

    public GeneralDebugFragment() {
        super(true, 0, null, HostColorIds.host_color_f3f4f5);
    }

    /**
     * Removing the pending reset before posting keeps one reset queued, so the one-second window
     * restarts at every tap instead of counting from the first.
     */
    private void scheduleClickReset(View view) {
        view.removeCallbacks(resetClickTask);
        view.postDelayed(resetClickTask, 1000);
    }

    /**
     * Row order follows list order: row 0 holds the basic info item, row 1 the console toggle and
     * the log items in the order added.
     */
    private List<List<DebugItem2>> createCategories() {
        List<List<DebugItem2>> lists = new ArrayList<>();
        List<DebugItem2> infos = new ArrayList<>();
        infos.add(new BasicInfoItem());
        lists.add(infos);
        List<DebugItem2> logs = new ArrayList<>();
        logs.add(new ConsoleLogToggle());
        logs.add(new SharePlainLogItem());
        logs.add(new ShareLiveLogItem());
        logs.add(new ShareLogItem());
        logs.add(new ZegoLogShareItem());
        logs.add(new PlayerLogItem());
        logs.add(new PlayerLogShareItem());
        lists.add(logs);
        return lists;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_debug_layout_new;
    }

    @Override
    protected String getPageLogicName() {
        return "app诊断工具";
    }

    @Override
    public int getTitleBarResourceId() {
        return HostResourceIds.main_title_bar;
    }

    @Override
    protected void initUi(Bundle bundle) {
        setTitle("基础应用诊断工具");

        recyclerView = (RecyclerView) findViewById(HostResourceIds.main_rv_items);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        // createAdapter is protected, so a subclass may return null; the list is then left without
        // an adapter.
        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        findViewById(HostResourceIds.main_title_bar).setOnClickListener(this);
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == HostResourceIds.main_title_bar) {
            // More than five taps on the title bar within a second open the inner debug page
            clickCount++;
            if (clickCount > 5) {
                startFragment(new InnerDebugFragment());
            }
            // Example: taps 0.8 s apart each cancel the previous reset, so the sixth tap at 4.0 s
            // sees clickCount 6 and opens the page; any pause over a second lets the reset zero
            // the count.
            scheduleClickReset(view);
        }
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        Logger.d("debugtag", "DebugKotlinClass testFun: DebugFragementNew onMyResume");
    }

    protected CategoryAdapter createAdapter() {
        this.categories = createCategories();
        return new CategoryAdapter(categories);
    }

    class CategoryAdapter extends RecyclerView.Adapter<DebugCategoryViewHolder> {
        List<List<DebugItem2>> categories;

        public CategoryAdapter(List<List<DebugItem2>> lists) {
            categories = lists;
        }

        @Override
        public int getItemCount() {
            if (CommonUtils.isCollectionEmpty(categories)) {
                return 0;
            }
            return categories.size();
        }

        /**
         * A row with no items or a null first item gets view type 0; otherwise the type is its
         * category code, so holders are recycled only between rows with the same code.
         */
        @Override
        public int getItemViewType(int position) {
            List<DebugItem2> debugItems = getCategoryAt(position);
            if (CommonUtils.isCollectionEmpty(debugItems) || debugItems.get(0) == null) {
                return 0;
            }
            return debugItems.get(0).getCategory().getCode();
        }

        /**
         * Returns null instead of throwing for a position at or past the end; negative positions
         * are not checked and go straight to List.get.
         */
        public List<DebugItem2> getCategoryAt(int position) {
            if (CommonUtils.isCollectionEmpty(categories) || categories.size() <= position) {
                return null;
            }
            return categories.get(position);
        }

        @Override
        public void onBindViewHolder(@NonNull DebugCategoryViewHolder viewHolder, int position) {
            viewHolder.bind(getCategoryAt(position), position);
        }

        @Override
        @NonNull
        public DebugCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_item_debug_common_category, viewGroup, false);
            return new DebugCategoryViewHolder(inflate);
        }
    }

    /**
     * Each holder creates its DebugItemAdapter and nested layout manager once and reuses them for
     * every row it is bound to.
     */
    class DebugCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RecyclerView itemsView;

        DebugItemAdapter itemAdapter;

        public DebugCategoryViewHolder(View view) {
            super(view);
            nameView = view.findViewById(HostResourceIds.main_debug_category_name);
            itemsView = view.findViewById(HostResourceIds.main_debug_category_container);
            itemAdapter = new DebugItemAdapter();
            itemsView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
            itemsView.setAdapter(itemAdapter);
        }

        /**
         * Needs a non-empty list with a non-null first item, since the heading comes from item 0's
         * category; it is written only while the name view is empty, so a holder keeps the first
         * label it got.
         */
        public void bind(List<DebugItem2> debugItems, int position) {
            if (TextUtils.isEmpty(nameView.getText())) {
                nameView.setText(debugItems.get(0).getCategory().getName());
            }
            itemAdapter.setData(debugItems);
            itemAdapter.notifyDataSetChanged();
        }
    }
}
