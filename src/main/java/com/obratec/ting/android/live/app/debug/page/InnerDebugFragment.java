/*
 * Debug page that lists tools grouped by category. An outer vertical RecyclerView has one row per
 * category, and each row holds its own nested RecyclerView with a DebugItemAdapter for that
 * category's DebugItem2 entries. buildCategories gives two groups: the container and JS SDK log
 * items, then the page monitor toggle. The fragment field and the adapter share the same list, and
 * each row's title and view type come from the first item's category.
 */
package com.obratec.ting.android.live.app.debug.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.app.debug.DebugItem2;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;

import app.debug.items.ContainerLogItem;
import app.debug.items.JsSdkLogItem;
import app.debug.items.PageMonitorInfoToggle;

import java.util.ArrayList;
import java.util.List;

public class InnerDebugFragment extends BaseFragment2 implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * The same list instance that CategoryAdapter holds; it is set in createCategoryAdapter.
     */
    private List<List<DebugItem2>> categories;
    private CategoryAdapter categoryAdapter;

    /**
     * Each holder creates its nested list and adapter once and reuses them on every bind.
     */
    class DebugCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RecyclerView listView;
        DebugItemAdapter itemAdapter;

        public DebugCategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(HostResourceIds.main_debug_category_name);
            listView = itemView.findViewById(HostResourceIds.main_debug_category_container);
            itemAdapter = new DebugItemAdapter();
            listView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            listView.setAdapter(itemAdapter);
        }

        /**
         * Expects a non-null, non-empty list, because items.get(0) reads the category name.
         */
        public void bindCategory(List<DebugItem2> items, final int position) {
            // The name is set only while the title is empty, so a recycled holder keeps its first
            // name. getItemViewType keys holders by category code, so holders are reused only
            // among rows with the same code.
            if (TextUtils.isEmpty(nameView.getText())) {
                DebugItem2 defaultItem = items.get(0);
                nameView.setText(defaultItem.getCategory().getName());
            }
            itemAdapter.setData(items);
            itemAdapter.notifyDataSetChanged();
        }
    }

    class CategoryAdapter extends RecyclerView.Adapter<DebugCategoryViewHolder> {
        List<List<DebugItem2>> categories;

        public CategoryAdapter(List<List<DebugItem2>> categories) {
            this.categories = categories;
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero rows.
            return CommonUtils.isCollectionEmpty(categories) ? 0 : categories.size();
        }

        @Override
        public int getItemViewType(int position) {
            List<DebugItem2> category = getCategory(position);
            // An empty category or a null first item falls back to view type 0.
            if (!CommonUtils.isCollectionEmpty(category) && category.get(0) != null) {
                return category.get(0).getCategory().getCode();
            }
            return 0;
        }

        /**
         * Returns null instead of throwing when the list is null or empty or the position is past
         * its end.
         */
        public List<DebugItem2> getCategory(int position) {
            if (CommonUtils.isCollectionEmpty(categories) || categories.size() <= position) {
                return null;
            }
            return categories.get(position);
        }

        @Override
        public void onBindViewHolder(@NonNull DebugCategoryViewHolder holder, int position) {
            holder.bindCategory(getCategory(position), position);
        }

        @NonNull
        @Override
        public DebugCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_item_debug_common_category, parent, false);
            return new DebugCategoryViewHolder(view);
        }
    }

    public InnerDebugFragment() {
        super(true, 0, null, HostColorIds.host_color_f3f4f5);
    }

    /**
     * The order of the lists added here is the order of the rows on screen.
     */
    private List<List<DebugItem2>> buildCategories() {
        List<List<DebugItem2>> items = new ArrayList<>();
        List<DebugItem2> dot = new ArrayList<>();
        dot.add(new ContainerLogItem());
        dot.add(new JsSdkLogItem());
        items.add(dot);
        List<DebugItem2> other = new ArrayList<>();
        other.add(new PageMonitorInfoToggle());
        items.add(other);
        return items;
    }


    @Override
    public int getContainerLayoutId() {
        return R.layout.host_debug_layout_new;
    }

    @Override
    protected String getPageLogicName() {
        return "内部诊断工具";
    }

    @Override
    public int getTitleBarResourceId() {
        return HostResourceIds.main_title_bar;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("内部诊断工具");
        recyclerView = (RecyclerView) findViewById(HostResourceIds.main_rv_items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // createCategoryAdapter is protected and can be overridden, so a null result leaves the
        // list without an adapter.
        CategoryAdapter adapter = createCategoryAdapter();
        categoryAdapter = adapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
    }

    /**
     * Rebuilds the categories field before wrapping it, so the field and the adapter always point
     * to the same list.
     */
    protected CategoryAdapter createCategoryAdapter() {
        categories = buildCategories();
        return new CategoryAdapter(categories);
    }
}
