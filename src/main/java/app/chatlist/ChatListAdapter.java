/*
 * Keeps a separate item list for each registered integer type and shows one of them at a time.
 * Switching type points the base adapter's items at that list and refreshes everything.
 * setDataTypes must be called first: appending, prepending or switching to an unregistered type
 * throws in debug mode and is otherwise ignored. Changes to the shown type send range
 * notifications shifted by the header count, while changes to hidden types only update their
 * lists.
 */
package app.chatlist;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.config3.SchemeConfig;

import com.obratec.ting.android.live.common.chatlist.base.BaseViewHolder;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.chatlist.factory.ChatItemDelegate;

public class ChatListAdapter<T extends ChatItem> extends BaseItemAdapter<T> {

    /**
     * Each value is an ArrayList created in setDataTypes; the map entries are replaced only there.
     */
    private final Map<Integer, List<T>> dataByType = new ConcurrentHashMap<>();
    private int currentType = 0;
    /**
     * Stays -1 until setViewMode is called; only the value 4 changes the computed view types.
     */
    private int viewMode = -1;

    public ChatListAdapter(ChatItemDelegate<T> itemViewFactory) {
        super(new ArrayList<>(), itemViewFactory);
    }

    public void appendData(int type, @Nullable List<T> data) {
        if (!dataByType.containsKey(type)) {
            if (SchemeConfig.debugMode) {
                throw new RuntimeException(
                        "添加消息流数据失败: 未经注册的消息数据类型("
                                + type + ") 请检查是否调用 setDataType() 方法, 当前类型："
                                + dataByType);
            }
        } else if (data != null && !data.isEmpty()) {
            List<T> items = dataByType.get(type);
            if (items != null) {
                items.addAll(data);
                if (type == currentType) {
                    // The start is the old list size plus the header. Example: 10 items, 3 added,
                    // header present: size becomes 13, and the range starts at 13 - 3 + 1 = 11
                    // with count 3.
                    notifyItemRangeInserted(items.size() - data.size() + getHeaderCount(),
                            data.size());
                }
            }
        }
    }

    public void prependData(int type, @Nullable List<T> data) {
        if (!dataByType.containsKey(type)) {
            if (SchemeConfig.debugMode) {
                throw new RuntimeException(
                        "添加消息流数据失败: 未经注册的消息数据类型("
                                + type + ") 请检查是否调用 setDataType() 方法, 当前类型："
                                + dataByType);
            }
        } else if (data != null && !data.isEmpty()) {
            List<T> items = dataByType.get(type);
            if (items != null) {
                // New items go before the existing ones, so the inserted range starts right after
                // the header.
                items.addAll(0, data);
                if (type == currentType) {
                    notifyItemRangeInserted(getHeaderCount(), data.size());
                }
            }
        }
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * position is an index into the current list, without the header; the header count is added
     * only for the notifications. The removed item is also taken out of every other type's list,
     * through List.remove(Object), which removes the first equal element.
     */
    public void removeItem(int position) {
        List<T> items = dataByType.get(currentType);
        if (items != null && !items.isEmpty() && position >= 0 && position < items.size()) {
            T item = items.get(position);
            items.remove(position);
            for (Integer type : dataByType.keySet()) {
                if (type != currentType) {
                    List<T> list = dataByType.get(type);
                    if (list != null) {
                        list.remove(item);
                    }
                }
            }
            notifyItemRemoved(position + getHeaderCount());
            // Rebinds the remaining tail. Example: 5 items, remove index 1: 4 remain, so positions
            // 1 to 3 (count 4 - 1 = 3, plus the header offset) are marked changed.
            notifyItemRangeChanged(position + getHeaderCount(), items.size() - position);
        }
    }

    /**
     * Trims each type's list on its own. A list longer than maxSize loses its excess plus offset
     * from the front, stopping if it becomes empty. Example: maxSize 100, offset 10, size 120: 20
     * + 10 = 30 are removed, leaving 90. Lists at or under maxSize are untouched. Only the shown
     * type is notified, using the count actually removed.
     */
    public void removeOverflow(int maxSize, int offset) {
        for (Integer type : dataByType.keySet()) {
            List<T> items = dataByType.get(type);
            if (items != null && items.size() > maxSize) {
                int i = items.size() - maxSize;
                Logger.i("ChatListAdapter", "(type: " + type + ") removeOverflow, k = " + i);
                if (i > 0) {
                    int z;
                    // drop the oldest items from the top of the list
                    for (z = 0; z < i + offset && !items.isEmpty(); z++) {
                        items.remove(0);
                    }
                    if (currentType == type) {
                        notifyItemRangeRemoved(getHeaderCount(), z);
                    }
                    Logger.i("ChatListAdapter",
                            "(type: " + type + ") removeOverflow, i = " + z + ", j = " + z);
                }
            }
        }
    }

    /**
     * Replaces every list with a new empty one, which drops all data, then forces a switch. A null
     * default means type 0, which has to be among the types or the switch fails as in
     * switchDataType.
     */
    public void setDataTypes(List<Integer> types, Integer defaultType) {
        dataByType.clear();
        for (Integer type : types) {
            dataByType.put(type, new ArrayList<>());
        }
        if (defaultType == null) {
            switchDataType(0, true);
        } else {
            switchDataType(defaultType, true);
        }
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @SuppressLint("NotifyDataSetChanged")
    public boolean switchDataType(int type, boolean force) {
        if (!dataByType.containsKey(type)) {
            if (SchemeConfig.debugMode) {
                throw new RuntimeException(
                        "切换消息流类型失败: 未经注册的消息数据类型("
                                + type + ") 请检查是否调用 setDataType() 方法, 当前类型："
                                + dataByType);
            }
            return false;
        }
        if (!force && currentType == type) {
            return false;
        }
        currentType = type;
        // items now refers to the map's list, so later appends and prepends for this type change
        // the shown list directly.
        items = dataByType.get(type);
        notifyDataSetChanged();
        return true;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearAllData() {
        for (Integer type : dataByType.keySet()) {
            List<T> items = dataByType.get(type);
            if (items != null) {
                items.clear();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getItemType(int position) {
        T item = items.get(position);
        // view mode 4 uses its own range of view types
        if (viewMode == 4) {
            // Mode 4 shifts ordinals by 1000, so ordinal 3 becomes view type 1003 and its holders
            // are pooled apart from those of other modes.
            return item.getItemViewType().ordinal() + 1000;
        }
        return item.getItemViewType().ordinal();
    }

    @Override
    protected void bindItem(BaseViewHolder<T> holder, T item, int position) {
        holder.bind(item, position);
    }

    @Override
    protected void bindItemWithPayloads(BaseViewHolder<T> holder, T item, int position,
                                        List<Object> payloads) {
        holder.bindWithPayloads(item, position, payloads);
    }
}
